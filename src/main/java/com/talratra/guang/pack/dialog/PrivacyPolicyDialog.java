/*
 * Wraps an AlertDialog on the given activity. show builds a fresh dialog on every call, so calling
 * it twice stacks two dialogs.
 */
package com.talratra.guang.pack.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.talratra.guang.R;

/**
 * Asks the user to agree to the privacy policy before the app is used.
 */
public class PrivacyPolicyDialog {

    private final Activity activity;

    public PrivacyPolicyDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows the dialog; it can only be left through one of its buttons.
     *
     * @param onAgree    run when the user agrees
     * @param onDisagree run when the user disagrees
     */
    public void show(Runnable onAgree, Runnable onDisagree) {
        // setCancelable(false) blocks back and outside taps, so exactly one of the two runnables
        // runs; both must be non-null because each is run without a check.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.guang_privacy_title)
                .setMessage(R.string.guang_privacy_message)
                .setCancelable(false)
                .setPositiveButton(R.string.guang_privacy_agree, (dialog, which) -> onAgree.run())
                .setNegativeButton(R.string.guang_privacy_disagree, (dialog, which) -> onDisagree.run())
                .show();
    }
}
