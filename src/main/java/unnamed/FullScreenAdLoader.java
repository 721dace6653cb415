package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class FullScreenAdLoader extends AdPositionLoader {
    
    public FullScreenAdLoader(RequestConfig config, PositionConfigBean positionConfig) {
        super(config, positionConfig);
        
        description = StringDecoder.decode(new byte[]{
        }, new byte[]{
        }) + adPositionId
                + StringDecoder.decode(new byte[]{
                }, new byte[]{
        }) + config.getDescription()
                + StringDecoder.decode(new byte[]{
                }, new byte[]{
        }) + adPositionType + StringDecoder.decode(new byte[]{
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
            AppLog.info(logTag, description + adLoader + StringDecoder.decode(new byte[]{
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

        AppLog.infoToFile(logTag, description + StringDecoder.decode(new byte[]{
        }, new byte[]{
}), logFile);
        if (activeLoader == null) {
            insertLoader(readyLoaders, adLoader);
        } else {
            loadLog.append(StringDecoder.decode(new byte[]{
            }, new byte[]{
    }));
            updateLoaderState(adLoader, false);
            insertLoader(readyLoaders, adLoader);
            dispatchLoader(adLoader);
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
