/*
 * Shows a balance bar with a level count, a balance and a user avatar, and plays reward animations
 * when show is called. show sets up the guide overlay for muted users, then chooses the start and
 * end locations (passed in or read from two anchor views) and passes them to showRewardAnimation.
 * showRewardAnimation fills the texts, starts count-up animations through playNumberAnimation and
 * launches three staggered fly-in icons through startTicketFlyAnimation. runningAnimators maps
 * each animated view to its latest AnimatorSet, so a new animation on that view cancels the old
 * one, and detaching cancels them all. refresh loads the balance, level and user info through
 * callbacks and rebinds the avatar and withdraw click handlers.
 */
package com.syvetor.drama.play

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.UserCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.web.DramaCommonWebView
import unnamed.BalanceDisplay
import unnamed.DecimalUtils
import unnamed.DimenResolver
import unnamed.GlideManagerProvider
import unnamed.DeviceInfoUtils as PackageCheckUtil
import unnamed.StringDecoder
import unnamed.TicketAnimHolder
import unnamed.UserInfo4
import unnamed.ViewBoundsUtils

class DramaBalanceView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), BalanceDisplay {

    /**
     * Holds 64dp converted to pixels with the display density. It is the distance a tip view
     * starts below its resting place before it rises.
     */
    private val dp64: Number by lazy { resources.displayMetrics.density * 64 }
    /**
     * Each key is a view, and its value is the last AnimatorSet started on that view. Entries are
     * replaced but never removed, so a later cancel may hit a set that has already ended.
     */
    private val runningAnimators: HashMap<View, AnimatorSet> = HashMap()

    /**
     * Each view is looked up on first access, so it can only be read after the layout is inflated
     * in init.
     */
    private val ticketNumLayout: ViewGroup by lazy { findViewById<ViewGroup>(R.id.ll_ticket_num) }
    private val ticketNumIcon: ImageView by lazy { findViewById<ImageView>(R.id.iv_ticket_num) }
    private val ticketNumText: TextView by lazy { findViewById<TextView>(R.id.tv_ticket_num) }
    private val balanceNumLayout: ViewGroup by lazy { findViewById<ViewGroup>(R.id.ll_balance_num) }
    private val balanceAddTipLayout: View by lazy { findViewById<View>(R.id.ll_balance_add_tip) }
    private val expAddTipLayout: View by lazy { findViewById<View>(R.id.ll_exp_add_tip) }
    private val expAddIcon: ImageView by lazy { findViewById<ImageView>(R.id.iv_exp_add) }
    private val expAddText: TextView by lazy { findViewById<TextView>(R.id.tv_exp_add) }
    private val balanceAddUnitText: TextView by lazy { findViewById<TextView>(R.id.tv_balance_add_unit) }
    private val balanceAddIcon: ImageView by lazy { findViewById<ImageView>(R.id.iv_balance_add) }
    private val balanceNumIcon: ImageView by lazy { findViewById<ImageView>(R.id.iv_balance_num) }
    private val balanceNumText: TextView by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val balanceNumUnitText: TextView by lazy { findViewById<TextView>(R.id.tv_balance_num_unit) }
    private val balanceAddText: TextView by lazy { findViewById<TextView>(R.id.tv_balance_add) }
    private val userHeadIcon: ImageView by lazy { findViewById<ImageView>(R.id.user_head_iv) }
    private val withdrawalsText: TextView by lazy { findViewById<TextView>(R.id.withdrawals) }
    private val ticketTitleText: TextView by lazy { findViewById<TextView>(R.id.tv_ticket_title) }
    private val nextWithdrawHintLeftText: TextView by lazy { findViewById<TextView>(R.id.tv_next_withdraw_hint_left) }
    private val nextWithdrawHintRightText: TextView by lazy { findViewById<TextView>(R.id.tv_next_withdraw_hint_right) }
    private val nextWithdrawHintLayout: ViewGroup by lazy { findViewById<ViewGroup>(R.id.rl_next_withdraw_hint) }
    private val nextWithdrawHintMiddleLayout: LinearLayout by lazy { findViewById<LinearLayout>(R.id.ll_next_withdraw_hint_middle) }
    private val guideView2: GuideView2 by lazy { findViewById<GuideView2>(R.id.guide_view2) }
    private val balanceNumView: View by lazy { findViewById<View>(R.id.v_balance_num) }
    private val fingerGuideView: LottieAnimationView by lazy { findViewById<LottieAnimationView>(R.id.finger_guide_view) }
    private val aniLeftView: View by lazy { findViewById<View>(R.id.iv_ani_left) }
    private val aniRightView: View by lazy { findViewById<View>(R.id.iv_ani_right) }

