/*
 * Runs a short-drama player inside a routed fragment. lazyFetchData asks the presenter for the
 * drama's details. requestDramaDetailResult fills the labels and the episode-picker button, and
 * requestDramaDetailResultDpWidget adds the player widget's fragment into fl_container. The
 * listener from requestDramaDetailOnIGZDPDramaListener turns player events into episode state,
 * tracking calls and timing. That timing lives in cumulativeViewsMiss and startPlayTimeByRecord,
 * is saved through AppPrefs when the app goes to the background or the view is destroyed, and is
 * used once to seek back on the first start. Pause and resume requests arrive through EventBus,
 * reward callbacks and the lifecycle, and needPauseVideo holds a requested pause until the next
 * onResume or onVideoStart.
 */
package com.syvetor.drama.play.csj

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment2
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.play.SelectEpisodeDialog
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppPrefs
import unnamed.CSJDramaPlayContract
import unnamed.DebugConfig
import unnamed.DramaEpisodeInfo
import unnamed.DramaItem
import unnamed.DramaTracker
import unnamed.DimenResolver
import unnamed.GZDPWidget
import unnamed.IGZDPDramaListener
import unnamed.LogFileWriter2
import unnamed.MainThreadRunner
import unnamed.MovieTicketRefreshEvent
import unnamed.StringDecoder
import unnamed.TextTruncator
import unnamed.UserInfo4

@Route(path = "/Drama/CSJDramaPlayFragment")
@SuppressLint("UseRequireInsteadOfGet")
class CSJDramaPlayFragment : BasePresenterFragment2<CSJDramaPlayPresenter>(), CSJDramaPlayContract {

    /**
     * Set only by requestDramaDetailResultDpWidget. Until then every gzDPWidget?. call in this
     * class does nothing, including pauseVideo's flag change for passivePause.
     */
    var gzDPWidget: GZDPWidget? = null

    /**
     * Once true, onVideoResume stops sending the continue-entrance resume event. Every
     * onVideoStart sets it, so that event can only come from a resume that happens before the
     * first start.
     */
    private var callContinueEntrance: Boolean = false

    /**
     * Assigned in requestDramaDetailResult. It stays null if the detail request failed, and it is
     * then passed as null to AppPrefs.saveEvent.
     */
    private var dramaItem: DramaItem? = null

    /**
     * Set by pauseVideo so the next onVideoPause sends one browse event and clears it.
     * onVideoResume also clears it, so a requested pause whose callback never came is not tracked
     * later.
     */
    private var passivePause = false

    /**
     * Set by resumeVideo only while the fragment is resumed. The next onVideoResume sends one
     * resume event and clears it.
     */
    private var passiveResume = false

    /**
     * Each of these lazy lookups runs findViewById once, on first access, and keeps that result,
     * including null if the view does not exist yet.
     */
    private val dramaTitle by lazy { view?.findViewById<TextView>(R.id.drama_title) }

    private val dramaEpisode by lazy { view?.findViewById<TextView>(R.id.drama_episode) }

    private val dramaEpisodeDesc by lazy { view?.findViewById<TextView>(R.id.drama_episode_desc) }

    private val dramaStatus by lazy { view?.findViewById<TextView>(R.id.drama_status) }

    /**
     * Only one of flBottom and flBottom2 is made visible, chosen by the code from
     * UserUtil.needShowNewUserRedPocket in onViewCreated.
     */
    private val flBottom by lazy { view?.findViewById<ViewGroup>(R.id.fl_bottom) }

    private val selectEpisode by lazy { view?.findViewById<TextView>(R.id.select_episode) }

    private val flBottom2 by lazy { view?.findViewById<ViewGroup>(R.id.fl_bottom2) }

    private val dramaEpisodeTitle by lazy { view?.findViewById<TextView>(R.id.drama_episode_title) }

    private val dramaEpisodeTotal by lazy { view?.findViewById<TextView>(R.id.drama_episode_total) }

    private val selectEpisode2 by lazy { view?.findViewById<TextView>(R.id.select_episode2) }

    private val dramaEpisodeMoreMoney by lazy { view?.findViewById<TextView>(R.id.drama_episode_more_money) }

    /**
     * ivArrow and topDramaEpisode get their top margin set to dp62 in onViewCreated for operate
     * mode 5 or the lottery-and-withdraw version.
     */
    val ivArrow by lazy { view?.findViewById<ImageView>(R.id.iv_arrow) }

    val topDramaEpisode by lazy { view?.findViewById<TextView>(R.id.top_drama_episode) }

    /**
     * Playback time in milliseconds. onVideoProgress replaces it with the player's current time,
     * and later elapsed time is added before saving. Example: progress reports 40000, the app goes
     * to the background 5000 ms later, and 45000 is saved.
     */
    var cumulativeViewsMiss: Long = 0L

