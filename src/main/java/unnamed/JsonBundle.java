/*
 * putBundle adds through JSONObject.put and returns this bundle, so several nested bundles can be
 * put in one chained expression.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object that keeps its names in the order they were put (the object form beside {@link JsonArray}).
 */
public class JsonBundle extends JSONObject {

    public JsonBundle() {
        super();
    }

    /**
     * Puts another bundle under {@code name}, replacing any value there.
     */
    public JsonBundle putBundle(String name, JsonBundle value) throws JSONException {
        put(name, value);
        return this;
    }
}
