/*
 * A dialog that shows the amount just credited and the account's total balance, with close and go
 * buttons. Callers set closeRunnable, goRunnable, goTvText and progressRedpackBean before showing
 * it, because onStart reads them. init sets fixed texts and click handlers. onStart fills the
 * credited amount and then fetches balance info from DataCenter asynchronously. Both buttons
 * dismiss the dialog and pass the red pocket view's on-screen bounds to the matching callback.
 */
package com.syvetor.drama.play

import android.content.Context
import android.view.View
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.DecimalUtils
import unnamed.RedpackProgressBean
import unnamed.StringDecoder
import unnamed.ViewBoundsUtils

//双倍红包-成功领取提示
class DoubleItSuccessRedEnvelopeViewDialog(context: Context) : NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {


    /**
     * Each lazy lookup runs once, on first access, and its result is cached, including null.
     */
    private val ivRedPocket: View? by lazy { findViewById<View>(R.id.iv_red_pocket) }
    private val tvBalanceNum: TextView? by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val tvTotalBalanceNum: TextView? by lazy { findViewById<TextView>(R.id.tv_total_balance_num) }
    private val tvTotalBalanceDesc: TextView? by lazy { findViewById<TextView>(R.id.tv_total_balance_desc) }
    private val tvBalanceNumUnitLeft: TextView? by lazy { findViewById<TextView>(R.id.tv_balance_num_unit_left) }
    private val tvBalanceNumUnitRight: TextView? by lazy { findViewById<TextView>(R.id.tv_balance_num_unit_right) }
    private val tvBalanceNumDesc: TextView? by lazy { findViewById<TextView>(R.id.tv_balance_num_desc) }
    private val ivGo: TextView? by lazy { findViewById<TextView>(R.id.iv_go) }


    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_doubleit_red_envelope_double_success_dialog
    }

    override fun init() {
        super.init()

        // With back-press and outside-tap cancelling off, the user can leave only through the
        // close or go button.
        setCancelable(false)
        setCanceledOnTouchOutside(false)


        tvBalanceNumUnitLeft?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumUnitRight?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ivGo?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            // The bounds are read before dismiss() runs, while the dialog's views are still on
            // screen. If ivRedPocket is null, the callback receives null.
            val boundsArray = ivRedPocket?.let { view -> ViewBoundsUtils.getViewBounds(view) }
            dismiss()
            closeRunnable?.invoke(boundsArray)
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }

        // This looks up the same view as ivGo. It follows the close path but hands the bounds to
        // goRunnable instead.
        findViewById<View>(R.id.iv_go)?.setOnClickListener {
            val boundsArray = ivRedPocket?.let { view -> ViewBoundsUtils.getViewBounds(view) }
            dismiss()
            goRunnable?.invoke(boundsArray)
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
    }

    var closeRunnable: ((IntArray?) -> Unit)? = null
    var goRunnable: ((IntArray?) -> Unit)? = null
    /**
     * An empty value keeps the text that init set. onStart replaces that text only when this value
     * is non-empty.
     */
    var goTvText: String = ""
    var progressRedpackBean: RedpackProgressBean? = null

    override fun onStart() {
        super.onStart()

        if (goTvText.isNotEmpty()) {
            findViewById<TextView>(R.id.iv_go)?.text = goTvText
        }

        // If no bean was set, the credited-amount view keeps whatever text it already had.
        progressRedpackBean?.let { redpackProgressBean ->
            tvBalanceNum?.text = DecimalUtils.formatDouble(redpackProgressBean.balance).toString()
        }

        DataCenter.getInstance().fetchBalanceInfo { balanceInfo ->
            tvTotalBalanceNum?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${balanceInfo.showBalance}"

            // The gap to the withdrawal minimum is withdrawMinMoney minus showBalance, computed
            // with big-decimal subtraction. For example, a minimum of 0.3 and a balance of 0.12
            // give 0.18, which is shown. A balance of 0.5 gives -0.2, which clears the hint.
            val haiDiff = DecimalUtils.subtractBig(balanceInfo.withdrawMinMoney.toString(), balanceInfo.showBalance).toDouble()

            if (haiDiff > 0.0){
                tvTotalBalanceDesc?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${DecimalUtils.formatDouble(haiDiff)}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
            }else{
                tvTotalBalanceDesc?.text = ""
            }
        }
    }
}
