// Stand-in for the kuaishou ad SDK's KsAdSDK: keeps the config it is given; its load manager answers with
// placeholder ads and empty content. No ad network, no content server.
package com.kwad.sdk.api;

import android.content.Context;

public final class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new PlaceholderLoadManager();
    private static SdkConfig config;
    private static volatile boolean personalRecommend = true;

    private KsAdSDK() {
    }

    public static synchronized void init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
    }

    public static synchronized SdkConfig getConfig() {
        return config;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    public static void setPersonalRecommend(boolean enabled) {
        personalRecommend = enabled;
    }

    public static boolean isPersonalRecommend() {
        return personalRecommend;
    }

    /** No content player runs in the stand-in. */
    public static void pauseCurrentPlayer() {
    }

    /** No content player runs in the stand-in. */
    public static void resumeCurrentPlayer() {
    }
}
