/*
 * Builds its whole content in code: one centered white text on a rounded, translucent black box,
 * inside the customDialog style. show(Config) sets the text and shows the dialog, and when
 * duration is positive it posts a dismiss on the text view. A tap on the text or outside the
 * dialog also closes it.
 */
package com.syvetor.web.view.webdialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.syvetor.basis.R;

/**
 * A message dialog over a page: it closes on a tap, and by itself after {@link Config#duration} ms when that is
 * above 0.
 */
public class Dialog2 extends Dialog {

    /** What the dialog shows and for how long. */
    public static class Config {
        /** ms before the dialog closes by itself; 0 or less: it stays until tapped. */
        public long duration;
        public String message;
    }

    private final TextView messageView;

    public Dialog2(Activity activity) {
        super(activity, R.style.customDialog);
        // 16 dp in pixels, used as the padding on every side and, halved, as the corner radius;
        // e.g. 48 px padding and 24 px corners at density 3.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                activity.getResources().getDisplayMetrics());
        messageView = new TextView(activity);
        messageView.setTextColor(Color.WHITE);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // An ARGB color whose alpha is 0xCC of 0xFF, so black at about 80% opacity.
        background.setColor(0xCC000000);
        background.setCornerRadius(padding / 2f);
        messageView.setBackground(background);
        messageView.setOnClickListener(v -> dismiss());
        setContentView(messageView);
        setCanceledOnTouchOutside(true);
    }

    public void show(Config config) {
        messageView.setText(config.message);
        show();
        if (config.duration > 0) {
            // The timer starts only after show, e.g. a duration of 2000 closes the dialog about
            // two seconds after it appears.
            messageView.postDelayed(this::dismiss, config.duration);
        }
    }
}
