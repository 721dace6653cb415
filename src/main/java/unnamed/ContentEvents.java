package unnamed;

/**
 * An item of the news list: a content item or an ad slot.
 */
public interface ContentEvents {
}
