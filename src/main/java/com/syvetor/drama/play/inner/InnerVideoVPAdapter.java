/*
 * Binds each DramaEpisode to a page with a cover image and a player container, and drives
 * preloading through the shared PreloadManager. Binding an episode that is not marked cached
 * queues a preload of its URL with its position, and detaching a page cancels the preload for that
 * URL. Each holder records its bound position and stores itself as its item view's tag, so
 * InnerDramaPlayView can find the container of the page it plays on.
 */
package com.syvetor.drama.play.inner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syvetor.drama.R;

import java.util.List;

import unnamed.DramaEpisode;
import unnamed.PreloadManager;
import unnamed.StringDecoder;

/**
 * 剧集列表适配器
 */
public class InnerVideoVPAdapter extends RecyclerView.Adapter<InnerVideoVPAdapter.ViewHolder> {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{}) + InnerVideoVPAdapter.class.getSimpleName();
    /**
     * Held by reference, not copied, so changes the caller makes to the list show up after
     * notifyDataSetChanged.
     */
    private final List<DramaEpisode> innerVideoEpisodeItems;

    public InnerVideoVPAdapter(List<DramaEpisode> dataList) {
        this.innerVideoEpisodeItems = dataList;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items.
        return innerVideoEpisodeItems != null ? innerVideoEpisodeItems.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        DramaEpisode episode = innerVideoEpisodeItems.get(position);
        // Episodes already marked cached skip the preload.
        if (episode.state.cached) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + position + StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + position + StringDecoder.decode(new byte[]{}, new byte[]{});
            PreloadManager.getInstance(context).preload(episode.url, position);
        }
        //提前显示出封面图
        Glide.with(context).load(episode.coverUrl)
                .placeholder(android.R.color.black)
                .into(holder.thumb);
        // InnerDramaPlayView matches holders by this field; it is overwritten each time the holder
        // is rebound.
        holder.position = position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gz_drama_inner_video_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Uses the position recorded at bind time to find the URL whose preload is cancelled.
        DramaEpisode episode = innerVideoEpisodeItems.get(holder.position);
        PreloadManager.getInstance(holder.itemView.getContext()).cancel(episode.url);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout playerContainer;
        public ImageView thumb;
        public int position;

        public ViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.iv_thumb);
            playerContainer = itemView.findViewById(R.id.container);
            // Lets code holding only the item view recover this holder.
            itemView.setTag(this);
        }
    }

}
