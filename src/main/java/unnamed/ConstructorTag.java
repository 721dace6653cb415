/*
 * Has only a private constructor and no members, so no instance can exist outside it and null is
 * the only value a caller can pass for this type.
 */
package unnamed;

/**
 * Marks the constructors that a class's builder calls (the callers hand {@code null}).
 */
public final class ConstructorTag {

    private ConstructorTag() {
    }
}
