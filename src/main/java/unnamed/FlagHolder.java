/*
 * Holds an on/off switch fixed at construction and reports it through isEnabled, which times the
 * read and prints past a fixed threshold.
 */
package unnamed;

public class FlagHolder {

    /**
     * 开关状态
     */
    private final boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 是否已启用
     *
     * @return true:已启用，false:已关闭
     */
    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        boolean result = enabled;
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1715240145550L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
