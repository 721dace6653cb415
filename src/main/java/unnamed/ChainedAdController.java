/*
 * Controls one layer of an ad-loading chain. It decides whether the layer can load by checking its
 * next loader, swapping in a replacement when that loader is spent, or asking the following layer.
 * Showing is passed to WaterfallAd. The loader list, the trace, the log category, the closed flag
 * and nextLayer all come from AdPositionLoader.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class ChainedAdController extends AdPositionLoader {

    public ChainedAdController(RequestConfig loaderConfig, PositionConfigBean layer) {
        // The prefix can only be built after super, because adKey and levelIndex are set by the
        // superclass constructor.
        super(loaderConfig, layer);
        logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{})
                + adKey + StringDecoder.decode(new byte[]{}, new byte[]{})
                + loaderConfig.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{})
                + levelIndex + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean canLoadNext() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145687L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public boolean canLoad() {
        long startTime = System.currentTimeMillis();
        AdLoader nextLoader = getNextLoader(true);
        if (nextLoader != null) {
            // Because && binds tighter than ||, the loader counts as usable if it is idle (not
            // loaded, loading or cached), or if it is both undisposed and not expired.
            if (!nextLoader.isLoaded() && !nextLoader.isLoading() && !nextLoader.isCached()
                    || !nextLoader.isDisposed() && !TimedLoader.isLoaderExpired(nextLoader)) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1715240145687L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            // The fallback is looked up with the spent loader's cached flag, so a cached loader is
            // matched by its cached state.
            AdLoader fallbackLoader = findLoader(nextLoader.isCached());
            if (fallbackLoader != null) {
                AppLog.infoToFile(logCategory,
                        logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + fallbackLoader.getLogTag(), closed);
                trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The old loader is detached before the fallback is appended, so the recursive
                // canLoad sees the fallback as the next loader.
                detachLoader(nextLoader, true);
                appendLoader(fallbackLoader);
                boolean loadable = canLoad();
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1715240145687L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return loadable;
            } else {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1715240145687L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        } else if (nextLayer != null) {
            boolean loadable = nextLayer.canLoad();
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715240145687L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loadable;
        } else {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715240145687L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    @Override
    public void showAd(Activity activity, int priority) {
        long startTime = System.currentTimeMillis();
        // The actual display, including which loader is shown at the given priority, is decided by
        // WaterfallAd.doShow.
        WaterfallAd.doShow(this, activity, priority);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145687L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
