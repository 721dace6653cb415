package unnamed;

/**
 * The Alipay module's service: the same as {@link PaymentListener}.
 */
public interface PayAuthService extends PaymentListener {
}
