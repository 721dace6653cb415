/*
 * Shows a double-reward dialog that cannot be cancelled, with a turning image and three exits:
 * watch a video, close, or give up. Callers set progressRedpackBean and the callbacks before
 * showing it. onStart formats amounts from that bean into the labels and starts the rotation, and
 * onStop cancels it. The give-up path measures the pocket image before dismissing and passes those
 * bounds on. Every handler dismisses the dialog before invoking its callback.
 */
package com.syvetor.drama.play

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import unnamed.DecimalUtils
import unnamed.RedpackProgressBean
import unnamed.StringDecoder
import unnamed.ViewBoundsUtils

class DoubleItRedEnvelopeViewDialog(context: Context) :
    NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {

    private val ivRedPack: View? by lazy { findViewById(R.id.iv_red_pack_ani) }
    private val ivRedPocket: View? by lazy { findViewById(R.id.iv_red_pocket) }
    private val tvBalanceNum: TextView? by lazy { findViewById(R.id.tv_balance_num) }
    private val tvRedEnvelopeBottom: TextView? by lazy { findViewById(R.id.tv_red_envelope_bottom) }
    private val tvGiveUup: TextView? by lazy { findViewById(R.id.give_up) }
    var watchVideoRunnable: (() -> Unit)? = null
    /**
     * Receives the bounds that ViewBoundsUtils returns for the pocket image, or null when that
     * view is absent from the layout.
     */
    var giveUpRunnable: ((IntArray?) -> Unit)? = null
    var closeRunnable: (() -> Unit)? = null

    var progressRedpackBean: RedpackProgressBean? = null

    private var animator: ValueAnimator? = null

    override fun getLayoutResource(): Int = R.layout.gz_drama_doubleit_red_envelope_dialog

    override fun init() {
        super.init()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.tv_balance_unit)?.text = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        findViewById<TextView>(R.id.give_up)?.text = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )

        // The image turns once every 10 seconds at a constant speed, endlessly. The rotation is
        // the fraction times 360, so a fraction of 0.5 gives 180 degrees.
        animator = ValueAnimator.ofFloat(0f, 360f)
        animator?.interpolator = LinearInterpolator()
        animator?.repeatCount = ValueAnimator.INFINITE
        animator?.duration = 10000
        animator?.addUpdateListener { animation ->
            ivRedPack?.rotation = animation.animatedFraction * 360f
        }

        findViewById<View>(R.id.red_envelope_bottom)?.setOnClickListener {
            dismiss()
            watchVideoRunnable?.invoke()
        }

        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            dismiss()
            closeRunnable?.invoke()
        }

        // The bounds are read before dismiss(), while the dialog and the pocket view are still
        // showing.
        tvGiveUup?.setOnClickListener {
            val viewBounds = ivRedPocket?.let { pocket ->
                ViewBoundsUtils.getViewBounds(pocket)
            }
            dismiss()
            giveUpRunnable?.invoke(viewBounds)
        }

    }


    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // Without a bean, the labels keep their layout text and only the animation starts.
        progressRedpackBean?.let {
            val data = it.record.amounts
            // Only the last entry of record.amounts is shown. For example, amounts [0.3, 1.5]
            // displays "+" and the formatted 1.5. A null or empty list skips both labels in this
            // block.
            if (!data.isNullOrEmpty()) {
                val money = data[data.size - 1]
                val amount = DecimalUtils.formatDouble(money)
                tvBalanceNum?.text = "+$amount"
                tvGiveUup?.text = StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + amount + ""
            }

            // Unlike the block above, this label is set whenever the bean exists, using the bean's
            // own amount field.
            tvRedEnvelopeBottom?.text = StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + DecimalUtils.formatDouble(it.amount) + ""


        }

        animator?.start()

    }

    /**
     * Cancelling here matches the start in onStart, so the infinite animator does not run while
     * the dialog is stopped.
     */
    override fun onStop() {
        super.onStop()
        animator?.cancel()
    }


}
