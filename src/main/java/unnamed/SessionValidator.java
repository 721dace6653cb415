/*
 * Checks a single setting on an AdStrategyConfig2 supplied at construction: whether its ad request
 * frequency config has highPriceUnshowRecycleStatus equal to 1.
 */
package unnamed;

public class SessionValidator {

    private final AdStrategyConfig2 holder;

    public SessionValidator(AdStrategyConfig2 holder) {
        this.holder = holder;
    }

    public boolean hasValidSession() {
        long startTime = System.currentTimeMillis();
        // Short-circuit order avoids a NullPointerException: a null holder or a null
        // adReqFreqConfig gives false, and a status of 0 or 2 also gives false.
        boolean result = this.getHolder() != null && this.getHolder().adReqFreqConfig != null && this.getHolder().adReqFreqConfig.highPriceUnshowRecycleStatus == 1;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145759L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public AdStrategyConfig2 getHolder() {
        long startTime = System.currentTimeMillis();
        AdStrategyConfig2 result = holder;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145759L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
}
