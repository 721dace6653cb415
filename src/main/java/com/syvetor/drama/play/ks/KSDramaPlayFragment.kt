/*
 * Hosts a third-party short-drama content page in a child container and mirrors its page, playback
 * and unlock events into this module's drama item, tracking and stream requests. lazyFetchData
 * builds the page with three listener objects. Each listener first goes through refreshDramaItem,
 * which fetches the drama item once and then reuses it. Playback start arms a delayed runnable
 * that sends a second stream request once a share of the episode has played, and pause and resume
 * carry over the remaining delay. Locked episodes are unlocked through the host activity, which
 * answers through the DramaRewardListener methods using the stored reward callback.
 */
package com.syvetor.drama.play.ks

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment2
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.play.DramaPlayActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DramaItem
import com.syvetor.drama.play.DramaPlayPresenter
import unnamed.DramaRewardListener
import unnamed.DramaTracker
import unnamed.KsDrama
import unnamed.MainThreadRunner
import unnamed.MovieTicketRefreshEvent
import unnamed.TubeInfo
import unnamed.UserInfo4

@Route(path = "/Drama/KSDramaPlayFragment")
class KSDramaPlayFragment : BasePresenterFragment2<DramaPlayPresenter>(), DramaRewardListener {

    /**
     * ARouter fills these four fields from route extras under the named keys; they are passed
     * unchanged to every tracking call.
     */
    @Autowired(name = "MODULE_NAME")
    @JvmField
    var moduleName = ""

    @Autowired(name = "MODULE_ORDER")
    @JvmField
    var moduleOrder = 0

    @Autowired(name = "SEARCH_KEYWORDS")
    @JvmField
    var searchKeywords = ""

    @Autowired(name = "CONTINUE_ENTRANCE")
    @JvmField
    var continueEntrance = ""

    /**
     * Holds the built page; only its fragment is used, to fill fl_container.
     */
    private var loadTubeContentPage: GZKsContentPage.PageHolder? = null
    var dramaPlayCallBack: DramaPlayActivity.DramaPlayCallback? = null
    private var dramaItem: DramaItem? = null
    /**
     * Pending unlock callback from the page, kept between showAdIfNeeded and the host's reward
     * answer.
     */
    private var rewardCallback: GZKsContentPage.InteractListener.RewardCallback? = null
    private var callContinueEntrance = false //是否调用过续看入口
    /**
     * Also holds the time still to wait before the finish request, reduced on each pause.
     */
    private var currentViewFinishEpisode: Long? = null //当前 剧集 完整的观看时长
    /**
     * Start of the current playing stretch on the elapsedRealtime clock, reset on each play start
     * and resume.
     */
    private var startPlayTime: Long = 0
    private var endPlayTime: Long = 0
    var sessionId = ""
    /**
     * Only one finish runnable is kept; every new start cancels the previous one before replacing
     * it.
     */
    private var viewDramaFinishRunnable: Runnable? = null

    override fun layoutResID(): Int {
        return R.layout.gz_drama_play_ks_fragment
    }

    override fun newBasePresenter(): DramaPlayPresenter {
        return DramaPlayPresenter(null)
    }

