/*
 * Drives DramaPlayPresenter's ticket-request callbacks directly, with no network: the success
 * callback is invoked with a balance and the error callback with a message. A recording Host
 * captures which view method each callback reaches, so each test compares the whole call list in
 * one assertion. DramaPlayPresenterOfferTest reuses Host through its package-visible nesting.
 */
package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AwardBean;
import unnamed.DramaItem;
import unnamed.DramaPlayView;
import unnamed.RadarRedpackBean;
import unnamed.RedpackProgressBean;
import unnamed.UserInfo4;
import com.syvetor.main.MainApplication;

/** Unlocking an episode: a ticket won by the reward ad unlocks it; a failed ticket request leaves it locked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DramaPlayPresenterTest {

    @Before
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        MainApplication.initStorageAndPlugins(app);
    }

    /**
     * Records each ticket-related view call as a "kind:episodeIndex" string. Award, red-packet,
     * progress and pause-ad calls are no-ops, so only ticket outcomes show up in calls. Its
     * activity is a real Robolectric activity, built and set up when the host is created, for
     * presenter code that asks for one.
     */
    static class Host implements DramaPlayView {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> calls = new ArrayList<>();

        @Override public Activity getActivity() { return activity; }
        @Override public void receiveAward1Success(int from, AwardBean illl) { }
        @Override public void receiveAwardNewUserSuccess(AwardBean illl) { }
        @Override public void canUserMovieTicket(DramaItem.Episode episode, UserInfo4 balanceBean) { calls.add("ticket:" + episode.episodeIndex); }
        @Override public void canNotUserMovieTicket(DramaItem.Episode episode) { calls.add("offer:" + episode.episodeIndex); }
        @Override public void addMovieTicketSuccess(UserInfo4 balanceBean, int inviteNum, DramaItem.Episode episode) { calls.add("added:" + episode.episodeIndex); }
        @Override public void addMovieTicketError(String dramaId, int isTicket, DramaItem.Episode episode) { calls.add("failed:" + episode.episodeIndex); }
        @Override public void addMovieTicketByOverSuccess(UserInfo4 p, int index) { }
        @Override public void applyProgressRedpackBean(RedpackProgressBean mRedEnvelope) { }
        @Override public void applyRadarRedpackBean(RadarRedpackBean doubleItBalanceBean) { }
        @Override public void showAOnPause(String adPositionDramaPauseVideoSplashScreen) { }
    }

    /**
     * Builds a drama whose episodes are numbered 1 to episodes. Only episode 1 gets false as the
     * second argument of Episode.create, so drama(3) holds episodes 1, 2 and 3, and 2 and 3 carry
     * the flag the offer test uses for a locked episode.
     */
    private static DramaItem drama(int episodes) {
        DramaItem drama = new DramaItem();
        drama.episodes = new ArrayList<>();
        for (int i = 1; i <= episodes; i++) {
            drama.episodes.add(DramaItem.Episode.create(i, i > 1));
        }
        return drama;
    }

    @Test
    public void ticketAddedAfterTheRewardAdUnlocksThatEpisode() {
        Host host = new Host();
        DramaPlayPresenter presenter = new DramaPlayPresenter(host);
        DramaItem drama = drama(3);
        UserInfo4 balance = new UserInfo4();

        // Invokes the success callback as the ticket request would, with the presenter, 0.0, the
        // drama, 2 and 1. The expected "added:2" shows that the 2 leads to the episode whose index
        // is 2.
        new FetchEpisodesSuccessCallback(presenter, 0.0, drama, 2, 1).invoke(balance);

        // Only the added call is expected, with no offer or failed call alongside it.
        assertEquals(Arrays.asList("added:2"), host.calls);
        // assertSame shows the callback stores this very drama object on the balance's
        // ticketBundle, not an equal copy.
        assertSame(drama, balance.ticketBundle);
    }

    @Test
    public void failedTicketRequestLeavesTheEpisodeLocked() {
        Host host = new Host();
        DramaPlayPresenter presenter = new DramaPlayPresenter(host);

        // The error callback is built over drama(3), episode number 3, the presenter and 1, then
        // invoked with a failure message.
        new FetchEpisodesErrorCallback(drama(3), 3, presenter, 1).invoke("no ticket");

        // A single failed call for episode 3 and nothing else, so the episode was never reported
        // as added.
        assertEquals(Arrays.asList("failed:3"), host.calls);
    }
}
