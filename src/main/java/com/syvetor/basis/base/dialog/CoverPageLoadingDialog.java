/*
 * Builds its views in code in onCreate: a centred vertical column of a spinner and a text line,
 * stretched over the whole window. The description is kept in a field, so showDesc can be called
 * before or after the dialog is created; onCreate applies whatever was stored last.
 */
package com.syvetor.basis.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvetor.basis.R;

/**
 * A loading page that covers the whole window while something is under way: a spinner and a description.
 */
public class CoverPageLoadingDialog extends Dialog {

    private TextView descView;
    /**
     * The latest description; it is kept until onCreate has built descView.
     */
    private String desc;

    /**
     * @param desc                   the description under the spinner
     * @param cancelable             whether the back key closes the page
     * @param canceledOnTouchOutside whether a touch outside the spinner and description closes the page
     */
    public CoverPageLoadingDialog(Context context, String desc, boolean cancelable, boolean canceledOnTouchOutside) {
        super(context, R.style.customDialog);
        this.desc = desc;
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // 12 dp converted to pixels for the current density, e.g. 36 px at a density of 3.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.addView(new ProgressBar(context));
        descView = new TextView(context);
        descView.setTextColor(Color.WHITE);
        descView.setGravity(Gravity.CENTER);
        // No bottom padding: the space goes above the text, separating it from the spinner, and to
        // its sides.
        descView.setPadding(padding, padding, padding, 0);
        root.addView(descView);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // Stretches the window over the full screen, so the page covers whatever is behind it.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        showDesc(desc);
    }

    /** Sets the description under the spinner; empty hides it. */
    public void showDesc(String desc) {
        this.desc = desc;
        // descView is null before onCreate; only the field is updated then, and onCreate applies
        // it.
        if (descView != null) {
            descView.setText(desc);
            descView.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
        }
    }
}
