package unnamed;

/**
 * The options of a page's title bar; the pages here have none and answer null.
 */
public class TitleBarOptions {
}
