/*
 * Drives the main drama screen: it reads an integer operate mode from OperateModeUtil and, per
 * mode, shows the new-user red pocket dialog or new-user tip, shows the float window, or starts a
 * preload, reporting to the DramaView. Two ad flows keep shared state in atomic flags under locks.
 * In the inner-screen flow, the timer from startNewUserInnerScreenAdTimber races the load
 * callbacks of loadAndShowNewUserInnerScreenAd under monitorLock, and whichever acts first makes
 * the other do nothing. In the compare flow, startCompareLoad shows its ad once the load succeeds
 * and checkAndReportTip or isNewUser has marked the tip as shown, in either order, under syncLock.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.blankj.utilcode.util.TimeUtils
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AdCallback
import unnamed.AdController2
import unnamed.AdRequest
import unnamed.AppPrefs
import unnamed.BasePresenter
import unnamed.DramaView
import unnamed.MainThreadRunner
import unnamed.StatusInfo
import unnamed.lil11lll

class DramaMainPresenter : BasePresenter {

    /**
     * Every view call uses a safe call, so once destroy() clears it, late callbacks simply do
     * nothing on the view.
     */
    var view: DramaView? = null

    /**
     * Set true when the timeout timer fires, after which late onAdLoaded or onAdFailed neither
     * show an ad nor report a result.
     */
    private val adRequested = AtomicBoolean(false)
    /**
     * Set true by onAdLoaded or onAdFailed, so a timer firing afterwards skips onTimeout.
     */
    private val adLoaded = AtomicBoolean(false)
    /**
     * Serialises the timer callback with the load callbacks so the check of one flag and the set
     * of the other happen together.
     */
    private val monitorLock = Any()
    /**
     * Minimum gap in milliseconds between lastShownTime and reporting a failed load; with 3000 and
     * a failure 1000 ms after lastShownTime, callback(false) is posted 2000 ms later.
     */
    internal var adTimeoutMillis = 3000L


    /**
     * Kept so a restart or cancelTimeout can dispose the pending timer.
     */
    private var timeoutDisposable: Disposable? = null

    internal fun startNewUserInnerScreenAdTimber(onTimeout: (() -> Unit)?) {
        adRequested.set(false)

        // Disposes any earlier timer so only one can fire onTimeout.
        timeoutDisposable?.dispose()
        DataCenter.instance.fetchFastAdConfig { homeAdConfig ->
            val timeout = homeAdConfig?.firstAdTimeoutSec ?: 0.0
            if (timeout > 0) {
                lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()) + timeout + ""
                // toLong truncates, so 2.7 gives a 2-second timer and any value between 0 and 1
                // gives a 0-second timer that fires at once.
                timeoutDisposable = Observable.timer(timeout.toLong(), TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        // On the main thread: if no load result came in time, onTimeout runs;
                        // either way adRequested blocks later results.
                        synchronized(monitorLock) {
                            if (!adLoaded.get()) {
                                lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                                lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                                onTimeout?.invoke()
                            }
                            adRequested.set(true)
                        }
                    })
            }
        }
    }

    /**
     * Set in startMainFlow when mode 4 shows the red pocket dialog; while it stays 0 the elapsed
     * time is huge, so onAdFailed reports at once.
     */
    internal var lastShownTime: Long = 0;

    /**
     * Builds an AdRequest with tip as its jsonData, attaches the listener and loads only after
     * fetchFastAdConfig answers; callback gets true after show, false on failure or error.
     */
    internal fun loadAndShowNewUserInnerScreenAd(
        activity: Activity,
        tip: String,
        callback: ((Boolean) -> Unit)?,
        onTimeout: (() -> Unit)?
    ) {
        val adRequest = AdRequest().apply {
            this.context = activity
            this.jsonData = tip
        }
        val adController2 = AdController2(adRequest)
        adController2.setAdListener(object : AdCallback() {

            override fun onAdLoaded() {
                super.onAdLoaded()
                lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                synchronized(monitorLock) {
                    // Acts only if the timer has not fired; it cancels the timer and shows the ad
                    // after another config fetch.
                    if (!adRequested.get()) {
                        cancelTimeout()
                        DataCenter.instance.fetchFastAdConfig {
                            adController2.show(activity)
                            callback?.invoke(true)
                        }
                    }
                    // Set even when the timer already won, so the flags record that a result
                    // arrived.
                    adLoaded.set(true)
                }

            }

            override fun onAdClosed() {
                super.onAdClosed()
                // The same onTimeout handler runs when a shown ad is closed.
                onTimeout?.invoke()
            }

            override fun onAdFailed(msg: String?) {
                super.onAdFailed(msg)
                lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()) + msg
                synchronized(monitorLock) {
                    if (!adRequested.get()) {
                        cancelTimeout()
                        val currentTimeMillis = System.currentTimeMillis()
                        // Remaining wait equals adTimeoutMillis minus time elapsed since
                        // lastShownTime; zero or negative means report immediately.
                        val currentTimeout =
                            adTimeoutMillis - (System.currentTimeMillis() - lastShownTime)
                        lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                        lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()) +
                            TimeUtils.millis2String(lastShownTime) +
                            lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()) +
                            TimeUtils.millis2String(currentTimeMillis) +
                            lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()) +
                            currentTimeout +
                            lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                        if (currentTimeout > 0) {
                            MainThreadRunner.postDelayed({ callback?.invoke(false) }, currentTimeout)
                        } else {
                            callback?.invoke(false)
                        }
                    }
                    adLoaded.set(true)
                }
            }

            // Reports false without checking adRequested or cancelling the timer, so onTimeout can
            // still fire later.
            override fun onAdError(p0: StatusInfo?) {
                super.onAdError(p0)
                lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()) + p0?.message
                callback?.invoke(false)
            }
        })
        DataCenter.instance.fetchFastAdConfig { _ ->
            adController2.load()
        }
    }

    /**
     * Built once on the first startCompareLoad; later calls reuse it and ignore their activity and
     * tip.
     */
    private var compareConfig: ACompareLoadCenter.LoadRequest? = null
    /**
     * Both readiness flags become true on a successful load; a failure leaves innerAdReady false,
     * which blocks showing in checkAndReportTip.
     */
    private val redPocketReady = AtomicBoolean()
    private val innerAdReady = AtomicBoolean()
    /**
     * Marks that the tip step happened, letting a later onAdLoaded show the ad directly.
     */
    private val tipShown = AtomicBoolean()
    private var syncLock: Any = Any()
    internal fun startCompareLoad(activity: Activity, tip: String, isNewUser: Boolean = false) {
        if (compareConfig == null) {
            compareConfig = ACompareLoadCenter.LoadRequest().apply {
                this.activity = activity
                this.items = mutableMapOf<String, ACompareLoadCenter.LoadRequest.LoadItem>().apply {
                    // The tip string is the single item key, with value 1.0 and type 1.
                    this[tip] = ACompareLoadCenter.LoadRequest.LoadItem().apply {
                        value = 1.0
                        type = 1
                    }
                }
            }
            compareConfig?.listener = object : AdCallback() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                    lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                    synchronized(syncLock) {
                        // Shows only if the tip step already happened and the red pocket dialog is
                        // still open; otherwise checkAndReportTip shows it later.
                        if (tipShown.get() && view?.newUserRedPocketDialogIsDismiss() == false) {
                            lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                            lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()) + compareConfig?.items?.toString()
                            ACompareLoadCenter.instance.showCompare(compareConfig!!)
                        }
                        redPocketReady.set(true)
                        innerAdReady.set(true)
                    }
                }

                override fun onAdError(p0: StatusInfo?) {
                    super.onAdError(p0)
                    lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                    lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()) + p0?.message
                }

                override fun onAdDisplayed() {
                    super.onAdDisplayed()
                    lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                    lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                    if (view?.newUserRedPocketDialogIsDismiss() == false) {
                        //暂停开启红包计时器
                        view?.pauseNewUserRedPocketDialogOpenTimber()
                    }
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    //恢复开启红包计时器
                    view?.resumeNewUserRedPocketDialogOpenTimber()
                }

                // Sets redPocketReady but clears innerAdReady, so checkAndReportTip will not show
                // this request.
                override fun onAdFailed(p0: String?) {
                    super.onAdFailed(p0)
                    lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                    lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()) + p0
                    synchronized(syncLock) {
                        redPocketReady.set(true)
                        innerAdReady.set(false)
                    }

                }
            }

        }
        // New users skip the tip step, so a completed load shows the ad immediately.
        if (isNewUser) {
            tipShown.set(true)
        }
        // Each call starts another load with the same request object.
        ACompareLoadCenter.instance.loadCompare(compareConfig!!, 8000)
    }

    /**
     * Clears the tip step so the next onAdLoaded waits for checkAndReportTip again.
     */
    fun resetTipState() = tipShown.set(false)

    fun cancelTimeout() {
        timeoutDisposable?.dispose()
    }

    /**
     * Second half of the handshake with onAdLoaded: shows when the load already succeeded and the
     * dialog is open, and otherwise marks the tip step so a later successful load shows it.
     */
    fun checkAndReportTip() {
        if (compareConfig != null) {
            synchronized(syncLock) {
                if (redPocketReady.get() && innerAdReady.get() && view?.newUserRedPocketDialogIsDismiss() == false) {
                    lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                    lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()) + compareConfig?.items?.toString()
                    ACompareLoadCenter.instance.showCompare(compareConfig!!)
                }
                tipShown.set(true)
            }
        }
    }

    /**
     * 触发开启新人红包
     */
    fun receiveAward(coldLaunch: Boolean = false) {
        // On a cold launch only the first lambda does work (checkAndReportTip); otherwise only the
        // second does (checkNewUserTip).
        DataCenter.instance.fetchHomeConfig(
            { if (coldLaunch) checkAndReportTip() },
            { if (!coldLaunch) checkNewUserTip() }
        )
    }


    /**
     * A null source type falls back to DRAMA_SOURCE_ZP before the mode is passed to
     * RequestTabCallback.
     */
    fun requestTab() {
        DataCenter.instance.fetchDramaSourceType { sourceType ->
            OperateModeUtil.instance.getOperateMode { operateMode ->
                RequestTabCallback(this, sourceType ?: DataCenter.DRAMA_SOURCE_ZP).invoke(operateMode)
            }
        }
    }

    /**
     * 有条件显示新人入口
     */
    fun checkNewUserTip() {
        checkNewUserTip { need ->
            view?.showNewUserTip(need)
        }
    }

    /**
     * 有条件显示新人入口
     */
    private fun checkNewUserTip(callback: (Boolean) -> Unit) {
        // Forwards whatever fetchIsNewUser reports straight to the callback.
        DataCenter.instance.fetchIsNewUser { callback(it) }
    }

    override fun destroy() {
        view = null
    }

    override fun pause() {

    }

    override fun resume() {

    }

    fun needShowFloatWindow(callback: (Boolean) -> Unit) {
        // Only operate mode 4 asks for the float window.
        OperateModeUtil.instance.getOperateMode { callback(it == 4) }
    }

    fun showNewUserRedPocketDialog(coldLaunch: Boolean) {
        view?.showNewUserRedPocketDialog(coldLaunch)
    }


    /**
     * Mode 1 preloads after the withdraw guide value, modes 2 and 3 check the new-user tip, mode 4
     * shows the red pocket dialog or preloads, and mode 5 does nothing here.
     */
    fun startMainFlow(activity: Activity) {
        OperateModeUtil.instance.getOperateMode {
            when (it) {
                1 -> {
                    lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                    lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                    DataCenter.instance.getWithdrawGuideValue {
                        checkPreLoadDramaA(activity)
                    }

                }

                2 -> {
                    lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                    lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                    // When AppPrefs.isDateToday() is false, checkMemberWorks runs before the tip
                    // check; otherwise the tip check runs directly.
                    if (!AppPrefs.isDateToday()) {
                        DataCenter.instance.checkMemberWorks {
                            checkNewUserTip()
                        }
                    } else {
                        checkNewUserTip()
                    }
                }

                3 -> {
                    lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                    lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                    checkNewUserTip()
                }

                4 -> {
                    lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                    lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                    UserUtil.needShowNewUserRedPocket { need, _ ->
                        if (need) {
                            // Records when the dialog opened; onAdFailed measures its delay from
                            // this time.
                            lastShownTime = System.currentTimeMillis()
                            showNewUserRedPocketDialog(true)
                        } else {
                            checkPreLoadDramaA(activity)
                        }
                    }

                }

                5 -> {
                    lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                    lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                }
            }
        }
    }

    /**
     * 判断是否恢复显示悬浮窗
     */
    fun checkShowFloatWindow() {
        OperateModeUtil.instance.getOperateMode {
            if (it == 4) {
                // In mode 4, the float window returns only when the new-user guide is not needed.
                UserUtil.needShowNewUserGuide { need, _ ->
                    if (!need) view?.showFloatWindow()
                }
            }
        }
    }

    /**
     * 有条件预加载剧
     */
    fun checkPreLoadDramaA(activity: Activity) {
        // Queries the mode again; only a mode of 5 at this moment starts the preload, so calls
        // from the mode 1 and 4 branches act only then.
        OperateModeUtil.instance.getOperateMode {
            if (it == 5) {
                PreLoadDramaACallback(activity)(it)
            }
        }
    }

}