    /**
     * Created once and reused, so removeCallbacks can find the instance that is still pending and
     * restart its delay.
     */
    private var hideHintTask: Runnable? = null
    /**
     * Set by the user-info callback in refresh. While it is true, clicks on the avatar do nothing.
     */
    private var hasAvatar: Boolean = false

    /**
     * Sizes for the digit images of the withdraw hint: a '.' is 7dp wide, every other character is
     * 14dp, and all are 22dp tall. They are resolved at construction, not lazily.
     */
    private val dp7 = DimenResolver.resolve(R.dimen.gz_dp_7)
    private val dp14 = DimenResolver.resolve(R.dimen.gz_dp_14)
    private val dp22 = DimenResolver.resolve(R.dimen.gz_dp_22)

    /**
     * Wraps balanceNumLayout with four resolved dimensions. It is handed to guideView2.attach only
     * in show's muted branch.
     */
    private val ticketAnimHolder: TicketAnimHolder by lazy {
        TicketAnimHolder(
            balanceNumLayout,
            intArrayOf(
                DimenResolver.resolve(R.dimen.gz_dp_8),
                DimenResolver.resolve(R.dimen.gz_dp_26),
                DimenResolver.resolve(R.dimen.gz_dp_8),
                DimenResolver.resolve(R.dimen.gz_dp_26)
            )
        )
    }

    /**
     * Changed through setActive. While false, the withdraw click listener ignores taps.
     */
    private var interactive = true

    init {
        // Must run before any view property is read, because those properties call findViewById on
        // this view's children.
        View.inflate(context, R.layout.gz_drama_balance_2, this)
        // The mode arrives in a callback. Mode 5 hides the ticket layout with INVISIBLE, so it
        // still takes its space; showRewardAnimation can make it VISIBLE again.
        OperateModeUtil.getInstance().getOperateMode { mode ->
            ticketNumLayout.visibility = if (mode != 5) VISIBLE else INVISIBLE
        }
        // Sets the unit and label texts once. showRewardAnimation and refresh rewrite the unit
        // texts later.
        balanceNumUnitText.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        balanceAddUnitText.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        withdrawalsText.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ticketTitleText.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        nextWithdrawHintLeftText.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        nextWithdrawHintRightText.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Converts the lazy Number to the Float that translationY and ValueAnimator.ofFloat need.
     */
    private fun getDp64(): Float = dp64.toFloat()

    /**
     * Gives viewRootFrom a short pop and counts viewLabel from oldValue up by rewardValue, and
     * optionally floats tipView up. The pop starts after 500ms, runs 100ms and repeats once. The
     * count runs in the first 200ms. The tip starts after 400ms, fades in for 100ms, rises for
     * 1000ms and fades out for 100ms, so it finishes at 1600ms.
     */
    private fun playNumberAnimation(
        viewRoot: View,
        viewRootFrom: View,
        viewLabel: TextView?,
        oldValue: String,
        rewardValue: String,
        tipView: View?,
        unit: String
    ) {
        // Cancels any earlier set on the same root, so two sets never drive the same scale and
        // text at once.
        val old = runningAnimators[viewRoot]
        old?.cancel()

        val animatorSet = AnimatorSet()
        val scaleAnim = ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
            interpolator = LinearInterpolator()
            repeatCount = 1
            startDelay = 500
            duration = 100
            addUpdateListener { anim ->
                val value = anim.animatedValue as Float
                viewRootFrom.scaleX = value
                viewRootFrom.scaleY = value
            }
        }

        // The fraction runs from 0 to 1, so each frame shows oldValue + rewardValue × fraction.
        // The same values and unit are also given to a NumberAnimatorListener.
        val numberAnim = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = 200
            addListener(NumberAnimatorListener(oldValue, rewardValue, viewLabel, unit))
            addUpdateListener { anim ->
                if (!TextUtils.isEmpty(oldValue)) {
                    val rewardStr = DecimalUtils.addAndFormat(
                        oldValue,
                        DecimalUtils.multiplyBig(rewardValue, anim.animatedValue.toString()).toString()
                    )
                    // Keep the shown number at the original length: pad with zeros or cut off
                    val digitDiff = oldValue.length - rewardStr.length
                    // Example of padding: oldValue "12.50" and rewardStr "13.0" give a difference
                    // of 1, so "13.00" is shown. Example of cutting: rewardStr "13.0000" is cut to
                    // 5 characters, "13.00". When the lengths are equal, the whole string is kept.
                    val result = if (digitDiff > 0) {
                        buildString {
                            append(rewardStr)
                            repeat(digitDiff) { append("0") }
                        }
                    } else {
                        rewardStr.substring(0, oldValue.length)
                    }
                    // With a null label, this frame changes no text.
                    viewLabel?.text = "$result$unit"
                }
            }
        }

