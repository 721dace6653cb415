/*
 * The base for the feed's view holders. Subclasses must bind an item together with its adapter,
 * and may override the attach, detach and recycle hooks, which do nothing by default.
 */
package com.syvetor.drama.video;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A holder of the video feed: bound to its item and told when it is attached, detached and recycled.
 */
public abstract class TikTokBaseViewHolder extends RecyclerView.ViewHolder {

    public TikTokBaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void onBind(ListVideoAdapter adapter, VideoShowBean item);

    public void onAttachedToWindow() {
    }

    public void onDetachedFromWindow() {
    }

    public void onRecycled() {
    }
}
