package unnamed;

/**
 * An event the main screen subscribes to in {@link EventSubscriberIndex}.
 */
public class SplashEventHandler {
}
