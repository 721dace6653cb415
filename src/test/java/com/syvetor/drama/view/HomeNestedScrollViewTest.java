package com.syvetor.drama.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.drama.R;
import com.syvetor.main.MainApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The home page's scroll view takes over a vertical drag that starts above the drama list; once it has taken one
 * over, the finger-up goes to its own touch handler, and the next drag above the list is taken over as well.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeNestedScrollViewTest {

    @Before
    public void setUp() {
        MainApplication.initStorageAndPlugins(RuntimeEnvironment.getApplication());
    }

    @Test
    public void secondDragAboveTheListIsTakenOverToo() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        assertEquals(2, cancelsOfTwoDrags(new HomeNestedScrollView(activity)));
    }

    @Test
    public void secondDragAboveTheListIsTakenOverTooOnPageB() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        assertEquals(2, cancelsOfTwoDrags(new HomeNestedScrollViewB(activity)));
    }

    // Lays out a header (tappable) above the drama list, drags down twice on the header and answers how often the
    // header was told that the scroll view took its drag over.
    private static int cancelsOfTwoDrags(ScrollView scrollView) {
        FrameLayout content = new FrameLayout(scrollView.getContext());
        View header = new View(scrollView.getContext());
        header.setClickable(true);
        content.addView(header, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 500));
        View list = new View(scrollView.getContext());
        list.setId(R.id.drama_total_list_ll);
        FrameLayout.LayoutParams listParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 1280);
        listParams.topMargin = 500;
        content.addView(list, listParams);
        scrollView.addView(content);
        if (scrollView instanceof HomeNestedScrollView) {
            ((HomeNestedScrollView) scrollView).onFinishInflate();
        } else {
            ((HomeNestedScrollViewB) scrollView).onFinishInflate();
        }
        ((AppCompatActivity) scrollView.getContext()).setContentView(scrollView);
        scrollView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        scrollView.layout(0, 0, 720, 1280);

        int[] cancels = {0};
        header.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                cancels[0]++;
            }
            return false;
        });
        for (int drag = 0; drag < 2; drag++) {
            scrollView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
            scrollView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 200, 0));
            scrollView.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 200, 0));
        }
        return cancels[0];
    }
}
