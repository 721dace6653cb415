/*
 * Wraps an ad chain so that a ready loader whose price passes a configured limit is held back from
 * the host: removal and host notification are both skipped with a warning for such a loader, and
 * any other loader goes to the base chain. The limit comes from global flags, with minimum-price
 * mode tested before maximum-price mode; when neither mode is set, no loader counts as within the
 * limit. onLoaderChanged sends out-of-limit loaders through notifyHostLoader and appendLoader,
 * while this class declines loading and fill requests and does nothing on show. The log lines
 * written here all begin with the prefix built in the constructor.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class ReportingAdLoader extends AbstractAdChain {

    /**
     * The flags are tested in a fixed order: log flag, then minimum price, then fallback, then
     * maximum price. The first true flag chooses minMaxTag, only maximum-price mode also replaces
     * the chain builder tag, and with no flag set the tag is empty.
     */
    public ReportingAdLoader(RequestConfig configBean) {
        super(configBean);
        String chainBuilderTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        String minMaxTag;
        if (AdConfigFlags.isAdLogEnabled()) {
            minMaxTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AdConfigFlags.isMinPriceMode()) {
            minMaxTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AdConfigFlags.isFallbackMode()) {
            minMaxTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AdConfigFlags.isMaxPriceMode()) {
            minMaxTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            chainBuilderTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            minMaxTag = "";
        }
        // adKey and levelIndex are inherited values, read only after super(configBean) has run.
        this.logPrefix = chainBuilderTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + configBean.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}) + levelIndex
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + minMaxTag
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Minimum-price mode is checked first, so it decides the result when both modes are set. With
     * neither mode set the method returns false, which lets every loader through to the base
     * chain.
     */
    private boolean isPriceWithinLimit(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        double price = loader.getPrice();
        AppLog.info(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
        if (AdConfigFlags.isMinPriceMode()) {
            double minPrice;
            if (AdConfigFlags.getMinPrice() != null) {
                minPrice = AdConfigFlags.getMinPrice();
            } else {
                // A missing minimum counts as 0, so only a price of 0 or less passes; for example,
                // a price of 0.3 fails.
                minPrice = 0;
            }
            AppLog.info(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + minPrice);
            // Inclusive compare: with a minimum of 1.0, a price of 1.0 or 0.5 passes and 1.2
            // fails.
            boolean result = price <= minPrice;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145689L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        } else if (AdConfigFlags.isMaxPriceMode()) {
            Double maxPrice = AdConfigFlags.getMaxPrice();
            AppLog.info(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxPrice);
            // Strict compare with a null guard: with a maximum of 2.0, a price of 1.5 passes and
            // 2.0 fails. With no maximum configured the result is false, and the null value is
            // never unboxed.
            boolean result = maxPrice != null && price < maxPrice;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145689L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145689L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    public boolean isLoaderReady(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        boolean result;
        // Short-circuits on null, so a missing loader counts as not ready and isLoaded is never
        // called on it.
        result = loader != null && (loader.isLoaded() || loader.isCached());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145689L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * This chain reports that it cannot start a load of its own.
     */
    @Override
    public boolean canLoad() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145689L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    @Override
    public void showAd(Activity activity, int loaderPos) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145689L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * isLoaderReady is tested first, so a null loader never reaches isPriceWithinLimit, which
     * dereferences it. A ready loader within the limit is logged with its source id, position id
     * and price, and is kept out of the base removal.
     */
    @Override
    public void hostRemovedLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        AppLog.debugChunked(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (isLoaderReady(loader) && isPriceWithinLimit(loader)) {
            AppLog.warn(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    loader.getSourceId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    loader.getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    loader.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145689L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        super.hostRemovedLoader(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145689L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onLoaderChanged(AdLoader loader, AdLoader next) {
        long startTime = System.currentTimeMillis();
        // A null loader is ignored and produces no trace or log entry.
        if (loader != null) {
            double price = loader.getPrice();
            AppLog.info(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // This test is true only in minimum- or maximum-price mode, so exactly one of the
            // inner branches runs, provided the flags do not change between the two reads.
            if (isPriceWithinLimit(loader)) {
                if (AdConfigFlags.isMinPriceMode()) {
                    trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AppLog.info(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (AdConfigFlags.isMaxPriceMode()) {
                    trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AppLog.info(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + loader.loaderName
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                logLoaderChain(loader, loader);
            } else {
                // In this case notifyHostLoader is this class's override, and its price test fails
                // again for the same loader, so control falls through to super.notifyHostLoader
                // before the loader is appended. Each call to isPriceWithinLimit logs the price
                // again.
                trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                logLoaderChain(loader, loader);
                notifyHostLoader(unitId, loader);
                appendLoader(loader);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145689L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Declines every fill request.
     */
    @Override
    public boolean requestFill(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145689L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    /**
     * Uses the same gate as hostRemovedLoader: a ready loader within the limit is logged and
     * withheld from the base notification, and any other loader is passed to super.
     */
    @Override
    public void notifyHostLoader(String s, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        AppLog.debugChunked(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (isLoaderReady(loader) && isPriceWithinLimit(loader)) {
            AppLog.warn(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    loader.getSourceId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    loader.getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    loader.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145689L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        super.notifyHostLoader(s, loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145689L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
