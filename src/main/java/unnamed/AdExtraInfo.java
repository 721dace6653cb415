package unnamed;

/**
 * Holder of the request's extra information, kept by {@link AdRequest5}.
 */
public class AdExtraInfo {
}
