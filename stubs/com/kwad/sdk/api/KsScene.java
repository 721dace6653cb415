// Stand-in for the kuaishou ad SDK's KsScene: an ad request (position and parameters).
package com.kwad.sdk.api;

import java.util.Map;

public class KsScene {
    private final Builder builder;

    private KsScene(Builder builder) {
        this.builder = builder;
    }

    public long getPosId() {
        return builder.posId;
    }

    public int getAdNum() {
        return builder.adNum;
    }

    public static class Builder {
        final long posId;
        int adNum = 1;
        /**
         * Width, bid response and reward extra data are kept but nothing in this stub reads them.
         */
        int width;
        String bidResponse;
        Map<String, String> rewardCallbackExtraData;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder setBidResponse(String bidResponse) {
            this.bidResponse = bidResponse;
            return this;
        }

        public Builder rewardCallbackExtraData(Map<String, String> data) {
            this.rewardCallbackExtraData = data;
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
