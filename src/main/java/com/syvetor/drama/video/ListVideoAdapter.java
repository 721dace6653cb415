/*
 * Feeds a RecyclerView with VideoShowBean items, showing each one either as an inflated video page
 * or as an empty full-size FrameLayout for an info ad, picked by the item's own type. The
 * constructor copies ad and answer settings from a VideoInitBean. Of those, the shown code reads
 * only answerBottom, which moves the answer layout of video holders. setData replaces the whole
 * list and reports the change as range notifications. Attach, detach, recycle and bind events are
 * forwarded to each holder cast as a TikTokBaseViewHolder, so holders learn their lifecycle only
 * through these callbacks.
 */
package com.syvetor.drama.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.drama.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringDecoder;

public class ListVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * View type ids returned by getItemViewType and checked by onCreateViewHolder; any view type
     * other than VIEW_TYPE_INFO_AD gets a video holder.
     */
    public static final int VIEW_TYPE_VIDEO = 1;
    public static final int VIEW_TYPE_INFO_AD = 2;

    /**
     * Public and mutable, so code that edits this list directly instead of through setData must
     * send its own notify calls, or RecyclerView's positions no longer match the list.
     */
    public final List<VideoShowBean> videoList = new ArrayList<>();
    /**
     * Starts true and is only read back through getCanAnswer.
     */
    private boolean canAnswer = true;
    /**
     * Ad and answer settings copied from the VideoInitBean; all of them stay 0 when the
     * constructor gets null.
     */
    private int adDrawStart;
    private int adDrawInterval;
    private int adDrawId1;
    private int adDrawId2;
    private int answerBottom;

    private OnAnswerClickListener onAnswerClickListener;

    private void checkAddAdDraw(int firstVisibleItem) {
    }

    public boolean checkAndAddInfoAd(int addPosition, int notifyPosStart) {
        return false;
    }

    public boolean addInfoAdToList(int addPosition, int notifyPosStart, int itemCount) {
        if (addPosition > getItemCount()) {
            getItemCount();
        }
        return false;
    }

    public ListVideoAdapter(Context context, VideoInitBean videoBean) {
        // A null videoBean leaves every setting at 0, so no answer-layout offset is applied to
        // video holders.
        if (videoBean != null) {
            adDrawId1 = videoBean.getAdDrawId1();
            adDrawId2 = videoBean.getAdDrawId2();
            adDrawStart = videoBean.getAdDrawStart();
            adDrawInterval = videoBean.getAdDrawInterval();
            answerBottom = videoBean.getAnswerBottom();
        }
    }

    /**
     * Maps the item's type to a view type. For example, type 3 gives VIEW_TYPE_INFO_AD (2), while
     * type 1, 0 or any other number gives VIEW_TYPE_VIDEO (1).
     */
    @Override
    public int getItemViewType(int position) {
        int type = videoList.get(position).getType();
        // item types 2 and 3 are both shown as info ads
        return (type == 2 || type == 3) ? VIEW_TYPE_INFO_AD : VIEW_TYPE_VIDEO;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_INFO_AD) {
            // The ad holder is a bare container that fills the parent, and its onBind does
            // nothing, so binding an ad item leaves the view as created.
            FrameLayout adContainer = new FrameLayout(parent.getContext());
            adContainer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new TikTokBaseViewHolder(adContainer) {
                @Override
                public void onBind(ListVideoAdapter adapter, VideoShowBean item) {
                }
            };
        } else {
            // attachToRoot is false because RecyclerView adds the item view to the parent itself;
            // passing the parent still lets the layout's own size parameters apply.
            VideoViewHolder videoViewHolder = new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.drama_item_video, parent, false));
            // An answerBottom of 0 means no value was given, so the layout keeps the bottom set in
            // drama_item_video.
            if (answerBottom != 0) {
                videoViewHolder.setAnswerLayoutBottom(answerBottom);
            }
            return videoViewHolder;
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // This callback and the two after it cast the holder to TikTokBaseViewHolder; a holder of
        // any other class would throw ClassCastException.
        super.onViewAttachedToWindow(holder);
        ((TikTokBaseViewHolder) holder).onAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        ((TikTokBaseViewHolder) holder).onDetachedFromWindow();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        ((TikTokBaseViewHolder) holder).onRecycled();
    }

    /**
     * The holder receives the adapter along with the item, which gives it access to getCanAnswer
     * and getAnswerClickListener.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TikTokBaseViewHolder) holder).onBind(this, videoList.get(position));
    }

    @Override
    public int getItemCount() {
        return videoList == null ? 0 : videoList.size();
    }

    public void onDestroy() {

    }

    public void setData(@NonNull List<VideoShowBean> list) {
        int lastCount = videoList.size();
        // The new items are copied into videoList, so later changes to the caller's list do not
        // reach the adapter.
        videoList.clear();
        videoList.addAll(list);
        // Starting from empty, only an insertion of list.size() items at 0 is reported, then
        // checkAndAddInfoAd(1, 1) runs. Otherwise the old range is reported removed before the new
        // one is reported inserted. For example, 5 old and 3 new items give remove(0, 5) then
        // insert(0, 3); both start at 0 because the whole list is replaced.
        if (lastCount == 0) {
            notifyItemRangeInserted(0, list.size());
            checkAndAddInfoAd(1, 1);
        } else {
            notifyItemRangeRemoved(0, lastCount);
            notifyItemRangeInserted(0, list.size());
        }
    }

    public void setCanAnswer(boolean canAnswer) {
        this.canAnswer = canAnswer;
    }

    public boolean getCanAnswer() {
        return canAnswer;
    }

    /**
     * Returns null until setAnswerClickListener has been called.
     */
    public OnAnswerClickListener getAnswerClickListener() {
        return onAnswerClickListener;
    }

    public void setAnswerClickListener(OnAnswerClickListener onAnswerClickListener) {
        this.onAnswerClickListener = onAnswerClickListener;
    }

    /**
     * Hands the first visible position on to checkAddAdDraw.
     */
    public void answerCorrect(int firstVisibleItem) {
        checkAddAdDraw(firstVisibleItem);
    }

    /**
     * Callback for an answer tap, reporting the item together with three flags; the adapter itself
     * only stores and returns the listener.
     */
    public interface OnAnswerClickListener {
        void onAnswerClick(VideoShowBean item, boolean isClickDraw, boolean isAnswer,
                           boolean isHideLayer);
    }
}