    /**
     * A pause that is still pending. pauseVideo leaves it true. While it is true, onResume does
     * not resume the player fragment, and the next onVideoStart pauses again and clears it.
     */
    private var needPauseVideo: Boolean = false

    @JvmField
    @Autowired(name = "MODULE_ORDER")
    var moduleOrder: Int = 0

    /**
     * Resolved once when the fragment object is created. dp62 is the top margin given to ivArrow
     * and topDramaEpisode.
     */
    val dp16 = DimenResolver.resolve(R.dimen.gz_dp_16)

    val dp62 = DimenResolver.resolve(R.dimen.gz_dp_62)

    /**
     * Sent unchanged to presenter.requestDramaDetail. It stays empty if the route gave no
     * DRAMA_ID.
     */
    @JvmField
    @Autowired(name = "DRAMA_ID")
    var dramaId: String = ""

    /**
     * Sent with every DramaTracker call made by this fragment.
     */
    @JvmField
    @Autowired(name = "SEARCH_KEYWORDS")
    var searchKeywords: String = ""

    /**
     * Copied into item.hiddenTitle on each onVideoStart. When it is not empty, it allows the one
     * continue-entrance resume event in onVideoResume.
     */
    @JvmField
    @Autowired(name = "CONTINUE_ENTRANCE")
    var continueEntrance: String = ""

    /**
     * Start of the current play stretch. onVideoPause subtracts the time since then from
     * currentViewFinishEpisode.
     */
    private var startPlayTime: Long = 0L

    /**
     * Baseline from which elapsed time is added to cumulativeViewsMiss. It is reset on start,
     * seek, resume and each progress report.
     */
    private var startPlayTimeByRecord: Long = 0L

    /**
     * True only until the first onVideoStart, so the seek to the saved position happens at most
     * once per fragment instance.
     */
    private var needAutoJumpCumulativeViewsMiss: Boolean = true

    /**
     * Written into dramaItem.hiddenText in requestDramaDetailResult unless a previous current
     * drama supplies its own hiddenText.
     */
    var sessionId: String = ""

    /**
     * Registered in onViewCreated and unregistered in onDestroyView. Only the background
     * transition does work.
     */
    private val onAppStatusChangedListener = object : Utils.OnAppStatusChangedListener {

        override fun onForeground(activity: Activity?) {

        }

        override fun onBackground(activity: Activity?) {
            // Example: cumulativeViewsMiss is 20000, startPlayTimeByRecord is 100000 and now is
            // 103500, so 23500 is saved for dramaItem.
            cumulativeViewsMiss += SystemClock.elapsedRealtime() - startPlayTimeByRecord
            AppPrefs.saveEvent(dramaItem, cumulativeViewsMiss)
        }
    }

    /**
     * Passes this fragment as the contract the presenter talks back to.
     */
    override fun newBasePresenter(): CSJDramaPlayPresenter {
        return CSJDramaPlayPresenter(this)
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_play_csj_fragment
    }

