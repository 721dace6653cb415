/*
 * Adapts a Baidu NativeResponse to the AdData2 accessor interface by mapping each getter onto a
 * response field, and binds host views so that the SDK's exposure and click callbacks become the
 * base class's ready and click notifications. onViewAttached handles a single view: it checks
 * whether the base class declares a looked-up two-argument attach method. Only when that method is
 * missing does it wrap the view in a one-element list and go through onAttachViews.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.talratra.guang.adsource.baidusource.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd3 extends AdData2<NativeResponse> {

    public BaiduNativeAd3(NativeResponse nativeAdPks, AdListener2 listener) {
        super(nativeAdPks, listener);
    }

    @Override
    public String getTitle() {
        // Returns the response's icon URL, not its title; the title is served by getHeadline.
        return target.getIconUrl();
    }


    @Override
    public String getHeadline() {
        return target.getTitle();
    }


    @Override
    public String getSubtitle() {
        return target.getDesc();

    }

    @Override
    public String getButtonText() {
        return target.getBrandName();

    }

    @Override
    public String getPlacementId() {
        return target.getBaiduLogoUrl();

    }

    @Override
    public int getIconRes() {
        return R.mipmap.ygsdk_baidu_ad_logo;
    }

    @Override
    public List<String> getTags() {
        // Built once and cached in labels, even when it is empty. A single image URL is used if
        // present, otherwise all multi-picture URLs are copied, and with neither the caller gets
        // an empty list.
        if (labels == null) {
            labels = new ArrayList<>();
            if (!TextUtils.isEmpty(target.getImageUrl())) {
                labels.add(target.getImageUrl());
            } else {
                if (target.getMultiPicUrls() != null && target.getMultiPicUrls().size() > 0) {
                    labels.addAll(target.getMultiPicUrls());
                }
            }
        }
        return labels;
    }


    @Override
    public String getCallToAction() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }


    @Override
    public String getBody() {
        // Starts from the detail label and switches to the download label only when isAvailable
        // holds. For example, action type 2 gives the download text and type 1 gives the detail
        // text.
        int gdtActionType = R.string.baidu_ad_btn_ad_detail;
        if (isAvailable()) {
            gdtActionType = R.string.baidu_ad_btn_ad_download;
        }
        return AppContext2.getApplication().getResources().getString(gdtActionType);
    }


    @Override
    public boolean isAvailable() {
        // Action type 2 is the only value treated as available; any other type, including 0,
        // returns false.
        return target.getAdActionType() == 2;
    }


    @Override
    public View getAdView() {
        return null;
    }

    @Override
    public void render() {
    }


    @Override
    public void onAttachViews(@NonNull final ViewGroup clickView, @NonNull final List<View> clickableViews) {
        // Does nothing when the response or the clickable list is null or empty, so no interaction
        // listener gets registered.
        if (target != null && clickableViews != null && clickableViews.size() > 0) {
            ViewGroup container = clickView;
            // With no click view, falls back to the first clickable view if it is a ViewGroup,
            // else to its parent, else to null.
            if (container == null) {
                View view = clickableViews.get(0);
                if (view instanceof ViewGroup) {
                    container = (ViewGroup) view;
                } else if (view.getParent() != null) {
                    container = (ViewGroup) view.getParent();
                } else {
                    container = null;
                }
            }
            // Kept as a final copy so the anonymous listener records the impression against the
            // same container that was registered.
            final View exposedView = container;
            target.registerViewForInteraction(container, clickableViews, clickableViews, new NativeResponse.AdInteractionListener() {

                @Override
                public void onADExposed() {
                    AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    target.recordImpression(exposedView);
                    postReadyNotify();
                }

                @Override
                public void onADStatusChanged() {
                }

                @Override
                public void onAdClick() {
                    AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    postClickNotify();
                }

                @Override
                public void onADExposureFailed(int code) {
                }

                @Override
                public void onAdUnionClick() {

                }

            });
        }

    }

    @Override
    public void onViewAttached(@NonNull ViewGroup parent, @NonNull View clickView) {
        boolean hasFind = false;
        String attachViewMethod = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            // getDeclaredMethod searches only AdData2's own declarations, not its superclasses,
            // and throws when the method is absent, which leaves hasFind false.
            AdData2.class.getDeclaredMethod(attachViewMethod, ViewGroup.class, List.class);
            hasFind = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Register the single view here only if the base class lacks the looked-up method
        if (!hasFind) {
            AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> clickAbleView = new ArrayList<>(1);
            clickAbleView.add(clickView);
            onAttachViews(parent, clickAbleView);
        }
    }

}
