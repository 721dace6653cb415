/*
 * Shows a reward dialog that cannot be cancelled and that turns one image slowly while it is
 * visible, then hands control back to the caller through two callbacks. Callers set addBalance and
 * the callback properties before showing it. onStart uses addBalance to fill the labels and starts
 * the rotation, and onStop cancels the rotation. Each button dismisses the dialog first and then
 * invokes its callback.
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
import unnamed.StringDecoder

class DoubleItRedEnvelopeView2Dialog(context: Context) :
    NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {

    private val ivRedPack: View? by lazy { findViewById(R.id.iv_red_pack_ani) }
    private val ivRedPocket: View? by lazy { findViewById(R.id.iv_red_pocket) }
    private val tvBalanceNum: TextView? by lazy { findViewById(R.id.tv_balance_num) }
    private val tvRedEnvelopeBottom: TextView? by lazy { findViewById(R.id.tv_red_envelope_bottom) }
    var watchVideoRunnable: (() -> Unit)? = null
    var closeRunnable: (() -> Unit)? = null

    var addBalance: String? = null

    private var animator: ValueAnimator? = null

    override fun getLayoutResource(): Int = R.layout.gz_drama_doubleit_red_envelope2_dialog

    override fun init() {
        super.init()
        // Because back presses and outside touches cannot close the dialog, only the two click
        // handlers below dismiss it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.tv_balance_unit)?.text = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )

        // The image makes one full turn every 10 seconds at a constant speed and repeats forever.
        // The listener maps the fraction 0 to 1 onto 0 to 360 degrees, so 0.25 gives 90.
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

    }


    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // Both labels are set only when addBalance is non-null, otherwise they keep their layout
        // text. The amount is shown with a leading plus, so "5" becomes "+5".
        addBalance?.let {
            tvRedEnvelopeBottom?.text = StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            tvBalanceNum?.text = "+${it}"
        }

        animator?.start()

    }

    /**
     * This pairs with the start in onStart, so the endless animator does not keep running while
     * the dialog is stopped.
     */
    override fun onStop() {
        super.onStop()
        animator?.cancel()
    }


}
