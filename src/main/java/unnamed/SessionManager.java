/*
 * Keeps one process-wide session state (token, member flag, version, login flag, optional
 * override) and the daily remote config, loads them from a SharedPrefsHelper store at construction
 * and writes them back as responses arrive. checkLogin answers from the stored token when it can.
 * Otherwise it queues the listener and starts fetchRemoteConfig or fetchUserInfo, and their
 * results reach every queued listener through deliverCallbacks. requestData, scheduleRefresh and
 * syncData fetch the detail config at most once per calendar day, ending in applyConfig, which
 * answers the single pendingCallback and persists the config. Flags gate the work: onForeground
 * sets resumed and paused, onNetworkState sets started and permissionGranted, and fetching,
 * requesting and syncing keep one request of each kind in flight.
 */
package unnamed;

import com.android.volley.Response;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.talratra.guang.base.beans.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionManager {
    private SharedPrefsHelper storage;
    /**
     * True while a delayed post from scheduleRefresh is waiting; onRefreshTimer clears it, and
     * while it is set scheduleRefresh will not post a second one.
     */
    private boolean refreshScheduled;
    /**
     * Minute after midnight (0-9) at which this device syncs, taken from its identifier hash; 0
     * doubles as "not computed yet", so a device whose hash gives 0 simply recomputes the same
     * value.
     */
    private int refreshMinute;
    private ApiRequest2 dataLoader;
    /**
     * These three counters are only incremented here and never reset, so within one process only
     * the first failure of each request kind gets an automatic retry.
     */
    private int configRetryCount = 0;
    private int loginRetryCount = 0;
    private int errorRetryCount = 0;
    /**
     * Listeners waiting for a login result; deliverCallbacks calls each once and then clears the
     * list, and the copy-on-write list lets listeners be added while it is being iterated.
     */
    private List<ResultListener2> callbacks;
    private boolean fetching;
    private boolean syncing;
    public boolean loggedIn;
    /**
     * Null means no override is known, and isSessionOverride then falls back to memberFlag.
     */
    public Boolean sessionOverride;
    /**
     * Set when a login check has to wait for started or resumed; deliverCallbacks clears it once
     * any result is delivered.
     */
    private boolean loadPending;
    private AdErrorInfo config;
    private String token;
    private boolean memberFlag;
    public int version;
    private boolean settingsLoaded = false;
    private boolean paused;
    /**
     * Single slot for the requestData caller waiting on the daily config; a newer request replaces
     * an older one that is still waiting, and the slot is cleared after it is answered.
     */
    private ConfigCallback2 pendingCallback;
    /**
     * loadedToday and lastLoginTime are set together by markLoaded and let the daily fetch run at
     * most once per calendar day.
     */
    private boolean loadedToday;
    private long lastLoginTime;
    /**
     * Remembers a login that arrived while AppManager.isLoggedIn() was true, so that a later login
     * update still triggers the ad config fetch.
     */
    private boolean pendingSync = false;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean resumed = false;
    private boolean requesting;
    private boolean permissionGranted = false;
    private boolean started = false;

    private static volatile SessionManager instance;

    /**
     * Double-checked locking on a volatile field, so concurrent first callers get one shared
     * instance; AppManager.getApplication() must already be available because the constructor uses
     * it.
     */
    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    private SessionManager() {
        // From API 29 the permission counts as granted without a check; below that the runtime
        // permission decides, and onNetworkState can still grant it later.
        if (Build.VERSION.SDK_INT >= 29) {
            permissionGranted = true;
        } else if (ContextCompat.checkSelfPermission(AppManager.getApplication(), StringDecoder.strz(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            permissionGranted = true;
        }

        storage = new SharedPrefsHelper(AppManager.getApplication(), StringDecoder.strz(new byte[]{}, new byte[]{}));
        callbacks = new CopyOnWriteArrayList<>();
        restoreState();
    }

    /**
     * Stored values are read only once per instance (settingsLoaded), but each call pushes the
     * in-memory token into the app config again when both exist.
     */
    public void restoreState() {
        if (!settingsLoaded) {
            String savedToken = storage.getString(StringDecoder.strz(new byte[]{}, new byte[]{}));
            // With no stored value the member flag defaults to true.
            boolean savedMemberFlag = storage.getBooleanWithDefault(StringDecoder.strz(new byte[]{}, new byte[]{}), true);
            this.token = savedToken;
            this.memberFlag = savedMemberFlag;
            this.version = storage.getInt(StringDecoder.strz(new byte[]{}, new byte[]{}));
            this.loggedIn = storage.getBoolean(StringDecoder.strz(new byte[]{}, new byte[]{}));
            // The override is read only when its key exists, so an absent key leaves it null
            // instead of false.
            if (storage.containsKey(StringDecoder.strz(new byte[]{}, new byte[]{}))) {
                this.sessionOverride = storage.getBoolean(StringDecoder.strz(new byte[]{}, new byte[]{}));
            }
            settingsLoaded = true;
        }

        if (!TextUtils.isEmpty(token) && null != AppManager.getAppConfig()) {
            AppManager.getAppConfig().setToken(token);
        }
    }

    public String getStorageToken() {

        return token;
    }

    /**
     * Updates the in-memory state and, when save is true, writes it to storage; an empty token is
     * neither pushed nor stored, so the previously stored token survives, and a null override
     * leaves the stored one untouched.
     */
    private void applyUserState(
            String newToken,
            boolean newMemberFlag,
            int newVersion,
            boolean newLoggedIn,
            boolean save,
            Boolean newSessionOverride) {

        this.token = newToken;
        this.memberFlag = newMemberFlag;
        this.version = newVersion;
        // A fresh login refreshes the ad config now, or later when the host is not ready yet
        if (newLoggedIn && (!this.loggedIn || pendingSync)) {
            // Example: loggedIn false, newLoggedIn true and AppManager.isLoggedIn() true sets
            // pendingSync; the next call with newLoggedIn true enters this block again because of
            // pendingSync, even though loggedIn is already true.
            if (!AppManager.isLoggedIn()) {
                AdConfigManager.getInstance().fetchConfigRemote();
                pendingSync = false;
            } else {
                pendingSync = true;
            }
        }

        // Assigned only after the check above, because that check compares against the previous
        // login state.
        this.loggedIn = newLoggedIn;
        this.sessionOverride = newSessionOverride;
        if(!TextUtils.isEmpty(newToken) && null != AppManager.getAppConfig()) {
            AppManager.getAppConfig().setToken(newToken);
        }

        if (save) {
            if(!TextUtils.isEmpty(newToken)) {
                storage.saveString(StringDecoder.strz(new byte[]{}, new byte[]{}), newToken);
            }
            storage.saveBoolean(StringDecoder.strz(new byte[]{}, new byte[]{}), newMemberFlag);
            storage.saveInt(StringDecoder.strz(new byte[]{}, new byte[]{}), newVersion);
            storage.saveBoolean(StringDecoder.strz(new byte[]{}, new byte[]{}), newLoggedIn);
            if (newSessionOverride != null) {
                storage.saveBoolean(StringDecoder.strz(new byte[]{}, new byte[]{}), newSessionOverride);
            }
        }
    }

    /**
     * The stored override wins when present; otherwise the member flag decides.
     */
    public boolean isSessionOverride() {
        if (sessionOverride != null) {
            return sessionOverride;
        }
        return memberFlag;
    }

    /**
     * Result codes used here: 200 for a cached answer, -1 when offline, -2 when paused; any other
     * path queues the listener and answers later through deliverCallbacks. The early returns call
     * callback directly, so it must not be null there.
     */
    public void checkLogin(ResultListener2 callback, boolean forceNetwork) {
        if (!forceNetwork && !TextUtils.isEmpty(this.token)) {
            // Cached answer maps state onto the result: cacheKey is the token, cacheEnabled the
            // member flag, limit the version and skipCache the login flag, which is the same
            // mapping processResponse reads back.
            RequestConfig2 config1 = new RequestConfig2();
            config1.retryCount = 200;
            config1.cacheKey = this.token;
            config1.cacheEnabled = this.memberFlag;
            config1.limit = this.version;
            config1.skipCache = this.loggedIn;
            callback.onResult(config1);
            return;
        }

        boolean offline = !DeviceInfo.isNetworkConnected(AppManager.getApplication().getApplicationContext());
        if (offline) {
            RequestConfig2 config2 = new RequestConfig2();
            config2.retryCount = -1;
            callback.onResult(config2);
            return;
        }

        if (PrivacyPolicyManager.getInstance().isPrivacyAgreed()) {
            addCallback(callback);
            // When refreshUserInfo() returns true no request starts here, and the queued listener
            // waits for some later deliverCallbacks.
            if (!AppManager.getAppConfig().refreshUserInfo()) {
                // Before onNetworkState has marked the manager started, the request is deferred
                // unless the environment check always passes; onNetworkState then calls
                // fetchRemoteConfig.
                if (!this.started && !EnvironmentChecker.CheckHelper.isAlwaysValid()) {
                    this.loadPending = true;
                } else {
                    fetchRemoteConfig();
                }
            }
        } else {
            if (this.paused) {
                RequestConfig2 config3 = new RequestConfig2();
                config3.retryCount = -2;
                callback.onResult(config3);
                return;
            }

            addCallback(callback);
            // Needs both resumed and started; otherwise onForeground or onNetworkState calls
            // fetchUserInfo later because loadPending is set.
            if (!this.resumed || !this.started) {
                this.loadPending = true;

                if (!this.resumed) {
                    // While not resumed this also asks the UserService plugin for user info, but
                    // both of its handlers leave the result unused here.
                    PluginRegistry.getPlugin(UserService.class).fetchUserInfo(new Response.Listener<UserInfo>() {
                        public void onUserInfo(UserInfo userInfo) {

                        }

                        @Override
                        public void onResponse(UserInfo userInfo) {
                            onUserInfo(userInfo);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {

                        }
                    });
                }
            } else {
                fetchUserInfo();
            }
        }
    }

    /**
     * Only one fetch runs at a time; fetching stays true until processResponse finishes or the
     * error path gives up, and a call in between returns without queuing anything new.
     */
    private void fetchRemoteConfig() {
        if (fetching) return;

        fetching = true;
        new ReportClient2(AppManager.getApplication().getApplicationContext()).postDeviceInfo(new Response.Listener<JSONObject>() {

            public void onJsonReceived(JSONObject jSONObject) {

                AppLog.debugChunked(StringDecoder.strz(new byte[]{}, new byte[]{}), StringDecoder.strz(new byte[]{}, new byte[]{}) + jSONObject);
                // The parsed config is tagged 200 and logged as a login record before any further
                // processing.
                final RequestConfig2 param = JsonParser.parseAppConfig(jSONObject);
                param.retryCount = 200;
                String cacheKey = param.cacheKey;
                boolean cacheEnabled = param.cacheEnabled;
                int limit = param.limit;
                saveLoginRecord(StringDecoder.strz(new byte[]{}, new byte[]{}), cacheKey, cacheEnabled, limit, param.skipCache);
                // When the environment check does not allow it, a non-empty UrlLoader result
                // forces cacheEnabled true, which in processResponse also turns off saving because
                // save is !cacheEnabled.
                if (!EnvironmentChecker.CheckHelper.isAllowed()) {
                    UrlLoader.getInstance().load(AppManager.getApplication().getApplicationContext(), s -> {
                        if (!TextUtils.isEmpty(s)) {
                            param.cacheEnabled = true;
                        }

                        handleResponse(param);
                    });
                } else {
                    handleResponse(param);
                }
            }

            @Override
            public void onResponse(JSONObject jSONObject) {
                onJsonReceived(jSONObject);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                AppLog.error(StringDecoder.strz(new byte[]{}, new byte[]{}), StringDecoder.strz(new byte[]{}, new byte[]{}) + volleyError.getMessage());
                SessionManager.reportEvent(SessionManager.this, StringDecoder.strz(new byte[]{}, new byte[]{}), volleyError.getMessage());
                // First failure: the counter goes from 0 to 1, fetching is cleared so the guard at
                // the top lets the retry through, and the request is sent again. Any later failure
                // answers all queued listeners with 500.
                if (SessionManager.getConfigRetryCount(SessionManager.this) == 0) {
                    SessionManager.nextConfigRetry(SessionManager.this);
                    AppLog.error(StringDecoder.strz(new byte[]{}, new byte[]{}), StringDecoder.strz(new byte[]{}, new byte[]{}));
                    SessionManager.setFetching(SessionManager.this, false);
                    SessionManager.triggerFetchRemoteConfig(SessionManager.this);
                } else {

                    RequestConfig2 result = new RequestConfig2();
                    result.retryCount = 500;
                    SessionManager.deliverCallbacksFor(SessionManager.this, result);
                    SessionManager.setFetching(SessionManager.this, false);
                }

            }
        });

    }

    public static boolean setFetching(SessionManager session, boolean value) {

        session.fetching = value;
        return value;
    }

    public static void deliverCallbacksFor(SessionManager session, RequestConfig2 result) {

        session.deliverCallbacks(result);
    }

    public static void triggerFetchRemoteConfig(SessionManager session) {

        session.fetchRemoteConfig();
    }

    public static boolean setRequesting(SessionManager session, boolean value) {

        session.requesting = value;
        return value;
    }

    /**
     * Post-increment, so it returns 0 on the first call and the stored count becomes 1.
     */
    public static int nextConfigRetry(SessionManager session) {

        return session.configRetryCount++;
    }

    public static int getConfigRetryCount(SessionManager session) {

        return session.configRetryCount;
    }

    public static SharedPrefsHelper getStorage(SessionManager session) {

        return session.storage;
    }

    public static void handleResponseFor(SessionManager session, RequestConfig2 result) {

        session.handleResponse(result);
    }

    private void addCallback(ResultListener2 callback) {
        // Null listeners are ignored, which is why the no-network and paused paths in checkLogin
        // call the callback directly instead.
        if (callback == null) return;
        if (callbacks == null) {
            callbacks = new ArrayList<>();
        }
        callbacks.add(callback);
    }

    public static boolean setSyncing(SessionManager session, boolean value) {

        session.syncing = value;
        return value;
    }

    public static AdErrorInfo setConfig(SessionManager session, AdErrorInfo value) {

        session.config = value;
        return value;
    }

    public static void processResponseFor(SessionManager session, RequestConfig2 config, Boolean sessionOverride) {

        session.processResponse(config, sessionOverride);
    }

    public static void dispatchConfig(SessionManager session, AdErrorInfo config, Boolean sessionOverride) {

        session.applyConfig(config, sessionOverride);
    }

    public static void reportEvent(SessionManager session, String eventName, String message) {

        session.sendEvent(eventName, message);
    }

    public static ConfigCallback2 getPendingCallback(SessionManager session) {

        return session.pendingCallback;
    }

    public static AdErrorInfo getConfig(SessionManager session) {

        return session.config;
    }

    /**
     * With a user service, processResponse runs whenever requestFlag invokes its callback, passing
     * the flag as the override; without one the override stays null.
     */
    private void handleResponse(RequestConfig2 params) {
        if (AppManager.getAppConfig().getUserService() != null) {
            AppManager.getAppConfig().getUserService().requestFlag(params, new BooleanCallback.Callback2() {
                @Override
                public void onResult(boolean bln) {
                    processResponse(params, bln);
                }
            });
        } else {
            processResponse(params, null);
        }

    }

    public static int incrementErrorCount(SessionManager session) {

        return session.errorRetryCount++;
    }

    public static int getErrorRetryCount(SessionManager session) {

        return session.errorRetryCount;
    }

    public static void saveLoginRecordFor(SessionManager session, String key, String value, boolean enabled, int priority, boolean canCover) {

        session.saveLoginRecord(key, value, enabled, priority, canCover);
    }

    /**
     * State is persisted only when cacheEnabled is false: with cacheEnabled true the new values
     * live in memory only. fetching is cleared after delivery, so listeners that call checkLogin
     * during delivery still see a fetch in progress.
     */
    private void processResponse(RequestConfig2 result, Boolean sessionOverride) {
        applyUserState(
                result.cacheKey,
                result.cacheEnabled,
                result.limit,
                result.skipCache,
                !result.cacheEnabled,
                sessionOverride);

        // The response's cacheTime is handed to BlackBoxManager unchanged.
        BlackBoxManager.setCacheDuration(result.cacheTime);

        deliverCallbacks(result);
        fetching = false;
    }

    /**
     * Reached through runLocalConfig; it persists state only when the config's member flag is
     * false, passes the config itself to the queued listeners, and clears requesting so
     * fetchUserInfo can run again.
     */
    private void applyLocalConfig(AdErrorInfo config, Boolean sessionOverride) {
        AppStateManager.getInstance().handleResponse(config);

        markConfigSaved();

        applyUserState(config.token,
                config.memberFlag,
                config.version,
                config.loggedIn,
                !config.memberFlag,
                sessionOverride);
        UserService userService = PluginRegistry.getPlugin(UserService.class);
        if (userService != null && config.payloadInfo != null) {
            userService.setUserId(config.payloadInfo.userId);
        }
        deliverCallbacks(config);
        requesting = false;
    }

    /**
     * Sends one stats event holding the event type, a fixed marker value and the four state
     * values; a JSONException is only printed, and the event is still sent with whatever fields
     * were added before it.
     */
    private void saveLoginRecord(
            String eventType,
            String token,
            boolean memberFlag,
            int version,
            boolean loggedIn) {

        JSONObject params = new JSONObject();

        try {
            params.put(StringDecoder.strz(new byte[]{}, new byte[]{}), eventType);
            params.put(StringDecoder.strz(new byte[]{}, new byte[]{}), StringDecoder.strz(new byte[]{}, new byte[]{}));
            params.put(StringDecoder.strz(new byte[]{}, new byte[]{}), token);
            params.put(StringDecoder.strz(new byte[]{}, new byte[]{}), memberFlag);
            params.put(StringDecoder.strz(new byte[]{}, new byte[]{}), version);
            params.put(StringDecoder.strz(new byte[]{}, new byte[]{}), loggedIn);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AppLog.info(StringDecoder.strz(new byte[]{}, new byte[]{}), StringDecoder.strz(new byte[]{}, new byte[]{}) + params.toString());
        StatsReporter2.getInstance(AppManager.getApplication()).dispatchEvent(StringDecoder.strz(new byte[]{}, new byte[]{}), params);
    }

    /**
     * Returns null both when nothing is stored and when the stored text cannot be parsed into an
     * AdErrorInfo.
     */
    private AdErrorInfo loadCachedConfig() {
        try {
            String text = storage.getString(StringDecoder.strz(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(text)) {
                return JSON.parseObject(text, AdErrorInfo.class);
            }
        } catch (Exception e) {
            // An unreadable cache counts as no cache
        }

        return null;
    }

    /**
     * fastjson serialization and the storage write run on a background thread, so the caller
     * returns before the config is on disk.
     */
    private void persistConfigAsync(final AdErrorInfo config) {
        ThreadUtils2.runInBackground(new Runnable() {
            @Override
            public void run() {
                storage.saveString(StringDecoder.strz(new byte[]{}, new byte[]{}), JSON.toJSONString(config));
            }
        });
    }

    /**
     * Platform initialization is skipped whenever isSessionOverride() is true, which includes the
     * case where the override is null and the member flag is true.
     */
    private void notifyHostReady() {
        if (isSessionOverride()) {
            return;
        }

        if (AppManager.getAppConfig() != null) {
            AdPlatformManager.getInstance(AppManager.getAppConfig()).initAllPlatforms();
        }
    }

    /**
     * markLoaded runs first, so later calls in the same day stop at the loadedToday checks. Unlike
     * processResponse this path always persists the state. The pending caller is answered once and
     * cleared, and syncing is cleared so the next day's sync can start.
     */
    private void applyConfig(AdErrorInfo config, Boolean sessionOverride) {
        // getInstance() is this same singleton, so the day is recorded on this object.
        getInstance().markLoaded();
        AppStateManager.getInstance().handleResponse(config);

        applyUserState(config.token,
                config.memberFlag,
                config.version,
                config.loggedIn,
                true, sessionOverride);
        markConfigSaved();
        UserService userService = PluginRegistry.getPlugin(UserService.class);
        if (userService != null && config.payloadInfo != null) {
            userService.setUserId(config.payloadInfo.userId);
        }
        if (pendingCallback != null) {
            pendingCallback.onConfigLoaded(config);
            pendingCallback = null;
        }

        syncing = false;
        notifyHostReady();
        persistConfigAsync(config);
    }

    private void markConfigSaved() {
        storage.saveBoolean(StringDecoder.strz(new byte[]{}, new byte[]{}), true);
    }

    /**
     * Success handling goes to JsonCallback, which receives this manager. Failures follow the same
     * one-retry rule as fetchRemoteConfig but count with loginRetryCount and clear requesting
     * instead of fetching.
     */
    private void fetchUserInfo() {
        if (requesting) {
            return;
        }
        SessionManager.setRequesting(SessionManager.this, true);
        new StatsReporter(AppManager.getApplication().getApplicationContext()).uploadDeviceInfo(new JsonCallback(SessionManager.this), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                AppLog.error(StringDecoder.strz(new byte[]{}, new byte[]{}), StringDecoder.strz(new byte[]{}, new byte[]{}) + volleyError.getMessage());
                SessionManager.reportEvent(SessionManager.this, StringDecoder.strz(new byte[]{}, new byte[]{}), volleyError.getMessage());
                if (SessionManager.getLoginRetryCount(SessionManager.this) == 0) {
                    SessionManager.nextLoginRetry(SessionManager.this);
                    AppLog.error(StringDecoder.strz(new byte[]{}, new byte[]{}), StringDecoder.strz(new byte[]{}, new byte[]{}));
                    SessionManager.setRequesting(SessionManager.this, false);
                    SessionManager.triggerFetchUserInfo(SessionManager.this);
                } else {

                    RequestConfig2 result = new RequestConfig2();
                    result.retryCount = 500;
                    SessionManager.deliverCallbacksFor(SessionManager.this, result);
                    SessionManager.setRequesting(SessionManager.this, false);
                }
            }

        });
    }

    public static int getLoginRetryCount(SessionManager session) {

        return session.loginRetryCount;
    }

    public static void triggerFetchUserInfo(SessionManager session) {

        session.fetchUserInfo();
    }

    public static int nextLoginRetry(SessionManager session) {

        return session.loginRetryCount++;
    }

    /**
     * Coming to the foreground runs any deferred user-info request (only once started) and then
     * tries the daily sync. Going to the background sets paused and answers every queued listener
     * and the pending config caller with -2.
     */
    public void onForeground(boolean visible) {
        if (visible) {
            resumed = true;
            if (loadPending && started) {
                fetchUserInfo();
            }

            syncData();
        } else {
            paused = true;
            RequestConfig2 result = new RequestConfig2();
            result.retryCount = -2;
            deliverCallbacks(result);

            AdErrorInfo info = new AdErrorInfo();
            info.errorCode = -2;
            if (pendingCallback != null) {
                pendingCallback.onConfigLoaded(info);
                pendingCallback = null;
            }
        }
    }

    public static void runLocalConfig(SessionManager session, AdErrorInfo config, Boolean sessionOverride) {

        session.applyLocalConfig(config, sessionOverride);
    }

    public static ConfigCallback2 setPendingCallback(SessionManager session, ConfigCallback2 callback) {

        session.pendingCallback = callback;
        return callback;
    }

    /**
     * Clears the flag before syncing so a later scheduleRefresh can post again.
     */
    private void onRefreshTimer() {
        refreshScheduled = false;
        syncData();
    }

    /**
     * loadPending is cleared on every delivery, success or failure. A 200 result that is not
     * enabled withdraws the privacy agreement, but only while the user is allowed.
     */
    private void deliverCallbacks(RequestConfig2 result) {

        loadPending = false;
        if(PrivacyPolicyManager.getInstance().isUserAllowed()) {
            if (result.retryCount == 200 && !result.isEnabled()) {
                PrivacyPolicyManager.getInstance().setPrivacyAgreed(false, true);
            }
        }

        if (callbacks != null) {
            for (ResultListener2 callback : callbacks) {
                callback.onResult(result);
            }
            callbacks.clear();
        }
    }

    public void dispatchStateChange(final int networkSoft) {
        // onNetworkState changes flags that other entry points read, so it is always run through
        // the main-thread helper.
        ThreadUtils2.runOnMainThreadImmediate(() -> {
            onNetworkState(networkSoft);
        });
    }

    /**
     * The loader is created on first use and reused. Both outcomes are reported through
     * AdReporter; the optional callback gets true with an empty message or false with the Volley
     * error message.
     */
    public void loadItem(String itemId, ResultCallback5 callback) {

        Application application = AppManager.getApplication();
        if (application == null) return;

        if (dataLoader == null) {
            dataLoader = new ApiRequest2(application);
        }
        dataLoader.sendRequest(itemId, new Response.Listener<JSONObject>() {
            public void onJsonReceived(JSONObject jSONObject) {

                AdReporter.reportResult(itemId, true);

                if (null != callback) callback.onResult(true, "");
            }

            @Override
            public void onResponse(JSONObject jSONObject) {
                onJsonReceived(jSONObject);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                AdReporter.reportResult(itemId, false);

                if (null != callback) {
                    callback.onResult(false, volleyError.getMessage());
                }

            }

        });

    }

    private void sendEvent(String eventType, String event) {

        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.strz(new byte[]{}, new byte[]{}), eventType);
            // A null event text is replaced by a fixed string before it is put into the JSON.
            event = event == null ? StringDecoder.strz(new byte[]{}, new byte[]{}) : event;
            params.put(StringDecoder.strz(new byte[]{}, new byte[]{}), event);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AppLog.info(StringDecoder.strz(new byte[]{}, new byte[]{}), StringDecoder.strz(new byte[]{}, new byte[]{}) + params.toString());
        StatsReporter2.getInstance(AppManager.getApplication()).dispatchEvent(StringDecoder.strz(new byte[]{}, new byte[]{}), params);
    }

    public AdErrorInfo getConfig() {
        return config;
    }

    /**
     * When the current config carries a non-empty allowedCodes list, codes not in it are logged
     * and reported locally instead of being sent. The code is compared as its decimal string, for
     * example 404 becomes "404". A null config or an empty list lets every code through.
     */
    public void submitAction(int networkCode, String message) {

        Application application = AppManager.getApplication();
        if (application == null) return;

        if (config != null && config.allowedCodes != null && !config.allowedCodes.isEmpty()) {
            if (!config.allowedCodes.contains(String.valueOf(networkCode))) {
                AppLog.error(StringDecoder.strz(new byte[]{}, new byte[]{}), StringDecoder.strz(new byte[]{}, new byte[]{}) + networkCode + StringDecoder.strz(new byte[]{}, new byte[]{}));
                AdReporter.reportErrorEvent(networkCode, message, true, false);
                return;
            }
        }

        new ReportClient2(application).reportEventWithParam(networkCode, message);
    }

    public void sendStatus(final int networkSoft) {

        Application application = AppManager.getApplication();
        if (application == null) return;

        new ReportClient2(application).reportEvent(networkSoft);
    }

    /**
     * Does nothing once the config was loaded today. During 00:00-00:10 it delays the sync to this
     * device's minute. Example: refreshMinute 7 at 00:03 gives (7-3)*60*1000 = 240000 ms. At 00:08
     * or 00:10 the minute has passed, so the delay is 0. Seconds are logged but not subtracted, so
     * 00:03:45 fires at about 00:07:45. Outside that window it syncs at once.
     */
    public void scheduleRefresh() {
        if (loadedToday) {
            long now = System.currentTimeMillis();
            if (isSameDay(now, lastLoginTime)) {
                return;
            }
        }

        // Right after midnight each device waits until its own minute (0-9) before syncing
        if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == 0) {
            int currentMinute = Calendar.getInstance().get(Calendar.MINUTE);
            if (currentMinute <= 10) {
                if (refreshScheduled) {
                    AppLog.error(StringDecoder.strz(new byte[]{}, new byte[]{}), StringDecoder.strz(new byte[]{}, new byte[]{}));
                    return;
                }
                if (refreshMinute == 0) {
                    int value = DeviceInfo.getUniqueIdentifier(AppManager.getApplication()).hashCode();
                    // Java's % can be negative for a negative hash, so Math.abs keeps the result
                    // in 0-9.
                    refreshMinute = Math.abs(value % 10);
                }
                int second = Calendar.getInstance().get(Calendar.SECOND);
                long delay = refreshMinute < currentMinute ? 0L : (refreshMinute - currentMinute) * 60L * 1000L;
                delay = delay < 0 ? 0 : delay;
                AppLog.error(StringDecoder.strz(new byte[]{}, new byte[]{}), StringDecoder.strz(new byte[]{}, new byte[]{}) + currentMinute + StringDecoder.strz(new byte[]{}, new byte[]{}) + second);
                AppLog.error(StringDecoder.strz(new byte[]{}, new byte[]{}), StringDecoder.strz(new byte[]{}, new byte[]{}) + delay);
                mainHandler.postDelayed(this::onRefreshTimer, delay);
                refreshScheduled = true;
                return;
            }
        }

        syncData();
    }

    /**
     * Two times count as the same day when the stored date pattern formats both, in the default
     * time zone, to equal strings.
     */
    private boolean isSameDay(long t1, long t2) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.strz(new byte[]{}, new byte[]{}));
        String d1 = sdf.format(t1);
        String d2 = sdf.format(t2);
        return d1.equals(d2);
    }

    public boolean isSettingEnabled() {
        // Defaults to false when the key has never been written.
        return storage.getBooleanWithDefault(StringDecoder.strz(new byte[]{}, new byte[]{}), false);
    }

    public void markLoaded() {
        loadedToday = true;
        lastLoginTime = System.currentTimeMillis();
    }

    /**
     * Runs at most one sync at a time and at most once per calendar day. When the day has changed
     * it clears loadedToday before fetching. Without resumed, permissionGranted and started it
     * does nothing; onForeground and onNetworkState call it again once those change.
     */
    public void syncData() {

        AppLog.error(StringDecoder.strz(new byte[]{}, new byte[]{}), StringDecoder.strz(new byte[]{}, new byte[]{}));
        if (syncing) {
            return;
        }

        if (loadedToday) {
            long now = System.currentTimeMillis();
            if (isSameDay(now, lastLoginTime)) {
                return;
            }
            loadedToday = false;
        }

        if (resumed && permissionGranted && started) {
            syncing = true;
            new StatsReporter(AppManager.getApplication().getApplicationContext()).uploadDeviceInfo(new Response.Listener<JSONObject>() {

                public void onJsonReceived(JSONObject jSONObject) {
                    AppLog.debugChunked(StringDecoder.strz(new byte[]{}, new byte[]{}), StringDecoder.strz(new byte[]{}, new byte[]{}) + jSONObject);
                    // The parsed detail config replaces the shared config, is tagged 200, and is
                    // logged as a login record before UrlLoader runs.
                    SessionManager.setConfig(SessionManager.this, JsonParser.parseDetailConfig(jSONObject));
                    SessionManager.getConfig(SessionManager.this).errorCode = 200;
                    SessionManager.saveLoginRecordFor(SessionManager.this, StringDecoder.strz(new byte[]{}, new byte[]{}), SessionManager.getConfig(SessionManager.this).token, SessionManager.getConfig(SessionManager.this).memberFlag,
                            SessionManager.getConfig(SessionManager.this).version,
                            SessionManager.getConfig(SessionManager.this).loggedIn);
                    UrlLoader.getInstance().load(AppManager.getApplication().getApplicationContext(), s -> {
                        // A non-empty UrlLoader result forces the member flag true, which makes
                        // isSessionOverride() true when no override is stored, so notifyHostReady
                        // then skips platform init.
                        if (!TextUtils.isEmpty(s)) {
                            SessionManager.getConfig(SessionManager.this).memberFlag = true;
                        }

                        if (AppManager.getAppConfig().getUserService() != null) {
                            AppManager.getAppConfig().getUserService().requestFlag(SessionManager.getConfig(SessionManager.this), new BooleanCallback.Callback2() {
                                @Override
                                public void onResult(boolean bln) {
                                    // With a user service the flag is stored on the config and
                                    // applyConfig runs on the main thread; without one,
                                    // applyConfig runs directly inside the loader callback with a
                                    // null override.
                                    SessionManager.getConfig(SessionManager.this).flagValue = bln;
                                    ThreadUtils2.runOnMainThreadImmediate(() ->
                                            SessionManager.dispatchConfig(SessionManager.this, SessionManager.getConfig(SessionManager.this), bln));
                                }
                            });
                        } else {
                            SessionManager.dispatchConfig(SessionManager.this, SessionManager.getConfig(SessionManager.this), null);
                        }

                        // Reported in both branches right after applyConfig is started, and does
                        // not wait for the requestFlag callback.
                        AdReporter.reportFailure(SessionManager.getConfig(SessionManager.this), s);
                    });

                }

                @Override
                public void onResponse(JSONObject jSONObject) {
                    onJsonReceived(jSONObject);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    AppLog.error(StringDecoder.strz(new byte[]{}, new byte[]{}), StringDecoder.strz(new byte[]{}, new byte[]{}) + volleyError.getMessage());
                    SessionManager.reportEvent(SessionManager.this, StringDecoder.strz(new byte[]{}, new byte[]{}), volleyError.getMessage());
                    // syncing is cleared first so the retry passes the guard. Only the first
                    // failure ever retries; after that a waiting requestData caller gets 500, and
                    // with no caller waiting nothing is reported back.
                    SessionManager.setSyncing(SessionManager.this, false);
                    if (getErrorRetryCount(SessionManager.this) == 0) {
                        SessionManager.incrementErrorCount(SessionManager.this);
                        AppLog.error(StringDecoder.strz(new byte[]{}, new byte[]{}), StringDecoder.strz(new byte[]{}, new byte[]{}));
                        syncData();
                    } else if (SessionManager.getPendingCallback(SessionManager.this) != null) {
                        AdErrorInfo info = new AdErrorInfo();
                        info.errorCode = 500;
                        SessionManager.getPendingCallback(SessionManager.this).onConfigLoaded(info);
                        SessionManager.setPendingCallback(SessionManager.this, null);
                    }
                }

            });
        }

    }

    /**
     * Already loaded today returns the current config at once. Offline returns the cached config,
     * or a fresh one with -1 when none is cached. Paused returns -2. Otherwise the caller waits in
     * pendingCallback while userStatus is fed to onNetworkState; the answer comes from
     * applyConfig, the sync error path or onForeground.
     */
    public void requestData(int userStatus, ConfigCallback2 callback) {
        if (loadedToday) {
            callback.onConfigLoaded(config);
        } else {
            boolean netWorkState = DeviceInfo.isNetworkConnected(AppManager.getApplication().getApplicationContext());
            if (!netWorkState) {
                AdErrorInfo cacheConfig = loadCachedConfig();
                if (cacheConfig == null) {
                    cacheConfig = new AdErrorInfo();
                    cacheConfig.errorCode = -1;
                }
                callback.onConfigLoaded(cacheConfig);
                return;
            }

            if (paused) {
                AdErrorInfo info = new AdErrorInfo();
                info.errorCode = -2;
                callback.onConfigLoaded(info);
            } else {
                setPendingCallback(this, callback);
                dispatchStateChange(userStatus);
            }
        }
    }

    /**
     * States 3 and 4 mark the manager started only the first time, run the request deferred by
     * loadPending (remote config if privacy is agreed, else user info once resumed), and try the
     * sync. States 1 and 2 grant the permission once and try the sync. Other values change
     * nothing.
     */
    private void onNetworkState(int state) {
        if (state == 3 || state == 4) {
            if (!started) {
                started = true;
                if (loadPending) {
                    if (PrivacyPolicyManager.getInstance().isPrivacyAgreed()) {
                        fetchRemoteConfig();
                    } else if (resumed) {
                        fetchUserInfo();
                    }
                }
                syncData();
            }
        } else if (state == 1 || state == 2) {
            if (!permissionGranted) {
                permissionGranted = true;
                syncData();
            }
        }
    }
}
