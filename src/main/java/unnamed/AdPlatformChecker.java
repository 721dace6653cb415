/*
 * Decides whether an ad position item must be skipped because its ad platform is switched off in a
 * persisted store. isBlocked takes the platform name from the item and asks isPlatformBlocked.
 * When the answer is yes, it writes a block of warning lines that carry the platform and the ad
 * id. Each method also times itself and prints the elapsed milliseconds only when they exceed a
 * fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class AdPlatformChecker implements AdPlatformFilter {
    
    public static final String TAG = StringDecoder.decode(new byte[]{
    }, new byte[]{
});
    
    /**
     * Empty or null names count as not blocked. Otherwise the lookup key is the upper-cased name,
     * read with a default of true, so a platform that was never stored stays allowed. For example,
     * "abc" reads key "ABC", and only a stored false for that key makes the result true.
     */
    private boolean isPlatformBlocked(String str) {
        long startTime;
        startTime = System.currentTimeMillis();
    
        if (TextUtils.isEmpty(str)) {
            long usingTime;
            usingTime = System.currentTimeMillis() - startTime;
            // The threshold is a fixed literal, so the elapsed time is printed only when the
            // measured span is greater than it.
            if (usingTime > 1715240145702L) {
                System.out.println(usingTime + StringDecoder.decode(new byte[]{
                }, new byte[]{
        }));
            }

            return false;
        }
    
        // a platform is blocked when its stored switch is explicitly false
        boolean errcode = !StorageManager.getInstance().getStore(StringDecoder.decode(new byte[]{
        }, new byte[]{
})).getBoolean(str.toUpperCase(), true);

        long usingTime;
        usingTime = System.currentTimeMillis() - startTime;
        if (usingTime > 1715240145702L) {
            System.out.println(usingTime + StringDecoder.decode(new byte[]{
            }, new byte[]{
    }));
        }

        return errcode;
    }
    
    
    @Override
    public boolean isBlocked(PositionConfigBean.PositionConfigItem item) {
        long startTime;
        startTime = System.currentTimeMillis();
    
        // A null platform passes straight through and isPlatformBlocked treats it as not blocked;
        // the item itself must be non-null.
        String platform = item.getAdPlatform();
        boolean result = isPlatformBlocked(platform);
        // The five warnings are written only for blocked items; the third joins the platform and
        // the ad id so the skipped entry can be found in the log.
        if (result) {
            AppLog.warn(TAG, StringDecoder.decode(new byte[]{
            }, new byte[]{
    }));
            AppLog.warn(TAG, StringDecoder.decode(new byte[]{
            }, new byte[]{
    }));
            AppLog.warn(TAG, StringDecoder.decode(new byte[]{
            }, new byte[]{
    }) + platform + StringDecoder.decode(new byte[]{
            }, new byte[]{
    }) + item.getAdId());
            AppLog.warn(TAG, StringDecoder.decode(new byte[]{
            }, new byte[]{
    }));
            AppLog.warn(TAG, StringDecoder.decode(new byte[]{
            }, new byte[]{
    }));
        }

        long usingTime;
        usingTime = System.currentTimeMillis() - startTime;
        if (usingTime > 1715240145702L) {
            System.out.println(usingTime + StringDecoder.decode(new byte[]{
            }, new byte[]{
    }));
        }

        return result;
    }
}
