/*
 * Plays one drama by choosing a CSJ, KS or inner player fragment from the source type and handing
 * it a shared callback and a per-load session id. On top of the player it runs the movie-ticket
 * unlock flow, a delayed loading dialog, a floating ticket badge and two red-envelope widgets. The
 * presenter's results come back through the DramaPlayView overrides, which update the fragments
 * and dialogs. EventBus events and the app foreground/background listener also feed in; both are
 * registered in initView and removed in onDestroy. A pending unlock is kept in the
 * isWithdrawGuideTest3 fields across a trip to the withdraw page, and onResume or onNewIntent
 * retries it.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.drama.R
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.base.BasePresenterActivity2
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.csj.CSJDramaPlayFragment
import com.syvetor.drama.play.inner.InnerDramaPlayFragment
import com.syvetor.drama.play.ks.KSDramaPlayFragment
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.PermissionDialog
import unnamed.DebugConfig
import unnamed.DramaItem
import unnamed.DramaPlayView
import unnamed.DramaTracker
import unnamed.UserInfo4
import unnamed.MovieTicketRefreshEvent
import unnamed.KSTubeFragmentPageInfo
import unnamed.RedpackProgressBean
import unnamed.RadarRedpackBean
import unnamed.AwardBean
import unnamed.RequestUseMovieTicketEvent
import unnamed.ScreenAdaptUtil
import unnamed.IdUtils
import unnamed.LoadingEvent
import unnamed.TitleBarOptions
import unnamed.MainThreadRunner
import unnamed.WithdrawGuideEvent
import unnamed.lil11lll

/**
 * Route registers this screen with ARouter. The Autowired fields take their values from the launch
 * extras, looked up under the names given in each annotation, once ARouter injection has run for
 * this activity.
 */
@SuppressLint(value = ["ResourceAsColor"])
@Route(path = "/Drama/DramaPlayActivity")
class DramaPlayActivity : BasePresenterActivity2<DramaPlayPresenter>(), DramaPlayView {
    /**
     * 剧ID
     */
    @Autowired(name = "DRAMA_ID")
    @JvmField
    var dramaId: String = ""

    /**
     * 当前剧Id
     * 例如 浏览剧的播放直接跳转一次后,[onNewIntent]再次进入
     */
    private var currentDramaId: String = ""

    /**
     * 剧元素
     */
    var dramaItem: DramaItem? = null

    /**
     * 来源模块名称
     */
    @Autowired(name = "MODULE_NAME")
    @JvmField
    var moduleName: String = ""

    /**
     * 来源
     */
    @Autowired(name = "FROM")
    @JvmField
    var from: Int = 0

    /**
     * 来源模块坑位内点击来源索引
     */
    @Autowired(name = "MODULE_ORDER")
    @JvmField
    var moduleOrder: Int = 0

    /**
     * 搜索关键词
     */
    @Autowired(name = "SEARCH_KEYWORDS")
    @JvmField
    var searchKeywords: String = ""

    /**
     * 看剧继续按钮事件来源
     */
    @Autowired(name = "CONTINUE_ENTRANCE")
    @JvmField
    var continueEntrance: String = ""

    /**
     * 剧来源类型
     * 1 穿山甲
     * 3 内容
     * 其他 快手
     */
    @Autowired(name = "DRAMA_SOURCE_TYPE")
    @JvmField
    var dramaSourceType: Int = 1

    /***
     * 当前播放会话ID
     */
    private var sessionId: String = ""

    //穿山甲
    private var csjDramaPlayFragment: CSJDramaPlayFragment? = null

    //快手
    var ksDramaPlayFragment: KSDramaPlayFragment? = null

    //内容
    private var innerDramaPlayFragment: InnerDramaPlayFragment? = null

    /**
     * Set to true by withdrawGuideEvent. Consumed once by the next onResume, and reset to false on
     * every initDrama.
     */
    private var needDealWithdrawGuideEvent = false

    /**
     * When true, the next canUserMovieTicket opens the withdraw page after passing the reward to
     * the fragments. The flag is cleared after every canUserMovieTicket and on every initDrama.
     */
    var whenCanUserMovieTicketGotoWithdrawPage = false

    //暂时保存缓存信息
    var isWithdrawGuideTest3CurrentEpisode: DramaItem.Episode? = null

    //暂时保存缓存信息
    var isWithdrawGuideTest3CurrentMovieTicketBalanceBean: UserInfo4? = null

    //上次锁弹窗展示埋点数据
    var lastUnlockDramaDialogShowTrack50Data: DramaTracker.Track50Data? = null

    //上次锁2弹窗展示埋点数据
    var lastUnlockDramaDialog2ShowTrack50Data: DramaTracker.Track50Data? = null

    //上次锁弹窗
    var lastLockMovieTicketBalanceBean: UserInfo4? = null

    //成功提示弹窗（获赠）
    private var successMovieTicketDramaDialog: PermissionDialog? = null

    //浮标隐藏Runnable
    var flUseMovieTicketHideRunnable: Runnable? = null

    /**
     * Floating ticket view that canUserMovieTicket slides to translationY 0. It is looked up on
     * first access, so it must not be read before the layout from layoutResID has been set.
     */
    val flUseMovieTicket: ViewGroup by lazy {
        findViewById<ViewGroup>(R.id.fl_use_movie_ticket)
    }

    private val flUseMovieTicketCommonUser: ViewGroup by lazy {
        findViewById<ViewGroup>(R.id.fl_use_movie_ticket_common_user)
    }

    private val flUseMovieTicketLotteryAndLevelWithdrawUser: ViewGroup by lazy {
        findViewById<ViewGroup>(R.id.fl_use_movie_ticket_lottery_and_level_withdraw_user)
    }

