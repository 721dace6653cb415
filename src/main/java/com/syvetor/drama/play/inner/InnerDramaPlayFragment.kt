/*
 * Hosts an episode-by-episode drama player inside a fragment whose arguments ARouter injects.
 * lazyFetchData picks the bottom bar, places the top controls, wires the player's control callback
 * and asks the presenter for details, which return through requestDramaDetailResult to fill
 * labels, hook the episode picker and build the video list. The start, pause and resume callbacks
 * keep startPlayTime, currentViewFinishEpisode and viewDramaFinishRunnable in step, so the pending
 * runnable pauses and resumes with the video. Pause and resume requests come from the lifecycle,
 * EventBus events and the episode dialog. The flags needPauseVideo, passivePause and passiveResume
 * record which source caused each change.
 */
package com.syvetor.drama.play.inner

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
import com.syvetor.drama.util.UserUtil
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppContext
import unnamed.DimenResolver
import unnamed.DramaDetailView
import unnamed.DramaEpisode
import unnamed.DramaItem
import unnamed.DramaTracker
import unnamed.MainThreadRunner
import unnamed.UserInfo4
import unnamed.MovieTicketRefreshEvent
import unnamed.PlayProgressStore
import unnamed.StringDecoder
import unnamed.TextTruncator

@Route(path = "/Drama/InnerDramaPlayFragment")
class InnerDramaPlayFragment : BasePresenterFragment2<InnerDramaPlayPresenter>(), DramaDetailView {
    companion object {
        /**
         * Joins a decoded prefix with the simple name of InnerDramaPlayView, not the name of this
         * fragment.
         */
        private val TAG =
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + InnerDramaPlayView::class.java.simpleName
    }

    @Autowired(name = "DRAMA_ID")
    @JvmField
    var dramaId: String = ""

    /**
     * moduleName, moduleOrder and searchKeywords are forwarded unchanged to every DramaTracker
     * call in this class.
     */
    @Autowired(name = "MODULE_NAME")
    @JvmField
    var moduleName: String = ""

    @Autowired(name = "MODULE_ORDER")
    @JvmField
    var moduleOrder: Int = 0

    @Autowired(name = "SEARCH_KEYWORDS")
    @JvmField
    var searchKeywords: String = ""

    /**
     * Copied into dramaItem.hiddenTitle on every episode start; a non-empty value lets onResumed
     * send one extra resume track.
     */
    @Autowired(name = "CONTINUE_ENTRANCE")
    @JvmField
    var continueEntrance: String = ""

    /**
     * Written into dramaItem.hiddenText in requestDramaDetailResult unless DataCenter already
     * holds a current drama, whose hiddenText then wins.
     */
    var sessionId: String = ""

    /**
     * Set by the host; every outward event goes through it with safe calls, so a null value
     * silently drops them.
     */
    var dramaPlayCallBack: DramaPlayActivity.DramaPlayCallback? = null

    var dramaItem: DramaItem? = null
    /**
     * True after pauseVideo; it stops onResume from restarting the player until resumeVideo clears
     * it.
     */
    private var needPauseVideo = false
    /**
     * Set by pauseVideo; the next onPaused sends one browse track and clears it.
     */
    private var passivePause = false
    /**
     * Set by resumeVideo; the next onResumed sends one resume track and clears it.
     */
    private var passiveResume = false
    /**
     * Elapsed-realtime mark of the last start or resume, subtracted in onPaused to find how long
     * the video played.
     */
    private var startPlayTime: Long = 0
    /**
     * Guards the continue-entrance resume track so it fires at most once; onStarted sets it too.
     */
    private var callContinueEntrance = false
    /**
     * Remaining delay in ms before viewDramaFinishRunnable should run, or null when nothing is
     * pending. For example, 30000 paused after 12000 ms of play becomes 18000 and is reposted with
     * that delay on resume.
     */
    var currentViewFinishEpisode: Long? = null
    private var startPlayTimeByRecord: Long = 0
    private var endPlayTime: Long = 0
    /**
     * Runnable handed over by scheduleEpisode; dramaRewardArrived runs it once and clears it, and
     * while it is set a reward does not switch episodes directly.
     */
    private var showAdIfNeededCallback: Runnable? = null
    var viewDramaFinishRunnable: Runnable? = null

