/*
 * Binds a feed item to its view. Up to two answer views show the item's first answers, a tap
 * reports through the adapter's listener, and a finger view guides the user toward answering. The
 * holder keeps the last bound adapter and item, and every other method reads them, so before
 * onBind no answers show and taps do nothing.
 */
package com.syvetor.drama.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvetor.drama.R;

import java.util.List;

import xyz.doikki.videocontroller.component.PrepareView;

/**
 * A video of the feed: the container the shared player is put into, the control view added to the feed's
 * controller, two answers and the finger that guides to them.
 */
public class VideoViewHolder extends TikTokBaseViewHolder {
    public final FrameLayout mPlayerContainer;
    public final PrepareView videoControlView;
    private final View answerLayout;
    private final TextView[] answerViews;
    private final View fingerView;
    private ListVideoAdapter adapter;
    private VideoShowBean item;

    public VideoViewHolder(@NonNull View itemView) {
        super(itemView);
        mPlayerContainer = itemView.findViewById(R.id.player_container);
        videoControlView = itemView.findViewById(R.id.video_control_view);
        answerLayout = itemView.findViewById(R.id.answer_layout);
        // There are only two answer views, so any answers past the second are never shown.
        answerViews = new TextView[]{itemView.findViewById(R.id.tv_answer_1), itemView.findViewById(R.id.tv_answer_2)};
        fingerView = itemView.findViewById(R.id.iv_finger);
        for (TextView answerView : answerViews) {
            answerView.setOnClickListener(v -> onAnswerClick());
        }
    }

    @Override
    public void onBind(ListVideoAdapter adapter, VideoShowBean item) {
        this.adapter = adapter;
        this.item = item;
        showAnswers();
    }

    private void onAnswerClick() {
        // A tap is ignored before binding, once any answer is selected, or while the adapter says
        // answering is off.
        if (item == null || item.isAlreadyAnswer() || !adapter.getCanAnswer()) {
            return;
        }
        ListVideoAdapter.OnAnswerClickListener listener = adapter.getAnswerClickListener();
        if (listener != null) {
            // The finger state is read here, before the guide is hidden below; the two fixed flags
            // are false and true.
            listener.onAnswerClick(item, false, true, isShowFinger());
        }
        hideGuideAnswer();
        // Redrawing shows any selection that the listener made on the answers.
        showAnswers();
    }

    private void showAnswers() {
        List<VideoShowBean.AnswerVo> answerVos = item == null ? null : item.getAnswerVos();
        for (int i = 0; i < answerViews.length; i++) {
            // Views past the end of the list, or all views when the item or its list is null, are
            // hidden; for example, with one answer view 1 shows and view 2 is hidden.
            VideoShowBean.AnswerVo answerVo = answerVos != null && i < answerVos.size() ? answerVos.get(i) : null;
            answerViews[i].setVisibility(answerVo == null ? View.GONE : View.VISIBLE);
            if (answerVo != null) {
                answerViews[i].setText(answerVo.getContent());
                answerViews[i].setSelected(answerVo.isSelected());
            }
        }
    }

    public void setAnswerLayoutBottom(int bottom) {
        // This assumes the answer layout's parent gives margin layout params; any other type makes
        // the cast throw.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) answerLayout.getLayoutParams();
        lp.bottomMargin = bottom;
        answerLayout.setLayoutParams(lp);
    }

    public boolean isShowFinger() {
        return fingerView.getVisibility() == View.VISIBLE;
    }

    public void showGuideAnswer() {
        if (item != null && !item.isAlreadyAnswer()) {
            fingerView.setVisibility(View.VISIBLE);
        }
    }

    public void hideGuideAnswer() {
        fingerView.setVisibility(View.GONE);
    }

    public void resetAnswer() {
        if (item != null && item.getAnswerVos() != null) {
            for (VideoShowBean.AnswerVo answerVo : item.getAnswerVos()) {
                // Selections are cleared in place on the bound item, so it counts as unanswered
                // again.
                answerVo.setSelected(false);
            }
        }
        showAnswers();
    }

    public void onPause(boolean changePage) {
        // Only a page change hides the finger, and the later onResume redraws the answers without
        // bringing the finger back.
        if (changePage) {
            hideGuideAnswer();
        }
    }

    public void onResume(boolean changePage) {
        if (changePage) {
            showAnswers();
        }
    }
}
