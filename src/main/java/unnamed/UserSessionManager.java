/*
 * Keeps the signed-in user's profile in memory and in an MMKV store, loading it from the server or
 * from a recent cached copy. loadUserInfo is the main entry: it either answers at once from
 * memory, serves the cached copy and marks the session for a later refreshIfNeeded, or starts one
 * status request whose result reaches applyUserInfo or onLoginError. Callers that arrive while
 * that request is pending are queued in successCallbacks and errorCallbacks, which are emptied
 * once the request settles. Long-lived LoginListener objects registered through whenUserInfoReady
 * are told of every later outcome. The login and bind calls replace the user with the server reply
 * and persist it, while getRequest and postRequest need a loaded user first.
 */
package unnamed;

import com.android.volley.Response;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.base.beans.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class UserSessionManager {
    /**
     * Store and key names are decoded once when the class loads and shared by the save and load
     * helpers below.
     */
    private static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ctimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String refreshTimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String userInfoKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String lastLoginTimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Every server call in this class goes through this one client, which is built from the
     * constructor's context.
     */
    private final RequestApi apiClient;
    /**
     * Pending one-shot callers of loadUserInfo. Copy-on-write lists let a callback register
     * another caller while the list is being iterated.
     */
    private final List<Response.Listener<UserInfo>> successCallbacks;
    private final List<Response.ErrorListener> errorCallbacks;
    /**
     * Stays null until a status reply, a login reply or a cached copy is applied. Several public
     * methods test it to decide whether the user is ready.
     */
    private UserInfo userInfo;
    private long cTime;
    private long refreshTime;
    private boolean weixinBound;
    private boolean aliBound;
    /**
     * Set in the constructor and never reassigned or cleared, so listeners stay registered for the
     * object's whole life and are called on every outcome.
     */
    private List<LoginListener> loginListeners;
    /**
     * Set only when a status request fails and there is no usable cache. whenUserInfoReady then
     * reports failure at once instead of queuing the listener.
     */
    private boolean loginFailed = false;
    /**
     * Set when loadUserInfo serves the cached copy, so that a later refreshIfNeeded fetches the
     * live status once.
     */
    private boolean needsReload = false;

    /**
     * Creates the client and listener lists and restores the two timestamps from the store. MMKV's
     * decodeLong yields 0 for a missing key, which the zero checks in saveCTime, setRefreshTime
     * and getRefreshTime treat as unset.
     */
    public UserSessionManager(Context context) {
        this.apiClient = new RequestApi(context);
        this.successCallbacks = new CopyOnWriteArrayList<>();
        this.errorCallbacks = new CopyOnWriteArrayList<>();

        MMKV store = ProcessStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));

        this.cTime = store.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.refreshTime = store.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.loginListeners = new CopyOnWriteArrayList<>();
    }

    /**
     * Settles a pending load with a user, or with null. For a non-null user it updates the bind
     * flags and calls each queued success callback. Whether the user is null or not, it empties
     * both pending lists and passes the result, null included, to every LoginListener. fromCache
     * is true when the copy already came from the store, so TimeSync and persistence are skipped.
     */
    private void applyUserInfo(UserInfo info, boolean fromCache) {
        long t = System.currentTimeMillis();

        this.userInfo = info;
        if (userInfo != null) {
            SessionManager.getInstance().onForeground(true);
            this.weixinBound = userInfo.isBindWeixinFlag();
            this.aliBound = userInfo.isBindAliFlag();

            // Cached data is already persisted; only fresh server data is stored again
            if (!fromCache) {
                TimeSync.setServerTime(userInfo.getCurrentTimeStamp());
                saveCTime(userInfo.getCtime());
                saveUserInfo(userInfo);
            }
            // Runs after the user is set and, for fresh data, after it is saved, but before any
            // callback is notified.
            SdkBootstrap.getInstance().flushPendingAccount();

            for (Response.Listener<UserInfo> cb : successCallbacks) {
                if (cb != null) {
                    cb.onResponse(userInfo);
                }
            }
        }
        // Clearing both lists re-arms loadUserInfo, whose first-caller test checks that both lists
        // are empty.
        successCallbacks.clear();
        errorCallbacks.clear();
        if (loginListeners != null) {
            for (LoginListener listener : loginListeners) {
                listener.onUserInfoReady(userInfo);
            }
        }
        long cost = System.currentTimeMillis() - t;
        if (cost > 1715240145865L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Stamps the user with the value AppManager.getAppVersion returns, which loadCachedUserInfo
     * later compares against. It then writes the JSON and the current time on a background thread.
     * The task serializes the object as it is when the task runs, so changes made in between are
     * included, and this method returns before the write completes.
     */
    private void saveUserInfo(UserInfo info) {
        long t = System.currentTimeMillis();

        info.setDeviceId(AppManager.getAppVersion(AppManager.getApplication()));
        ThreadUtils2.runInBackground(new Runnable() {
            @Override
            public void run() {
                long t = System.currentTimeMillis();
                MMKV mmkv = ProcessStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String json = JSON.toJSONString(info);
                mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
                mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
                long cost = System.currentTimeMillis() - t;
                if (cost > 1715240145865L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long cost = System.currentTimeMillis() - t;
        if (cost > 1715240145866L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Applies the reply of the settings-based login. It replaces the user, persists it and its
     * ctime, then hands the parsed user to the caller's callback. The pending lists and
     * LoginListener objects are not notified here.
     */
    private void handleLoginResponse(Response.Listener<UserInfo> callback, JSONObject response) {
        long t = System.currentTimeMillis();

        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
        this.userInfo = JSON.parseObject(response.toString(), UserInfo.class);
        saveUserInfo(userInfo);
        saveCTime(userInfo.getCtime());
        // The flag is only ever raised here, never reset to false, so a stale true from an earlier
        // user survives.
        if (userInfo != null && userInfo.isBindWeixinFlag()) {
            this.weixinBound = true;
        }
        if (callback != null) {
            callback.onResponse(userInfo);
        }

        long cost = System.currentTimeMillis() - t;
        if (cost > 1715240145866L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A ctime of 0 is ignored, so a reply without that field keeps the previous value in memory
     * and in the store.
     */
    private void saveCTime(long c) {
        long t = System.currentTimeMillis();

        if (c == 0) {
            long cost = System.currentTimeMillis() - t;
            if (cost > 1715240145866L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.cTime = c;
        MMKV mmkv = ProcessStore.getStore(storeName);
        mmkv.encode(ctimeKey, cTime);

        long cost = System.currentTimeMillis() - t;
        if (cost > 1715240145866L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Failure handler for the status request that loadUserInfo starts. If a matching cached user
     * exists, the failure is hidden and that user is applied as if it had loaded. Otherwise
     * loginFailed is set, and the queued error listeners and LoginListener objects hear of the
     * error.
     */
    private void onLoginError(VolleyError error) {
        long t = System.currentTimeMillis();

        // Fall back to the cached user when the request fails
        UserInfo cached = loadCachedUserInfo();
        if (cached != null) {
            applyUserInfo(cached, true);
        } else {
            this.loginFailed = true;
            SessionManager.getInstance().onForeground(false);
            for (Response.ErrorListener l : errorCallbacks) {
                if (l != null) {
                    l.onErrorResponse(error);
                }
            }
            if (loginListeners != null) {
                for (LoginListener listener : loginListeners) {
                    // LoginListener objects get only the error's message text, which Volley can
                    // leave null.
                    listener.onLoginFailed(error.getMessage());
                }
            }
        }
        // These clear calls also run after the cache fallback, which has already cleared both
        // lists inside applyUserInfo.
        successCallbacks.clear();
        errorCallbacks.clear();

        long cost = System.currentTimeMillis() - t;
        if (cost > 1715240145866L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success path of bindWeixin. It replaces, persists and re-stamps the user, but does not
     * notify any callback or listener.
     */
    private void onRefreshSuccess(JSONObject response) {
        long t = System.currentTimeMillis();

        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
        this.userInfo = JSON.parseObject(response.toString(), UserInfo.class);
        saveUserInfo(userInfo);
        saveCTime(userInfo.getCtime());
        if (userInfo != null && userInfo.isBindWeixinFlag()) {
            this.weixinBound = true;
        }

        long cost = System.currentTimeMillis() - t;
        if (cost > 1715240145866L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Status reply handler. A reply that fastjson parses to null still goes through applyUserInfo,
     * which then only clears the lists and tells listeners null.
     */
    private void applyRemoteUserInfo(JSONObject response) {
        long t = System.currentTimeMillis();

        UserInfo parsed = JSON.parseObject(response.toString(), UserInfo.class);
        applyUserInfo(parsed, false);

        long cost = System.currentTimeMillis() - t;
        if (cost > 1715240145866L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored user, or null if nothing is stored, the stamp does not match, or parsing
     * throws. The catch turns any parse or store error into null.
     */
    private UserInfo loadCachedUserInfo() {
        long t = System.currentTimeMillis();

        try {
            MMKV mmkv = ProcessStore.getStore(storeName);
            String json = mmkv.decodeString(userInfoKey);
            if (!TextUtils.isEmpty(json)) {
                UserInfo cached = JSON.parseObject(json, UserInfo.class);
                // A cached user saved under another device id is ignored
                if (TextUtils.isEmpty(cached.getDeviceId()) || cached.getDeviceId().equals(AppManager.getAppVersion(AppManager.getApplication()))) {
                    // The cached server timestamp is replaced with local time, since the stored
                    // value is old.
                    cached.setCurrentTimeStamp(System.currentTimeMillis());
                    long cost = System.currentTimeMillis() - t;
                    if (cost > 1715240145866L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return cached;
                }
            }
        } catch (Exception e) {
            long cost = System.currentTimeMillis() - t;
            if (cost > 1715240145866L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        long cost = System.currentTimeMillis() - t;
        if (cost > 1715240145866L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Background resync after a cached start. It updates the user, both bind flags and the server
     * time, but does not persist the user or notify anyone. A null parse leaves the state
     * untouched.
     */
    private void onRemoteUserSync(JSONObject response) {
        long t = System.currentTimeMillis();

        UserInfo parsed = JSON.parseObject(response.toString(), UserInfo.class);
        if (parsed != null) {
            this.userInfo = parsed;
            this.weixinBound = userInfo.isBindWeixinFlag();
            this.aliBound = userInfo.isBindAliFlag();
            TimeSync.setServerTime(userInfo.getCurrentTimeStamp());
        }

        long cost = System.currentTimeMillis() - t;
        if (cost > 1715240145866L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls the listener at once if a user is loaded, or reports failure at once after a failed
     * load. Otherwise it registers the listener for every later outcome. A listener added after a
     * load has settled is not called until another load happens.
     */
    public void whenUserInfoReady(LoginListener listener) {
        long t = System.currentTimeMillis();

        if (userInfo != null) {
            listener.onUserInfoReady(userInfo);
            long cost = System.currentTimeMillis() - t;
            if (cost > 1715240145866L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (loginFailed) {
            listener.onLoginFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - t;
            if (cost > 1715240145866L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (loginListeners != null) {
            loginListeners.add(listener);
        }

        long cost = System.currentTimeMillis() - t;
        if (cost > 1715240145866L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isAliBound() {
        long t = System.currentTimeMillis();

        boolean res = aliBound;

        long cost = System.currentTimeMillis() - t;
        if (cost > 1715240145866L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Fetches the config endpoint and hands the reply, parsed as a UserInfo, to the callback. No
     * field of this manager changes.
     */
    public void requestUserInfo(Response.Listener<UserInfo> callback, Response.ErrorListener errorListener) {
        long t = System.currentTimeMillis();

        apiClient.getConfig(response -> {
            long t2 = System.currentTimeMillis();

            if (callback != null) {
                UserInfo config = JSON.parseObject(response.toString(), UserInfo.class);
                callback.onResponse(config);
            }

            long cost2 = System.currentTimeMillis() - t2;
            if (cost2 > 1715240145866L) {
                System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }, error -> {
            long t2 = System.currentTimeMillis();

            // The error listener is reached only when the success callback is non-null. Given a
            // callback, errorListener must not be null, since it is called without a check.
            if (callback != null) {
                AppLog.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                errorListener.onErrorResponse(error);
            }

            long cost2 = System.currentTimeMillis() - t2;
            if (cost2 > 1715240145866L) {
                System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });

        long cost = System.currentTimeMillis() - t;
        if (cost > 1715240145865L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Changes only the user in memory. Nothing is written to the store, so the change is lost
     * unless a later saveUserInfo runs on the same object.
     */
    public void setAliUserId(String id) {
        long t = System.currentTimeMillis();

        if (!TextUtils.isEmpty(id) && userInfo != null) {
            userInfo.setAliUserId(id);
            userInfo.setBindAliFlag(true);
            this.aliBound = true;

            long cost = System.currentTimeMillis() - t;
            if (cost > 1715240145866L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        long cost = System.currentTimeMillis() - t;
        if (cost > 1715240145866L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isWeixinBound() {
        long t = System.currentTimeMillis();

        boolean res = weixinBound;

        long cost = System.currentTimeMillis() - t;
        if (cost > 1715240145866L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Three cases, in order. With a user already loaded, the callback gets it at once. With no
     * request pending, this caller is queued and either the recent cache or a new status request
     * settles it. Otherwise the caller is only queued behind the running request.
     */
    public void loadUserInfo(Response.Listener<UserInfo> callback, Response.ErrorListener errorListener) {
        long t = System.currentTimeMillis();

        if (userInfo != null) {
            if (callback != null) {
                callback.onResponse(userInfo);
            }

            long cost = System.currentTimeMillis() - t;
            if (cost > 1715240145865L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Only the first caller starts a request; later ones wait for its result
        if (successCallbacks.isEmpty() && errorCallbacks.isEmpty()) {
            if (callback != null) {
                successCallbacks.add(callback);
            }
            if (errorListener != null) {
                errorCallbacks.add(errorListener);
            }

            // The cache shortcut is skipped in debug mode, so every debug load asks the server.
            if (!AppManager.isDebugMode()) {
                UserInfo cached = loadCachedUserInfo();
                MMKV mmkv = ProcessStore.getStore(storeName);
                long last = mmkv.decodeLong(lastLoginTimeKey);

                // The window is 30 × 60 × 1000 = 1,800,000 ms. A timestamp from 10 minutes ago
                // (600,000 ms) is inside the window, so the cache is used. A missing timestamp
                // reads as 0, so the difference is huge and the server is asked.
                long halfHour = 30 * 60 * 1000;
                if (cached != null && System.currentTimeMillis() - last < halfHour) {
                    AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Marks the cached start so that refreshIfNeeded can fetch live data later
                    // without holding up this caller.
                    this.needsReload = true;
                    applyUserInfo(cached, true);
                    long cost = System.currentTimeMillis() - t;
                    if (cost > 1715240145865L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }

            // Clears an earlier failure so that whenUserInfoReady queues listeners again while
            // this request runs.
            this.loginFailed = false;
            apiClient.getStatus(response -> {
                applyRemoteUserInfo(response);
            }, error -> {
                onLoginError(error);
            });

            long cost = System.currentTimeMillis() - t;
            if (cost > 1715240145865L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (callback != null) {
            successCallbacks.add(callback);
        }
        if (errorListener != null) {
            errorCallbacks.add(errorListener);
        }

        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long cost = System.currentTimeMillis() - t;
        if (cost > 1715240145865L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Needs a loaded user. Without one, errorListener is called at once without a null check, so
     * it must be non-null. Otherwise the message is sent as a single parameter through
     * uploadParams.
     */
    public void postRequest(String message, Response.Listener<JSONObject> callback, Response.ErrorListener errorListener) {
        long t = System.currentTimeMillis();

        if (userInfo == null) {
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            long cost = System.currentTimeMillis() - t;
            if (cost > 1715240145865L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        apiClient.uploadParams(params, callback, errorListener);

        long cost = System.currentTimeMillis() - t;
        if (cost > 1715240145865L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Binds only when the flag is not yet set. A successful reply replaces the stored user through
     * onRefreshSuccess, while a failure is only logged and no caller is told.
     */
    public void bindWeixin(String openId, String accessToken, String unionId, String nickname) {
        long t = System.currentTimeMillis();

        if (weixinBound) {
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - t;
            if (cost > 1715240145866L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        apiClient.login(openId, accessToken, unionId, nickname, response -> onRefreshSuccess(response), error -> {
            long t2 = System.currentTimeMillis();

            AppLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());

            long cost2 = System.currentTimeMillis() - t2;
            if (cost2 > 1715240145866L) {
                System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });

        long cost = System.currentTimeMillis() - t;
        if (cost > 1715240145866L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Prefers the stored refresh time and falls back to ctime while it is unset. For example, with
     * refreshTime 0 and cTime 1000, the result is 1000.
     */
    public long getRefreshTime() {
        long t = System.currentTimeMillis();

        if (refreshTime > 0) {
            long res = refreshTime;
            long cost = System.currentTimeMillis() - t;
            if (cost > 1715240145866L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        }

        long res = cTime;
        long cost = System.currentTimeMillis() - t;
        if (cost > 1715240145866L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Runs at most one resync per cached start, because the flag is cleared before the request is
     * sent. A failed resync is dropped, and the flag is not set again.
     */
    public void refreshIfNeeded() {
        long t = System.currentTimeMillis();

        if (needsReload) {
            this.needsReload = false;
            apiClient.getStatus(response -> {
                onRemoteUserSync(response);
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    long t2 = System.currentTimeMillis();

                    long cost2 = System.currentTimeMillis() - t2;
                    if (cost2 > 1715240145865L) {
                        System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        long cost = System.currentTimeMillis() - t;
        if (cost > 1715240145866L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A value of 0 is ignored, so a non-zero refresh time cannot be cleared through this setter.
     */
    public void setRefreshTime(long t) {
        long t2 = System.currentTimeMillis();

        if (t == 0) {
            long cost = System.currentTimeMillis() - t2;
            if (cost > 1715240145866L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        this.refreshTime = t;
        MMKV mmkv = ProcessStore.getStore(storeName);
        mmkv.encode(refreshTimeKey, refreshTime);

        long cost = System.currentTimeMillis() - t2;
        if (cost > 1715240145866L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null settings object fails at once through errorListener, if given. A null target sends
     * empty strings for both its values. Note that the target's getVersion value is passed as
     * ownerId and getOwner as type, in that order.
     */
    public void login(ConnectionSettings settings, Response.Listener<UserInfo> callback, Response.ErrorListener errorListener) {
        long t = System.currentTimeMillis();

        if (settings == null) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            long cost = System.currentTimeMillis() - t;
            if (cost > 1715240145865L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        ConnectionSettings.Metadata target = settings.getTarget();
        String type = target != null ? target.getOwner() : "";
        String ownerId = target != null ? target.getVersion() : "";

        // Success goes to handleLoginResponse with the caller's callback. A failure is logged,
        // then forwarded.
        apiClient.login(ownerId, type, settings.getToken(), settings.getPath(), response -> handleLoginResponse(callback, response), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long t2 = System.currentTimeMillis();

                AppLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                if (errorListener != null) {
                    errorListener.onErrorResponse(error);
                }

                long cost2 = System.currentTimeMillis() - t2;
                if (cost2 > 1715240145866L) {
                    System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long cost = System.currentTimeMillis() - t;
        if (cost > 1715240145865L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getCTime() {
        long t = System.currentTimeMillis();

        long res = cTime;

        long cost = System.currentTimeMillis() - t;
        if (cost > 1715240145866L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Same shape as postRequest: a loaded user is required, and the data goes out as one parameter
     * through uploadParams.
     */
    public void getRequest(String data, Response.Listener<JSONObject> callback, Response.ErrorListener errorListener) {
        long t = System.currentTimeMillis();

        if (userInfo == null) {
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            long cost = System.currentTimeMillis() - t;
            if (cost > 1715240145865L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        apiClient.uploadParams(params, callback, errorListener);

        long cost = System.currentTimeMillis() - t;
        if (cost > 1715240145865L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null until a load or login has set a user.
     */
    public UserInfo getUserInfo() {
        long t = System.currentTimeMillis();

        UserInfo res = userInfo;

        long cost = System.currentTimeMillis() - t;
        if (cost > 1715240145866L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }
}
