// Stand-in helper for the tencent ad SDK (com.qq.e): the plain placeholder ad (a solid-colour view) and main-thread posting
// that the stand-in ad classes of this package share; no ad network.
package com.qq.e.comm.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class Placeholder {
    public static final int COLOR = Color.rgb(0x9E, 0x9E, 0x9E);

    private Placeholder() {
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static View newView(Context context) {
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(COLOR);
        return view;
    }

    /**
     * Covers the activity's content with the placeholder; a tap on it removes it and runs onClose.
     * Without an activity to cover, onClose runs at once (posted).
     */
    public static View showFullScreen(Activity activity, final Runnable onClose) {
        final ViewGroup root = activity == null ? null : (ViewGroup) activity.findViewById(android.R.id.content);
        if (root == null) {
            if (onClose != null) {
                post(onClose);
            }
            return null;
        }
        final View overlay = newView(activity);
        overlay.setClickable(true);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                root.removeView(overlay);
                if (onClose != null) {
                    onClose.run();
                }
            }
        });
        root.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return overlay;
    }
}
