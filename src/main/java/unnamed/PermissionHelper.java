/*
 * Gates one runtime permission request behind a one-day cooldown and a tip scheduler, and offers a
 * dialog that opens an intent built for this app's package. A lazily created singleton loads the
 * last request and deny timestamps from shared preferences once, in its constructor, and
 * recordRequestTime later writes fresh timestamps back and mirrors them into those fields.
 * requestPermission takes one of three paths: it runs the granted callback at once, it goes to the
 * denied callback plus the dialog while the cooldown holds, or it stamps the request time,
 * schedules a tip and hands off to PermissionUtils. The PermissionUtils callbacks cancel that tip
 * before reporting the outcome. Most methods sit in a try/finally that measures their own
 * wall-clock time and prints it only past a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.talratra.guang.standard.PermissionTipDialog;

import java.util.List;

public class PermissionHelper {
    /**
     * The shared instance is built on the first getInstance call and kept for the life of the
     * process.
     */
    private static PermissionHelper instance;
    /**
     * One day in milliseconds, 86,400,000, which still fits in an int. It is the cooldown window
     * after a recorded denial.
     */
    private static final int DAY_MILLIS = 24 * 60 * 60 * 1000;

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Holds the pending tip: rememberPermission schedules it before a system request, and
     * clearDenialState cancels it once a result arrives.
     */
    private final TipScheduler tipScheduler;
    /**
     * Loaded from preferences at construction and refreshed by recordRequestTime when its key
     * matches. The shown code only ever writes it.
     */
    private long requestTime;
    /**
     * Zero means no denial is on record. Any other value starts the one-day cooldown checked in
     * requestPermission.
     */
    private long denyTime;

    /**
     * Reads both timestamps from the same preferences file that recordRequestTime and
     * getStoredTime use, so the cooldown survives a process restart.
     */
    private PermissionHelper() {
        SharedPrefsHelper prefsHelper = new SharedPrefsHelper(AppManager.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        requestTime = prefsHelper.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        denyTime = prefsHelper.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tipScheduler = new TipScheduler();
    }

    /**
     * Double-checked locking: the outer null test skips the lock on later calls, and the inner
     * test stops two threads that both saw null from each building an instance.
     */
    public static PermissionHelper getInstance() {
        long start = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (PermissionHelper.class) {
                    if (instance == null) {
                        instance = new PermissionHelper();
                        return instance;
                    }
                }
            }

            return instance;
        } finally {
            long elapsed = System.currentTimeMillis() - start;

            if (elapsed > 1715240145865L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Shows a tip dialog with a title, the given message and two actions. Only the confirm action
     * does anything beyond timing itself.
     */
    private void showSettingsDialog(Activity activity, String message) {
        long start = System.currentTimeMillis();
        try {
            // The first lambda is the confirm action: it shows a long toast, then starts an intent
            // whose data URI carries this app's package name.
            new PermissionTipDialog(activity).show(StringDecoder.decode(new byte[]{}, new byte[]{}), message,
                () -> {
                    long methodStart = System.currentTimeMillis();
                    try {
                        ToastUtils.showLong(StringDecoder.decode(new byte[]{}, new byte[]{}));

                        Intent intent1 = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        intent1.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), activity.getPackageName(), null));
                        // NEW_TASK lets the target screen start in its own task rather than on top
                        // of the calling activity's stack.
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        activity.startActivity(intent1);
                    } finally {
                        long methodElapsed = System.currentTimeMillis() - methodStart;

                        if (methodElapsed > 1715240145864L) {
                            System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }, () -> {
                    // The second action, the cancel choice, only times itself and closes nothing
                    // by hand.
                    long methodStart = System.currentTimeMillis();

                    long methodElapsed = System.currentTimeMillis() - methodStart;
                    if (methodElapsed > 1715240145864L) {
                        System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715240145865L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * A static bridge taking an explicit helper, so the PermissionUtils callback can reach the
     * private dialog through PermissionHelper.this.
     */
    public static void openSettingsDialog(PermissionHelper instance, Activity activity, String message) {
        long start = System.currentTimeMillis();
        try {
            instance.showSettingsDialog(activity, message);
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715240145865L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Below API 23 (M), runtime permission prompts don't exist, so that path logs an error and
     * dispatches state 1. Newer platforms dispatch state 2.
     */
    public void recordPlatformState(Context context) {
        long start = System.currentTimeMillis();
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                AppLog.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                SessionManager.getInstance().dispatchStateChange(1);
            } else {
                SessionManager.getInstance().dispatchStateChange(2);
            }
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715240145865L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Neither callback is run more than once per call. If the permission is already held, or the
     * cooldown holds, the result comes back synchronously; otherwise it arrives later through
     * PermissionUtils.
     */
    public void requestPermission(Activity activity, String message, Runnable onGranted, Runnable onDenied) {
        long start = System.currentTimeMillis();
        try {
            // Zero is PackageManager.PERMISSION_GRANTED, so a held permission skips every prompt,
            // tip and timestamp write.
            if (ContextCompat.checkSelfPermission(activity, StringDecoder.decode(new byte[]{}, new byte[]{})) == 0) {
                onGranted.run();
                return;
            }

            // A null or empty message falls back to a fixed text, so the dialog and tip never show
            // a blank message.
            String finalMessage = TextUtils.isEmpty(message) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : message;

            // For example, a denial stamped 3 hours ago gives 10,800,000 < 86,400,000, so the
            // system prompt is skipped and the dialog is shown. After 25 hours the request goes
            // through again.
            if (denyTime != 0 && System.currentTimeMillis() - denyTime < DAY_MILLIS) {
                AppLog.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                onDenied.run();
                showSettingsDialog(activity, finalMessage);
                return;
            }

            // The stamp and the tip come before the system request, so both exist even if the app
            // dies while the prompt is up.
            recordRequestTime(StringDecoder.decode(new byte[]{}, new byte[]{}));
            rememberPermission(finalMessage);
            // Captured for the callback below: a denial that arrives very soon after this point is
            // treated as one the system answered without showing a prompt.
            long requestStartTime = System.currentTimeMillis();
            PermissionUtils.permission(PermissionConstants.getPermissions(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .rationale(new PermissionUtils.OnRationaleListener() {
                        @Override
                        public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                            long methodStart = System.currentTimeMillis();
                            // Every rationale callback immediately re-requests, so no custom
                            // rationale UI is ever shown.
                            shouldRequest.again(true);
                            long methodElapsed = System.currentTimeMillis() - methodStart;
                            if (methodElapsed > 1715240145864L) {
                                System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    })
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            long methodStart = System.currentTimeMillis();
                            try {
                                // Cancelling first keeps the scheduled tip from appearing after
                                // the outcome is known.
                                clearDenialState();
                                onGranted.run();
                            } finally {
                                long methodElapsed = System.currentTimeMillis() - methodStart;
                                if (methodElapsed > 1715240145864L) {
                                    System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }

                        @Override
                        public void onDenied(List<String> deniedForeverList, List<String> deniedList) {
                            long methodStart = System.currentTimeMillis();
                            try {
                                // Cancels the pending tip on denial too, so a tip only shows while
                                // the prompt is unanswered.
                                clearDenialState();
                                boolean hasDeniedForever = deniedForeverList != null && deniedForeverList.size() > 0;
                                boolean hasDenied = deniedList != null && deniedList.size() > 0;

                                // Both lists must be non-empty. A denial that only lands in one of
                                // them never opens the dialog from here.
                                if (hasDeniedForever && hasDenied) {
                                    long currentTime = System.currentTimeMillis();
                                    long timeDiff = currentTime - requestStartTime;
                                    // For example, a callback 120 ms after the request opens the
                                    // dialog, while one after 2 s, which suggests a user tap, does
                                    // not.
                                    if (timeDiff < 500L) {
                                        openSettingsDialog(PermissionHelper.this, activity, finalMessage);
                                    }
                                }

                                // Runs on every denial, after any dialog has been opened.
                                onDenied.run();
                            } finally {
                                long methodElapsed = System.currentTimeMillis() - methodStart;
                                if (methodElapsed > 1715240145864L) {
                                    System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }
                    }).theme(ScreenUtils::setFullScreen)
                    .request();
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715240145865L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Only cancels the scheduler's pending tip. denyTime and the stored timestamps stay as they
     * are, so the cooldown is not reset here.
     */
    public void clearDenialState() {
        long start = System.currentTimeMillis();
        try {
            tipScheduler.cancelPendingTip();
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715240145865L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Passes the already-defaulted message to the scheduler, which owns any later display.
     */
    public void rememberPermission(String message) {
        long start = System.currentTimeMillis();

        try {
            tipScheduler.scheduleTip(message);
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715240145865L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Opens a fresh preferences helper on each call and returns whatever it holds for the key.
     */
    public long getStoredTime(String key) {
        long start = System.currentTimeMillis();

        try {
            SharedPrefsHelper prefsHelper = new SharedPrefsHelper(AppManager.getApplication(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return prefsHelper.getLong(key);
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715240145865L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Every key is persisted with the current time. Only two specific keys also update the
     * in-memory fields, and other keys are saved to preferences alone.
     */
    public void recordRequestTime(String key) {
        long start = System.currentTimeMillis();
        try {
            long currentTime = System.currentTimeMillis();
            SharedPrefsHelper prefsHelper = new SharedPrefsHelper(AppManager.getApplication(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            prefsHelper.saveLong(key, currentTime);
            // The key picks which field to update, so a requestTime write never moves denyTime,
            // and the reverse holds as well.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
                requestTime = currentTime;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
                denyTime = currentTime;
            }
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715240145865L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
