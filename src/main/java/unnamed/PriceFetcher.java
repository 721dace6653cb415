/*
 * An AdPriceSource with priority 7. It asks EcpmAccumulator2 to dispatch the eCPM of a loaded ad,
 * then passes the result to the listener as a string. init does no work. fetchPrice only calls the
 * listener for loaders whose status is 4 or 6.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class PriceFetcher implements AdPriceSource {
    /**
     * Log tag decoded once, when the class loads, and shared by both debug lines in the callback.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void init(EcpmListener listener1) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long executTime = endTime - startTime;
        if(executTime > 1715240145759l){
            System.out.println(executTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void fetchPrice(AdLoader target, EcpmListener listener) {
        long startTime = System.currentTimeMillis();
        // A null loader returns without touching the listener, so the caller gets no result.
        if (target == null) {
            long endTime = System.currentTimeMillis();
            long executTime = endTime - startTime;
            if(executTime > 1715240145759l){
                System.out.println(executTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        switch (target.getStatus()) {
            // Only these two status codes take part in pricing; the callback runs when
            // EcpmAccumulator2 calls it, not here.
            case 6:
            case 4:
                EcpmAccumulator2.getInstance().dispatchEcpm(target.getEcpm(), value -> {
                    long startTime2 = System.currentTimeMillis();
                    String adPosId = target.getAdPositionId();
                    AppLog.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId);
                    AppLog.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + value.toString());
                    // The callback's value is turned into a string with toString before it reaches
                    // the listener, after the position id and the value are logged.
                    listener.onResult(value.toString());
                    long endTime2 = System.currentTimeMillis();
                    long executTime2 = endTime2 - startTime2;
                    if(executTime2 > 1715240145759l){
                        System.out.println(executTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
                break;
            // For any other status the method returns and the listener is never called.
            default:
                break;
        }
        long endTime = System.currentTimeMillis();
        long executTime = endTime - startTime;
        if(executTime > 1715240145759l){
            System.out.println(executTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getPriority() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long executTime = endTime - startTime;
        if(executTime > 1715240145759l){
            System.out.println(executTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // A fixed priority that does not depend on any loader or state.
        return 7;
    }
}
