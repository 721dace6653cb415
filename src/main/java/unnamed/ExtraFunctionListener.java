package unnamed;

/**
 * Extra functions that a scene view may hand to its host.
 */
public interface ExtraFunctionListener {
}
