/*
 * Builds an ad session for a container view, starts loading through AdSlotManager, and remembers
 * the view the ad adds so it can be shown again later. The load listener links the steps: a loaded
 * ad is requested for the container's activity, a shown ad is captured as the container's last
 * child, and a closed ad hands the node id holder to the listener set through setContentItem.
 * retryShow re-shows the captured view or restarts loading a limited number of times, and release
 * drops the loader, the captured view and the listener.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.talratra.guang.content.baidu.ContentBaiduInfoItemXmView;

public final class BannerAdController {

    /**
     * retryShow stops once retryCount exceeds this, so starting from 0 it allows six restarts
     * (counts 0 through 5 each pass the check).
     */
    private static final int MAX_RETRY_COUNT = 5;
    /**
     * Stays null when the container's context resolves to no activity, and is cleared by release;
     * onAdShow, retryShow and release check for null before using it.
     */
    private AdSlotManager adLoader;
    /**
     * Never reset, so the restart limit applies over the controller's whole life, not per show.
     */
    private int retryCount;
    private ContentBaiduInfoItemXmView.ItemRemoveListener contentItem;
    /**
     * Null before the first show and after release; retryShow uses it to choose between showing
     * and reloading.
     */
    private View adView;

    /**
     * The holder's value is copied into a new StringHolder for the loader, while the holder itself
     * is kept by the close callback and passed back unchanged.
     */
    public BannerAdController(ViewGroup adContainer, StringHolder2 nodeIdHolder) {
        AdCallback3 adSession = new AdCallback3();
        adSession.setContainer(adContainer);
        Activity activity = ActivityUtils.getActivityByContext(adContainer.getContext());

        // Without an activity the constructor returns early and the controller stays inert:
        // getAdView returns null and retryShow does nothing.
        if (activity == null) {
            return;
        }
        adLoader = new AdSlotManager(
                activity,
                new StringHolder(nodeIdHolder.getValue()),
                adSession);

        adLoader.startLoadTask(new NoOpAdListener() {
            @Override
            public void onAdShow() {
                long t = System.currentTimeMillis();
                // A show callback can arrive after release has cleared the loader, so it returns
                // without capturing a view.
                if (adLoader == null) {
                    if (System.currentTimeMillis() - t > 1715240146089L) {
                        System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                AdCallback3 session = adLoader.getAdCallback();
                ViewGroup container = session == null ? null : session.getContainer();
                if (container != null) {
                    // The ad is assumed to be the last child added; with an empty container
                    // getChildAt(-1) returns null, so adView stays empty.
                    adView = container.getChildAt(container.getChildCount() - 1);
                }
                if (System.currentTimeMillis() - t > 1715240146089L) {
                    System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long t = System.currentTimeMillis();
                // Once loading reports success, the ad is requested for the activity resolved in
                // the constructor.
                adLoader.loadAdForActivity(activity);
                if (System.currentTimeMillis() - t > 1715240146089L) {
                    System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClosed() {
                long t = System.currentTimeMillis();
                if (contentItem != null) {
                    contentItem.onItemRemove(nodeIdHolder);
                }
                if (System.currentTimeMillis() - t > 1715240146089L) {
                    System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    public void setContentItem(ContentBaiduInfoItemXmView.ItemRemoveListener contentItem) {
        long t = System.currentTimeMillis();
        this.contentItem = contentItem;
        if (System.currentTimeMillis() - t > 1715240146089L) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public View getAdView() {
        long t = System.currentTimeMillis();
        View adView1 = adView;
        if (System.currentTimeMillis() - t > 1715240146089L) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adView1;
    }

    public void retryShow() {
        long t = System.currentTimeMillis();
        // While a captured view exists it is only shown again; no reload happens.
        if (adView == null) {
            if (adLoader == null || retryCount > MAX_RETRY_COUNT) {
                if (System.currentTimeMillis() - t > 1715240146089L) {
                    System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            retryCount++;
            // The counter rises before the restart, so every attempt counts toward the limit
            // whether or not it succeeds.
            adLoader.restartLoading();
        } else {
            ViewUtils2.show(adView);
        }
        if (System.currentTimeMillis() - t > 1715240146089L) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void release() {
        long t = System.currentTimeMillis();
        if (adLoader != null) {
            adLoader.postInitTask();
            adLoader = null;
        }
        adView = null;
        contentItem = null;
        if (System.currentTimeMillis() - t > 1715240146089L) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
