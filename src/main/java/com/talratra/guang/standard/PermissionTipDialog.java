/*
 * Asks the user about a permission in a dialog that back and outside touches cannot dismiss. The
 * user leaves it through OK or Cancel, and each button runs its own callback.
 */
package com.talratra.guang.standard;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Explains why a permission is needed and offers to open the app's settings.
 */
public class PermissionTipDialog {

    private final Activity activity;

    public PermissionTipDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param onConfirm run when the user goes on to the settings
     * @param onCancel  run when the user declines
     */
    public void show(String title, String message, Runnable onConfirm, Runnable onCancel) {
        // Both runnables are called without a null check, so both must be given.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onConfirm.run())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> onCancel.run())
                .show();
    }
}
