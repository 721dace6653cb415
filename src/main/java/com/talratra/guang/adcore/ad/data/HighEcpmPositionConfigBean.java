/*
 * A plain holder whose public list fields are filled directly and stay null when absent. Each pool
 * item is a whole PositionConfigBean extended with cache, retry and result fields. The bottom pool
 * lists reuse BottomAdPoolConfig's item types, which themselves extend this item.
 */
package com.talratra.guang.adcore.ad.data;

import java.util.List;

/**
 * The high-ecpm ad pools (read with fastjson): the pools to keep filled, the pools to use after an
 * error, and the bottom pools.
 */
public class HighEcpmPositionConfigBean {
    public List<HighEcpmPositionConfigItem> poolConfigs;
    public List<HighEcpmPositionConfigItem> errorPoolConfigs;
    public List<BottomAdPoolConfig.SuccessPositionConfigItem> bottomAdPoolConfigs;
    public List<BottomAdPoolConfig.ErrorPositionConfigItem> errorBottomAdPoolConfigs;

    /**
     * One pool: a position config with how many ads to keep cached, the retry delays, and the pool's
     * load result.
     */
    public static class HighEcpmPositionConfigItem extends PositionConfigBean {
        public int minCacheCount;
        public int minDuration;
        public int maxDuration;
        public int stepCount;
        /**
         * Boxed, so it stays null when the source leaves it out, while the int fields beside it
         * default to 0.
         */
        public Double bidLimitEcpm;
        public boolean success;
        public String errorMsg;

        public boolean isSuccess() {
            return success;
        }
    }
}
