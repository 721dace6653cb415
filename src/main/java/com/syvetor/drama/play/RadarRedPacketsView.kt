/*
 * A floating radar red-packet widget. setActivityData shows it, starts the circle animation and
 * registers callbacks on the shared RadarRedPacketsCenter, whose redPacketCallback reports each
 * found packet to StartAddBalanceCallback. The companion's static getters let the fly-out, dialog
 * and reward helpers reach this view's private children, dialogs and animator sets. receive
 * fetches the balance and hands it to ShowBalanceCallback. onPageResume and onPagePause forward to
 * the center only after data was set, and release tears everything down. Because the center is a
 * singleton, one view's release clears the packet callback for any other view too.
 */
package com.syvetor.drama.play

import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import unnamed.RadarRedpackBean

/**
 * 雷达红包浮标：扫描高价广告缓存（[RadarRedPacketsCenter]），扫到后红包飞出、弹出大红包弹窗，
 * 领取（或看视频翻倍）后更新余额并继续扫描。
 */
class RadarRedPacketsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Holds the tip text view, which showRewardTip fills and lifts above the widget.
     */
    private val aniContainerView = FrameLayout(context)
    private val cirqueView = RadarRedPacketsCirqueView(context)
    private val lottieView = LottieAnimationView(context)
    private val centerImage = ImageView(context)
    private val pocketImage = ImageView(context)
    /**
     * A 1x1 view centred in the widget, exposed through getAnchorView as a fixed reference point.
     */
    private val anchorView = View(context)
    private val tipView = android.widget.TextView(context)

    /**
     * The three dialogs are lazy, so each is built on first access through its companion getter
     * and then reused by every later access.
     */
    private val bigViewDialog by lazy { RadarRedPacketsBigViewDialog(context) }
    private val doubleItDialogView by lazy { DoubleItRedEnvelopeView2Dialog(context) }
    private val fanliDialogView by lazy { FanliSuccessRedEnvelopeViewDialog(context) }

    /**
     * Kept so release can cancel them; bigAnimatorSet is assigned only from outside, through
     * setBigAnimatorSet.
     */
    private var floatAnimatorSet: AnimatorSet? = null
    private var bigAnimatorSet: AnimatorSet? = null

    /**
     * Non-null marks that scanning was started; pause, resume and release check it before touching
     * the shared center.
     */
    private var radarRedpackBean: RadarRedpackBean? = null

    /**
     * Public typed callbacks; the setters below fill them with no-argument lambdas that drop the
     * values passed in.
     */
    var successCallback: ((addBalance: String, cacheValue: String, active: Boolean) -> Unit)? = null
    var videoRewardCallback: ((cacheValue: String, active: Boolean) -> Unit)? = null
    var balanceUpdateCallback: ((addBalance: String) -> Unit)? = null

    private var doubleItCallback: (() -> Unit)? = null
    private var onClickCallback: (() -> Unit)? = null
    private var onStartCallback: (() -> Unit)? = null
    private var integerCallback: (() -> Unit)? = null
    private var progressCallback: (() -> Unit)? = null
    private var videoGoCallback: (() -> Unit)? = null
    private var onFanliCallback: (() -> Unit)? = null
    private var onTipCallback: (() -> Unit)? = null
    private var onFinishCallback: (() -> Unit)? = null
    private var onDismissCallback: (() -> Unit)? = null
    private var onMoreCallback: (() -> Unit)? = null
    private var redPocketClickListener: (() -> Unit)? = null
    private var adCallback: (() -> Unit)? = null
    private var videoCloseCallback: (() -> Unit)? = null
    private var validCacheCallback: (() -> Unit)? = null

    /**
     * Starts GONE until setActivityData runs. Children are stacked in add order, so the pocket
     * image draws above the circle, Lottie and centre image, and the tip lives inside the
     * animation container.
     */
    init {
        visibility = View.GONE
        addView(aniContainerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        cirqueView.setImageResource(R.drawable.radar_red_packets_cirque_view_ani)
        addView(cirqueView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        lottieView.visibility = View.INVISIBLE
        addView(lottieView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        centerImage.visibility = View.INVISIBLE
        addView(centerImage, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        pocketImage.setImageResource(R.drawable.hh_drama_detail_red_pocket)
        addView(pocketImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(anchorView, LayoutParams(1, 1, Gravity.CENTER))
        tipView.visibility = View.GONE
        aniContainerView.addView(tipView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // A tap anywhere on the widget goes only to onClickCallback, and does nothing until that
        // callback is set.
        setOnClickListener {
            onClickCallback?.invoke()
        }
    }

    /**
     * Each setter replaces any earlier callback; no setter keeps a list.
     */
    fun setDoubleItCallback(callback: () -> Unit) { doubleItCallback = callback }
    fun setOnClickCallback(callback: () -> Unit) { onClickCallback = callback }
    fun setOnStartCallback(callback: () -> Unit) { onStartCallback = callback }
    fun setIntegerCallback(callback: () -> Unit) { integerCallback = callback }
    fun setProgressCallback(callback: () -> Unit) { progressCallback = callback }
    fun setVideoGoCallback(callback: () -> Unit) { videoGoCallback = callback }
    fun setOnFanliCallback(callback: () -> Unit) { onFanliCallback = callback }
    fun setOnTipCallback(callback: () -> Unit) { onTipCallback = callback }
    fun setOnFinishCallback(callback: () -> Unit) { onFinishCallback = callback }
    fun setOnDismissCallback(callback: () -> Unit) { onDismissCallback = callback }
    fun setOnMoreCallback(callback: () -> Unit) { onMoreCallback = callback }
    fun setSuccessCallback(callback: () -> Unit) { successCallback = { _, _, _ -> callback() } }
    fun setRedPocketClickListener(callback: () -> Unit) { redPocketClickListener = callback }
    fun setAdCallback(callback: () -> Unit) { adCallback = callback }
    fun setVideoRewardCallback(callback: () -> Unit) { videoRewardCallback = { _, _ -> callback() } }
    fun setVideoCloseCallback(callback: () -> Unit) { videoCloseCallback = callback }
    fun setValidCacheCallback(callback: () -> Unit) { validCacheCallback = callback }
    fun setBalanceUpdateCallback(callback: () -> Unit) { balanceUpdateCallback = { callback() } }

    /**
     * 展示雷达红包并开始扫描
     */
    fun setActivityData(bean: RadarRedpackBean) {
        radarRedpackBean = bean
        visibility = View.VISIBLE
        val center = RadarRedPacketsCenter.getInstance()
        // The center's callbacks are overwritten on every call, so the view set up most recently
        // receives the finds.
        center.validCacheCallback = { validCacheCallback?.invoke() }
        // The center reports isValidVideo and it is inverted into active, so a valid video means
        // active is false.
        center.redPacketCallback = { isValidVideo, validCache, onResume ->
            onRedPacketFound(!isValidVideo, validCache, onResume)
        }
        cirqueView.start(60, 1) { cirqueView.addCircle() }
        // Scanning starts only after both center callbacks are in place, so a find reported
        // straight away is not lost.
        center.startScanRedPacked()
        onStartCallback?.invoke()
    }

    /**
     * Notifies redPocketClickListener first, then hands the amount to StartAddBalanceCallback as a
     * string, with onResume passed along; for example, an amount of 0.5 is passed as "0.5".
     */
    private fun onRedPacketFound(active: Boolean, validCache: ValidCache, onResume: () -> Unit) {
        redPocketClickListener?.invoke()
        StartAddBalanceCallback(this, active, validCache, onResume).invoke(validCache.amount.toString())
    }

    fun onPageResume() {
        // Before setActivityData or after release, resume and pause do nothing.
        if (radarRedpackBean != null) {
            resumeRadarFrom(this)
        }
    }

    fun onPagePause() {
        if (radarRedpackBean != null) {
            pauseRadarFrom(this)
        }
    }

    fun release() {
        // Cancels the animator sets and stops the circle view. Only if scanning had started does
        // it stop the center and detach its packet callback. Clearing the bean then turns later
        // pause and resume calls into no-ops.
        floatAnimatorSet?.cancel()
        bigAnimatorSet?.cancel()
        cirqueView.destory()
        if (radarRedpackBean != null) {
            RadarRedPacketsCenter.getInstance().stopScan()
            RadarRedPacketsCenter.getInstance().redPacketCallback = null
        }
        radarRedpackBean = null
    }

    /**
     * 领取雷达红包：更新余额，展示到账提示
     */
    internal fun receive(addBalance: String) {
        // integerCallback runs before progressCallback, and both run before the balance request is
        // made.
        integerCallback?.invoke()
        progressCallback?.invoke()
        // A null balance result is dropped; otherwise ShowBalanceCallback receives it together
        // with addBalance.
        DataCenter.instance.fetchBalanceInfo { it?.let(ShowBalanceCallback(this, addBalance)) }
    }

    /**
     * Runs videoCloseCallback and then onFinishCallback; the fanli runnables call this right after
     * receive.
     */
    internal fun onVideoClosed() {
        videoCloseCallback?.invoke()
        onFinishCallback?.invoke()
    }

    companion object {
        fun getAniContainerView(view: RadarRedPacketsView): FrameLayout = view.aniContainerView
        fun getAnchorView(view: RadarRedPacketsView): View = view.anchorView
        fun getLottieView(view: RadarRedPacketsView): LottieAnimationView? = view.lottieView
        fun getCenterImage(view: RadarRedPacketsView): ImageView? = view.centerImage
        fun getPocketImage(view: RadarRedPacketsView): ImageView? = view.pocketImage
        fun getBigViewDialog(view: RadarRedPacketsView): RadarRedPacketsBigViewDialog = view.bigViewDialog
        fun getDoubleItDialogView(view: RadarRedPacketsView): DoubleItRedEnvelopeView2Dialog = view.doubleItDialogView
        fun getFanliDialogView(view: RadarRedPacketsView): FanliSuccessRedEnvelopeViewDialog = view.fanliDialogView
        fun getFloatAnimatorSet(view: RadarRedPacketsView): AnimatorSet? = view.floatAnimatorSet
        fun getBigAnimatorSet(view: RadarRedPacketsView): AnimatorSet? = view.bigAnimatorSet
        fun setBigAnimatorSet(view: RadarRedPacketsView, set: AnimatorSet?) {
            view.bigAnimatorSet = set
        }

        /**
         * Pausing freezes both the circle animation and the shared center.
         */
        fun pauseRadarFrom(view: RadarRedPacketsView) {
            view.cirqueView.pause()
            RadarRedPacketsCenter.getInstance().pause()
        }

        fun resumeRadarFrom(view: RadarRedPacketsView) {
            // Restores full opacity, so any lowered alpha is undone whenever the radar resumes.
            view.alpha = 1f
            view.cirqueView.resume()
            RadarRedPacketsCenter.getInstance().resume()
        }

        /**
         * 红包飞出：把红包位置交给弹窗，关闭或前往时红包飞回浮标
         */
        fun startRadarAnimationWith(
            view: RadarRedPacketsView,
            noFly: Boolean,
            onStart: (IntArray, () -> Unit, () -> Unit) -> Unit,
            onDismiss: () -> Unit
        ) {
            val positions = IntArray(4)
            // positions ends up holding the pocket image's screen x and y, then its width and
            // height; for example, [40, 1200, 96, 96].
            view.pocketImage.getLocationOnScreen(positions)
            positions[2] = view.pocketImage.width
            positions[3] = view.pocketImage.height
            val flyBack: () -> Unit = if (noFly) {
                // With noFly the end action is used directly, without any flight animation.
                PocketFlyEndAction(onDismiss, view)
            } else {
                // Otherwise the pocket flies from the screen centre back to its own place,
                // animating from centre minus its position to 0. For example, a 1080x2340 screen
                // with the pocket at (40, 1200) gives startX 500 and startY -30.
                val metrics = view.resources.displayMetrics
                val startX = metrics.widthPixels / 2f - positions[0]
                val startY = metrics.heightPixels / 2f - positions[1]
                PocketFlyAnimation(view, startX, 0f, startY, 0f, PocketFlyEndAction(onDismiss, view))
            }
            // The same fly-back action is passed for both dismiss paths, so closing and going end
            // identically.
            onStart(positions, flyBack, flyBack)
        }

        /**
         * 到账提示：浮标上方展示新余额和本次所得
         */
        fun showRewardTip(view: RadarRedPacketsView, balance: String, addBalance: String, bounds: IntArray?, offsetDp: Float) {
            view.onTipCallback?.invoke()
            view.tipView.text = balance + "+" + addBalance
            // offsetDp is converted to pixels by the screen density and applied upward; for
            // example, 30 dp at density 3 lifts the tip 90 px.
            view.tipView.translationY = -offsetDp * view.resources.displayMetrics.density
            view.tipView.visibility = View.VISIBLE
            // After 2000 ms the tip hides and the radar resumes. A second call within that window
            // posts another delay, and the first delay still hides the new tip early: calls at 0
            // and 1500 ms both hide it at 2000 ms.
            view.tipView.postDelayed({
                view.tipView.visibility = View.GONE
                resumeRadarFrom(view)
            }, 2000L)
        }
    }
}
