/*
 * Shows a non-cancelable reward dialog that pops its root layout and go button in with a scale
 * animation and reports the red-pocket view's bounds when the user leaves. Callers set addBalance,
 * optionally pass a rectangle through xy, and assign closeRunnable or goRunnable before the dialog
 * starts. onStart builds and runs the entrance animators, and onStop cancels them. The close
 * button shrinks the root to zero before dismissing, while the go button dismisses at once; both
 * record the red pocket's bounds first so the callback receives them.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import kotlin.math.abs
import unnamed.StringDecoder
import unnamed.ViewBoundsUtils

class RadarRedPacketsBigViewDialog(context: Context) :
    NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog) {

    /**
     * Set only through xy; onStart reads indices 0 to 3, so it needs at least four entries.
     */
    private var screenRect: IntArray? = null
    /**
     * Filled just before dismissal and passed to whichever callback fires; it stays null if
     * ivRedPocket is not found.
     */
    private var ivRedPocketPosition: IntArray? = null
    var addBalance: String? = null

    private val clRoot: View? by lazy { findViewById(R.id.cl_root) }
    private val ivGo: View? by lazy { findViewById(R.id.iv_go) }
    private val ivRedPocket: View? by lazy { findViewById(R.id.iv_red_pocket) }
    private val tvBalanceNum: TextView? by lazy { findViewById(R.id.tv_balance_num) }
    private val tvTotalBalanceNum: TextView? by lazy { findViewById(R.id.tv_total_balance_num) }
    private val tvTotalBalanceDesc: TextView? by lazy { findViewById(R.id.tv_total_balance_desc) }
    private val tvBalanceNumUnitRight: TextView? by lazy {
        findViewById(R.id.tv_balance_num_unit_right)
    }
    private val tvBalanceNumDesc: TextView? by lazy { findViewById(R.id.tv_balance_num_desc) }
    private val tvBalanceBottomDesc: TextView? by lazy {
        findViewById(R.id.tv_balance_bottom_desc)
    }

    /**
     * Each callback receives the red pocket's bounds, or null if they were never captured.
     */
    var closeRunnable: ((ivRedPocketPosition: IntArray?) -> Unit)? = null
    var goRunnable: ((ivRedPocketPosition: IntArray?) -> Unit)? = null

    /**
     * Both animator sets are kept so onStart can cancel an earlier run before rebuilding and
     * onStop can stop them, including the endless idle loop.
     */
    private var clRootAni: AnimatorSet? = null
    private var ivGoAni: AnimatorSet? = null


    override fun getLayoutResource(): Int = R.layout.gz_drama_radar_red_packets_big_success_dialog

    override fun init() {
        super.init()
        // With cancel and outside-touch dismissal off, the close and go buttons are the only ways
        // out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        tvBalanceNumUnitRight?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceBottomDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            ivRedPocket?.let {
                // Bounds are read while the view is still laid out, before the shrink and
                // dismissal.
                ivRedPocketPosition = ViewBoundsUtils.getViewBounds(it)
            }
            clRoot?.animate()?.setDuration(300)?.scaleX(0f)?.scaleY(0f)
                ?.setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)
                        callDismiss()
                        // The listener is cleared so later animate() calls on clRoot do not fire
                        // this dismissal again.
                        clRoot?.animate()?.setListener(null)
                        closeRunnable?.invoke(ivRedPocketPosition)
                    }
                })?.start()
        }
        findViewById<View>(R.id.iv_go)?.setOnClickListener {
            ivRedPocket?.let {
                ivRedPocketPosition = ViewBoundsUtils.getViewBounds(it)
            }
            // Unlike close, go dismisses with no shrink animation.
            callDismiss()
            goRunnable?.invoke(ivRedPocketPosition)
        }
    }


    override fun onStart() {
        super.onStart()
        // A null addBalance leaves the layout's text in place.
        addBalance?.let { tvBalanceNum?.text = it }

        clRoot?.let {
            // The root starts collapsed so it is hidden until the animator's first frame.
            it.scaleX = 0f
            it.scaleY = 0f
            screenRect?.let { screenRect ->
                it.pivotX = (screenRect[0] + abs(screenRect[2].toFloat()) / 2f)
                it.pivotY = (screenRect[1] + abs(screenRect[3].toFloat()) / 2f)
            }
            clRootAni?.cancel()
            clRootAni = AnimatorSet()
            // Linear keyframes 0 to 1.2 to 1 over 300 ms overshoot by 20% and settle at full size.
            val objectAnimator = ValueAnimator.ofFloat(0f, 1.2f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 300
                addUpdateListener { animation ->
                    val animatedValue = animation.animatedValue as Float
                    clRoot?.scaleX = animatedValue
                    clRoot?.scaleY = animatedValue
                }
            }
            clRootAni?.playTogether(objectAnimator)
            clRootAni?.start()
        }
        ivGoAni?.cancel()
        ivGoAni = AnimatorSet()
        val objectAnimator = ValueAnimator.ofFloat(0f, 1.2f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = 300
            addUpdateListener { animation ->
                val animatedValue = animation.animatedValue as Float
                ivGo?.scaleX = animatedValue
                ivGo?.scaleY = animatedValue
            }
        }

        // This loop pulses between 1 and 1.2 every 880 ms until cancelled. It starts together with
        // the pop-in and writes the same scale properties.
        val idleAnimator = ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = 880
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { animation ->
                val animatedValue = animation.animatedValue as Float
                ivGo?.scaleX = animatedValue
                ivGo?.scaleY = animatedValue
            }
        }

        ivGoAni?.playTogether(objectAnimator, idleAnimator)
        ivGoAni?.start()

    }

    /**
     * Call this before the dialog starts, because onStart reads the stored rectangle only once.
     */
    fun xy(rect: IntArray) {
        screenRect = rect
    }

    override fun onStop() {
        super.onStop()
        clRootAni?.cancel()
        ivGoAni?.cancel()
    }

    /**
     * No view animation set is supplied; the scale animators provide the dialog's visible entrance
     * and exit.
     */
    override fun getInAnimation(): AnimationSet? {
        return null
    }

    override fun getOutAnimation(): AnimationSet? {
        return null
    }

}
