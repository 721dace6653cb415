package unnamed;

/**
 * Base of the content reader's listeners ({@link ReaderListener}).
 */
public interface BaseListener {
}
