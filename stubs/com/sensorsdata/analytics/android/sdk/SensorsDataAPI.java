// Stand-in for the sensors analytics SDK's SensorsDataAPI: records what it is given (options, the
// identified id, super and profile properties, the tracked events) and sends nothing.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public class SensorsDataAPI {
    /** At most this many tracked events are kept, the oldest dropped first. */
    public static final int MAX_KEPT_EVENTS = 200;

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private SAConfigOptions configOptions;
    private boolean dataCollectEnabled = true;
    private String distinctId;
    private final JSONObject superProperties = new JSONObject();
    private final JSONObject profileProperties = new JSONObject();
    private final List<TrackedEvent> trackedEvents = new ArrayList<>();
    private final Set<WebView> shownUpWebViews = Collections.newSetFromMap(new WeakHashMap<WebView, Boolean>());

    /** One tracked event: its name and a copy of its properties. */
    public static final class TrackedEvent {
        public final String eventName;
        public final JSONObject properties;

        TrackedEvent(String eventName, JSONObject properties) {
            this.eventName = eventName;
            this.properties = properties;
        }
    }

    private SensorsDataAPI() {
    }

    /**
     * Gives the one instance even before startWithConfigOptions, where the SDK hands out an empty
     * implementation until it is started.
     */
    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
        synchronized (INSTANCE) {
            INSTANCE.configOptions = options;
            INSTANCE.dataCollectEnabled = options == null || !options.isDataCollectDisabled();
        }
    }

    public synchronized void enableDataCollect() {
        dataCollectEnabled = true;
    }

    public synchronized void identify(String id) {
        distinctId = id;
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        putAll(superProperties, properties);
    }

    public synchronized void profileSet(JSONObject properties) {
        putAll(profileProperties, properties);
    }

    public synchronized void profileSetOnce(JSONObject properties) {
        if (properties == null) {
            return;
        }
        Iterator<String> keys = properties.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!profileProperties.has(key)) {
                try {
                    profileProperties.put(key, properties.opt(key));
                } catch (JSONException ignored) {
                    // a null key cannot come from keys()
                }
            }
        }
    }

    /**
     * Keeps any event name and property keys without the checks the SDK makes on them.
     */
    public synchronized void track(String eventName, JSONObject properties) {
        JSONObject copy = new JSONObject();
        putAll(copy, properties);
        trackedEvents.add(new TrackedEvent(eventName, copy));
        while (trackedEvents.size() > MAX_KEPT_EVENTS) {
            trackedEvents.remove(0);
        }
    }

    /**
     * Records the event on every call, with no properties, where the SDK sends its installation
     * event only on the first call.
     */
    public void trackInstallation(String eventName) {
        track(eventName, null);
    }

    /**
     * Only remembers the WebView, weakly, and ignores both flags; unlike the SDK, it adds no
     * JavaScript bridge to the page.
     */
    public synchronized void showUpWebView(WebView webView, boolean isSupportJellyBean, boolean enableVerify) {
        if (webView != null) {
            shownUpWebViews.add(webView);
        }
    }

    public synchronized boolean isWebViewShownUp(WebView webView) {
        return shownUpWebViews.contains(webView);
    }

    public synchronized SAConfigOptions getConfigOptions() {
        return configOptions;
    }

    public synchronized boolean isDataCollectEnabled() {
        return dataCollectEnabled;
    }

    public synchronized String getDistinctId() {
        return distinctId;
    }

    public synchronized JSONObject getSuperProperties() {
        return copyOf(superProperties);
    }

    public synchronized JSONObject getProfileProperties() {
        return copyOf(profileProperties);
    }

    public synchronized List<TrackedEvent> getTrackedEvents() {
        return new ArrayList<>(trackedEvents);
    }

    private static JSONObject copyOf(JSONObject source) {
        JSONObject copy = new JSONObject();
        putAll(copy, source);
        return copy;
    }

    private static void putAll(JSONObject target, JSONObject source) {
        if (source == null) {
            return;
        }
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                target.put(key, source.opt(key));
            } catch (JSONException ignored) {
                // a null key cannot come from keys()
            }
        }
    }
}
