package unnamed;

import org.json.JSONException;

public class JsonValues {

    /**
     * Coerces the value to a Long, or returns null if that isn't possible.
     */
    public static Long asLong(Object val) {
        if (val instanceof Long) {
            return (Long) val;
        }
        if (val instanceof Number) {
            return ((Number) val).longValue();
        }
        if (val instanceof String) {
            try {
                return (long)Double.parseDouble((String) val);
            } catch (NumberFormatException ignored) {
            }
        }
        return null;
    }

    /**
     * Coerces the value to a Boolean, or returns null if that isn't possible.
     */
    public static Boolean asBoolean(Object val) {
        if (val instanceof Boolean) {
            return (Boolean) val;
        }
        if (val instanceof String) {
            String s = (String) val;
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(s)) {
                return true;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(s)) {
                return false;
            }
        }
        return null;
    }

    /**
     * Coerces the value to a String, or returns null if the value is null.
     */
    public static String asString(Object val) {
        if (val instanceof String) {
            return (String) val;
        }
        return val != null ? String.valueOf(val) : null;
    }


    /**
     * Coerces the value to an Integer, or returns null if that isn't possible.
     */
    public static Integer asInteger(Object val) {
        if (val instanceof Integer) {
            return (Integer) val;
        }
        if (val instanceof Number) {
            return ((Number) val).intValue();
        }
        if (val instanceof String) {
            try {
                return (int)Double.parseDouble((String) val);
            } catch (NumberFormatException ignored) {
            }
        }
        return null;
    }

    /**
     * Coerces the value to a Double, or returns null if that isn't possible.
     */
    public static Double asDouble(Object val) {
        if (val instanceof Double) {
            return (Double) val;
        }
        if (val instanceof Number) {
            return ((Number) val).doubleValue();
        }
        if (val instanceof String) {
            try {
                return Double.valueOf((String) val);
            } catch (NumberFormatException ignored) {
            }
        }
        return null;
    }

    /**
     * Always throws a JSONException describing that {@code jsonObject} isn't of
     * the expected type.
     */
    public static JSONException typeMismatch(Object jsonObject, String expectedType) throws JSONException {
        if (jsonObject == null) {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject + StringDecoder.decode(new byte[]{}, new byte[]{})
                + jsonObject.getClass().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + expectedType);
    }

    /**
     * Returns the input if it is a finite number, otherwise throws a
     * {@code JSONException}.
     */
    public static double checkFinite(double value) throws JSONException {
        if (Double.isInfinite(value) || Double.isNaN(value)) {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + value);
        }
        return value;
    }

    /**
     * Always throws a JSONException describing that the value of {@code key}
     * isn't of the expected type.
     */
    public static JSONException typeMismatchWithKey(Object key, Object jsonObject, String expectedType) throws JSONException {
        if (jsonObject == null) {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject + StringDecoder.decode(new byte[]{}, new byte[]{}) + key
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.getClass().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + expectedType);
    }
}
