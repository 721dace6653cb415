/*
 * Splash-slot member of an AdFallbackChain whose constructor builds the log prefix used by every
 * log line it writes. The prefix joins strings from lil11lll.li1llI1ll with the inherited adKey
 * and levelIndex, the request's description and a config label chosen from AdConfigFlags. canLoad
 * and requestFill return false, and showAd only times itself. addLoader keeps disabled loaders out
 * of the chain, and notifyLoaderReady reports a ready loader to the host before handing on to the
 * superclass.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class SplashAdProvider extends AdFallbackChain {

    public SplashAdProvider(RequestConfig requestConfig) {
        super(requestConfig);
        String prefix = lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
        String configType;
        // The modes are tested in this order and the first match wins; only the alternate mode
        // also replaces the prefix.
        if (AdConfigFlags.isPrimaryConfigMode()) {
            configType = lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
        } else if (AdConfigFlags.isSecondaryConfigMode()) {
            configType = lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
        } else if (AdConfigFlags.isTertiaryConfigMode()) {
            configType = lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
        } else if (AdConfigFlags.isAlternateConfigMode()) {
            configType = lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
            prefix = lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
        } else {
            // With no mode set the label is empty, so only the surrounding separators remain in
            // logPrefix.
            configType = "";
        }
        // adKey and levelIndex are inherited and are read here only after super(requestConfig) has
        // returned.
        logPrefix = prefix + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + adKey
            + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + requestConfig.getDescription()
            + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + levelIndex
            + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + configType
            + lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean canLoad() {
        long startTime = System.currentTimeMillis();
        boolean result = false;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145692L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void showAd(Activity activity, final int showIndex) {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145692L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean requestFill(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        boolean result = false;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145692L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void addLoader(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // A disabled loader is logged and then returned from early, so super.addLoader never sees
        // it; the timing check is repeated here because of that early return.
        if (!adLoader.isEnabled()) {
            AppLog.info(logCategory, logPrefix + adLoader + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145692L) {
                System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        super.addLoader(adLoader);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145692L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void notifyLoaderReady(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        AppLog.infoToFile(logCategory, logPrefix + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), closed);
        // With no observers the host is simply told about the loader. Otherwise a trace entry is
        // added, the loader is detached with false, the host is notified, and the loader is
        // appended again, in that order.
        if (observers == null) {
            notifyHostLoader(unitId, adLoader);
        } else {
            trace.append(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            detachLoader(adLoader, false);
            notifyHostLoader(unitId, adLoader);
            appendLoader(adLoader);
        }
        // Runs on both branches, after the host has been notified.
        super.notifyLoaderReady(adLoader);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145692L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }
}
