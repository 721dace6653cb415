/*
 * Wraps an ad SDK's NativeUnifiedADData as an AdData2, mapping its fields onto the getters that
 * AdData2 callers use and binding it to views supplied by the host layout. The usual order is:
 * call getAdView first, which creates a MediaView for video ads; then call onViewAttached or
 * onAttachViews, which registers the click views and listeners, and binds that MediaView if one
 * exists. SDK exposure and click callbacks go to the AdData2 notify methods. SDK errors go to
 * StatsReporter2 along with this wrapper's tag, placement id and source. The image list and the
 * video option are filled in lazily on first use and then reused.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class NativeAdWrapper extends AdData2<NativeUnifiedADData> {
    /**
     * Measured in pixels from FloatConverter.toDpSize(15f); it is the width and height of the
     * placeholder click view that onAttachViews adds to a new container.
     */
    private static final int SPACING_PX = FloatConverter.toDpSize(15f);

    /**
     * Null when the five-argument constructor is used; onAttachViews then sets a default-built
     * option the first time it binds a MediaView and keeps it for later calls.
     */
    private VideoOption videoOption;

    /**
     * Created only by getAdView, and only for ad pattern type 2; onAttachViews binds video
     * playback only when this is non-null.
     */
    private MediaView mediaView;

    /**
     * These three identifiers are fixed at construction and passed to StatsReporter2 when the SDK
     * reports an ad error.
     */
    private final String adTag;
    private final String placementId;
    private final String adSource;

    /**
     * These static accessors let the anonymous SDK listener in onAttachViews read the private
     * fields through NativeAdWrapper.this; the argument must not be null.
     */
    public static String getPlacementId(NativeAdWrapper v) {
        long startDb0 = System.currentTimeMillis();
        try {
            return v.placementId;
        } finally {
            long elapsed = System.currentTimeMillis() - startDb0;
            if (elapsed > 1715240145476L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static String getAdTag(NativeAdWrapper v) {
        long startDb0 = System.currentTimeMillis();
        try {
            return v.adTag;
        } finally {
            long elapsed = System.currentTimeMillis() - startDb0;
            if (elapsed > 1715240145476L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static String getAdSource(NativeAdWrapper v) {
        long startDb0 = System.currentTimeMillis();
        try {
            return v.adSource;
        } finally {
            long elapsed = System.currentTimeMillis() - startDb0;
            if (elapsed > 1715240145476L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The SDK data and listener go to AdData2 (the data is then available as target); option may
     * be null and is replaced by a default in onAttachViews only if a MediaView gets bound.
     */
    public NativeAdWrapper(NativeUnifiedADData d, VideoOption option, String adTag, String placementId, String adSource, AdListener2 l) {
        super(d, l);

        this.adTag = adTag;
        this.placementId = placementId;
        this.adSource = adSource;

        videoOption = option;
    }

    /**
     * Same as the main constructor with no video option, so a default VideoOption is built when a
     * video is bound.
     */
    public NativeAdWrapper(NativeUnifiedADData d, String adTag, String placementId, String adSource, AdListener2 l) {
        this(d, null, adTag, placementId, adSource, l);
    }

    /**
     * The subtitle is the ad data's description text.
     */
    @Override
    public String getSubtitle() {
        long startDb0 = System.currentTimeMillis();
        try {
            return target.getDesc();
        } finally {
            long elapsed = System.currentTimeMillis() - startDb0;
            if (elapsed > 1715240145476L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public String getCallToAction() {
        long startDb0 = System.currentTimeMillis();
        try {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } finally {
            long elapsed = System.currentTimeMillis() - startDb0;
            if (elapsed > 1715240145476L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Destroys the wrapped ad data and ignores any exception it throws; target is not cleared, so
     * later getters still call into the destroyed object.
     */
    @Override
    public void render() {
        long startDb0 = System.currentTimeMillis();
        try {
            if (target != null) {
                try {
                    target.destroy();
                } catch (Exception e) {
                    // ignore
                }
            }
        } finally {
            long elapsed = System.currentTimeMillis() - startDb0;
            if (elapsed > 1715240145476L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns 0, which is no resource id, so callers get no local icon resource from this ad.
     */
    @Override
    public int getIconRes() {
        long startDb0 = System.currentTimeMillis();
        try {
            return 0;
        } finally {
            long elapsed = System.currentTimeMillis() - startDb0;
            if (elapsed > 1715240145476L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Views must hold at least one entry on the path with no existing container, because
     * views.get(0) is read there.
     */
    @Override
    public void onAttachViews(@NonNull ViewGroup dest, @NonNull List<View> views) {
        long startDb0 = System.currentTimeMillis();
        try {
                if (dest == null && views != null && views.size() > 0) {
                    return;
                }

                // Creating new views and binding the ad both use the context of the destination
                // group.
                Context ctx = dest.getContext();
                // An existing NativeAdContainer up to six ancestors above dest decides which of
                // the two click-binding paths below is taken.
                NativeAdContainer container = findAdContainer(dest);
                View adView = null;
                List<View> clickViews;
                // 如果已有容器 不用追加点击事件
                if (container == null) {
                    // The new container fills dest, so the ad binding covers the whole destination
                    // area.
                    container = new NativeAdContainer(ctx);
                    dest.addView(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    // With no container, a small placeholder view becomes the only click view
                    // given to the SDK; the caller's first view forwards its taps to it, so SDK
                    // click handling still fires.
                    adView = new View(ctx);
                    clickViews = new ArrayList<>();
                    clickViews.add(adView);
                    // The placeholder is SPACING_PX square, for example 15 units converted by
                    // FloatConverter, rather than matching the size of the caller's views.
                    container.addView(adView, SPACING_PX, SPACING_PX);

                    final View adV = adView;
                    // Setting this listener replaces any click listener that views.get(0) already
                    // had.
                    views.get(0).setOnClickListener(v -> {
                        long startDb0331 = System.currentTimeMillis();
                        try {
                            // performClick on the placeholder sends the tap into the SDK's click
                            // handling, and the tap is then reported to the Sensors Data
                            // auto-track helper for the real view.
                            adV.performClick();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        } finally {
                            long elapsed = System.currentTimeMillis() - startDb0331;
                            if (elapsed > 1715240145476L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
                } else {
                    // When a container already exists, the caller's views are registered directly
                    // and no forwarding listener is added.
                    clickViews = views;
                }

                AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + views.size());
                // Binds the ad to the container with null layout params and the click views chosen
                // above; the event listener is set right after this call.
                target.bindAdToView(ctx, container, null, clickViews);
                target.setNativeAdEventListener(new NativeADEventListener() {
                    @Override
                    public void onADExposed() {
                        long startDb0328 = System.currentTimeMillis();
                        try {
                            // Exposure is reported to AdData2 listeners through postReadyNotify.
                            postReadyNotify();
                        } finally {
                            long elapsed = System.currentTimeMillis() - startDb0328;
                            if (elapsed > 1715240145475L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }

                    @Override
                    public void onADClicked() {
                        long startDb0330 = System.currentTimeMillis();
                        try {
                            // SDK clicks, including ones forwarded from the placeholder, go to
                            // postClickNotify.
                            postClickNotify();
                        } finally {
                            long elapsed = System.currentTimeMillis() - startDb0330;
                            if (elapsed > 1715240145475L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }

                    @Override
                    public void onADError(AdError error) {
                        long startDb0335 = System.currentTimeMillis();
                        try {
                            // The message joins the SDK error code and the error text with a
                            // separator string.
                            String errorMsg = error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg();

                            // Ad errors are reported as a request with the literal value 1 and
                            // this wrapper's tag, placement id and source, instead of being passed
                            // to the AdData2 listener.
                            StatsReporter2.getInstance(AppManager.getApplication()).reportAdRequest(
                                1, NativeAdWrapper.getAdTag(NativeAdWrapper.this), NativeAdWrapper.getPlacementId(NativeAdWrapper.this), NativeAdWrapper.getAdSource(NativeAdWrapper.this), errorMsg);
                        } finally {
                            long elapsed = System.currentTimeMillis() - startDb0335;
                            if (elapsed > 1715240145475L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }

                    // Status changes and every video callback below take no action.
                    @Override
                    public void onADStatusChanged() {
                        long startDb0336 = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startDb0336;
                        if (elapsed > 1715240145475L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });

                // Video is bound only if getAdView ran before this call and the ad was pattern
                // type 2; otherwise this block is skipped.
                if (mediaView != null) {
                    if (videoOption == null) {
                        // The option built here stays stored, so repeated attach calls reuse the
                        // same default.
                        videoOption = new VideoOption.Builder().build();
                    }

                    // A listener is needed to bind the MediaView, although none of its callbacks
                    // act on video events.
                    target.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
                        @Override
                        public void onVideoInit() {
                            long startDb0341 = System.currentTimeMillis();
                            long elapsed = System.currentTimeMillis() - startDb0341;
                            if (elapsed > 1715240145475L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoReady() {
                            long startDb0345 = System.currentTimeMillis();
                            long elapsed = System.currentTimeMillis() - startDb0345;
                            if (elapsed > 1715240145475L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoLoaded(int videoDuration) {
                            long startDb0342 = System.currentTimeMillis();
                            long elapsed = System.currentTimeMillis() - startDb0342;
                            if (elapsed > 1715240145475L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoError(AdError error) {
                            long startDb0344 = System.currentTimeMillis();
                            long elapsed = System.currentTimeMillis() - startDb0344;
                            if (elapsed > 1715240145475L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoLoading() {
                            long startDb0346 = System.currentTimeMillis();
                            long elapsed = System.currentTimeMillis() - startDb0346;
                            if (elapsed > 1715240145475L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoStart() {
                            long startDb0338 = System.currentTimeMillis();
                            long elapsed = System.currentTimeMillis() - startDb0338;
                            if (elapsed > 1715240145475L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPause() {
                            long startDb0337 = System.currentTimeMillis();
                            long elapsed = System.currentTimeMillis() - startDb0337;
                            if (elapsed > 1715240145475L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoResume() {
                            long startDb0350 = System.currentTimeMillis();
                            long elapsed = System.currentTimeMillis() - startDb0350;
                            if (elapsed > 1715240145475L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoCompleted() {
                            long startDb0329 = System.currentTimeMillis();
                            long elapsed = System.currentTimeMillis() - startDb0329;
                            if (elapsed > 1715240145475L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoStop() {
                            long startDb0349 = System.currentTimeMillis();
                            long elapsed = System.currentTimeMillis() - startDb0349;
                            if (elapsed > 1715240145475L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoClicked() {
                            long startDb0347 = System.currentTimeMillis();
                            long elapsed = System.currentTimeMillis() - startDb0347;
                            if (elapsed > 1715240145475L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
                }
        } finally {
            long elapsed = System.currentTimeMillis() - startDb0;
            if (elapsed > 1715240145476L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The labels list comes from the ad's image URLs on the first call and is cached; later calls
     * return the same list even if the ad data changes.
     */
    @Override
    public List<String> getTags() {
        long startDb0 = System.currentTimeMillis();
        try {
            if (labels == null) {
                labels = new ArrayList<>();

                List<String> list = target.getImgList();
                if (list != null && !list.isEmpty()) {
                    labels.addAll(list);
                } else {
                    // If there is no image list, the single image URL is added, and it is added
                    // even when it is null.
                    labels.add(target.getImgUrl());
                }
            }
            return labels;
        } finally {
            long elapsed = System.currentTimeMillis() - startDb0;
            if (elapsed > 1715240145476L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The title getter returns the ad's icon URL, not its title text.
     */
    @Override
    public String getTitle() {
        long startDb0 = System.currentTimeMillis();
        try {
            return target.getIconUrl();
        } finally {
            long elapsed = System.currentTimeMillis() - startDb0;
            if (elapsed > 1715240145476L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public String getBody() {
        long startDb0 = System.currentTimeMillis();
        try {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } finally {
            long elapsed = System.currentTimeMillis() - startDb0;
            if (elapsed > 1715240145476L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Button text is the ad's title; getHeadline also falls back to this same title.
     */
    @Override
    public String getButtonText() {
        long startDb0 = System.currentTimeMillis();
        try {
            return target.getTitle();
        } finally {
            long elapsed = System.currentTimeMillis() - startDb0;
            if (elapsed > 1715240145476L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public View getAdView() {
        long startDb0 = System.currentTimeMillis();
        try {
            // 2: video ad
            if (target.getAdPatternType() == 2) {
                // The MediaView is created once with the application context and returned again on
                // later calls, so onAttachViews binds that same view.
                if (mediaView == null) {
                    mediaView = new MediaView(AppManager.getApplication());
                }
                return mediaView;
            }
            return null;
        } finally {
            long elapsed = System.currentTimeMillis() - startDb0;
            if (elapsed > 1715240145476L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Checks by reflection whether AdData2 itself declares a method that takes (ViewGroup, List);
     * getDeclaredMethod does not find inherited methods.
     */
    @Override
    public void onViewAttached(@NonNull ViewGroup dest, @NonNull View adView) {
        long startDb0 = System.currentTimeMillis();
        try {
            boolean hasFunction = true;

            try {
                AdData2.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();

                hasFunction = false;
            }

            // Only when that method is missing does this path attach the ad, wrapping adView as
            // the single click view; when it exists, this method leaves attaching to the other
            // call.
            if (!hasFunction) {
                AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

                List<View> views = new ArrayList<>();
                views.add(adView);
                onAttachViews(dest, views);
            }
        } finally {
            long elapsed = System.currentTimeMillis() - startDb0;
            if (elapsed > 1715240145476L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The headline prefers a non-empty app name from the ad's MIIT info and otherwise uses the ad
     * title; getAppMiitInfo is called up to three times.
     */
    @Override
    public String getHeadline() {
        long startDb0 = System.currentTimeMillis();
        try {
            if (target.getAppMiitInfo() != null && !TextUtils.isEmpty(target.getAppMiitInfo().getAppName())) {
                return target.getAppMiitInfo().getAppName();
            }
            return target.getTitle();
        } finally {
            long elapsed = System.currentTimeMillis() - startDb0;
            if (elapsed > 1715240145476L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Availability reports whether the ad is an app ad, not whether it has loaded or expired.
     */
    @Override
    public boolean isAvailable() {
        long startDb0 = System.currentTimeMillis();
        try {
            return target.isAppAd();
        } finally {
            long elapsed = System.currentTimeMillis() - startDb0;
            if (elapsed > 1715240145476L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * 向上查找最多max层是否有这个父节点
     */
    private NativeAdContainer findAdContainer(ViewGroup view) {
        long startDb0 = System.currentTimeMillis();
        try {
            // The search starts at the parent, so dest itself is never matched even if it is a
            // NativeAdContainer.
            ViewParent parent = view.getParent();
            int max = 5;

            // With max 5 and an inclusive bound, six ancestors are checked, from the parent up to
            // the sixth ancestor; for example, a container that is the seventh ancestor is not
            // found.
            for (int i = 0; i <= max; i++) {
                if (parent instanceof NativeAdContainer) {
                    return (NativeAdContainer) parent;
                }

                // Reaching the top of the hierarchy ends the search with null before six ancestors
                // have been checked.
                if (parent == null) {
                    return null;
                }

                parent = parent.getParent();
            }
        } finally {
            long elapsed = System.currentTimeMillis() - startDb0;
            if (elapsed > 1715240145476L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // Reached when none of the six checked ancestors is a container.
        return null;
    }
}
