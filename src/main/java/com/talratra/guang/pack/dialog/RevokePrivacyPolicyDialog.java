/*
 * Builds a fresh, non-cancelable AlertDialog on each call, with its cancel and OK buttons wired to
 * the two runnables.
 */
package com.talratra.guang.pack.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.talratra.guang.R;

/**
 * Asks the user to confirm revoking the consent to the privacy policy.
 */
public final class RevokePrivacyPolicyDialog {

    private RevokePrivacyPolicyDialog() {
    }

    /**
     * @param onCancel  run when the user keeps the consent
     * @param onConfirm run when the user revokes it
     */
    public static void show(Activity activity, Runnable onCancel, Runnable onConfirm) {
        // Back and outside taps cannot close it, so the user must pick; both runnables must be
        // non-null because each is run without a check.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.guang_privacy_title)
                .setMessage(R.string.guang_privacy_revoke_message)
                .setCancelable(false)
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> onCancel.run())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onConfirm.run())
                .show();
    }
}
