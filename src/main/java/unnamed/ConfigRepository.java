/*
 * Keeps one shared holder for the app's remote config and device session. Each is cached in memory
 * and in MMKV under keys built from the stored device identity. fetchConfig and requestSession
 * call AccountApi, and their responses are parsed with fastjson, saved, and handed to callbacks
 * through MainThreadRunner. Session requests are coalesced: callers queue in pendingCallbacks
 * while the loading flag marks one request in flight, and the whole queue is answered together on
 * success or failure. The two login methods only relay AuthManager results to the caller's
 * callback.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.componentprovider.push.IPushService;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class ConfigRepository {

    /**
     * Set lazily by getInstance; volatile so the double-checked read outside the lock sees a fully
     * constructed object.
     */
    private static volatile ConfigRepository instance;
    /**
     * Null until fetched or read from storage; while null, getConfig goes back to storage on every
     * call.
     */
    private AppConfig cachedConfig;
    /**
     * Once non-null, requestSession answers from it without a network call.
     */
    private UserInfo2 cachedSession;
    /**
     * Callbacks waiting for the in-flight session request; emptied when that request succeeds or
     * fails.
     */
    private List<SessionCallback> pendingCallbacks = new ArrayList<>();
    /**
     * True while a session request is in flight; compareAndSet lets only one caller start it.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);
    private final IPushService pushService = ComponentManager.Companion.getInstance().getPushService();

    private ConfigRepository() {
    }

    /**
     * Drops the shared instance, so the next getInstance builds one with empty caches and an empty
     * queue; holders of the old object keep using it.
     */
    public static synchronized void clearInstance() {
        if (instance != null) instance = null;
    }

    public static ConfigRepository getInstance() {
        if (instance == null) {
            synchronized (ConfigRepository.class) {
                if (instance == null) {
                    instance = new ConfigRepository();
                }
            }
        }
        return instance;
    }

    private void onSessionError(VolleyError error) {
        MainThreadRunner.post(() -> failPendingWithError(error));
    }

    private void onSessionResponse(JSONObject response) {
        MainThreadRunner.post(() -> handleSessionResponse(response));
    }

    /**
     * Success and network errors reach the callback through MainThreadRunner, but if the call
     * itself throws, onError runs directly on the calling thread. A null callback is allowed, and
     * the config is then only saved.
     */
    public void fetchConfig(ConfigCallback callback) {
        try {
            AccountApi.getInstance().postPlain(
                    response -> handleConfigResponse(callback, response),
                    err -> {
                        if (callback != null) {
                            MainThreadRunner.post(() -> callback.onError(err.getMessage()));
                        }
                    }
            );
        } catch (Exception ex) {
            ex.printStackTrace();
            if (callback != null) callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads one response field as JSON text and parses it to AppConfig; when that gives null the
     * callback gets an error, otherwise the config is saved before the callback sees it, so
     * getConfig already returns it.
     */
    private void handleConfigResponse(ConfigCallback callback, JSONObject response) {
        AppConfig config = JSON.parseObject(
                response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})),
                AppConfig.class
        );
        if (config == null) {
            if (callback != null) MainThreadRunner.post(() -> callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } else {
            saveConfig(config);
            if (callback != null) MainThreadRunner.post(() -> callback.onSuccess(config));
        }
    }

    /**
     * Reads the key saveConfig writes: the decoded prefix plus the device identity's hashCode.
     */
    public AppConfig getConfig() {
        if (cachedConfig == null) {
            String device = DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug());
            MMKV mmkv = StorageManager.getInstance().getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String raw = mmkv.getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + device.hashCode(), null);
            cachedConfig = JSON.parseObject(raw, AppConfig.class);
        }
        return cachedConfig;
    }

    /**
     * Memory is updated before storage, so getConfig returns the new value even before the write
     * finishes.
     */
    private void saveConfig(AppConfig config) {
        cachedConfig = config;
        MMKV mmkv = StorageManager.getInstance().getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String jsonConfig = JSON.toJSON(cachedConfig).toString();
        String dev = DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug());
        mmkv.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + dev.hashCode(), jsonConfig);
    }

    public void onSessionLoaded(String raw) {
    }

    /**
     * If the stored value is empty, the store is read once more after 2000 ms and whatever is
     * found, possibly null or empty, goes to onSessionLoaded. Exceptions are only printed.
     */
    public void loadUserInfo() {
        try {
            PreferenceStore prefs = PreferenceStore.openConfigStore(AppHelper.getApplication());
            String raw = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            if (TextUtils.isEmpty(raw)) {
                MainThreadRunner.postDelayed(() -> {
                    PreferenceStore store = PreferenceStore.openConfigStore(AppHelper.getApplication());
                    String val = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                    onSessionLoaded(val);
                }, 2000);
            } else {
                onSessionLoaded(raw);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Goes through the same runner as the response handlers, so requestSession and the handlers
     * change pendingCallbacks from one place.
     */
    public void getSession(SessionCallback callback) {
        MainThreadRunner.postOrRun(() -> requestSession(callback), false);
    }

    /**
     * Sets the analytics login user, then stores the session under the prefix plus md5 of the
     * device identity, the key getCachedSession reads first.
     */
    private void saveSession(String token, UserInfo2 info) {
        cachedSession = info;
        SensorsTracker.setLoginUser(cachedSession.userId);
        MMKV mmkv = StorageManager.getInstance().getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String jsonSession = JSON.toJSON(info).toString();
        String key = DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug());
        mmkv.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + Md5Utils.md5(key), jsonSession);
    }

    /**
     * Returns null when neither the md5 key nor the hashCode key holds a parsable session.
     */
    public UserInfo2 getCachedSession() {
        if (cachedSession == null) {
            String key = DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug());
            MMKV mmkv = StorageManager.getInstance().getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String raw = mmkv.getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + Md5Utils.md5(key), null);
            cachedSession = JSON.parseObject(raw, UserInfo2.class);
            if (cachedSession == null) {
                // fall back to the entry stored under the hashCode-based key
                raw = mmkv.getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key.hashCode(), null);
                cachedSession = JSON.parseObject(raw, UserInfo2.class);
            }
        }
        return cachedSession;
    }

    /**
     * Answers each waiting callback with the Volley error's message; loading is reset first so a
     * new request can start.
     */
    private void failPendingWithError(VolleyError err) {
        loading.set(false);
        // a callback may ask for the session again: it waits for the new request, not in this list
        List<SessionCallback> failed = new ArrayList<>(pendingCallbacks);
        pendingCallbacks.clear();
        for (SessionCallback cb : failed) {
            if (cb != null) cb.onError(err.getMessage());
        }
    }

    /**
     * Example: three calls before any response arrives. The first queues its callback and starts
     * the request, the next two only queue, and one response answers all three. A null callback
     * still triggers a request but is not queued.
     */
    private void requestSession(SessionCallback callback) {
        if (cachedSession != null) {
            if (callback != null) callback.onSuccess(cachedSession);
            return;
        }
        if (callback != null) pendingCallbacks.add(callback);
        if (loading.compareAndSet(false, true)) {
            try {
                AccountApi.getInstance().postDeviceInfo(
                        response -> onSessionResponse(response),
                        err -> onSessionError(err)
                );
            } catch (Exception ignore) {
                // If starting the request throws, the queue is failed on the runner with the
                // generic decoded message.
                MainThreadRunner.post(() -> failPending());
            }
        }
    }

    private void failPending() {
        loading.set(false);
        // a callback may ask for the session again: it waits for the new request, not in this list
        List<SessionCallback> failed = new ArrayList<>(pendingCallbacks);
        pendingCallbacks.clear();
        for (SessionCallback cb : failed) {
            if (cb != null) cb.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Saves the user and clears loading only afterwards, so a caller arriving later finds
     * cachedSession set and skips the network. Callbacks are answered in the order they were
     * queued.
     */
    private void handleSessionResponse(JSONObject response) {
        UserInfo2 user = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), UserInfo2.class);
        String token = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        saveSession(token, user);
        loading.set(false);
        for (SessionCallback cb : pendingCallbacks) {
            if (cb != null) cb.onSuccess(user);
        }
        pendingCallbacks.clear();
    }

    /**
     * Null is ignored. A non-empty id that differs from the account service's current id is
     * reported as an analytics event. Every non-null id, including an empty one, is then written
     * to the cache store and committed.
     */
    public void onUserIdChanged(String newId) {
        if (newId == null) return;
        String oldId = ComponentManager.Companion.getInstance().getAccountService().getUserId();
        if (!TextUtils.isEmpty(newId) && !newId.equals(oldId)) {
            try {
                JSONObject evt = new JSONObject();
                evt.put(StringDecoder.decode(new byte[]{}, new byte[]{}), newId);
                SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), evt);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        PreferenceStore prefs = PreferenceStore.openCacheStore(AppHelper.getApplication());
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), newId);
        prefs.commitEdits();
    }

    /**
     * The caller's callback must be non-null: each AuthManager outcome is forwarded to it
     * unchecked.
     */
    public void loginWithWechat(Context context, ResultCallback3 callback) {
        AuthManager.getInstance().loginWithWechat(context, new ResultCallback3() {
            @Override
            public void onSuccess(AdResult result) {
                callback.onSuccess(result);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * Same relay as loginWithWechat, for Alipay results; the callback must likewise be non-null.
     */
    public void loginWithAlipay(Context context, AlipayLoginCallback callback) {
        AuthManager.getInstance().loginWithAlipay(context, new AlipayLoginCallback() {
            @Override
            public void onSuccess(AlipayAuthBean result) {
                callback.onSuccess(result);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * Warms up the analytics tracker before starting the stat service.
     */
    private void startServices() {
        SensorsTracker.warmUp();
        ComponentManager.Companion.getInstance().getStatService().init();
    }
}