        animatorSet.playTogether(scaleAnim, numberAnim)
        // The set is stored before it starts, so a call that comes in at once can still cancel it.
        runningAnimators[viewRoot] = animatorSet
        animatorSet.start()

        // Resets the tip to invisible and 64dp lower on every call, so a restarted tip always
        // rises from the same spot. When the tip finishes it stays VISIBLE with alpha 0.
        if (tipView != null) {
            tipView.alpha = 0f
            tipView.visibility = VISIBLE
            tipView.translationY = getDp64()
            // Cancels the tip's previous run before starting the new one, so its three steps never
            // interleave with an older set.
            val tipOld = runningAnimators[tipView]
            tipOld?.cancel()
            val tipAnimatorSet = AnimatorSet()
            val tipAlphaAnim = ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 100
                addUpdateListener { a -> tipView.alpha = a.animatedValue as Float }
            }
            val tipRunAnim = ValueAnimator.ofFloat(getDp64(), 0f).apply {
                interpolator = LinearInterpolator()
                duration = 1000
                addUpdateListener { a -> tipView.translationY = a.animatedValue as Float }
            }
            val tipFadeAnim = ValueAnimator.ofFloat(1f, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 100
                addUpdateListener { a -> tipView.alpha = a.animatedValue as Float }
            }
            tipAnimatorSet.playSequentially(tipAlphaAnim, tipRunAnim, tipFadeAnim)
            tipAnimatorSet.startDelay = 400
            runningAnimators[tipView] = tipAnimatorSet
            tipAnimatorSet.start()
        }
    }

    /**
     * Writes the userInfo values into the bar, and animates only when rootView is non-null.
     * rewardViewLocation flies toward the ticket icon and rewardPacketLocation toward the balance
     * icon. Each location array is read as x, y, width, height.
     */
    private fun showRewardAnimation(
        rootView: ViewGroup?,
        rewardViewLocation: IntArray?,
        rewardPacketLocation: IntArray?,
        userInfo: UserInfo4
    ) {
        // The target bounds are taken before any text changes. Each is set to null when its reward
        // is zero, so startTicketFlyAnimation skips that flight.
        var ticketLoc: IntArray? = ViewBoundsUtils.getViewBounds(ticketNumIcon)
        var balanceLoc: IntArray? = ViewBoundsUtils.getViewBounds(balanceNumIcon)

        // The balance label shows sessionId, and the added amount shows phoneNumber with a '+' in
        // front.
        balanceNumText.text = userInfo.sessionId.toString()
        balanceNumUnitText.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        balanceAddText.text = "+${userInfo.phoneNumber}"
        balanceAddUnitText.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        balanceAddText.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        balanceNumIcon.setImageResource(R.drawable.hh_drama_detail_red_pocket)
        ticketNumIcon.setImageResource(R.drawable.hh_drama_detail_exp)
        expAddIcon.setImageResource(R.drawable.hh_drama_detail_exp)
        expAddText.text = "+${userInfo.awardExp}"
        // The ticket count shows userLevel, while both the ticket icon and the experience tip use
        // the experience drawable.
        ticketNumText.text = userInfo.userLevel.toString()

        // Without a root, only the texts and icons change: no count-up, no tip and no flying
        // icons.
        if (rootView != null) {
            // Forces the ticket layout back to VISIBLE, even if mode 5 hid it in init. With an
            // empty oldValue, only the icon pops and the experience tip rises.
            if (userInfo.awardExp > 0) {
                ticketNumLayout.visibility = VISIBLE
                playNumberAnimation(
                    viewRoot = ticketNumLayout,
                    viewRootFrom = ticketNumIcon,
                    viewLabel = null,
                    oldValue = "",
                    rewardValue = userInfo.awardExp.toString(),
                    tipView = expAddTipLayout,
                    unit = ""
                )
            } else {
                ticketLoc = null
            }

            if (userInfo.awardBalance > 0) {
                // oldValue is sessionId minus phoneNumber, so the count ends at sessionId.
                // Example: sessionId 10.50 and phoneNumber 0.50 give a start of
                // formatDouble(10.0), and the count rises by 0.50. The check uses awardBalance,
                // but the counted amount is phoneNumber.
                playNumberAnimation(
                    viewRoot = balanceNumLayout,
                    viewRootFrom = balanceNumIcon,
                    viewLabel = balanceNumText,
                    oldValue = DecimalUtils.formatDouble(
                        DecimalUtils.subtractBig(
                            userInfo.sessionId,
                            userInfo.phoneNumber
                        ).toDouble()
                    ),
                    rewardValue = userInfo.phoneNumber,
                    tipView = balanceAddTipLayout,
                    unit = ""
                )
            } else {
                balanceLoc = null
            }

            // Clears the icons left by the previous call. rootView is both the parent and the
            // animation root, and finished icons stay there, scaled to 0, until the next call.
            rootView.removeAllViews()
            // Three calls 100ms apart create a trail of three icons for each target. Every call
            // adds its own ImageViews.
            startTicketFlyAnimation(
                rewardViewLocation,
                rewardPacketLocation,
                ticketLoc,
                rootView,
                rootView,
                balanceLoc,
                0
            )
            startTicketFlyAnimation(
                rewardViewLocation,
                rewardPacketLocation,
                ticketLoc,
                rootView,
                rootView,
                balanceLoc,
                100
            )
            startTicketFlyAnimation(
                rewardViewLocation,
                rewardPacketLocation,
                ticketLoc,
                rootView,
                rootView,
                balanceLoc,
                200
            )
        }
    }

    /**
     * Maps each character of the withdraw amount to a digit image. '.' and any other non-digit
     * character use the point image.
     */
    @DrawableRes
    private fun getDigitDrawable(c: Char): Int {
        return when (c) {
            '0' -> R.drawable.drama_next_withdraw_hint_0
            '1' -> R.drawable.drama_next_withdraw_hint_1
            '2' -> R.drawable.drama_next_withdraw_hint_2
            '3' -> R.drawable.drama_next_withdraw_hint_3
            '4' -> R.drawable.drama_next_withdraw_hint_4
            '5' -> R.drawable.drama_next_withdraw_hint_5
            '6' -> R.drawable.drama_next_withdraw_hint_6
            '7' -> R.drawable.drama_next_withdraw_hint_7
            '8' -> R.drawable.drama_next_withdraw_hint_8
            '9' -> R.drawable.drama_next_withdraw_hint_9
            '.' -> R.drawable.drama_next_withdraw_hint_point
            else -> R.drawable.drama_next_withdraw_hint_point
        }
    }

    /**
     * Undoes the guide state from show's muted branch: hides the guide and the finger, restores
     * the hint2 background and makes the balance layout unclickable again.
     */
    private fun resetTicketState() {
        guideView2.visibility = GONE
        fingerGuideView.cancelAnimation()
        fingerGuideView.visibility = GONE
        balanceNumView.setBackgroundResource(R.drawable.drama_detail_top_ticket_blance_hint2)
        balanceNumLayout.isClickable = false
    }

    /**
     * Two independent flights: reward view to ticket, and reward pack to balance. Each runs only
     * when both of its locations are non-null.
     */
    private fun startTicketFlyAnimation(
        locRewardView: IntArray?,
        locRewardPack: IntArray?,
        locTicket: IntArray?,
        rootView: ViewGroup,
        animRoot: ViewGroup,
        locBalance: IntArray?,
        startDelay: Long
    ) {
        // The ticket-side icon is built inside the mode callback. Modes 4 and 5 use the experience
        // image, and all other modes use the moving-ticket image.
        if (locRewardView != null && locTicket != null) {
            OperateModeUtil.getInstance().getOperateMode { mode ->
                val iv = ImageView(rootView.context)
                // The flying image takes the source size. It is placed only by translation,
                // measured from the root's top-left corner.
                val lp = LayoutParams(locRewardView[2], locRewardView[3])
                iv.scaleType = ImageView.ScaleType.FIT_XY
                if (mode == 4 || mode == 5) {
                    iv.setImageResource(R.drawable.hh_drama_detail_exp)
                } else {
                    iv.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                }
                animRoot.addView(iv, lp)

                val fromX = locRewardView[0].toFloat()
                // Shifts the target by half the size difference, so the larger image is centred on
                // the target. Example: target x 300 with width 40 and source width 100 give toX =
                // 300 - 30 = 270. The image then spans 270 to 370, centred on 320.
                val toX = locTicket[0].toFloat() - (locRewardView[2] - locTicket[2]).toFloat() / 2f
                val fromY = locRewardView[1].toFloat()
                val toY = locTicket[1].toFloat() - (locRewardView[3] - locTicket[3]).toFloat() / 2f

                iv.translationX = fromX
                iv.translationY = fromY

                val animSet = AnimatorSet()
                val transX = ValueAnimator.ofFloat(fromX, toX).apply {
                    // A tension of 20 makes X overshoot strongly while Y moves linearly, which
                    // bends the path. Scaling to 0 around the view's centre makes the icon shrink
                    // into the target's centre.
                    interpolator = OvershootInterpolator(20f)
                    duration = 800
                    addUpdateListener { a -> iv.translationX = a.animatedValue as Float }
                }
                val transY = ValueAnimator.ofFloat(fromY, toY).apply {
                    interpolator = LinearInterpolator()
                    duration = 800
                    addUpdateListener { a -> iv.translationY = a.animatedValue as Float }
                }
                val scaleAnim = ValueAnimator.ofFloat(1f, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 800
                    addUpdateListener { a ->
                        val s = a.animatedValue as Float
                        iv.scaleX = s
                        iv.scaleY = s
                    }
                }
                animSet.playTogether(transX, transY, scaleAnim)
                animSet.startDelay = startDelay
                animSet.start()
            }
        }

        // Built outside the mode callback, so it does not depend on the mode. It always uses the
        // red-pocket image and runs 500ms, with an overshoot tension of 1. Neither flight set is
        // stored in runningAnimators.
        if (locRewardPack != null && locBalance != null) {
            val iv2 = ImageView(rootView.context)
            val lp2 = LayoutParams(locRewardPack[2], locRewardPack[3])
            iv2.scaleType = ImageView.ScaleType.FIT_XY
            iv2.setImageResource(R.drawable.hh_drama_detail_red_pocket)
            animRoot.addView(iv2, lp2)

            val fromX2 = locRewardPack[0].toFloat()
            val toX2 = locBalance[0].toFloat() - (locRewardPack[2] - locBalance[2]).toFloat() / 2f
            val fromY2 = locRewardPack[1].toFloat()
            val toY2 = locBalance[1].toFloat() - (locRewardPack[3] - locBalance[3]).toFloat() / 2f

            iv2.translationX = fromX2
            iv2.translationY = fromY2

            val animSet2 = AnimatorSet()
            val transX2 = ValueAnimator.ofFloat(fromX2, toX2).apply {
                interpolator = OvershootInterpolator(1f)
                duration = 500
                addUpdateListener { a -> iv2.translationX = a.animatedValue as Float }
            }
            val transY2 = ValueAnimator.ofFloat(fromY2, toY2).apply {
                interpolator = LinearInterpolator()
                duration = 500
                addUpdateListener { a -> iv2.translationY = a.animatedValue as Float }
            }
            val scaleAnim2 = ValueAnimator.ofFloat(1f, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 500
                addUpdateListener { a ->
                    val s = a.animatedValue as Float
                    iv2.scaleX = s
                    iv2.scaleY = s
                }
            }
            animSet2.playTogether(transX2, transY2, scaleAnim2)
            animSet2.startDelay = startDelay
            animSet2.start()
        }
    }

    /**
     * Rebuilds the amount as one image per character, fades the hint in over 300ms, and schedules
     * a 300ms fade-out 3000ms later.
     */
    override fun showWithdrawHint() {
        DataCenter.getInstance().nextBalanceCouldWithDrawInfo { withdrawInfo ->
            withdrawInfo ?: return@nextBalanceCouldWithDrawInfo
            // Example: the amount "1.5" gives three images, 14dp, 7dp and 14dp wide. Old images
            // are removed first, so repeated calls replace the amount instead of appending to it.
            val amountChars = withdrawInfo.amount.toCharArray()
            nextWithdrawHintMiddleLayout.removeAllViews()
            amountChars.forEach { c ->
                val iv = ImageView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        if (c == '.') dp7 else dp14, dp22
                    )
                    scaleType = ImageView.ScaleType.FIT_XY
                    setImageResource(getDigitDrawable(c))
                }
                nextWithdrawHintMiddleLayout.addView(iv)
            }

            // Removing the pending runnable and posting it again restarts the 3000ms countdown, so
            // repeated calls keep the hint visible longer.
            if (hideHintTask == null) {
                hideHintTask = Runnable {
                    nextWithdrawHintLayout.animate().alpha(0f).setDuration(300).start()
                }
            }
            nextWithdrawHintMiddleLayout.removeCallbacks(hideHintTask)
            nextWithdrawHintMiddleLayout.postDelayed(hideHintTask, 3000)

            nextWithdrawHintLayout.animate().alpha(1f).setDuration(300).start()
        }
    }

    /**
     * Stores the flag that the withdraw click listener checks.
     */
    override fun setActive(interactive: Boolean) {
        this.interactive = interactive
    }

    /**
     * Sets up the guide for muted users, then starts the reward animation with locations that are
     * either passed in or taken from the anchor views.
     */
    override fun show(
        rootView: ViewGroup?,
        startLoc: IntArray?,
        endLoc: IntArray?,
        userInfo: UserInfo4
    ) {
        // The muted branch makes the balance clickable, shows the guide and the finger, and resets
        // the web view with "". After 300ms it switches the background, attaches ticketAnimHolder,
        // and starts the guide and the finger animation.
        if (userInfo.muted) {
            balanceNumLayout.isClickable = true
            guideView2.visibility = VISIBLE
            fingerGuideView.visibility = VISIBLE
            DramaCommonWebView.getInstance().reset("")
            guideView2.postDelayed({
                balanceNumView.setBackgroundResource(R.drawable.drama_detail_top_ticket_blance_hint3)
                guideView2.attach(ticketAnimHolder)
                guideView2.start()
                fingerGuideView.playAnimation()
            }, 300)
        } else {
            balanceNumView.setBackgroundResource(R.drawable.drama_detail_top_ticket_blance_hint2)
            guideView2.visibility = GONE
        }

        // Passed-in locations are used when either is non-null or when userInfo.enabled is false;
        // a null location skips its flight. Otherwise the right anchor is the start of the ticket
        // flight and the left anchor is the start of the balance flight.
        if (startLoc != null || endLoc != null || !userInfo.enabled) {
            showRewardAnimation(rootView, startLoc, endLoc, userInfo)
        } else {
            val leftBounds = ViewBoundsUtils.getViewBounds(aniLeftView)
            showRewardAnimation(
                rootView,
                ViewBoundsUtils.getViewBounds(aniRightView),
                leftBounds,
                userInfo
            )
        }
    }

    /**
     * Reports true only while the guide overlay is visible.
     */
    override fun onBackPressed(): Boolean {
        return guideView2.visibility == VISIBLE
    }

    /**
     * Cancels only the sets stored in runningAnimators. The flying icons and the hint's
     * ViewPropertyAnimator are not touched, and the map keeps its entries.
     */
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        runningAnimators.forEach { entry -> entry.value.cancel() }
    }

    /**
     * Starts three loads that each update their own part of the view in a callback. It then
     * replaces both click listeners, so calling it again does not stack handlers.
     */
    override fun refresh() {
        DataCenter.getInstance().fetchBalanceInfo { info ->
            balanceNumText.text = info.showBalance
            balanceNumUnitText.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        // Only the level is used; the experience value is ignored.
        DataCenter.getInstance().getUserExpAndLevel { _, level ->
            ticketNumText.text = level.toString()
        }
        // A null config leaves the avatar image and hasAvatar unchanged.
        UserCenter.getInstance().loadUserInfo(true) { config ->
            config ?: return@loadUserInfo
            if (config.avatar.isNullOrEmpty()) {
                hasAvatar = false
                userHeadIcon.setImageResource(R.drawable.drama_user_head_default_icon)
            } else {
                hasAvatar = true
                val headIcon = userHeadIcon
                val requestManager: RequestManager = GlideManagerProvider.requestManagerFor(headIcon.context)
                // Whether an avatar exists is decided by config.avatar, but the image loaded is
                // avatarUrl, or defaultAvatarUrl when avatarUrl is empty. Glide crops it to a
                // circle.
                val url = config.avatarUrl.takeIf { !it.isNullOrEmpty() } ?: config.defaultAvatarUrl
                requestManager
                    .load(url)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(headIcon)
            }
        }
        userHeadIcon.setOnClickListener {
            if (hasAvatar) return@setOnClickListener
            val loggedUserId = ComponentManager.getInstance().getUserComponent().getUserId()
            // needRefresh is false only in the main package and when the logged-in user id equals
            // the decoded value. In every other case a tap requests fresh user info.
            val needRefresh = if (PackageCheckUtil.isMainPackage(context) &&
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) == loggedUserId
            ) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                false
            } else {
                true
            }
            if (needRefresh) {
                UserCenter.getInstance().requestUserInfo(RefreshUserInfoCallback(this))
            }
        }
        // Does nothing when inactive or when no activity can be found from the context. While the
        // guide is showing, it opens the withdraw-ad route and resets the guide; otherwise it
        // opens the default withdraw route.
        withdrawalsText.setOnClickListener {
            if (interactive) {
                val activity = ActivityUtils.getActivityByContext(context) ?: return@setOnClickListener
                if (guideView2.visibility == VISIBLE) {
                    DramaRouterPath.jumpToWithdrawAd(activity, true)
                    resetTicketState()
                } else {
                    DramaRouterPath.jumpToWithdrawDefault(activity)
                }
            }
        }
    }
}
