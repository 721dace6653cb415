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
    public final StringBuilder li1llI1ll = new StringBuilder();

    /** What is open at each level of nesting. */
    public enum Scope {
        EMPTY_ARRAY,
        NONEMPTY_ARRAY,
        /** A level whose values the caller separates itself. */
        NULL,
    }

    private final List<Scope> stack = new ArrayList<>();
    private final String indent;

    public JSONStringer() {
        indent = null;
    }

    public JSONStringer(int indentSpaces) {
        StringBuilder spaces = new StringBuilder();
        for (int i = 0; i < indentSpaces; i++) {
            spaces.append(' ');
        }
        indent = spaces.toString();
    }

    /** Begins an array. */
    public JSONStringer li1llI1ll() throws JSONException {
        return II1i(Scope.EMPTY_ARRAY, "[");
    }

    /** Ends the array begun last. */
    public JSONStringer i1l111II() throws JSONException {
        return l1I1(Scope.EMPTY_ARRAY, Scope.NONEMPTY_ARRAY, "]");
    }

    /** Opens a level of nesting. */
    public JSONStringer II1i(Scope empty, String openBracket) throws JSONException {
        if (stack.isEmpty() && li1llI1ll.length() > 0) {
            throw new JSONException("Nesting problem: multiple top-level roots");
        }
        beforeValue();
        stack.add(empty);
        li1llI1ll.append(openBracket);
        return this;
    }

    /** Closes the level opened last, which must be in scope {@code empty} or {@code nonempty}. */
    public JSONStringer l1I1(Scope empty, Scope nonempty, String closeBracket) throws JSONException {
        Scope context = peek();
        if (context != nonempty && context != empty) {
            throw new JSONException("Nesting problem");
        }
        stack.remove(stack.size() - 1);
        if (context == nonempty) {
            newline();
        }
        li1llI1ll.append(closeBracket);
        return this;
    }

    /** Writes a value into the level open now. */
    public JSONStringer lIi11llII(Object value) throws JSONException {
        if (stack.isEmpty()) {
            throw new JSONException("Nesting problem");
        }
        if (value instanceof JsonArray) {
            ((JsonArray) value).writeTo(this);
            return this;
        }
        beforeValue();
        if (value == null || value instanceof Boolean || value == JSONObject.NULL
                || value instanceof JSONObject || value instanceof JSONArray) {
            li1llI1ll.append(value);
        } else if (value instanceof Number) {
            li1llI1ll.append(JSONObject.numberToString((Number) value));
        } else {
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

    private void beforeValue() throws JSONException {
        if (stack.isEmpty()) {
            return;
        }
        Scope context = peek();
        if (context == Scope.EMPTY_ARRAY) {
            stack.set(stack.size() - 1, Scope.NONEMPTY_ARRAY);
            newline();
        } else if (context == Scope.NONEMPTY_ARRAY) {
            li1llI1ll.append(',');
            newline();
        } else if (context != Scope.NULL) {
            throw new JSONException("Nesting problem");
        }
    }

    private void newline() {
        if (indent == null) {
            return;
        }
        li1llI1ll.append('\n');
        for (int i = 0; i < stack.size(); i++) {
            li1llI1ll.append(indent);
        }
    }

    private void string(String value) {
        li1llI1ll.append('"');
        for (int i = 0, length = value.length(); i < length; i++) {
            char c = value.charAt(i);
            switch (c) {
                case '"':
                case '\\':
                case '/':
                    li1llI1ll.append('\\').append(c);
                    break;
                case '\t':
                    li1llI1ll.append("\\t");
                    break;
                case '\b':
                    li1llI1ll.append("\\b");
                    break;
                case '\n':
                    li1llI1ll.append("\\n");
                    break;
                case '\r':
                    li1llI1ll.append("\\r");
                    break;
                case '\f':
                    li1llI1ll.append("\\f");
                    break;
                default:
                    if (c <= 0x1F || c == '\u2028' || c == '\u2029') {
                        li1llI1ll.append(String.format("\\u%04x", (int) c));
                    } else {
                        li1llI1ll.append(c);
                    }
                    break;
            }
        }
        li1llI1ll.append('"');
    }

    /** The text written, or null if nothing was. */
    @Override
    public String toString() {
        return li1llI1ll.length() == 0 ? null : li1llI1ll.toString();
    }
}
