/*
 * Shows a vertical, page-by-page list of short videos inside a pull-to-refresh container, with one
 * shared MyVideoView player that is moved into whichever page is selected. Construction builds the
 * list, the player and the refresh listener, then fills the list from a cached preference string
 * or from a network request. Page changes come from the layout manager's onPageSelected or from
 * pageSelectByCmd; each one pauses the current holder, resumes the target, restarts playback there
 * and moves mCurPos through onPageChanged. Host calls to onResume, onPause and setVideoShow pause
 * or resume the player in place, and onPause also saves the unanswered tail of the list. Network
 * results reach the adapter on the main thread through MainThreadRunner.
 */
package com.syvetor.drama.video;

import com.android.volley.Response;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ColorUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.R;
import com.syvetor.drama.model.DramaNetModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppHelper;
import unnamed.DebugConfig;
import unnamed.MainThreadRunner;
import unnamed.PlayerUtils2;
import unnamed.PreferenceStore;
import unnamed.PreloadManager;
import unnamed.ResultCallback2;
import unnamed.StringDecoder;
import unnamed.ToastUtil;
import unnamed.VideoAnswerView;
import unnamed.VideoPageListener;

import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.AndroidMediaPlayer;
import xyz.doikki.videoplayer.player.MyVideoView;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class VideoRecyclerView extends SwipeRefreshLayout implements VideoAnswerView,
        MyVideoView.OnStateChangeListener, MyVideoView.OnInfoListener, VideoPageListener {

    /**
     * Exam ids of loaded videos, at most 100, with the oldest dropped first; access holds
     * recentVideoIdLock because saveRecentVideoIds runs inside the network callback.
     */
    private final LinkedList<Integer> recentVideoIds = new LinkedList<>();
    private final Object recentVideoIdLock = new Object();
    /**
     * Beans pairing an exam id with its order; getVideoOrder trims this list as it grows, and
     * every read or change holds alreadyResumeVideoIdLock.
     */
    private final LinkedList<AlreadyResumeVideoBean> alreadyResumeVideoBeanList = new LinkedList<>();
    private final Object alreadyResumeVideoIdLock = new Object();

    private ListVideoAdapter listVideoAdapter;
    private RecyclerView mRecyclerView;
    private TikTokController mController;
    /**
     * Adapter position of the shown page; it stays -1 until onPageChanged first sets it, and
     * addResumeBean and requestData treat -1 as "no page yet".
     */
    private int mCurPos = -1;
    /**
     * Page that onInitComplete resumes when isScrollReturn is set.
     */
    private int returnPos = 0;
    /**
     * Taken from the init bean: the number of unanswered type-1 videos getReturnPos must count,
     * and the number of newest beans removeLastIntervalResumeIds drops.
     */
    private int answerInterval;
    /**
     * Set while a request is in flight so requestData ignores repeated calls; the response, error
     * and exception paths each clear it.
     */
    private boolean isRequestData;
    private boolean isNewly;
    private boolean isSaveList;
    private boolean isScrollReturn;
    /**
     * Becomes true only after the first page is resumed at launch; until then onResume does
     * nothing.
     */
    private boolean isLaunchStatus;
    /**
     * Set by onPause and cleared by onResume; while it is set, a player entering state 3 is paused
     * at once.
     */
    private boolean isOnPause;
    /**
     * Gate read by resumeVideo and written by setVideoShow; while it is false, resume requests
     * leave the player paused.
     */
    private boolean isVideoShow = true;
    /**
     * Set together with waitPlayVideoPos once enterVideo's action bean arrives; onPlayStateChanged
     * clears it after state -1 or 3.
     */
    private boolean waitPlayVideo = false;
    private int waitPlayVideoPos = 0;
    /**
     * One player reused for every page; startPlayVideo detaches it from the old holder and adds it
     * to the new one.
     */
    private MyVideoView<AndroidMediaPlayer> mVideoView;
    private WebView webView;
    /**
     * Callbacks waiting for an order value, keyed by adapter position; getVideoOrder queues into
     * it while holding alreadyResumeVideoIdLock.
     */
    private final Map<Integer, List<ResultCallback2<Long>>> waitgetVideoOrder = new HashMap<>();
    /**
     * initView ends by loading data, so the list is filled, or a request is started, as soon as
     * the view is constructed.
     */
    public VideoRecyclerView(@NonNull Context context, @NonNull VideoInitBean videoInitBean) {
        super(context);
        setBackgroundColor(getResources().getColor(R.color.transparent, null));
        initView(webView, videoInitBean);
    }

    /**
     * The waiting flag and position are set only inside the callback, so when getVideoOrder queues
     * the request in waitgetVideoOrder they stay unchanged.
     */
    private void enterVideo(int position) {
        getVideoActionBean(position, new ResultCallback2<VideoActionBean>() {
            @Override
            public void onResult(VideoActionBean result) {
                waitPlayVideo = true;
                waitPlayVideoPos = position;
            }
        } );

    }

    /**
     * 初始化视图
     */
    private void initView(@NonNull WebView webView, @NonNull VideoInitBean videoInitBean) {
        this.webView = webView;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String info = StringDecoder.decode(new byte[]{}, new byte[]{});
        info += videoInitBean;
        answerInterval = videoInitBean.getAnswerInterval();
        isNewly = videoInitBean.getNewly();
        isSaveList = videoInitBean.getSaveList();
        // Turns off the SwipeRefreshLayout gesture, so pull-to-refresh starts disabled.
        setEnabled(false);
        // The adapter must exist before getData runs, because getData writes straight into
        // listVideoAdapter.videoList.
        initRecyclerView(videoInitBean);
        initMyVideoView();
        initRefreshLayout();
        getData();
    }

    /**
     * When isSaveList is set, restores the unanswered videos saved by setNonAnswerListSp and
     * inserts them at position 0. A refreshing request is made only if the list is still empty
     * afterwards, for example when nothing was cached or the cache held "".
     */
    private void getData() {
        if(isSaveList){
            PreferenceStore defaultSharedPreference = PreferenceStore.openCacheStore(AppHelper.getApplication());
            String alreadNonAnswerListSp = defaultSharedPreference.getString(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ""
            );
            // setNonAnswerListSp writes "" when nothing is left to keep, and that case skips
            // parsing.
            if(!TextUtils.isEmpty(alreadNonAnswerListSp)){
                List<VideoShowBean> videoShows = JSON.parseArray(alreadNonAnswerListSp, VideoShowBean.class);
                if(videoShows != null){
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    videoShows.size();
                    listVideoAdapter.videoList.addAll(videoShows);
                    listVideoAdapter.notifyItemRangeInserted(0, videoShows.size());
                    listVideoAdapter.checkAndAddInfoAd(1,1);
                }
            }
        }
        if (listVideoAdapter.videoList.isEmpty()) {
            requestData(true);
        }
    }

    private void initRefreshLayout() {
        // Pulling down replaces the whole list through requestData(true).
        setOnRefreshListener(() -> requestData(true));
        setColorSchemeColors(ColorUtils.getColor(R.color.swipe_color));
    }

    private void initMyVideoView() {
        // VideoViewManager is configured before the view is created, so the Ijk player factory and
        // the debug logging setting apply to mVideoView.
        VideoViewManager.setConfig(
                VideoViewConfig.newBuilder()
                        .setLogEnabled(DebugConfig.isDebug())
                        .setPlayerFactory(IjkPlayerFactory.create())
                        .build()
        );
        mVideoView = new MyVideoView<>(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        mVideoView.setLayoutParams(params);
        mVideoView.setScreenScaleType(6);
        // Looping is off, so a finished video does not restart by itself.
        mVideoView.setLooping(false);
        // This view receives the player's state and info events and drives the page logic from
        // them in onPlayStateChanged.
        mVideoView.addOnStateChangeListener(this);
        mVideoView.setOnInfoListener(this);
        mController = new TikTokController(getContext());
        mVideoView.setVideoController(mController);
    }

    /**
     * The layout manager reports paging events back to this view as its VideoPageListener, and the
     * adapter's answer clicks go to callBackVideoAnswerToWebView.
     */
    private void initRecyclerView(@NonNull VideoInitBean videoInitBean) {
        addRecyclerView();
        listVideoAdapter = new ListVideoAdapter(getContext(),videoInitBean);
        listVideoAdapter.setAnswerClickListener(this::callBackVideoAnswerToWebView);
        ViewPagerLayoutManager mLayoutManager =
                new ViewPagerLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mLayoutManager.setOnViewPagerListener(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(listVideoAdapter);
        mRecyclerView.setHasFixedSize(true);
    }

    /**
     * The RecyclerView, filling the layout, is the only child this code adds, and it is the
     * content the refresh gesture acts on.
     */
    private void addRecyclerView(){
        mRecyclerView = new RecyclerView(getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(mRecyclerView,lp);
    }

    /**
     * Selects index 0 when the first answer is flagged correct, otherwise index 1. For example,
     * answers [wrong, right] select index 1. The code expects at least one answer, and a second
     * one whenever the first is not correct. It then requests the action bean for waitPlayVideoPos
     * with an empty callback.
     */
    private void callBackVideoAnswerToWebView(VideoShowBean videoShowBean,
                                              boolean canAnswer, boolean isShowFinger, boolean isSkipReward) {
        int position;
        if (videoShowBean.getAnswerVos().get(0).isCorrect()) {
            position = 0;
        } else {
            position = 1;
        }
        videoShowBean.getAnswerVos().get(position).select();
        getVideoActionBean(waitPlayVideoPos, new ResultCallback2<VideoActionBean>() {
            @Override
            public void onResult(VideoActionBean result) {

            }
        } );
    }

    private JSONArray getIdsJsonArray() {
        // Builds the JSONArray while holding the lock, so it does not see ids added by
        // saveRecentVideoIds at the same moment.
        synchronized (recentVideoIdLock) {
            return new JSONArray(recentVideoIds);
        }
    }

    @Override
    public void pageSelect(boolean isNext, boolean isLast, int selectedPosition) {
        pageSelectByCmd(isNext,isLast,selectedPosition);
    }

    @Override
    public void onPageSelected(boolean isNext,int selectedPosition, boolean isBottom) {
        if(mCurPos == selectedPosition) return;
        pageSelect(isNext,selectedPosition);
        if (isBottom) {
            requestData(false);
        }
    }


    @Override
    public void myDispatchTouchEvent(MotionEvent event){
        super.dispatchTouchEvent(event);
    }


    /**
     * Reads the finger-guide state from the outgoing page's holder before pausing it, then hands
     * that state to resumePage for the incoming page.
     */
    private void pageSelect(boolean isNext,int selectedPosition){
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String info = StringDecoder.decode(new byte[]{}, new byte[]{});
        info += mCurPos;
        info += StringDecoder.decode(new byte[]{}, new byte[]{});
        info += selectedPosition;
        RecyclerView.ViewHolder holder = null;
        boolean isShowFinger = false;
        if(mCurPos < listVideoAdapter.videoList.size()){
            holder = mRecyclerView.findViewHolderForAdapterPosition(mCurPos);
            if (holder instanceof VideoViewHolder){
                isShowFinger = ((VideoViewHolder)holder).isShowFinger();
            }
        }
        pausePage(mCurPos, true);
        resumePage(selectedPosition, true,isShowFinger);
    }

    /**
     * Does nothing unless the target holder is laid out. It releases and detaches the shared
     * player, plays the path PreloadManager returns for the remote URL while keeping that URL as
     * the origin, attaches the holder's control view, and inserts the player at child index 0 so
     * it is drawn beneath the holder's other children.
     */
    private void startPlayVideo(int position){
        if(listVideoAdapter.videoList.isEmpty()) return;
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(position);
        if (holder instanceof VideoViewHolder) {
            mVideoView.release();
            PlayerUtils2.removeFromParent(mVideoView);
            VideoShowBean localBean = listVideoAdapter.videoList.get(position);
            String url = PreloadManager.getInstance(getContext()).getPath(localBean.getPlayUrl());
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String info = StringDecoder.decode(new byte[]{}, new byte[]{}) + position
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + url;
            mVideoView.setUrl(url);
            mVideoView.setOriginUrl(localBean.getPlayUrl());
            mController.addControlComponent(((VideoViewHolder)holder).videoControlView, true);
            ((VideoViewHolder)holder).mPlayerContainer.addView(mVideoView, 0);
            mVideoView.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        mVideoView.release();
        listVideoAdapter.onDestroy();
        webView = null;
    }

    @Override
    public void setUserLabel(String userAge, String userGender) {
    }

    /**
     * Walks from the end of the list back to the current page and stops at the first answered
     * video, collecting type-1 items in list order through addFirst. Example: [A answered, B t1, C
     * t1, D t2, E t1] with mCurPos 1 gives E, D skipped, C, B, so [B, C, E] is stored as JSON.
     * When nothing is collected it stores "", so getData restores nothing.
     */
    private void setNonAnswerListSp(PreferenceStore defaultSharedPreference) {
        if (listVideoAdapter == null || listVideoAdapter.videoList.isEmpty()) {
            return;
        }
        LinkedList<VideoShowBean> list = new LinkedList<>();
        // A mCurPos of -1 counts as 0, so the walk can reach the first item.
        int position = Math.max(mCurPos, 0);
        if (isSaveList) {
            for (int i = listVideoAdapter.videoList.size() - 1; i >= position; i--) {
                if (listVideoAdapter.videoList.get(i).isAlreadyAnswer()) {
                    break;
                }
                if(listVideoAdapter.videoList.get(i).getType() == 1){
                    list.addFirst(listVideoAdapter.videoList.get(i));
                }
            }
            if (list.isEmpty()) {
                defaultSharedPreference.putString(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        ""
                );
            } else {
                String listSp = JSON.toJSONString(list);
                String info = StringDecoder.decode(new byte[]{}, new byte[]{}) + listSp;
                defaultSharedPreference.putString(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        listSp
                );
            }
        }
    }

    private void onRefreshComplete() {
        setRefreshing(false);
    }

    /**
     * Walks back from position-1 and counts unanswered type-1 videos, stopping at the first
     * answered type-1 one. Each time the count is at least answerInterval, returnPos becomes
     * position minus the count. Example: interval 2, position 5, items 4, 3 and 2 unanswered and
     * item 1 answered give counts 1, 2, 3, so returnPos is 3 and then 2, and 2 is returned. Fewer
     * than answerInterval gives -1.
     */
    private int getReturnPos(int position) {
        int returnPos = -1;
        int alreadyNonAnswerCount = 0;
        for (int i = position - 1; i >= 0; i--) {
            if (listVideoAdapter.videoList.get(i).getType() == 1){
                if (listVideoAdapter.videoList.get(i).isAlreadyAnswer()) {
                    break;
                }
                alreadyNonAnswerCount++;
                if (alreadyNonAnswerCount >= answerInterval) {
                    returnPos = position - alreadyNonAnswerCount;
                }
            }

        }
        return returnPos;
    }

    private boolean isAlreadyResumeVideoId(int position) {
        // Positions outside the list return false without taking the lock.
        if (position < 0 || position >= listVideoAdapter.videoList.size())
            return false;

        int id = listVideoAdapter.videoList.get(position).getExamId();
        synchronized (alreadyResumeVideoIdLock) {
            return alreadyResumeVideoBeanList.contains(id);
        }
    }

    private void saveRecentVideoIds(List<VideoShowBean> videoList) {
        // When 100 ids are held, the oldest is removed before each add. Example: 98 held plus 5
        // new gives 100 after two adds, and each of the last three adds removes one first.
        synchronized (recentVideoIdLock) {
            for (VideoShowBean bean : videoList) {
                if (recentVideoIds.size() == 100) {
                    recentVideoIds.removeFirst();
                }
                recentVideoIds.add(bean.getExamId());
            }
        }
    }

    private void saveVideoMessage() {
        // Writes the unanswered-list entry and commits it; onPause calls this on every pause.
        PreferenceStore defaultSharedPreference = PreferenceStore.openCacheStore(AppHelper.getApplication());
        setNonAnswerListSp(defaultSharedPreference);
        defaultSharedPreference.commitEdits();
    }
    @Override
    public void resetVideoAnswer() {
        // Acts only when the current page's holder is laid out.
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(mCurPos);
        if (holder instanceof VideoViewHolder)
            ((VideoViewHolder)holder).resetAnswer();
    }

    @Override
    public void setVideoShow(boolean isShow) {
        // The flag is stored before resuming so that resumeVideo reads the new value; neither
        // branch counts as a page change.
        isVideoShow = isShow;
        if (isShow) {
            resumePage(mCurPos, false,false);
        } else {
            pausePage(mCurPos, false);
        }
    }

    @Override
    public void videoGuideAnswer(boolean isShowGuide) {
        // Shows or hides the guide only on the current page's holder, if that holder is laid out.
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(mCurPos);

        if (holder instanceof VideoViewHolder) {
            if (isShowGuide) {
                ((VideoViewHolder) holder).showGuideAnswer();
            } else {
                ((VideoViewHolder) holder).hideGuideAnswer();
            }
        }
    }

    @Override
    public void videoCanAnswer(boolean canAnswer) {
        listVideoAdapter.setCanAnswer(canAnswer);
    }

    /**
     * Positions outside the list answer 0 at once. Otherwise, under the lock, it removes the
     * oldest bean when 100 or more are held and then looks for a bean with a matching exam id. A
     * match calls back with that bean's order right away; no match queues the callback under the
     * position in waitgetVideoOrder.
     */
    private void getVideoOrder(int position,ResultCallback2<Long> runnable) {
        long alreadyResumeVideoOrder = 0L;
        if (position < 0 || position >= listVideoAdapter.videoList.size()) {
            runnable.onResult(alreadyResumeVideoOrder);
            return;
        }
        synchronized (alreadyResumeVideoIdLock) {
            if (alreadyResumeVideoBeanList.size() >= 100) {
                alreadyResumeVideoBeanList.removeFirst();
            }
            int examId = listVideoAdapter.videoList.get(position).getExamId();
            AlreadyResumeVideoBean item = null;
            for (AlreadyResumeVideoBean alreadyResumeVideoBean : alreadyResumeVideoBeanList) {
                // Compares the stored id string with String.valueOf(examId), so exam id 42 matches
                // only "42".
                if (java.util.Objects.equals(alreadyResumeVideoBean.getExamIdStr(), String.valueOf(examId))) {
                    item = alreadyResumeVideoBean;
                    break;
                }
            }
            if (item == null) {
                List<ResultCallback2<Long>> runnables;
                if (!waitgetVideoOrder.containsKey(position)) {
                    runnables = new ArrayList<>();
                    waitgetVideoOrder.put(position, runnables);
                }else {
                    runnables = waitgetVideoOrder.get(position);
                    if (runnables == null) {
                        runnables = new ArrayList<>();
                        waitgetVideoOrder.put(position, runnables);
                    }
                }
                runnables.add(runnable);
            } else {
                runnable.onResult(item.getOrder());
            }
        }
    }

    /**
     * Returns early when currentPos is outside the list or there was no previous page (-1). It
     * then reads the exam id at currentPos, held in lastExamId, and scans the beans for it under
     * the lock.
     */
    private void addResumeBean(int lastPos, int currentPos) {
        int lastExamId;
        if (currentPos < 0 || currentPos >= listVideoAdapter.videoList.size()) {
            return;
        }
        if (lastPos == -1) {
            return;
        }
        lastExamId = listVideoAdapter.videoList.get(currentPos).getExamId();
        synchronized (alreadyResumeVideoIdLock) {
            for (AlreadyResumeVideoBean alreadyResumeVideoBean : alreadyResumeVideoBeanList) {
                if (java.util.Objects.equals(alreadyResumeVideoBean.getExamIdStr(), String.valueOf(lastExamId))) {
                    break;
                }
            }
        }
    }

    /**
     * Builds the action data for the video at the given position once its order is known.
     */
    private void getVideoActionBean(int position,ResultCallback2<VideoActionBean> runnable) {
        getVideoOrder(position, new ResultCallback2<Long>() {
            @Override
            public void onResult(Long alreadyResumeVideoOrder) {
                int position2 = position;
                // A negative position such as a mCurPos of -1 is clamped to 0, so it reads the
                // first item.
                if (position2 < 0) {
                    position2 = 0;
                }
                String actionName = StringDecoder.decode(new byte[]{}, new byte[]{});
                String actionTag = StringDecoder.decode(new byte[]{}, new byte[]{});
                Boolean hasAd;
                String examIdText;
                // A position past the end of the list gives a null hasAd and an empty exam-id text
                // instead of throwing; the same text fills both the second and the fourth
                // constructor arguments.
                if (position2 < listVideoAdapter.videoList.size()) {
                    VideoShowBean item = listVideoAdapter.videoList.get(position2);
                    examIdText = StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getExamId();
                    hasAd = item.getHasAd();
                } else {
                    hasAd = null;
                    examIdText = "";
                }
                VideoActionBean bean = new VideoActionBean(
                        actionName
                        ,examIdText
                        ,actionTag
                        ,examIdText
                        ,alreadyResumeVideoOrder
                        ,hasAd
                );
                runnable.onResult(bean);
            }
        });
    }

    /**
     * Pauses the shared player only when the page's holder is laid out, then lets the holder
     * react; changePage tells the holder whether this is a page switch or an in-place pause.
     */
    private void pausePage(int pausePos, boolean changePage) {
        if(pausePos >= listVideoAdapter.videoList.size()) return;
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(pausePos);
        if (holder instanceof VideoViewHolder) {
            pauseVideo();
            ((VideoViewHolder)holder).onPause(changePage);
        }
    }

    /**
     * For a page switch the holder resumes and playback restarts on it; otherwise the existing
     * player resumes in place. onPageChanged runs for each page switch even when no holder is
     * found, so mCurPos still moves to resumePos.
     */
    private void resumePage(int resumePos,boolean changePage,boolean isShowFinger) {
        if (mCurPos >= listVideoAdapter.videoList.size()) return;
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(resumePos);
        if (holder instanceof VideoViewHolder) {
            if (changePage) {
                ((VideoViewHolder)holder).onResume(changePage);
                startPlayVideo(resumePos);
            } else {
                resumeVideo();
            }
        }
        if (changePage) {
            onPageChanged(mCurPos, resumePos,isShowFinger);
        }
    }

    private void pauseVideo() {
        mVideoView.pause();
    }

    private void resumeVideo() {
        // Keeps the player paused while setVideoShow(false) is in effect.
        if (isVideoShow) {
            mVideoView.resume();
        }
    }

    /**
     * At launch, onInitComplete calls this with -1 and 0, which skips the early return and the
     * previous-page request, sets mCurPos to 0 and calls enterVideo(0). For a real move from a
     * previous page, the action bean for waitPlayVideoPos, still the old page, is requested before
     * mCurPos and enterVideo switch to the new page.
     */
    private void onPageChanged(int lastPage, int currentPage,boolean isShowFinger) {
        addResumeBean(lastPage, currentPage);
        // When both pages are 0, enterVideo runs for page 0 before the equal-page return below.
        if(lastPage == 0 && currentPage == 0){
            enterVideo(mCurPos);
        }
        if (lastPage == currentPage) {
            return;
        }

        if(lastPage!=-1){
            getVideoActionBean(waitPlayVideoPos, new ResultCallback2<VideoActionBean>() {
                @Override
                public void onResult(VideoActionBean result) {
                }
            } );
        }
        mCurPos = currentPage;
        enterVideo(currentPage);
    }

    private void removeLastIntervalResumeIds() {
        // The descending iterator removes up to answerInterval of the newest beans; a shorter list
        // is emptied, and an interval of 0 or less removes none.
        synchronized (alreadyResumeVideoIdLock) {
            Iterator<AlreadyResumeVideoBean> iterator = alreadyResumeVideoBeanList.descendingIterator();
            int count = 0;
            while (count < answerInterval &&
                    iterator.hasNext()) {
                iterator.next();
                iterator.remove();
                count++;
            }
        }
    }

    /**
     * Only one request runs at a time. A refresh replaces the adapter data, and otherwise the new
     * group is appended starting at the current list size.
     */
    public void requestData(boolean isRefresh) {
        if (isRequestData) {
            return;
        }
        try {
            isRequestData = true;
            DramaNetModel.Companion.getInstance().requestConfig(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject result) {
                    // Any successful response clears isNewly, even an empty group.
                    isNewly = false;
                    NextGroupResp following = JSON.parseObject(
                            String.valueOf(result.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}))),
                            NextGroupResp.class
                    );
                    if (following != null && following.getVideoExamVos() != null && !following.getVideoExamVos().isEmpty()) {
                        if (isRefresh) {
                            RecyclerView.ViewHolder holder = null;
                            if(mCurPos != -1) {
                                holder = mRecyclerView.findViewHolderForAdapterPosition(mCurPos);
                                boolean isShowFinger = false;
                                if (holder instanceof VideoViewHolder) {
                                    isShowFinger = ((VideoViewHolder)holder).isShowFinger();
                                }
                                getVideoActionBean(waitPlayVideoPos, new ResultCallback2<VideoActionBean>() {
                                    @Override
                                    public void onResult(VideoActionBean result) {
                                    }
                                } );
                            }
                            // Pending preloads are cancelled before the list is replaced.
                            PreloadManager.getInstance(getContext()).cancelAll();
                            MainThreadRunner.post(()->{
                                listVideoAdapter.setData(following.getVideoExamVos());
                                onRefreshComplete();
                            });
                        }else {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            // The insert position is read before posting, so
                            // notifyItemRangeInserted covers exactly the appended range.
                            int positionStart = listVideoAdapter.videoList.size();
                            MainThreadRunner.post(()->{
                                listVideoAdapter.videoList.addAll(following.getVideoExamVos());
                                listVideoAdapter.notifyItemRangeInserted(positionStart, following.getVideoExamVos().size());
                            });
                        }
                        // Ids are recorded for both refresh and append, on the callback thread
                        // rather than in the posted block.
                        saveRecentVideoIds(following.getVideoExamVos());
                    } else {
                        MainThreadRunner.post(()->{
                            if (isRefresh) {
                                onRefreshComplete();
                            }
                        });

                    }
                    // The flag is cleared once the UI work is posted, which may be before that
                    // work runs.
                    isRequestData = false;
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Failure clears the flag, ends the refresh spinner only for a refresh, and
                    // shows the error message as a toast.
                    isRequestData = false;
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    error.getMessage();
                    MainThreadRunner.post(()->{
                        if (isRefresh) {
                            onRefreshComplete();
                        }
                        ToastUtil.show(getContext(), error.getMessage());
                    });
                }
            });
        } catch (Exception e) {
            // An exception while issuing the request clears the flag and ends the spinner whether
            // or not this was a refresh.
            e.printStackTrace();
            isRequestData = false;
            MainThreadRunner.post(()->{
                onRefreshComplete();
            });

        }
    }

    /**
     * isNext takes priority over isLast; when neither is set, nothing moves.
     */
    public void pageSelectByCmd(boolean isNext, boolean isLast, int selectedPos) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String info = StringDecoder.decode(new byte[]{}, new byte[]{});
        info += isNext;
        info += StringDecoder.decode(new byte[]{}, new byte[]{});
        info += isLast;
        info += StringDecoder.decode(new byte[]{}, new byte[]{});
        info += selectedPos;
        if(isNext) {
            scrollToPosByCmd( mCurPos + 1, true );
        } else if (isLast) {
            scrollToPosByCmd(mCurPos - 1, true );
        }
    }

    /**
     * Rejects the current page and out-of-range targets; with 10 items and mCurPos 9, a next move
     * to 10 is ignored. The target is resumed right after the scroll call without waiting for it
     * to finish. If its holder is not laid out yet, playback is skipped, but onPageChanged still
     * runs. Reaching within the last three items (7 or more of 10) appends the next group.
     */
    private void scrollToPosByCmd(int selectedPos, boolean smoothScroll) {
        if (mCurPos == selectedPos
                || selectedPos < 0
                || selectedPos > listVideoAdapter.getItemCount() - 1) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String info = StringDecoder.decode(new byte[]{}, new byte[]{});
            info += selectedPos;
            return;
        }
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(mCurPos);
        boolean isShowFinger = false;
        if(holder instanceof VideoViewHolder){
            isShowFinger = ((VideoViewHolder)holder).isShowFinger();
        }
        int lastPos = mCurPos;
        pausePage(lastPos, true);
        if (smoothScroll) {
            mRecyclerView.smoothScrollToPosition(selectedPos);
        } else {
            mRecyclerView.scrollToPosition(selectedPos);
        }
        resumePage(selectedPos,true,isShowFinger);
        if (selectedPos >= listVideoAdapter.getItemCount() - 3) {
            requestData(false);
        }
    }

    @Override
    public void onInfoRenderingStart() {

    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        // States -1 and 3 clear a pending waitPlayVideo once the action bean for waitPlayVideoPos
        // arrives. State 3 also pauses the player again while isOnPause is set, and state 5 calls
        // resumeVideo, which honours isVideoShow.
        switch (playState) {
            case -1:
                if (waitPlayVideo) {
                    getVideoActionBean(waitPlayVideoPos, new ResultCallback2<VideoActionBean>() {
                        @Override
                        public void onResult(VideoActionBean result) {
                            waitPlayVideo = false;
                        }
                    } );
                }
                break;
            case 3: {
                if(isOnPause){
                    pauseVideo();
                }
                if (waitPlayVideo) {
                    getVideoActionBean(waitPlayVideoPos, new ResultCallback2<VideoActionBean>() {
                        @Override
                        public void onResult(VideoActionBean result) {
                            waitPlayVideo = false;
                        }
                    } );
                }
                break;
            }
            case 5: {
                resumeVideo();
                break;
            }
        }
    }

    @Override
    public void onInitComplete() {
        // The return flag is used once: the newest answerInterval beans are dropped, returnPos is
        // resumed as a page switch, and the answer guide is shown.
        if (isScrollReturn) {
            isScrollReturn = false;
            removeLastIntervalResumeIds();
            resumePage(returnPos, true,false);
            videoGuideAnswer(true);
        } else {
            // Otherwise page 0 is resumed on the main thread once the launch provider is ready,
            // and only then does isLaunchStatus let onResume act.
            ComponentManager.Companion.getInstance().getLaunchProvider().runWhenReady(()-> {
                MainThreadRunner.post(()->{
                    resumePage(0, true,false);
                    isLaunchStatus = true;
                });
            });
        }
    }

    @Override
    public void onResume() {
        // Before launch finishes nothing happens; after it, the pause flag is cleared first and
        // the current page resumes in place.
        if(isLaunchStatus) {
            isOnPause = false;
            resumePage(mCurPos, false,false);
        }
    }

    @Override
    public void onPause() {
        // The flag is set before pausing, so a player entering state 3 afterwards is paused again;
        // the unanswered list is saved on every pause.
        isOnPause = true;
        pausePage(mCurPos, false);
        saveVideoMessage();
    }

}
