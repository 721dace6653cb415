// Stand-in ads of the kuaishou ad SDK: solid-colour placeholder views with empty texts, no images and no
// price. A view ad reports shown when attached to a window and clicked on a tap; a full-screen ad covers
// the activity, reports shown and video start/end (and the reward for a reward ad), and a tap on it closes
// it; the splash view reports shown, then ends after a short countdown. No ad network.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class PlaceholderAds {
    /** The interaction type of an ad that opens no app. */
    static final int INTERACTION_NONE = 0;
    /** ECPM of an ad without a price. */
    static final int NO_PRICE = 0;
    static final long SPLASH_COUNTDOWN_MS = 3000L;

    private PlaceholderAds() {
    }

    /** A placeholder view that runs onShow when attached to a window and onClick on a tap. */
    private static View trackedView(Context context, final Runnable onShow, final Runnable onClick) {
        View view = Placeholder.newView(context);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.run();
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                onShow.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    static class NativeAd implements KsNativeAd {
        @Override
        public String getAppName() {
            return "";
        }

        @Override
        public String getAppIconUrl() {
            return null;
        }

        @Override
        public String getAdDescription() {
            return "";
        }

        @Override
        public String getActionDescription() {
            return "";
        }

        @Override
        public String getAdSource() {
            return "";
        }

        @Override
        public List<KsImage> getImageList() {
            return new ArrayList<>();
        }

        @Override
        public int getInteractionType() {
            return INTERACTION_NONE;
        }

        @Override
        public Map<String, Object> getMediaExtraInfo() {
            return new HashMap<>();
        }

        @Override
        public View getVideoView(Context context, KSAdVideoPlayConfigImpl config) {
            // A blank view in this stub: no video plays, whatever the config asks for.
            return Placeholder.newView(context);
        }

        @Override
        public void registerViewForInteraction(ViewGroup container, List<View> clickViews,
                                               final AdInteractionListener listener) {
            if (listener == null) {
                return;
            }
            // The container is ignored here; only the given click views get a listener.
            if (clickViews != null) {
                for (View view : clickViews) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onAdClicked(v, NativeAd.this);
                        }
                    });
                }
            }
            Placeholder.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdShow(NativeAd.this);
                }
            });
        }
    }

    static class FeedAd implements KsFeedAd {
        private AdInteractionListener listener;
        private View feedView;

        @Override
        public Map<String, Object> getMediaExtraInfo() {
            return new HashMap<>();
        }

        @Override
        public void setVideoSoundEnable(boolean enable) {
        }

        @Override
        public void setAdInteractionListener(AdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public View getFeedView(Context context) {
            if (feedView == null) {
                feedView = trackedView(context, new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAdShow();
                        }
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }
                });
            }
            return feedView;
        }
    }

    static class DrawAd implements KsDrawAd {
        private AdInteractionListener listener;
        private View drawView;

        @Override
        public Map<String, Object> getMediaExtraInfo() {
            return new HashMap<>();
        }

        @Override
        public void setAdInteractionListener(AdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public View getDrawView(Context context) {
            if (drawView == null) {
                drawView = trackedView(context, new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAdShow();
                        }
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }
                });
            }
            return drawView;
        }
    }

    static class RewardVideoAd implements KsRewardVideoAd {
        private RewardAdInteractionListener listener;

        @Override
        public Map<String, Object> getMediaExtraInfo() {
            return new HashMap<>();
        }

        @Override
        public boolean isAdEnable() {
            // Always true in this stub, even after the ad was shown; the SDK reports whether this
            // ad can still be shown.
            return true;
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
            final RewardAdInteractionListener l = listener;
            Placeholder.post(new Runnable() {
                @Override
                public void run() {
                    // Start, end and reward are reported together in one posted step as soon as
                    // the ad is shown, with no video played; the SDK reports them as its video
                    // plays.
                    if (l != null) {
                        l.onVideoPlayStart();
                        l.onVideoPlayEnd();
                        l.onRewardVerify();
                    }
                }
            });
            Placeholder.showFullScreen(activity, new Runnable() {
                @Override
                public void run() {
                    if (l != null) {
                        l.onPageDismiss();
                    }
                }
            });
        }
    }

    static class FullScreenVideoAd implements KsFullScreenVideoAd {
        private FullScreenVideoAdInteractionListener listener;

        @Override
        public Map<String, Object> getMediaExtraInfo() {
            return new HashMap<>();
        }

        @Override
        public int getECPM() {
            // Always zero: the placeholder carries no price, while the SDK gives the ad's price
            // here.
            return NO_PRICE;
        }

        @Override
        public boolean isAdEnable() {
            return true;
        }

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
            final FullScreenVideoAdInteractionListener l = listener;
            Placeholder.post(new Runnable() {
                @Override
                public void run() {
                    if (l != null) {
                        l.onVideoPlayStart();
                        l.onVideoPlayEnd();
                    }
                }
            });
            Placeholder.showFullScreen(activity, new Runnable() {
                @Override
                public void run() {
                    if (l != null) {
                        l.onPageDismiss();
                    }
                }
            });
        }
    }

    static class InterstitialAd implements KsInterstitialAd {
        private AdInteractionListener listener;

        @Override
        public Map<String, Object> getMediaExtraInfo() {
            return new HashMap<>();
        }

        @Override
        public void setAdInteractionListener(AdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
            final AdInteractionListener l = listener;
            Placeholder.post(new Runnable() {
                @Override
                public void run() {
                    // No video plays in this stub, yet shown, start and end are reported at once.
                    if (l != null) {
                        l.onAdShow();
                        l.onVideoPlayStart();
                        l.onVideoPlayEnd();
                    }
                }
            });
            Placeholder.showFullScreen(activity, new Runnable() {
                @Override
                public void run() {
                    if (l != null) {
                        l.onAdClosed();
                        l.onPageDismiss();
                    }
                }
            });
        }
    }

    static class SplashScreenAd implements KsSplashScreenAd {
        @Override
        public Map<String, Object> getMediaExtraInfo() {
            return new HashMap<>();
        }

        @Override
        public View getView(Context context, final SplashScreenAdInteractionListener listener) {
            // The splash ends by itself after SPLASH_COUNTDOWN_MS; this stub offers no skip, so
            // onSkippedAd is never reported, and a tap reports a click without ending it.
            final boolean[] ended = new boolean[1];
            View view = trackedView(context, new Runnable() {
                @Override
                public void run() {
                    if (listener == null || ended[0]) {
                        return;
                    }
                    listener.onAdShowStart();
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!ended[0]) {
                                ended[0] = true;
                                listener.onAdShowEnd();
                            }
                        }
                    }, SPLASH_COUNTDOWN_MS);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    if (listener != null && !ended[0]) {
                        listener.onAdClicked();
                    }
                }
            });
            return view;
        }
    }
}
