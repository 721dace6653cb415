/*
 * Holds the bottom ad pools as two public lists, one for pools that loaded and one for pools that
 * failed. Every entry is a full high-ecpm pool item, so it carries a position config, retry values
 * and a load result. Both lists stay null when the no-argument constructor is used.
 */
package com.talratra.guang.adcore.ad.data;

import java.util.List;

/**
 * The bottom ad pools (read with fastjson, or taken from the high-ecpm pool config): the pools that
 * loaded, with how many ads each keeps cached, and the pools that failed, with their error.
 */
public class BottomAdPoolConfig {
    public List<SuccessPositionConfigItem> poolConfigs;
    public List<ErrorPositionConfigItem> errorPoolConfigs;

    public BottomAdPoolConfig() {
    }

    /**
     * Keeps the given list references as they are; either one may be null.
     */
    public BottomAdPoolConfig(List<SuccessPositionConfigItem> poolConfigs, List<ErrorPositionConfigItem> errorPoolConfigs) {
        this.poolConfigs = poolConfigs;
        this.errorPoolConfigs = errorPoolConfigs;
    }

    /** A bottom pool: a pool config (position config, pool id, load result). */
    public static class BottomAdPoolConfigItem extends HighEcpmPositionConfigBean.HighEcpmPositionConfigItem {
    }

    public static class SuccessPositionConfigItem extends BottomAdPoolConfigItem {
        /**
         * A field of its own, separate from the inherited minCacheCount, so the two can hold
         * different values.
         */
        public int minCacheAdCount;
    }

    public static class ErrorPositionConfigItem extends BottomAdPoolConfigItem {
    }
}
