package unnamed;

/**
 * Tells the play screen that the balance changed.
 */
public class BalanceUpdateEvent {
}
