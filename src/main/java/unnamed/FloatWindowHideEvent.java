package unnamed;

/**
 * Asks the play screen to hide the floating balance window.
 */
public class FloatWindowHideEvent {
}
