// Stand-in for the bytedance open ad SDK's TTFeedAd: a feed ad is a TTNativeAd.
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd extends TTNativeAd {
}
