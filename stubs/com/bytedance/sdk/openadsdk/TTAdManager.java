// Stand-in for the bytedance open ad SDK's ad manager (the type of TTAdSdk.getAdManager()): hands out
// placeholder ad loaders; no bidding token is available.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new PlaceholderAdNative(context);
    }

    /** No ad network, so no bidding token: null. */
    public String getBiddingToken(AdSlot adSlot, boolean express, int adType) {
        return null;
    }
}
