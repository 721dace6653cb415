package unnamed;

/**
 * Asks the screens to show the floating balance window again and refresh the balance in it.
 */
public class FloatWindowShowEvent {
}
