/*
 * Adapts a TTNativeAd to the AdData2 contract, mapping each getter onto a field of the wrapped ad
 * and wiring its click and show callbacks into the base class's notify methods. Each method
 * records the start time, does its work, and prints the elapsed time with a decoded suffix only
 * when that time passes a fixed threshold. Views reach the ad through onViewAttached, which can
 * fall back to onAttachViews. onAttachViews then sets a download listener and registers the views,
 * so interaction events flow back only after that registration.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adsource.csjsource.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CsjNativeAdWrapper extends AdData2<TTNativeAd> {

    /**
     * Loader passed in at construction and kept on the instance; nothing in this class reads it.
     */
    public AdLoader adLoader;

    public CsjNativeAdWrapper(TTNativeAd tTNativeAd, AdListener2 adListener2, AdLoader adPresent) {
        super(tTNativeAd, adListener2);
        adLoader = adPresent;
    }

    @Override
    public List<String> getTags() {
        long currentTimeMillis = System.currentTimeMillis();
        // Builds the labels list once and caches it in the inherited field. Later calls return the
        // same list even if the ad's image list changes. A null image list leaves the cached list
        // empty rather than null.
        if (labels == null) {
            labels = new ArrayList();
            List<TTImage> imageList = target.getImageList();
            if (imageList != null) {
                for (TTImage image : imageList) {
                    labels.add(image.getImageUrl());
                }
            }
        }
        List<String> arrayList = labels;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715240145282L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return arrayList;
    }

    @Override
    public String getTitle() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the icon's image URL as the title, or null when the ad has no icon.
        TTImage icon = target.getIcon();
        if (icon != null) {
            String imageUrl = icon.getImageUrl();
            long j = System.currentTimeMillis() - currentTimeMillis;
            if (j > 1715240145282L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return imageUrl;
        }
        long j2 = System.currentTimeMillis() - currentTimeMillis;
        if (j2 > 1715240145282L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public String getBody() {
        long currentTimeMillis = System.currentTimeMillis();
        String buttonText = target.getButtonText();
        // TextUtils.isEmpty is true for both null and "", so either case takes the decoded
        // default.
        if (TextUtils.isEmpty(buttonText)) {
            buttonText = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715240145282L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buttonText;
    }

    @Override
    public String getSubtitle() {
        long currentTimeMillis = System.currentTimeMillis();
        String description = target.getDescription();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715240145282L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    @Override
    public String getButtonText() {
        long currentTimeMillis = System.currentTimeMillis();
        String source = target.getSource();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715240145282L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return source;
    }

    @Override
    public String getHeadline() {
        long currentTimeMillis = System.currentTimeMillis();
        String title = target.getTitle();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715240145282L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getSlotId() {
        long currentTimeMillis = System.currentTimeMillis();
        Map<String, Object> mediaExtraInfo = target.getMediaExtraInfo();
        String str = "";
        if (mediaExtraInfo != null) {
            try {
                // A null map entry throws NullPointerException and a value that isn't a JSONObject
                // throws ClassCastException. Both fall through to the "" return below. optString
                // itself returns "" when the inner key is absent.
                String optString = ((JSONObject) mediaExtraInfo.get(StringDecoder.decode(new byte[]{}, new byte[]{}))).optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long j = System.currentTimeMillis() - currentTimeMillis;
                if (j > 1715240145282L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return optString;
            } catch (Exception unused) {
            }
        }
        long j2 = System.currentTimeMillis() - currentTimeMillis;
        if (j2 > 1715240145282L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public String getCallToAction() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns a fixed decoded string and never reads the wrapped ad.
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715240145282L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public int getIconRes() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns a drawable resource from the ad source module, whatever the wrapped ad holds.
        int i = R.drawable.ygsdk_csj_ad_tag;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715240145282L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    @Override
    public View getAdView() {
        long currentTimeMillis = System.currentTimeMillis();
        View adView = target.getAdView();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715240145282L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adView;
    }

    @Override
    public void render() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // Calls destroy on the wrapped ad and swallows any exception it throws, so the caller
            // never sees a failure here.
            target.destroy();
        } catch (Exception unused) {
        }
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715240145282L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isAvailable() {
        long currentTimeMillis = System.currentTimeMillis();
        // The result is true only when the interaction type is exactly 4. Every other value gives
        // false.
        boolean z = target.getInteractionType() == 4;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715240145282L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    @Override
    public void onViewAttached(@NonNull ViewGroup viewGroup, @NonNull View view) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = false;
        // Only registers the single view here when the base class lacks the list-based method
        try {
            // Looks up, by decoded name, a method declared on AdData2 itself that takes
            // (ViewGroup, List). getDeclaredMethod ignores inherited methods, so a match in a
            // superclass of AdData2 does not count. If the method exists, z becomes true and this
            // call registers nothing.
            AdData2.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            z = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Wraps the single view in a one-element list so registration goes through the same path
        // as multi-view callers.
        if (!z) {
            AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            ArrayList arrayList = new ArrayList();
            arrayList.add(view);
            onAttachViews(viewGroup, arrayList);
        }
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715240145282L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAttachViews(@NonNull ViewGroup viewGroup, @NonNull List<View> list) {
        long currentTimeMillis = System.currentTimeMillis();
        // Registration is skipped when there is no wrapped ad or the view list is null or empty.
        if (!(target == null || list == null || list.size() <= 0)) {
            // With no container given, uses the first view when it is itself a ViewGroup,
            // otherwise its parent. A non-group view with no parent leaves viewGroup null when it
            // is passed on.
            if (viewGroup == null) {
                View view = list.get(0);
                if (view instanceof ViewGroup) {
                    viewGroup = (ViewGroup) view;
                } else if (view.getParent() != null) {
                    viewGroup = (ViewGroup) view.getParent();
                }
            }
            // Two separate copies of the caller's list are passed as the two view lists, so the
            // caller's own list is never handed to the ad.
            List arrayList = new ArrayList(list);
            List arrayList2 = new ArrayList(list);
            // The download listener is set before registration so that it is in place once the
            // views are live.
            target.setDownloadListener(new AppDownloadTracker());
            // Both click callbacks lead to postClickNotify, and the show callback leads to
            // postReadyNotify.
            target.registerViewForInteraction(viewGroup, arrayList, arrayList2, new TTNativeAd.AdInteractionListener() {

                @Override // com.bytedance.sdk.openadsdk.TTNativeAd.AdInteractionListener
                public void onAdClicked(View view, TTNativeAd tTNativeAd) {
                    long currentTimeMillis = System.currentTimeMillis();
                    CsjNativeAdWrapper.this.postClickNotify();
                    long j = System.currentTimeMillis() - currentTimeMillis;
                    if (j > 1715240145295L) {
                        System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override // com.bytedance.sdk.openadsdk.TTNativeAd.AdInteractionListener
                public void onAdCreativeClick(View view, TTNativeAd tTNativeAd) {
                    long currentTimeMillis = System.currentTimeMillis();
                    CsjNativeAdWrapper.this.postClickNotify();
                    long j = System.currentTimeMillis() - currentTimeMillis;
                    if (j > 1715240145295L) {
                        System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override // com.bytedance.sdk.openadsdk.TTNativeAd.AdInteractionListener
                public void onAdShow(TTNativeAd tTNativeAd) {
                    long currentTimeMillis = System.currentTimeMillis();
                    CsjNativeAdWrapper.this.postReadyNotify();
                    long j = System.currentTimeMillis() - currentTimeMillis;
                    if (j > 1715240145295L) {
                        System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715240145282L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
