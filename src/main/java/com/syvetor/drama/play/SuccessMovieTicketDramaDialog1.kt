/*
 * Shows a reward dialog that only its own buttons can close, and its layout depends on two inputs:
 * the operate mode that OperateModeUtil reports through a callback, and the award fields of the
 * listener object. initViews binds the views, picks images and margins for the mode and wires the
 * two buttons. onStart sizes the title, fetches balance info from DataCenter and then makes one of
 * four view groups visible while filling in its numbers. When the dialog is dismissed, onDismissed
 * measures where the icons of the visible group sit in the window and passes those rectangles to
 * the callback chosen by the button, so the group picked in onStart decides what is reported.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import unnamed.DecimalUtils
import unnamed.DimenResolver
import unnamed.PermissionDialog
import unnamed.StringDecoder

/**
 * Every id looked up below must exist in the layout from getLayoutId; if one is missing, its field
 * stays null and the ?. calls just skip that view.
 */
class SuccessMovieTicketDramaDialog1(
    context: Activity,
) : PermissionDialog(context) {

    /**
     * A lazy delegate keeps whatever the first lookup returns, null included, so these groups must
     * first be read after the layout is in place; onStart and onDismissed are the only readers.
     */
    private val groupTickectBalance by lazy<Group?> { findViewById(R.id.g_tickect_balance) }

    private val groupExpBalance by lazy<Group?> { findViewById(R.id.g_exp_balance) }

    private val groupExp by lazy<Group?> { findViewById(R.id.g_exp) }

    private val groupTickect by lazy<Group?> { findViewById(R.id.g_tickect) }

    private var container: ViewGroup? = null
    private var ivSuccessOverTitle: ImageView? = null

    private var ivTitle: ImageView? = null

    private var ivMoveTickect: ImageView? = null

    private var ivMoveTickect2: ImageView? = null

    private var ivRedPocket: ImageView? = null

    private var tvTickectNum: TextView? = null

    private var tvTickectNum2: TextView? = null

    private var tvTickectTitle2: TextView? = null

    private var tvTickectDesc2: TextView? = null

    private var tvExpNum2: TextView? = null

    private var tvExpNum: TextView? = null

    private var tvExpUnit2: TextView? = null

    private var tvExpUnit: TextView? = null

    private var tvBalanceNum: TextView? = null

    private var tvBalanceUnit: TextView? = null

    private var tvTickectDesc: TextView? = null

    private var tvTickectTitle: TextView? = null

    private var tvGo: TextView? = null

    private var tvBalanceDesc: TextView? = null

    /**
     * Holds [x, y, width, height] of the ticket-side icon, filled in onDismissed. The field is not
     * cleared between shows, so a dismissal that measures nothing passes on the value from an
     * earlier one.
     */
    private var ticketRect: IntArray? = null

    private var redPocketRect: IntArray? = null

    /**
     * Set by one of the two click listeners and invoked once in onDismissed; if it is still null
     * there, the rectangles are measured but not delivered.
     */
    private var callback: ((ticketRect: IntArray, redPocketRect: IntArray) -> Unit)? = null


    /**
     * Layout id
     */
    override fun getLayoutId(): Int {
        return R.layout.gz_drama_success_movie_ticket_drama_dialog
    }

    override fun initViews() {
        super.initViews()
        // The back key and taps outside the dialog are both disabled, so the tvGo and iv_close
        // listeners are the paths this class sets up that pick a callback.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        container = findViewById(R.id.container)
        ivSuccessOverTitle = findViewById(R.id.iv_success_over_title)
        ivTitle = findViewById(R.id.iv_title)
        ivMoveTickect = findViewById(R.id.iv_move_tickect)
        ivMoveTickect2 = findViewById(R.id.iv_move_tickect2)
        ivRedPocket = findViewById(R.id.iv_red_pocket)
        tvTickectNum = findViewById(R.id.tv_tickect_num)
        tvTickectNum2 = findViewById(R.id.tv_tickect_num2)
        tvTickectTitle2 = findViewById(R.id.tv_tickect_title2)
        tvTickectTitle2?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvTickectDesc2 = findViewById(R.id.tv_tickect_desc2)
        tvTickectDesc2?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvExpNum = findViewById(R.id.tv_exp_num)
        tvExpUnit = findViewById(R.id.tv_exp_unit)
        tvExpUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvExpUnit2 = findViewById(R.id.tv_exp_unit2)
        tvExpUnit2?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvExpNum2 = findViewById(R.id.tv_exp_num2)

        tvBalanceNum = findViewById(R.id.tv_balance_num)
        tvBalanceUnit = findViewById(R.id.tv_balance_unit)
        tvBalanceUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceDesc = findViewById(R.id.tv_balance_desc)
        tvTickectDesc = findViewById(R.id.tv_tickect_desc)
        tvTickectDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvTickectTitle = findViewById(R.id.tv_tickect_title)
        tvTickectTitle?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvGo = findViewById(R.id.iv_go)
        tvGo?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // tvGo picks cancelCallback and the close icon picks resultCallback. The assignment comes
        // before dismiss() because onDismissed reads this field when it reports the rectangles.
        tvGo?.setOnClickListener {
            callback = cancelCallback
            dismiss()
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            callback = resultCallback
            dismiss()
        }

        // Operate modes 4 and 5 show the exp images instead of the ticket ones
        OperateModeUtil.getInstance().getOperateMode {
            if (it == 4 || it == 5) {

                ivMoveTickect2?.setImageResource(R.drawable.hh_drama_detail_exp)

                ivRedPocket?.setImageResource(R.drawable.hh_drama_detail_exp)

                // In modes 4 and 5, ivMoveTickect shows the red pocket drawable and ivRedPocket
                // shows the exp drawable, the reverse of the other modes; onDismissed swaps its
                // arguments to match.
                ivMoveTickect?.setImageResource(R.drawable.hh_drama_detail_red_pocket)

                (ivMoveTickect?.layoutParams as ConstraintLayout.LayoutParams?)?.topMargin =
                    DimenResolver.getPixelSize(R.dimen.gz_dp_100)

                (ivRedPocket?.layoutParams as ConstraintLayout.LayoutParams?)?.topMargin =
                    DimenResolver.getPixelSize(R.dimen.gz_dp_100)

            } else {
                ivMoveTickect2?.setImageResource(R.drawable.hh_drama_detail_move_tickect)

                ivMoveTickect?.setImageResource(R.drawable.hh_drama_detail_move_tickect)

                ivRedPocket?.setImageResource(R.drawable.hh_drama_detail_red_pocket)

                (ivMoveTickect?.layoutParams as ConstraintLayout.LayoutParams?)?.topMargin =
                    DimenResolver.getPixelSize(R.dimen.gz_dp_88)

                (ivRedPocket?.layoutParams as ConstraintLayout.LayoutParams?)?.topMargin =
                    DimenResolver.getPixelSize(R.dimen.gz_dp_88)
            }
        }
    }

    override fun onDismissed() {
        // The balance layouts show two icons, so both rectangles are measured; the visibilities
        // were set by onStart.
        if ((groupTickectBalance?.visibility == View.VISIBLE) || (groupExpBalance?.visibility == View.VISIBLE)) {

            ivMoveTickect?.let { iv ->
                ticketRect = computeVisibleRect(iv)
            }

            ivRedPocket?.let { iv ->
                redPocketRect = computeVisibleRect(iv)
            }
        }
        // In the exp-only or ticket-only layout, ivMoveTickect2 is the single icon, and its
        // rectangle goes into ticketRect in place of any value from the block above.
        if (groupExp?.visibility == View.VISIBLE) {
            ivMoveTickect2?.let { iv ->
                ticketRect = computeVisibleRect(iv)
            }
        }
        // super.onDismissed runs inside the mode callback, so it runs only after the mode arrives
        // and after the rectangles have been delivered.
        OperateModeUtil.getInstance().getOperateMode {
            if (it == 4 || it == 5) {
                // A rectangle that was never measured is sent as IntArray(4), which is all zeros.
                // In the balance layouts the rectangle of the view showing the ticket or exp
                // drawable comes first in both branches, and the red pocket one comes second.
                callback?.invoke(redPocketRect ?: IntArray(4), ticketRect ?: IntArray(4))
            } else {
                callback?.invoke(ticketRect ?: IntArray(4), redPocketRect ?: IntArray(4))
            }
            super.onDismissed()

        }
    }


    // Returns [x, y, width, height] in window coordinates, or null if the view has no size yet
    private fun computeVisibleRect(v: View): IntArray? {
        // For example, a 120x80 view whose top-left corner sits at (40, 300) in the window gives
        // [40, 300, 120, 80]. A view that has not been laid out yet gives null instead, which
        // onDismissed turns into zeros.
        val location = IntArray(2)
        if (v.width <= 0 || v.height <= 0) return null
        v.getLocationInWindow(location)
        return intArrayOf(location[0], location[1], v.width, v.height)
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // The dialog reads the listener from PermissionDialog as its user data; if it is null,
        // onStart leaves the title, the groups and the texts as initViews set them.
        listener?.let { userInfo ->
            if (userInfo.extraFlag) {
                // With extraFlag set, the title is 175x40dp with its own image, and
                // ivSuccessOverTitle is shown.
                ivTitle?.apply {
                    layoutParams.width = DimenResolver.getPixelSize(R.dimen.gz_dp_175)
                    layoutParams.height = DimenResolver.getPixelSize(R.dimen.gz_dp_40)
                    requestLayout()
                }
                ivTitle?.setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                tvGo?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                ivSuccessOverTitle?.visibility = View.VISIBLE
            } else {
                // Without extraFlag, the title is always 40dp tall and its width follows the mode:
                // 205dp with title2 in modes 4 and 5, or 142dp with the other image. This runs in
                // the mode callback.
                OperateModeUtil.getInstance().getOperateMode() {
                    ivTitle?.apply {
                        layoutParams.height = DimenResolver.getPixelSize(R.dimen.gz_dp_40)
                        if (it == 4 || it == 5) {
                            layoutParams.width = DimenResolver.getPixelSize(R.dimen.gz_dp_205)
                            ivTitle?.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)

                        } else {
                            layoutParams.width = DimenResolver.getPixelSize(R.dimen.gz_dp_142)
                            ivTitle?.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title)

                        }
                        requestLayout()
                    }

                }
                tvGo?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // INVISIBLE rather than GONE, so the view still takes its space in the layout.
                ivSuccessOverTitle?.visibility = View.INVISIBLE
            }

            // The visibilities and texts are set only once both the balance info and the mode
            // arrive. Until then, every view keeps the visibility it has in the layout.
            DataCenter.getInstance().fetchBalanceInfo { balance ->
                OperateModeUtil.getInstance().getOperateMode {
                    if (it == 4 || it == 5) {
                        // Modes 4 and 5 with no balance award: only the exp group is shown, that
                        // is ivMoveTickect2 with tvExpNum2 and tvExpUnit2, so onDismissed measures
                        // ivMoveTickect2 alone.
                        if (userInfo.awardBalance <= 0) {
                            groupTickectBalance?.visibility = View.INVISIBLE
                            ivMoveTickect?.visibility = View.INVISIBLE
                            ivRedPocket?.visibility = View.INVISIBLE
                            tvBalanceNum?.visibility = View.INVISIBLE
                            tvBalanceUnit?.visibility = View.INVISIBLE
                            tvTickectTitle?.visibility = View.INVISIBLE
                            tvTickectNum?.visibility = View.INVISIBLE
                            tvBalanceDesc?.visibility = View.INVISIBLE
                            tvTickectDesc?.visibility = View.INVISIBLE
                            groupExpBalance?.visibility = View.INVISIBLE
                            tvExpUnit?.visibility = View.INVISIBLE
                            tvExpNum?.visibility = View.INVISIBLE
                            groupTickect?.visibility = View.INVISIBLE
                            tvTickectNum2?.visibility = View.INVISIBLE
                            tvTickectTitle2?.visibility = View.INVISIBLE
                            tvTickectDesc2?.visibility = View.INVISIBLE
                            groupExp?.visibility = View.VISIBLE
                            ivMoveTickect2?.visibility = View.VISIBLE
                            tvExpNum2?.visibility = View.VISIBLE
                            tvExpUnit2?.visibility = View.VISIBLE

                        } else {

                            // Modes 4 and 5 with a positive balance award: groupExpBalance is
                            // shown with both icons and the balance and exp texts, so onDismissed
                            // measures ivMoveTickect and ivRedPocket.
                            groupTickectBalance?.visibility = View.INVISIBLE
                            tvTickectTitle?.visibility = View.INVISIBLE
                            tvTickectNum?.visibility = View.INVISIBLE
                            tvBalanceDesc?.visibility = View.INVISIBLE
                            tvTickectDesc?.visibility = View.INVISIBLE
                            groupTickect?.visibility = View.INVISIBLE
                            ivMoveTickect2?.visibility = View.INVISIBLE
                            tvTickectNum2?.visibility = View.INVISIBLE
                            tvTickectTitle2?.visibility = View.INVISIBLE
                            tvTickectDesc2?.visibility = View.INVISIBLE
                            groupExp?.visibility = View.INVISIBLE
                            tvExpNum2?.visibility = View.INVISIBLE
                            tvExpUnit2?.visibility = View.INVISIBLE
                            groupExpBalance?.visibility = View.VISIBLE
                            ivMoveTickect?.visibility = View.VISIBLE
                            ivRedPocket?.visibility = View.VISIBLE
                            tvBalanceNum?.visibility = View.VISIBLE
                            tvBalanceUnit?.visibility = View.VISIBLE
                            tvExpUnit?.visibility = View.VISIBLE
                            tvExpNum?.visibility = View.VISIBLE
                        }
                        // These texts are set whichever group is visible. With awardExp 50, both
                        // tvExpNum2 and tvBalanceNum read "+50", and tvExpNum gets "+" before
                        // userInfo.phoneNumber.
                        tvExpNum2?.text = "+" + userInfo.awardExp
                        tvExpNum?.text = "+" + userInfo.phoneNumber
                        tvExpUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        tvBalanceNum?.text = "+" + userInfo.awardExp
                        tvBalanceUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    } else {
                        // Other modes with no balance award: only groupTickect is shown, with
                        // ivMoveTickect2 and the second set of ticket texts.
                        if (userInfo.awardBalance <= 0) {
                            groupTickectBalance?.visibility = View.INVISIBLE
                            ivMoveTickect?.visibility = View.INVISIBLE
                            ivRedPocket?.visibility = View.INVISIBLE
                            tvBalanceNum?.visibility = View.INVISIBLE
                            tvBalanceUnit?.visibility = View.INVISIBLE
                            tvTickectTitle?.visibility = View.INVISIBLE
                            tvTickectNum?.visibility = View.INVISIBLE
                            tvBalanceDesc?.visibility = View.INVISIBLE
                            tvTickectDesc?.visibility = View.INVISIBLE
                            groupExpBalance?.visibility = View.INVISIBLE
                            tvExpUnit?.visibility = View.INVISIBLE
                            tvExpNum?.visibility = View.INVISIBLE
                            groupExp?.visibility = View.INVISIBLE
                            tvExpNum2?.visibility = View.INVISIBLE
                            tvExpUnit2?.visibility = View.INVISIBLE
                            groupTickect?.visibility = View.VISIBLE
                            ivMoveTickect2?.visibility = View.VISIBLE
                            tvTickectNum2?.visibility = View.VISIBLE
                            tvTickectTitle2?.visibility = View.VISIBLE
                            tvTickectDesc2?.visibility = View.VISIBLE
                        } else {

                            groupTickect?.visibility = View.INVISIBLE
                            ivMoveTickect2?.visibility = View.INVISIBLE
                            tvTickectNum2?.visibility = View.INVISIBLE
                            tvTickectTitle2?.visibility = View.INVISIBLE
                            tvTickectDesc2?.visibility = View.INVISIBLE
                            groupExp?.visibility = View.INVISIBLE
                            tvExpNum2?.visibility = View.INVISIBLE
                            tvExpUnit2?.visibility = View.INVISIBLE
                            groupExpBalance?.visibility = View.INVISIBLE
                            tvExpUnit?.visibility = View.INVISIBLE
                            tvExpNum?.visibility = View.INVISIBLE
                            // Other modes with a positive balance award: groupTickectBalance is
                            // shown with both icons, the ticket count, the balance and its
                            // description.
                            groupTickectBalance?.visibility = View.VISIBLE
                            ivMoveTickect?.visibility = View.VISIBLE
                            ivRedPocket?.visibility = View.VISIBLE
                            tvBalanceNum?.visibility = View.VISIBLE
                            tvBalanceUnit?.visibility = View.VISIBLE
                            tvTickectTitle?.visibility = View.VISIBLE
                            tvTickectNum?.visibility = View.VISIBLE
                            tvBalanceDesc?.visibility = View.VISIBLE
                            tvTickectDesc?.visibility = View.VISIBLE
                        }
                        // The ticket count has no "+" prefix, so awardMovieTicket 2 shows as "2".
                        // Both ticket texts get it because either one may be the visible copy.
                        tvTickectNum?.text = "" + userInfo.awardMovieTicket
                        tvTickectNum2?.text = "" + userInfo.awardMovieTicket
                        tvBalanceNum?.text = "+" + userInfo.phoneNumber
                        tvBalanceUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        // diff is the minimum withdrawal amount minus the user's current balance.
                        // For example, 10.0 - 3.5 = 6.5 is positive, so the formatted 6.5 is shown
                        // between two decoded strings. With a balance of 12.0 the diff is -2.0, so
                        // the else branch runs.
                        val diff = DecimalUtils.subtractDouble(balance.withdrawMinMoney, userInfo.balance)
                        if (diff > 0.0) {
                            tvBalanceDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                DecimalUtils.formatDouble(diff) +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        } else {
                            // At or above the minimum, the description is cleared instead of
                            // showing a zero or negative amount.
                            tvBalanceDesc?.text = ""
                        }
                    }
                }
            }
        }
    }
}
