package unnamed;

/**
 * Told how an Alipay payment ended (the same answers as {@link PayCallback3}).
 */
public interface PayCallback2 extends PayCallback3 {
}
