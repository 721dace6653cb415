/*
 * Shows a non-cancelable dialog with the user's level and a withdrawal target. The caller stores
 * withdraw info through refreshWithdrawInfo before showing it. onStart fetches the level from
 * DataCenter, fills the level label and compares the level with the first withdraw condition to
 * set the texts and gotoWithdrawPage. The button the user taps picks which caller callback runs,
 * and callDismiss invokes it with gotoWithdrawPage before the base dismissal.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import unnamed.StringDecoder
import unnamed.TextStyleUtils
import unnamed.UserInfo3

class UpLevelDramaDialog(var activity: Activity) :
    AnimationDialog(activity, R.style.drama_common_animation_dialog2) {

    private var ivClose: View? = null
    private var tvLevel: TextView? = null
    private var tvTargetLevel: TextView? = null
    private var tvTargetQian: TextView? = null
    private var tvDesc: TextView? = null
    private var tvISee: TextView? = null
    private var tvTargetQianUnit: TextView? = null
    var closeRunnable: ((gotoWithdrawPage : Boolean) -> Unit)? = null
    var iSeeRunnable: ((gotoWithdrawPage : Boolean) -> Unit)? = null
    /**
     * Set only by the two click handlers, so if the dialog is dismissed any other way no callback
     * fires.
     */
    private var runnable: ((gotoWithdrawPage : Boolean) -> Unit)? = null
    private var withdrawInfo: UserInfo3.WithdrawInfo? = null
    /**
     * Reset on every onStart and set true only when the fetched level reaches the target.
     */
    private var gotoWithdrawPage = false

    /**
     * Runs the chosen callback before the base dismissal.
     */
    override fun callDismiss() {
        runnable?.invoke(gotoWithdrawPage)
        super.callDismiss()
    }


    override fun getLayoutResource(): Int {
        return R.layout.up_level_drama_dialog
    }

    override fun init() {
        // Back and outside touches cannot close the dialog, so the two buttons below are the only
        // exits that choose a callback.
        setCancelable(false)
        tvLevel = findViewById(R.id.tv_level)
        TextStyleUtils.applyGradientText(
            tvLevel,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )

        tvTargetLevel = findViewById(R.id.tv_target_level)
        tvTargetQian = findViewById(R.id.tv_target_qian)
        tvDesc = findViewById(R.id.tv_desc)
        tvISee = findViewById(R.id.tv_i_see)
        tvISee?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvTargetQianUnit = findViewById(R.id.tv_target_qian_unit)
        tvTargetQianUnit?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        ivClose = findViewById(R.id.iv_close)
        // Captures closeRunnable at tap time, so reassigning it after the tap has no effect on
        // this dismissal.
        ivClose?.setOnClickListener {
            runnable = closeRunnable
            dismiss()
        }
        tvISee?.setOnClickListener {
            runnable = iSeeRunnable
            dismiss()
        }
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        gotoWithdrawPage = false
        var instance = DataCenter
        // The callback's second argument is the level; the first is not used here.
        instance.getInstance().getUserExpAndLevel { a, b ->
            tvLevel?.text = "${b}"
        }

        // Skipped when refreshWithdrawInfo was never called, leaving only the level label filled.
        withdrawInfo?.apply {
            tvTargetQian?.text = "${this.amount}"
            instance.getInstance().getUserExpAndLevel { a, b ->
                this.withdrawConditions?.apply {

                    if(this.isEmpty()!=true) {
                        // Only the first condition is considered; an empty list leaves the target
                        // and description untouched.
                        var withdrawCondition: UserInfo3.WithdrawInfo.WithdrawCondition = this[0]
                        tvTargetLevel?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + withdrawCondition.targetNum
                        // Level reached: the button leads to the withdraw page
                        if(b >= withdrawCondition.targetNum) {
                            tvDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + amount + ""
                            tvISee?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            gotoWithdrawPage = true
                        } else {
                            tvISee?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            gotoWithdrawPage = false
                            // Shows the remaining gap, for example targetNum 10 and level 7 give
                            // 3.
                            tvDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                    (withdrawCondition.targetNum-b) +
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + amount + ""

                        }
                    }

                }
            }
        }
    }

    /**
     * Only stores the info; the labels update at the next onStart, so call this before showing the
     * dialog.
     */
    fun refreshWithdrawInfo(withdrawInfo: UserInfo3.WithdrawInfo) {
        this.withdrawInfo = withdrawInfo
    }
}
