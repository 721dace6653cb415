/*
 * Draws nothing of its own; it reports onDetachedFromWindow to one listener, set through
 * setRemoveListener.
 */
package com.talratra.guang.pack.view;

import android.content.Context;
import android.view.View;

/**
 * An empty view that tells its listener when it leaves the window, i.e. when its parent is removed.
 */
public class ObservableRemoveView extends View {

    public interface OnRemoveListener {
        void onRemove();
    }

    private OnRemoveListener mRemoveListener;

    public ObservableRemoveView(Context context) {
        super(context);
    }

    public void setRemoveListener(OnRemoveListener listener) {
        mRemoveListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Runs after super on every detach, including when the whole window goes away; with no
        // listener set nothing happens.
        if (mRemoveListener != null) {
            mRemoveListener.onRemove();
        }
    }
}
