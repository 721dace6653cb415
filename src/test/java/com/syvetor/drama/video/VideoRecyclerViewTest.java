/*
 * Seeds the cache store with two answer videos, builds VideoRecyclerView with saving on, lays it
 * out at 720 by 1280, taps an answer on the first video and pauses the feed. The serialized list
 * under one store key is both the feed's input and, after onPause, its output, so the test reads
 * that same key back to see which videos were kept.
 */
package com.syvetor.drama.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.syvetor.drama.R;
import com.syvetor.main.MainApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import unnamed.AppHelper;
import unnamed.PreferenceStore;

/**
 * The answer-video feed: it shows the unanswered videos kept from the last visit, an answer tap marks the video's
 * right answer, and on pause it keeps only the videos after the last one answered. (The group request stops on
 * its hidden address, so the feed starts from the kept list; the kept list's key is hidden and decodes to "".)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoRecyclerViewTest {

    @Before
    public void setUp() {
        MainApplication.initStorageAndPlugins(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds a type-1 exam video with a local play address and two answers, "a" and "b", exactly
     * one of them correct. For example, video(11, false) makes "b" correct and video(12, true)
     * makes "a" correct.
     */
    private static VideoShowBean video(int examId, boolean firstCorrect) {
        VideoShowBean bean = new VideoShowBean();
        bean.setExamId(examId);
        bean.setType(1);
        bean.setPlayUrl("file:///v" + examId + ".mp4");
        VideoShowBean.AnswerVo a = new VideoShowBean.AnswerVo();
        a.setContent("a");
        a.setCorrect(firstCorrect);
        VideoShowBean.AnswerVo b = new VideoShowBean.AnswerVo();
        b.setContent("b");
        b.setCorrect(!firstCorrect);
        bean.setAnswerVos(Arrays.asList(a, b));
        return bean;
    }

    @Test
    public void answerTapMarksRightAnswerAndPauseKeepsUnanswered() {
        PreferenceStore store = PreferenceStore.openCacheStore(AppHelper.getApplication());
        // The two videos are written as one JSON list with fastjson and committed before the feed
        // is created, so the feed can find them in the store.
        store.putString("", JSON.toJSONString(Arrays.asList(video(11, false), video(12, true))));
        store.commitEdits();

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VideoInitBean initBean = new VideoInitBean();
        initBean.setSaveList(true);
        VideoRecyclerView feed = new VideoRecyclerView(activity, initBean);
        activity.setContentView(feed, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // An explicit measure and layout at 720 by 1280 makes the RecyclerView bind its visible
        // rows. Without a layout pass, findViewHolderForAdapterPosition returns null.
        feed.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 720, 1280);

        // The list is taken as the feed's last child.
        RecyclerView list = (RecyclerView) feed.getChildAt(feed.getChildCount() - 1);
        // Both seeded videos are shown, so nothing else was added to the list.
        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        assertTrue(holder instanceof VideoViewHolder);

        // Video 11's correct answer is "b", at index 1 of its answers. The check reads that index
        // after the tap.
        holder.itemView.findViewById(R.id.tv_answer_1).performClick();
        List<VideoShowBean> shown = ((ListVideoAdapter) list.getAdapter()).videoList;
        assertTrue(shown.get(0).getAnswerVos().get(1).isSelected());
        // The video itself is flagged as answered as well, which the pause step uses to decide
        // what to keep.
        assertTrue(shown.get(0).isAlreadyAnswer());

        // On pause the feed writes its list back. Video 11, at position 0, was answered, so only
        // the videos after it are kept, which leaves [12].
        feed.onPause();
        // Reads the same key back, with an empty default, and parses it into VideoShowBean
        // objects.
        List<VideoShowBean> kept = JSON.parseArray(store.getString("", ""), VideoShowBean.class);
        assertEquals(1, kept.size());
        assertEquals(12, kept.get(0).getExamId());
    }
}
