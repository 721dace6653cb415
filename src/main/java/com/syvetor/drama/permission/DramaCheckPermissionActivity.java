/*
 * A permission screen asks for the storage permissions and, only on Android below 10 with a
 * settings switch on, phone-state permission too, then reports the outcome through a static
 * callback. A caller checks needRequestPermission, then calls requestPermission, which stores the
 * callback and starts this activity. onCreate either rejects at once (a denial was saved less than
 * a day ago) or shows the statement layout and hands the request to StoragePermissionHelper.
 * Results reach the PermissionsDispatcher-annotated methods, which end in allowAndFinish or
 * rejectAndFinish. A plain denial writes a timestamp to the cache store, and hasDenied reads it
 * back.
 */
package com.syvetor.drama.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.drama.R;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.RuntimePermissions;

import unnamed.AnalyticsReporter;
import unnamed.AppHelper;
import unnamed.AppSettings2;
import unnamed.OrientationFixer;
import unnamed.PreferenceStore;
import unnamed.RationaleCallback;
import unnamed.StoragePermissionHelper;
import unnamed.StringDecoder;

/**
 * 短剧的存储权限申请页
 */
@RuntimePermissions
public class DramaCheckPermissionActivity extends AppCompatActivity {
    /**
     * Static so it outlives the activity that requestPermission starts; each requestPermission
     * call replaces it, and it may be null, which both finish paths check.
     */
    public static DramaPermissionCallback mDramaPermissionCallback;
    // 拒绝后一天内不再申请
    private static final long DENY_INTERVAL = 24L * 60 * 60 * 1000;

    /**
     * Exactly one of these runs per finished screen: onAllowed from allowAndFinish, onRejected
     * from rejectAndFinish.
     */
    public interface DramaPermissionCallback {
        void onAllowed();

        void onRejected();
    }

    /**
     * The stored value defaults to 0 when no denial was saved, so the difference is the whole
     * epoch time and the result is false.
     */
    private static boolean hasDenied() {
        long lastDenyTime = PreferenceStore.openCacheStore(AppHelper.getApplication())
                .getLong(StringDecoder.decrypt(new byte[]{}, new byte[]{}), 0L);
        // With DENY_INTERVAL at 86,400,000 ms, a denial saved 3 hours ago gives 10,800,000, which
        // is less, so true; a clock set backwards gives a negative difference, which also counts
        // as denied.
        return System.currentTimeMillis() - lastDenyTime < DENY_INTERVAL;
    }

