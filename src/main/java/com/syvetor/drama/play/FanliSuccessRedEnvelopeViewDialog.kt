/*
 * Shows a non-cancelable dialog with an award amount, the user's total balance and how far that
 * balance is from the withdrawal minimum. Callers set awardNumber and the two callbacks before
 * showing it. init fills the fixed labels and wires the close and go buttons. onStart shows the
 * award and fills the balance texts from an asynchronous balance fetch. Both buttons measure the
 * red pocket view, dismiss the dialog, then pass those bounds to their own callback.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter
import unnamed.DecimalUtils
import unnamed.StringDecoder
import unnamed.ViewBoundsUtils

class FanliSuccessRedEnvelopeViewDialog(context: Context) : NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {

    /**
     * Views are looked up lazily on first use, and the safe calls below accept a null result.
     */
    private val ivRedPocket by lazy { findViewById<View>(R.id.iv_red_pocket) }
    private val tvBalanceNum by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val tvTotalBalanceNum by lazy { findViewById<TextView>(R.id.tv_total_balance_num) }
    private val tvTotalBalanceDesc by lazy { findViewById<TextView>(R.id.tv_total_balance_desc) }
    private val tvBalanceNumDesc by lazy { findViewById<TextView>(R.id.tv_balance_num_desc) }
    private val ivGo by lazy { findViewById<TextView>(R.id.iv_go) }
    private val tvBalanceNumUnitRight by lazy { findViewById<TextView>(R.id.tv_balance_num_unit_right) }
    private val tvBalanceNumUnitLeft by lazy { findViewById<TextView>(R.id.tv_balance_num_unit_left) }

    /**
     * Copied into tvBalanceNum on each onStart when non-null; null leaves the layout's own text.
     */
    var awardNumber: String? = null
    /**
     * Receives the red pocket's bounds, or null when that view is not found.
     */
    var closeRunnable: ((IntArray?) -> Unit)? = null
    var goRunnable: ((IntArray?) -> Unit)? = null
    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_doubleit_red_envelope_double_success2_dialog
    }

    override fun init() {
        super.init()
        // Back presses and outside taps cannot close the dialog, so it leaves only through the two
        // buttons below.
        setCancelable(false)
        setCanceledOnTouchOutside(false)


        tvBalanceNumDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ivGo?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumUnitRight?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumUnitLeft?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // Both buttons hand the red pocket's on-screen bounds to their callback
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            // Bounds are measured before dismiss(), while the dialog is still showing.
            val bound = ivRedPocket?.let {
                ViewBoundsUtils.getViewBounds(it)
            }
            dismiss()
            closeRunnable?.invoke(bound)
        }

        findViewById<View>(R.id.iv_go)?.setOnClickListener {
            val bound = ivRedPocket?.let {
                ViewBoundsUtils.getViewBounds(it)
            }
            dismiss()
            goRunnable?.invoke(bound)
        }
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        if (awardNumber != null) {
            tvBalanceNum?.text = awardNumber
        }

        // Each onStart fetches again, and the callback writes the views whenever the result
        // arrives.
        DataCenter.getInstance().fetchBalanceInfo {
            tvTotalBalanceNum?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it.showBalance + ""

            // For example, withdrawMinMoney 10 and showBalance "7.5" give 2.5, which fills the
            // shortfall hint. A balance of 10 or more gives 0 or less, which clears it.
            val sub = DecimalUtils.subtractBig(it.withdrawMinMoney.toString(), it.showBalance)
            if (sub.toDouble() > 0) {
                tvTotalBalanceDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                        DecimalUtils.formatDouble(sub.toDouble()) +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                tvTotalBalanceDesc?.text = ""
            }
        }
    }
}