    val tvFlUseMovieTicketLotteryAndLevelWithdrawUser: TextView by lazy {
        findViewById<TextView>(R.id.tv_fl_use_movie_ticket_lottery_and_level_withdraw_user)
    }

    /**
     * Its text, like flUseMovieTicketCommonUser2, is reset on every initDrama, so a new drama
     * starts with fresh badge text.
     */
    private val flUseMovieTicketCommonUser1: TextView by lazy {
        findViewById<TextView>(R.id.fl_use_movie_ticket_common_user1)
    }

    private val flUseMovieTicketCommonUser2: TextView by lazy {
        findViewById<TextView>(R.id.fl_use_movie_ticket_common_user2)
    }

    /**
     * Host for animation views. onDestroy empties it after cancelling the tracked animations.
     */
    val flAni: FrameLayout by lazy {
        findViewById<FrameLayout>(R.id.fl_ani)
    }

    /**
     * Balance widget. It gets the first chance to handle back presses, and it is refreshed on
     * resume and by several red-envelope callbacks.
     */
    val dramaBalanceView: DramaBalanceView by lazy {
        findViewById<DramaBalanceView>(R.id.drama_balance_view)
    }

    /**
     * Lock overlay that dramaRewardArrivedFail shows for group A users when no KS fragment exists;
     * tapping it retries the ticket check.
     */
    val ivDramaPlayLockEpisode: View by lazy {
        findViewById<View>(R.id.iv_drama_play_lock_episode)
    }

    /**
     * Last known video status. It is -1 until a status arrives and is reset to -1 on each
     * initDrama. The fragment callback writes any status, and the payout red envelope writes 0 on
     * close and 1 on dismiss.
     */
    var onVideoStatus: Int = -1

    /**
     * Callback object that only keeps the latest DramaItem, forwards locked episodes to the ticket
     * check, finishes the activity on close and stores the video status. Its other hooks do
     * nothing.
     */
    private var dramaPlayCallBack = object : DramaPlayCallBack {
        override fun onEpisodeComplete(index: Int) {
        }

        override fun onPlayProgress(progress: Int) {
        }

        override fun onDramaInfoLoaded(drama: DramaItem) {
            dramaItem = drama
        }

        // A locked episode starts the delayed loading dialog and a ticket request that has no
        // balance yet.
        override fun onEpisodeLocked(episode: DramaItem.Episode) {
            checkUseMovieTicket(episode)
        }

        override fun onPlayPause() {
        }

        override fun closeOnClick() {
            finish()
        }

        override fun onPlayStart() {
        }

        override fun onPlayEnd() {
        }

        override fun onEpisodeSelected(index: Int) {
        }

        override fun onDramaInfoChanged(drama: DramaItem) {
            dramaItem = drama
        }

        override fun onEpisodeUnlocked(episode: DramaItem.Episode) {
        }

        override fun onEpisodeStart(index: Int) {
        }

        override fun onPlayResume() {
        }

        override fun onVideoStatusChanged(status: Int) {
            onVideoStatus = status
        }

        override fun onEpisodeChanged(index: Int) {
        }
    }

    /**
     * Built with this activity. initDramaPlayFragment assigns it to whichever player fragment
     * field is set.
     */
    private val dramaPlayCallBackImpl = DramaPlayCallBackImpl(this)

    /**
     * Views whose animations are still running, kept so onDestroy can cancel them. Being a set,
     * adding flUseMovieTicket again while it animates keeps a single entry.
     */
    private val animations = LinkedHashSet<View>()

    private val animationsHashMap = HashMap<View, AnimatorSet>()

    /**
     * The keys below are used as extra names when routing to the player fragments, and TAG is kept
     * alongside them.
     */
    companion object {

        @JvmField
        val DRAMA_ID: String = lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())

