/*
 * Adapts an AdView into the AdLoader lifecycle. The view is attached to the shared AdContainer
 * while that container is hidden, and the container becomes visible only when onAdVisible is
 * called. Load failures are reported with code -100 and then passed on through notifyLoadFailed.
 * isAdReady reports false in every case.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.AdView;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class BaiduAdLoader extends AdLoader {
    private AdView adView;
    private final AtomicBoolean adShown = new AtomicBoolean(false);

    /**
     * All arguments go unchanged to AdLoader; this constructor adds no setup of its own.
     */
    public BaiduAdLoader(Context context, AdBaseController adBaseController, PositionConfigBean.PositionConfigItem positionConfig, AdListener2 adListener2, AdCallback3 adCallback, String placementId) {
        super(context,adBaseController, positionConfig, adListener2, adCallback, placementId);
    }

    private void showAdView() {
        long startTime = System.currentTimeMillis();
        // The container is hidden first, so the view added next stays invisible until onAdVisible
        // shows the container. The two MATCH_PARENT values make the view fill the container in
        // both directions.
        AdContainer.getContainer().setVisibility(View.GONE);
        AdContainer.getContainer().addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715240145997L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdResume() {
        long startTime = System.currentTimeMillis();
        super.onAdResume();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715240145997L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdFailed() {
        long startTime = System.currentTimeMillis();
        // reportError runs before notifyLoadFailed, so the -100 code has already been sent when
        // the failure notification goes out.
        reportError(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        notifyLoadFailed();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715240145997L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdVisible(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Only the container's visibility changes here; the activity argument is not read.
        AdContainer.getContainer().setVisibility(View.VISIBLE);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715240145997L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public boolean isAdReady() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715240145997L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns false on every call, so a caller checking readiness never sees this loader as
        // ready.
        return false;
    }

}
