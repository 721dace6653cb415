package com.talratra.guang.adcore.ad.data;

import java.io.Serializable;

public class PositionConfigBean implements Serializable {

    public static class PositionConfigItem implements Serializable {
    }
}
