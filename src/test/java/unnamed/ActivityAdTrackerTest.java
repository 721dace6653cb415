/*
 * Drives ActivityAdTracker, a shared singleton, through the Application lifecycle callbacks it is
 * registered for. Rules map a slot name to page names. When a matching activity is created, the
 * tracker puts a ProxyAdFrameLayout into its decor, and touches through it reach the tracker's
 * stalled flag. The tests read the flag after each dispatched ACTION_DOWN and after the page is
 * destroyed. They also check what removeRule and markSeen return.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talratra.guang.adcore.ad.loader.manager.ProxyAdFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * A reward ad's page as the tracker sees it: a rule put before the show matches the page when it opens, the page's
 * views are moved into the proxy frame, two touches at the very same point flag the touch as stalled until the page
 * closes, and a reward title is counted once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityAdTrackerTest {

    /**
     * A minimal activity whose class name carries the rule's entry "RewardPage".
     */
    public static class RewardPage extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(new TextView(this));
        }
    }

    @Test
    public void rewardPageIsMatchedWrappedAndRepeatedTouchFlagged() {
        ActivityAdTracker tracker = ActivityAdTracker.getInstance();
        // The tracker registers itself with the app it first meets; each Robolectric test has a new app.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(tracker);
        // Rules are put before the page is built, because the check right after setup expects the
        // match to have happened already.
        tracker.putRule("reward-slot", new ArrayList<>(List.of("RewardPage")));
        // A second rule that matches no page, used to contrast removeRule's answers.
        tracker.putRule("other-slot", new ArrayList<>(List.of("NoSuchPage")));

        ActivityController<RewardPage> controller = Robolectric.buildActivity(RewardPage.class).setup();
        Activity page = controller.get();
        ViewGroup decor = (ViewGroup) page.getWindow().getDecorView();
        // After setup the proxy is expected as the decor's last child.
        assertTrue(decor.getChildAt(decor.getChildCount() - 1) instanceof ProxyAdFrameLayout);

        ViewGroup proxy = (ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
        // Both touches use the same point, 120,340: the first leaves the flag false, and the
        // second at the same point sets it.
        assertFalse(touch(proxy, tracker));
        assertTrue(touch(proxy, tracker));

        // reward-slot, whose page was opened, gives true; other-slot, which matched nothing, gives
        // false.
        assertTrue(tracker.removeRule("reward-slot"));
        assertFalse(tracker.removeRule("other-slot"));

        // Destroying the page clears the stalled flag.
        controller.destroy();
        assertFalse(tracker.isTouchStalled());
    }

    @Test
    public void rewardTitleCountsOnce() {
        ActivityAdTracker tracker = ActivityAdTracker.getInstance();

        // markSeen answers whether the pair was seen before: false the first time, true on a
        // repeat, and false for a new title.
        assertFalse(tracker.markSeen("reward", "title-1"));
        assertTrue(tracker.markSeen("reward", "title-1"));
        assertFalse(tracker.markSeen("reward", "title-2"));
        assertFalse(tracker.markSeen("reward", ""));
    }

    private static boolean touch(ViewGroup proxy, ActivityAdTracker tracker) {
        long now = SystemClock.uptimeMillis();
        // A fresh ACTION_DOWN on each call, so only the coordinates repeat between the two
        // touches. It is recycled after dispatch because obtain takes it from a shared pool.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 120f, 340f, 0);
        proxy.dispatchTouchEvent(down);
        down.recycle();
        return tracker.isTouchStalled();
    }
}
