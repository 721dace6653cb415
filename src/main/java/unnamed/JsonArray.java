package unnamed;

import androidx.annotation.RequiresApi;

import com.syvetor.basis.utils.orderjson.JSONStringer;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

/**
 * 类JsonArray.java的实现描述：处理json数组
 * <p>
 * 功能实现描述：设置根据各类传入参数设置数据
 */
public class JsonArray {
    private final List<Object> values;

    /**
     * Creates a {@code JsonArray} with no values.
     */
    public JsonArray() {
        values = new ArrayList<Object>();
    }

    /**
     * Creates a new {@code JsonArray} with values from the given collection.
     */
    @RequiresApi(api = 19)
    public JsonArray(Collection copyFrom) {
        this();
        if (copyFrom != null) {
            for (Object o : copyFrom) {
                addObject(JsonBundle.wrap(o));
            }
        }
    }

    /**
     * Creates a new JsonArray with values from the given JSON string.
     *
     * @param json the JSON string.
     * @throws JSONException if the JSON string is not a JSON Array.
     */
    public JsonArray(String json) throws JSONException {
        this(new JSONTokener(json));
    }

    /**
     * Creates a new JsonArray with values read from the given tokener.
     *
     * @param readFrom the tokener supplying the JSON value.
     * @throws JSONException if the value read is not a JSON Array.
     */
    public JsonArray(JSONTokener readFrom) throws JSONException {
        Object object = readFrom.nextValue();
        if (object instanceof JSONArray) {
            JSONArray array = (JSONArray) object;
            values = new ArrayList<Object>(array.length());
            for (int i = 0; i < array.length(); i++) {
                values.add(array.opt(i));
            }
        } else {
            throw JsonValues.typeMismatch(object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Creates a new JsonArray with values from the given array.
     *
     * @param array a primitive array (e.g. int[]) or an array of objects.
     */
    @RequiresApi(api = 19)
    public JsonArray(Object array) throws JSONException {
        if (!array.getClass().isArray()) {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + array.getClass());
        }
        int length = Array.getLength(array);
        values = new ArrayList<Object>(length);
        for (int i = 0; i < length; ++i) {
            addObject(JsonBundle.wrap(Array.get(array, i)));
        }
    }

    /**
     * Returns the number of values in this array.
     */
    public int length() {
        return values.size();
    }

    /**
     * Appends {@code value} to the end of this array.
     *
     * @param value the boolean
     * @return a reference to this object.
     */
    public JsonArray addBoolean(boolean value) {
        values.add(value);
        return this;
    }

    /**
     * Appends {@code value} to the end of this array.
     *
     * @param value the double
     * @return a reference to this object.
     * @throws JSONException if the value is infinite or NaN
     */
    public JsonArray addDouble(double value) throws JSONException {
        values.add(JsonValues.checkFinite(value));
        return this;
    }

    /**
     * Appends {@code value} to the end of this array.
     *
     * @param value the int
     * @return a reference to this object.
     */
    public JsonArray addInt(int value) {
        values.add(value);
        return this;
    }

    /**
     * Appends {@code value} to the end of this array.
     *
     * @param value the long
     * @return a reference to this object.
     */
    public JsonArray addLong(long value) {
        values.add(value);
        return this;
    }

    /**
     * Adds the given value to the end of this array. If the value is a
     * {@link Number}, it will be validated to be finite.
     *
     * @param value the object
     */
    public void addValue(Object value) throws JSONException {
        if (value instanceof Number) {
            JsonValues.checkFinite(((Number) value).doubleValue());
        }
        addObject(value);
    }

    /**
     * Appends {@code value} to the end of this array.
     *
     * @param value the object
     * @return a reference to this object.
     */
    public JsonArray addObject(Object value) {
        values.add(value);
        return this;
    }

    /**
     * Sets the value at {@code index} to {@code value}, null padding this array to the
     * required length if necessary. If a value already exists at {@code index}, it
     * will be replaced.
     *
     * @return this array.
     */
    public JsonArray setBoolean(int index, boolean value) throws JSONException {
        return set(index, value);
    }

    /**
     * Sets the value at {@code index} to {@code value}, null padding this array to the
     * required length if necessary. If a value already exists at {@code index}, it
     * will be replaced.
     *
     * @return this array.
     */
    public JsonArray setDouble(int index, double value) throws JSONException {
        return set(index, value);
    }

    /**
     * Sets the value at {@code index} to {@code value}, null padding this array to the
     * required length if necessary. If a value already exists at {@code index}, it
     * will be replaced.
     *
     * @return this array.
     */
    public JsonArray setInt(int index, int value) throws JSONException {
        return set(index, value);
    }

    /**
     * Sets the value at {@code index} to {@code value}, null padding this array to the
     * required length if necessary. If a value already exists at {@code index}, it
     * will be replaced.
     *
     * @return this array.
     */
    public JsonArray setLong(int index, long value) throws JSONException {
        return set(index, value);
    }

    /**
     * Sets the value at {@code index} to {@code value}, null padding this array to the
     * required length if necessary. If a value already exists at {@code index}, it
     * will be replaced.
     *
     * @param value a {@link JsonBundle}, {@link JsonArray}, {@link String},
     *              {@link Boolean}, {@link Integer}, {@link Long}, {@link Double},
     *              {@link JsonBundle#NULL}, or {@code null}. Numbers are checked to be finite.
     * @return this array.
     */
    public JsonArray set(int index, Object value) throws JSONException {
        if (value instanceof Number) {
            JsonValues.checkFinite(((Number) value).doubleValue());
        }
        while (values.size() <= index) {
            values.add(null);
        }
        values.set(index, value);
        return this;
    }

    /**
     * Removes and returns the value at {@code index}, or null if the array has no value
     * at {@code index}.
     */
    public Object remove(int index) {
        if (index < 0 || index >= values.size()) {
            return null;
        }
        return values.remove(index);
    }

    /**
     * Returns true if this array has no value at {@code index}, or if its value
     * is the {@link JsonBundle#NULL} sentinel.
     */
    public boolean isNull(int index) {
        Object value = opt(index);
        return value == null || value == JsonBundle.NULL;
    }

    /**
     * Returns the value at {@code index} as a string.
     *
     * @throws JSONException if this array has no value at {@code index}, or if
     *                       that value cannot be read as a string.
     */
    public String getString(int index) throws JSONException {
        Object object = get(index);
        String result = JsonValues.asString(object);
        if (result != null) {
            return result;
        }
        throw JsonValues.typeMismatchWithKey(index, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the value at {@code index} as a double.
     *
     * @throws JSONException if this array has no value at {@code index}, or if
     *                       that value cannot be read as a double.
     */
    public double getDouble(int index) throws JSONException {
        Object object = get(index);
        Double result = JsonValues.asDouble(object);
        if (result != null) {
            return result;
        }
        throw JsonValues.typeMismatchWithKey(index, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the value at {@code index} as an int.
     *
     * @throws JSONException if this array has no value at {@code index}, or if
     *                       that value cannot be read as an int.
     */
    public int getInt(int index) throws JSONException {
        Object object = get(index);
        Integer result = JsonValues.asInteger(object);
        if (result != null) {
            return result;
        }
        throw JsonValues.typeMismatchWithKey(index, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the value at {@code index} as a boolean.
     *
     * @throws JSONException if this array has no value at {@code index}, or if
     *                       that value cannot be read as a boolean.
     */
    public boolean getBoolean(int index) throws JSONException {
        Object object = get(index);
        Boolean result = JsonValues.asBoolean(object);
        if (result != null) {
            return result;
        }
        throw JsonValues.typeMismatchWithKey(index, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the value at {@code index} as a long.
     *
     * @throws JSONException if this array has no value at {@code index}, or if
     *                       that value cannot be read as a long.
     */
    public long getLong(int index) throws JSONException {
        Object object = get(index);
        Long result = JsonValues.asLong(object);
        if (result != null) {
            return result;
        }
        throw JsonValues.typeMismatchWithKey(index, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the value at {@code index}.
     *
     * @throws JSONException if this array has no value at {@code index}, or if
     *                       that value is not a {@link JsonBundle}.
     */
    public JsonBundle getJsonObject(int index) throws JSONException {
        Object object = get(index);
        if (object instanceof JsonBundle) {
            return (JsonBundle) object;
        }
        throw JsonValues.typeMismatchWithKey(index, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the value at {@code index}.
     *
     * @throws JSONException if this array has no value at {@code index}, or if
     *                       that value is not a {@link JsonArray}.
     */
    public JsonArray getJsonArray(int index) throws JSONException {
        Object object = get(index);
        if (object instanceof JsonArray) {
            return (JsonArray) object;
        }
        throw JsonValues.typeMismatchWithKey(index, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the value at {@code index}.
     *
     * @throws JSONException if {@code index} is out of range, or if the value
     *                       stored there is null.
     */
    public Object get(int index) throws JSONException {
        try {
            Object value = values.get(index);
            if (value == null) {
                throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        } catch (IndexOutOfBoundsException e) {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}) + values.size() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the value at {@code index}, or null if the array has no value
     * at {@code index}.
     */
    public Object opt(int index) {
        if (index < 0 || index >= values.size()) {
            return null;
        }
        return values.get(index);
    }

    /**
     * Returns the value at {@code index} as a string, or {@code fallback} if
     * there is none or it cannot be read as a string.
     */
    public String optString(int index, String fallback) {
        String result = JsonValues.asString(opt(index));
        return result != null ? result : fallback;
    }

    /**
     * Returns the value at {@code index}, or an empty string if the value at
     * {@code index} does not exist or is not a string.
     */
    public String optString(int index) {
        return optString(index, "");
    }

    /**
     * Returns the value at {@code index} as a double, or {@code fallback} if
     * there is none or it cannot be read as a double.
     */
    public double optDouble(int index, double fallback) {
        Double result = JsonValues.asDouble(opt(index));
        return result != null ? result : fallback;
    }

    /**
     * Returns the value at {@code index}, or Double.NaN if the array has no value
     * at {@code index}, or if that value is non-numeric.
     */
    public double optDouble(int index) {
        return optDouble(index, Double.NaN);
    }

    /**
     * Returns the value at {@code index} as a long, or {@code fallback} if
     * there is none or it cannot be read as a long.
     */
    public long optLong(int index, long fallback) {
        Long result = JsonValues.asLong(opt(index));
        return result != null ? result : fallback;
    }

    /**
     * Returns the value at {@code index} as a long, or 0 if there is none or
     * it cannot be read as a long.
     */
    public long optLong(int index) {
        return optLong(index, 0L);
    }

    /**
     * Returns the value at {@code index} as an int, or {@code fallback} if
     * there is none or it cannot be read as an int.
     */
    public int optInt(int index, int fallback) {
        Integer result = JsonValues.asInteger(opt(index));
        return result != null ? result : fallback;
    }

    /**
     * Returns the value at {@code index}, or 0 if the array has no value at
     * {@code index}, or if the value at {@code index} is not a number.
     */
    public int optInt(int index) {
        return optInt(index, 0);
    }

    /**
     * Returns the value at {@code index} as a boolean, or {@code fallback} if
     * there is none or it cannot be read as a boolean.
     */
    public boolean optBoolean(int index, boolean fallback) {
        Boolean result = JsonValues.asBoolean(opt(index));
        return result != null ? result : fallback;
    }

    /**
     * Returns the value at {@code index}, or false if the array has no value at
     * {@code index}, or if the value at {@code index} is not a boolean.
     */
    public boolean optBoolean(int index) {
        return optBoolean(index, false);
    }

    /**
     * Returns the value at {@code index} if it is a {@link JsonBundle}, otherwise null.
     */
    public JsonBundle optJsonObject(int index) {
        Object object = opt(index);
        return object instanceof JsonBundle ? (JsonBundle) object : null;
    }

    /**
     * Returns the value at {@code index} if it is a {@link JsonArray}, otherwise null.
     */
    public JsonArray optJsonArray(int index) {
        Object object = opt(index);
        return object instanceof JsonArray ? (JsonArray) object : null;
    }

    /**
     * Returns a new object whose values are the values in this array, and whose
     * names are the values in {@code names}. Names are matched with values
     * by index, up to the length of the shorter array. Returns null if either
     * array is empty.
     */
    public JsonBundle toJsonObject(JsonArray names) throws JSONException {
        JsonBundle result = new JsonBundle();
        int length = Math.min(names.length(), values.size());
        if (length == 0) {
            return null;
        }
        for (int i = 0; i < length; i++) {
            String name = JsonValues.asString(names.opt(i));
            result.put(name, opt(i));
        }
        return result;
    }

    /**
     * Returns the JSON-encoded values of this array joined by {@code separator}.
     */
    public String join(String separator) throws JSONException {
        JSONStringer stringer = new JSONStringer();
        stringer.open(JSONStringer.Scope.NULL, "");

        int length = values.size();
        for (int i = 0; i < length; i++) {
            if (i > 0) {
                stringer.out.append(separator);
            }
            stringer.value(values.get(i));
        }

        stringer.close(JSONStringer.Scope.NULL, JSONStringer.Scope.NULL, "");
        return stringer.out.toString();
    }

    /**
     * Encodes this array as a compact JSON string, such as: {@code
     * [94043, 90210]}. Returns null if encoding fails.
     */
    @Override
    public String toString() {
        try {
            JSONStringer stringer = new JSONStringer();
            writeTo(stringer);
            return stringer.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Encodes this array as a human readable JSON string for debugging, such
     * as: <pre>
     * [
     *     94043,
     *     90210
     * ]</pre>
     *
     * @param indentSpaces the number of spaces to indent for each level of
     *                     nesting.
     */
    public String toString2(int indentSpaces) throws JSONException {
        JSONStringer stringer = new JSONStringer(indentSpaces);
        writeTo(stringer);
        return stringer.toString();
    }

    public void writeTo(JSONStringer stringer) throws JSONException {
        stringer.array();
        for (Object value : values) {
            stringer.value(value);
        }
        stringer.endArray();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof JsonArray && ((JsonArray) o).values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }


}
