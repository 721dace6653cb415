// Stand-in for the baidu content SDK's CPUWebAdRequestParam: holds what its builder is given.
package com.baidu.mobads.sdk.api;

/**
 * The settings are only held here, because this stub loads no web content, while the Baidu content
 * SDK uses them for its request.
 */
public class CPUWebAdRequestParam {
    private final Builder builder;

    private CPUWebAdRequestParam(Builder builder) {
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

        public Builder setSubChannelId(String subChannelId) {
            this.subChannelId = subChannelId;
            return this;
        }

        public CPUWebAdRequestParam build() {
            return new CPUWebAdRequestParam(this);
        }
    }
}