    /**
     * The lazy lookups run on first access, so they must be read after the view exists; a read
     * while view is null caches null for the fragment's life.
     */
    val innerDramaPlayView: InnerDramaPlayView? by lazy { view?.findViewById(R.id.inner_drama_play_view) }
    private val dramaTitle: TextView? by lazy { view?.findViewById(R.id.drama_title) }
    private val dramaEpisode: TextView? by lazy { view?.findViewById(R.id.drama_episode) }
    private val dramaEpisodeDesc: TextView? by lazy { view?.findViewById(R.id.drama_episode_desc) }
    private val dramaStatus: TextView? by lazy { view?.findViewById(R.id.drama_status) }
    private val flBottom: ViewGroup? by lazy { view?.findViewById(R.id.fl_bottom) }
    private val selectEpisode: TextView? by lazy { view?.findViewById(R.id.select_episode) }

    /**
     * Alternative bottom bar, label and picker used when the red-pocket status matches isCode1,
     * isCode2 or isCode3.
     */
    private val flBottom2: ViewGroup? by lazy { view?.findViewById(R.id.fl_bottom2) }
    private val dramaEpisodeTitle: TextView? by lazy { view?.findViewById(R.id.drama_episode_title) }
    private val dramaEpisodeTotal: TextView? by lazy { view?.findViewById(R.id.drama_episode_total) }
    private val selectEpisode2: TextView? by lazy { view?.findViewById(R.id.select_episode2) }
    private val dramaEpisodeMoreMoney: TextView? by lazy { view?.findViewById(R.id.drama_episode_more_money) }
    val ivArrow: ImageView? by lazy { view?.findViewById(R.id.iv_arrow) }
    val topDramaEpisode: TextView? by lazy { view?.findViewById(R.id.top_drama_episode) }

    /**
     * Pixel sizes are resolved once, when the fragment is constructed.
     */
    val dp16: Int = DimenResolver.toPx(R.dimen.gz_dp_16)
    val dp62: Int = DimenResolver.toPx(R.dimen.gz_dp_62)

    /**
     * Any episode listed here makes hasNextEpisode return false for its index, whatever its unlock
     * state.
     */
    val hasUnLockList: MutableList<DramaItem.Episode?> = ArrayList()

    /**
     * Main-looper handler whose queue is cleared before each direct episode switch and when the
     * view is destroyed.
     */
    val resumePauseHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    override fun layoutResID(): Int {
        return R.layout.gz_inner_drama_play_fragment
    }

