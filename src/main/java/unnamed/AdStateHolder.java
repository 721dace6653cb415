package unnamed;

/**
 * Holder of the request's state, kept by {@link AdRequest5}.
 */
public class AdStateHolder {
}
