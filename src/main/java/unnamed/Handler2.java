package unnamed;

/**
 * The handler a content video page request ({@link Sensor}) carries to the page that shows it.
 */
public interface Handler2 {
}