    override fun lazyFetchData() {
        // Uses the same status test as requestDramaDetailResult, so the visible bar and the
        // clickable picker button belong to the same layout.
        UserUtil.needShowNewUserRedPocket { directShowDrawDialog, status ->
            val userUtil = UserUtil
            val fl = if (userUtil.isCode1(status) || userUtil.isCode2(status) || userUtil.isCode3(status)) {
                flBottom2
            } else {
                flBottom
            }
            fl?.also {
                it.visibility = View.VISIBLE
                // Posted so the bar has a measured height. If the bar measures 180 px and the
                // dimension resolves to 48 px, its height becomes 132 px when the navigation bar
                // is visible.
                it.post {
                    val activity = activity
                    if (activity != null && BarUtils.isNavBarVisible(activity.window)) {
                        val layoutParams = it.layoutParams
                        layoutParams.height = it.height - DimenResolver.toPx(R.dimen.gz_dp_16)
                        it.requestLayout()
                    }
                }
            }
        }

        ivArrow?.setOnClickListener {
            dramaPlayCallBack?.closeOnClick()
        }

        OperateModeUtil.getInstance()
            .getOperateMode {
                // operate mode 5 moves the arrow and the top episode label down
                if (it == 5) {
                    val offsetMargin = dp62
                    // Posted so the view is attached. The cast requires the arrow and the label to
                    // sit directly in a FrameLayout.
                    ivArrow?.post {
                        val layoutParams = ivArrow!!.layoutParams as FrameLayout.LayoutParams
                        layoutParams.topMargin = offsetMargin
                        ivArrow!!.requestLayout()
                    }
                    topDramaEpisode?.post {
                        val layoutParams = topDramaEpisode!!.layoutParams as FrameLayout.LayoutParams
                        layoutParams.topMargin = offsetMargin
                        topDramaEpisode!!.requestLayout()
                    }
                } else {
                    // Outside mode 5 the arrow is hidden only when DataCenter reports the lottery
                    // flag; the withdraw flag is not read.
                    DataCenter.getInstance().isLotteryAndLevelWithdrawVersion { lottery, withDraw ->
                        if (lottery) {
                            ivArrow?.visibility = View.GONE
                        } else {
                            ivArrow?.visibility = View.VISIBLE
                        }
                    }
                }
            }

        selectEpisode?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        selectEpisode2?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The callback and the detail request are set up only when the player view is found;
        // without it, no details are requested.
        innerDramaPlayView?.also { playView ->
            playView.setControlCallback(object : InnerDramaPlayView.ControlCallback {

                // Runs on every episode start: updates labels and the current episode, notifies
                // the host and resets timing state. It then requests the stream with unlock and
                // completion callbacks and asks for the finish ratio through ViewProgressListener.
                override fun onStarted(episodeIndex: Int) {
                    val dramaItem = dramaItem ?: return
                    PlayProgressStore.getInstance()
                        .recordProgress(-1)
                    dramaEpisode?.text = "" + episodeIndex + ""
                    topDramaEpisode?.text = "" + episodeIndex + ""
                    DramaNotificationManagement.getInstance()
                        .requestChannelRefresh()
                    // Keeps gzZpDrama.current in step, since the later progress and status
                    // callbacks report this value.
                    dramaItem.gzZpDrama?.current = episodeIndex
                    dramaPlayCallBack?.onEpisodeChanged(episodeIndex)
                    callContinueEntrance = true
                    startPlayTimeByRecord = SystemClock.elapsedRealtime()
                    // Clearing the remaining delay and cancelling the runnable stops a timer from
                    // the previous episode from firing during this one.
                    currentViewFinishEpisode = null
                    viewDramaFinishRunnable?.also { MainThreadRunner.cancel(it) }
                    startPlayTime = SystemClock.elapsedRealtime()
                    // hiddenCount holds the playing index; onCompleted compares it with
                    // maxEpisodeNo and setLastLockDramaIndex switches back to it.
                    dramaItem.hiddenCount = episodeIndex
                    dramaItem.hiddenTitle = continueEntrance
                    val gzZpDrama = dramaItem.gzZpDrama
                    if (gzZpDrama != null) {
                        DataCenter.getInstance().requestDramaStream(dramaItem, gzZpDrama.dramaId, gzZpDrama.current, 1, gzZpDrama.dramaName, gzZpDrama.typeName, 3, UnlockEpisodeCallback(this@InnerDramaPlayFragment, dramaItem, gzZpDrama), PlayCompletionCallback(this@InnerDramaPlayFragment, gzZpDrama))
                    }
                    val innerDramaPlayView = innerDramaPlayView
                    if (innerDramaPlayView != null) {
                        DataCenter.getInstance()
                            .getViewFinishEpisodeRatio(ViewProgressListener(this@InnerDramaPlayFragment, innerDramaPlayView, dramaItem))
                    }
                }

                // Restarts both timing marks, then reposts any pending finish runnable with only
                // the delay still left.
                override fun onResumed(progress: Int) {
                    val dramaItem = dramaItem ?: return
                    startPlayTimeByRecord = SystemClock.elapsedRealtime()
                    startPlayTime = SystemClock.elapsedRealtime()
                    if (viewDramaFinishRunnable != null) {
                        currentViewFinishEpisode?.also {
                            // A negative remainder means the delay ran out before the last pause,
                            // so the runnable runs at once rather than being posted.
                            if (it < 0) {
                                viewDramaFinishRunnable?.run()
                            } else {
                                MainThreadRunner.postDelayed(viewDramaFinishRunnable, it)
                            }
                        }
                    }
                    if (passiveResume) {
                        DramaTracker.trackDramaResume(dramaItem, moduleName, moduleOrder, searchKeywords)
                        passiveResume = false
                    }

                    // Fires only while callContinueEntrance is still false, that is, for a resume
                    // before any onStarted, and only when a continue entrance was recorded.
                    if (!TextUtils.isEmpty(dramaItem.hiddenTitle) && !callContinueEntrance) {
                        DramaTracker.trackDramaResume(dramaItem, moduleName, moduleOrder, searchKeywords)
                        callContinueEntrance = true
                    }
                    passivePause = false
                    dramaPlayCallBack?.onProgressChanged(dramaItem.gzZpDrama.current)
                }

                // Cancels the finish runnable and shrinks its remaining delay by the time played
                // since startPlayTime, so onResumed can resume the countdown.
                override fun onPaused(progress: Int) {
                    val dramaItem = dramaItem ?: return
                    viewDramaFinishRunnable?.also { MainThreadRunner.cancel(it) }
                    currentViewFinishEpisode?.also {
                        currentViewFinishEpisode = it - (SystemClock.elapsedRealtime() - startPlayTime)
                    }
                    if (passivePause) {
                        DramaTracker.trackDramaBrowse(dramaItem, moduleName, moduleOrder, searchKeywords)
                        passivePause = false
                    }
                    dramaPlayCallBack?.onVideoStatusChanged(dramaItem.gzZpDrama.current)
                }

                // Only finishing the last episode ends the drama. With maxEpisodeNo 80,
                // hiddenCount 80 calls onDramaOver, while 79 does nothing.
                override fun onCompleted(progress: Int) {
                    val dramaItem = dramaItem ?: return
                    val hiddenCount = dramaItem.hiddenCount
                    val maxEpisodeNo = dramaItem.gzZpDrama.maxEpisodeNo
                    if (hiddenCount != null && hiddenCount == maxEpisodeNo) {
                        dramaPlayCallBack?.onDramaOver(dramaItem)
                    }
                }

                override fun onError(code: Int) {
                    dramaPlayCallBack?.onPlayPosition(code)
                }

                // Returns false when no drama is loaded or the index is in hasUnLockList;
                // otherwise the answer comes from dramaItem.isUnlocked.
                override fun hasNextEpisode(episodeIndex: Int): Boolean {
                    val dramaItem = dramaItem ?: return false
                    for (episode in hasUnLockList) {
                        if (episode != null && episode.episodeIndex == episodeIndex) {
                            return false
                        }
                    }
                    return dramaItem.isUnlocked(episodeIndex)
                }

                @SuppressLint("")
                override fun onEpisodeSelected(index: Int) {
                    // Cancels the pending finish runnable before switching; the like track is sent
                    // only once a playing index has been recorded.
                    viewDramaFinishRunnable?.also { MainThreadRunner.cancel(it) }
                    dramaItem?.hiddenCount?.also { DramaTracker.trackDramaLike(dramaItem, moduleName, moduleOrder, searchKeywords) }
                    dramaPlayCallBack?.onEpisodeSelected(index)
                }

                // Returns without storing the runnable when no drama or episode matches the index.
                // Otherwise it keeps the runnable for dramaRewardArrived and asks the host to show
                // an ad.
                override fun scheduleEpisode(index: Int, runnable: Runnable?) {
                    val dramaItem = dramaItem ?: return
                    val episode = dramaItem.getEpisode(index) ?: return
                    showAdIfNeededCallback = runnable
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + runnable + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + index
                    dramaPlayCallBack?.showAdIfNeeded(episode)
                }
            })
            innerDramaPlayView?.setVideoTouchListener {
                dramaPlayCallBack?.onDramaClosed()
            }
            // The result arrives asynchronously in requestDramaDetailResult.
            presenter.requestDramaDetail(dramaId)
        }
    }

