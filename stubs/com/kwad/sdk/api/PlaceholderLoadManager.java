// Stand-in loader of the kuaishou ad SDK: every ad load answers, on the main thread, with placeholder ads
// (see PlaceholderAds) in the order the listeners run; there is no bid token; content pages are empty.
package com.kwad.sdk.api;

import com.kwad.sdk.api.tube.KSTubeParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class PlaceholderLoadManager implements KsLoadManager {

    private static int count(KsScene scene) {
        return scene == null ? 1 : Math.max(1, scene.getAdNum());
    }

    @Override
    public void loadNativeAd(KsScene scene, final NativeAdListener listener) {
        final List<KsNativeAd> ads = new ArrayList<>();
        // No request is made: the ads are built locally, one per requested ad and at least one.
        for (int i = 0; i < count(scene); i++) {
            ads.add(new PlaceholderAds.NativeAd());
        }
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                listener.onNativeAdLoad(ads);
            }
        });
    }

    @Override
    public void loadConfigFeedAd(KsScene scene, final FeedAdListener listener) {
        final List<KsFeedAd> ads = new ArrayList<>();
        for (int i = 0; i < count(scene); i++) {
            ads.add(new PlaceholderAds.FeedAd());
        }
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                listener.onFeedAdLoad(ads);
            }
        });
    }

    @Override
    public void loadDrawAd(KsScene scene, final DrawAdListener listener) {
        final List<KsDrawAd> ads = new ArrayList<>();
        for (int i = 0; i < count(scene); i++) {
            ads.add(new PlaceholderAds.DrawAd());
        }
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                listener.onDrawAdLoad(ads);
            }
        });
    }

    @Override
    public void loadRewardVideoAd(KsScene scene, final RewardVideoAdListener listener) {
        // Exactly one ad, whatever the scene's adNum asks for.
        final List<KsRewardVideoAd> ads = Collections.<KsRewardVideoAd>singletonList(new PlaceholderAds.RewardVideoAd());
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoResult(ads);
                listener.onRewardVideoAdLoad(ads);
            }
        });
    }

    @Override
    public void loadFullScreenVideoAd(KsScene scene, final FullScreenVideoAdListener listener) {
        final List<KsFullScreenVideoAd> ads =
                Collections.<KsFullScreenVideoAd>singletonList(new PlaceholderAds.FullScreenVideoAd());
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                listener.onFullScreenVideoResult(ads);
                listener.onFullScreenVideoAdLoad(ads);
            }
        });
    }

    @Override
    public void loadInterstitialAd(KsScene scene, final InterstitialAdListener listener) {
        final List<KsInterstitialAd> ads =
                Collections.<KsInterstitialAd>singletonList(new PlaceholderAds.InterstitialAd());
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestResult(ads.size());
                listener.onInterstitialAdLoad(ads);
            }
        });
    }

    @Override
    public void loadSplashScreenAd(KsScene scene, final SplashScreenAdListener listener) {
        final KsSplashScreenAd ad = new PlaceholderAds.SplashScreenAd();
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestResult(1);
                listener.onSplashScreenAdLoad(ad);
            }
        });
    }

    /** No ad network, so no bid token: null. */
    @Override
    public String getBidRequestToken(KsScene scene) {
        return null;
    }

    @Override
    public KsTubePage loadTubePage(KsScene scene, KSTubeParam param) {
        // An empty series page in this stub, with no content from the SDK.
        return new EmptyContentPages.TubePage();
    }
}