    override fun lazyFetchData() {
        // Without a config no page is built and nothing is attached.
        var tubeInfo:TubeInfo ?= DataCenter.Companion.getInstance().getConfig() ?: return

        loadTubeContentPage = ComponentManager.Companion.getInstance().ksDramaProvider.buildPage(
            tubeInfo, object : GZKsContentPage.PageListener {
                override fun onPageLeave(ksDrama: KsDrama?) {

                }

                override fun onPageEnter(ksDrama: KsDrama?) {
                    // Only attaches the entered drama to the item, or loads the item; the callback
                    // does nothing more.
                    refreshDramaItem(ksDrama) { }
                }

                override fun onPageResume(ksDrama: KsDrama?) {

                }

                override fun onPagePause(ksDrama: KsDrama?) {

                }

            }, object : GZKsContentPage.VideoListener {
                override fun onVideoPlayStart(ksDrama: KsDrama?) {
                    // All steps below wait until the drama item exists, so on first start they run
                    // after the detail request returns.
                    refreshDramaItem(ksDrama) {
                        dramaItem?.hiddenCount?.let {
                            DramaTracker.trackDramaLike(
                                dramaItem,
                                moduleName,
                                moduleOrder,
                                searchKeywords,
                            )
                        }
                        DramaNotificationManagement.getInstance().requestChannelRefresh()
                        viewDramaFinishRunnable?.let {
                            MainThreadRunner.cancel(
                                it
                            )
                        }
                        // Marks the continue entrance as handled, so a later resume does not track
                        // it again.
                        callContinueEntrance = true
                        dramaItem?.hiddenTitle = continueEntrance
                        dramaItem?.gzKsDrama?.let { playingKsDrama ->
                            playingKsDrama.episode?.let { targetKsEpisode ->
                                dramaPlayCallBack?.onEpisodeChanged(targetKsEpisode.episodeNumber)
                                val currentNum = dramaItem?.hiddenCount
                                val targetNum = targetKsEpisode.episodeNumber
                                // A stream request of type 1 goes out only when the episode
                                // differs from the stored one. For example, replaying episode 3
                                // when hiddenCount is 3 sends nothing, while moving to 4 sends
                                // one.
                                if (currentNum == null || currentNum != targetNum) {
                                    //调用播放接口
                                    DataCenter.Companion.getInstance().requestDramaStream(
                                        dramaItem!!,
                                        targetKsEpisode.id.toString(),
                                        targetNum,
                                        1,
                                        targetKsEpisode.title,
                                        "",
                                        2,
                                        { },
                                    ) { dramaPlayCallBack?.viewDrama1CallFinish(playingKsDrama.episode.episodeNumber) }
                                }
                                // Updated after the comparison above, so the check sees the
                                // previous episode.
                                dramaItem?.hiddenCount = targetKsEpisode.episodeNumber
                                dramaItem?.let {
                                    DramaTracker.trackDramaExpose(
                                        dramaItem,
                                        moduleName,
                                        moduleOrder,
                                        searchKeywords,
                                    )
                                }
                                // The threshold is ratio times videoDuration; for example ratio
                                // 0.5 and duration 30000 give a delay of 30000 × 0.5 = 15000 for
                                // postDelayed.
                                DataCenter.Companion.getInstance()
                                    .getViewFinishEpisodeRatio { ratio ->
                                        currentViewFinishEpisode =
                                            (ratio.toDouble() * playingKsDrama.videoDuration).toLong()
                                        // The ratio may arrive after another start has armed a
                                        // runnable, so that one is cancelled here too.
                                        viewDramaFinishRunnable?.let {
                                            MainThreadRunner.cancel(
                                                it
                                            )
                                        }
                                        currentViewFinishEpisode?.let { delay ->
                                            viewDramaFinishRunnable = Runnable {
                                                // The episode is read when the runnable fires, not
                                                // when it is created.
                                                val playingEpisode = playingKsDrama.episode
                                                DataCenter.Companion.getInstance().requestDramaStream(
                                                    dramaItem!!,
                                                    playingEpisode.id.toString(),
                                                    playingEpisode.episodeNumber,
                                                    2,
                                                    playingEpisode.title,
                                                    "",
                                                    2,
                                                    { },
                                                ) { }
                                            }
                                            // Timing starts when the runnable is posted, so pause
                                            // can subtract the elapsed play time from the delay.
                                            startPlayTime = SystemClock.elapsedRealtime()
                                            MainThreadRunner.postDelayed(
                                                viewDramaFinishRunnable,
                                                delay
                                            )
                                        }
                                    }
                            }
                        }
                    }
                }

                override fun onVideoPlayCompleted(ksDrama: KsDrama?) {

                    dramaItem?.let {
                        // The drama counts as over only when the stored episode number equals
                        // totalEpisodeCount; a null episode never matches a non-null count.
                        if (it.hiddenCount == ksDrama?.episode?.totalEpisodeCount) {
                            dramaPlayCallBack?.onDramaOver(it)
                        }
                    }
                }

                override fun onVideoPlayPaused(ksDrama: KsDrama?) {

                    // Stops the finish request from firing while paused; the runnable itself is
                    // kept for resume.
                    viewDramaFinishRunnable?.let { MainThreadRunner.cancel(it) }
                    currentViewFinishEpisode?.let {
                        // Stores the time still to wait, for example 15000 minus 6000 played gives
                        // 9000. It goes negative if more than the delay has passed.
                        currentViewFinishEpisode = it - (SystemClock.elapsedRealtime() - startPlayTime)
                    }


                }

                override fun onVideoPlayResume(ksDrama: KsDrama?) {


                    // Restarts the stretch so the next pause subtracts only time played after this
                    // resume.
                    startPlayTime = SystemClock.elapsedRealtime()
                    viewDramaFinishRunnable?.let { runnable ->
                        currentViewFinishEpisode?.let {
                            // A negative remainder means the threshold already passed while
                            // paused, so the request runs at once. The return then skips the
                            // continue-entrance tracking below.
                            if (it < 0L) {
                                runnable.run()
                                return
                            } else {
                                MainThreadRunner.postDelayed(
                                    runnable,
                                    it
                                )
                            }
                        }
                    }
                    // Resume tracking for a continue entrance happens at most once, and only if no
                    // play start has already set the flag.
                    if (!TextUtils.isEmpty(continueEntrance)) {
                        if (!callContinueEntrance) {
                            DramaTracker.trackDramaResume(
                                dramaItem,
                                moduleName,
                                moduleOrder,
                                searchKeywords,
                            )
                            callContinueEntrance = true
                        }
                    }
                }

                override fun onVideoPlayError(ksDrama: KsDrama?, typeCode: Int, currTime: Int) {

                }

            }, object : GZKsContentPage.InteractListener {
                // A missing drama or episode is treated as chargeable.
                override fun isChargeable(ksDrama: KsDrama?): Boolean {
                    //视频是否允许计费
                    return ksDrama?.episode?.isLocked ?: true
                }

                override fun showAdIfNeeded(
                    activity: Activity?,
                    ksDrama: KsDrama?,
                    rewardCallback: GZKsContentPage.InteractListener.RewardCallback?
                ) {
                    ksDrama?.let { drama ->
                        refreshDramaItem(ksDrama) {
                            // If the stored item already shows this episode unlocked, the page is
                            // rewarded directly with no ad. If the episode is not found, the ad
                            // path runs.
                            dramaItem?.getEpisode(drama.episode!!.episodeNumber)?.let {
                                val needWatchAd = it.locked
                                if (!needWatchAd) {
                                    rewardCallback?.onRewardArrived()
                                    return@refreshDramaItem
                                }
                            }

                            // Stored so the host's later answer to dramaRewardArrived can reach
                            // this page callback.
                            this@KSDramaPlayFragment.rewardCallback = rewardCallback
                            dramaPlayCallBack?.showAdIfNeeded(
                                DramaItem.Episode.create(
                                    drama.episode!!.episodeNumber,
                                    drama.episode!!.isLocked
                                )
                            )
                        }
                    }


                }
            }
        )
        // commitAllowingStateLoss lets the page attach even after state was saved.
        loadTubeContentPage?.fragment?.let {
            childFragmentManager.beginTransaction().replace(
                R.id.fl_container, it
            ).commitAllowingStateLoss()
        }


    }