    /**
     * Marks the pause as requested from inside the app, so onResume will not restart playback
     * until resumeVideo runs.
     */
    private fun pauseVideo() {
        passivePause = true
        innerDramaPlayView?.pausePlayback()
        needPauseVideo = true
    }

    /**
     * Switches the video only while the fragment is resumed. Otherwise clearing needPauseVideo
     * lets the next onResume do it.
     */
    fun resumeVideo() {
        passiveResume = true
        if (isResumed) {
            innerDramaPlayView?.switchVideo()
        }
        needPauseVideo = false
    }

    /**
     * Unregisters what onViewCreated registered and clears the handler. It saves the drama and
     * position before restartPlayback, so the stored position is the one the viewer reached.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        AppUtils.unregisterAppStatusChangedListener(onAppStatusChangedListener)
        resumePauseHandler.removeCallbacksAndMessages(null)
        innerDramaPlayView?.also {
            PlayProgressStore.getInstance()
                .setCurrentDrama(dramaItem)
            PlayProgressStore.getInstance()
                .recordProgress(it.getCurrentPosition())
        }
        innerDramaPlayView?.restartPlayback()
        viewDramaFinishRunnable?.also { MainThreadRunner.cancel(it) }
    }

    /**
     * Does not set needPauseVideo, so a lifecycle pause is undone by the next onResume.
     */
    override fun onPause() {
        super.onPause()
        innerDramaPlayView?.pausePlayback()
    }

