/*
 * Lists the positions to load ahead as pairs of ids, with an int cap on how many loads run at
 * once; the public fields default to 0 and null.
 */
package com.talratra.guang.adcore.ad.data;

import java.util.List;

/**
 * The ad positions to load ahead (read with fastjson), and how many may load at once.
 */
public class PreLoadBean {
    public int adLoadQueueSize;
    public List<AdConfigBean> positionList;

    /**
     * One position to load ahead: its ad position id and its virtual position id.
     */
    public static class AdConfigBean {
        public String adPosId;
        public String vAdPosId;
    }
}
