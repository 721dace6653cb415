/*
 * Tracks whether the user has accepted a privacy policy and holds back a caller's flow until they
 * have. Acceptance and a policy address are kept in a preferences store, read once when the
 * singleton is built. ensurePolicyThenRun either lets the flow through, waits on an asynchronous
 * session check, or registers a callback with AppStateManager that may later show the consent
 * dialog; accepting saves the flag and notifies the caller's listener. requestRemoteConfig fetches
 * a new address and may show a version-change dialog, while revoking clears stored values,
 * finishes all activities and exits the process shortly after.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.talratra.guang.pack.activity.LogoutTipActivity;
import com.talratra.guang.pack.dialog.PrivacyPolicyDialog;
import com.talratra.guang.pack.dialog.PrivacyPolicyVChangeDialog;
import com.talratra.guang.pack.dialog.RevokePrivacyPolicyDialog;

import org.json.JSONObject;

public class PrivacyPolicyManager {

    /**
     * Volatile so the double-checked lock in getInstance hands other threads a fully constructed
     * object rather than a partly initialised one.
     */
    private static volatile PrivacyPolicyManager instance;

    private SharedPrefsHelper prefStore;
    /**
     * In-memory copy of the saved acceptance flag, read once in the constructor and set true only
     * by markPolicyAccepted; every gate in this class reads this copy, not the store.
     */
    private boolean policyAccepted;
    /**
     * Address used by requestRemoteConfig; it is replaced whenever a remote response arrives and
     * stays unchanged when the request fails.
     */
    private String privacyUrl;
    /**
     * Holds whatever getDeviceId last read or generated; that method reloads it from the store on
     * each call, so the field never acts as a cache between calls.
     */
    private String cachedDeviceId;

    private SessionManager userSession;

    /**
     * Kept only in memory and false at the start of each process, so the flush path in
     * setPrivacyAgreed needs a true value set earlier in the same process.
     */
    private boolean privacyAgreed = false;

    /**
     * Runs once, under the lock in getInstance; the store must exist before the two reads that
     * follow, because both go through it.
     */
    private PrivacyPolicyManager() {
        userSession = SessionManager.getInstance();
        Application appCtx = AppManager.getApplication();
        prefStore = new SharedPrefsHelper(appCtx, StringDecoder.decode(new byte[]{}, new byte[]{}));
        policyAccepted = prefStore.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        privacyUrl = prefStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The unsynchronised null test skips the lock after the first call, and the second test inside
     * the lock stops two racing threads from each building an instance.
     */
    public static PrivacyPolicyManager getInstance() {
        long _start = System.currentTimeMillis();
        if (instance == null) {
            synchronized (PrivacyPolicyManager.class) {
                if (instance == null) {
                    instance = new PrivacyPolicyManager();
                }
            }
        }
        // This elapsed-time check only prints a message when the fixed threshold is passed; it
        // never changes the instance returned.
        long _elapsed = System.currentTimeMillis() - _start;
        if (_elapsed > 1715240145791L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public void requestRemoteConfig(Activity activity) {
        long _start = System.currentTimeMillis();
        ActivityCheckManager.markChecked(1);
        // The request completes asynchronously, so this returns before either callback runs, and
        // privacyUrl changes only when PolicyConfigCallback fires.
        RemoteDataClient.getInstance().requestData(privacyUrl, new PolicyConfigCallback(activity), new PolicyErrorCallback());
        long _elapsed = System.currentTimeMillis() - _start;
        if (_elapsed > 1715240145791L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ─── Remote Config Callbacks ─────────────────────────────────────────

    private class PolicyConfigCallback implements Response.Listener<JSONObject> {
        /**
         * Kept so the version-change dialog can be shown over the screen that started the request.
         */
        private Activity activity;

        PolicyConfigCallback(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(JSONObject response) {
            long _start = System.currentTimeMillis();
            // org.json's optBoolean and optString give false and an empty string for absent keys,
            // so a response without the address key replaces privacyUrl and its stored copy with
            // an empty string.
            boolean hasUpdate = response.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            String newUrl = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String vId = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Updating the field first means requests made later in this process use the new
            // address at once; the save below keeps it for the next start.
            privacyUrl = newUrl;

            if (hasUpdate) {
                PrivacyPolicyVChangeDialog.show(activity, vId);
            }

            // The address is saved whether or not the update flag was set, so the dialog decision
            // and the save are independent.
            prefStore.saveString(StringDecoder.decode(new byte[]{}, new byte[]{}), newUrl);
            long _elapsed = System.currentTimeMillis() - _start;
            if (_elapsed > 1715240145791L) {
                System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Failures are ignored: privacyUrl keeps its previous value and no dialog appears.
     */
    private class PolicyErrorCallback implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            long _start = System.currentTimeMillis();
            long _elapsed = System.currentTimeMillis() - _start;
            if (_elapsed > 1715240145791L) {
                System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // ─── Privacy Agreement Handling ──────────────────────────────────────

    public void setPrivacyAgreed(boolean val, boolean performLogin) {
        // Only a change from true to false does any work: both reporters flush with false, and if
        // performLogin is set and the session setting is off, a forced login check runs with a
        // listener that ignores its result. Example: prev true, val false, performLogin true,
        // setting off makes all three calls; prev false just stores the value.
        long _start = System.currentTimeMillis();
        boolean prev = privacyAgreed;
        privacyAgreed = val;
        if (prev && !val) {
            EventReporter7.getInstance().flushPending(val);
            StatsReporter2.getInstance(AppManager.getApplication()).flushPending(val);
            if (performLogin && !SessionManager.getInstance().isSettingEnabled()) {
                ResultListener2 chk = new ResultListener2() {
                    @Override
                    public void onResult(RequestConfig2 config) {
                        long _start = System.currentTimeMillis();
                        long _elapsed = System.currentTimeMillis() - _start;
                        if (_elapsed > 1715240145790L) {
                            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The second argument is true here, while the session check in ensurePolicyThenRun
                // passes false.
                SessionManager.getInstance().checkLogin(chk, true);
            }
        }
        long _elapsed = System.currentTimeMillis() - _start;
        if (_elapsed > 1715240145791L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isPrivacyAgreed() {
        long _start = System.currentTimeMillis();
        boolean agreed = privacyAgreed;
        long _elapsed = System.currentTimeMillis() - _start;
        if (_elapsed > 1715240145791L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return agreed;
    }

    /**
     * The cached flag is set before the save, so checks in this process see acceptance at once;
     * the saved copy is what the constructor reads on the next start.
     */
    private void markPolicyAccepted() {
        long _start = System.currentTimeMillis();
        policyAccepted = true;
        prefStore.saveBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        long _elapsed = System.currentTimeMillis() - _start;
        if (_elapsed > 1715240145791L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isPolicyAccepted() {
        long _start = System.currentTimeMillis();
        boolean accepted = policyAccepted;
        long _elapsed = System.currentTimeMillis() - _start;
        if (_elapsed > 1715240145791L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return accepted;
    }

    public void ensurePolicyThenRun(Activity activity, AdListener3 listener) {
        // The checks run in a fixed order and the first match wins. A shown tip hands off to
        // AppStateManager, cached acceptance calls onPolicyPassed at once, and a log config shows
        // the dialog and extends a timeout by 2000 ms. Otherwise the storage token decides: with
        // none, an asynchronous login check starts; with one, an allowed user without a session
        // override is accepted silently; every other case shows the dialog.
        long _start = System.currentTimeMillis();
        if (AppStateManager.getInstance().isTipShown()) {
            AppStateManager.getInstance().bindActivity(activity, listener);
            long _elapsed = System.currentTimeMillis() - _start;
            if (_elapsed > 1715240145791L) {
                System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (policyAccepted) {
            listener.onPolicyPassed();
            long _elapsed = System.currentTimeMillis() - _start;
            if (_elapsed > 1715240145791L) {
                System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        SdkConfig2 cfg = AppManager.getAppConfig();
        if (cfg.isHasLogConfig()) {
            showPrivacyPolicy(activity, listener);
            // The dialog does not appear at this point: showPrivacyPolicy only registered a
            // callback, and the extension covers the wait for AppStateManager to invoke it.
            TimeoutHelper.extendTimeout(2000L);
            long _elapsed = System.currentTimeMillis() - _start;
            if (_elapsed > 1715240145791L) {
                System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (TextUtils.isEmpty(userSession.getStorageToken())) {
            // Activity and listener travel in a one-row array and are read back from positions
            // [0][0] and [0][1]; the caller's flow resumes only when checkLogin reports.
            ResultListener2 sessionCheck = new PolicySessionCallback(
                    new Object[][] {{ activity, listener }}
            );
            userSession.checkLogin(sessionCheck, false);
        } else if (isUserAllowed()) {
            if (!userSession.isSessionOverride()) {
                // Once acceptance is saved here, later calls return at the policyAccepted check
                // without showing anything.
                markPolicyAccepted();
                listener.onPolicyPassed();
                long _elapsed = System.currentTimeMillis() - _start;
                if (_elapsed > 1715240145791L) {
                    System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            showPrivacyPolicy(activity, listener);
        } else {
            showPrivacyPolicy(activity, listener);
        }
        long _elapsed = System.currentTimeMillis() - _start;
        if (_elapsed > 1715240145791L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Completes the no-token branch of ensurePolicyThenRun after the login check returns. It shows
     * the dialog in exactly the cases where isAdAllowed would return true for the same config
     * while acceptance is unset: an allowed user with an enabled config, or any user who is not
     * allowed. An allowed user with a disabled config is accepted silently.
     */
    private class PolicySessionCallback implements ResultListener2 {
        private final Object[][] captured;

        PolicySessionCallback(Object[][] captured) {
            this.captured = captured;
        }

        @Override
        public void onResult(RequestConfig2 config) {
            long _start = System.currentTimeMillis();
            // These casts depend on the order in which ensurePolicyThenRun built the array:
            // activity first, listener second.
            Activity activity = (Activity) captured[0][0];
            AdListener3 listener = (AdListener3) captured[0][1];

            if (isUserAllowed()) {
                if (config.isEnabled()) {
                    showPrivacyPolicy(activity, listener);
                } else {
                    markPolicyAccepted();
                    listener.onPolicyPassed();
                }
            } else {
                showPrivacyPolicy(activity, listener);
            }
            long _elapsed = System.currentTimeMillis() - _start;
            if (_elapsed > 1715240145790L) {
                System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void showPrivacyPolicy(Activity activity, AdListener3 listener) {
        // Shows nothing itself. It registers a callback with AppStateManager; a true onChecked
        // binds the activity instead of showing the dialog, false builds and shows it, and
        // onFailed does nothing.
        long _start = System.currentTimeMillis();
        AdCallback2 gc = new AdCallback2() {
            @Override
            public void onChecked(boolean success) {
                long _start = System.currentTimeMillis();
                if (success) {
                    AppStateManager.getInstance().bindActivity(activity, listener);
                } else {
                    PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(activity);
                    // Listener states used here: 0 just before the dialog shows, 1 on the
                    // accepting button, 2 on the other one.
                    listener.onDialogState(0);
                    dialog.show(new Runnable() {
                        @Override
                        public void run() {
                            long _start = System.currentTimeMillis();
                            // Acceptance is saved before onPolicyPassed, so code run by the
                            // listener already sees isPolicyAccepted as true;
                            // setPrivacyAgreed(false, true) flushes reporters only if
                            // privacyAgreed was true.
                            markPolicyAccepted();
                            setPrivacyAgreed(false, true);
                            listener.onDialogState(1);
                            listener.onPolicyPassed();
                            long _elapsed = System.currentTimeMillis() - _start;
                            if (_elapsed > 1715240145790L) {
                                System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            long _start = System.currentTimeMillis();
                            // This path neither saves acceptance nor calls onPolicyPassed, so the
                            // caller's flow stays halted and the next ensurePolicyThenRun runs all
                            // its checks again.
                            listener.onDialogState(2);
                            long _elapsed = System.currentTimeMillis() - _start;
                            if (_elapsed > 1715240145790L) {
                                System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
                }
                long _elapsed = System.currentTimeMillis() - _start;
                if (_elapsed > 1715240145790L) {
                    System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFailed() {
                long _start = System.currentTimeMillis();
                long _elapsed = System.currentTimeMillis() - _start;
                if (_elapsed > 1715240145790L) {
                    System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        AppStateManager.getInstance().register(gc);
        long _elapsed = System.currentTimeMillis() - _start;
        if (_elapsed > 1715240145791L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ─── Revoke & Logout ────────────────────────────────────────────────

    public void showRevokeDialog(Activity activity) {
        long _start = System.currentTimeMillis();
        // The first runnable does nothing; only the second leads to the revoke callback and
        // logout.
        RevokePrivacyPolicyDialog.show(activity, new Runnable() {
            @Override
            public void run() {
                long _start = System.currentTimeMillis();
                long _elapsed = System.currentTimeMillis() - _start;
                if (_elapsed > 1715240145791L) {
                    System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                long _start = System.currentTimeMillis();
                SdkConfig2 cfg = AppManager.getAppConfig();
                // The app's revoke callback, when both config and callback are present, runs
                // before logout, while the activity is still open.
                if (cfg != null && cfg.getRevokeCallback() != null) {
                    cfg.getRevokeCallback().onRevoked();
                }
                performLogout(activity);
                long _elapsed = System.currentTimeMillis() - _start;
                if (_elapsed > 1715240145791L) {
                    System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long _elapsed = System.currentTimeMillis() - _start;
        if (_elapsed > 1715240145791L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void performLogout(Activity activity) {
        long _start = System.currentTimeMillis();
        // Only stored values are cleared; in-memory fields such as policyAccepted and privacyUrl
        // keep their values until the process exit below discards them.
        prefStore.saveBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        prefStore.saveString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        LogoutTipActivity.logoutOperating(activity);
        AppStateManager.getInstance().setTipShown(false);
        AppStateManager.getInstance().dismiss(false);
        // Every activity is finished first, and System.exit is posted to the main thread 100 ms
        // later, so the finish calls are issued before the process ends.
        ActivityUtils.finishAllActivities();
        ThreadUtils2.postDelayedMain(new Runnable() {
            @Override
            public void run() {
                long _start = System.currentTimeMillis();
                System.exit(0);
                long _elapsed = System.currentTimeMillis() - _start;
                if (_elapsed > 1715240145791L) {
                    System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, 100L);
        long _elapsed = System.currentTimeMillis() - _start;
        if (_elapsed > 1715240145791L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ─── Eligibility & Device ID ─────────────────────────────────────────

    public boolean isAdAllowed(RequestConfig2 ctrlConfig) {
        // Returns false once the policy is accepted; otherwise an allowed user gets
        // ctrlConfig.isEnabled() and anyone else gets true. Example: not accepted and not allowed
        // gives true whatever ctrlConfig says; accepted gives false even with ctrlConfig enabled.
        // ctrlConfig is read only in the middle case.
        long _start = System.currentTimeMillis();
        if (policyAccepted) {
            long _elapsed = System.currentTimeMillis() - _start;
            if (_elapsed > 1715240145791L) {
                System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (isUserAllowed()) {
            boolean enabled = ctrlConfig.isEnabled();
            long _elapsed = System.currentTimeMillis() - _start;
            if (_elapsed > 1715240145791L) {
                System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return enabled;
        }
        long _elapsed = System.currentTimeMillis() - _start;
        if (_elapsed > 1715240145791L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    public boolean isUserAllowed() {
        // A missing app config counts as allowed. Otherwise, a non-empty storage token equal to
        // any entry of hasLogConfigValue() denies, and failing that the result is getLogLevel() ==
        // 0. Example: token x with list {y, x} returns false; an empty token skips the list, so
        // log level 0 returns true.
        long _start = System.currentTimeMillis();
        SdkConfig2 config = AppManager.getAppConfig();
        if (config != null) {
            if (config.hasLogConfigValue() != null && !TextUtils.isEmpty(userSession.getStorageToken())) {
                for (String item : config.hasLogConfigValue()) {
                    if (userSession.getStorageToken().equals(item)) {
                        long _elapsed = System.currentTimeMillis() - _start;
                        if (_elapsed > 1715240145791L) {
                            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return false;
                    }
                }
            }
            boolean result = config.getLogLevel() == 0;
            long _elapsed = System.currentTimeMillis() - _start;
            if (_elapsed > 1715240145791L) {
                System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long _elapsed = System.currentTimeMillis() - _start;
        if (_elapsed > 1715240145791L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    public String getDeviceId() {
        // Reads the store on each call and generates and saves a new id only when the stored one
        // is empty or null, so once saved the same id comes back across calls and restarts.
        long _start = System.currentTimeMillis();
        cachedDeviceId = prefStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(cachedDeviceId)) {
            cachedDeviceId = IdUtils.generateRequestId();
            prefStore.saveString(StringDecoder.decode(new byte[]{}, new byte[]{}), cachedDeviceId);
        }
        String ret = cachedDeviceId;
        long _elapsed = System.currentTimeMillis() - _start;
        if (_elapsed > 1715240145791L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public int getPolicyVersion() {
        // Always returns 0; no stored or remote value feeds into it.
        long _start = System.currentTimeMillis();
        long _elapsed = System.currentTimeMillis() - _start;
        if (_elapsed > 1715240145791L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }
}
