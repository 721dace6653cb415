/*
 * Shows text over whichever activity is on top when the delay ends, not when showToast is called.
 * The view holds one centred, rounded text view on a dark background. A main-thread handler drives
 * both steps: after delayMillis the view is added over the top activity's content, and
 * durationMillis later it removes itself.
 */
package com.syvetor.drama.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.drama.R;

import unnamed.DimenResolver;

/**
 * A toast laid over the top page: shown after a delay, taken away after its duration.
 */
public class DramaToastDialogView extends FrameLayout {

    private final TextView textView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DramaToastDialogView(@NonNull Context context) {
        super(context);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        int padding = DimenResolver.resolve(R.dimen.gz_dp_12);
        textView.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // An ARGB colour: black with alpha 0xCC, so partly see-through.
        background.setColor(0xCC000000);
        background.setCornerRadius(DimenResolver.resolve(R.dimen.gz_dp_8));
        textView.setBackground(background);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        addView(textView, params);
    }

    public void showToast(String text, long delayMillis, long durationMillis) {
        textView.setText(text);
        // A second showToast before the first appears changes the text for both shows, since there
        // is only one text view, and the earlier posts still run.
        handler.postDelayed(() -> {
            showInTopActivity();
            handler.postDelayed(this::removeFromParent, durationMillis);
        }, delayMillis);
    }

    private void showInTopActivity() {
        final Activity activity = ActivityUtils.getTopActivity();
        // With no top activity the toast is skipped; the removal posted afterwards then finds no
        // parent and does nothing.
        if (activity == null) return;
        final View content = activity.findViewById(android.R.id.content);
        if (content instanceof ViewGroup) {
            // The view is detached first because a view with a parent cannot be added to another;
            // this also moves it to a new top activity.
            removeFromParent();
            ((ViewGroup) content).addView(this, new FrameLayout.LayoutParams(-1, -1));
            bringToFront();
        }
    }

    private void removeFromParent() {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }
}