        @JvmField
        val MODULE_NAME: String = lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())

        @JvmField
        val FROM: String = lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())

        @JvmField
        val MODULE_ORDER: String = lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())

        @JvmField
        val SEARCH_KEYWORDS: String = lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())

        @JvmField
        val CONTINUE_ENTRANCE: String = lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())

        @JvmField
        val DRAMA_SOURCE_TYPE: String = lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())

        @JvmField
        val TAG: String = lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())

        // Opens this screen through ARouter with the drama id, module name, module order, search
        // keywords and a fixed int 1 under one more key. The values are passed through as they
        // come, empty strings included.
        fun startDramaPlay(
            dramaId: String, moduleName: String,
            moduleOrder: Int, searchKeywords: String, context: Context
        ) {
            lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
            val info = lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()) + dramaId +
                    lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()) + moduleName +
                    lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()) + moduleOrder +
                    lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()) + searchKeywords
            ARouter.getInstance()
                .build(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()))
                .withString(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()), dramaId)
                .withString(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()), moduleName)
                .withInt(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()), moduleOrder)
                .withString(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()), searchKeywords)
                .withInt(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()), 1)
                .navigation(context)
        }

        // Same as startDramaPlay, but it also passes order as one more int extra.
        fun startDramaPlayWithOrder(
            dramaId: String, moduleName: String,
            moduleOrder: Int, searchKeywords: String, order: Int, context: Context
        ) {
            lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
            val info = lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()) + dramaId +
                    lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()) + moduleName +
                    lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()) + moduleOrder +
                    lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()) + searchKeywords
            ARouter.getInstance()
                .build(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()))
                .withString(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()), dramaId)
                .withString(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()), moduleName)
                .withInt(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()), moduleOrder)
                .withInt(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()), order)
                .withString(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()), searchKeywords)
                .withInt(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()), 1)
                .navigation(context)
        }

        // Stores the page info in DataCenter before navigating and passes no drama id, only a
        // fixed int 2 under one key.
        fun startDramaPlayFromCache(
            context: Context,
            drama: KSTubeFragmentPageInfo
        ) {
            DataCenter.instance.setPlayDrama(drama)
            ARouter.getInstance()
                .build(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()))
                .withInt(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()), 2)
                .navigation(context)
        }
    }

    override fun statusBarMColor(): Int {
        return R.color.color_000000
    }

    /**
     * Uses the same black color as statusBarMColor, so the two stay in step.
     */
    override fun statusBarColor(): Int {
        return statusBarMColor()
    }

    /**
     * Runs before the layout is inflated. It applies screen adaptation, hides the status bar,
     * paints the navigation bar black and keeps the screen on while this window is shown.
     */
    override fun initBeforeContentView() {
        super.initBeforeContentView()
        ScreenAdaptUtil.adapt(this)
        BarUtils.setStatusBarVisibility(this, false)
        BarUtils.setNavBarColor(this, ContextCompat.getColor(this, R.color.color_000000))
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_play_activity
    }

    /**
     * Registers for EventBus and app status changes before building the player, so subscriber
     * methods can already receive events during setup. onDestroy undoes both registrations.
     */
    @SuppressLint("")
    override fun initView() {
        EventBus.getDefault().register(this)
        AppUtils.registerAppStatusChangedListener(onAppStatusChangedListener)
        initDrama()
    }

    /**
     * Builds the player for dramaId and resets per-drama state. It runs from initView and again
     * from onNewIntent when a different drama arrives.
     */
    private fun initDrama() {
        // Remembers the id the current fragment was built for; onNewIntent compares dramaId
        // against it.
        currentDramaId = dramaId
        // A fresh session id for each load. initDramaPlayFragment hands it to the fragment.
        sessionId = IdUtils.generateRequestId()
        // A drama id that DramaUtil marks forces the inner source type 3, whatever extra was
        // passed.
        if (DramaUtil.hasMarker(dramaId)) {
            dramaSourceType = 3
        }
        when {
            // Every type other than 1 and 3 goes to KS; for example a type of 2 lands here, while
            // the default 1 falls to the CSJ branch. Without config it shows a toast (two in debug
            // builds), leaves the screen and returns before any presenter request.
            dramaSourceType != 1 && dramaSourceType != 3 -> {
                if (DataCenter.instance.getConfig() == null) {
                    if (DebugConfig.isDebug()) {
                        ToastUtils.showShort(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()))
                    }
                    ToastUtils.showShort(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()))
                    onBackPressed()
                    return
                }
                // The KS fragment gets only the continue entrance. Unlike the other two branches,
                // it is not given the drama id or module data.
                ksDramaPlayFragment = ARouter.getInstance()
                    .build(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()))
                    .withString(
                        CONTINUE_ENTRANCE,
                        continueEntrance
                    )
                    .navigation() as KSDramaPlayFragment
                // Sets the callback and session id before the transaction commits.
                initDramaPlayFragment()
                // replace drops any fragment already in the container. commitAllowingStateLoss
                // lets this commit even after the state has been saved instead of throwing.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_play_container, ksDramaPlayFragment!!)
                    .setMaxLifecycle(ksDramaPlayFragment!!, Lifecycle.State.RESUMED)
                    .commitAllowingStateLoss()
            }
            // Inner source: same extras as CSJ, committed only if the route returned a fragment.
            dramaSourceType == 3 -> {
                innerDramaPlayFragment = ARouter.getInstance()
                    .build(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()))
                    .withString(
                        DRAMA_ID,
                        dramaId
                    )
                    .withString(
                        MODULE_NAME,
                        moduleName
                    )
                    .withInt(
                        MODULE_ORDER,
                        moduleOrder
                    )
                    .withString(
                        SEARCH_KEYWORDS,
                        searchKeywords
                    )
                    .withString(
                        CONTINUE_ENTRANCE,
                        continueEntrance
                    )
                    .navigation() as InnerDramaPlayFragment
                initDramaPlayFragment()
                innerDramaPlayFragment?.let {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.fl_play_container, it)
                        .setMaxLifecycle(it, Lifecycle.State.RESUMED)
                        .commitAllowingStateLoss()
                }
            }
            else -> {
                // Type 1, and any type that is neither 3 nor a KS type, plays through CSJ.
                csjDramaPlayFragment = ARouter.getInstance()
                    .build(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()))
                    .withString(
                        DRAMA_ID,
                        dramaId
                    )
                    .withString(
                        MODULE_NAME,
                        moduleName
                    )
                    .withInt(
                        MODULE_ORDER,
                        moduleOrder
                    )
                    .withString(
                        SEARCH_KEYWORDS,
                        searchKeywords
                    )
                    .withString(
                        CONTINUE_ENTRANCE,
                        continueEntrance
                    )
                    .navigation() as CSJDramaPlayFragment
                initDramaPlayFragment()
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_play_container, csjDramaPlayFragment!!)
                    .setMaxLifecycle(csjDramaPlayFragment!!, Lifecycle.State.RESUMED)
                    .commitAllowingStateLoss()
            }
        }

        // These presenter requests start only after a fragment has been set up. The early return
        // on missing KS config skips them.
        presenter.queryEarnProgressRedEnvelope()
        presenter.requestUserBalance()
        // A from value of 1 shows the withdraw hint straight away.
        if (from == 1) {
            dramaBalanceView.showWithdrawHint()
        }
        presenter.requestMovieTicketBalance(this)
        presenter.updateUserDramaInfo(this)
        flUseMovieTicketCommonUser1.text =
            lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
        flUseMovieTicketCommonUser2.text =
            lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
        // Clears the per-drama flags. The pending isWithdrawGuideTest3 fields are not touched
        // here.
        whenCanUserMovieTicketGotoWithdrawPage = false
        needDealWithdrawGuideEvent = false
        onVideoStatus = -1
    }

    /**
     * Assigns the shared callback and the session id to every player fragment field that is set.
     * onNewIntent calls this again for the same drama, so the callback and session are re-applied.
     */
    private fun initDramaPlayFragment() {
        csjDramaPlayFragment?.dramaPlayCallBack = dramaPlayCallBackImpl
        csjDramaPlayFragment?.sessionId = sessionId
        ksDramaPlayFragment?.dramaPlayCallBack = dramaPlayCallBackImpl
        ksDramaPlayFragment?.sessionId = sessionId
        innerDramaPlayFragment?.dramaPlayCallBack = dramaPlayCallBackImpl
        innerDramaPlayFragment?.sessionId = sessionId
    }

    /**
     * If dramaBalanceView returns true it has handled the back press, and the activity stays open.
     */
    override fun onBackPressed() {
        if (dramaBalanceView.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    fun pauseScanRedPacked() {
        DataCenter.instance.runWithUserInfo {
        }
    }

    fun resumeScanRedPacked() {
        DataCenter.instance.runWithUserInfo {
        }
    }

    /**
     * Payout red-envelope view. Its page lifecycle is forwarded on resume and pause, and it is
     * released in onDestroy.
     */
    private val doubleItRedEnvelopeViewLargePayoutsModel: DoubleItRedEnvelopeView by lazy {
        findViewById<DoubleItRedEnvelopeView>(R.id.double_it_red_envelope_view_large_payouts_model)
    }

    private val doubleItRedEnvelopeViewLargeRebateModel: RadarRedPacketsView by lazy {
        findViewById<RadarRedPacketsView>(R.id.double_it_red_envelope_view_large_rebate_model)
    }

    /**
     * Teardown order: stop app status updates, report leaving with the current dramaItem (null if
     * none ever loaded), cancel the tracked animations, release both red-envelope views,
     * unregister EventBus, and drop the pending loading posts so no delayed show or hide runs
     * after destroy.
     */
    override fun onDestroy() {
        AppUtils.unregisterAppStatusChangedListener(onAppStatusChangedListener)

        //上报离开
        DramaTracker.trackDramaQuit(
            dramaItem,
            moduleName,
            moduleOrder,
            searchKeywords,
            lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
        )
        // Cancels the animations of the views still in animations, before the set is cleared.
        val it: Iterator<View> = animations.iterator()
        while (it.hasNext()) {
            it.next().animate()?.cancel()
        }
        flAni.removeAllViews()
        animations.clear()
        doubleItRedEnvelopeViewLargePayoutsModel.release()
        doubleItRedEnvelopeViewLargeRebateModel.release()
        //取消订阅事件
        EventBus.getDefault().unregister(this)
        loadingV2DialogHandler.removeCallbacksAndMessages(null)
        loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)

        super.onDestroy()
    }

    /**
     * Refreshes the balance and resumes the red envelopes every time the screen resumes. A
     * withdraw guide event received earlier is handled once here.
     */
    override fun onResume() {
        super.onResume()
        dramaBalanceView.refresh()
        doubleItRedEnvelopeViewLargePayoutsModel.onPageResume()
        doubleItRedEnvelopeViewLargeRebateModel.onPageResume()
        // After a refresh event of type 1, the unlock is retried only if both the pending episode
        // and the pending balance are set. Those fields are left set afterwards.
        if (needDealWithdrawGuideEvent) {
            needDealWithdrawGuideEvent = false
            dramaBalanceView.showWithdrawHint()
            EventBus.getDefault().post(MovieTicketRefreshEvent(1))
            //执行解锁动作
            if (isWithdrawGuideTest3CurrentEpisode != null && isWithdrawGuideTest3CurrentMovieTicketBalanceBean != null) {
                presenter.requestUserMovieTicket(
                    isWithdrawGuideTest3CurrentEpisode!!,
                    isWithdrawGuideTest3CurrentMovieTicketBalanceBean!!
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        doubleItRedEnvelopeViewLargePayoutsModel.onPagePause()
        doubleItRedEnvelopeViewLargeRebateModel.onPagePause()
    }

    /**
     * The drama is rebuilt only when dramaId no longer equals currentDramaId. Otherwise the same
     * fragment is kept and a pending unlock may be retried.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (currentDramaId != dramaId) {
            initDrama()
        } else {
            initDramaPlayFragment()
            // With from 1 it mirrors the onResume guide path: show the hint, post refresh type 1,
            // and retry with both pending values.
            if (from == 1) {
                dramaBalanceView.showWithdrawHint()
                EventBus.getDefault().post(MovieTicketRefreshEvent(1))
                //执行解锁动作
                if (isWithdrawGuideTest3CurrentEpisode != null && isWithdrawGuideTest3CurrentMovieTicketBalanceBean != null) {
                    presenter.requestUserMovieTicket(
                        isWithdrawGuideTest3CurrentEpisode!!,
                        isWithdrawGuideTest3CurrentMovieTicketBalanceBean!!
                    )
                }
            } else {
                //执行解锁动作
                if (isWithdrawGuideTest3CurrentEpisode != null) {
                    EventBus.getDefault().post(MovieTicketRefreshEvent(1))
                    presenter.requestUserMovieTicket(isWithdrawGuideTest3CurrentEpisode!!, null)
                    isWithdrawGuideTest3CurrentEpisode = null
                    isWithdrawGuideTest3CurrentMovieTicketBalanceBean = null
                }
            }
        }
    }

    /**
     * Current animated hint text that loadingV2DialogTitle grows dot by dot.
     */
    private var loadingV2DialogTitleNew: String = ""

    /**
     * Carries both the delayed show and the dot ticks, so clearing it stops both.
     */
    private val loadingV2DialogHandler: Handler by lazy {
        Handler()
    }

    /**
     * Separate timer for showLoadingAutoHide, so hideLoading's clearing of the other handler does
     * not cancel it.
     */
    val loadingV2DialogNoADHandler: Handler by lazy {
        Handler()
    }

    private val loadingV2Dialog: LoadingV2Dialog by lazy {
        LoadingV2Dialog(this)
    }

    /**
     * Sets the hint, drops any pending show or dot tick, and shows the dialog only after 300 ms.
     * If hideLoading runs within those 300 ms, for example when a ticket result returns after 200
     * ms, the dialog never appears. Exceptions are swallowed.
     */
    fun showLoading(text: String) {
        try {
            loadingV2Dialog.setHint(text)
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2DialogHandler.postDelayed({
                loadingV2Dialog.setHint(text)
                loadingV2Dialog.show()
            }, 300L)
        } catch (e: Exception) {
        }
    }

    /**
     * Shows at 300 ms and hides at 1000 ms, so the dialog is visible for about 700 ms. Calling it
     * again restarts both timers.
     */
    fun showLoadingAutoHide(text: String) {
        showLoading(text)
        loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
        loadingV2DialogNoADHandler.postDelayed({
            hideLoading()
        }, 1000L)
    }

    /**
     * Picks the starting hint by user type, shows it, then starts the dot loop. Exceptions are
     * swallowed.
     */
    fun showLoadingWithAni() {
        try {
            val userType = DataCenter.instance.userType
            if (UserUtil.isLotteryAndLevelWithdrawUser(userType)) {
                loadingV2DialogTitleNew = lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
            } else {
                loadingV2DialogTitleNew = lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
            }
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2DialogTitle()
        } catch (e: Exception) {
        }
    }

    // 每300ms在提示文字后追加一个点，到达上限后重置
    private fun loadingV2DialogTitle() {
        // Each tick reschedules itself, so the loop runs until hideLoading, showLoading or
        // onDestroy clears loadingV2DialogHandler. Each tick also calls show again.
        loadingV2DialogHandler.postDelayed({
            // When the text contains the marker string, it goes back to the starting hint for the
            // user type; otherwise one dot is appended.
            if (loadingV2DialogTitleNew.contains(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()))) {
                val userType = DataCenter.instance.userType
                if (UserUtil.isLotteryAndLevelWithdrawUser(userType)) {
                    loadingV2DialogTitleNew = lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                } else {
                    loadingV2DialogTitleNew = lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                }
            } else {
                loadingV2DialogTitleNew += "."
            }
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2Dialog.show()
            loadingV2DialogTitle()
        }, 300L)
    }

    /**
     * Drops pending shows and dot ticks, blanks the hint and dismisses the dialog. The auto-hide
     * timer on the other handler is left pending. Exceptions are swallowed.
     */
    fun hideLoading() {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2Dialog.setHint("")
            loadingV2Dialog.dismiss()
        } catch (e: Exception) {
        }
    }

    val unlockDramaDialog: UnlockDramaDialog by lazy {
        UnlockDramaDialog(this)
    }

    val unlockDramaDialog2: UnlockDramaDialog2 by lazy {
        UnlockDramaDialog2(this)
    }

    val unlockDramaDialog3: UnlockDramaDialog3 by lazy {
        UnlockDramaDialog3(this)
    }

    private val successMovieTicketDramaDialog1: SuccessMovieTicketDramaDialog1 by lazy {
        SuccessMovieTicketDramaDialog1(this)
    }

    private val successMovieTicketDramaDialog2: SuccessMovieTicketDramaDialog2 by lazy {
        SuccessMovieTicketDramaDialog2(this)
    }

    private val successMovieTicketDramaDialog3: SuccessMovieTicketDramaDialog3 by lazy {
        SuccessMovieTicketDramaDialog3(this)
    }

    private val successMovieTicketDramaDialog5: SuccessMovieTicketDramaDialog5 by lazy {
        SuccessMovieTicketDramaDialog5(this)
    }

    /**
     * The dialog is chosen only after OperateModeUtil calls back: dialog 2 when dealWithdrawGuide
     * is true, dialog 1 otherwise. It is recorded in successMovieTicketDramaDialog and then passed
     * to callback.
     */
    fun successMovieTicketDramaDialog(
        dealWithdrawGuide: Boolean = false, callback: (PermissionDialog) -> Unit
    ) {
        OperateModeUtil.instance.getOperateMode { operationMode ->
                val dialog: PermissionDialog =
                    if (dealWithdrawGuide) successMovieTicketDramaDialog2 else successMovieTicketDramaDialog1
                successMovieTicketDramaDialog = dialog
                callback.invoke(dialog)
        }
    }

    private val successMovieTicketDramaDialog6: SuccessMovieTicketDramaDialog6 by lazy {
        SuccessMovieTicketDramaDialog6(this)
    }

    private val newUserRedPocketSuccessDialogV3: NewUserRedPocketSuccessDialogV3 by lazy {
        NewUserRedPocketSuccessDialogV3(this)
    }

    val upLevelDramaDialog: UpLevelDramaDialog by lazy {
        UpLevelDramaDialog(this)
    }

    /**
     * One Runnable, created on first use, that shows upLevelDramaDialog.
     */
    val upLevelDramaDialogRunnable: Runnable by lazy {
        Runnable { upLevelDramaDialog.show() }
    }

    val dramaOverDramaDialog: DramaOverDramaDialog by lazy {
        DramaOverDramaDialog(this)
    }

    /**
     * Foreground resumes red packet scanning and background pauses it. It is registered in
     * initView and unregistered in onDestroy.
     */
    private val onAppStatusChangedListener = object : Utils.OnAppStatusChangedListener {
        override fun onForeground(activity: Activity?) {
            resumeScanRedPacked()
        }

        override fun onBackground(activity: Activity?) {
            pauseScanRedPacked()
        }
    }

    /**
     * Copies each award field into a fresh UserInfo4 in the pairing written here, marks it signed
     * in, and shows the withdraw-guide success dialog with that object as its listener.
     */
    override fun receiveAward1Success(from: Int, award: AwardBean) {
        val userInfo = UserInfo4()
        userInfo.phoneNumber = award.awardId
        userInfo.sessionId = award.awardName
        userInfo.awardExp = award.awardValue
        userInfo.userExp = award.awardType
        userInfo.userLevel = award.awardLevel
        userInfo.awardBalance = award.awardBalance
        userInfo.balance = award.awardTotal
        userInfo.totalBalance = award.awardRank
        userInfo.awardMovieTicket = award.awardTicket
        userInfo.rank = award.awardOrder
        userInfo.signedIn = true
        successMovieTicketDramaDialog(true) { dialog ->
            dialog.listener = userInfo
            dialog.show()
        }
    }

    /**
     * Posts refresh type 0 before showing the new-user dialog with the award attached.
     */
    override fun receiveAwardNewUserSuccess(award: AwardBean) {
        EventBus.getDefault().post(MovieTicketRefreshEvent(0))
        newUserRedPocketSuccessDialogV3.receiveAwardBean = award
        newUserRedPocketSuccessDialogV3.show()
    }

    /**
     * Starts the delayed loading dialog with an empty hint and asks for a ticket with no balance.
     * canUserMovieTicket, canNotUserMovieTicket and dramaRewardArrivedFail each call hideLoading
     * and end this wait.
     */
    fun checkUseMovieTicket(episode: DramaItem.Episode) {
        showLoading("")
        presenter.requestUserMovieTicket(episode, null)
    }

    /**
     * Reports a track event for the lock dialog, then shows it in one of three modes. popStatus is
     * totalAddTicketTimes + 1, for example 3 becomes 4; if cached stats are missing it is 1 + 1 =
     * 2.
     */
    private fun unlockDramaDialogShow(episode: DramaItem.Episode) {
        val track50Data = DramaTracker.Track50Data()
        val cacheIndex = DataCenter.instance.loadCachedIndex()
        val userStatisticalData = cacheIndex?.userStatisticalData
        val totalAddTicketTimes =
            if (cacheIndex != null && userStatisticalData != null) userStatisticalData.totalAddTicketTimes else null
        track50Data.dramaItem = dramaItem
        track50Data.moduleName = moduleName
        track50Data.moduleOrder = moduleOrder
        track50Data.searchKeywords = searchKeywords
        track50Data.popName = lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
        track50Data.popStatus = (totalAddTicketTimes ?: 1) + 1
        // Kept so the last shown lock dialog's tracking data can be read later.
        lastUnlockDramaDialogShowTrack50Data = track50Data
        DramaTracker.reportTrack50Event(track50Data)
        // Without a KS fragment and outside group A, lottery and level-withdraw users get mode 8
        // and other users mode 1. With a KS fragment or in group A, everyone gets mode 2.
        if (ksDramaPlayFragment == null && !UserGroupTestManager.instance.isInGroupA()) {
            val userType = DataCenter.instance.userType
            if (UserUtil.isLotteryAndLevelWithdrawUser(userType)) {
                unlockDramaDialog.show(dramaItem, episode, 8)
            } else {
                unlockDramaDialog.show(dramaItem, episode, 1)
            }
        } else {
            unlockDramaDialog.show(dramaItem, episode, 2)
        }
    }

    /**
     * True only for withdraw-guide test 8 users whose ticket-add count is exactly 1. Missing
     * cached stats count as 1, so such a user with no cache also gets true.
     */
    fun withdrawGuideTest8ShowGuide(): Boolean {
        val cacheIndex = DataCenter.instance.loadCachedIndex()
        val userStatisticalData = cacheIndex?.userStatisticalData
        val totalAddTicketTimes =
            if (cacheIndex != null && userStatisticalData != null) userStatisticalData.totalAddTicketTimes else 1
        return UserUtil.isWithdrawGuideTest8User(DataCenter.instance.userType) && totalAddTicketTimes == 1
    }

    /**
     * Ticket granted: hide loading, pass the reward to the fragments, optionally open the withdraw
     * page, then keep the episode and balance as the pending unlock and slide in the floating
     * badge.
     */
    @SuppressLint("")
    override fun canUserMovieTicket(
        episode: DramaItem.Episode, balanceBean: UserInfo4?
    ) {
        hideLoading()
        dramaRewardArrived(episode, balanceBean)
        if (whenCanUserMovieTicketGotoWithdrawPage) {
            DramaRouterPath.jumpToWithdrawDefault(this)
        }
        whenCanUserMovieTicketGotoWithdrawPage = false
        // The pending fields are assigned only when getOperateMode runs the block.
        OperateModeUtil.instance.getOperateMode { operationMode ->
                lastLockMovieTicketBalanceBean = balanceBean
                isWithdrawGuideTest3CurrentEpisode = episode
                isWithdrawGuideTest3CurrentMovieTicketBalanceBean = balanceBean
        }
        // Tracked so onDestroy can cancel it. Cancelling first makes a repeated call restart the
        // 300 ms slide instead of stacking animations; the end listener removes it from the set
        // again.
        animations.add(flUseMovieTicket)
        flUseMovieTicket.animate().cancel()
        flUseMovieTicket.animate().translationY(0f).setDuration(300L).setListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    animations.remove(flUseMovieTicket)
                }
            }).start()
    }

    /**
     * No usable ticket: post refresh type 0, hide loading, give unlockDramaDialog its three
     * actions, pause scanning, then show the dialog once the unlock config is available.
     */
    override fun canNotUserMovieTicket(episode: DramaItem.Episode) {
        EventBus.getDefault()
            .post(MovieTicketRefreshEvent(0))
        hideLoading()
        // The open and close actions each wait for the dialog to dismiss and then request user
        // stats, with a different handler for each action.
        unlockDramaDialog.openRunnable = Runnable {
            DataCenter.instance.runAfterDialogDismiss {
                DataCenter.instance.requestUserStatisticalData(CanNotUserMovieTicket1_1(this, episode))
            }
        }
        // Keeps the episode as the pending unlock before opening the withdraw page; onNewIntent
        // later uses it to retry.
        unlockDramaDialog.gotoMemberRunnable = Runnable {
            isWithdrawGuideTest3CurrentEpisode = episode
            DramaRouterPath.jumpToWithdrawDefault(this)
        }
        unlockDramaDialog.closeRunnable = Runnable {
            DataCenter.instance.runAfterDialogDismiss {
                DataCenter.instance.requestUserStatisticalData(CanNotUserMovieTicket3_1(this, episode))
            }
        }
        pauseScanRedPacked()
        DataCenter.instance.runWithUnlockConfig {
            unlockDramaDialogShow(episode)
        }
    }

    /**
     * Reward failed: with a KS fragment, the failure is handed to it and nothing else happens.
     * Otherwise group A gets the tap-to-retry overlay, and other users have the last lock index
     * set on the CSJ or inner fragment.
     */
    fun dramaRewardArrivedFail(episode: DramaItem.Episode) {
        hideLoading()
        val ksFragment = ksDramaPlayFragment
        if (ksFragment != null) {
            ksFragment.dramaRewardArrivedFail(episode)
            return
        }
        if (UserGroupTestManager.instance.isInGroupA()) {
            ivDramaPlayLockEpisode.visibility = View.VISIBLE
            ivDramaPlayLockEpisode.setOnClickListener {
                checkUseMovieTicket(episode)
            }
            ksDramaPlayFragment?.dramaRewardArrivedFail(episode)
        } else {
            csjDramaPlayFragment?.setLastLockDramaIndex()
            innerDramaPlayFragment?.setLastLockDramaIndex()
        }
    }

    /**
     * Forwards to every player fragment field that is set.
     */
    private fun dramaRewardArrived(episode: DramaItem.Episode, balanceBean: UserInfo4?) {
        csjDramaPlayFragment?.dramaRewardArrived(episode, balanceBean)
        ksDramaPlayFragment?.dramaRewardArrived(episode, balanceBean)
        innerDramaPlayFragment?.dramaRewardArrived(episode, balanceBean)
    }

    /**
     * After user info is ready, re-requests the ticket with the new balance, which goes through
     * the ticket check again.
     */
    override fun addMovieTicketSuccess(
        balanceBean: UserInfo4, inviteNum: Int, episode: DramaItem.Episode
    ) {
        hideLoading()
        DataCenter.instance.runWithUserInfo {
            presenter.requestUserMovieTicket(episode, balanceBean)
        }
    }

    /**
     * Any add-ticket error goes down the same failure path as a failed reward.
     */
    override fun addMovieTicketError(dramaId: String, isTicket: Int, episode: DramaItem.Episode) {
        dramaRewardArrivedFail(episode)
    }

    /**
     * Marks the current drama's award as received and posts refresh type 0. The fragments get the
     * balance's ticketInfo episode only after DataCenter reports the balance refresh.
     */
    override fun addMovieTicketByOverSuccess(p: UserInfo4, index: Int) {
        dramaItem?.receivedAwardNo = 1
        EventBus.getDefault().post(MovieTicketRefreshEvent(0))
        DataCenter.instance.runAfterBalanceRefresh {
            dramaRewardArrived(p.ticketInfo, p)
        }
    }

    /**
     * Wires the payout view's callbacks on the UI thread and calls start last, so every callback
     * is in place before the view runs. Close sets the video status to 0 and dismiss sets it to 1;
     * showing pauses scanning and hiding resumes it.
     */
    override fun applyProgressRedpackBean(mRedEnvelope: RedpackProgressBean) {
        MainThreadRunner.runOnUiThread {
            doubleItRedEnvelopeViewLargePayoutsModel.onSuccessCallback = {
                dramaBalanceView.refresh()
            }
            doubleItRedEnvelopeViewLargePayoutsModel.onRedEnvelopeClick = {
                presenter.receiveProgressRedpack(mRedEnvelope, this)
            }
            doubleItRedEnvelopeViewLargePayoutsModel.onBalanceAddCallback = {
                dramaBalanceView.refresh()
            }
            doubleItRedEnvelopeViewLargePayoutsModel.onRewardCallback = {
                dramaBalanceView.refresh()
            }
            doubleItRedEnvelopeViewLargePayoutsModel.onGoCallback = {
                DramaRouterPath.jumpToWithdrawDefault(this@DramaPlayActivity)
            }
            doubleItRedEnvelopeViewLargePayoutsModel.onCloseCallback = {
                onVideoStatus = 0
            }
            doubleItRedEnvelopeViewLargePayoutsModel.onDismissCallback = {
                onVideoStatus = 1
            }
            doubleItRedEnvelopeViewLargePayoutsModel.onShowCallback = {
                pauseScanRedPacked()
            }
            doubleItRedEnvelopeViewLargePayoutsModel.onAddBalanceCallback = {
                dramaBalanceView.showWithdrawHint()
            }
            doubleItRedEnvelopeViewLargePayoutsModel.setOnHideCallback {
                resumeScanRedPacked()
            }
            doubleItRedEnvelopeViewLargePayoutsModel.onVideoRequest = RedpackProgressLoader(this, mRedEnvelope)
            doubleItRedEnvelopeViewLargePayoutsModel.start(mRedEnvelope)
        }
    }

    /**
     * Wires the rebate view's callbacks on the UI thread and gives it its data last. The integer
     * callback claims the reward through the presenter and shows the withdraw hint.
     */
    override fun applyRadarRedpackBean(
        doubleItBalanceBean: RadarRedpackBean
    ) {
        MainThreadRunner.runOnUiThread {
            doubleItRedEnvelopeViewLargeRebateModel.setDoubleItCallback {
            }
            doubleItRedEnvelopeViewLargeRebateModel.setOnClickCallback {
                DramaRouterPath.jumpToWithdrawDefault(this@DramaPlayActivity)
            }
            doubleItRedEnvelopeViewLargeRebateModel.setOnStartCallback {

            }
            doubleItRedEnvelopeViewLargeRebateModel.setIntegerCallback {
                presenter.receiveRadarRedpack(doubleItBalanceBean, this)
                dramaBalanceView.showWithdrawHint()
            }
            doubleItRedEnvelopeViewLargeRebateModel.setProgressCallback {
                dramaBalanceView.refresh()
            }
            doubleItRedEnvelopeViewLargeRebateModel.setVideoGoCallback {
                onVideoStatus = 0
            }
            doubleItRedEnvelopeViewLargeRebateModel.setOnFanliCallback {

            }
            doubleItRedEnvelopeViewLargeRebateModel.setOnTipCallback {
                resumeScanRedPacked()
            }
            doubleItRedEnvelopeViewLargeRebateModel.setOnFinishCallback {

            }
            doubleItRedEnvelopeViewLargeRebateModel.setOnDismissCallback {
            }
            doubleItRedEnvelopeViewLargeRebateModel.setOnMoreCallback {

            }
            doubleItRedEnvelopeViewLargeRebateModel.setSuccessCallback {

            }
            doubleItRedEnvelopeViewLargeRebateModel.setRedPocketClickListener {

            }
            doubleItRedEnvelopeViewLargeRebateModel.setAdCallback {

            }
            doubleItRedEnvelopeViewLargeRebateModel.setVideoRewardCallback {

            }
            doubleItRedEnvelopeViewLargeRebateModel.setVideoCloseCallback {

            }
            doubleItRedEnvelopeViewLargeRebateModel.setValidCacheCallback {

            }
            doubleItRedEnvelopeViewLargeRebateModel.setBalanceUpdateCallback {
                dramaBalanceView.showWithdrawHint()
            }
            doubleItRedEnvelopeViewLargeRebateModel.setActivityData(doubleItBalanceBean)
        }
    }

    /**
     * Shows a splash ad for the given position; the block passed to CPOnSPage.showSplash hides the
     * loading dialog.
     */
    override fun showAOnPause(adPositionDramaPauseVideoSplashScreen: String) {
        CPOnSPage.showSplash(this, adPositionDramaPauseVideoSplashScreen) {
            hideLoading()
        }
    }

    /**
     * Posts refresh type 1, then retries the last granted balance's ticketInfo episode. It does
     * nothing more if canUserMovieTicket has never stored a balance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun requestUserMovieTicket(event: RequestUseMovieTicketEvent) {
        EventBus.getDefault().post(MovieTicketRefreshEvent(1))
        val bean = lastLockMovieTicketBalanceBean
        if (bean != null) {
            presenter.requestUserMovieTicket(bean.ticketInfo, bean)
        }
    }

    /**
     * Only status -1 triggers the auto-hiding loading dialog; every other status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showLoadingEvent(event: LoadingEvent) {
        if (event.status == -1) {
            showLoadingAutoHide(event.message)
        }
    }

    /**
     * Only sets the flag; the guide itself runs on the next onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun withdrawGuideEvent(event: WithdrawGuideEvent) {
        needDealWithdrawGuideEvent = true
    }

    override fun newBasePresenter(): DramaPlayPresenter {
        return DramaPlayPresenter(this)
    }

    override fun getActivity(): Activity {
        return this
    }

    override fun isNeedTranslateBar(): Boolean {
        return false
    }

    override fun titleBarOptions(): TitleBarOptions? {
        return null
    }

    /**
     * Not implemented in this class; the object field dramaPlayCallBack implements
     * DramaPlayCallBack below instead.
     */
    interface DramaPlayCallback {
        fun onVideoStatusChanged(status: Int)

        fun onEpisodeChanged(episodeNum: Int)

        fun onDramaUnlocked(dramaItem: DramaItem)

        fun onDramaOver(dramaItem: DramaItem)

        fun showAdIfNeeded(nextEpisode: DramaItem.Episode)

        fun onVideoStart()

        fun onDramaClosed()

        fun viewDrama1CallFinish(curIndex: Int)

        fun onPlayPaused()

        fun onPlayPosition(position: Int)

        fun onEpisodeSelected(episodeNum: Int)

        fun onProgressChanged(progress: Int)

        fun checkUseMovieTicket(nextEpisode: DramaItem.Episode)

        fun onDramaEnded()

        fun closeOnClick()
    }

    /**
     * Implemented by the anonymous dramaPlayCallBack field above, whose overrides are listed
     * there.
     */
    interface DramaPlayCallBack {
        fun onDramaInfoLoaded(drama: DramaItem)

        fun onPlayStart()

        fun closeOnClick()

        fun onDramaInfoChanged(drama: DramaItem)

        fun onEpisodeSelected(index: Int)

        fun onPlayProgress(progress: Int)

        fun onPlayEnd()

        fun onEpisodeLocked(episode: DramaItem.Episode)

        fun onVideoStatusChanged(status: Int)

        fun onEpisodeUnlocked(episode: DramaItem.Episode)

        fun onPlayPause()

        fun onEpisodeStart(index: Int)

        fun onPlayResume()

        fun onEpisodeComplete(index: Int)

        fun onEpisodeChanged(index: Int)
    }
}