    override fun onResume() {
        super.onResume()
        if (!needPauseVideo) {
            innerDramaPlayView?.switchVideo()
        }
    }

    /**
     * Registration here pairs with the unregistration in onDestroyView, once per created view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        AppUtils.registerAppStatusChangedListener(onAppStatusChangedListener)
    }

    private val onAppStatusChangedListener = object : Utils.OnAppStatusChangedListener {
        override fun onForeground(activity: Activity?) {}
        // Saves the drama and the player position when the app goes to the background, so progress
        // survives even if the view is never destroyed.
        override fun onBackground(activity: Activity?) {
            val innerDramaPlayView = innerDramaPlayView
            if (innerDramaPlayView != null && dramaItem != null) {
                PlayProgressStore.getInstance().setCurrentDrama(dramaItem)
                PlayProgressStore.getInstance().recordProgress(innerDramaPlayView.getCurrentPosition())
            }
        }
    }

    @SuppressLint("")
    override fun requestDramaDetailResult(dramaItem: DramaItem?) {
        // A null result shows a toast, plus a second one in debug builds, then leaves the screen
        // through back navigation.
        if (dramaItem == null) {
            if (AppContext.isDebug()) {
                ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
            ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            activity?.onBackPressed()
            return
        }
        // The store gets the drama and the host is notified before the field is assigned, so
        // callbacks reading dramaItem still see the previous value.
        PlayProgressStore.getInstance().setCurrentDrama(dramaItem)
        dramaPlayCallBack?.onDramaUnlocked(dramaItem)
        this.dramaItem = dramaItem

        UserUtil.needShowNewUserRedPocket { directShowDrawDialog, status ->
            val userUtil = UserUtil
            val view = if (userUtil.isCode1(status) || userUtil.isCode2(status) || userUtil.isCode3(status)) {
                selectEpisode2
            } else {
                selectEpisode
            }
            // The picker tracks a skip and pauses through pauseVideo, so playback stays paused
            // until resumeVideo runs; the dialog's two extra callbacks do nothing.
            view?.setOnClickListener {
                DramaTracker.trackDramaSkip(dramaItem, moduleName, moduleOrder, searchKeywords)
                pauseVideo()
                activity?.also {
                    SelectEpisodeDialog.createAndShow(
                        it,
                        dramaItem,
                        DramaDetailResultCallback(this@InnerDramaPlayFragment, dramaItem),
                        { },
                        { }
                    )
                }
            }
        }
        // Titles are cut to 15 characters by TextTruncator before use in three labels.
        val title = TextTruncator.truncate(dramaItem.gzZpDrama.dramaName, 15)
        dramaTitle?.text = title
        dramaStatus?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        dramaEpisode?.text = "" + dramaItem.gzZpDrama.current + ""
        topDramaEpisode?.text = "" + dramaItem.gzZpDrama.current + ""
        dramaEpisodeDesc?.text = title + "" + dramaItem.gzZpDrama.maxEpisodeNo + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        dramaEpisodeTitle?.text = title
        dramaEpisodeTotal?.text = dramaItem.gzZpDrama.maxEpisodeNo.toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // Shows the balance times the episode count, truncated toward zero: 80 episodes at 0.55
        // gives 44.
        DataCenter.getInstance()
            .fetchEpisodeBalance { balance ->
                dramaEpisodeMoreMoney?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (dramaItem.gzZpDrama.maxEpisodeNo * balance).toInt() + ""
            }
        dramaItem.hiddenText = sessionId
        val currentDrama = DataCenter.getInstance().getCurrentDrama()
        // A current drama already in DataCenter passes its hiddenText to this item and is cleared,
        // before this item takes its place below.
        if (currentDrama != null) {
            this.dramaItem?.hiddenText = currentDrama.hiddenText
            DataCenter.getInstance().setCurrentDrama(null)
        } else {
            this.dramaItem?.hiddenText = dramaItem.hiddenText
        }
        DataCenter.getInstance()
            .setCurrentDrama(this.dramaItem)
        DramaNotificationManagement.getInstance()
            .requestSoundRefresh()
        innerDramaPlayView?.also {
            val videoList = mutableListOf<DramaEpisode>()
            // Builds one entry per episode from 1 to maxEpisodeNo inclusive, replacing a decoded
            // placeholder in playUrl with the episode number. For a maximum of 3 it makes entries
            // 1, 2 and 3; a maximum of 0 gives an empty list.
            for (episodeIndex in 1..dramaItem.gzZpDrama.maxEpisodeNo) {
                val element = DramaEpisode()
                element.coverUrl = dramaItem.gzZpDrama?.coverUrl
                element.url = dramaItem.gzZpDrama?.playUrl
                    ?.replace(StringDecoder.decode(byteArrayOf(), byteArrayOf()), episodeIndex.toString())
                element.episodeNo = episodeIndex
                element.episode = dramaItem.getEpisode(episodeIndex)
                videoList.add(element)
            }
            // Playback starts at the drama's current episode.
            it.setVideoList(videoList, dramaItem.gzZpDrama.current)
        }
    }

    /**
     * Returns to the last started episode. It does nothing when the fragment is detached or when
     * no drama, gzZpDrama or hiddenCount is set.
     */
    fun setLastLockDramaIndex() {
        if (isDetached) {
            return
        }
        val dramaItem = dramaItem ?: return
        val gzZpDrama = dramaItem.gzZpDrama ?: return
        val hiddenCount = dramaItem.hiddenCount ?: return
        resumePauseHandler.removeCallbacksAndMessages(null)
        innerDramaPlayView?.switchEpisode(hiddenCount)
    }

