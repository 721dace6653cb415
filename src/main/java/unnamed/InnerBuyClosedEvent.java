package unnamed;

/**
 * Posted when the purchase page has closed.
 */
public class InnerBuyClosedEvent {
}