    override fun dramaRewardArrived(episode: DramaItem.Episode, userInfo4: UserInfo4?) {

        // Answers arriving after the fragment was detached are dropped, and the pending callback
        // stays as it was.
        if (isDetached) {
            return
        }
        // Nothing happens unless an unlock was requested through showAdIfNeeded.
        rewardCallback?.let { callback ->
            if (userInfo4 != null) {
                // The balance is tracked from the user's ticket bundle when user info comes back,
                // or else from the drama item.
                DramaTracker.trackTicketBalance(
                    userInfo4.ticketBundle,
                    moduleName,
                    moduleOrder,
                    searchKeywords,
                    userInfo4,
                )
            } else {
                DramaTracker.trackTicketBalance(
                    dramaItem,
                    moduleName,
                    moduleOrder,
                    searchKeywords,
                    null,
                )
            }


            dramaItem?.gzKsDrama?.let {
                val targetKsEpisode: KsDrama.KsEpisode? = it.episode
                targetKsEpisode?.let {
                    dramaItem?.hiddenCount = it.episodeNumber

                    // The page is told the reward arrived only through this request's first
                    // callback. If the drama or episode is missing, the callback is never called.
                    DataCenter.Companion.getInstance().requestDramaStream(
                        dramaItem!!,
                        targetKsEpisode.id.toString(),
                        targetKsEpisode.episodeNumber,
                        1,
                        targetKsEpisode.title,
                        "",
                        2,
                        { callback.onRewardArrived() },
                    ) { s -> dramaPlayCallBack?.viewDrama1CallFinish(targetKsEpisode.episodeNumber) }
                }
            }
            // Cleared straight away; the request callbacks above hold their own reference, so a
            // second answer does nothing.
            rewardCallback = null


        }
    }

