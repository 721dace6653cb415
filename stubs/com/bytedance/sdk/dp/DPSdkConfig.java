// Stand-in for the bytedance short-drama content SDK's DPSdkConfig: holds what its builder is given.
package com.bytedance.sdk.dp;

public class DPSdkConfig {
    private final boolean debug;

    private DPSdkConfig(Builder builder) {
        this.debug = builder.debug;
    }

    public boolean isDebug() {
        return debug;
    }

    public static class Builder {
        boolean debug;

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public DPSdkConfig build() {
            return new DPSdkConfig(this);
        }
    }
}
