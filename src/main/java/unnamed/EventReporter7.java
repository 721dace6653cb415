/*
 * Collects analytics events and, depending on a privacy-agreement check, either holds them in an
 * in-memory queue or builds and sends them right away. One shared instance, reached through
 * getInstance, owns a device-attribute snapshot, a JSON config store and a stored date value. The
 * public report methods pass through sendEvent into handleEvent, which uses a mode string to
 * choose between saving an enriched payload through EventTransport and posting a plain copy with
 * callbacks. flushPending rebuilds the device snapshot and then replays queued events in insertion
 * order. Every access to the JSON store locks on the store object, and the queue locks on the list
 * itself.
 */
package unnamed;

import com.android.volley.Response;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter7 {
    /**
     * Tag passed to AppLog when reading the package version fails in buildDeviceInfo.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Holds the date text that matchesDate compares against today's formatted date.
     */
    private final SettingsStore2 dateStore;
    /**
     * Android ID read in the constructor or in flushPending; it is added to the device snapshot
     * only when it is non-empty.
     */
    private String channelId = null;
    /**
     * Built on the first non-empty date comparison and then reused.
     */
    private SimpleDateFormat dateFormat;
    /**
     * Unmodifiable snapshot from buildDeviceInfo, used as the starting content of every enriched
     * payload; it is replaced as a whole, never edited.
     */
    private Map<String, Object> deviceInfo;
    /**
     * JSON config shared by handleEvent, getCache, removeKey, clear and updateStore; each of them
     * synchronizes on this object so load-modify-save sequences do not interleave.
     */
    private final JsonConfigStore store;
    /**
     * Created on the first enqueue and emptied only by flushPending after a replay.
     */
    private List<PendingEvent> pendingEvents;

    /**
     * One queued call to handleEvent, kept until flushPending replays it.
     */
    public class PendingEvent {
        public String eventName;
        public String tag;
        public JSONObject payload;

        /**
         * enqueue passes its tag as this first argument and flushPending hands eventName back as
         * sendEvent's mode, so the mode and the id return to their original positions on replay.
         */
        public PendingEvent(String eventName, String tag, JSONObject payload) {
            this.eventName = eventName;
            this.tag = tag;
            this.payload = payload;
        }
    }

    /**
     * Holder idiom: the JVM creates the instance when this class is first initialized, which
     * happens on the first call to get, and class initialization guarantees only one instance is
     * built.
     */
    public static class InstanceHolder {
        private static final EventReporter7 instance = new EventReporter7();

        private InstanceHolder() {
        }

        public static EventReporter7 get() {
            long startTime = System.currentTimeMillis();
            EventReporter7 result = instance;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145858L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * Central routing step. If privacy agreement is reported, the call is only queued, without
     * callbacks. Otherwise the mode tag decides the path: one value builds an enriched payload and
     * saves it, two other values post a copy with the given listeners, and any other tag sends
     * nothing.
     */
    private void handleEvent(String tag, String eventName, JSONObject payload,
                             Response.Listener<JSONObject> onSuccess,
                             Response.ErrorListener onError) {
        long startTime = System.currentTimeMillis();
        PrivacyPolicyManager privacyMgr = PrivacyPolicyManager.getInstance();
        if (privacyMgr.isPrivacyAgreed()) {
            enqueue(tag, eventName, payload);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145858L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        try {
            String pendingValue = StringDecoder.decode(new byte[]{}, new byte[]{});
            // Enrichment order: device snapshot first, then stored config, then the caller's
            // payload, then the network and date fields. Each later copy is applied on top of what
            // the earlier steps put into the object.
            if (pendingValue.equals(tag)) {
                JSONObject enrichedPayload = new JSONObject(deviceInfo);
                JsonConfigStore storeInstance = this.store;
                // Locks the store so the config is not read while another thread is partway
                // through a load-modify-save.
                synchronized (storeInstance) {
                    try {
                        JSONObject storedData = store.loadJsonConfig();
                        ReportUtils.copyAllFields(storedData, enrichedPayload);
                    } catch (Throwable th) {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145858L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        throw th;
                    }
                }

                ReportUtils.copyAllFields(payload, enrichedPayload);
                String networkType = NetworkTypeHelper.getNetworkTypeName(AppManager.getApplication());
                // Stores a boolean that is true only when the network type name equals one
                // particular value, and then stores the name itself under a second key.
                enrichedPayload.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        networkType.equals(StringDecoder.decode(new byte[]{}, new byte[]{})));
                enrichedPayload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkType);
                long currentTime = System.currentTimeMillis();
                // Records whether the stored date matches today, using the current time taken just
                // above.
                enrichedPayload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), matchesDate(currentTime));
                // Puts the snapshot's value back under this key, but only when the payload has the
                // key and the snapshot has it too, so the snapshot value wins over any value
                // copied in later.
                if (enrichedPayload.has(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        && deviceInfo.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    enrichedPayload.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            deviceInfo.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }

                EventTransport.getInstance().saveData(eventName, enrichedPayload);
            } else {
                // The posting path copies only the caller's payload, with no device, config or
                // network fields.
                JSONObject posting = new JSONObject();
                ReportUtils.copyAllFields(payload, posting);
                String asyncValue = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (asyncValue.equals(tag)) {
                    EventTransport.getInstance().postWithCallback(posting, onSuccess, onError);
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
                    EventTransport.getInstance().postWithCallback(posting, onSuccess, onError);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145858L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the device snapshot: SDK versions from the plugin registry, OS release, manufacturer,
     * model, app version name, screen size and channel id, and returns it as an unmodifiable map.
     */
    private Map<String, Object> buildDeviceInfo() {
        long startTime = System.currentTimeMillis();
        Map<String, Object> info = new HashMap<>();

        info.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // If the plugin lookup fails, all three SDK version entries are left out and the rest of
        // the map is still built. The version code is stored under two separate keys.
        try {
            AppApplication appContext = PluginRegistry.getPlugin(AppApplication.class);
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    appContext.getSDKVersionName());
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    appContext.getSDKVersionCode());
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    appContext.getSDKVersionCode());
        } catch (Exception e) {
            // 忽略异常
        }

        String releaseKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String release = Build.VERSION.RELEASE;
        // Build.VERSION.RELEASE can be null, so a fixed fallback string is stored in that case.
        info.put(releaseKey,
                release == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : release);

        info.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                ReportUtils.getNormalizedManufacturer());

        String model = Build.MODEL;
        // An empty or null model gets a fixed fallback; any other model is trimmed.
        if (TextUtils.isEmpty(model)) {
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), model.trim());
        }


        // If the package lookup fails, only the version-name entry is missing, and the failure is
        // logged.
        try {
            PackageInfo packageInfo = AppManager.getApplication().getPackageManager()
                    .getPackageInfo(AppManager.getApplication().getPackageName(), 0);
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
        } catch (Exception e) {
            String tag = logTag;
            AppLog.error(tag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logException(tag, e);
        }

        // The display metrics size is the fallback when the window manager steps below fail.
        DisplayMetrics metrics = AppManager.getApplication().getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        try {
            WindowManager windowManager = (WindowManager) AppManager.getApplication()
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Display defaultDisplay = windowManager.getDefaultDisplay();
            int rotation = defaultDisplay.getRotation();

            // On API 17 and later, the real display size, which includes system decoration areas,
            // replaces the metrics width and height.
            if (Build.VERSION.SDK_INT >= 17) {
                Point realSize = new Point();
                defaultDisplay.getRealSize(realSize);
                width = realSize.x;
                height = realSize.y;
            }

            // The two helpers receive the rotation and both sizes, so which dimension lands under
            // each of these two keys follows the current screen rotation.
            info.put(StringDecoder.decode(new byte[]{
                            (byte) 17, (byte) 65, (byte) 83, (byte) 66, (byte) 82,
                            (byte) 86, (byte) 93, (byte) 102, (byte) 65, (byte) 92,
                            (byte) 86, (byte) 68, (byte) 88
                    }, new byte[]{}),
                    ReportUtils.pickIfNotZeroOrTwo(rotation, width, height));
            info.put(StringDecoder.decode(new byte[]{
                            (byte) 17, (byte) 65, (byte) 83, (byte) 66, (byte) 82,
                            (byte) 86, (byte) 93, (byte) 102, (byte) 94, (byte) 80,
                            (byte) 91, (byte) 87, (byte) 88, (byte) 67
                    }, new byte[]{}),
                    ReportUtils.pickIfZeroOrTwo(rotation, width, height));
        } catch (Exception e) {
            // Fallback entries under separate keys. If the failure happened after getRealSize,
            // these are the real sizes rather than the metrics values.
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), width);
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), height);
        }

        if (!TextUtils.isEmpty(channelId)) {
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    channelId);
        }

        // The map is wrapped as unmodifiable, so callers can read the snapshot but cannot change
        // it.
        Map<String, Object> result = Collections.unmodifiableMap(info);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145858L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns true when no date is stored. Otherwise it formats the timestamp with the decoded
     * pattern and the default locale and compares the two texts exactly, so a stored value in any
     * other format gives false.
     */
    private boolean matchesDate(long timestamp) {
        long startTime = System.currentTimeMillis();
        String storedDate = this.dateStore.getValue();
        if (TextUtils.isEmpty(storedDate)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145858L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    Locale.getDefault());
        }
        String currentDate = dateFormat.format(timestamp);
        boolean result = storedDate.equals(currentDate);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145858L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Shared entry point for callers that have no response listeners; it passes nulls for both
     * listeners.
     */
    private void sendEvent(String mode, String eventId, JSONObject body) {
        long startTime = System.currentTimeMillis();
        handleEvent(mode, eventId, body, null, null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145858L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static EventReporter7 getInstance() {
        long startTime = System.currentTimeMillis();
        EventReporter7 instance = InstanceHolder.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145858L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * The device snapshot and channel id are built here only when privacy agreement is not
     * reported. When agreement is reported, events are queued and flushPending builds the snapshot
     * before replaying them.
     */
    private EventReporter7() {
        PrivacyPolicyManager privacyMgr = PrivacyPolicyManager.getInstance();
        if (!privacyMgr.isPrivacyAgreed()) {
            this.channelId = DeviceInfo.getAndroidId(AppManager.getApplication());
            this.deviceInfo = buildDeviceInfo();
        }
        this.store = new JsonConfigStore();
        this.dateStore = new SettingsStore2();
    }

    /**
     * The list is created lazily on first use, and appends lock on the list so they do not
     * interleave with a replay in flushPending.
     */
    private void enqueue(String tag, String eventName, JSONObject payload) {
        long startTime = System.currentTimeMillis();
        if (pendingEvents == null) {
            pendingEvents = new ArrayList<>();
        }
        synchronized (pendingEvents) {
            try {
                pendingEvents.add(new PendingEvent(tag, eventName, payload));
            } catch (Throwable th) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145858L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw th;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145858L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports an event id with an empty JSON body, using a fixed mode tag.
     */
    public void reportEvent(String eventId) {
        long startTime = System.currentTimeMillis();
        sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventId, new JSONObject());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145858L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the config as loaded while holding the store lock. Whether it is shared with the
     * store or a fresh copy depends on JsonConfigStore.
     */
    public JSONObject getCache() {
        long startTime = System.currentTimeMillis();
        JSONObject config;
        synchronized (store) {
            try {
                config = store.loadJsonConfig();
            } catch (Throwable th) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145858L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw th;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145858L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }

    /**
     * Load, remove and save happen under one lock, so a concurrent updateStore cannot overwrite
     * the removal with an older copy.
     */
    public void removeKey(String key) {
        long startTime = System.currentTimeMillis();
        synchronized (store) {
            try {
                JSONObject config = store.loadJsonConfig();
                config.remove(key);
                store.saveJsonConfig(config);
            } catch (Throwable th) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145858L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw th;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145858L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Replaces the whole stored config with an empty object.
     */
    public void clear() {
        long startTime = System.currentTimeMillis();
        synchronized (store) {
            try {
                store.saveJsonConfig(new JSONObject());
            } catch (Throwable th) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145858L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw th;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145858L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportWithData(String eventId, JSONObject data) {
        long startTime = System.currentTimeMillis();
        sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventId, data);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145858L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null chunk is a no-op. Otherwise the chunk is merged into the stored config with the
     * ignore-case merge and the result is saved, all under the store lock.
     */
    public void updateStore(JSONObject chunk) {
        long startTime = System.currentTimeMillis();
        if (chunk == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145858L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        synchronized (store) {
            try {
                JSONObject config = store.loadJsonConfig();
                ReportUtils.mergeIgnoreCase(chunk, config);
                store.saveJsonConfig(config);
            } catch (Throwable th) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145858L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw th;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145858L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does nothing when skip is true. Otherwise it refreshes the channel id and device snapshot,
     * then resends every queued event in insertion order through sendEvent and empties the list.
     * For example, two queued events are each routed again by handleEvent, based on the privacy
     * state at replay time.
     */
    public void flushPending(boolean skip) {
        long startTime = System.currentTimeMillis();
        if (!skip) {
            this.channelId = DeviceInfo.getAndroidId(AppManager.getApplication());
            this.deviceInfo = buildDeviceInfo();
            if (pendingEvents != null) {
                synchronized (pendingEvents) {
                    try {
                        for (PendingEvent pending : pendingEvents) {
                            sendEvent(pending.eventName, pending.tag, pending.payload);
                        }
                        pendingEvents.clear();
                    } catch (Throwable th) {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145858L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        throw th;
                    }
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145858L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes a null event name, so this is meant for the posting path, where the name is not used.
     */
    public void sendWithCallback(JSONObject payload, Response.Listener<JSONObject> onSuccess,
                                 Response.ErrorListener onError) {
        long startTime = System.currentTimeMillis();
        handleEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), null, payload, onSuccess, onError);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145858L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the payload with a null event id and no listeners, using a fixed mode tag.
     */
    public void sendDirect(JSONObject payload) {
        long startTime = System.currentTimeMillis();
        sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), null, payload);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145858L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Key constants, decoded once when this interface is first initialized.
     */
    public interface Keys {
        String CACHE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
        String DATE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
        String VERSION_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
