/*
 * Shows a circular progress counter for a red-envelope reward and runs the animations and dialogs
 * around it. The host calls start with a RedpackProgressBean, which seeds currentProgress and
 * maxProgress and drives the cirque view. That view's step callback advances the count through
 * showBalanceNum, and its end callback reveals the full-progress tip. Taps go to clickDoubleView:
 * when full, it opens a dialog whose give-up and watch-video paths end in showBalanceAddAnimation;
 * otherwise it flashes a "not full" tip for three seconds. Results reach the host through the
 * public callback properties, and release cancels running animations and handler posts and clears
 * most callbacks.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import org.greenrobot.eventbus.EventBus
import unnamed.DecimalUtils
import unnamed.DimenResolver
import unnamed.MovieTicketRefreshEvent
import unnamed.RedpackProgressBean
import unnamed.StringDecoder
import unnamed.ThreadUtils
import unnamed.ViewBoundsUtils

/**
 * Stays INVISIBLE after construction until start receives a type-0 bean that has balanceInfo;
 * opacity toggles between 1.0 while active and 0.6 when idle.
 */
class DoubleItRedEnvelopeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Holds the fade in/out of llBalanceNum; it is cancelled before each new run so overlapping
     * calls restart rather than stack.
     */
    private var balanceAnimator: AnimatorSet? = null
    /**
     * Holds the fade, slide and fade of llBalanceAddTip; it is cancelled and replaced on each
     * call, like balanceAnimator.
     */
    private var sequenceAnimator: AnimatorSet? = null
    /**
     * Views whose ViewPropertyAnimator may be running, so release can cancel them; the set ignores
     * repeated adds of the same view.
     */
    private val animatingViews = LinkedHashSet<View>()

    /**
     * Bean passed to the latest start call; it is handed to dialogs and callbacks and may be null.
     */
    private var redEnvelopeInfo: RedpackProgressBean? = null

    /**
     * Steps reached so far; start seeds it, the cirque step callback increments it, and the end
     * callback forces it to maxProgress.
     */
    private var currentProgress = 0
    private var maxProgress = 0

    private val cirqueView by lazy { findViewById<DoubleItRedEnvelopeCirqueView>(R.id.double_it_red_envelope_cirque_view) }
    private val tvCircle by lazy { findViewById<TextView>(R.id.tv_circle) }
    private val tvNoFullTip by lazy { findViewById<TextView>(R.id.tv_no_full_tip) }
    private val tvBalanceNum by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val tvBalanceAdd by lazy { findViewById<TextView>(R.id.tv_balance_add) }
    private val llBalanceNum by lazy { findViewById<View>(R.id.ll_balance_num) }
    private val llBalanceAddTip by lazy { findViewById<View>(R.id.ll_balance_add_tip) }
    private val flAni by lazy { findViewById<ViewGroup>(R.id.fl_ani) }

    private val ivBalanceNum by lazy { findViewById<View>(R.id.iv_balance_num) }
    private val ivRedPocket by lazy { findViewById<View>(R.id.iv_red_pocket) }
    private val tvNoFullTipArrow by lazy { findViewById<View>(R.id.tv_no_full_tip_arrow) }
    private val ivFullTip by lazy { findViewById<View>(R.id.iv_full_tip) }
    private val ivFullTipBg by lazy { findViewById<View>(R.id.iv_full_tip_bg) }
    private val tvFullTip by lazy { findViewById<TextView>(R.id.tv_full_tip) }
    private val tvBalanceNumUnit by lazy { findViewById<TextView>(R.id.tv_balance_num_unit) }
    private val tvBalanceAddUnit by lazy { findViewById<TextView>(R.id.tv_balance_add_unit) }

    /**
     * Vertical offset from which llBalanceAddTip slides up to its resting place, resolved once at
     * construction.
     */
    private val translateDistance = DimenResolver.getDimension(R.dimen.gz_dp_64).toFloat()


    /**
     * Only schedules the three-second hide of the not-full tip; clearing all its messages before
     * each post restarts that window.
     */
    private val noFullTipHandler: Handler by lazy { Handler() }
    private val llBalanceNumHandler: Handler by lazy { Handler() }
    /**
     * Both dialogs are created on first use and then reused, so each use overwrites their
     * runnables and progressRedpackBean.
     */
    private val doubleItRedEnvelopeViewDialog by lazy { DoubleItRedEnvelopeViewDialog(context) }
    private val doubleItSuccessRedEnvelopeViewDialog by lazy { DoubleItSuccessRedEnvelopeViewDialog(context) }

    init {
        // Inflation must come first, because the lazy findViewById fields below are resolved on
        // first access against this layout.
        View.inflate(context, R.layout.gz_drama_view_doubleit_red_envelope, this)
        visibility = INVISIBLE
        ivFullTip.setOnClickListener {
            clickDoubleView()
        }
        cirqueView.setOnClickListener {
            clickDoubleView()
        }
        tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvFullTip.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Runs once per counted step: while not yet full it animates the balance gain for the step
     * just reached, then asks for a message and refreshes the counter texts.
     */
    @SuppressLint("")
    private fun showBalanceNum(progressInfo: RedpackProgressBean.ProgressInfo?) {
        if (progressInfo != null) {
            // Shows the balance animation only below max. The stair config index is
            // currentProgress - 1, the step just counted: at 3/5 it reads entry 2.
            if (currentProgress < maxProgress) {
                DataCenter.getInstance().fetchBalanceInfo { balanceInfo ->
                    alpha = 0.6f
                    // The stair amount passes through dealShowBalance, and its result becomes the
                    // "+" text, with the red pocket image's bounds as the start rect and 8 as
                    // overshoot tension.
                    DataCenter.getInstance().dealShowBalance(progressInfo.balanceStairConfig[currentProgress - 1].toString()) { addBalanceText ->
                        val lastBalanceText = balanceInfo.balance.toString()
                        showBalanceAddAnimation(lastBalanceText, addBalanceText, ViewBoundsUtils.getViewBounds(ivRedPocket), 8f)
                    }
                }
            }
            // fetchMessage is called even when the count has reached max; its result is passed to
            // onAddBalanceCallback.
            redEnvelopeInfo?.let {
                DataCenter.getInstance().fetchMessage(it.redpackId, currentProgress, 0) { message ->
                    onAddBalanceCallback?.invoke(message)
                }
            }
        }
        // At 3 of 5 this shows "3/5", and the tip embeds the remaining count, here 2.
        tvCircle.text = "${currentProgress}/$maxProgress"
        tvNoFullTip.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${maxProgress - currentProgress}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"

    }


    /**
     * Chooses between the reward dialog when the count is full and a short tip when it is not;
     * either way the view returns to full opacity.
     */
    private fun clickDoubleView() {
        if (currentProgress == maxProgress) {
            alpha = 1.0f
            doubleItRedEnvelopeViewDialog.progressRedpackBean = redEnvelopeInfo
            // Sends MovieTicketRefreshEvent with 0 when the dialog opens; each dialog exit path
            // below sends it with 1.
            EventBus.getDefault().post(MovieTicketRefreshEvent(0))
            doubleItRedEnvelopeViewDialog.closeRunnable = {
                EventBus.getDefault().post(MovieTicketRefreshEvent(1))
                onRewardCallback?.invoke(redEnvelopeInfo)

            }
            // Give-up path: fetchMessage with progress -1 returns the added amount, and the fly-in
            // starts from the dialog-supplied rect with tension 1.
            doubleItRedEnvelopeViewDialog.giveUpRunnable = { lastPos ->
                EventBus.getDefault().post(MovieTicketRefreshEvent(1))
                onRedEnvelopeClick?.invoke(redEnvelopeInfo)
                redEnvelopeInfo?.let {
                    DataCenter.getInstance().fetchMessage(it.redpackId, -1, 0) { message ->
                        message?.let { addBalance ->
                            DataCenter.getInstance().fetchBalanceInfo { balanceInfo ->
                                showBalanceAddAnimation(DecimalUtils.addBig(balanceInfo.balance.toString(), addBalance.toString()).toString(), addBalance, lastPos, 1f)
                            }
                        }
                    }
                }

            }
            // Watch-video path notifies the host, then hands off to startWatchVideo.
            doubleItRedEnvelopeViewDialog.watchVideoRunnable = {
                onGoCallback?.invoke(redEnvelopeInfo)
                startWatchVideo()
            }

            onShowCallback?.invoke(redEnvelopeInfo)
            // The listener is set on every open, so onHideCallback fires on any dismissal of this
            // dialog.
            doubleItRedEnvelopeViewDialog.setOnDismissListener { onHideCallback?.invoke() }
            doubleItRedEnvelopeViewDialog.show()
        } else {
            alpha = 1.0f
            // Clearing pending hides and cancelling running fades lets repeated taps restart the
            // tip at alpha 0 and keep it visible for a full three seconds from the last tap.
            noFullTipHandler.removeCallbacksAndMessages(null)
            animatingViews.add(tvNoFullTip)
            tvNoFullTip.animate().cancel()
            tvNoFullTip.alpha = 0f
            tvNoFullTip.visibility = VISIBLE
            tvNoFullTip.animate().setDuration(300).alpha(1f).start()

            animatingViews.add(tvNoFullTipArrow)
            tvNoFullTipArrow.animate().cancel()
            tvNoFullTipArrow.alpha = 0f
            tvNoFullTipArrow.visibility = VISIBLE
            tvNoFullTipArrow.animate().setDuration(300).alpha(1f).start()

            noFullTipHandler.postDelayed({
                hideFullTipViews()
            }, 3000)
        }
    }

    /**
     * Plays the balance gain: a badge fade, a sliding "+" tip, up to three flying pockets and a
     * balance count, all on overlapping timers.
     */
    fun showBalanceAddAnimation(lastBalanceText: String, addBalanceText: String, startRect: IntArray?, intervalTime: Float) {
        tvBalanceNum.text = lastBalanceText
        tvBalanceAdd.text = "+$addBalanceText"
        animatingViews.add(llBalanceNum)

        balanceAnimator?.cancel()

        llBalanceNum.alpha = 0f
        llBalanceNum.visibility = VISIBLE

        // The badge fades in over 150 ms, and the second animator starts at 1150 ms, so it is
        // fully hidden at 1300 ms.
        balanceAnimator = AnimatorSet().apply {
            playTogether(
                ValueAnimator.ofFloat(0f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 150
                    addUpdateListener {
                        val alpha = it.animatedValue as Float
                        llBalanceNum.alpha = alpha
                    }
                },

                ValueAnimator.ofFloat(1f, 0f).apply {
                    interpolator = LinearInterpolator()
                    startDelay = 1150
                    duration = 150
                    addUpdateListener {
                        val alpha = it.animatedValue as Float
                        llBalanceNum.alpha = alpha
                    }
                })
        }
        balanceAnimator?.start()


        sequenceAnimator?.cancel()
        llBalanceAddTip.alpha = 0f
        llBalanceAddTip.visibility = View.VISIBLE
        llBalanceAddTip.translationY = translateDistance
        // After a 400 ms delay the tip runs 100 ms fade-in, 1000 ms slide from translateDistance
        // to 0 and 100 ms fade-out, ending at 1600 ms.
        sequenceAnimator = AnimatorSet().apply {
            playSequentially(ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 100
                addUpdateListener {
                    val alpha = it.animatedValue as Float
                    llBalanceAddTip.alpha = alpha
                }
            },
                ValueAnimator.ofFloat(translateDistance, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 1000
                    addUpdateListener {
                        val value = it.animatedValue as Float
                        llBalanceAddTip.translationY = value
                    }
                },
                ValueAnimator.ofFloat(1f, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 100
                    addUpdateListener {
                        val value = it.animatedValue as Float
                        llBalanceAddTip.alpha = value
                    }
                })
            startDelay = 400
        }
        sequenceAnimator?.start()

        // Clearing flAni first removes pockets left by an earlier call before new ones are added.
        val redPocketRect = ViewBoundsUtils.getViewBounds(ivBalanceNum)
        // 移除所有红包动画
        flAni.removeAllViews()


        // 执行红包位移动画
        if (startRect != null && redPocketRect != null) {
            // Three pockets start 0, 100 and 200 ms apart, all heading for the balance icon.
            spawnRedPocketAnimation(startRect, redPocketRect, intervalTime, 0)
            spawnRedPocketAnimation(startRect, redPocketRect, intervalTime, 100)
            spawnRedPocketAnimation(startRect, redPocketRect, intervalTime, 200)

            AnimatorSet().apply {
                // Pulses the icon 1 to 1.2 to 1 over 100 ms; repeatCount 1 plays it twice.
                playTogether(ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                    interpolator = LinearInterpolator()
                    repeatCount = 1
                    duration = 100
                    addUpdateListener {
                        val alpha = it.animatedValue as Float
                        ivBalanceNum.scaleX = alpha
                        ivBalanceNum.scaleY = alpha
                    }
                }, ValueAnimator.ofFloat(0f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 200
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator?) {
                            super.onAnimationEnd(animation)
                            tvBalanceNum.text = lastBalanceText
                        }
                    })
                    addUpdateListener {
                        // Counts the balance text up, keeping the length of the final text
                        val scaledAddText = try {
                            DecimalUtils.multiplyBig(addBalanceText, it.animatedValue.toString()).toString()
                        } catch (e: Exception) {
                            null
                        }
                        if (scaledAddText != null) {
                            var displayText = DecimalUtils.subtractBig(lastBalanceText, scaledAddText).toString()
                            // The text is padded with zeros or cut to match lastBalanceText's
                            // length: a 3-character result against a 5-character target gains two
                            // zeros.
                            val missingLength = lastBalanceText.length - displayText.length
                            if (missingLength > 0) {
                                for (i in 0 until missingLength) {
                                    displayText += "0"
                                }
                            } else {
                                displayText = displayText.substring(0, lastBalanceText.length)
                            }
                            tvBalanceNum.text = displayText
                        }
                    }
                })
                // Starts 500 ms after the call, once the first pocket is 500 ms into its flight.
                startDelay = 500
                start()
            }
        }
    }

    /**
     * startRect and redPocketRect are read as [x, y, width, height]; the pocket is sized from
     * startRect and placed by translation within flAni.
     */
    private fun spawnRedPocketAnimation(startRect: IntArray, redPocketRect: IntArray, intervalTime: Float, startDelay: Long) {
        val redPocketView = ImageView(context)
        redPocketView.scaleType = ImageView.ScaleType.FIT_XY
        redPocketView.setImageResource(R.drawable.hh_drama_detail_red_pocket)
        val layoutParams = FrameLayout.LayoutParams(startRect[2], startRect[3])
        flAni.addView(redPocketView, layoutParams)

        val startY = startRect[1].toFloat()
        // The end offset centers the start-size view on the target: a 100-high pocket over a
        // 60-high target at y 300 ends at 280, both centered at 330.
        val middleY = redPocketRect[1] - (startRect[3] - redPocketRect[3]) / 2f
        val startX = startRect[0].toFloat()
        val middleX = redPocketRect[0] - (startRect[2] - redPocketRect[2]) / 2f

        val animatorSet = AnimatorSet()
        redPocketView.translationY = startY
        redPocketView.translationX = startX

        animatorSet.playTogether(ValueAnimator.ofFloat(startY, middleY).apply {
            this.interpolator = LinearInterpolator()
            this.duration = 500
            addUpdateListener {
                redPocketView.translationY = it.animatedValue as Float
            }

        }, ValueAnimator.ofFloat(startX, middleX).apply {
            // Only the horizontal move overshoots; intervalTime is the tension, 8 from the step
            // path and 1 from dialog paths.
            this.interpolator = OvershootInterpolator(intervalTime)
            this.duration = 500
            addUpdateListener {
                redPocketView.translationX = it.animatedValue as Float
            }
        }, ValueAnimator.ofFloat(1f, 0f).apply {
            this.interpolator = LinearInterpolator()
            this.duration = 500
            addUpdateListener {
                val alpha = it.animatedValue as Float
                redPocketView.scaleX = alpha
                redPocketView.scaleY = alpha
            }
        })
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
            }
        })
        animatorSet.startDelay = startDelay
        animatorSet.start()
    }


    /**
     * Fades the not-full tip and arrow but leaves them VISIBLE; the view dims back to 0.6.
     */
    private fun hideFullTipViews() {
        tvNoFullTip.animate().setDuration(300).alpha(0f).start()
        tvNoFullTipArrow.animate().setDuration(300).alpha(0f).start()
        alpha = 0.6f
    }


    /**
     * Makes the view visible and runs the cirque animation with the fixed arguments 3 and 1000,
     * showing tvCircle from the step callback.
     */
    fun test() {
        visibility = VISIBLE
        cirqueView.startAnimation(3, 1000, {
            tvCircle.visibility = VISIBLE
        }) {

        }
    }


    /**
     * Called with the current bean when the user chooses to watch a video from the reward dialog.
     */
    var onGoCallback: ((RedpackProgressBean?) -> Unit)? = null
    /**
     * Called when the reward dialog's close runnable runs.
     */
    var onRewardCallback: ((RedpackProgressBean?) -> Unit)? = null

    /**
     * Called just before the reward dialog is shown.
     */
    var onShowCallback: ((RedpackProgressBean?) -> Unit)? = null

    /**
     * Receives the message text from fetchMessage after each counted step.
     */
    var onAddBalanceCallback: ((String?) -> Unit)? = null

    /**
     * Called when the user gives up in the reward dialog.
     */
    var onRedEnvelopeClick: ((RedpackProgressBean?) -> Unit)? = null

    /**
     * Called when a video result carries an amount, before the success dialog opens.
     */
    var onBalanceAddCallback: (() -> Unit)? = null

    /**
     * Called when the success dialog closes or continues, after the balance animation is
     * requested.
     */
    var onSuccessCallback: (() -> Unit)? = null

    var onCloseCallback: (() -> Unit)? = null
    /**
     * The host receives a callback and must call it with the added amount, or null to show
     * nothing.
     */
    var onVideoRequest: ((((String?) -> Unit)) -> Unit)? = null

    var onDismissCallback: (() -> Unit)? = null

    private var onHideCallback: (() -> Unit)? = null

    fun setOnHideCallback(callback: () -> Unit) {
        onHideCallback = callback
    }

    /**
     * Forward page lifecycle to the cirque view so its animation pauses and resumes with the page.
     */
    fun onPageResume() {
        cirqueView.resumeAnimation()
    }

    fun onPagePause() {
        cirqueView.pauseAnimation()
    }


    /**
     * Asks the host for a video result; only a non-null amount opens the success dialog.
     */
    private fun startWatchVideo() {
        onVideoRequest?.invoke { addBalance ->
            if (addBalance != null) {
                // Shared by both success-dialog exits: sends the refresh event, animates the new
                // balance from the dialog's rect and notifies onSuccessCallback.
                fun doubleItSuccessRedEnvelopeViewDone(ivRedPocketPosition: IntArray?) {
                    EventBus.getDefault().post(MovieTicketRefreshEvent(1))
                    DataCenter.getInstance().fetchBalanceInfo { balanceInfo ->
                        showBalanceAddAnimation(DecimalUtils.addBig(balanceInfo.balance.toString(), addBalance).toString(), addBalance, ivRedPocketPosition, 1f)
                    }
                    onSuccessCallback?.invoke()
                }
                doubleItSuccessRedEnvelopeViewDialog.progressRedpackBean = redEnvelopeInfo
                doubleItSuccessRedEnvelopeViewDialog.closeRunnable = { ivRedPocketPosition ->
                    doubleItSuccessRedEnvelopeViewDone(ivRedPocketPosition)
                }
                doubleItSuccessRedEnvelopeViewDialog.goRunnable = { ivRedPocketPosition ->
                    doubleItSuccessRedEnvelopeViewDone(ivRedPocketPosition)
                }
                onBalanceAddCallback?.invoke()
                doubleItSuccessRedEnvelopeViewDialog.show()
            }
        }
    }

    /**
     * Resets the counter from the bean and starts the cirque animation; only type 0 with
     * balanceInfo shows anything.
     */
    @SuppressLint("")
    fun start(info: RedpackProgressBean?) {
        redEnvelopeInfo = info
        ivRedPocket.visibility = VISIBLE
        cirqueView.visibility = VISIBLE
        redEnvelopeInfo?.let { redEnvelopeInfo ->
            if (redEnvelopeInfo.type == 0) {
                redEnvelopeInfo.balanceInfo?.let {
                    visibility = VISIBLE
                    maxProgress = it.maxProgress
                    currentProgress = it.currentProgress
                    // Shows the counter and hides the full tip at alpha 0 so its later fade starts
                    // from transparent.
                    tvCircle.text = "${currentProgress}/$maxProgress"
                    tvNoFullTip.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${maxProgress - currentProgress}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
                    tvCircle.visibility = VISIBLE
                    ivFullTip.alpha = 0f
                    ivFullTipBg.alpha = 0f
                    tvFullTip.alpha = 0f
                    ivFullTip.visibility = INVISIBLE
                    ivFullTipBg.visibility = INVISIBLE
                    tvFullTip.visibility = INVISIBLE

                    // Passes remaining steps minus one: at 2 of 5 it passes 2. The first callback
                    // advances by one and refreshes; the trailing one runs on completion.
                    cirqueView.startAnimation(it.status, maxProgress - currentProgress - 1, {
                        currentProgress += 1
                        showBalanceNum(it)
                        tvCircle.visibility = VISIBLE
                    }) {
                        // Completion jumps straight to max if steps fell short, so showBalanceNum
                        // runs once more to update the texts.
                        if (currentProgress != maxProgress) {
                            currentProgress = maxProgress
                            showBalanceNum(it)
                        }
                        alpha = 1.0f
                        // Stays fully opaque for 15 seconds after filling, then dims to 0.6
                        // through ThreadUtils.runDelayed.
                        ThreadUtils.runDelayed({
                            alpha = 0.6f
                        }, 15000)
                        // Swaps the counter and not-full tip for the full tip, fading its three
                        // views in over 300 ms from alpha 0.
                        tvCircle.visibility = INVISIBLE
                        tvNoFullTip.visibility = INVISIBLE
                        ivFullTipBg.alpha = 0f
                        ivFullTip.alpha = 0f
                        tvFullTip.alpha = 0f
                        ivFullTip.visibility = VISIBLE
                        ivFullTipBg.visibility = VISIBLE
                        tvFullTip.visibility = VISIBLE
                        animatingViews.add(ivFullTip)
                        ivFullTip.animate().setDuration(300).alpha(1f).start()
                        tvFullTip.animate().setDuration(300).alpha(1f).start()
                        ivFullTipBg.animate().setDuration(300).alpha(1f).start()
                    }
                }
            }
        }
    }


    /**
     * Forward to the cirque view; start uses startAnimation for the counting run instead.
     */
    fun startCirqueAnimation() {
        cirqueView.playAnimation()
    }

    fun stopCirqueAnimation() {
        cirqueView.cancelAnimation()
    }

    /**
     * Cancels animations, pending posts and flying pockets, then clears callbacks so a released
     * view stops calling into its host.
     */
    fun release() {


        animatingViews.forEach {
            it.animate()?.cancel()
        }
        animatingViews.clear()

        balanceAnimator?.cancel()
        sequenceAnimator?.cancel()

        flAni.removeAllViews()
        cirqueView.cancelAnimation()
        noFullTipHandler.removeCallbacksAndMessages(null)
        llBalanceNumHandler.removeCallbacksAndMessages(null)
        // 删掉所有动画回调啊

        onShowCallback = null
        onRewardCallback = null
        onRedEnvelopeClick = null
        onGoCallback = null
        onCloseCallback = null
        onDismissCallback = null
        onBalanceAddCallback = null
        onSuccessCallback = null
        onAddBalanceCallback = null
    }
}
