/*
 * Shows a two-row panel of counters (a ticket row and a balance row, each with an icon, a number,
 * a unit and a "+amount" tip) and animates a reward being added to it. `show` asks
 * `OperateModeUtil` for the operate mode, and inside that callback picks each row's icons and
 * texts by mode and user type. For each row whose award is positive it starts a count-up; it also
 * sends icons flying inside `flAni` from the given start bounds toward the row icons. Every row or
 * tip animation is stored in `animatorSets` under its view, so a later call on the same view
 * cancels the earlier one, and detaching cancels them all.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil

import org.greenrobot.eventbus.EventBus

import unnamed.BalanceDisplay
import unnamed.BalanceUpdateEvent
import unnamed.DecimalUtils
import unnamed.UserInfo4
import unnamed.StringDecoder
import unnamed.ViewBoundsUtils

/**
 * The constructor inflates its own layout, so the lazily found child views below always resolve
 * against that inflated content.
 */
class DramaBalanceView1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), BalanceDisplay {

    /**
     * Converts 64dp to pixels with the system display metrics rather than the context's. At
     * density 3.0 this is 192px. It is the distance below the final position where a "+amount" tip
     * starts before sliding up to 0.
     */
    private val dp64 by lazy {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64f, Resources.getSystem().displayMetrics)
    }
    /**
     * Holds one `AnimatorSet` per animated view, either a row container or its tip. Entries are
     * overwritten by the next `playTicketAnimation` for that view, never removed.
     */
    private val animatorSets = HashMap<View, AnimatorSet>()

    /**
     * Each lookup runs on first access, which comes after the `inflate` call at the top of `init`;
     * the unit labels read there rely on that order.
     */
    private val llTicketNum by lazy { findViewById<ViewGroup>(R.id.ll_ticket_num) }
    private val ivTicketNum by lazy { findViewById<ImageView>(R.id.iv_ticket_num) }
    private val tvTicketNum by lazy { findViewById<TextView>(R.id.tv_ticket_num) }
    private val tvTicketNumUnit by lazy { findViewById<TextView>(R.id.tv_ticket_num_unit) }

    private val llBalanceNum by lazy { findViewById<ViewGroup>(R.id.ll_balance_num) }
    private val llBalanceAddTip by lazy { findViewById<View>(R.id.ll_balance_add_tip) }
    private val llExpAddTip by lazy { findViewById<View>(R.id.ll_exp_add_tip) }
    private val ivExpAdd by lazy { findViewById<ImageView>(R.id.iv_exp_add) }
    private val tvExpAdd by lazy { findViewById<TextView>(R.id.tv_exp_add) }
    private val tvExpAddUnit by lazy { findViewById<TextView>(R.id.tv_exp_add_unit) }
    private val tvBalanceAddUnit by lazy { findViewById<TextView>(R.id.tv_balance_add_unit) }
    private val ivBalanceAdd by lazy { findViewById<ImageView>(R.id.iv_balance_add) }
    private val ivBalanceNum by lazy { findViewById<ImageView>(R.id.iv_balance_num) }
    private val tvBalanceNum by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val tvBalanceNumUnit by lazy { findViewById<TextView>(R.id.tv_balance_num_unit) }
    private val tvBalanceAdd by lazy { findViewById<TextView>(R.id.tv_balance_add) }

    private val ivAniLeft by lazy { findViewById<View>(R.id.iv_ani_left) }
    private val ivAniRight by lazy { findViewById<View>(R.id.iv_ani_right) }
    /**
     * Only this view's bounds are read, as the red pocket start point when `balance.enabled` is
     * set for the listed user types.
     */
    private val ivAniCenter by lazy { findViewById<View>(R.id.iv_ani_center) }

    /**
     * `inflate` attaches the layout to this view before any lazy view is touched. The unit labels
     * set here are defaults that `show` may overwrite.
     */
    init {
        inflate(context, R.layout.gz_drama_balance_1, this)
        tvTicketNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvExpAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Builds up to two flying icons inside `flAni`. One goes from `startBounds` to `balanceBounds`
     * over 800 ms, the other from `redPocketBounds` to `ticketBounds` over 500 ms. A flight is
     * skipped when either of its two bounds is null. Bounds are read as x, y, width, height;
     * `parent` only supplies the context. The icons are added but never removed here, so `show`
     * clears `flAni` before calling this.
     */
    private fun startIvMoveTickectBalanceAni(
        startBounds: IntArray?,
        redPocketBounds: IntArray?,
        balanceBounds: IntArray?,
        flAni: ViewGroup,
        parent: ViewGroup,
        ticketBounds: IntArray?,
        delay: Long
    ) {
        if (startBounds != null && balanceBounds != null) {
            // The mode is fetched again, only to choose the drawable. Modes 4 and 5 fly the exp
            // icon and the rest fly the ticket icon, matching what `show` puts on the target row.
            OperateModeUtil.getInstance().getOperateMode { mode->
                val imageView = ImageView(parent.context)
                // The icon starts at the source view's width and height; `FIT_XY` stretches the
                // drawable to exactly that size.
                val params = FrameLayout.LayoutParams(
                    startBounds[2],
                    startBounds[3]
                )
                imageView.scaleType = ImageView.ScaleType.FIT_XY
                if (mode == 4 || mode == 5) {
                    imageView.setImageResource(R.drawable.hh_drama_detail_exp)
                } else {
                    imageView.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                }
                flAni.addView(imageView, params)

                // 起始位置
                val startX = startBounds[0].toFloat()
                // 目标位置（与目标视图中心对齐）
                val endX = balanceBounds[0] - (startBounds[2] - balanceBounds[2]) / 2.0f
                val startY = startBounds[1].toFloat()
                val endY = balanceBounds[1] - (startBounds[3] - balanceBounds[3]) / 2.0f

                // Default `FrameLayout` params place the child at `flAni`'s top-left, so
                // translation acts as an absolute offset. The icon lands on the target only if the
                // bounds share `flAni`'s origin.
                imageView.translationX = startX
                imageView.translationY = startY
                val moveAnimatorSet = AnimatorSet()
                // X overshoots past endX and settles back while Y moves linearly. The scale drops
                // from 1 to 0 around the view's centre at the same time, so the icon shrinks to
                // nothing as it arrives.
                moveAnimatorSet.playTogether(
                    ValueAnimator.ofFloat(startX, endX).apply {
                        interpolator = OvershootInterpolator()
                        duration = 800
                        addUpdateListener { anim ->
                            imageView.translationX = anim.animatedValue as Float
                        }
                    },

                    ValueAnimator.ofFloat(startY, endY).apply {
                        interpolator = LinearInterpolator()
                        duration = 800
                        addUpdateListener { anim ->
                            imageView.translationY = anim.animatedValue as Float
                        }
                    },
                    ValueAnimator.ofFloat(1f, 0f).apply {
                        interpolator = LinearInterpolator()
                        duration = 800
                        addUpdateListener { anim ->
                            val scale = anim.animatedValue as Float
                            imageView.scaleX = scale
                            imageView.scaleY = scale
                        }
                    }
                )
                // `show` calls this three times with delays of 0, 100 and 200 ms, giving a trail
                // of three icons on each path.
                moveAnimatorSet.startDelay = delay
                moveAnimatorSet.start()
            }
        }
        // The red pocket flight is independent of the first one and runs whenever both of its
        // bounds are present, whatever the mode.
        if (redPocketBounds != null && ticketBounds != null) {
            val imageView = ImageView(parent.context)
            val params = FrameLayout.LayoutParams(
                redPocketBounds[2],
                redPocketBounds[3]
            )
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            imageView.setImageResource(R.drawable.hh_drama_detail_red_pocket)
            flAni.addView(imageView, params)

            // 起始位置
            val startX = redPocketBounds[0].toFloat()
            // 目标位置（与目标视图中心对齐）
            val endX = ticketBounds[0] - (redPocketBounds[2] - ticketBounds[2]) / 2.0f

            val startY = redPocketBounds[1].toFloat()
            val endY = ticketBounds[1] - (redPocketBounds[3] - ticketBounds[3]) / 2.0f

            imageView.translationX = startX
            imageView.translationY = startY
            // 创建同时执行的动画
            val moveAnimatorSet = AnimatorSet()
            moveAnimatorSet.playTogether(
                ValueAnimator.ofFloat(startX, endX).apply {
                    interpolator = OvershootInterpolator()
                    duration = 500
                    addUpdateListener { anim ->
                        imageView.translationX = anim.animatedValue as Float
                    }
                },
                ValueAnimator.ofFloat(startY, endY).apply {
                    interpolator = LinearInterpolator()
                    duration = 500
                    addUpdateListener { anim ->
                        imageView.translationY = anim.animatedValue as Float
                    }
                },
                ValueAnimator.ofFloat(1f, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 500
                    addUpdateListener { anim ->
                        val scale = anim.animatedValue as Float
                        imageView.scaleX = scale
                        imageView.scaleY = scale
                    }
                }
            )
            moveAnimatorSet.startDelay = delay
            moveAnimatorSet.start()
        }
    }


    /**
     * Runs in a fixed order. First it posts `BalanceUpdateEvent` when `balance.muted` is set.
     * Then, inside the mode callback, it fills both rows and starts count-ups. Last it launches
     * the flights. A flight's target bounds are set to null when that path's award is not
     * positive, so only rewarded paths get flying icons.
     */
    @SuppressLint("SetTextI18n")
    override fun show(
        flAni: ViewGroup?,
        startBounds: IntArray?,
        redPocketBounds: IntArray?,
        balance: UserInfo4
    ) {
        if(balance.muted){
            EventBus.getDefault().post(BalanceUpdateEvent())
        }
        // Local copies let the callback use a value that may be replaced with `ivAniCenter`'s
        // bounds further down.
        var redPocketBounds=redPocketBounds
        val mStartBounds=startBounds
        OperateModeUtil.getInstance().getOperateMode { mode->
            var balanceBounds:IntArray? =null
            var ticektBounds:IntArray?=null
            // In modes 4 and 5, the ticket row shows `sessionId` with the red pocket icon and the
            // balance row shows exp. Exp is displayed as `userExp - awardExp` and counted back up:
            // userExp 150 with awardExp 30 shows 120 and rolls to 150.
            if (mode==4||mode==5){
                ticektBounds=ViewBoundsUtils.getViewBounds(ivTicketNum)
                balanceBounds=ViewBoundsUtils.getViewBounds(ivBalanceNum)
                ivTicketNum.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                ivExpAdd.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                tvTicketNum.text="${balance.sessionId}"
                tvTicketNumUnit.text= StringDecoder.decode(byteArrayOf(), byteArrayOf())
                tvExpAdd.text="+${balance.phoneNumber}"
                tvExpAddUnit.text= StringDecoder.decode(byteArrayOf(), byteArrayOf())
                ivBalanceNum.setImageResource(R.drawable.hh_drama_detail_exp)
                ivBalanceAdd.setImageResource(R.drawable.hh_drama_detail_exp)
                tvBalanceAdd.text="+${balance.awardExp}"
                tvBalanceAdd.setTextColor(Color.parseColor(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                tvBalanceNum.text="${balance.userExp-balance.awardExp}"
                tvBalanceNumUnit.text=""
                tvBalanceAddUnit.text=""
                if (balance.awardExp>0){
                    playTicketAnimation(llBalanceNum,ivBalanceNum,tvBalanceNum,
                        "${balance.userExp-balance.awardExp}","${balance.awardExp}",llBalanceAddTip,"")
                }else{
                    balanceBounds=null
                }
                if (balance.awardBalance>0){
                    // The row starts at `sessionId` minus `phoneNumber` and the count-up adds
                    // `phoneNumber` back, so it ends on `sessionId`. The row animates only when
                    // `awardBalance` is positive, even though the amount shown is `phoneNumber`.
                    val format=DecimalUtils.formatDouble((DecimalUtils.subtractBig(balance.sessionId,balance.phoneNumber)).toDouble())
                    playTicketAnimation(llTicketNum,ivTicketNum,tvTicketNum,
                        format,balance.phoneNumber,llExpAddTip,"")
                }else{
                    ticektBounds=null
                }
            }else{
                // Other modes take both bounds first; the branches below may replace or null them.
                ticektBounds=ViewBoundsUtils.getViewBounds(ivTicketNum)
                balanceBounds=ViewBoundsUtils.getViewBounds(ivBalanceNum)
                val newUserType = DataCenter.getInstance().userType
                // For these user types only the ticket row changes. `balanceBounds` is nulled, so
                // the flight from `startBounds` never runs in this branch and only the red pocket
                // path can animate.
                if (UserUtil.isCode1102(newUserType) || UserUtil
                        .isCode1103(newUserType) || UserUtil
                        .isCode1107(newUserType) || UserUtil
                        .isCode1106(newUserType) || UserUtil
                        .isCode1104(newUserType)
                ) {
                    ivTicketNum.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                    ivExpAdd.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                    tvTicketNum.text="${balance.sessionId}"
                    tvTicketNumUnit.text= StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    tvExpAdd.text="+${balance.phoneNumber}"
                    tvExpAddUnit.text= StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    balanceBounds=null
                    if (balance.awardBalance>0){
                        val format=DecimalUtils.formatDouble((DecimalUtils.subtractBig(balance.sessionId,balance.phoneNumber)).toDouble())
                        playTicketAnimation(llTicketNum,ivTicketNum,tvTicketNum,
                            format,balance.phoneNumber,llExpAddTip,"")
                    }else{
                        ticektBounds=null
                    }
                    if (balance.enabled){
                        redPocketBounds= ViewBoundsUtils.getViewBounds(ivAniCenter)
                    }
                }else{
                    // Here the rows swap roles: the balance row carries the red pocket amount and
                    // the ticket row carries movie tickets. The bounds are therefore taken
                    // crosswise. The ticket-icon flight from `startBounds` ends on `ivTicketNum`,
                    // and the red pocket flight ends on `ivBalanceNum`.
                    balanceBounds=ViewBoundsUtils.getViewBounds(ivTicketNum)
                    ticektBounds=ViewBoundsUtils.getViewBounds(ivBalanceNum)
                    tvBalanceNum.text="${balance.sessionId}"
                    tvBalanceNumUnit.text= StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    tvBalanceAdd.text="+${balance.phoneNumber}"
                    tvBalanceAddUnit.text= StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    tvBalanceAdd.setTextColor(Color.parseColor(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    ivBalanceNum.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                    ivTicketNum.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                    ivExpAdd.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                    tvExpAdd.text="+${balance.awardMovieTicket}"
                    tvExpAddUnit.visibility= View.VISIBLE
                    // Shows the count before the award; for example, current 12 with award 2 shows
                    // 10 and rolls to 12.
                    tvTicketNum.text="${balance.currMovieTicket-balance.awardMovieTicket}"
                    tvTicketNumUnit.text= StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    if (balance.awardMovieTicket>0){
                        val mCurrMovieTicket=balance.currMovieTicket-balance.awardMovieTicket
                        playTicketAnimation(llTicketNum,ivTicketNum,tvTicketNum,
                             mCurrMovieTicket.toString(),"${balance.awardMovieTicket}",llExpAddTip,"")
                    }else{
                        balanceBounds=null
                    }
                    if (balance.awardBalance>0){
                        val mUserBalance=DecimalUtils.subtractBig(balance.sessionId,balance.phoneNumber)
                        playTicketAnimation( llBalanceNum,ivBalanceNum,tvBalanceNum,DecimalUtils.formatDouble(mUserBalance.toDouble()),
                            balance.phoneNumber,llBalanceAddTip,"")
                    }else{
                        ticektBounds=null
                    }
                }
            }
            // With a null `flAni`, the texts and count-ups still run but no icons fly.
            // `removeAllViews` drops icons left by earlier calls, because flights never remove
            // their own views.
            if (flAni != null) {
                val mRedPocketBounds=redPocketBounds
                flAni.removeAllViews()
                startIvMoveTickectBalanceAni(
                    mStartBounds, mRedPocketBounds, balanceBounds, flAni,
                    flAni,ticektBounds, 0
                )
                startIvMoveTickectBalanceAni(
                    mStartBounds,mRedPocketBounds, balanceBounds, flAni,
                    flAni,ticektBounds, 100
                )
                startIvMoveTickectBalanceAni(
                    mStartBounds,mRedPocketBounds, balanceBounds, flAni,
                    flAni,ticektBounds, 200
                )
            }
        }
    }

    /**
     * Animates one row over about 1950 ms. It fades in for 150 ms, pulses the icon at 500 ms,
     * counts the text from `num` to `num + addNum` in 200 ms, and fades out from 1800 ms. The row
     * stays `VISIBLE` at alpha 0 afterwards. When `llAdd` is given, its tip slides up separately.
     * `msg` is appended to every text value.
     */
    private fun playTicketAnimation(
        ll: View,
        iv: ImageView,
        tv: TextView,
        num: String,
        addNum: String,
        llAdd: View?,
        msg: String
    ) {
        var addNumber=addNum

        // Cancelling the previous set for this row stops two calls from fighting over the same
        // alpha, scale and text.
        var animatorSet = animatorSets[ll]
        animatorSet?.cancel()

        animatorSet = AnimatorSet()
        animatorSets[ll] = animatorSet
        ll.visibility=View.VISIBLE
        animatorSet.playTogether(
            // 透明度 0→1
            ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 150
                addUpdateListener { anim ->
                    ll.alpha = anim.animatedValue as Float
                }
            },

            // 缩放 1→1.2→1
            ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                interpolator = LinearInterpolator()
                repeatCount = 1
                startDelay = 500
                duration = 100
                addUpdateListener { anim ->
                    val scale = anim.animatedValue as Float
                    iv.scaleX = scale
                    iv.scaleY = scale
                }
            },

            // 数字滚动：num → num + addNum，结果按 num 的小数位数补零或截断
            ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 200
                addListener(object : AnimatorListenerAdapter() {
                    // The end handler recomputes from the full `addNumber`, not a fraction, so the
                    // last text is exactly `num + addNum` in `num`'s decimal layout.
                    override fun onAnimationEnd(animation: Animator) {
                        var mUserBalance = DecimalUtils.addAndFormat(num, addNumber)
                        // Keeps as many characters after the integer part as `num` has. With `num`
                        // "9.50": if `addAndFormat` returns "10.2", len = 4 + 2 - 1 = 5, so one
                        // "0" is added to give "10.20". If it returns "10.2000", the result is cut
                        // to "10.20". With `num` "10" (no dot) and a result of "12.5", len = 2 + 2
                        // - 2 = 2, which gives "12".
                        val len = num.length + mUserBalance.substringBefore('.').length - num.substringBefore('.').length
                         if((len-mUserBalance.length)>0){
                             for(mm in 0 until (len-mUserBalance.length)){
                                 mUserBalance+="0"
                             }
                         }else{
                             mUserBalance=mUserBalance.substring(0,len)
                         }
                        tv.text=mUserBalance+msg
                    }
                })
                addUpdateListener { anim ->
                    val fraction = anim.animatedValue.toString()
                    var addAnim = DecimalUtils.multiplyBig(addNumber, fraction).toString()
                    var mUserBalance = DecimalUtils.addAndFormat(num, addAnim)
                    val len = num.length + mUserBalance.substringBefore('.').length - num.substringBefore('.').length
                    if((len-mUserBalance.length)>0){
                        for(mm in 0 until (len-mUserBalance.length)){
                            mUserBalance+="0"
                        }
                    }else{
                        mUserBalance=mUserBalance.substring(0,len)
                    }
                    tv.text=mUserBalance+msg
                }
            },

            // 透明度 1→0，延迟 1.8s
            ValueAnimator.ofFloat(1f, 0f).apply {
                interpolator = LinearInterpolator()
                startDelay = 1800
                duration = 150
                addUpdateListener { anim ->
                    ll.alpha = anim.animatedValue as Float
                }
            }
        )
        animatorSet?.start()

        // The tip is reset to hidden and 64dp low before its new set runs. After a 400 ms delay it
        // plays in sequence: fade in for 100 ms, slide up for 1000 ms, fade out for 100 ms,
        // finishing at 1600 ms.
        if(llAdd!=null){
            llAdd.alpha=0f
            llAdd.visibility=View.VISIBLE
            llAdd.translationY=dp64
            var animatorSet = animatorSets[llAdd]
            animatorSet?.cancel()
            animatorSet = AnimatorSet()
            animatorSet.playSequentially(
                // 透明度 0→1
                ValueAnimator.ofFloat(0f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 100
                    addUpdateListener { anim ->
                        llAdd.alpha = anim.animatedValue as Float
                    }
                },
                // 平移 dp64 → 0 dp
                ValueAnimator.ofFloat(dp64, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 1000
                    addUpdateListener { anim ->
                        llAdd.translationY = anim.animatedValue as Float
                    }
                },
                // 透明度 1→0
                ValueAnimator.ofFloat(1f, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 100
                    addUpdateListener { anim ->
                        llAdd.alpha = anim.animatedValue as Float
                    }
                }
            )
            animatorSet.startDelay = 400
            // 开始动画
            animatorSets[llAdd] = animatorSet
            animatorSet.start()
        }
    }

    /**
     * These callbacks hold no logic, so animations stop only through a new call on the same view
     * or through detaching.
     */
    override fun release() {
    }

    /**
     * Returning false means this view never consumes the back press.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    override fun setActive(displayed: Boolean) {
    }

    override fun refresh() {
    }

    /**
     * Cancels every set kept in `animatorSets`, whose entries stay in the map afterwards. The
     * flight sets from `startIvMoveTickectBalanceAni` are not kept in the map, so this does not
     * reach them.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animatorSets.forEach { (view, set) ->
            set.cancel() // 取消动画
        }
    }
}
