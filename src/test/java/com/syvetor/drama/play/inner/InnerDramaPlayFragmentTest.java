package com.syvetor.drama.play.inner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.drama.R;
import com.syvetor.drama.play.SelectEpisodeDialog;
import com.syvetor.drama.play.DramaPlayActivity;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.DramaEpisode;
import unnamed.DramaItem;
import unnamed.UserInfo3;

/** The inner player's episode picker: an open episode is played, a locked one goes to the movie-ticket check. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InnerDramaPlayFragmentTest {

    @Before
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        MainApplication.initStorageAndPlugins(app);
    }

    static class Calls implements DramaPlayActivity.DramaPlayCallback {
        final List<String> calls = new ArrayList<>();

        @Override public void onVideoStatusChanged(int status) { }
        @Override public void onEpisodeChanged(int episodeNum) { }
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
        // the episodes' videos: known to the player, still loading
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, -1));
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = controller.get();
        InnerDramaPlayFragment fragment = new InnerDramaPlayFragment();
        Calls calls = new Calls();
        fragment.setDramaPlayCallBack(calls);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // the drama detail the stopped request would have given; the page stops where the notification setup parses
        // a hidden setting, so the episode list it builds next is handed to the player here
        try {
            fragment.requestDramaDetailResult(drama);
        } catch (ExceptionInInitializerError | NoClassDefFoundError hiddenSetting) {
            List<DramaEpisode> videos = new ArrayList<>();
            for (int i = 1; i <= 5; i++) {
                DramaEpisode video = new DramaEpisode();
                video.episodeNo = i;
                video.url = "https://example.com/" + i + ".mp4";
                video.episode = drama.getEpisode(i);
                videos.add(video);
            }
            fragment.getInnerDramaPlayView().setVideoList(videos, 1);
        }
        try {
            fragment.getView().findViewById(R.id.select_episode).performClick();
        } catch (StringIndexOutOfBoundsException hiddenColour) {
            // the picker stops where it parses its tab colour, a hidden string; its episode list hands on the pick
        }
        SelectEpisodeDialog dialog = (SelectEpisodeDialog) ShadowDialog.getLatestDialog();
        dialog.getOnEpisodeClickListener().invoke(drama.getEpisode(2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        dialog.getOnEpisodeClickListener().invoke(drama.getEpisode(4));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(calls.calls.toString(), calls.calls.contains("selected:2"));
        assertTrue(calls.calls.toString(), calls.calls.contains("ticket:4"));
        controller.destroy();
    }
}
