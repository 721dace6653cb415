/*
 * Builds a compact box in code: a vertical column of a spinner and a hint on a rounded background
 * in the box colour. The colour of the text and spinner is chosen once from the box colour's
 * luminance. The hint is stored, so setHint can be called before the dialog is created.
 */
package com.syvetor.basis.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.syvetor.basis.R;

/**
 * A small loading box: a spinner and a hint line under it, on a rounded box of the given colour (black unless
 * given); spinner and hint take white on a dark box, black on a light one.
 */
public class LoadingV2Dialog extends Dialog {

    /**
     * An ARGB colour value, not a resource id; it is used directly for the background and for the
     * luminance test.
     */
    private final int boxColor;
    private TextView hintView;
    private String hint;

    public LoadingV2Dialog(Context context) {
        this(context, Color.BLACK);
    }

    public LoadingV2Dialog(Context context, int boxColor) {
        super(context, R.style.customDialog);
        this.boxColor = boxColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // 16 dp in pixels; half of it sets the corner radius and the gap above the hint. At a
        // density of 2.0 that gives 32 px padding, a 16 px radius and a 16 px gap.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        // Luminance runs from 0 to 1, and above 0.5 counts as light. Black gives 0, so the default
        // box gets white content; a white box gives 1 and black content.
        int contentColor = ColorUtils.calculateLuminance(boxColor) > 0.5 ? Color.BLACK : Color.WHITE;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(boxColor);
        background.setCornerRadius(padding / 2f);
        root.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(contentColor));
        root.addView(progressBar);

        hintView = new TextView(context);
        hintView.setTextColor(contentColor);
        hintView.setGravity(Gravity.CENTER);
        hintView.setPadding(0, padding / 2, 0, 0);
        root.addView(hintView);
        setContentView(root);
        setHint(hint);
    }

    /** The line under the spinner; empty hides it. */
    public void setHint(String hint) {
        this.hint = hint;
        if (hintView != null) {
            hintView.setText(hint);
            hintView.setVisibility(TextUtils.isEmpty(hint) ? View.GONE : View.VISIBLE);
        }
    }
}
