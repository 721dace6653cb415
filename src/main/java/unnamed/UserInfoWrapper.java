/*
 * Implements UserService by forwarding each call to a UserSessionManager created in
 * setApplication, keeping no user state of its own. Every other method dereferences delegate, so
 * setApplication must run first, and any earlier call throws NullPointerException. Several
 * interface names differ from the manager methods they reach: isInitialized returns isWeixinBound,
 * isSignedIn returns isAliBound, and reportEvent calls bindWeixin, so behaviour should be judged
 * by the delegate call. Each method also times itself and prints only above a fixed threshold,
 * without changing its result.
 */
package unnamed;

import com.android.volley.Response;
import android.app.Application;

import com.talratra.guang.base.beans.UserInfo;

import org.json.JSONObject;

/**
 * 用户模块
 */
public class UserInfoWrapper extends ApplicationHolder implements UserService {

    // 用户模块的会话管理
    private UserSessionManager delegate;

    @Override
    public void loadUserInfo(Response.Listener<UserInfo> userInfoSuccessCallback, Response.ErrorListener errorListener) {
        long start = System.currentTimeMillis();
        // Results arrive through the Volley listeners, not a return value; this call only starts
        // the manager's load.
        delegate.loadUserInfo(userInfoSuccessCallback, errorListener);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715240145821L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void submitRequest(LoginListener iListener) {
        long start = System.currentTimeMillis();
        // The listener is registered through whenUserInfoReady, so the manager decides when it
        // fires; nothing is requested here.
        delegate.whenUserInfoReady(iListener);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715240145821L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public long getDuration() {
        long start = System.currentTimeMillis();
        // The returned value comes from getCTime; the separate name duration_1 keeps the timing
        // measurement from overwriting it.
        long duration = delegate.getCTime();
        long duration_1 = System.currentTimeMillis() - start;
        if (duration_1 > 1715240145821L) {
            System.out.println(duration_1 +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return duration;
    }

    @Override
    public void loadJsonConfig(String key, Response.Listener<JSONObject> successCallback, Response.ErrorListener errorListener) {
        long start = System.currentTimeMillis();
        // The key goes unchanged to the manager's getRequest, and the JSON result is delivered to
        // successCallback.
        delegate.getRequest(key, successCallback, errorListener);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715240145821L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reset() {
        long start = System.currentTimeMillis();
        // Clears nothing here; it only asks the manager to refreshIfNeeded.
        delegate.refreshIfNeeded();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715240145821L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isInitialized() {
        long start = System.currentTimeMillis();
        // The result is isWeixinBound, so it does not reflect whether setApplication ran.
        boolean result = delegate.isWeixinBound();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715240145821L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void fetchWithToken(ConnectionSettings request, Response.Listener<UserInfo> loadSuccessCallback, Response.ErrorListener errorListener) {
        long start = System.currentTimeMillis();
        // The ConnectionSettings go to the manager's login, and its UserInfo result reaches
        // loadSuccessCallback.
        delegate.login(request, loadSuccessCallback, errorListener);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715240145821L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取用户信息
     */
    @Override
    public UserInfo getUserInfo() {
        long start = System.currentTimeMillis();
        // A synchronous read from the manager; no request is issued here.
        UserInfo userInfo = delegate.getUserInfo();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715240145821L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return userInfo;
    }

    @Override
    public void fetchJsonData(String url, Response.Listener<JSONObject> successCallback, Response.ErrorListener errorListener) {
        long start = System.currentTimeMillis();
        // The url is sent through the manager's postRequest, with the JSON reply delivered to
        // successCallback.
        delegate.postRequest(url, successCallback, errorListener);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715240145821L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSignedIn() {
        long start = System.currentTimeMillis();
        // The value returned is isAliBound from the manager.
        boolean alModuleInited = delegate.isAliBound();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715240145821L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return alModuleInited;
    }

    @Override
    public void setSessionTimeout(long sessionTimeout) {
        long start = System.currentTimeMillis();
        // Stored as the manager's refresh time; getSessionTimeout reads the same value back.
        delegate.setRefreshTime(sessionTimeout);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715240145821L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setApplication(Application app) {
        long start = System.currentTimeMillis();
        // The superclass receives the Application first; a second call replaces delegate with a
        // new UserSessionManager, dropping this wrapper's reference to the previous one.
        super.setApplication(app);
        delegate = new UserSessionManager(app);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715240145821L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setAccessToken(String accessToken) {
        long start = System.currentTimeMillis();
        // The token is passed straight to setAliUserId.
        delegate.setAliUserId(accessToken);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715240145821L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public long getSessionTimeout() {
        long start = System.currentTimeMillis();
        long refreshTime = delegate.getRefreshTime();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715240145821L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return refreshTime;
    }

    @Override
    public void reportEvent(String event, String category, String action, String label) {
        long start = System.currentTimeMillis();
        // All four strings go to bindWeixin in the same order they arrive.
        delegate.bindWeixin(event, category, action, label);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715240145821L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
