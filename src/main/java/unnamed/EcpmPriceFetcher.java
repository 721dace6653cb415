/*
 * Supplies a price by handing an ad loader's eCPM to EcpmAccumulator2.dispatchEcpm, but only when
 * the loader's status is 5. In the callback, it logs the loader's code id and the value, then
 * passes the value's string form to the listener. init does nothing, and getPriority always
 * returns 6. A null loader, or any other status, leaves the listener uncalled.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * eCPM 价格获取类
 */
public class EcpmPriceFetcher implements AdPriceSource {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});


    @Override
    public void init(EcpmListener listener) {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() - start > 1715240145758L) {
            System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getPriority() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() - start > 1715240145758L) {
            System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 6;
    }

    @Override
    public void fetchPrice(AdLoader loader, EcpmListener listener) {

        long start = System.currentTimeMillis();

        if (loader == null) {
            if (System.currentTimeMillis() - start > 1715240145758L) {
                System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Only status 5 leads to a result. Every other status returns without calling the
        // listener.
        if (loader.getStatus() == 5) {
            // The code id is captured so the callback can log which loader the price belongs to.
            String loaderKey = loader.getCodeId();
            EcpmAccumulator2.getInstance().dispatchEcpm(loader.getEcpm(), ecpm ->
            {
                long start1 = System.currentTimeMillis();

                AppLog.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderKey);
                AppLog.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm.toString());
                // The listener gets ecpm.toString() each time dispatchEcpm runs the callback. A
                // null listener would throw a NullPointerException here.
                listener.onResult(ecpm.toString());

                if (System.currentTimeMillis() - start1 > 1715240145758L) {
                    System.out.println(System.currentTimeMillis() - start1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });

        }

        if (System.currentTimeMillis() - start > 1715240145758L) {
            System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
