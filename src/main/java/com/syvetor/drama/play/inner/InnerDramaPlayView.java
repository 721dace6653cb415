/*
 * Shows a list of episodes in a ViewPager2 and moves one shared InnerVideoView from page to page.
 * When a page is selected, attachPlayer looks for the bound holder for that position among the
 * pager's RecyclerView children, releases the player, gives it the URL mapped by the preload
 * manager and adds it to that holder's container. Page selections, list changes and switchEpisode
 * calls are posted with a 100 ms delay. currentIndex is the zero-based page the player sits on,
 * while the public methods and ControlCallback use one-based episode numbers. Play-state changes
 * are passed on to ControlCallback, and the end of an episode moves the pager to the next one when
 * the list has one.
 */
package com.syvetor.drama.play.inner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.syvetor.drama.R;
import com.syvetor.drama.play.inner.videocontroller.InnerVideoController;

import java.util.ArrayList;
import java.util.List;

import unnamed.CacheStorageFactory;
import unnamed.DramaEpisode;
import unnamed.PlayerHelper;
import unnamed.PreloadManager;
import unnamed.StringDecoder;
import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * 剧集播放view
 */
public class InnerDramaPlayView extends FrameLayout {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + InnerDramaPlayView.class.getSimpleName();

    private ViewPager2 viewPager;
    //ViewPager2内置的RecyclerView
    private RecyclerView recyclerView;
    private InnerVideoVPAdapter episodeAdapter;
    //剧集列表
    private final List<DramaEpisode> episodes = new ArrayList<>();
    //当前的位置
    private int currentIndex;
    //当前播放的视频
    private DramaEpisode currentVideo;
    //视频预加载工具类
    private PreloadManager videoCache;
    private InnerVideoController videoController;
    private InnerVideoView player;
    private ControlCallback controlCallback;
    /**
     * While true, the listener's playing-state branch returns early, so onStarted and onResumed
     * are not reported; startPlayback sets it only around resume().
     */
    private boolean suppressCallbacks;
    /**
     * While true, the pause branch returns without calling onPaused, so a pause reported during
     * switchEpisode's pause() call is not forwarded.
     */
    private boolean switchingEpisode;

    public InnerDramaPlayView(@NonNull Context context) {
        this(context, null);
    }