    /**
     * Marks the rewarded episode unlocked. With no pending ad callback it switches straight to
     * that episode; otherwise it tracks the ticket balance, runs the callback once and clears it.
     */
    fun dramaRewardArrived(episode: DramaItem.Episode, movieTicketBalanceBean: UserInfo4?) {
        if (isDetached) {
            return
        }
        val rewardMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + episode
        val callbackMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (showAdIfNeededCallback == null)
        episode.locked = false
        if (showAdIfNeededCallback == null) {
            resumePauseHandler.removeCallbacksAndMessages(null)
            innerDramaPlayView?.switchEpisode(episode.episodeIndex)
        }
        showAdIfNeededCallback?.also {
            // also returns the bean itself, so the elvis branch, which tracks with dramaItem
            // instead, runs only when movieTicketBalanceBean is null.
            movieTicketBalanceBean?.also { ticket ->
                DramaTracker.trackTicketBalance(ticket.ticketBundle, moduleName, moduleOrder, searchKeywords, ticket)
            } ?: DramaTracker.trackTicketBalance(dramaItem, moduleName, moduleOrder, searchKeywords, null)
            it.run()
            showAdIfNeededCallback = null
        }
    }

    /**
     * Delivered on the main thread, then posted again so the change runs after the current
     * message; state 0 pauses and any other value resumes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun videoStatusChange(event: MovieTicketRefreshEvent) {
        MainThreadRunner.post {
            if (event.state == 0) {
                pauseVideo()
            } else {
                resumeVideo()
            }
        }
    }

    /**
     * The presenter receives this fragment as its view, which is how requestDramaDetailResult is
     * reached.
     */
    override fun newBasePresenter(): InnerDramaPlayPresenter {
        return InnerDramaPlayPresenter(this)
    }
}
