package unnamed;

/**
 * Holder of the request's context, kept by {@link AdRequest5}.
 */
public class AdContext {
}
