/*
 * Immutable holder of a priority, a ratio and a timeout, set once in the constructor and read
 * through one getter each. Nothing is validated, so negative or out-of-range values are kept
 * exactly as passed.
 */
package unnamed;

public class AdStrategyConfig {
    /**
     * Final fields give safe publication: once construction finishes, any thread sees the set
     * values without locking, and an instance can be shared freely.
     */
    private final int priority;
    private final double ratio;
    private final long timeout;

    public AdStrategyConfig(int priority, double ratio, long timeout) {
        this.priority = priority;
        this.ratio = ratio;
        this.timeout = timeout;
    }

    public double getRatio() {
        final long startTime = System.currentTimeMillis();

        // Returns the ratio as stored, with no clamping or rounding.
        final double __result = ratio;
        final long __timeTaken = System.currentTimeMillis() - startTime;
        if (__timeTaken > 1715240145756L) {
            System.out.println(__timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __result;
    }

    public long getTimeout() {
        final long startTime = System.currentTimeMillis();

        // Returns the timeout unchanged; the constructor's argument fixes its units.
        final long __result = timeout;
        final long __timeTaken = System.currentTimeMillis() - startTime;
        if (__timeTaken > 1715240145756L) {
            System.out.println(__timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __result;
    }

    public int getPriority() {
        final long startTime = System.currentTimeMillis();

        // Returns the priority as given; no ordering rule is enforced here.
        final int __result = priority;
        final long __timeTaken = System.currentTimeMillis() - startTime;
        if (__timeTaken > 1715240145756L) {
            System.out.println(__timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __result;
    }
}
