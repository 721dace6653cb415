package unnamed;

/**
 * Holder of the request's load errors, kept by {@link AdRequest5}.
 */
public class LoadErrorHelper {
}
