/*
 * AlertDialog whose only content is a centred, spinning ProgressBar, built when the dialog is
 * first created.
 */
package com.talratra.guang.pack.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A dialog that shows only a spinning progress indicator.
 */
public class ProgressDialog extends AlertDialog {

    public ProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(getContext());
        ProgressBar progressBar = new ProgressBar(getContext());
        frame.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // setView comes before super.onCreate because AlertDialog's onCreate lays out its content
        // from the view set so far.
        setView(frame);
        super.onCreate(savedInstanceState);
    }
}
