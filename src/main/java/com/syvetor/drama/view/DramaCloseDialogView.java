/*
 * Shows a banner with a close button, anchored to the top of the current activity, using one of
 * three layouts chosen by style. setCloseListener adds the banner to the top activity's content
 * root and wires the close button to finish that activity and then run the caller's callback. In
 * style 1 the close button is disabled for a three-second countdown after the banner appears. The
 * countdown steps are posted on a shared handler, which is cleared whenever the banner is removed
 * from its parent.
 */
package com.syvetor.drama.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.base.activity.BaseActivity;
import com.syvetor.drama.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.FinishableByDramaClose;
import unnamed.StringDecoder;

public class DramaCloseDialogView extends FrameLayout {

    private View closeView;
    private TextView titleView;
    private View arrowView;

    /**
     * 1 and 2 select their own layouts and any other value the default; only style 1 runs the
     * countdown.
     */
    private int style;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the view.
     */
    private Handler handler = new Handler();

    public DramaCloseDialogView(@NonNull Context context, int style) {
        super(context);
        this.style = style;
        switch (style) {
            case 1:
                View.inflate(context, R.layout.drama_close_dialog_view_1, this);
                break;
            case 2:
                View.inflate(context, R.layout.drama_close_dialog_view_2, this);
                break;
            default:
                View.inflate(context, R.layout.drama_close_dialog_view, this);
                break;
        }
        // All three layouts must supply these ids; later code dereferences these fields without
        // null checks.
        closeView = findViewById(R.id.iv_close);
        titleView = (TextView) findViewById(R.id.tv_title);
        arrowView = findViewById(R.id.iv_arrow);
    }

    private void removeFromParent() {
        // Clearing the pending posts stops a running countdown from touching views after removal.
        handler.removeCallbacksAndMessages(null);
        ViewParent parent = this.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }

    private void finishTopActivity() {
        final Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) return;
        // BaseActivity subclasses finish only when they also implement FinishableByDramaClose,
        // while any other activity always finishes; exceptions are swallowed.
        try {
            if (activity instanceof BaseActivity) {
                if (activity instanceof FinishableByDramaClose) {
                    activity.finish();
                }
            } else {
                activity.finish();
            }
        } catch (Exception e) {
            //ignore
        }
    }

    public void setCloseListener(final Runnable runnable) {
        showInTopActivity();
        // The runnable must be non-null; it runs after the top activity has been asked to finish.
        closeView.setOnClickListener(v -> {
            finishTopActivity();
            runnable.run();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void hide() {
        this.setVisibility(View.GONE);
        removeFromParent();
    }

    private void beginCountdown() {
        closeView.setClickable(false);
        startCountdown(3);
    }

    // Counts down once per second; the close button becomes clickable when it reaches the end.
    @SuppressLint("")
    private void startCountdown(int i) {
        titleView.setText(StringDecoder.decode(new byte[]{},
                new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}));
        arrowView.setVisibility(View.INVISIBLE);
        // Starting at 3, the banner shows 3, 2 and 1 for one second each; after the third second
        // the final text and the arrow appear and the button is clickable again.
        handler.postDelayed(() -> {
            if (i == 1) {
                titleView.setText(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                arrowView.setVisibility(View.VISIBLE);
                closeView.setClickable(true);
            } else {
                startCountdown(i - 1);
            }
        }, 1000);
    }


    private void showInTopActivity() {
        final Activity context = ActivityUtils.getTopActivity();
        if (context == null) return;
        // The banner is not shown for a BaseActivity or when no activity is on top, yet
        // setCloseListener still wires the button.
        if (context instanceof BaseActivity) return;
        final View content = context.findViewById(android.R.id.content);
        final String tag = this.getClass().getName();

        if (content instanceof ViewGroup) {
            // The add is deferred to the content view's queue; detaching first lets a repeated
            // call re-add the banner and restarts its countdown, since ViewGroup.addView throws
            // for a child that already has a parent.
            content.post(() -> {
                ViewGroup viewGroup = (ViewGroup) content;
                setTag(tag);

                removeFromParent();
                // Full width, content height, pinned to the top.
                final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
                params.gravity = Gravity.TOP;

                viewGroup.addView(DramaCloseDialogView.this, params);
                bringToFront();

                if (style == 1) {
                    beginCountdown();
                }
            });
        }
    }
}
