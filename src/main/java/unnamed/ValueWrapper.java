/*
 * Holds either a Text path or an AdInfo2 type, built through the ofPath or ofType factories
 * because the constructor is private. Equality compares types when both sides have one, then path
 * text when both have paths, and otherwise the raw references. toString formats whichever side is
 * present, preferring the type.
 */
package unnamed;

import java.util.Objects;

public class ValueWrapper {

    /**
     * Mutable holder; equals compares its text value rather than object identity.
     */
    public static class Text {
        public String text;
    }

    public Text pathRef;
    public AdInfo2 typeRef;
    public String label;

    private ValueWrapper() {
    }

    public static ValueWrapper ofPath(Text path) {
        ValueWrapper wrapper = new ValueWrapper();
        wrapper.pathRef = path;
        return wrapper;
    }

    public static ValueWrapper ofType(AdInfo2 type) {
        ValueWrapper wrapper = new ValueWrapper();
        wrapper.typeRef = type;
        return wrapper;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ValueWrapper that = (ValueWrapper) o;

        // Types are checked first, so two wrappers with equal types are equal even if their public
        // path fields differ.
        if (hasType() && that.hasType()) {
            return Objects.equals(typeRef, that.typeRef);
        } else if (hasPath() && that.hasPath()) {
            // Two distinct Text objects with the same text make the wrappers equal.
            return Objects.equals(pathRef.text, that.pathRef.text);
        }

        // Reached when the sides hold different kinds; for example, a type-only wrapper never
        // equals a path-only one.
        return Objects.equals(pathRef, that.pathRef) &&
                Objects.equals(typeRef, that.typeRef);
    }

    @Override
    public int hashCode() {
        return Objects.hash(pathRef, typeRef);
    }

    public boolean hasPath() {
        return pathRef != null;
    }

    public boolean hasType() {
        return typeRef != null;
    }

    @Override
    public String toString() {
        if (hasType()) {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + typeRef.getFirstValue() + StringDecoder.decode(new byte[]{}, new byte[]{}) + typeRef.getSecondValue() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (hasPath()) {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + pathRef.text + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + pathRef + StringDecoder.decode(new byte[]{}, new byte[]{}) + typeRef + "}";
    }

}
