/*
 * Shows a one-button notice on the given activity and returns at once; the OK button has no
 * listener, so it only closes the dialog.
 */
package com.talratra.guang.pack.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.talratra.guang.R;

/**
 * Tells the user that the privacy policy has a new version.
 */
public final class PrivacyPolicyVChangeDialog {

    private PrivacyPolicyVChangeDialog() {
    }

    /**
     * @param versionId the id of the new policy version
     */
    public static void show(Activity activity, String versionId) {
        // A missing or finishing activity has no window to hold a dialog, so nothing is shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.guang_privacy_title)
                .setMessage(R.string.guang_privacy_changed_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
