/*
 * Pops up an alert with a fixed title and the given summary text; its OK button has no listener,
 * so it only closes the dialog.
 */
package com.talratra.guang.standard;

import android.app.AlertDialog;
import android.content.Context;

import com.talratra.guang.R;

/**
 * Shows the summary of the app's standard checks (pages and permissions that did not pass).
 */
public class CheckStandardDialog {

    private final Context context;

    public CheckStandardDialog(Context context) {
        this.context = context;
    }

    public void show(String summary) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.guang_check_standard_title)
                .setMessage(summary)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
