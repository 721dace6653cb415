/*
 * Attaches a secondary loader to an ad loader, but only when that loader reports itself available,
 * and logs what happened. loadWithFallback chooses debugAdLoader over formalAdLoader and installs
 * it as the fallback loader. loadAd installs the second loader as the linked loader, or the loader
 * itself when the second is null. Both methods are static and keep no state. A null primary loader
 * returns early, and an unavailable one is only logged. Each call times itself and prints the
 * elapsed milliseconds to stdout when they pass a fixed threshold.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderDispatcher {

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String LOG_TAG_ALT = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 为广告加载器设置备用加载器
     *
     * @param adLoader       广告加载器实例
     * @param formalAdLoader 默认备用加载器
     * @param debugAdLoader  非空时替代默认备用加载器
     */
    public static void loadWithFallback(AdLoader adLoader,
                                        AdLoader formalAdLoader,
                                        AdLoader debugAdLoader) {
        long startTime = System.currentTimeMillis();
        AppLog.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // A null loader gets a second log line and an early return, so nothing is attached.
        if (adLoader == null) {
            AppLog.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1715240145699L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 默认使用formalAdLoader，debugAdLoader非空时优先使用
        AdLoader adSourceToUse = formalAdLoader;
        // If formalAdLoader and debugAdLoader are both null, the value handed to setFallbackLoader
        // below is null.
        if (debugAdLoader != null) {
            adSourceToUse = debugAdLoader;
        }

        // Only an available loader gets the fallback. Both branches log the loader's source type,
        // index and ad id, so the log shows which loader was skipped.
        if (adLoader.isAvailable()) {
            adLoader.setFallbackLoader(adSourceToUse);
            AppLog.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getIndex() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AppLog.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getIndex() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715240145699L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public static void loadAd(AdLoader adLoader, AdLoader adLoader2) {
        long startTime = System.currentTimeMillis();
        AppLog.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Unlike loadWithFallback, the null path here returns without a second log line.
        if (adLoader == null) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1715240145699L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Use the loader itself if no linked loader is provided
        AdLoader effectiveAdLoader2 = (adLoader2 == null) ? adLoader : adLoader2;

        // The loader is linked only when available. Because of the substitution above, a null
        // adLoader2 links the loader to itself rather than to null.
        if (adLoader.isAvailable()) {
            adLoader.setLinkedLoader(effectiveAdLoader2);
            AppLog.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AppLog.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715240145699L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
