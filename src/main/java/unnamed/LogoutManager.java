/*
 * Decides whether a logout tip should be shown by combining a flag kept in shared preferences with
 * a remote configuration fetched through a request client. checkLogoutRequired answers at once
 * when the stored flag is true. Otherwise it sends the secondary request, and applyRemoteConfig
 * reads the response, stores the flag, the navigation choice and the delay, then reports the flag.
 * showLogoutTip starts the tip activity only when the app-state result is false and a logout is
 * required. One lazily created instance holds the request client.
 */
package unnamed;

import com.android.volley.Response;
import android.app.Activity;
import android.content.Context;

import com.talratra.guang.pack.activity.LogoutTipActivity;

import org.json.JSONObject;

/**
 * Logout manager
 */
public class LogoutManager {

    /**
     * Boolean result callback
     */
    public interface BooleanCallback {
        void onResult(boolean result);
    }

    private static volatile LogoutManager instance;
    private final CommerceRequestClient store;

    private static final String DECODED_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});

    private LogoutManager(Context context) {
        // The application context is used so this long-lived singleton keeps no reference to an
        // Activity passed in.
        this.store = new CommerceRequestClient(context.getApplicationContext());
    }

    /**
     * Double-checked locking on the volatile field; the context matters only on the first call,
     * and later callers' contexts are ignored.
     */
    public static LogoutManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LogoutManager.class) {
                if (instance == null) {
                    instance = new LogoutManager(context);
                }
            }
        }
        return instance;
    }

    public void checkLogoutRequired(BooleanCallback callback) {
        SharedPrefsHelper prefs = new SharedPrefsHelper(AppManager.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Once the stored flag is true no request is sent, so a true answer holds until
        // saveLogoutState writes false.
        if (prefs.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            callback.onResult(true);
        } else {
            store.requestSecondary(
                    response -> applyRemoteConfig(callback, response),
                    null
            );
        }
    }

    public boolean isLogoutFlagSet() {
        SharedPrefsHelper prefs = new SharedPrefsHelper(AppManager.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return prefs.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public void saveLogoutState(boolean shouldLogout, boolean shouldNavigateImmediately, long tipDelayMillis) {
        SharedPrefsHelper prefs = new SharedPrefsHelper(AppManager.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        prefs.saveBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), shouldLogout);
        prefs.saveBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), shouldNavigateImmediately);
        prefs.saveLong(StringDecoder.decode(new byte[]{}, new byte[]{}), tipDelayMillis);
    }

    public void showLogoutTip(Activity activity) {

        // Only onResult drives the check; onComplete does nothing.
        AppStateManager.getInstance().register(new AdCallback2() {
            @Override
            public void onResult(boolean requiresBackground) {

                if (requiresBackground) {
                    return;
                }

                checkLogoutRequired(required -> {

                    if (!required) {
                        return;
                    }
                    LogoutTipActivity.start(activity);
                });
            }

            @Override
            public void onComplete() {

            }
        });

    }

    public void requestConfig(Response.Listener<JSONObject> successCallback, Response.ErrorListener errorListener) {
        store.requestPrimary(successCallback, errorListener);
    }

    /**
     * Missing keys in the response count as false or zero.
     */
    private void applyRemoteConfig(BooleanCallback callback, JSONObject response) {

        boolean shouldLogout = response.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

        boolean shouldNavigateImmediately = response.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

        // The delay is read only when a logout is required; for example, a response with the flag
        // false and a delay of 5000 stores 0.
        long tipDelayMillis = shouldLogout ? response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0) : 0;
        saveLogoutState(shouldLogout, shouldNavigateImmediately, tipDelayMillis);
        callback.onResult(shouldLogout);
    }
}
