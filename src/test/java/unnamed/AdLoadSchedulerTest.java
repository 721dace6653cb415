/*
 * Checks that AdLoadScheduler, asked to start loading while a load is still running, records a
 * pending retry instead of dropping the request. The slot list blocks in its iterator until a
 * latch opens, which keeps the first load busy.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdLoadSchedulerTest {

    @Test
    public void loadRequestedWhileBusyIsKeptForReplay() {
        CountDownLatch firstLoadHeld = new CountDownLatch(1);
        AdLoadScheduler scheduler = new AdLoadScheduler(null);
        // the first load's range search waits here, so the scheduler stays busy
        scheduler.setSlots(new ArrayList<AdCandidate>() {
            @Override
            public Iterator<AdCandidate> iterator() {
                try {
                    // The wait ends after at most five seconds, so the held load finishes even if
                    // the latch is never opened.
                    firstLoadHeld.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
                return super.iterator();
            }
        });

        scheduler.startLoading();
        scheduler.startLoading();
        // The flag is read before the latch opens, while the first load is still held in its range
        // search.
        boolean pending = scheduler.pendingRetry.get();
        firstLoadHeld.countDown();

        assertTrue(pending);
    }
}
