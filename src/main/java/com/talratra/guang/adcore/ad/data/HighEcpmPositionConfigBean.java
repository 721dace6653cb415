package com.talratra.guang.adcore.ad.data;

import java.io.Serializable;

public class HighEcpmPositionConfigBean implements Serializable {

    public static class HighEcpmPositionConfigItem implements Serializable {
    }
}
