package unnamed;

/**
 * An event the drama main screen subscribes to in {@link DramaEventBusIndex}.
 */
public class DramaStickyEvent {
}
