/*
 * Implements one level of an ad position chain that keeps a single active loader and replaces it
 * when that loader can no longer serve. canLoad checks the current loader, and if it has started
 * and then timed out or expired, it swaps in a replacement and checks again. When this level has
 * no loader, the question passes to the next layer. Showing is delegated to WaterfallAd.doShow,
 * and canLoadNext is fixed to false.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class LoadChainAd extends BasePositionAd {

    public LoadChainAd(RequestConfig config, PositionConfigBean configBean) {
        super(config, configBean);
        // The log prefix combines the inherited adKey and levelIndex with the request position,
        // joined by decoded separator strings. It is built once here and reused by the logging in
        // canLoad.
        logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + config.getPosition()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + levelIndex
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Always returns false, so this level never reports that a following load may start.
     */
    @Override
    public boolean canLoadNext() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1715240145688L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        return false;
    }

    @Override
    public boolean canLoad() {
        long startTime = System.currentTimeMillis();
        AdLoader current = getNextLoader(true);
        if (current != null) {
            // Returns true when the loader has not started, or when it is neither timed out nor
            // expired. For example, a loaded but expired loader fails both tests and falls through
            // to replacement, while a failed loader that has not timed out or expired still
            // returns true.
            if (!(current.isLoading() || current.isLoaded() || current.isFailed())
                    || !(current.isTimeout() || TimedLoader.isLoaderExpired(current))) {
                long endTime = System.currentTimeMillis() - startTime;
                    if (endTime > 1715240145688L) {
                        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                return true;
            }
            // The replacement is requested with the current loader's failed state, so a failed
            // loader and a timed-out or expired one can get different replacements.
            AdLoader loader2 = getLoader(current.isFailed());
            if (loader2 != null) {
                AppLog.infoToFile(logCategory, logPrefix
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader2.getPositionId(), closed);
                trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The stale loader is detached before the replacement is appended, so the
                // recursive call sees the new loader as current.
                detach(current);
                appendLoader(loader2);

                // Re-runs the whole check on the replacement, so a replacement that is itself
                // stale triggers another swap.
                boolean canLoad = canLoad();
                long endTime = System.currentTimeMillis() - startTime;
                    if (endTime > 1715240145688L) {
                        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                return canLoad;
            }
            long endTime = System.currentTimeMillis() - startTime;
                if (endTime > 1715240145688L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            return false;
        } else {
            // With no loader at this level, the answer comes from the next layer, and it is false
            // when there is none.
            AdLayer next = nextLayer;
            if (next != null) {
                boolean canLoad = next.canLoad();
                long endTime = System.currentTimeMillis() - startTime;
                    if (endTime > 1715240145688L) {
                        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                return canLoad;
            }
            long endTime = System.currentTimeMillis() - startTime;
                if (endTime > 1715240145688L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            return false;
        }
    }

    /**
     * All showing logic is delegated to WaterfallAd.doShow with this chain as its source.
     */
    @Override
    public void showAd(Activity activity, int position) {
        long startTime = System.currentTimeMillis();
        WaterfallAd.doShow(this, activity, position);
        long endTime = System.currentTimeMillis() - startTime;
                if (endTime > 1715240145688L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
    }
}
