package com.syvetor.drama.play.inner;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.datacenter.IndexConfigSuccess;
import com.syvetor.drama.play.SelectEpisodeDialog;
import com.syvetor.drama.play.DramaPlayActivity;
import com.syvetor.drama.play.DramaPlayActivityTest;
import com.syvetor.drama.util.UserUtil;
import com.syvetor.main.MainApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import unnamed.DramaItem;
import unnamed.UserInfo3;

/** The inner player: an episode start reaches the page's callback; its picker plays an open episode and sends a locked one to the movie-ticket check. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InnerDramaPlayFragmentTest {

    @Before
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        MainApplication.initStorageAndPlugins(app);
        // DataCenter's index request stops where the device info asks for hidden names: its answer, the index loaded
        new IndexConfigSuccess(DataCenter.Companion.getInstance()).invoke(true);
        // the start's session reset: a session request of an earlier test may still be pending
        ComponentManager.Companion.getInstance().getSessionService().reset();
    }

    static class Calls implements DramaPlayActivity.DramaPlayCallback {
        final List<String> calls = new ArrayList<>();

        @Override public void onVideoStatusChanged(int status) { }
        @Override public void onEpisodeChanged(int episodeNum) { calls.add("episode:" + episodeNum); }
        @Override public void onDramaUnlocked(DramaItem dramaItem) { }
        @Override public void onDramaOver(DramaItem dramaItem) { }
        @Override public void showAdIfNeeded(DramaItem.Episode nextEpisode) { }
        @Override public void onVideoStart() { }
        @Override public void onDramaClosed() { }
        @Override public void viewDrama1CallFinish(int curIndex) { }
        @Override public void onPlayPaused() { }
        @Override public void onPlayPosition(int position) { }
        @Override public void onEpisodeSelected(int episodeNum) { calls.add("selected:" + episodeNum); }
        @Override public void onProgressChanged(int progress) { }
        @Override public void checkUseMovieTicket(DramaItem.Episode nextEpisode) { calls.add("ticket:" + nextEpisode.episodeIndex); }
        @Override public void onDramaEnded() { }
        @Override public void closeOnClick() { }
    }

    @Test
    public void pickedEpisodePlaysAndLockedOneAsksForTicket() {
        DramaItem drama = new DramaItem();
        drama.gzZpDrama = new UserInfo3.ConfigInfo.TopDramaConfig();
        drama.gzZpDrama.dramaId = "d1";
        drama.gzZpDrama.dramaName = "drama";
        drama.gzZpDrama.typeName = "urban";
        drama.gzZpDrama.playUrl = "https://example.com/v.mp4";
        drama.gzZpDrama.maxEpisodeNo = 5;
        drama.gzZpDrama.current = 1;
        drama.episodes = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            drama.episodes.add(DramaItem.Episode.create(i, i > 2));
        }
        // the user's test group, as the index answer would set it (the index request stops on a hidden string)
        UserUtil.INSTANCE.setGuideNeeded(false);
        UserUtil.INSTANCE.setTestGroup(5);
        // the episodes' videos: known to the player, ready at once
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = controller.get();
        InnerDramaPlayFragment fragment = new InnerDramaPlayFragment();
        Calls calls = new Calls();
        fragment.setDramaPlayCallBack(calls);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        DramaPlayActivityTest.runFor(0);

        // the drama detail the stopped request would have given: the page builds the episode list and plays the first
        fragment.requestDramaDetailResult(drama);
        DramaPlayActivityTest.runFor(200);
        assertTrue(calls.calls.toString(), calls.calls.contains("episode:1"));
        try {
            fragment.getView().findViewById(R.id.select_episode).performClick();
        } catch (StringIndexOutOfBoundsException hiddenColour) {
            // the picker stops where it parses its tab colour, a hidden string; its episode list hands on the pick
        }
        SelectEpisodeDialog dialog = (SelectEpisodeDialog) ShadowDialog.getLatestDialog();
        dialog.getOnEpisodeClickListener().invoke(drama.getEpisode(2));
        DramaPlayActivityTest.runFor(1000);

        dialog.getOnEpisodeClickListener().invoke(drama.getEpisode(4));
        DramaPlayActivityTest.runFor(1000);

        assertTrue(calls.calls.toString(), calls.calls.contains("selected:2"));
        assertTrue(calls.calls.toString(), calls.calls.contains("ticket:4"));
        controller.destroy();
    }
}
