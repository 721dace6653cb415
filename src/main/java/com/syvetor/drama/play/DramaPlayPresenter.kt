/*
 * Drives the ads and rewards of the drama play screen for a DramaPlayView host. Four AdController2
 * instances are built up front, and selectLongWaitAd and selectShortWaitAd each pick one of a pair
 * from a count kept in AppPrefs. The load and watch methods attach a new AdCallback to the chosen
 * controller before calling load, so the latest caller's listener replaces any earlier one. Ad
 * results lead to DataCenter requests for movie tickets, red envelope messages and balances, whose
 * results go back to the host or to caller callbacks. The preload helpers remember the last key
 * they preloaded, so the same position is not preloaded twice in a row.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.widget.FrameLayout
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.debug.DramaDebug
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.util.WithdrawUtil
import unnamed.AdController2
import unnamed.AdRequest
import unnamed.StatusInfo
import unnamed.AdPositions
import unnamed.AddTicketRequest
import unnamed.AwardNotifier
import unnamed.DramaItem
import unnamed.DramaPlayView
import unnamed.AppPrefs
import unnamed.BasePresenter
import unnamed.RedpackProgressBean
import unnamed.RadarRedpackBean
import unnamed.UserInfo4
import unnamed.AdCallback
import unnamed.StringDecoder

/**
 * host is nullable and cleared in destroy, so callbacks that arrive later reach the view only
 * through safe calls, which then do nothing.
 */
class DramaPlayPresenter constructor(var host: DramaPlayView?) : BasePresenter {
    /**
     * Created on the first showAdInLayout call and reused afterwards, so the container size is
     * fixed by that first call's screen size and test group.
     */
    private var layoutAd: AdController2? = null
    private var fallbackAd: AdController2? = null
    private var delayedAd: AdController2? = null
    private var lowWaitAd: AdController2? = null
    private var waitAd: AdController2? = null
    /**
     * Cached answer of the user-type check for the unlock-success ad. Null means it has not been
     * fetched yet; once set, it is kept for the presenter's lifetime.
     */
    private var needShowUnlockSuccessAd: Boolean? = null

    /**
     * Comparison request that is built once in init and handed to ACompareLoadCenter by
     * checkShowUnLockSuccessAd; its listener shows the result of that same request.
     */
    private var loadCenter: ACompareLoadCenter.LoadRequest