    /**
     * Checks two permissions when phone state is not required and three when it is, matching the
     * two request variants below.
     */
    public static boolean hasPermission(Context context) {
        if (isNotNeedImeiPermission()) {
            return PermissionUtils.isGranted(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return PermissionUtils.isGranted(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    public static boolean hasPhoneStatePermission() {
        boolean granted = PermissionUtils.isGranted(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        StringDecoder.decrypt(new byte[]{}, new byte[]{});
        String message = StringDecoder.decrypt(new byte[]{}, new byte[]{}) + granted;
        return granted;
    }

    public static boolean hasStoragePermission() {
        return PermissionUtils.isGranted(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    private static boolean isNotNeedImeiPermission() {
        // 仅在 Android 10 以下且开关开启时需要电话权限
        boolean isNotNeedImeiPermission = !(Build.VERSION.SDK_INT < 29 && AppSettings2.getInstance().isStringSet());
        // The result is true unless both conditions hold. For example, SDK 28 with the setting on
        // gives false (phone state needed), while SDK 29 or higher always gives true.
        if (isNotNeedImeiPermission) {
            StringDecoder.decrypt(new byte[]{}, new byte[]{});
            StringDecoder.decrypt(new byte[]{}, new byte[]{});
        }
        return isNotNeedImeiPermission;
    }

    /**
     * Needs both a missing permission and no denial in the last day, so a recent refusal
     * suppresses the prompt even though access is still missing.
     */
    public static boolean needRequestPermission(Context context) {
        return !hasPermission(context) && !hasDenied();
    }

    /**
     * The application context has no activity task of its own, so starting goes through
     * ActivityUtils rather than a plain startActivity.
     */
    public static void requestPermission(DramaPermissionCallback callback) {
        mDramaPermissionCallback = callback;
        ActivityUtils.startActivity(new Intent(AppHelper.getApplication(), DramaCheckPermissionActivity.class));
    }

    private static void saveDenied() {
        PreferenceStore store = PreferenceStore.openCacheStore(AppHelper.getApplication());
        store.putLong(StringDecoder.decrypt(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        // commitEdits must run, or the timestamp that hasDenied reads is not persisted.
        store.commitEdits();
    }

    /**
     * The screen is closed before the callback runs, so the callback sees this activity already
     * finishing.
     */
    public void allowAndFinish() {
        finish();
        if (mDramaPermissionCallback != null) {
            mDramaPermissionCallback.onAllowed();
        }
    }

    /**
     * The grant hook for the three-permission variant, reporting both groups as granted.
     */
    @NeedsPermission({
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE
    })
    public void checkStorageNeedPermission() {
        AnalyticsReporter.reportChoiceE(true);
        AnalyticsReporter.reportChoiceA(true);
        allowAndFinish();
    }

    /**
     * The grant hook for the storage-only variant, so only the storage choice is reported.
     */
    @NeedsPermission({
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    })
    public void checkStorageNotPhoneStateNeedPermission() {
        AnalyticsReporter.reportChoiceE(true);
        allowAndFinish();
    }

    @Override
    public void finish() {
        AnalyticsReporter.reportStateChange(true);
        super.finish();
        // Passing 0 for both animations removes the exit transition; it has to come after
        // super.finish to take effect. Every exit path, allow or reject, reports the state change
        // here.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        OrientationFixer.fixOrientation(this);
        super.onCreate(savedInstanceState);
        // A recent denial skips the UI entirely and reports rejection without asking the system
        // again.
        if (hasDenied()) {
            rejectAndFinish();
        } else {
            setContentView(R.layout.gz_drama_permission_statement);
            TextView title = findViewById(R.id.tv_title);
            title.setText(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            TextView storagePermissionTV = findViewById(R.id.permission_storage);
            SpannableString storagePermission = new SpannableString(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            // Bolds the first 5 characters of the decoded text; SpannableString.setSpan throws if
            // the text is shorter than the span end (8 for the phone-state line below).
            storagePermission.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            storagePermissionTV.setText(storagePermission);
            TextView phoneStatePermissionTV = findViewById(R.id.permission_phonestate);
            SpannableString phoneStatePermission = new SpannableString(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            phoneStatePermission.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            phoneStatePermissionTV.setText(phoneStatePermission);

            // When phone state is not needed, its explanation line is hidden before the request
            // goes out.
            if (isNotNeedImeiPermission()) {
                phoneStatePermissionTV.setVisibility(View.GONE);
                StoragePermissionHelper.requestPhoneStatePermission(this);
                AnalyticsReporter.reportTick();
            } else {
                StoragePermissionHelper.requestStoragePermission(this);
                AnalyticsReporter.reportTick();
                AnalyticsReporter.reportCheckpoint();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw grant results to StoragePermissionHelper, which decides which annotated
        // outcome method runs.
        StoragePermissionHelper.onPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Reports each group's real status, since the user may grant storage but refuse phone state;
     * the saved timestamp then blocks re-asking for a day.
     */
    @OnPermissionDenied({
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE
    })
    public void onStorageDenied() {
        saveDenied();
        AnalyticsReporter.reportChoiceE(hasStoragePermission());
        AnalyticsReporter.reportChoiceA(hasPhoneStatePermission());
        rejectAndFinish();
    }

    /**
     * Unlike a plain denial, no timestamp is saved here, so hasDenied does not stop a later
     * attempt.
     */
    @OnNeverAskAgain({
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE
    })
    public void onStorageNeverAskAgain() {
        AnalyticsReporter.reportChoiceE(hasStoragePermission());
        AnalyticsReporter.reportChoiceA(hasPhoneStatePermission());
        rejectAndFinish();
    }

    /**
     * Storage-only denial: storage is reported as refused without re-checking, and the timestamp
     * is saved as in the three-permission case.
     */
    @OnPermissionDenied({
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    })
    public void onStorageNotPhoneStateDenied() {
        saveDenied();
        AnalyticsReporter.reportChoiceE(false);
        rejectAndFinish();
    }

    /**
     * No timestamp is saved, matching the three-permission never-ask-again path.
     */
    @OnNeverAskAgain({
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    })
    public void onStorageNotPhoneStateNeverAskAgain() {
        AnalyticsReporter.reportChoiceE(false);
        rejectAndFinish();
    }

    /**
     * Proceeds immediately without an extra explanation dialog, since the statement layout is
     * already on screen.
     */
    @OnShowRationale({
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    })
    public void onStorageNotPhoneStateShowRationale(final RationaleCallback request) {
        request.proceed();
    }

    @OnShowRationale({
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE
    })
    public void onStorageShowRationale(final RationaleCallback request) {
        request.proceed();
    }

    /**
     * Mirrors allowAndFinish: the screen closes first, then onRejected runs if a callback is set.
     */
    public void rejectAndFinish() {
        finish();
        if (mDramaPermissionCallback != null) {
            mDramaPermissionCallback.onRejected();
        }
    }
}
