/*
 * Contract of the user module: loading user info and JSON through Volley listeners,
 * session-timeout and token setters, sign-in state and event reporting. Each default method only
 * forwards its arguments to one abstract method. An implementer therefore supplies the abstract
 * set, and the alternative names follow from it unchanged.
 */
package unnamed;

import com.android.volley.Response;
import com.talratra.guang.base.beans.UserInfo;

import org.json.JSONObject;

/**
 * The user module (implemented by {@link UserInfoWrapper}, found through {@code PluginRegistry}).
 * The default methods are the names some callers use for the same operations.
 */
public interface UserService extends Loggable {

    void loadUserInfo(Response.Listener<UserInfo> successCallback, Response.ErrorListener errorListener);

    void submitRequest(LoginListener listener);

    long getDuration();

    void loadJsonConfig(String key, Response.Listener<JSONObject> successCallback, Response.ErrorListener errorListener);

    void reset();

    boolean isInitialized();

    void fetchWithToken(ConnectionSettings request, Response.Listener<UserInfo> successCallback, Response.ErrorListener errorListener);

    UserInfo getUserInfo();

    void fetchJsonData(String url, Response.Listener<JSONObject> successCallback, Response.ErrorListener errorListener);

    boolean isSignedIn();

    void setSessionTimeout(long sessionTimeout);

    void setAccessToken(String accessToken);

    long getSessionTimeout();

    void reportEvent(String event, String category, String action, String label);

    default void fetchUserInfo(Response.Listener<UserInfo> successCallback, Response.ErrorListener errorListener) {
        // Identical to calling loadUserInfo with the same listeners.
        loadUserInfo(successCallback, errorListener);
    }

    /** When the user was created (the session's creation time). */
    default long getCreateTime() {
        // Returns whatever getDuration returns; no separate creation time is kept here.
        return getDuration();
    }

    default void refresh() {
        // Same as reset; nothing more is done.
        reset();
    }

    /** Signed in with WeChat. */
    default boolean isLoggedIn() {
        // Answers from isInitialized, so logged in here means whatever the implementation counts
        // as initialized.
        return isInitialized();
    }

    /** Asks the server for the user information of a device account. */
    default void queryUserInfo(String account, Response.Listener<JSONObject> successCallback, Response.ErrorListener errorListener) {
        // The account string is passed as the key argument of loadJsonConfig.
        loadJsonConfig(account, successCallback, errorListener);
    }

    default void setUserId(String userId) {
        // The user id goes to setAccessToken; this interface has no separate id setter.
        setAccessToken(userId);
    }
}
