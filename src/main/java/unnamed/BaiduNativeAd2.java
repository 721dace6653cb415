/*
 * Adapts a native ad SDK response (NativeResponse) to the AdData2 contract, with most getters
 * reading one field of the wrapped target. getTags builds its image URL list lazily and caches it.
 * getAdView builds a video view once and caches it, but only when the response carries a video and
 * a context was set. Showing the ad runs through onViewAttached, which may fall back to
 * onAttachViews. onAttachViews registers the views with the SDK and relays the exposure and click
 * callbacks to postReadyNotify and postClickNotify. isAvailable also chooses the label returned by
 * getBody, so the two stay in step.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.talratra.guang.adsource.baidusource.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps one NativeResponse held in the inherited target field. Most getters dereference target
 * without a null check, unlike onAttachViews, so target must be non-null before they run.
 */
public class BaiduNativeAd2 extends AdData2<NativeResponse> {

    /**
     * Created on the first successful getAdView call and reused afterward. It stays null when the
     * response has no playable video or no context was set.
     */
    public XNativeView videoView;
    /**
     * Needed only to construct the video view. When it is null, getAdView returns null even for a
     * video ad.
     */
    private Context context;

    /**
     * Passes target and listener to AdData2 and stores the context through setContext, so a
     * context given here lets getAdView build the video view.
     */
    public BaiduNativeAd2(Context context, NativeResponse target, AdListener2 listener) {
        super(target, listener);
        setContext(context);
    }

    /**
     * Can replace the context later, but only before getAdView first builds videoView. An existing
     * view keeps the context it was built with.
     */
    public void setContext(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        this.context = context;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145994L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getIconRes() {
        long currentTimeMillis = System.currentTimeMillis();
        int i = R.mipmap.ygsdk_baidu_ad_logo;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145994L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    @Override
    public String getPlacementId() {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.target.getBaiduLogoUrl());
        String baiduLogoUrl = this.target.getBaiduLogoUrl();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145994L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baiduLogoUrl;
    }

    @Override
    public List<String> getTags() {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.labels == null) {
            this.labels = new ArrayList();
            if (!TextUtils.isEmpty(this.target.getImageUrl())) {
                this.labels.add(this.target.getImageUrl());
            } else if (this.target.getMultiPicUrls() != null && this.target.getMultiPicUrls().size() > 0) {
                this.labels.addAll(this.target.getMultiPicUrls());
            }
        }
        List<String> list = this.labels;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145994L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    @Override
    public String getTitle() {
        long currentTimeMillis = System.currentTimeMillis();
        String iconUrl = this.target.getIconUrl();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145994L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    @Override
    public String getHeadline() {
        long currentTimeMillis = System.currentTimeMillis();
        String title = this.target.getTitle();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145994L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getSubtitle() {
        long currentTimeMillis = System.currentTimeMillis();
        String desc = this.target.getDesc();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145994L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    @Override
    public String getBody() {
        long currentTimeMillis = System.currentTimeMillis();
        int baidu_ad_btn_ad_detail = isAvailable() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        String string = AppManager.getApplication().getResources().getString(baidu_ad_btn_ad_detail);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145994L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    @Override
    public String getButtonText() {
        long currentTimeMillis = System.currentTimeMillis();
        String brandName = this.target.getBrandName();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145994L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    @Override
    public View getAdView() {
        long currentTimeMillis = System.currentTimeMillis();
        // A video needs both a non-empty video URL and a positive duration. For example, a URL
        // with duration 0 still counts as no video.
        if (TextUtils.isEmpty(this.target.getVideoUrl()) || this.target.getDuration() <= 0) {
            AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1715240145994L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (this.context == null) {
            AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1715240145994L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Styling, binding to this response and rendering happen only when the view is first
        // created. Later calls skip straight to returning the cached view.
        if (this.videoView == null) {
            XNativeView xNativeView = new XNativeView(this.context);
            this.videoView = xNativeView;
            xNativeView.setShowProgress(true);
            this.videoView.setProgressBarColor(-7829368);
            this.videoView.setProgressBackgroundColor(-16777216);
            this.videoView.setProgressHeightInDp(1);
            this.videoView.setNativeItem(this.target);
            this.videoView.render();
        }
        XNativeView xNativeView2 = this.videoView;
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 > 1715240145994L) {
            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return xNativeView2;
    }

    @Override
    public void onViewAttached(@NonNull ViewGroup exposureView, @NonNull View attachedView) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = true;
        try {
            AdData2.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            z = false;
        }
        if (!z) {
            AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Wraps the single attached view so the list-based registration path can be reused.
            ArrayList arrayList = new ArrayList();
            arrayList.add(attachedView);
            onAttachViews(exposureView, arrayList);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145994L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAttachViews(@NonNull ViewGroup exposureView, @NonNull List<View> views) {
        ViewGroup viewGroup = exposureView;
        long currentTimeMillis = System.currentTimeMillis();
        if (this.target != null && views != null && views.size() > 0) {
            // The annotations say non-null, yet a null exposureView is tolerated. The first view
            // is used if it is a ViewGroup, otherwise its parent, otherwise null is passed on.
            if (viewGroup == null) {
                View view = views.get(0);
                if (view instanceof ViewGroup) {
                    viewGroup = (ViewGroup) view;
                } else if (view.getParent() != null) {
                    viewGroup = (ViewGroup) view.getParent();
                } else {
                    viewGroup = null;
                }
            }
            // Copied into an effectively final local so the listener records the impression
            // against the container finally chosen, after the fallback above.
            View impressionView = viewGroup;
            this.target.registerViewForInteraction(viewGroup, views, views, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    long currentTimeMillis = System.currentTimeMillis();
                    AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    BaiduNativeAd2 baiduNativeAd2 = BaiduNativeAd2.this;
                    baiduNativeAd2.target.recordImpression(impressionView);
                    BaiduNativeAd2.this.postReadyNotify();
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1715240145993L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdUnionClick() {
                    long currentTimeMillis = System.currentTimeMillis();
                    AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1715240145993L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposureFailed(int i) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1715240145993L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADStatusChanged() {
                    long currentTimeMillis = System.currentTimeMillis();
                    AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1715240145993L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdClick() {
                    long currentTimeMillis = System.currentTimeMillis();
                    AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    BaiduNativeAd2.this.postClickNotify();
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1715240145993L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145994L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isAvailable() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = this.target.getAdActionType() == 2;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145994L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    @Override
    public String getCallToAction() {
        long currentTimeMillis = System.currentTimeMillis();
        String callToAction = StringDecoder.decode(new byte[]{}, new byte[]{});
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145994L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callToAction;
    }

    @Override
    public void render() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145994L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
