package unnamed;

/**
 * The callback a {@link ContentTab} reports its content events to.
 */
public interface ContentEvent {
}
