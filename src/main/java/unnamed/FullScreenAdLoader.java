/*
 * Full-screen ad position loader that declines direct loading and filling: canLoad and requestFill
 * return false, canLoadNext returns true, and showAd does no work. Its active part is bookkeeping
 * of child loaders. addLoader logs and drops unavailable loaders, and a ready loader is reported
 * to the host under unitId before the superclass is told. The log prefix combines adKey, the
 * request description and levelIndex, which are fields inherited from the superclass.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class FullScreenAdLoader extends AdPositionLoader {
    
    public FullScreenAdLoader(RequestConfig config, PositionConfigBean positionConfig) {
        super(config, positionConfig);
        
        // This must follow super(...), since adKey and levelIndex are superclass fields read while
        // building the prefix.
        logPrefix = StringDecoder.decode(new byte[]{
        }, new byte[]{
        }) + adKey
                + StringDecoder.decode(new byte[]{
                }, new byte[]{
        }) + config.getDescription()
                + StringDecoder.decode(new byte[]{
                }, new byte[]{
        }) + levelIndex + StringDecoder.decode(new byte[]{
        }, new byte[]{
        });
    }
    
    @Override
    public boolean canLoadNext() {
        long startTime;
        startTime = System.currentTimeMillis();

        long usingTime;
        usingTime = System.currentTimeMillis() - startTime;
        if (usingTime > 1715240145687L) {
            System.out.println(usingTime + StringDecoder.decode(new byte[]{
            }, new byte[]{
    }));
        }

        return true;
    }
    
    @Override
    public boolean canLoad() {
        long startTime;
        startTime = System.currentTimeMillis();

        long usingTime;
        usingTime = System.currentTimeMillis() - startTime;
        if (usingTime > 1715240145687L) {
            System.out.println(usingTime + StringDecoder.decode(new byte[]{
            }, new byte[]{
    }));
        }

        return false;
    }

    @Override
    public void showAd(Activity activity, int rewardAmount) {
        long startTime;
        startTime = System.currentTimeMillis();

        long usingTime;
        usingTime = System.currentTimeMillis() - startTime;
        if (usingTime > 1715240145687L) {
            System.out.println(usingTime + StringDecoder.decode(new byte[]{
            }, new byte[]{
    }));
        }
    }
    
    @Override
    public boolean requestFill(AdLoader adLoader) {
        long startTime;
        startTime = System.currentTimeMillis();

        long usingTime;
        usingTime = System.currentTimeMillis() - startTime;
        if (usingTime > 1715240145687L) {
            System.out.println(usingTime + StringDecoder.decode(new byte[]{
            }, new byte[]{
    }));
        }

        return false;
    }
    
    
    @Override
    public void addLoader(AdLoader adLoader) {
        long startTime;
        startTime = System.currentTimeMillis();

        // loaders that are not available are only logged and skipped
        if (!adLoader.isAvailable()) {
            AppLog.info(logCategory, logPrefix + adLoader + StringDecoder.decode(new byte[]{
            }, new byte[]{
    }));

            long usingTime;
            usingTime = System.currentTimeMillis() - startTime;
            if (usingTime > 1715240145687L) {
                System.out.println(usingTime + StringDecoder.decode(new byte[]{
                }, new byte[]{
            }));
            }

            return;
        }
        super.addLoader(adLoader);

        long usingTime;
        usingTime = System.currentTimeMillis() - startTime;
        if (usingTime > 1715240145687L) {
            System.out.println(usingTime + StringDecoder.decode(new byte[]{
            }, new byte[]{
    }));
        }
    }
    
    
    @Override
    public void notifyLoaderReady(AdLoader adLoader) {
        long startTime;
        startTime = System.currentTimeMillis();

        // The closed flag is passed to the file log along with the message.
        AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{
        }, new byte[]{
}), closed);
        // Without observers, the host is simply notified. With observers, a trace entry is added,
        // and the loader is detached, reported to the host and then appended again, in that order.
        // In both branches super.notifyLoaderReady runs last.
        if (observers == null) {
            notifyHostLoader(unitId, adLoader);
        } else {
            trace.append(StringDecoder.decode(new byte[]{
            }, new byte[]{
    }));
            detachLoader(adLoader, false);
            notifyHostLoader(unitId, adLoader);
            appendLoader(adLoader);
        }
        super.notifyLoaderReady(adLoader);

        long usingTime;
        usingTime = System.currentTimeMillis() - startTime;
        if (usingTime > 1715240145687L) {
            System.out.println(usingTime + StringDecoder.decode(new byte[]{
            }, new byte[]{
    }));
        }
    }
}
