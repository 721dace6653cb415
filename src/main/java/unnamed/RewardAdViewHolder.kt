/*
 * Wraps an AdController as a reward ad component, building an AdCallback3 session from an
 * AdRequest at construction and again on every showAd, and relaying the controller's callbacks
 * through the nested RewardEventListener to the request's listener. loadAd and preloadAd first
 * wait on TaskGate.postWhenReady, keyed by request.jsonData, and then pick one of three outcomes:
 * a closed position or a passing frequency check reports a failure on the main thread, otherwise
 * the controller is stopped or started. Between onAdShow and onAdClosed the listener keeps a
 * ValueWrapper on AdSourceStack and holds the rewarded flag. TaskGate's active state is switched
 * only when getAdInfo reports REWARD_VIDEO.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import com.talratra.guang.adcore.global.AdSourceType

class RewardAdViewHolder(param: AdRequest) : AdComponent(param) {

    /**
     * Created once in init and never reassigned; every lifecycle override below forwards to it,
     * and getAdInfo reads its adLoader and adInfo.
     */
    private val adDelegate: AdController

    // True while a shown ad's value is pushed onto the source stack
    private var rewarded = false

    init {
        // The controller gets the request's jsonData through a StringHolder rather than as a plain
        // string.
        val holder = StringHolder(param.jsonData)
        val session = AdCallback3()
        // Container and view factory are copied only when non-null, so a missing one leaves the
        // session's default in place.
        param.container?.let { session.container = it }
        param.viewFactory?.let { factory ->
            session.listener = SessionListener { i, ctx, parent, presenter ->
                createAdView(factory, i, ctx, parent, presenter)
            }
        }
        // Any Throwable from reading or setting isReady is swallowed, leaving the session's
        // default readiness.
        try {
            session.isReady = param.isReady
        } catch (e: Throwable) {
        }

        // The event listener receives this holder so its callbacks can flip rewarded and the
        // TaskGate flag on this instance.
        adDelegate = AdController(param.context, holder, session, RewardEventListener(param, this))
    }

    private fun enableRewardFlag() {
        // getAdInfo builds a fresh AdInfo2 from the controller each call, so the type reflects the
        // currently loaded ad; null or any other type leaves TaskGate untouched.
        val type = getAdInfo().sourceType
        if (type != null && type == AInfoAdSourceType.REWARD_VIDEO) {
            TaskGate.getInstance2().setActive(true)
        }
    }

    private fun disableRewardFlag() {
        // Same check as enableRewardFlag, so only a REWARD_VIDEO ad can set the gate back to
        // inactive.
        val type = getAdInfo().sourceType
        if (type != null && type == AInfoAdSourceType.REWARD_VIDEO) {
            TaskGate.getInstance2().setActive(false)
        }
    }

    override fun showAd(activity: Activity?, adRequest: AdRequest) {
        val tag1 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val tag2 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val msg1 = tag2 + request.jsonData + StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // Clears the gate before showing; onAdShow sets it active again once the ad actually
        // appears.
        disableRewardFlag()

        // The session is rebuilt from the adRequest argument, not the constructor's request, and
        // uses createAdViewFromBuilder for views.
        val session = AdCallback3()
        adRequest.container?.let { session.container = it }
        adRequest.viewFactory?.let { factory ->
            session.listener = SessionListener { i, ctx, parent, presenter ->
                createAdViewFromBuilder(factory, i, ctx, parent, presenter)
            }
        }
        try {
            session.isReady = adRequest.isReady
        } catch (e: Throwable) {
        }

        adDelegate.show(activity, session)
    }

    override fun reloadAd(activity: Activity?) {
        val tagA = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val tagB = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val key = tagB + request.jsonData + StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // Clears the gate before asking the controller to load again for the given activity.
        disableRewardFlag()
        adDelegate.load(activity)
    }

    override fun isAdReady(): Boolean {
        // Reports false until the controller has an ad loader.
        return adDelegate.adLoader?.isReady() ?: false
    }

    override fun release() {
        adDelegate.release()
    }

    override fun loadAd() {
        // The holder is captured so the deferred block can pass it to tryShowAd.
        val self = this
        TaskGate.getInstance2().postWhenReady(request.jsonData) {
            tryShowAd(self)
        }
    }

    private fun tryShowAd(holder: RewardAdViewHolder) {
        val log1 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val log2 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val key = log2 + holder.request.jsonData
        // A closed position is checked first; a position that is both closed and passes the
        // frequency check takes this branch.
        if (ComponentManager.getInstance().getAdConfigManager().isPositionClosed(holder.request.jsonData)) {
            val log3 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val log4 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val log5 = log4 + holder.request.jsonData
            MainThreadRunner.post {
                notifyAdReadyFromComponent(holder)
            }
        } else if (AdFrequencyManager.getInstance().shouldShow(holder.request.jsonData)) {
            val log6 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val log7 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val log8 = log7 + holder.request.jsonData
            MainThreadRunner.post {
                notifyAdReadyFromFallback(holder)
            }
        } else {
            holder.adDelegate.stop()
        }
    }

    private fun notifyAdReadyFromComponent(holder: RewardAdViewHolder) {
        val cb = holder.request.listener
        if (cb != null) {
            // Sends a failure to the listener if one is set; with no listener nothing happens.
            cb.onAdFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    private fun notifyAdReadyFromFallback(holder: RewardAdViewHolder) {
        val cb = holder.request.listener
        if (cb != null) {
            cb.onAdFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    override fun pause() {
        // Forwards to the controller's clear.
        adDelegate.clear()
    }

    override fun stopAd() {
        // Forwards to the controller's pause.
        adDelegate.pause()
    }

    override fun resume() {
        // Forwards to the controller's reset.
        adDelegate.reset()
    }

    override fun resumeWithActivity(activity: Activity?) {
        val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val prefix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val key = prefix + request.jsonData + StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // Clears the gate before binding the new activity to the controller.
        disableRewardFlag()
        adDelegate.bindActivity(activity)
    }

    override fun getAdInfo(): AdInfo2 {
        // Loader fields stay at AdInfo2 defaults when no loader exists; label and sourceType stay
        // at defaults when the controller has no adInfo.
        val info = AdInfo2()
        val loader = adDelegate.adLoader
        if (loader != null) {
            // getSourceInfo is read twice; a null result leaves both vendorName and adUnitId null.
            info.vendorName = loader.getSourceInfo()?.channel
            info.priority = loader.getEcpm()
            info.ready = loader.getCodeId()
            info.adUnitId = loader.getSourceInfo()?.placementId
            info.name = loader.adName
            info.appId = loader.appId
            info.timeout = loader.getLoaderKey()
        }
        val rich = adDelegate.adInfo
        if (rich != null) {
            info.label = rich.label
            val st = rich.sourceType
            if (st != null) {
                // The when is an expression with no else, so it names every AdSourceType case;
                // each maps to the AInfoAdSourceType of the same name, e.g.
                // AdSourceType.REWARD_VIDEO becomes AInfoAdSourceType.REWARD_VIDEO, which is what
                // lets enableRewardFlag act.
                val mapped = when (st) {
                    AdSourceType.REWARD_VIDEO -> AInfoAdSourceType.REWARD_VIDEO
                    AdSourceType.FULL_VIDEO -> AInfoAdSourceType.FULL_VIDEO
                    AdSourceType.FEED -> AInfoAdSourceType.FEED
                    AdSourceType.INTERACTION -> AInfoAdSourceType.INTERACTION
                    AdSourceType.SPLASH -> AInfoAdSourceType.SPLASH
                    AdSourceType.BANNER -> AInfoAdSourceType.BANNER
                    AdSourceType.NOTIFICATION -> AInfoAdSourceType.NOTIFICATION
                    AdSourceType.ERROR -> AInfoAdSourceType.ERROR
                    AdSourceType.OTHER -> AInfoAdSourceType.OTHER
                }
                info.sourceType = mapped
            }
        }
        return info
    }

    override fun preloadAd() {
        val self = this
        // Uses the same TaskGate wait as loadAd but continues into tryLoadAd.
        TaskGate.getInstance2().postWhenReady(request.jsonData) {
            tryLoadAd(self)
        }
    }

    private fun tryLoadAd(holder: RewardAdViewHolder) {
        val log1 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val log2 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val key = log2 + holder.request.jsonData
        // Same three-way choice as tryShowAd, except the final branch starts the controller
        // instead of stopping it.
        if (ComponentManager.getInstance().getAdConfigManager().isPositionClosed(holder.request.jsonData)) {
            val log3 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val log4 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val log5 = log4 + holder.request.jsonData
            MainThreadRunner.post {
                notifyAdReadyFromHost(holder)
            }
        } else if (AdFrequencyManager.getInstance().shouldShow(holder.request.jsonData)) {
            val log6 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val log7 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val log8 = log7 + holder.request.jsonData
            MainThreadRunner.post {
                notifyAdReadyFromLoader(holder)
            }
        } else {
            // Only reached when the position is open and shouldShow returns false.
            holder.adDelegate.start()
        }
    }

    private fun notifyAdReadyFromHost(holder: RewardAdViewHolder) {
        val cb = holder.request.listener
        if (cb != null) {
            cb.onAdFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    private fun notifyAdReadyFromLoader(holder: RewardAdViewHolder) {
        val cb = holder.request.listener
        if (cb != null) {
            cb.onAdFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    /**
     * Builds an AdViewHolder from the context, parent and factory and returns its create() result,
     * the same steps as the companion's createAdView.
     */
    private fun createAdViewFromBuilder(
        factory: AdViewFactory,
        i: Int,
        ctx: Context,
        parent: ViewGroup,
        presenter: AdData2<*>,
    ): AdHolder {
        val holder = AdViewHolder(ctx, parent, factory)
        return holder.create()
    }

    /**
     * Turns controller callbacks into request listener calls, each skipped when the listener is
     * null, and keeps the holder's shared reward state in step with the shown ad.
     */
    class RewardEventListener(private val request: AdRequest, private val holder: RewardAdViewHolder) : AdEventListener {
        /**
         * Set in onAdShow and read in onAdClosed to take the same wrapper back off AdSourceStack.
         */
        private var valueWrapper: ValueWrapper? = null

        /**
         * A failed show is passed on as onAdDisplayed.
         */
        override fun onAdShowFailed() {
            val cb = request.listener
            if (cb != null) {
                cb.onAdDisplayed()
            }
        }

        override fun onError(info: PageInfo?) {
        }

        override fun onAdDismissed() {
            // Only clears the gate; rewarded and the stack entry are left for onAdClosed.
            disableReward(holder)
        }

        override fun onAdFailed(msg: String?) {
            val logA = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val logB = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val logC = logB + request.jsonData + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Removes this position's TaskGate tag, as onAdLoaded does, so either end of a load
            // clears it.
            TaskGate.getInstance2().removeTagAsync(request.jsonData)
            val cb = request.listener
            if (cb != null) {
                // The message is forwarded as received, including null.
                cb.onAdFailed(msg)
            }
        }

        override fun onAdDataLoaded(data: AdData2<*>?) {
            val cb = request.listener
            if (cb != null) {
                // Loaded ad data is passed on as an exposure event.
                cb.onAdExposure()
            }
        }

        override fun onVideoFinish() {
            val cb = request.listener
            if (cb != null) {
                cb.onVideoFinished()
            }
        }

        override fun onEvent(info: PageInfo?) {
            val msgTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val faultTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val faultMsg = faultTag + request.jsonData + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val detail = if (info == null) "" else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + info
            }
            val fullMsg = faultMsg + detail

            val cb = request.listener
            if (cb != null) {
                // The listener gets a StatusInfo carrying the event's title as message and its
                // size as code.
                val status = StatusInfo()
                status.message = info?.title
                status.code = info?.size!!
                cb.onAdError(status)
            }
        }

        override fun onRewardFinish() {
            val cb = request.listener
            if (cb != null) {
                cb.onReward()
            }
        }

        override fun onAdShow() {
            val tagA = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val tagB = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val tagC = tagB + request.jsonData + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // The wrapper is built from the current ad info, so its type matches what the TaskGate
            // check reads.
            val wrapper = ValueWrapper.ofType(holder.getAdInfo())
            valueWrapper = wrapper
            if (wrapper != null) {
                wrapper.label = request.tag
            }
            // Pushes the field, which is null when ofType returned null.
            AdSourceStack.getInstance().push(valueWrapper)
            // rewarded must be true here, or onAdClosed will skip removing this wrapper from the
            // stack.
            setRewarded(holder, true)
            enableReward(holder)
            val cb = request.listener
            if (cb != null) {
                cb.onAdShowed()
            }
            // The show count for this jsonData is raised after the listener has been told.
            AdStats.getInstance().incrementCount(request.jsonData)
        }

        override fun onAdClicked() {
            val cb = request.listener
            if (cb != null) {
                cb.onAdClicked()
            }
        }

        override fun onAdClosed() {
            val curHolder = holder
            // Removal runs once per show: after a show then a close, the wrapper is removed and
            // rewarded reset, so a second close skips straight to clearing the gate.
            if (curHolder.rewarded) {
                val vw = valueWrapper
                if (vw != null) {
                    AdSourceStack.getInstance().remove(vw)
                }
                curHolder.rewarded = false
            }
            // The gate is cleared on every close, whether or not a show was recorded.
            disableReward(curHolder)
            val cb = request.listener
            if (cb != null) {
                cb.onAdClosed()
            }
        }

        override fun onSkippedVideo() {
            val cb = request.listener
            if (cb != null) {
                cb.onAdSkipped()
            }
        }

        override fun onAdLoaded() {
            val tagA = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val tagB = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val tagC = tagB + request.jsonData + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Clears the position's TaskGate tag before telling the listener the ad loaded.
            TaskGate.getInstance2().removeTagAsync(request.jsonData)
            val cb = request.listener
            if (cb != null) {
                cb.onAdLoaded()
            }
        }
    }

    /**
     * Static helpers that let the nested listener and the init lambda reach the holder's private
     * state and methods.
     */
    companion object {
        private fun createAdView(
            factory: AdViewFactory,
            i: Int,
            ctx: Context,
            parent: ViewGroup,
            presenter: AdData2<*>,
        ): AdHolder {
            // Used by the session listener set up in init.
            val holder = AdViewHolder(ctx, parent, factory)
            return holder.create()
        }

        fun setRewarded(holder: RewardAdViewHolder, value: Boolean) {
            // Called from onAdShow with true; onAdClosed resets the field directly.
            holder.rewarded = value
        }

        fun disableReward(holder: RewardAdViewHolder) {
            holder.disableRewardFlag()
        }

        fun isRewarded(holder: RewardAdViewHolder): Boolean {
            return holder.rewarded
        }

        fun enableReward(holder: RewardAdViewHolder) {
            holder.enableRewardFlag()
        }
    }
}
