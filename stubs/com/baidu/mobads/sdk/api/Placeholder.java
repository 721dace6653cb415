// Stand-in helper for the baidu ad SDK (com.baidu.mobads.sdk.api): the plain placeholder ad (a solid-colour view) and main-thread posting
// that the stand-in ad classes of this package share; no ad network.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

final class Placeholder {
    static final int COLOR = Color.rgb(0x9E, 0x9E, 0x9E);

    private Placeholder() {
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    static View newView(Context context) {
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(COLOR);
        return view;
    }

    /**
     * Covers the activity's content with the placeholder; a tap on it removes it and runs onClose.
     * Without an activity to cover, onClose runs at once (posted).
     */
    static View showFullScreen(Activity activity, final Runnable onClose) {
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
