/*
 * Builds and sends analytics events. Callers get an EventBuilder, whose constructor first hands it
 * to ReportHelper.reportDeviceInfo, then add key/value params to its JSONObject and finish with
 * send or reportDirect. send goes through track and report to a lazily fetched EventReporter7
 * instance, while reportDirect dispatches straight to StatsReporter2. trackWithExt copies a JSON
 * object's entries into a new builder that already holds an ext entry. Both send paths log a
 * formatted copy first when LogUtils is enabled.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.SceneConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于处理埋点
 */
public final class EventTracker {

    private final static String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Fetched once on first report and reused for every later event.
     */
    private static EventReporter7 analyticsManager;


    /** {@link #createBuilder} under the name the content loaders call. */
    public static EventBuilder create(String eventName) {
        return createBuilder(eventName);
    }

    /**
     * Each call makes a new builder, so params from one event never leak into another.
     */
    public static EventBuilder createBuilder(String eventName) {
        long startTime = System.currentTimeMillis();
        try {
            return new EventBuilder(eventName);
        } finally {
            logElapsed(startTime);
        }
    }

    private static void report(final String eventName, final JSONObject values) {
        long startTime = System.currentTimeMillis();
        try {
            // Lazily obtain the reporter on first use
            if (analyticsManager == null) {
                synchronized (EventTracker.class) {
                    // The second null test inside the lock stops two threads that both saw null
                    // from each fetching the instance.
                    if (analyticsManager == null) {
                        analyticsManager = EventReporter7.getInstance();
                    }
                }
            }

            analyticsManager.reportWithData(eventName, values);
        } finally {
            logElapsed(startTime);
        }
    }

    public static void track(String eventName, JSONObject values) {
        long startTime = System.currentTimeMillis();
        try {
            report(eventName, values);
        } finally {
            logElapsed(startTime);
        }
    }

    public static void trackWithExt(String eventName, String ext, JSONObject values) {
        long startTime = System.currentTimeMillis();
        try {
            // ext goes in first under a fixed key. A key with the same name in values replaces it,
            // because JSONObject.put overwrites. A null ext adds nothing, since put skips null
            // values. For example, values {"a":1} ends up as the device info plus ext plus a=1.
            EventBuilder builder = createBuilder(eventName).put(StringDecoder.decode(new byte[]{}, new byte[]{}), ext);
            if (values != null) {
                java.util.Iterator<String> keys = values.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    builder.put(key, values.opt(key));
                }
            }
            builder.send();
        } finally {
            logElapsed(startTime);
        }
    }

    /**
     * Holds one event's name and params. Calling send twice reports the same params twice.
     */
    public static class EventBuilder {
        private final String eventName;

        private final JSONObject params;

        public EventBuilder(String eventName) {
            this.eventName = eventName;
            this.params = new JSONObject();

            ReportHelper.reportDeviceInfo(this);
        }

        /**
         * Empty keys and null values are dropped silently, and this is returned either way so
         * chains continue. A JSONException from put, such as one for a NaN double, is reported
         * rather than thrown.
         */
        public EventBuilder put(@NonNull String key, @Nullable Object value) {
            long startTime = System.currentTimeMillis();
            try {
                if (TextUtils.isEmpty(key) || value == null) {
                    return this;
                }

                try {
                    params.put(key, value);
                } catch (JSONException e) {
                    LogUtils.reportThrowable(e);
                }

                return this;
            } finally {
                logElapsed(startTime);
            }
        }

        /** {@link #withContent} under the name the content loaders call. */
        public EventBuilder setConfig(@Nullable ContentConfig contentConfig) {
            return withContent(contentConfig);
        }

        /**
         * A null config leaves params unchanged; otherwise ReportHelper is given this builder
         * along with the config.
         */
        public EventBuilder withContent(@Nullable ContentConfig contentConfig) {
            long startTime = System.currentTimeMillis();
            try {
                if (contentConfig == null) {
                    return this;
                }

                ReportHelper.reportContentConfig(this, contentConfig);

                return this;
            } finally {
                logElapsed(startTime);
            }
        }

        public EventBuilder withScene(@Nullable SceneConfig sceneConfig) {
            long startTime = System.currentTimeMillis();
            try {
                // Like withContent, a null scene adds nothing and the chain continues.
                if (sceneConfig == null) {
                    return this;
                }

                ReportHelper.reportSceneConfig(this, sceneConfig);

                return this;
            } finally {
                logElapsed(startTime);
            }
        }

        public void send() {
            long startTime = System.currentTimeMillis();
            try {
                // The debug text and its JSON formatting are built only when logging is on, so
                // this costs nothing otherwise.
                if (LogUtils.isEnabled()) {
                    String jsonString = StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName + StringDecoder.decode(new byte[]{}, new byte[]{}) + params.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    String message = JsonFormatter.formatJson(jsonString);
                    LogUtils.logDebugWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
                }
                // Sends through track and report, which makes sure the reporter exists before use.
                EventTracker.track(eventName, params);
            } finally {
                logElapsed(startTime);
            }
        }

        public void reportDirect() {
            long startTime = System.currentTimeMillis();
            try {
                if (LogUtils.isEnabled()) {
                    String jsonString = StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName + StringDecoder.decode(new byte[]{}, new byte[]{}) + params.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    String message = JsonFormatter.formatJson(jsonString);
                    LogUtils.logDebugWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
                }

                // Skips the track/report path and hands the params to StatsReporter2, obtained
                // with the application from AppManager.
                StatsReporter2.getInstance(AppManager.getApplication())
                        .dispatchEvent(eventName, params);
            } finally {
                logElapsed(startTime);
            }
        }
    }

    /**
     * Prints the elapsed time when it exceeds the threshold.
     */
    private static <T extends Throwable> T logElapsed(long startTime) throws T {
        long elapsed;
        elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240151013L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
