package unnamed;

/**
 * Holder of the request's tracking, kept by {@link AdRequest5}.
 */
public class AdTracker {
}
