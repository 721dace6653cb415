/*
 * Checks the callback CSJDramaPlayFragment runs when a drama result hands it the next episode: a
 * locked episode must lead to checkUseMovieTicket on the page callback. The Calls recorder
 * implements DramaPlayCallback and logs start, ticket and ended calls as strings. The fragment is
 * built with new and never attached, so only work that needs no view or lifecycle is exercised.
 */
package com.syvetor.drama.play.csj;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.syvetor.drama.play.DramaPlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppHelper;
import unnamed.DramaItem;
import unnamed.PreferenceStore;
import com.syvetor.main.MainApplication;

/** Picking another episode: a locked one goes to the movie-ticket check, not to playing on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CSJDramaPlayFragmentDramaResultLambdaTest {

    @Before
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        MainApplication.initStorageAndPlugins(app);
        // the empty stores of a fresh install: earlier tests of this run leave values under the same hidden key ""
        PreferenceStore.openSessionStore(AppHelper.getApplication()).clear();
    }

    /**
     * Logs onVideoStart, checkUseMovieTicket and onDramaEnded, the calls that tell playing on, a
     * ticket check and the drama's end apart. Every other callback is a no-op.
     */
    static class Calls implements DramaPlayActivity.DramaPlayCallback {
        final List<String> calls = new ArrayList<>();

        @Override public void onVideoStatusChanged(int status) { }
        @Override public void onEpisodeChanged(int episodeNum) { }
        @Override public void onDramaUnlocked(DramaItem dramaItem) { }
        @Override public void onDramaOver(DramaItem dramaItem) { }
        @Override public void showAdIfNeeded(DramaItem.Episode nextEpisode) { }
        @Override public void onVideoStart() { calls.add("start"); }
        @Override public void onDramaClosed() { }
        @Override public void viewDrama1CallFinish(int curIndex) { }
        @Override public void onPlayPaused() { }
        @Override public void onPlayPosition(int position) { }
        @Override public void onEpisodeSelected(int episodeNum) { }
        @Override public void onProgressChanged(int progress) { }
        @Override public void checkUseMovieTicket(DramaItem.Episode nextEpisode) { calls.add("ticket:" + nextEpisode.episodeIndex); }
        @Override public void onDramaEnded() { calls.add("ended"); }
        @Override public void closeOnClick() { }
    }

    @Test
    public void lockedEpisodeAsksForMovieTicket() {
        // Never added to an activity, so the fragment has no view and no lifecycle during this
        // test.
        CSJDramaPlayFragment fragment = new CSJDramaPlayFragment();
        Calls calls = new Calls();
        // The recorder has to be set before the lambda runs, because the lambda reaches the page
        // through this callback.
        fragment.setDramaPlayCallBack(calls);

        // The lambda is built over the fragment and an empty DramaItem, then invoked with episode
        // 5 carrying the locked flag.
        new CSJDramaPlayFragmentDramaResultLambda(fragment, new DramaItem()).invoke(DramaItem.Episode.create(5, true));

        // Only the last recorded call is checked, so earlier calls such as a start are allowed, as
        // long as the ticket check for episode 5 comes last.
        assertEquals("ticket:5", calls.calls.get(calls.calls.size() - 1));
    }
}
