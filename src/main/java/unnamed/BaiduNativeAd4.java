/*
 * Adapts a NativeResponse to the AdData2 item contract: accessor overrides read fields straight
 * from the wrapped target, while getAdView and getTags build their results on first call and reuse
 * them. Showing works in two steps: getAdView needs the context set by the constructor, and
 * onAttachViews, reached directly or through onViewAttached, registers the shown views with the
 * response so that exposure and click callbacks reach postReadyNotify and postClickNotify. Every
 * method times its own body and prints the elapsed milliseconds when they exceed a fixed
 * threshold.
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

public class BaiduNativeAd4 extends AdData2<NativeResponse> {

    /**
     * Used only by getAdView to construct the view; while it is null, getAdView returns null.
     */
    private Context context;
    private XNativeView nativeView;

    public BaiduNativeAd4(Context context, NativeResponse nativeResponse, AdListener2 listener) {
        super(nativeResponse, listener);
        setContext(context);
    }

    @Override
    public boolean isAvailable() {
        long startTime = System.currentTimeMillis();
        // True only for action type 2; getBody uses this to pick the download button text over the
        // detail one.
        boolean result = target.getAdActionType() == 2;
        // 耗时日志
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145995L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setContext(Context context) {
        long startTime = System.currentTimeMillis();
        this.context = context;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145995L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void render() {
        long startTime = System.currentTimeMillis();
        // Nothing is drawn here; the native view is rendered inside getAdView when it is first
        // built.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145995L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        // Checked before the cache, so without a context no view is built and nothing is cached.
        if(context == null){
            AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145995L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Lazy construction keeps the same view instance across calls, so the progress settings,
        // setNativeItem and render run only once per ad.
        if(nativeView == null) {
            nativeView = new XNativeView(context);
            // 显示进度条
            nativeView.setShowProgress(true);
            // 设置进度条的颜色
            nativeView.setProgressBarColor(0xff888888);
            // 设置进度条背景色
            nativeView.setProgressBackgroundColor(0xff000000);
            // 设置进度条的高度，单位dp
            nativeView.setProgressHeightInDp(1);
            nativeView.setNativeItem(target);
            nativeView.render();
        }

        XNativeView result = nativeView;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145995L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getPlacementId() {
        long startTime = System.currentTimeMillis();
        // Each string getter returns one response field under a different slot: placement id is
        // the logo URL, headline the title, subtitle the description, button text the brand name
        // and title the icon URL.
        String result = target.getBaiduLogoUrl();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145995L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getHeadline() {
        long startTime = System.currentTimeMillis();
        String result = target.getTitle();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145995L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getCallToAction() {
        long startTime = System.currentTimeMillis();
        // A fixed string from StringDecoder, not a field of the response.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145995L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public List<String> getTags() {
        long startTime = System.currentTimeMillis();
        // labels comes from AdData2 and is filled only while null, so the first call fixes the
        // list for this ad, even when it ends up empty.
        if(labels == null){
            labels = new ArrayList<>();
            // The single image URL takes precedence; the multi-picture list is used only when it
            // is null or empty, e.g. no single URL and three multi-picture URLs gives a three-item
            // list.
            if (!TextUtils.isEmpty(target.getImageUrl())) {
                labels.add(target.getImageUrl());
            } else {
                if (target.getMultiPicUrls() != null && target.getMultiPicUrls().size() > 0) {
                    labels.addAll(target.getMultiPicUrls());
                }
            }
        }
        List<String> result = labels;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145995L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int getIconRes() {
        long startTime = System.currentTimeMillis();
        // Always the bundled logo drawable, whatever the response contains.
        int result = R.mipmap.ygsdk_baidu_ad_logo;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145995L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getSubtitle() {
        long startTime = System.currentTimeMillis();
        String result = target.getDesc();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145995L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getButtonText() {
        long startTime = System.currentTimeMillis();
        String result = target.getBrandName();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145995L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getBody() {
        long startTime = System.currentTimeMillis();
        // 下载类广告与详情类广告使用不同的按钮文字
        int textRes = isAvailable() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        // Resolved through ContextHolder's application rather than the context field, so this
        // works whether or not setContext was given a context.
        String result = ContextHolder.getApplication().getResources().getString(textRes);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145995L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String result = target.getIconUrl();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145995L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void onAttachViews(@NonNull ViewGroup showViewGroup, @NonNull List<View> showViews) {
        long startTime = System.currentTimeMillis();
        // Nothing is registered without a response or at least one view, and no listener is
        // attached in that case.
        if(target == null || showViews == null || showViews.size() <= 0 ){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145995L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ViewGroup adContainer = showViewGroup;
        // When no container is given, the first view is used if it is itself a ViewGroup,
        // otherwise its parent; a view with no parent leaves the container null.
        if(adContainer == null){
            View view = showViews.get(0);
            if(view instanceof ViewGroup){
                adContainer = (ViewGroup) view;
            }else if(view.getParent() != null){
                adContainer = (ViewGroup) view.getParent();
            }
        }
        // adContainer is reassigned above, so the anonymous listener cannot capture it; this
        // effectively final copy is what recordImpression receives.
        View adView = adContainer;
        // showViews is passed for both view-list arguments.
        target.registerViewForInteraction(adContainer, showViews, showViews, new NativeResponse.AdInteractionListener() {
            @Override
            public void onADExposed() {
                long startTime = System.currentTimeMillis();
                AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The impression is recorded against the container chosen above, and only then are
                // listeners told the ad is ready.
                target.recordImpression(adView);
                postReadyNotify();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145998L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                postClickNotify();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145998L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposureFailed(int reason) {
                // 曝光失败时不做处理
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145998L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADStatusChanged() {
                // Status changes and union clicks are ignored as well: neither reaches
                // postReadyNotify or postClickNotify.
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145998L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            @Override
            public void onAdUnionClick() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145998L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145995L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onViewAttached(@NonNull ViewGroup showViewGroup, @NonNull View showView) {
        long startTime = System.currentTimeMillis();
        // Stays false unless the reflective lookup below succeeds.
        boolean hasMethod = false;
        String methodName = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            // 父类若已声明该方法则不再重复注册
            AdData2.class.getDeclaredMethod(methodName, ViewGroup.class, List.class);
            // getDeclaredMethod sees only methods declared on AdData2 itself, not inherited ones,
            // and throws NoSuchMethodException otherwise, which skips this assignment.
            hasMethod =  true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // The single view is wrapped in a one-element list and registered through onAttachViews
        // with the given container.
        if(!hasMethod) {
            AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            ArrayList<View> views = new ArrayList<>();
            views.add(showView);
            onAttachViews(showViewGroup, views);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145995L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
