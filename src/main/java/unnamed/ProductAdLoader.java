/*
 * Positions ad loaders for one ad slot while refusing to load or show ads by itself. canLoad and
 * requestFill always return false and showAd does nothing, while canLoadNext always returns true.
 * addLoader keeps a loader only when it reports isAvailable and logs the rest. notifyLoaderReady
 * hands each ready loader to the host under unitId, reordering it among attached loaders first
 * when observers exist, and then runs the base handling.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class ProductAdLoader extends BasePositionAd {

    public ProductAdLoader(RequestConfig requestConfig, PositionConfigBean positionConfigBean) {
        super(requestConfig, positionConfigBean);
        // Fields read here are inherited and used only after super(...) has run; the prefix starts
        // every log line written by addLoader and notifyLoaderReady.
        logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestConfig.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.levelIndex + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean canLoadNext() {
        long executionStartTime = System.currentTimeMillis();
        try {
            // Always true, so loading moves on past this position.
            return true;
        } finally {
            long executionTime = System.currentTimeMillis() - executionStartTime;
            if (executionTime > 1715240145688L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public boolean canLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // Always false: this position never starts a load of its own.
            return false;
        } finally {
            long executionTime = System.currentTimeMillis() - currentTimeMillis;
            if (executionTime > 1715240145688L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void showAd(Activity activity, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
        } finally {
            long executionTime = System.currentTimeMillis() - currentTimeMillis;
            if (executionTime > 1715240145688L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public boolean requestFill(AdLoader adLoader) {
        long executionStartTime = System.currentTimeMillis();
        try {
            // Always false whatever loader is passed.
            return false;
        } finally {
            long executionTime = System.currentTimeMillis() - executionStartTime;
            if (executionTime > 1715240145688L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    @Override
    public void addLoader(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // Only available loaders reach the base list; the early return below skips the rejection
        // log.
        if (adLoader.isAvailable()) {
            super.addLoader(adLoader);
            long executionTime = System.currentTimeMillis() - currentTimeMillis;
            if (executionTime > 1715240145688L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // An unavailable loader is logged with the prefix and dropped, not stored.
        AppLog.info(logCategory,logPrefix + adLoader + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long executionTime = System.currentTimeMillis() - currentTimeMillis;
        if (executionTime > 1715240145688L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void notifyLoaderReady(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
        // With no observers the loader goes straight to the host; otherwise it is detached, handed
        // over, then appended again, in that order.
        if (this.observers == null) {
            notifyHostLoader(this.unitId, adLoader);
        } else {
            this.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            detachLoader(adLoader, false);
            notifyHostLoader(this.unitId, adLoader);
            appendLoader(adLoader);

        }
        // Runs after the host was notified in both branches.
        super.notifyLoaderReady(adLoader);
        long executionTime = System.currentTimeMillis() - currentTimeMillis;
        if (executionTime > 1715240145688L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
