/*
 * Checks that asking the presenter to use a movie ticket for a locked episode, when the account
 * has none, ends in the view's canNotUserMovieTicket call for that episode. The test marks the
 * index as loaded and resets the session service, then sends the request and pumps the main looper
 * until the host records a call, because the answer can arrive later through posted work.
 */
package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.datacenter.IndexConfigSuccess;

import unnamed.DramaItem;
import com.syvetor.main.MainApplication;

/** A locked episode without a movie ticket gets the unlock offer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DramaPlayPresenterOfferTest {

    /**
     * Before each test, runs the storage and plugin setup that the presenter's requests need, as
     * the app's own start does.
     */
    @Before
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        MainApplication.initStorageAndPlugins(app);
    }

    @Test
    public void lockedEpisodeWithoutMovieTicketGetsTheUnlockOffer() throws Exception {
        DramaPlayPresenterTest.Host host = new DramaPlayPresenterTest.Host();
        DramaPlayPresenter presenter = new DramaPlayPresenter(host);

        // DataCenter's index request stops where the device info asks for hidden names: its answer, the index loaded
        new IndexConfigSuccess(DataCenter.Companion.getInstance()).invoke(true);
        // the start's session reset: a session request of an earlier test may still be pending
        ComponentManager.Companion.getInstance().getSessionService().reset();
        // Episode 3 is created with the flag this file's doc comment calls locked, and no extra
        // argument is passed with it.
        presenter.requestUserMovieTicket(DramaItem.Episode.create(3, true), null);
        // Polls up to 100 times with 20 ms sleeps, about two seconds in all, and stops as soon as
        // the host records any call. Idling the main looper on each round runs the callbacks that
        // deliver the answer.
        for (int i = 0; i < 100 && host.calls.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Exactly one call is expected, the offer for episode 3. A ticket, added or failed call
        // would show up here as a different string.
        assertEquals(Arrays.asList("offer:3"), host.calls);
    }
}
