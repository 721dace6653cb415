/*
 * Adds a static route to the application and three reporting defaults that only forward. dispatch
 * goes to reportEvent, and reportEvent and track forward to each other, so the real sending lives
 * in whichever one an implementation overrides.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import org.json.JSONObject;

/**
 * The statistics reporter that {@link ServiceHolder} hands out. Implementations report an event under
 * {@link #reportEvent} or {@link #track}; {@link #dispatch} sends through it.
 */
public interface ContextHolder {

    /**
     * Static on the interface, so callers use ContextHolder.getApplication() without an instance;
     * it returns what AppManager holds.
     */
    static Application getApplication() {
        return AppManager.getApplication();
    }

    /**
     * reportEvent and track delegate to each other, so an implementation has to override at least
     * one of them for any of the three calls to finish.
     */
    default void reportEvent(Context context, String key, JSONObject data) {
        track(context, key, data);
    }

    default void track(Context context, String key, JSONObject data) {
        reportEvent(context, key, data);
    }

    default void dispatch(Context context, String key, JSONObject data) {
        reportEvent(context, key, data);
    }
}
