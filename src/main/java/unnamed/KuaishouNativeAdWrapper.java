/*
 * Adapts a Kuaishou native ad to the shared ad-data interface, whose getters map onto fields of
 * the wrapped ad. Attaching views registers them with the ad, which turns its click callback into
 * postClickNotify and its show callback into postReadyNotify. onViewAttached uses reflection to
 * look for a (ViewGroup, List) method declared on the base class. It falls back to onAttachViews
 * with the single view only when that lookup fails.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.talratra.guang.adsource.kuaishousource.R;

import java.util.ArrayList;
import java.util.List;

public class KuaishouNativeAdWrapper extends AdData2<KsNativeAd> {
    public KuaishouNativeAdWrapper(KsNativeAd adObject, AdListener2 iAdListener) {
        super(adObject, iAdListener);
    }

    @Override
    public String getSubtitle() {
        return this.target.getAdDescription();
    }

    @Override
    public String getCallToAction() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void render() {

    }

    @Override
    public int getIconRes() {
        return R.drawable.ygsdk_kuaishou_ad_tag;
    }

    public KsNativeAd getAd() {
        return this.target;
    }

    @Override
    public void onAttachViews(@NonNull ViewGroup parentView, @NonNull List<View> adViews) {
        // Nothing is registered unless there is a wrapped ad and at least one view.
        if (this.target == null || adViews == null || adViews.size() <= 0) {
            return;
        }
        // With no parent given, the first view becomes the container if it is a ViewGroup,
        // otherwise its own parent does. If the first view has neither, parentView stays null.
        if (parentView == null) {
            parentView = null;
            View childView = adViews.get(0);
            if (childView instanceof ViewGroup) {
                parentView = (ViewGroup) childView;
            } else if (childView.getParent() != null) {
                parentView = (ViewGroup) childView.getParent();
            }
        }
        // handleDownloadDialog returns false, and both download-tip callbacks do nothing.
        this.target.registerViewForInteraction(parentView, adViews, new KsNativeAd.AdInteractionListener() {

            @Override
            public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                KuaishouNativeAdWrapper.this.postClickNotify();
            }

            @Override
            public void onAdShow(KsNativeAd ksNativeAd) {
                KuaishouNativeAdWrapper.this.postReadyNotify();
            }

            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                return false;
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }
        });
    }

    @Override
    public List<String> getTags() {
        // The list is built once and cached in labels from the ad's image URLs. Later calls return
        // the same list, and a null image list leaves it empty.
        if (this.labels == null) {
            this.labels = new ArrayList<>();
            List<KsImage> imageList = this.target.getImageList();
            if (imageList != null) {
                for (KsImage image : imageList) {
                    this.labels.add(image.getImageUrl());
                }
            }
        }
        return this.labels;
    }

    @Override
    public String getTitle() {
        return this.target.getAppIconUrl();
    }

    @Override
    public String getBody() {
        String description = this.target.getActionDescription();
        if (TextUtils.isEmpty(description)) {
            // An empty action description is replaced by a decoded default text.
            description = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return description;
    }

    @Override
    public String getButtonText() {
        return this.target.getAdSource();
    }

    @Override
    public View getAdView() {
        // The video view is built with sound disabled and created against the application context.
        KSAdVideoPlayConfigImpl videoPlayConfig = new KSAdVideoPlayConfigImpl();
        videoPlayConfig.setVideoSoundEnable(false);
        return this.target.getVideoView(AppManager.getApplication(), videoPlayConfig);
    }

    @Override
    public void onViewAttached(@NonNull ViewGroup parentView, @NonNull View adView) {
        boolean recordClickEvent = false;
        try {
            // getDeclaredMethod finds only methods declared directly on AdData2, not inherited
            // ones. A miss throws NoSuchMethodException, which is printed and leaves
            // recordClickEvent false.
            AdData2.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            recordClickEvent = true;
        } catch (NoSuchMethodException ignored) {
            ignored.printStackTrace();
        }
        // Without the (ViewGroup, List) method on the base class, register the single view here
        if (!recordClickEvent) {
            AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> viewList = new ArrayList<>();
            viewList.add(adView);
            onAttachViews(parentView, viewList);
        }
    }

    @Override
    public String getHeadline() {
        return this.target.getAppName();
    }

    @Override
    public boolean isAvailable() {
        // Only ads whose interaction type equals 1 are reported as available.
        return this.target.getInteractionType() == 1;
    }
}