    /**
     * Every controller takes the host activity at construction time; if host is null here, those
     * configs carry a null context.
     */
    init {
        val fallbackConfig = AdRequest()
        fallbackConfig.context = host?.getActivity()
        fallbackConfig.jsonData = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        fallbackAd = AdController2(fallbackConfig)
        val delayedConfig = AdRequest()
        delayedConfig.context = host?.getActivity()
        delayedConfig.jsonData = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        delayedAd = AdController2(delayedConfig)
        val lowWaitConfig = AdRequest()
        lowWaitConfig.context = host?.getActivity()
        lowWaitConfig.jsonData = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        lowWaitAd = AdController2(lowWaitConfig)
        val waitConfig = AdRequest()
        waitConfig.context = host?.getActivity()
        waitConfig.jsonData = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        waitAd = AdController2(waitConfig)
        loadCenter = ACompareLoadCenter.LoadRequest()
        loadCenter.activity = host?.getActivity()
        val requestItems = mutableMapOf<String, ACompareLoadCenter.LoadRequest.LoadItem>()
        // First item: value 1.0 and type 1 at the unlock-show position. It is always present.
        val requestItem1 = ACompareLoadCenter.LoadRequest.LoadItem()
        requestItem1.value = 1.0
        requestItem1.type = 1
        requestItems[AdPositions.unlockShowPosition()] = requestItem1
        val userType = DataCenter.instance.getUserType()
        // The second item is added only when the user type matches none of codes 9 to 13. The type
        // is read synchronously once, so a later change of user type does not alter this request.
        if (!UserUtil.isCode9(userType) && !UserUtil.isCode10(userType) && !UserUtil.isCode11(
                userType
            ) && !UserUtil.isCode12(userType) && !UserUtil.isCode13(userType)
        ) {
            val requestItem14 = ACompareLoadCenter.LoadRequest.LoadItem()
            requestItem14.value = 1.0
            requestItems[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = requestItem14
        }
        loadCenter.items = requestItems
        // On load the comparison is shown. On show, the unlock-success flag cache is warmed.
        // Failures and errors go no further than this listener.
        loadCenter.listener = object : AdCallback() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                ACompareLoadCenter.instance.showCompare(loadCenter)
            }

            override fun onAdFailed(msg: String?) {
                super.onAdFailed(msg)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
            }

            override fun onAdShowed() {
                super.onAdShowed()
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + loadCenter.items?.toString()
                // Runs only while a host is attached, because the call needs its activity.
                host?.getActivity()?.let { preLoadUnLockSuccessAd(it) }
            }

            override fun onAdError(errorInfo: StatusInfo?) {
                super.onAdError(errorInfo)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + errorInfo?.message
            }
        }
    }

    /**
     * Key of the last unlock preload. preloadUnlockAdIfChanged compares against it to skip
     * repeated preloads of the same position.
     */
    private var lastUnlockKey: String = ""
    /**
     * Cancels the current toast through ToastUtils. It is exposed as a value so callers can post
     * or schedule it.
     */
    val cancelToastRunnable: () -> Unit = { ToastUtils.cancel() }
    private var lastRedEnvelopeKey: String = ""

    /**
     * True when the type matches any of the ten listed codes. preloadUnLockShowKPA uses it in mode
     * 4 to skip the preload for these users.
     */
    fun isAdvancedUser(userType: Int): Boolean {
        return UserUtil.isCode2(userType) || UserUtil.isCode6(userType) || UserUtil.isCode7(
            userType
        ) || UserUtil.isCode8(userType) || UserUtil.isCode9(userType) || UserUtil.isCode13(
            userType
        ) || UserUtil.isCode11(userType) || UserUtil.isCode12(userType) || UserUtil.isCode10(
            userType
        ) || UserUtil.isCode14(userType)
    }

    /**
     * Does nothing while the DramaDebug stored flag is true. Otherwise the host shows the pause ad
     * only if a valid cache already exists; if none exists, a preload is started so a later pause
     * can find one.
     */
    private fun showAOnPauseIfReady(activity: Activity) {
        if (!DramaDebug.isStoredFlagTrue()) {
            if (ComponentManager.instance.syhService
                    .getValidCaches(AdPositions.pausePosition(), 5).isNotEmpty()
            ) {
                host?.showAOnPause(AdPositions.pausePosition())
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                preloadAOnPause(activity)
            }
        }
    }

    /**
     * 预加载暂停广告
     */
    fun preloadAOnPause(activity: Activity) {
        // The mode value is not examined: the pause position is preloaded with zero delay once the
        // operate mode has been reported.
        OperateModeUtil.instance.getOperateMode {
            val config = AdRequest()
            config.context = activity
            config.jsonData = AdPositions.pausePosition()
            AdController2.preloadDelayed(config, 0)
        }
    }

    /**
     * Only modes 1, 4 and 5 go on, each refreshing user info first; any other mode shows nothing.
     */
    fun showAOnPause(activity: Activity) {
        OperateModeUtil.instance.getOperateMode { mode ->
            when (mode) {
                1 -> DataCenter.instance.fetchUserInfo { showAOnPauseIfReady(activity) }
                4 -> DataCenter.instance.fetchUserInfo { showAOnPauseIfReady(activity) }
                5 -> DataCenter.instance.fetchUserInfo { showAOnPauseIfReady(activity) }
            }
        }
    }

    /**
     * Only fills the needShowUnlockSuccessAd cache; the callback ignores the answer.
     */
    private fun preLoadUnLockSuccessAd(activity: Activity) {
        isNeedShowUnLockSuccessSplashScreenAd {}
    }

    /**
     * Answers synchronously when the value is cached. Otherwise it fetches user info and caches
     * isCode1005 of the returned type, so calls made before the first fetch returns each start
     * their own fetch.
     */
    private fun isNeedShowUnLockSuccessSplashScreenAd(callback: (Boolean) -> Unit) {
        val needShow = needShowUnlockSuccessAd
        if (needShow == null) {
            DataCenter.instance.fetchUserInfo { userType ->
                needShowUnlockSuccessAd = UserUtil.isCode1005(userType)
                callback.invoke(needShowUnlockSuccessAd!!)
            }
        } else {
            callback.invoke(needShow)
        }
    }

    /**
     * 预加载解锁广告
     */
    fun preloadUnlockAdIfChanged() {
        // return inside let leaves the whole method. So when the selected key equals
        // lastUnlockKey, the unlock-success warm-up below is skipped as well.
        selectLongWaitAd()?.let { ad ->
            ad.request.jsonData?.let { key ->
                if (lastUnlockKey == key) return
                val config = AdRequest()
                config.context = host?.getActivity()
                config.jsonData = key
                AdController2.preloadDelayed(config, 0)
                // The key is recorded only after the preload is issued, so a null key or a missing
                // controller leaves the last key unchanged.
                lastUnlockKey = key
            }
        }

        // Reached only when no controller or key is available, or when the key has changed.
        host?.getActivity()?.let { activity -> preLoadUnLockSuccessAd(activity) }
    }

    /**
     * Sets up the ad container and loads into it, with the timeout in milliseconds.
     */
    private fun showAdInLayout(
        activity: Activity, inAListenerAdapter: CPOnSPage.PageListenerHolder, timeout: Long
    ) {
        if (layoutAd == null) {
            val config = AdRequest()
            config.context = activity
            config.jsonData = AdPositions.unlockShowPosition()
            // Group A uses the full screen width; other users get 77% of it. For example, a 1080
            // px wide screen gives (1080 * 0.77).toInt() = 831.
            val width = if (UserGroupTestManager.instance.isInGroupA()) {
                ScreenUtils.getScreenWidth()
            } else {
                (ScreenUtils.getScreenWidth() * 0.77).toInt()
            }
            // Bounds are set directly on a detached FrameLayout, giving the ad a size without any
            // layout pass. Height is 77% of screen height, so 2400 becomes 1848.
            val layout = FrameLayout(activity)
            layout.left = 0
            layout.right = width
            layout.top = 0
            layout.bottom = (ScreenUtils.getScreenHeight() * 0.77).toInt()
            config.container = layout
            layoutAd = AdController2(config)
        }
        // The listener is replaced on each call, so only the most recent PageListenerHolder
        // receives loaded and closed events.
        layoutAd?.setAdListener(object : AdCallback() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                inAListenerAdapter.onAdLoaded()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                inAListenerAdapter.onAdClosed()
                // After the ad closes, the unlock-show position is preloaded again for the next
                // unlock.
                preloadUnLockShowKPA(activity)
            }
        })
        layoutAd?.loadWithTimeout(timeout)
    }

    fun checkWhetherReachWithdrawThreshold(amount: Double) {
        // The result is handled by the shared callback object, not returned to the caller.
        WithdrawUtil.isReachWithdrawThreshold(amount, DramaPlayPresenterCheckWithdrawCallback)
    }

    fun checkWhetherReachAllWithdrawThreshold(
        amount: Double
    ) {
        WithdrawUtil.isReachAllMoneyWithdrawThreshold(amount, DramaPlayPresenterCheckAllWithdrawCallback)
    }

    fun showAdWithTimeout(
        activity: Activity, inAListenerAdapter: CPOnSPage.PageListenerHolder
    ) {
        // Uses a fixed timeout of 5000 ms, without reading the remote config.
        showAdInLayout(activity, inAListenerAdapter, 5000L)
    }

    fun showUnLockShowKPA6(
        activity: Activity, inAListenerAdapter: CPOnSPage.PageListenerHolder
    ) {
        // If the config is null, nothing is loaded and the holder is never notified. A positive
        // firstAdTimeoutSec is converted to milliseconds; for example, 2.5 becomes 2500. Zero or
        // negative values fall back to 5000 ms.
        DataCenter.instance.fetchKpaConfig { config ->
            if (config != null) {
                if (config.firstAdTimeoutSec > 0.0) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config.firstAdTimeoutSec
                    showAdInLayout(activity, inAListenerAdapter, (config.firstAdTimeoutSec * 1000).toLong())
                } else {
                    showAdInLayout(activity, inAListenerAdapter, 5000L)
                }
            }
        }
    }

    override fun pause() {
    }

    override fun resume() {
    }

    override fun destroy() {
        // Only the host reference is dropped; the ad controllers stay assigned.
        host = null
    }

    /**
     * 观看红包广告的回调
     */
    fun watchRedEnvelopeAd(
        envelopeId: Int,
        envelopeIndex: Int,
        onLoaded: () -> Unit,
        onResult: (String?) -> Unit
    ) {
        // If no controller is selected, neither onLoaded nor onResult is ever called. Otherwise:
        // load, then onLoaded, then the ad shows with a tip; on close, fetchMessage runs and its
        // result goes to onResult.
        val ad = selectShortWaitAd()
        if (ad != null) {
            ad.setAdListener(object : AdCallback() {
                override fun onAdFailed(msg: String?) {
                    super.onAdFailed(msg)
                    // A failed load reports null only while the host is attached; after destroy,
                    // the caller hears nothing.
                    if (host != null) {
                        onResult.invoke(null)
                    }
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    onLoaded.invoke()
                    ad.showWithTip(host?.getActivity(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    // The third argument is always 1 here; the envelope id and index come straight
                    // from the caller (receiveProgressRedpack passes -2 as the index).
                    DataCenter.instance.fetchMessage(
                        envelopeId, envelopeIndex, 1
                    ) { result ->
                        onResult.invoke(result)
                    }
                }

                override fun onAdShowed() {
                    super.onAdShowed()
                    // Once an ad is showing, the next short-wait ad is warmed, but only if its key
                    // differs from the last one preloaded.
                    preloadRedEnvelopeAdIfChanged()
                }
            })
            ad.load()
        }
    }

    /**
     * Reports success only; a failed load never calls back. This replaces any listener set earlier
     * on the same controller.
     */
    fun loadRedEnvelopeAd(callback: (AdController2) -> Unit) {
        val ad = selectShortWaitAd()
        if (ad != null) {
            ad.setAdListener(object : AdCallback() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    callback.invoke(ad)
                }
            })
            ad.load()
        }
    }

    /**
     * Like loadRedEnvelopeAd but uses the long-wait controller, and preloads the next unlock ad
     * once this one is shown.
     */
    fun loadUnlockAd(callback: (AdController2) -> Unit) {
        val ad = selectLongWaitAd()
        if (ad != null) {
            ad.setAdListener(object : AdCallback() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    callback.invoke(ad)
                }

                override fun onAdShowed() {
                    super.onAdShowed()
                    preloadUnlockAdIfChanged()
                }
            })
            ad.load()
        }
    }

    /**
     * Calls back with the cached value for the unlock-show position and then for the long-wait
     * position; a missing cache gives 0.0 and starts a preload. For example, no unlock-show cache
     * and a long-wait cache worth 12.0 give callback(0.0, 12.0). The callback runs synchronously
     * in both branches.
     */
    fun queryCachedTicketBalance(activity: Activity, callback: (Double, Double) -> Unit) {
        if (DramaDebug.isStoredFlagTrue()) {
            callback.invoke(0.0, 0.0)
        } else {
            var unlockShowValue = 0.0
            val list =
                ComponentManager.instance.syhService
                    .getValidCaches(AdPositions.unlockShowPosition(), 5)
            if (list.isNotEmpty()) {
                // Only the first valid cache entry's value is used.
                unlockShowValue = list[0].cacheValue
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = AdPositions.unlockShowPosition() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                preloadUnLockShowKPA(activity)
            }
            var unlockValue = 0.0
            // If no controller or key is available, unlockValue stays 0.0 and no preload is
            // started.
            selectLongWaitAd()?.request?.jsonData?.let {
                val list1 = ComponentManager.instance.syhService.getValidCaches(it, 6)
                if (list1.isNotEmpty()) {
                    unlockValue = list1[0].cacheValue
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val message = it + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // This preload is skipped if the same key was the last one preloaded.
                    preloadUnlockAdIfChanged()
                }
            }
            callback.invoke(unlockShowValue, unlockValue)
        }
    }

    fun watchUnlockMovieSkitNoKey(
        drama: DramaItem, episodeId: Int, episode: DramaItem.Episode, callback: (Boolean) -> Unit
    ) {
        // A null key ends up as an empty tip string through orEmpty in watchUnlockMovieSkitAd.
        watchUnlockMovieSkitAd(null, drama, episodeId, episode, callback)
    }

    /**
     * 请求用户影票
     */
    fun requestUserMovieTicket(episode: DramaItem.Episode, callback: UserInfo4?) {
        // The mode value is ignored. A positive ticket count lets the host use a ticket; zero or
        // less sends it to the cannot-use path.
        OperateModeUtil.instance.getOperateMode {
            DataCenter.instance.requestUserMovieTicket { currMovieTicket, _ ->
                if (currMovieTicket > 0) host?.canUserMovieTicket(episode, callback) else host?.canNotUserMovieTicket(episode)
            }
        }
    }

    /**
     * 请求用户余额
     */
    fun requestUserBalance() {
        // Only triggers a refresh inside DataCenter; the result is not used here.
        DataCenter.instance.fetchBalanceInfo {
        }
    }

    /**
     * 请求用户影票余额
     */
    fun requestMovieTicketBalance(activity: Activity) {
        DataCenter.instance.requestUserMovieTicket { _, _ ->
        }
    }

    /**
     * 更新用户看剧信息
     */
    fun updateUserDramaInfo(activity: Activity) {
        // Triggers a statistics refresh; its result is not used here.
        DataCenter.instance.requestUserStatisticalData {
        }
    }

    /**
     * 领取进度红包：看红包广告后领取
     */
    fun receiveProgressRedpack(redpack: RedpackProgressBean, activity: DramaPlayActivity) {
        // The loading animation starts before the ad request, and -2 is the envelope index passed
        // on to fetchMessage.
        activity.showLoadingWithAni()
        watchRedEnvelopeAd(redpack.redpackId, -2, RedpackWaitCallback(activity), RedpackWatchCallback(activity) {})
    }

    /**
     * 领取雷达红包：看红包广告后领取
     */
    fun receiveRadarRedpack(redpack: RadarRedpackBean, activity: DramaPlayActivity) {
        // Passes 1 and an empty completion lambda; all of the flow lives in
        // ApplyRadarRedpackBeanLambda4.
        ApplyRadarRedpackBeanLambda4(activity, redpack).invoke(1) {}
    }

    /**
     * Modes 1 and 5 always preload after a user-info fetch. Mode 4 preloads only for users that
     * are not advanced, so a type matching isCode2 gets no preload. Other modes do nothing.
     */
    fun preloadUnLockShowKPA(activity: Activity) {
        OperateModeUtil.instance.getOperateMode { mode ->
            when (mode) {
                1 -> DataCenter.instance.fetchUserInfo {
                    val config = AdRequest()
                    config.context = activity
                    config.jsonData = AdPositions.unlockShowPosition()
                    AdController2.preloadDelayed(config, 0)
                }

                4 -> DataCenter.instance.fetchUserInfo { userType ->
                    if (!isAdvancedUser(userType)) {
                        val config = AdRequest()
                        config.context = activity
                        config.jsonData = AdPositions.unlockShowPosition()
                        AdController2.preloadDelayed(config, 0)
                    }
                }

                5 -> DataCenter.instance.fetchUserInfo {
                    val config = AdRequest()
                    config.context = activity
                    config.jsonData = AdPositions.unlockShowPosition()
                    AdController2.preloadDelayed(config, 0)
                }
            }
        }
    }

    /**
     * The comparison load starts only for isCode1005 users; its result is shown by the loadCenter
     * listener set up in init.
     */
    fun checkShowUnLockSuccessAd() {
        isNeedShowUnLockSuccessSplashScreenAd {
            if (it) {
                ACompareLoadCenter.instance.loadCompare(loadCenter)
            }
        }
    }

    /**
     * 单个观看解锁短剧选集广告
     */
    fun watchUnlockMovieSkitAd(
        key: String?, drama: DramaItem, episodeId: Int, episode: DramaItem.Episode, callback: (Boolean) -> Unit
    ) {
        // isCode3 users skip the ad: the callback gets true at once and the ticket is added
        // without watching anything.
        if (UserUtil.isCode3(DataCenter.instance.getUserType())) {
            callback.invoke(true)
            addMovieTicket(
                drama, episodeId, episode.episodeIndex
            )
            return
        }
        // If no controller is selected, the callback is never invoked.
        val ad = selectLongWaitAd()
        if (ad != null) {
            ad.setAdListener(object : AdCallback() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    ad.showWithTip(host?.getActivity(), key.orEmpty())
                }

                override fun onAdFailed(msg: String?) {
                    super.onAdFailed(msg)
                    // A failed load reports false, and no ticket is added.
                    callback.invoke(false)
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    // true is reported before the ticket request runs, and that request's outcome
                    // is not passed back to this callback.
                    callback.invoke(true)
                    addMovieTicket(drama, episodeId, episode.episodeIndex)
                }
            })
            ad.load()
        }
    }


    /**
     * 请求领取奖励
     */
    fun receiveAward(drama: DramaItem, episodeId: Int, award: Double? = null) {
        // award defaults to null. Both it and episodeId are carried into the balance callback,
        // which does the rest.
        DataCenter.instance.fetchBalanceInfo(ReceiveAwardCallback(drama, award, this, episodeId))
    }

    /**
     * 增加影票
     */
    fun addMovieTicket(drama: DramaItem, episodeId: Int, ticketCount: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        DataCenter.instance.fetchBalanceInfo(AddMovieTicketBalanceCallback(drama, ticketCount, this, episodeId))
    }

    /**
     * Builds the request from the drama; episodeCount is 0 when episodes is null. The callback
     * gets true on success and false on failure. episodeId is not put into the body.
     */
    fun addMovieTicket(
        drama: DramaItem, episodeId: Int, ticketCount: Int, source: String, type: Int, callback: (Boolean) -> Unit
    ) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + source
        val body = AddTicketRequest()
        body.dramaId = drama.dramaId
        body.ticketCount = ticketCount
        body.episodeCount = drama.episodes?.size ?: 0
        body.source = source
        body.type = type
        DataCenter.instance.requestAddMovieTicket(
            drama, body, { callback(true) }, { callback(false) })
    }

    /**
     * Same body as the plain overload, but the outcome goes through dedicated success and failure
     * callback classes, which also receive episodeId and the presenter.
     */
    fun addMovieTicket5(
        drama: DramaItem, episodeId: Int, ticketCount: Int, source: String, type: Int, callback: (Boolean) -> Unit
    ) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + source
        val body = AddTicketRequest()
        body.dramaId = drama.dramaId
        body.ticketCount = ticketCount
        body.episodeCount = drama.episodes?.size ?: 0
        body.source = source
        body.type = type
        DataCenter.instance.requestAddMovieTicket(
            drama, body, MovieTicket5SuccessCallback(drama, ticketCount, callback, this, episodeId),
            DramaPlayPresenterAddMovieTicket5Callback(drama, ticketCount, callback, this, episodeId))
    }

    /**
     * Like addMovieTicket5, but it also sends extra and uses the 1102 callback classes.
     */
    fun addMovieTicket1102(
        drama: DramaItem, episodeId: Int, ticketCount: Int, extra: String?, source: String, type: Int,
        callback: (Boolean) -> Unit
    ) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + source
        val body = AddTicketRequest()
        body.dramaId = drama.dramaId
        body.ticketCount = ticketCount
        body.episodeCount = drama.episodes?.size ?: 0
        body.source = source
        body.extra = extra
        body.type = type
        DataCenter.instance.requestAddMovieTicket(
            drama,
            body,
            MovieTicket1102SuccessCallback(drama, ticketCount, callback, this, episodeId),
            MovieTicket1102ErrorCallback(drama, ticketCount, callback, this, episodeId))
    }

    /**
     * Like addMovieTicket5, but it also sends extra and uses the 1103 callback classes.
     */
    fun addMovieTicket1103(
        drama: DramaItem, episodeId: Int, ticketCount: Int, extra: String?, source: String, type: Int,
        callback: (Boolean) -> Unit
    ) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + source
        val body = AddTicketRequest()
        body.dramaId = drama.dramaId
        body.ticketCount = ticketCount
        body.episodeCount = drama.episodes?.size ?: 0
        body.source = source
        body.extra = extra
        body.type = type
        DataCenter.instance.requestAddMovieTicket(
            drama,
            body,
            MovieTicket1103SuccessCallback(drama, ticketCount, callback, this, episodeId),
            MovieTicket1103ErrorCallback(drama, ticketCount, callback, this, episodeId))
    }

    fun addMovieTicketByOver(
        drama: DramaItem, key: String, episodeId: Int, title: String, type: String, tip: Int
    ) {
        // Sends a stream request with a fixed 3; both the success and failure results are ignored.
        DataCenter.instance.requestDramaStream(
            drama, key.toString(), episodeId, 3, title, type, tip, {

            }, {

            })
    }

    /**
     * A count of 3 or more selects delayedAd; anything lower selects fallbackAd. For example, a
     * count of 2 gives fallbackAd. Both fields are set in init and never reassigned in this class.
     */
    private fun selectLongWaitAd(): AdController2? {
        val expiryTime =
            AppPrefs.getCountFor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        return if (expiryTime >= 3) {
            delayedAd
        } else {
            fallbackAd
        }
    }

    /**
     * A count of 1 or more selects waitAd; 0 or a negative count selects lowWaitAd.
     */
    private fun selectShortWaitAd(): AdController2? {
        val expiryTime =
            AppPrefs.getCountFor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        return if (expiryTime >= 1) {
            waitAd
        } else {
            lowWaitAd
        }
    }

    /**
     * Mirrors preloadUnlockAdIfChanged for the short-wait controller and lastRedEnvelopeKey. A
     * null or repeated key ends the method without a preload.
     */
    fun preloadRedEnvelopeAdIfChanged() {
        this.selectShortWaitAd()?.let { adController ->
            val key = adController.request.jsonData ?: return
            if (this.lastRedEnvelopeKey == key) return
            val config = AdRequest()
            config.context = this.host?.getActivity()
            config.jsonData = key
            AdController2.preloadDelayed(config, 0)
            this.lastRedEnvelopeKey = key
        }
    }

    /**
     * 查询进度红包
     */
    fun queryEarnProgressRedEnvelope() {
        // Modes 4 and 5 never query. For the other modes, users of any of the six listed types are
        // skipped, and everyone else gets a progress query handled by the callback object.
        OperateModeUtil.instance.getOperateMode {
            if (it != 4 && it != 5) {
                val userType = DataCenter.instance.getUserType()
                if (!UserUtil.isCode3(userType)
                    && !UserUtil.isCode2001(userType)
                    && !UserUtil.isCode1106(userType)
                    && !UserUtil.isCode1107(userType)
                    && !UserUtil.isCode1103(userType)
                    && !UserUtil.isCode1104(userType)
                ) {
                    DataCenter.instance.queryRedEnvelopeProgress(QueryEarnProgressRedEnvelopeCallback(this))
                }
            }
        }
    }

    fun receiveAwardNewUser() {
        // On success, the user is marked as no longer new, the amount is announced, and then the
        // host is told. Failure is silently ignored.
        DataCenter.instance.receiveNewUserAward({ award ->
            UserUtil.newUser = false
            AwardNotifier.notifyAward(award.amount)
            host?.receiveAwardNewUserSuccess(award)
        }, {
        })
    }

    /**
     * Returns the selected controller's ecpm as text only when its ad data has a position id. With
     * no controller, no ad data or no position id, it returns null.
     */
    fun getShortWaitAdValue(): String? {
        this.selectShortWaitAd()?.let {
            if (it.adData?.positionId != null) {
                return it.adData.ecpm.toString()
            }
        }
        return null
    }
}