    override fun dramaRewardArrivedFail(episode: DramaItem.Episode) {

        // Does nothing if no unlock is pending.
        rewardCallback?.onRewardFail()

    }


    /**
     * 暂停视频播放
     */
    private fun pauseVideo() {
        ComponentManager.Companion.getInstance().ksDramaProvider.pauseContent()
        // Every pause is also tracked as a browse event.
        DramaTracker.trackDramaBrowse(dramaItem, moduleName, moduleOrder, searchKeywords)


    }

    /**
     * 恢复视频播放
     */
    private fun resumeVideo() {
        ComponentManager.Companion.getInstance().ksDramaProvider.resumeContent()
        // Every resume is tracked, independent of the once-only continue-entrance tracking in the
        // video listener.
        DramaTracker.trackDramaResume(dramaItem, moduleName, moduleOrder, searchKeywords)
    }

    /**
     * The first page event that brings a drama loads the item; later events reuse it and only
     * replace gzKsDrama. If both the item and the drama are null, the callback never runs.
     */
    private fun refreshDramaItem(
        ksDrama: KsDrama?, successCallback: () -> Unit
    ) {
        dramaItem?.let {
            it.gzKsDrama = ksDrama
            // The host is notified on every call, not only after the first load.
            dramaPlayCallBack?.onDramaUnlocked(it)
            successCallback.invoke()


        } ?: let {
            ksDrama?.let { drama ->
                DataCenter.Companion.getInstance().requestDramaDetailKS(drama) {
                    // The item is stored before the callback, so code in the callback can rely on
                    // dramaItem being non-null.
                    dramaItem = it
                    dramaPlayCallBack?.onDramaUnlocked(it)
                    successCallback.invoke()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so events stop before the view is gone.
        EventBus.getDefault().unregister(this)
        // Cancelling here keeps a pending finish request from firing after the view is destroyed.
        viewDramaFinishRunnable?.let {
            MainThreadRunner.cancel(it)
        }
        ComponentManager.Companion.getInstance().ksDramaProvider.stopContent()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun videoStatusChange(event: MovieTicketRefreshEvent) {
        // The work is posted to run after the current event delivery, not inside it. State 0
        // pauses and any other value resumes.
        MainThreadRunner.post {
            if (event.state == 0) {
                pauseVideo()
            } else {
                resumeVideo()
            }

        }
    }

}
