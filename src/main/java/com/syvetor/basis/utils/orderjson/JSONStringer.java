/*
 * Builds JSON text into the public out builder while a stack of Scope values tracks the open
 * levels. open and close push and pop levels. beforeValue writes the comma and newline that each
 * new element needs. value formats one element, handing a JsonArray to its own writeTo so that
 * nesting passes through open and close again. Callers must open a level before writing values and
 * close every level before reading the text with toString.
 */
package com.syvetor.basis.utils.orderjson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonArray;

/**
 * Writes JSON text value by value, keeping the order in which values are given (for the ordered
 * {@link JsonArray}). Compact, or indented by the given number of spaces a level.
 */
public class JSONStringer {

    /** The text written so far. */
    public final StringBuilder out = new StringBuilder();

    /** What is open at each level of nesting. */
    public enum Scope {
        EMPTY_ARRAY,
        NONEMPTY_ARRAY,
        /** A level whose values the caller separates itself. */
        NULL,
    }

    /**
     * The top of the stack is the innermost open level; an empty stack means nothing is open,
     * either before the root or after it closed.
     */
    private final List<Scope> stack = new ArrayList<>();
    /**
     * Null means compact output with no newlines; zero spaces still breaks lines but indents
     * nothing.
     */
    private final String indent;

    public JSONStringer() {
        indent = null;
    }

    public JSONStringer(int indentSpaces) {
        StringBuilder spaces = new StringBuilder();
        // A negative count gives no spaces, the same as zero.
        for (int i = 0; i < indentSpaces; i++) {
            spaces.append(' ');
        }
        indent = spaces.toString();
    }

    /** Begins an array. */
    public JSONStringer array() throws JSONException {
        return open(Scope.EMPTY_ARRAY, "[");
    }

    /** Ends the array begun last. */
    public JSONStringer endArray() throws JSONException {
        return close(Scope.EMPTY_ARRAY, Scope.NONEMPTY_ARRAY, "]");
    }

    /** Opens a level of nesting. */
    public JSONStringer open(Scope empty, String openBracket) throws JSONException {
        // Text already written with no level open means a root was finished, so a second root is
        // refused.
        if (stack.isEmpty() && out.length() > 0) {
            throw new JSONException("Nesting problem: multiple top-level roots");
        }
        // Runs before the push so that the comma or newline belongs to the enclosing level.
        beforeValue();
        stack.add(empty);
        out.append(openBracket);
        return this;
    }

    /** Closes the level opened last, which must be in scope {@code empty} or {@code nonempty}. */
    public JSONStringer close(Scope empty, Scope nonempty, String closeBracket) throws JSONException {
        Scope context = peek();
        // Accepting both scopes lets the level close whether or not anything was written in it.
        if (context != nonempty && context != empty) {
            throw new JSONException("Nesting problem");
        }
        // Popping before newline puts the bracket one level shallower than the elements, e.g. with
        // indent 2, [1] prints as "[\n  1\n]".
        stack.remove(stack.size() - 1);
        // An empty level gets no newline, so an empty array prints as [].
        if (context == nonempty) {
            newline();
        }
        out.append(closeBracket);
        return this;
    }

    /** Writes a value into the level open now. */
    public JSONStringer value(Object value) throws JSONException {
        // Values need an open level, so the root must be opened with array or open.
        if (stack.isEmpty()) {
            throw new JSONException("Nesting problem");
        }
        // beforeValue is skipped here because the JsonArray's own open call writes the separator.
        if (value instanceof JsonArray) {
            ((JsonArray) value).writeTo(this);
            return this;
        }
        beforeValue();
        // A Java null appends the text null, and JSONObject and JSONArray append their compact
        // JSON text.
        if (value == null || value instanceof Boolean || value == JSONObject.NULL
                || value instanceof JSONObject || value instanceof JSONArray) {
            out.append(value);
        } else if (value instanceof Number) {
            // numberToString throws JSONException for NaN or infinite values and writes whole
            // doubles without a fraction, e.g. 2.0 becomes 2.
            out.append(JSONObject.numberToString((Number) value));
        } else {
            // Anything else, such as a String or a Character, becomes a quoted, escaped string.
            string(value.toString());
        }
        return this;
    }

    private Scope peek() throws JSONException {
        if (stack.isEmpty()) {
            throw new JSONException("Nesting problem");
        }
        return stack.get(stack.size() - 1);
    }

    /**
     * Writes what must come before an element in the current level: nothing at the top level, only
     * a newline before the first element, and a comma and a newline before later ones. The first
     * element also switches the level to NONEMPTY_ARRAY, which is how close knows to add a
     * newline.
     */
    private void beforeValue() throws JSONException {
        if (stack.isEmpty()) {
            return;
        }
        Scope context = peek();
        if (context == Scope.EMPTY_ARRAY) {
            stack.set(stack.size() - 1, Scope.NONEMPTY_ARRAY);
            newline();
        } else if (context == Scope.NONEMPTY_ARRAY) {
            out.append(',');
            newline();
        } else if (context != Scope.NULL) {
            throw new JSONException("Nesting problem");
        }
    }

    /**
     * Indents by the current depth, so callers must adjust the stack first.
     */
    private void newline() {
        if (indent == null) {
            return;
        }
        out.append('\n');
        for (int i = 0; i < stack.size(); i++) {
            out.append(indent);
        }
    }

    /**
     * Quote, backslash and slash get a backslash, and the common control characters get their
     * short escapes, e.g. a tab becomes \t.
     */
    private void string(String value) {
        out.append('"');
        for (int i = 0, length = value.length(); i < length; i++) {
            char c = value.charAt(i);
            switch (c) {
                case '"':
                case '\\':
                case '/':
                    out.append('\\').append(c);
                    break;
                case '\t':
                    out.append("\\t");
                    break;
                case '\b':
                    out.append("\\b");
                    break;
                case '\n':
                    out.append("\\n");
                    break;
                case '\r':
                    out.append("\\r");
                    break;
                case '\f':
                    out.append("\\f");
                    break;
                default:
                    if (c <= 0x1F || c == '\u2028' || c == '\u2029') {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
                    break;
            }
        }
        out.append('"');
    }

    /** The text written, or null if nothing was. */
    @Override
    public String toString() {
        // An empty builder gives null instead of an empty string, so callers must handle null.
        return out.length() == 0 ? null : out.toString();
    }
}
