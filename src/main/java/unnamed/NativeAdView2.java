/*
 * Adds close handling to a native ad render. After the base class takes the ad data, the close
 * button is shown and wired so that a tap removes the ad view, and in some cases its wrapping
 * container, then calls the ad listener's onAdClosed and reports the click to SensorsData.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class NativeAdView2 extends NativeAdRender {
    public NativeAdView2(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    /**
     * The close button is wired only when both the data and the button are non-null; otherwise it
     * keeps whatever state the base class left.
     */
    @Override
    public void setNativeDate(AdData2<?> data) {
        long startTime = System.currentTimeMillis();
        super.setNativeDate(data);
        View clickableView = getCloseButton();
        if (data != null && clickableView != null) {
            clickableView.setVisibility(View.VISIBLE);
            clickableView.setOnClickListener(v -> {
                onAdClicked(data, v);
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145832L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @SensorsDataInstrumented
    private void onAdClicked(AdData2<?> data, View view) {
        long startTime = System.currentTimeMillis();
        // The parent is read before rootView is detached below, since after detaching it would no
        // longer be reachable this way.
        ViewGroup adContainer = (ViewGroup) rootView.getParent();
        if (adContainer != null) {
            try {
                String className = adContainer.getClass().getName();
                // The container itself is removed only when its runtime class name equals one of
                // four fixed names; any exception is swallowed so closing still goes on.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(className) ||
                        StringDecoder.decode(new byte[]{}, new byte[]{}).equals(className) ||
                        StringDecoder.decode(new byte[]{}, new byte[]{}).equals(className) ||
                        StringDecoder.decode(new byte[]{}, new byte[]{}).equals(className)) {
                    ViewUtils2.detachFromParent(adContainer);
                }
            } catch (Exception ignored) {
            }
        }
        try {
            ViewUtils2.detachFromParent(rootView);
        } catch (Exception ignored) {
        }
        // The listener hears onAdClosed only after the views are removed, and only if the data
        // carries one.
        AdListener2 listener = data.getListener();
        if (listener != null) {
            listener.onAdClosed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145832L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