    public InnerDramaPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public InnerDramaPlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated before initViewPager, which finds video_vp by id among the
        // inflated children.
        View.inflate(context, R.layout.gz_inner_drama_play_view, this);
        videoCache = PreloadManager.getInstance(context);
        initViewPager();
        initPlayer();
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancels every pending preload on the shared PreloadManager instance; the player itself
        // is not released here.
        super.onDetachedFromWindow();
        //取消预加载
        videoCache.cancelAll();
    }

    private void initViewPager() {
        viewPager = findViewById(R.id.video_vp);
        // Keeps one page on each side bound, so neighbouring holders exist as RecyclerView
        // children and their binding starts preloading.
        viewPager.setOffscreenPageLimit(1);
        // The adapter holds the episodes list itself, so setVideoList can refill it in place and
        // only needs notifyDataSetChanged.
        episodeAdapter = new InnerVideoVPAdapter(episodes);
        viewPager.setAdapter(episodeAdapter);
        //去掉滑动到底部的水波纹
        viewPager.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            // Pager index captured when a drag starts; onPageScrolled compares against it to set
            // isForward.
            private int lastPosition;
            private boolean isForward;

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    //记录下滑动前的索引
                    lastPosition = viewPager.getCurrentItem();
                }
                // Only the idle state reports onScrollIdle; dragging and settling both report
                // onScrolled. Both pass currentIndex, which changes only once attachPlayer has
                // run.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    videoCache.onScrollIdle(currentIndex, isForward);
                } else {
                    videoCache.onScrolled(currentIndex, isForward);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (position == lastPosition) {
                    return;
                }
                // True when the reported position is below the pre-drag index, e.g. lastPosition 3
                // and position 2 gives true; a position equal to lastPosition leaves the previous
                // value.
                isForward = position < lastPosition;
            }

            @Override
            public void onPageSelected(int page) {
                super.onPageSelected(page);
                // A selection of the page the player already sits on is ignored, which is why
                // selectPage attaches page 0 directly at start.
                if (page == currentIndex) {
                    return;
                }
                // The callback gets the one-based episode number; attachPlayer runs 100 ms later,
                // and currentIndex keeps its old value until then.
                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (controlCallback != null) {
                            controlCallback.onEpisodeSelected(page + 1);
                        }
                        attachPlayer(page);
                    }
                });
            }
        });
        // ViewPager2's first child is its internal RecyclerView; attachPlayer walks that view's
        // children to find the holder for a position.
        recyclerView = (RecyclerView) viewPager.getChildAt(0);
    }

    /**
     * Posts on the RecyclerView when it was found, otherwise on the pager, always with a fixed 100
     * ms delay; the runnable runs on the main thread.
     */
    private void runDelayed(Runnable runnable) {
        if (recyclerView != null) {
            recyclerView.postDelayed(runnable, 100);
        } else {
            viewPager.postDelayed(runnable, 100);
        }
    }

    /**
     * One controller and one player serve every episode; looping is off, so an episode ends
     * instead of restarting.
     */
    private void initPlayer() {
        videoController = new InnerVideoController(getContext());
        videoController.init();
        player = new InnerVideoView(getContext());
        player.setLooping(false);
        player.setScreenScaleType(5);
        player.setVideoController(videoController);
        player.addOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + playState;
                // Episode numbers passed to the callback are one-based and read from currentIndex
                // at the time of the event.
                int episode = currentIndex + 1;
                switch (playState) {
                    case -1:
                        // Deletes the cached data stored for the current episode's URL before
                        // onError is reported.
                        if (currentVideo != null) {
                            //删除该视频的缓存
                            CacheStorageFactory.deleteCache(getContext(), currentVideo.url);
                        }

                        if (controlCallback != null) {
                            controlCallback.onError(episode);
                        }

                        break;
                    case 3:
                        // Returns instead of breaking while suppressCallbacks is set, so neither
                        // onStarted nor onResumed fires; when it is clear, both fire together.
                        if (suppressCallbacks) {
                            return;
                        }

                        if (controlCallback != null) {
                            controlCallback.onStarted(episode);
                        }

                        if (controlCallback != null) {
                            controlCallback.onResumed(episode);
                        }

                        break;
                    case 4:
                        if (switchingEpisode) {
                            return;
                        }

                        if (controlCallback != null) {
                            controlCallback.onPaused(episode);
                        }

                        break;
                    case 5:
                        // Advances only when a next page exists, e.g. with 10 episodes and
                        // currentIndex 9, nextEpisode is 10 and nothing is posted; onCompleted is
                        // reported in both cases. The animated setCurrentItem leads through
                        // onPageSelected to attachPlayer.
                        int size = episodes.size();
                        int nextEpisode = currentIndex + 1;
                        if (size > nextEpisode) {
                            runDelayed(() -> viewPager.setCurrentItem(nextEpisode, true));
                        }

                        if (controlCallback != null) {
                            controlCallback.onCompleted(episode);
                        }

                        break;
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {
            }
        });
    }

    /**
     * 切集
     */
    public void switchEpisode(int episode) {
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + episode;
        // The pause runs with switchingEpisode set; the selection itself is posted 100 ms later.
        if (player.isPlaying()) {
            switchingEpisode = true;
            player.pause();
            switchingEpisode = false;
        }
        runDelayed(() -> selectEpisode(episode));
    }

    /**
     * 切集
     */
    private void selectEpisode(int episode) {
        // Converts the one-based episode to a page index. Choosing the page already playing
        // resumes it when the player is in a playback state, or replays it otherwise, without
        // reattaching.
        int index = episode - 1;
        if (currentIndex == index) {
            if (player.isInPlaybackState()) {
                player.resume();
            } else {
                player.replay();
            }
            return;
        }
        // Negative indexes are clamped to 0.
        if (index < 0) {
            index = 0;
        }
        // Jumps without animation; the resulting onPageSelected attaches the player.
        viewPager.setCurrentItem(index, false);
    }

    /**
     * 设置视频列表，确定好默认的index
     */
    public void setVideoList(List<DramaEpisode> videoList, int defaultIndex) {
        // Refills the list shared with the adapter in place; the page selection is posted after
        // notifyDataSetChanged has been issued.
        episodes.clear();
        episodes.addAll(videoList);
        episodeAdapter.notifyDataSetChanged();
        runDelayed(() -> selectPage(defaultIndex));
    }

    private void selectPage(int defaultIndex) {
        int page = defaultIndex - 1;
        if (page < 0) {
            page = 0;
        }
        // Page 0 is attached directly because currentIndex starts at 0 and onPageSelected ignores
        // a page equal to it; other pages go through setCurrentItem. Example: defaultIndex 0 and 1
        // both give page 0.
        if (page == 0) {
            attachPlayer(0);
        } else {
            viewPager.setCurrentItem(page, false);
        }
    }


    private void attachPlayer(int position) {
        String attachMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + position;
        // Matches holders through the tag set in ViewHolder's constructor; if no bound child has
        // this position, nothing changes, including currentIndex.
        int count = recyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = recyclerView.getChildAt(i);
            InnerVideoVPAdapter.ViewHolder viewHolder = (InnerVideoVPAdapter.ViewHolder) itemView.getTag();
            String holderMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + viewHolder.position;
            if (viewHolder.position == position) {
                player.release();
                PlayerHelper.attach(player);
                currentVideo = episodes.get(position);
                // The player is given the address that videoCache.getPath returns for the episode
                // URL, not the URL itself.
                String proxyUrl = videoCache.getPath(currentVideo.url);
                String urlMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + position
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentVideo.url;
                String proxyMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + position
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + proxyUrl;
                player.setUrl(proxyUrl);
                // Index 0 places the player beneath the container's other children.
                viewHolder.playerContainer.addView(player, 0);
                // When hasNextEpisode returns true for this one-based episode, starting is left to
                // the runnable handed to scheduleEpisode, which calls startPlayback; otherwise the
                // player starts at once.
                if (controlCallback != null && controlCallback.hasNextEpisode(position + 1)) {
                    controlCallback.scheduleEpisode(position + 1, new Runnable() {
                        @Override
                        public void run() {
                            startPlayback();
                        }
                    });
                } else {
                    suppressCallbacks = true;
                    suppressCallbacks = false;
                    player.start();
                }
                // Set only after the player is set up, so earlier listener events and selections
                // still see the previous index.
                currentIndex = position;
                break;
            }
        }
    }

    /**
     * resume() runs with suppressCallbacks set, so a playing state reported during that call
     * produces no onStarted or onResumed; start() then runs with callbacks enabled.
     */
    private void startPlayback() {
        suppressCallbacks = true;
        player.resume();
        suppressCallbacks = false;
        player.start();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public long getDuration() {
        return player.getDuration();
    }

    /**
     * 视频触摸监听
     */
    public void setVideoTouchListener(OnClickListener listener) {
        player.setOnClickListener(listener);
    }

    /**
     * 继续播放，未处于播放状态时重新播放
     */
    public void switchVideo() {
        // resume is tried first; replay follows only when the player is still not in a playback
        // state afterwards.
        player.resume();
        if (!player.isInPlaybackState()) {
            player.replay();
        }
    }

    public void pausePlayback() {
        player.pause();
    }

    public void restartPlayback() {
        // Stops and releases the shared player without setting a new URL or attaching it to a
        // page.
        player.stopPlayback();
        player.release();
    }

    public int getCurrentEpisodeNumber() {
        // One-based, matching the numbers passed to ControlCallback.
        return currentIndex + 1;
    }

    public void setControlCallback(ControlCallback controlCallBack) {
        this.controlCallback = controlCallBack;
    }

    public void seekTo(long startTime) {
        player.seekTo(startTime);
    }

    /**
     * Every episode argument is one-based. The runnable given to scheduleEpisode starts playback,
     * and the attached player does not start until it is run.
     */
    public interface ControlCallback {
        void onPaused(int episode);
        void onStarted(int episode);
        void onCompleted(int episode);
        void onResumed(int episode);
        void onError(int episode);
        boolean hasNextEpisode(int episode);
        void onEpisodeSelected(int episode);
        void scheduleEpisode(int episode, Runnable runnable);
    }

}
