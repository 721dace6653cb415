// Stand-in for the baidu content SDK's CPUAdRequest: holds what its builder is given.
package com.baidu.mobads.sdk.api;

/**
 * The settings are only held here, because this stub requests no content, while the Baidu content
 * SDK uses them to shape its content request.
 */
public class CPUAdRequest {
    private final Builder builder;

    private CPUAdRequest(Builder builder) {
        this.builder = builder;
    }

    public String getCustomUserId() {
        return builder.customUserId;
    }

    public static class Builder {
        String customUserId;
        CpuLpFontSize lpFontSize;
        boolean lpDarkMode;
        String city;
        int listScene;
        String subChannelId;

        public Builder setCustomUserId(String customUserId) {
            this.customUserId = customUserId;
            return this;
        }

        public Builder setLpFontSize(CpuLpFontSize size) {
            this.lpFontSize = size;
            return this;
        }

        public Builder setLpDarkMode(boolean darkMode) {
            this.lpDarkMode = darkMode;
            return this;
        }

        public Builder setCityIfLocalChannel(String city) {
            this.city = city;
            return this;
        }

        public Builder setListScene(int scene) {
            this.listScene = scene;
            return this;
        }

        public Builder setSubChannelId(String subChannelId) {
            this.subChannelId = subChannelId;
            return this;
        }

        public CPUAdRequest build() {
            return new CPUAdRequest(this);
        }
    }
}
