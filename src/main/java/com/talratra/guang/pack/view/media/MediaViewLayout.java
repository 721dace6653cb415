/*
 * Gives access to the media view placed in this frame, taken as whichever child sits at index 0.
 */
package com.talratra.guang.pack.view.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame that hosts an ad's media view (image or video) as its first child.
 */
public class MediaViewLayout extends FrameLayout {

    public MediaViewLayout(Context context) {
        super(context);
    }

    public MediaViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getMediaView() {
        // An empty frame yields null, so callers must check before use.
        return getChildCount() > 0 ? getChildAt(0) : null;
    }
}
