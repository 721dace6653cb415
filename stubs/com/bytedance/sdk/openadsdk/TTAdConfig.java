// Stand-in for the bytedance open ad SDK's TTAdConfig: holds what its builder is given.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private final Builder builder;

    /**
     * This stub keeps a reference to its Builder instead of copying the builder's values into the
     * config the way the SDK's build() does, so Builder setters called after build() still change
     * what this config's getters return.
     */
    private TTAdConfig(Builder builder) {
        this.builder = builder;
    }

    public String getAppId() {
        return builder.appId;
    }

    public String getAppName() {
        return builder.appName;
    }

    public String getData() {
        return builder.data;
    }

    public boolean isDebug() {
        return builder.debug;
    }

    public TTCustomController getCustomController() {
        return builder.customController;
    }

    public static class Builder {
        String appId;
        String appName;
        String data;
        boolean useTextureView;
        int titleBarTheme;
        boolean allowShowNotify;
        boolean debug;
        int[] directDownloadNetworkType;
        boolean supportMultiProcess;
        TTCustomController customController;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder data(String data) {
            this.data = data;
            return this;
        }

        public Builder useTextureView(boolean useTextureView) {
            this.useTextureView = useTextureView;
            return this;
        }

        public Builder titleBarTheme(int titleBarTheme) {
            this.titleBarTheme = titleBarTheme;
            return this;
        }

        public Builder allowShowNotify(boolean allowShowNotify) {
            this.allowShowNotify = allowShowNotify;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            this.directDownloadNetworkType = types;
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            this.supportMultiProcess = supportMultiProcess;
            return this;
        }

        public Builder customController(TTCustomController customController) {
            this.customController = customController;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
