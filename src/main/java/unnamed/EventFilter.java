/*
 * Implementations answer shouldSkip, and isFiltered only forwards to it, so overriding shouldSkip
 * covers both names; true means the event is dropped.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Decides whether a stats event is left out of the report ({@link FilterChain}).
 */
public interface EventFilter {

    boolean shouldSkip(String eventName, JSONObject params);

    /** The same decision, under the name the event reporter uses. */
    default boolean isFiltered(String eventName, JSONObject params) {
        return shouldSkip(eventName, params);
    }
}
