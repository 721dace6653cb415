/*
 * Singleton that decides whether the app may be used, from flags stored in SharedPreferences and
 * from a server answer. register answers callers at once from the stored flags, or parks them in
 * pendingCallbacks while no 200 answer has arrived. handleResponse stores that answer, persists
 * and applies its flags, shows the unusable notice or the logout tip, and releases the parked
 * callbacks with one verdict. With queueing on, callbacks caught by a forced logout also wait in
 * logoutCallbacks until dismiss releases them, through an Activity bound by bindActivity or by
 * calling onDismissed on each.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.pack.activity.AppUnusableNoticeActivity;
import com.talratra.guang.pack.activity.LogoutTipActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppStateManager {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static AppStateManager instance;
    /**
     * Callbacks parked by register until handleResponse answers; notifyCallbacks empties it after
     * each delivery, so a parked callback hears onResult once.
     */
    private List<AdCallback2> pendingCallbacks;
    /**
     * Callbacks held while the logout tip is up; filled only when queueEnabled is true, and
     * emptied by every dismiss call whichever branch it takes.
     */
    private List<AdCallback2> logoutCallbacks;
    /**
     * Last response with code 200; stays null until one arrives, and register parks callbacks only
     * while it is null.
     */
    private AdErrorInfo response;
    /**
     * Persisted blocked verdict; once true, register answers true straight away and bindActivity
     * ignores new bindings.
     */
    private boolean loggedOut = false;
    private boolean forceLogout;
    private boolean queueEnabled;
    /**
     * Set whenever the notice or tip Activity is started; only setTipShown resets it.
     */
    private boolean tipShown = false;
    private Activity activity;
    private AdListener3 listener;

    /**
     * Each flag reads false when nothing is stored under its key yet, so a first run starts
     * unblocked with queueing off.
     */
    private AppStateManager() {
        loggedOut = new SharedPrefsHelper(AppManager.getApplication(),
                StringDecoder.decode(new byte[]{}, new byte[]{}))
                .getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

        SharedPrefsHelper prefsHelper = new SharedPrefsHelper(AppManager.getApplication(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        forceLogout = prefsHelper.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        queueEnabled = prefsHelper.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

        // Synchronized wrappers so single add and clear calls from different threads do not
        // interleave.
        pendingCallbacks = Collections.synchronizedList(new ArrayList<>());
        logoutCallbacks = Collections.synchronizedList(new ArrayList<>());
    }

    /**
     * Lazily creates the one instance; the second null check inside the class lock stops two
     * threads that both passed the first check from building two.
     */
    public static AppStateManager getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AppStateManager.class) {
                if (instance == null) {
                    instance = new AppStateManager();
                }
            }
        }
        AppStateManager instance1 = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145794L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance1;
    }

    private void showLogoutTip() {
        long startTime = System.currentTimeMillis();
        AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        tipShown = true;
        LogoutTipActivity.start(AppManager.getApplication());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145794L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads userToken and userId from the response field, so it may only run after that field
     * holds a non-null response; handleResponse assigns it just before calling this.
     */
    private void persistLoggedOut(boolean logout) {
        long startTime = System.currentTimeMillis();
        loggedOut = logout;
        SharedPrefsHelper prefsHelper = new SharedPrefsHelper(AppManager.getApplication(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        prefsHelper.saveBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), logout);
        prefsHelper.saveString(StringDecoder.decode(new byte[]{}, new byte[]{}), response.userToken);
        prefsHelper.saveString(StringDecoder.decode(new byte[]{}, new byte[]{}), response.userId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145794L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void showAppUnusableNotice() {
        long startTime = System.currentTimeMillis();
        AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        tipShown = true;
        AppUnusableNoticeActivity.start(AppManager.getApplication());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145794L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Every parked callback gets the same verdict, and the list is emptied afterwards so a later
     * response cannot answer them again.
     */
    private void notifyCallbacks(boolean blocked) {
        long startTime = System.currentTimeMillis();
        for (AdCallback2 callback : pendingCallbacks) {
            callback.onResult(blocked);
        }
        pendingCallbacks.clear();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145794L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A missing timeoutMillis is saved as 0L: null becomes 0, while a value such as 30000 passes
     * through unchanged.
     */
    private void applyResponse(AdErrorInfo response) {
        long startTime = System.currentTimeMillis();
        saveSettings(response.forceLogout, response.queueEnabled, response.timeoutMillis != null ? response.timeoutMillis : 0L);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145794L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True when either the persisted logged-out flag or the force-logout flag is set; queueEnabled
     * plays no part.
     */
    public boolean isBlocked() {
        long startTime = System.currentTimeMillis();
        boolean result = loggedOut || forceLogout;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145794L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isTipShown() {
        long startTime = System.currentTimeMillis();
        boolean tipShown1 = tipShown;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145794L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tipShown1;
    }

    public void setTipShown(boolean tipShow) {
        long startTime = System.currentTimeMillis();
        this.tipShown = tipShow;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145794L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Records the Activity and listener only when not logged out and queueing is enabled;
     * otherwise any earlier binding stays as it was.
     */
    public void bindActivity(Activity activity, AdListener3 listener) {
        long startTime = System.currentTimeMillis();
        if (loggedOut) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145794L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!queueEnabled) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145794L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.activity = activity;
        this.listener = listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145794L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void dismiss(boolean invokeListener) {
        long startTime = System.currentTimeMillis();
        if (invokeListener) {
            if (activity != null) {
                // With a bound Activity the listener is handed to PrivacyPolicyManager, and the
                // queued logout callbacks are not called, only cleared below.
                PrivacyPolicyManager.getInstance().ensurePolicyThenRun(activity, listener);
            } else {
                // 不在 Activity 上下文中，直接通知所有等待队列
                for (AdCallback2 callback : logoutCallbacks) {
                    callback.onDismissed();
                }
            }
        }

        // Runs for both values of invokeListener, so dismiss(false) just drops the queue and the
        // binding without notifying anyone.
        logoutCallbacks.clear();
        this.activity = null;
        this.listener = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145794L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Updates the in-memory flags first so isBlocked and register see them at once, then passes
     * all three values to LogoutManager to store; loggedOut is left untouched.
     */
    public void saveSettings(boolean forceLogout, boolean queueEnabled, long timeoutMillis) {
        long startTime = System.currentTimeMillis();
        this.forceLogout = forceLogout;
        this.queueEnabled = queueEnabled;
        LogoutManager.getInstance(AppManager.getApplication()).saveLogoutState(forceLogout, queueEnabled, timeoutMillis);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145794L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void handleResponse(AdErrorInfo response) {
        long startTime = System.currentTimeMillis();
        AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // A null response or any code other than 200 releases parked callbacks with false and
        // leaves the stored response and flags unchanged, so later register calls can still park.
        if (response == null || response.code != 200) {
            notifyCallbacks(false);
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (response != null ? response.code : null));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145794L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Assigned before persistLoggedOut, which reads the token and user id from this field.
        this.response = response;
        persistLoggedOut(response.blocked);
        // Must come before the checks below: it overwrites queueEnabled from the response, and
        // that new value decides whether parked callbacks are copied into logoutCallbacks.
        applyResponse(response);

        // The notice or tip is shown only when someone is waiting; with nothing parked the verdict
        // is just stored, and register shows the notice later from loggedOut. Example: blocked
        // false, forceLogout true, queueEnabled true, two parked callbacks: both are copied to
        // logoutCallbacks, the tip starts, both get onResult(true), then pendingCallbacks is
        // emptied.
        if (pendingCallbacks != null && pendingCallbacks.size() > 0) {
            if (response.blocked) {
                showAppUnusableNotice();
            } else if (response.forceLogout) {
                if (queueEnabled) {
                    for (AdCallback2 callback : pendingCallbacks) {
                        logoutCallbacks.add(callback);
                    }
                }
                showLogoutTip();
            }
            notifyCallbacks(response.blocked || response.forceLogout);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145794L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Decides in a fixed order: logged out gives the notice and true; forced logout optionally
     * queues, shows the tip and gives true; an enabled session setting gives false; otherwise the
     * callback is parked or gets false.
     */
    public void register(AdCallback2 callback) {
        long startTime = System.currentTimeMillis();
        AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loggedOut);
        if (loggedOut) {
            showAppUnusableNotice();
            callback.onResult(true);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145794L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (forceLogout) {
            if (queueEnabled) {
                logoutCallbacks.add(callback);
            }
            showLogoutTip();
            callback.onResult(true);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145794L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Reached only when both block flags are false; the callback gets false without waiting
        // for the server.
        if (SessionManager.getInstance().isSettingEnabled()) {
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            callback.onResult(false);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145794L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Parks only when all three hold: network connected, no 200 response yet, privacy not
        // agreed. Offline, or after one successful response, the callback falls through to an
        // immediate false.
        if (DeviceInfo.isNetworkConnected(AppManager.getApplication().getApplicationContext()) && response == null &&
                !PrivacyPolicyManager.getInstance().isPrivacyAgreed()) {
            pendingCallbacks.add(callback);
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145794L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        callback.onResult(false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145794L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
