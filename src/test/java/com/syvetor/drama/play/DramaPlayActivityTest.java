/*
 * Creates the play activity, feeds it a red packet whose progress is full, and calls the double
 * view's video request directly. It then checks that a loading dialog is the latest one shown.
 * Because the activity's create is cut short, the test itself removes the app-status listener and
 * the EventBus registration afterwards, taking the listener from a private field by reflection.
 * runFor is shared with other tests: it idles the main looper over a span of uptime and keeps
 * going when a queued task throws NullPointerException.
 */
package com.syvetor.drama.play;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;

import com.alibaba.android.arouter.exception.InitException;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.syvetor.basis.base.dialog.LoadingV2Dialog;
import com.syvetor.drama.R;
import com.syvetor.main.MainApplication;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import kotlin.Unit;

import unnamed.RedpackProgressBean;

/** The play page's full progress red packet: "watch a video to double" asks for the video. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DramaPlayActivityTest {

    @Before
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        MainApplication.initStorageAndPlugins(app);
    }

    @Test
    public void doubleByVideoAsksForTheVideo() throws Exception {
        // Only create is run on the controller, so no start or resume reaches the activity.
        ActivityController<DramaPlayActivity> controller = Robolectric.buildActivity(DramaPlayActivity.class);
        try {
            controller.create();
        } catch (InitException hiddenRoute) {
            // the page opens its player fragment by a hidden route (ARouter has no route tables); the page is built
        }
        DramaPlayActivity activity = controller.get();
        RedpackProgressBean.ProgressInfo progress = new RedpackProgressBean.ProgressInfo();
        progress.setMaxProgress(5);
        // Current equals max, 5 of 5, which is the full state this test needs.
        progress.setCurrentProgress(5);
        progress.setStatus(1);
        RedpackProgressBean bean = new RedpackProgressBean();
        bean.setRedpackId(7);
        bean.setBalanceInfo(progress);
        // the full progress red packet, as the presenter's request after the stop would hand it
        activity.applyProgressRedpackBean(bean);
        // Runs what is already due, so the bean's view updates land before the view is looked up.
        runFor(0);

        // what the double dialog's "watch a video" button asks of the page (opening the dialog stops where the page
        // pauses its radar scan by a request that needs a service of a hidden name)
        DoubleItRedEnvelopeView view = activity.findViewById(R.id.double_it_red_envelope_view_large_payouts_model);
        // The video request takes a callback for the added balance. This one ignores it and
        // returns Unit, so the test only watches what the page shows meanwhile.
        view.getOnVideoRequest().invoke(addBalance -> Unit.INSTANCE);
        // One second of looper time lets the page put up its dialog.
        runFor(1000);

        // the page waits for the red-packet video (its ad position is a hidden string, so none comes)
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingV2Dialog);
        // the stopped create leaves the page registered where its onDestroy would unregister it
        Field listener = DramaPlayActivity.class.getDeclaredField("onAppStatusChangedListener");
        listener.setAccessible(true);
        AppUtils.unregisterAppStatusChangedListener((Utils.OnAppStatusChangedListener) listener.get(activity));
        // Unregistering from the default bus keeps the activity from staying a subscriber for
        // later tests in the same JVM.
        EventBus.getDefault().unregister(activity);
    }

    /** Runs the main looper on for the given time, past the stops of the page's index request. */
    public static void runFor(long millis) {
        // The end time is fixed once, so a retry after an exception runs only the time left, never
        // the full span again.
        long end = SystemClock.uptimeMillis() + millis;
        while (true) {
            try {
                // idleFor advances the looper clock by the remaining time, and Math.max keeps it
                // at zero once end has passed. For runFor(1000) at uptime 5000, end is 6000; if a
                // task throws at 5400, the next pass idles the remaining 600 ms. runFor(0) runs
                // only the tasks already due.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, end - SystemClock.uptimeMillis())));
                // Returns only after an idle pass completes without a NullPointerException; any
                // other exception leaves the loop and reaches the test.
                return;
            } catch (NullPointerException hiddenServiceName) {
                // the index request stops where a service asked for by a hidden name answers null; the queue runs on
            }
        }
    }
}