    /**
     * Writes two log entries, then starts the detail request for dramaId; this method does nothing
     * with the result.
     */
    override fun lazyFetchData() {

        LogFileWriter2.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), (StringDecoder.decode(byteArrayOf(
            -36,
            -91,
            48,
            13,
            -45,
            75,
            -97,
            80,
        ), byteArrayOf(
            25,
            -60,
            -44,
            63,
            -89,
            62,
            -10,
            51,
            83,
            66,
            31,
            40,
            -3,
            23,
            46,
            56,
        ))))

        LogFileWriter2.log(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            (StringDecoder.decode(byteArrayOf(
                -125,
                116,
                11,
                51,
                -39,
            ), byteArrayOf(
                -54,
                73,
                71,
                117,
                -82,
                43,
                -38,
                -25,
                -11,
                44,
                86,
                -98,
                -114,
            ))))

        // Starts the drama detail request for dramaId, which is empty if no route parameter was
        // given.
        presenter.requestDramaDetail(dramaId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When code matches none of the three UserUtil code checks, flBottom is shown, otherwise
        // flBottom2. requestDramaDetailResult makes the same choice between selectEpisode and
        // selectEpisode2, so the clickable button belongs to the visible bar.
        UserUtil.needShowNewUserRedPocket { _, code ->
            (if (!UserUtil.isCode1(code) && !UserUtil.isCode2(code) && !UserUtil.isCode3(code)) {
                flBottom
            } else {
                flBottom2
            })?.also {
                it.visibility = View.VISIBLE

                // Posted so the bar has been measured before its height is read. Example: a
                // measured height of 200 px and a 16 dp resource of 42 px give a height of 158 px.
                it.post {
                    activity?.let { act ->
                        // Shrink the bottom bar when the navigation bar is shown
                        if (BarUtils.isNavBarVisible(act.window)) {
                            it.layoutParams.height = it.height - DimenResolver.resolve(R.dimen.gz_dp_16)
                            it.requestLayout()
                        }
                    }
                }
            }
        }

        // Needed for videoStatusChange to receive MovieTicketRefreshEvent; it is paired with the
        // unregister in onDestroyView.
        EventBus.getDefault().register(this)

        AppUtils.registerAppStatusChangedListener(onAppStatusChangedListener)

        // Mode 5 moves both top views down at once. Any other mode asks DataCenter and moves them
        // only when the first callback argument is true. Each change is posted so it runs after
        // layout, and the cast requires both views to sit in a FrameLayout.
        OperateModeUtil.getInstance().getOperateMode {
            if (it == 5) {
                ivArrow?.apply {
                    post {
                        (layoutParams as FrameLayout.LayoutParams).topMargin = dp62
                        requestLayout()
                    }
                }

                topDramaEpisode?.apply {
                    post {
                        (layoutParams as FrameLayout.LayoutParams).topMargin = dp62
                        requestLayout()
                    }
                }
            } else {
                // When the callback's first argument is false, nothing is changed and the layout's
                // own margins stay.
                DataCenter.instance.isLotteryAndLevelWithdrawVersion({ it, _ ->
                    if (it) {
                        ivArrow?.apply {
                            post {
                                (layoutParams as FrameLayout.LayoutParams).topMargin = dp62
                                requestLayout()
                            }
                        }

                        topDramaEpisode?.apply {
                            post {
                                (layoutParams as FrameLayout.LayoutParams).topMargin = dp62
                                requestLayout()
                            }
                        }
                    }
                })
            }
        }

        // Closing is handed to the host through closeOnClick and dramaPlayCallBack.
        ivArrow?.setOnClickListener {
            closeOnClick()
        }
        // Both button labels are set whichever bottom bar is visible.
        selectEpisode?.text = (StringDecoder.decode(byteArrayOf(
            -80,
            -74,
            -52,
            84,
            73,
        ), byteArrayOf(
            111,
            -29,
            -92,
            48,
            35,
            38,
            -64,
            62,
            114,
            5,
        )))
        selectEpisode2?.text = (StringDecoder.decode(byteArrayOf(
            -70,
            -54,
            47,
            -10,
            -39,
        ), byteArrayOf(
            -51,
            -89,
            124,
            -108,
            -80,
            45,
            84,
            110,
            84,
            -22,
        )))

    }

    /**
     * One listener per DramaItem. Its callbacks update item and this fragment's timing fields, and
     * they use the captured item, not the dramaItem field.
     */
    override fun requestDramaDetailOnIGZDPDramaListener(item: DramaItem): IGZDPDramaListener {
        return object : IGZDPDramaListener() {

            override fun canUnlockEpisode(
                episodeInfo: DramaEpisodeInfo?,
                index: Int,
                map: Map<String, Any>?
            ): Boolean {
                // An episode already in hasUnLockList reports false before item.isUnlocked is
                // asked. Example: with index 7 in the list, canUnlockEpisode(_, 7, _) returns
                // false.
                hasUnLockList.forEach {
                    if (it.episodeIndex == index) {
                        return false
                    }
                }
                return item.isUnlocked(index)
            }

            override fun onVideoStart(map: Map<String, Any?>?) {
                super.onVideoStart(map)

                // A missing key or a value that is not an Int throws on the cast. The exception is
                // swallowed and the previous currentEpisode stays.
                try {
                    map?.let {
                        item.gzdpDrama.currentEpisode = it[(StringDecoder.decode(byteArrayOf(
                            -86,
                            18,
                            -77,
                            -18,
                            -30,
                            -127,
                            -123,
                            -91,
                            89,
                        ), byteArrayOf(
                            -57,
                            119,
                            -61,
                            -127,
                            -113,
                            -25,
                            -37,
                            -49,
                            48,
                            36,
                            -24,
                            -86,
                            -24,
                            -112,
                        )))] as Int
                    }
                } catch (e: Exception) {
                }

                // Runs after the episode update above, so the host receives the new episode
                // number.
                dramaPlayCallBack?.onEpisodeChanged(item.currentEpisode)

                // Each start resets the timing baseline: nothing has been counted yet for the new
                // episode.
                callContinueEntrance = true

                cumulativeViewsMiss = 0L

                startPlayTimeByRecord = SystemClock.elapsedRealtime()

                // Only on the first start: a saved time above zero, outside group N, seeks 3
                // seconds earlier. Example: a saved 65000 seeks to 62000 and sets
                // cumulativeViewsMiss to 62000. The flag is cleared even when no seek happens.
                if (needAutoJumpCumulativeViewsMiss) {
                    val position = AppPrefs.getEventTime(item)
                    if (position > 0 && !UserGroupTestManager.getInstance().isInGroupN()) {
                        gzDPWidget?.apply {
                            seekTo(currentDramaIndex - 1, position - 3000L)

                            cumulativeViewsMiss = position - 3000L

                            startPlayTimeByRecord = SystemClock.elapsedRealtime()

                        }
                    }
                    needAutoJumpCumulativeViewsMiss = false
                }

                // Drops the previous episode's finish countdown so its runnable cannot fire during
                // the new episode.
                currentViewFinishEpisode = null

                if (viewDramaFinishRunnable != null) {
                    MainThreadRunner.remove(viewDramaFinishRunnable)
                }

                startPlayTime = SystemClock.elapsedRealtime()

                // hiddenCount records the last started episode. onVideoEnd compares it with
                // episodeTotal, and setLastLockDramaIndex jumps back to it.
                val episode = item.currentEpisode
                item.hiddenCount = episode
                item.hiddenTitle = continueEntrance

                val dramaModel = item.gzdpDrama
                if (dramaModel != null) {
                    // The unlock and error lambdas capture the episode number as it is at this
                    // start.
                    DataCenter.instance.requestDramaStream(
                        item, dramaModel.dramaId.toString(), episode, 1,
                        dramaModel.title, dramaModel.type, 1,
                        CSJDramaPlayFragmentDramaUnlockLambda(this@CSJDramaPlayFragment, item, episode),
                        CSJDramaPlayFragmentDramaErrorLambda(this@CSJDramaPlayFragment, episode)
                    )
                }

                // If the progress value is missing or not an Int, the exception is swallowed and
                // no ratio callback is registered for this episode.
                map?.apply {
                    try {
                        DataCenter.instance.getViewFinishEpisodeRatio(
                            CSJDramaPlayFragmentPlayProgressLambda(
                                this@CSJDramaPlayFragment,
                                get(StringDecoder.decode(byteArrayOf(
                                    -83,
                                    -87,
                                    -101,
                                    43,
                                    17,
                                    -20,
                                    111,
                                    -85,
                                    -86,
                                ), byteArrayOf(
                                    -33,
                                    -58,
                                    -13,
                                    67,
                                    72,
                                    -119,
                                    3,
                                    -50,
                                    -40,
                                    93,
                                    90,
                                    -109,
                                ))) as Int
                                , item
                                , episode
                            )
                        )
                    } catch (e: Exception) {
                    }
                }


                // Applies a pause requested before playback started. pauseVideo leaves
                // needPauseVideo true, so it is cleared right after.
                if (needPauseVideo) {
                    pauseVideo()
                    needPauseVideo = false
                }

            }

            /**
             * Stores the player's ad callback and asks the host to show an ad for the episode.
             * dramaRewardArrived later uses the callback. When the index is missing or getEpisode
             * returns null, the callback is not stored and never invoked here.
             */
            override fun onUnlockRequest(
                episodeInfo: DramaEpisodeInfo?,
                callback: IGZDPDramaListener.ShowAdCallback?,
                map: Map<String, Any>?
            ) {
                try {
                    map?.let {
                        val idx = it[(StringDecoder.decode(byteArrayOf(
                            -24,
                            -116,
                            77,
                            -7,
                            20,
                            69,
                            -17,
                            -109,
                            3,
                        ), byteArrayOf(
                            -67,
                            -23,
                            44,
                            -103,
                            116,
                            55,
                            -114,
                            -10,
                            111,
                            -1,
                            43,
                            123,
                        )))] as Int
                        item.getEpisode(idx)?.also { episode ->
                            this@CSJDramaPlayFragment.showAdIfNeededCallback = callback
                            dramaPlayCallBack?.showAdIfNeeded(episode)
                        }
                    }
                } catch (e: Exception) {
                }
            }

            /**
             * The drama counts as over only when the last started episode equals episodeTotal.
             * Example: with 80 total episodes, ending episode 80 calls onDramaOver and ending 79
             * does not.
             */
            override fun onVideoEnd(map: Map<String, Any?>?) {
                super.onVideoEnd(map)
                if ((item.hiddenCount != null) && (item.hiddenCount!! == item.episodeTotal)) {
                    dramaPlayCallBack?.onDramaOver(item)
                }
            }

            /**
             * Cancels the pending finish runnable, sends a like event once some start has set
             * hiddenCount, then moves currentEpisode to the episode given in the map.
             */
            override fun onEpisodeSwitch(precedingIndex: Int, map: Map<String, Any>?) {
                super.onEpisodeSwitch(precedingIndex, map)

                if (viewDramaFinishRunnable != null) {
                    MainThreadRunner.remove(viewDramaFinishRunnable)
                }

                if (item.hiddenCount != null) {
                    DramaTracker.trackDramaLike(item, moduleName, moduleOrder, searchKeywords)
                }

                map?.apply {
                    try {
                        item.gzdpDrama.currentEpisode =
                            this[(StringDecoder.decode(byteArrayOf(
                                -3,
                                117,
                                -45,
                                100,
                                -72,
                                -126,
                                -86,
                                61,
                                73,
                            ), byteArrayOf(
                                -91,
                                24,
                                -74,
                                8,
                                -48,
                                -30,
                                -62,
                                88,
                                90,
                                107,
                                -120,
                                -108,
                                102,
                                89,
                                -38,
                            )))] as Int

                        // Refreshes the notification channel only after some episode has started.
                        if (item.hiddenCount != null) {
                            DramaNotificationManagement.getInstance().requestChannelRefresh()
                        }
                    } catch (e: Exception) {
                    }
                    // Set outside the try, so the labels update even when the cast above failed. A
                    // missing key shows the literal text null.
                    dramaEpisode?.text = "${this[(StringDecoder.decode(byteArrayOf(
                        -54,
                        -113,
                        46,
                        -125,
                        116,
                        -16,
                        -18,
                        115,
                        25,
                    ), byteArrayOf(
                        -96,
                        30,
                        70,
                        -62,
                        88,
                        -59,
                        -12,
                        35,
                        77,
                        29,
                        -35,
                        -23,
                        3,
                        116,
                        -99,
                    )))]}"
                    topDramaEpisode?.text =
                        "${this[(StringDecoder.decode(byteArrayOf(
                            -45,
                            -109,
                            -34,
                            -92,
                            -29,
                            -55,
                            -20,
                            -2,
                            -6,
                        ), byteArrayOf(
                            -69,
                            -8,
                            -77,
                            -52,
                            -66,
                            -97,
                            -81,
                            -110,
                            -102,
                            110,
                            -115,
                            -111,
                            -100,
                            27,
                            -105,
                        )))]}"
                }
            }

            /**
             * Stops the finish countdown and keeps what is left of it. Example: 30000 ms remaining
             * with 12000 ms played since startPlayTime leaves 18000.
             */
            override fun onVideoPause(map: Map<String, Any?>?) {
                super.onVideoPause(map)
                viewDramaFinishRunnable?.apply {
                    MainThreadRunner.remove(this)
                }

                currentViewFinishEpisode?.let {
                    currentViewFinishEpisode =
                        it - (SystemClock.elapsedRealtime() - startPlayTime)
                }

                // Sends the browse event only when the pause came from pauseVideo.
                if (passivePause) {
                    DramaTracker.trackDramaBrowse(item, moduleName, moduleOrder, searchKeywords)
                    passivePause = false
                }

                dramaPlayCallBack?.onVideoStatusChanged(item.currentEpisode)
            }

            /**
             * Replaces cumulativeViewsMiss with the time since startPlayTimeByRecord and restarts
             * both baselines.
             */
            override fun onVideoResume(map: Map<String, Any?>?) {
                super.onVideoResume(map)
                cumulativeViewsMiss = SystemClock.elapsedRealtime() - startPlayTimeByRecord
                startPlayTimeByRecord = SystemClock.elapsedRealtime()

                startPlayTime = SystemClock.elapsedRealtime()
                // Restarts the finish countdown with the remaining time. A negative remainder runs
                // it at once. Example: 18000 remaining posts it 18000 ms later, and 0 posts it
                // with no delay.
                if (viewDramaFinishRunnable != null) {
                    currentViewFinishEpisode?.let {
                        if (it < 0) {
                            viewDramaFinishRunnable?.run()
                        } else {
                            MainThreadRunner.postDelayed(viewDramaFinishRunnable,
                                it)
                        }
                    }
                }

                if (passiveResume) {
                    DramaTracker.trackDramaResume(item, moduleName, moduleOrder, searchKeywords)
                    passiveResume = false
                }

                // A non-empty continueEntrance sends one resume event, but only if no onVideoStart
                // has set callContinueEntrance yet.
                if (!TextUtils.isEmpty(continueEntrance) && !callContinueEntrance) {
                    DramaTracker.trackDramaResume(item, moduleName, moduleOrder, searchKeywords)
                    callContinueEntrance = true
                }

                passivePause = false

                dramaPlayCallBack?.onProgressChanged(item.currentEpisode)
            }

            /**
             * The player's reported time becomes the new total and the baseline restarts, so a
             * later save adds only the time since this report.
             */
            override fun onVideoProgress(progress: Int, currentTime: Long) {
                super.onVideoProgress(progress, currentTime)
                cumulativeViewsMiss = currentTime
                startPlayTimeByRecord = SystemClock.elapsedRealtime()
            }
        }
    }

    /**
     * Keeps the widget and adds its fragment into fl_container. commitAllowingStateLoss lets the
     * commit go through even after the state is saved.
     */
    override fun requestDramaDetailResultDpWidget(gzDPWidget: GZDPWidget) {
        this.gzDPWidget = gzDPWidget

        val fragment = gzDPWidget.fragment
        if (fragment != null) {
            childFragmentManager.beginTransaction()
                .add(R.id.fl_container, fragment, "").commitAllowingStateLoss()
        }

        // Tapping the player view reports a pause request to the host.
        view?.findViewById<CsjPlayView>(R.id.fl_container)?.apply {
            tapAction = Runnable {
                dramaPlayCallBack?.onPlayPaused()
            }
        }
    }

    /**
     * Host callback set from outside. Every call through it does nothing while it is null.
     */
    var dramaPlayCallBack: DramaPlayActivity.DramaPlayCallback? = null

    /**
     * A null result shows a toast, with an extra one in debug builds, leaves through onBackPressed
     * and returns. Otherwise the item is stored, the UI is filled, the presenter builds the
     * detail, and the item becomes DataCenter's current drama.
     */
    override fun requestDramaDetailResult(dramaItem: DramaItem?) {

        // Logs a fixed text followed by whether the result is null.
        LogFileWriter2.log(StringDecoder.decode(byteArrayOf(
            101,
            20,
            -10,
            -30,
            94,
            -98,
            -44,
            126,
            -21,
            22,
            86,
            -113,
            93,
            -41,
            -38,
            66,
        ), byteArrayOf(
            8,
            118,
            -109,
            -124,
            49,
            -33,
            -79,
            30,
            -67,
            120,
        )), StringDecoder.decode(byteArrayOf(
            17,
            43,
            -7,
            35,
            -52,
            -113,
            -67,
            -63,
            -114,
            -46,
            5,
            97,
            102,
            -21,
            52,
            96,
            -112,
            -13,
            -26,
            -13,
            -91,
        ), byteArrayOf(
            107,
            64,
            -114,
            86,
            -39,
            -24,
            45,
            89,
            85,
            -71,
            45,
            39,
        )) + (dramaItem == null))

        if (dramaItem == null) {
            if (DebugConfig.isDebug()) {
                ToastUtils.showShort((StringDecoder.decode(byteArrayOf(
                    -10,
                    95,
                    -90,
                    52,
                    83,
                    23,
                    88,
                    63,
                    -125,
                    58,
                    28,
                    69,
                    41,
                    -27,
                    36,
                    -57,
                    -3,
                    -13,
                    -127,
                    -69,
                    -100,
                    -34,
                    -108,
                    87,
                    47,
                    34,
                    91,
                    64,
                    73,
                    -72,
                    -65,
                    -27,
                    48,
                    98,
                    -67,
                    35,
                    -48,
                ), byteArrayOf(
                    -82,
                    48,
                    -61,
                    65,
                    23,
                    3,
                    59,
                    76,
                    -21,
                    69,
                    88,
                    48,
                ))))
            }

            // Shown in every build, unlike the debug-only toast above.
            ToastUtils.showShort(StringDecoder.decode(byteArrayOf(
                    3,
                    -30,
                    -5,
                    66,
                    -3,
                    -102,
                    45,
                    -47,
                    -59,
                    100,
                    62,
                    105,
                    -102,
                    -50,
                ), byteArrayOf(
                    102,
                    -105,
                    -44,
                    35,
                    -112,
                    -5,
                    90,
                    -74,
                    -102,
                    9,
                    74,
                    -93,
                )))
            // The return keeps the rest of the method from running with a null item.
            activity?.onBackPressed()
            return
        }

        // Notifies the host before the item is stored in this fragment.
        dramaPlayCallBack?.onDramaUnlocked(dramaItem)

        this.dramaItem = dramaItem

        dramaItem.hiddenTitle = dramaItem.hiddenTitle

        // Logs whether the selectEpisode lookup returned null. The lazy lookup keeps that value
        // from now on.
        LogFileWriter2.log(StringDecoder.decode(byteArrayOf(
            43,
            -75,
            35,
            -101,
            -23,
            -68,
            60,
            122,
            123,
            -23,
            -110,
            -63,
            -103,
            -59,
            -102,
        ), byteArrayOf(
            12,
            25,
            88,
            42,
            -118,
            -24,
            -11,
            26,
            -93,
            44,
            -12,
            -66,
        )), StringDecoder.decode(byteArrayOf(
            -14,
            -110,
            -81,
            53,
            13,
            -41,
            103,
            87,
            30,
            -57,
            11,
            -100,
            13,
            8,
            14,
            -121,
        ), byteArrayOf(
            48,
            -29,
            120,
            -54,
            85,
            -95,
            -65,
            -47,
            85,
            72,
            34,
            118,
            34,
            34,
            42,
            47,
        )) + (selectEpisode == null))

        // Uses the same code test as the bottom bar in onViewCreated. A click sends a skip event,
        // then posts MovieTicketRefreshEvent(0), which this fragment's own videoStatusChange
        // receives and turns into pauseVideo while the picker dialog opens.
        UserUtil.needShowNewUserRedPocket { _, code ->
            (if (!UserUtil.isCode1(code) && !UserUtil.isCode2(code) && !UserUtil.isCode3(code)) {
                selectEpisode
            } else {
                selectEpisode2
            })?.apply {
                setOnClickListener {

                    DramaTracker.trackDramaSkip(dramaItem, moduleName, moduleOrder,
                        searchKeywords)

                    EventBus.getDefault().post(MovieTicketRefreshEvent(0))

                    activity?.apply {
                        SelectEpisodeDialog.createAndShow(
                            this,
                            dramaItem,
                            CSJDramaPlayFragmentDramaResultLambda(this@CSJDramaPlayFragment, dramaItem),
                            SelectEpisodePayCallback(this@CSJDramaPlayFragment, dramaItem),
                            SelectEpisodeCloseCallback(dramaItem, this@CSJDramaPlayFragment)
                        )
                    }
                }
            }
        }

        // The shortened title is reused for dramaTitle, dramaEpisodeDesc and dramaEpisodeTitle.
        val dramaTitleStr = TextTruncator.truncate(dramaItem.title, 15)
        dramaTitle?.text = dramaTitleStr

        // Status 0 selects the first text and any other status the second.
        dramaStatus?.text = if (dramaItem.gzdpDrama.status == 0)
            StringDecoder.decode(byteArrayOf(
                19,
                115,
                -10,
                -98,
                -62,
                35,
            ), byteArrayOf(
                99,
                -35,
                -52,
                -14,
                -30,
                88,
                104,
                84,
                105,
            ))
        else
            StringDecoder.decode(byteArrayOf(
                -15,
                63,
                -98,
                115,
                91,
                16,
            ), byteArrayOf(
                -94,
                117,
                -61,
                71,
                123,
                49,
                32,
                114,
                84,
                35,
                99,
            ))

        dramaEpisode?.text = "${dramaItem.currentEpisode}"

        topDramaEpisode?.text = "${dramaItem.currentEpisode}"

        // Only the order of the parts changes with status: for status 0 the total comes before the
        // added text, otherwise after it.
        dramaEpisodeDesc?.text = if (dramaItem.gzdpDrama.status == 0)
            "${dramaTitleStr}${dramaItem.gzdpDrama.episodeTotal}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
        else
            "${dramaTitleStr}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${dramaItem.gzdpDrama.episodeTotal}"

        dramaEpisodeTitle?.text = dramaTitleStr
        // Status 0 puts the total before the fixed text, and other statuses put it after.
        dramaEpisodeTotal?.text = if (dramaItem.gzdpDrama.status == 0)
            "${dramaItem.gzdpDrama.episodeTotal}${StringDecoder.decode(byteArrayOf(
                -109,
                -65,
                -111,
                -46,
                -20,
                -93,
                11,
                125,
                -46,
            ), byteArrayOf(
                -14,
                -20,
                -39,
                -94,
                -56,
                -17,
                126,
                -24,
                -83,
                63,
                93,
                -109,
            ))}"
        else
            "${StringDecoder.decode(byteArrayOf(
                -80,
                6,
                25,
                58,
                85,
                -121,
                -35,
                -111,
                56,
            ), byteArrayOf(
                -34,
                118,
                124,
                93,
                60,
                -22,
                -79,
                -16,
                90,
                116,
                85,
            ))}${dramaItem.gzdpDrama.episodeTotal}"

        val dataCenter = DataCenter.instance

        // The per-episode balance times episodeTotal goes through toInt, so a fractional product
        // loses its fraction. Example: 0.5 times 80 shows 40.
        dataCenter.fetchEpisodeBalance {
            dramaEpisodeMoreMoney?.text = StringDecoder.decode(byteArrayOf(
                104,
                -128,
                12,
                100,
                -121,
                -93,
                125,
                -39,
                110,
            ), byteArrayOf(
                5,
                -31,
                99,
                10,
                -22,
                -47,
                53,
                -76,
                -112,
                41,
                54,
                64,
                -25,
                109,
                77,
            )) + "${(it * dramaItem.gzdpDrama.episodeTotal).toInt()}"
        }

        // Skipped when the fragment is not attached to a context.
        context?.apply {
            presenter.createDramaDetail(this, dramaItem)
        }

        dramaItem.hiddenText = sessionId

        // Carry the session id over from the previously opened drama
        if (DataCenter.instance.getCurrentDrama() != null) {
            // Example: if the previous current drama has hiddenText "s1", this item gets "s1"
            // instead of sessionId.
            val previousSessionId = dataCenter.getCurrentDrama()?.hiddenText
            this.dramaItem?.hiddenText = previousSessionId
            DataCenter.instance.setCurrentDrama(null)
        } else {
            this.dramaItem?.hiddenText = dramaItem.hiddenText
        }

        // Makes this item the current drama, so the next item to arrive here can take over its
        // hiddenText.
        dataCenter.setCurrentDrama(this.dramaItem)

        DramaNotificationManagement.getInstance().requestSoundRefresh()
    }

    /**
     * Milliseconds left before viewDramaFinishRunnable should run; null means no countdown. It is
     * cleared on each start, reduced on pause and used to repost on resume.
     */
    var currentViewFinishEpisode: Long? = null

    /**
     * Posted and removed through MainThreadRunner. It is removed on each start, switch, pause and
     * onDestroyView.
     */
    var viewDramaFinishRunnable: Runnable? = null

    /**
     * Moves the widget back to the last started episode (hiddenCount) and resumes. It does nothing
     * when there is no item, no gzdpDrama or no hiddenCount.
     */
    fun setLastLockDramaIndex() {
        dramaItem?.also {
            if (it.gzdpDrama != null) {
                it.hiddenCount?.also { episode ->
                    gzDPWidget?.currentDramaIndex = episode
                    resumeVideo()
                }
            }
        }
    }

    /**
     * Stored by onUnlockRequest and used up once by dramaRewardArrived.
     */
    private var showAdIfNeededCallback: IGZDPDramaListener.ShowAdCallback? = null

    /**
     * Moves the widget to the rewarded episode. If an unlock callback is waiting, it sends the
     * ticket-balance event, from the response when one exists and from dramaItem otherwise, then
     * calls the callback and clears it so a repeated arrival does not call it again.
     */
    fun dramaRewardArrived(
        episode: DramaItem.Episode,
        videoAccessResponse: UserInfo4?
    ) {
        if (isDetached) {
            return
        }

        gzDPWidget?.apply {
            currentDramaIndex = episode.episodeIndex
        }

        showAdIfNeededCallback?.run {
            if(videoAccessResponse != null){
                DramaTracker.trackTicketBalance(videoAccessResponse.ticketBundle,moduleName, moduleOrder,searchKeywords,videoAccessResponse)
            }else{
                DramaTracker.trackTicketBalance(dramaItem,moduleName, moduleOrder,searchKeywords,null)
            }
            onDramaRewardArrived()
            showAdIfNeededCallback = null
        }

        // Resumes the player fragment here without checking isResumed or needPauseVideo, unlike
        // resumeVideo and onResume.
        gzDPWidget?.apply {
            fragment?.onResume()
            fragment?.setUserVisibleHint(true)
        }
    }

    private var endPlayTime = 0L

    override fun closeOnClick() {
        dramaPlayCallBack?.closeOnClick()
    }

    /**
     * Already on the main thread, the handler still posts the work to run after the current
     * message. State 0 pauses and any other state resumes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun videoStatusChange(event: MovieTicketRefreshEvent) {
        MainThreadRunner.post {
            if(event.state == 0){
                pauseVideo()
            } else{
                resumeVideo()
            }
        }
    }

    /**
     * Sent with every DramaTracker call made by this fragment.
     */
    @JvmField
    @Autowired(name = "MODULE_NAME")
    var moduleName: String = ""

    /**
     * Forwards the pause to the player's fragment, which this fragment added as a child.
     */
    override fun onPause() {
        super.onPause()
        gzDPWidget?.apply {
            fragment?.onPause()
            fragment?.setUserVisibleHint(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // A pending pause from pauseVideo keeps the player paused when the fragment comes back.
        if (!needPauseVideo) {
            gzDPWidget?.apply {
                fragment?.onResume()
                fragment?.setUserVisibleHint(true)
            }
        }
    }

    /**
     * Removes both listeners, destroys the widget and saves the time since the last record. It
     * also cancels the finish runnable so it cannot run after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        AppUtils.unregisterAppStatusChangedListener(onAppStatusChangedListener)
        gzDPWidget?.destroy()
        EventBus.getDefault().unregister(this)
        cumulativeViewsMiss += SystemClock.elapsedRealtime() - startPlayTimeByRecord
        AppPrefs.saveEvent(dramaItem, cumulativeViewsMiss)
        if (viewDramaFinishRunnable != null) {
            MainThreadRunner.remove(viewDramaFinishRunnable)
        }
    }

    /**
     * Episodes for which canUnlockEpisode answers false whatever item.isUnlocked reports.
     */
    internal val hasUnLockList: MutableList<DramaItem.Episode> = mutableListOf()

    /**
     * Whether or not a widget exists, needPauseVideo ends true, so a pause asked for before the
     * widget arrives is applied at the next onVideoStart or kept by onResume.
     */
    private fun pauseVideo() {
        gzDPWidget?.apply {
            passivePause = true
            needPauseVideo = false
            fragment?.onPause()
            fragment?.setUserVisibleHint(false)
        }
        needPauseVideo = true
    }

    /**
     * Clears all pending handler work. The player is resumed only while the fragment is resumed;
     * otherwise clearing needPauseVideo lets onResume do it later.
     */
    private fun resumeVideo(){
        videoStatusChangeHandler.removeCallbacksAndMessages(null)
        if(isResumed){
            gzDPWidget?.apply {
                passiveResume = true
                fragment?.onResume()
                fragment?.setUserVisibleHint(true)
            }
        }
        needPauseVideo = false
    }

    /**
     * Created on first use by the VideoStatusChangeHandler initializer. In this class only
     * resumeVideo touches it, removing all its callbacks and messages.
     */
    private val videoStatusChangeHandler: Handler by lazy(VideoStatusChangeHandler())
}
