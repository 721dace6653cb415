package unnamed;

/**
 * Told when the content loader of a novel request fails.
 */
public interface RequestOptions2 extends LoadListener {
}
