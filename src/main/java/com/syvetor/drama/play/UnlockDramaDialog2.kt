/*
 * An unlock dialog that offers three buttons: open, double open and close. Each button stores one
 * of the caller's Runnables and dismisses the dialog, and callDismiss runs the stored Runnable
 * after the base dismissal. On each start, onStart fills the balance and double-reward texts. It
 * uses the preset addBalance/addBalanceHalf strings, or, when addBalance is empty, a value from
 * DataCenter.requestMinEcpm combined with kpEcpm and jlEcpm. Callers must set these fields and the
 * Runnables before show or show2, because onStart reads them.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter
import unnamed.DecimalUtils
import unnamed.DramaItem
import unnamed.StringDecoder
import unnamed.TextStyleUtils

class UnlockDramaDialog2(var activity: Activity) : NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {
    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private var dramaItem: DramaItem? = null
    private var episode: DramaItem.Episode? = null
    /**
     * Only one of these three callbacks runs per dismissal, picked by whichever click listener
     * assigned it to runnable.
     */
    var openRunnable: Runnable? = null
    var doubleRunnable: Runnable? = null
    var closeRunnable: Runnable? = null
    /**
     * Stays null until one of the three click listeners assigns it, so callDismiss runs nothing if
     * the dialog is closed some other way.
     */
    private var runnable: Runnable? = null
    /**
     * When addBalance is null or empty (TextUtils.isEmpty), onStart ignores addBalanceHalf and
     * takes the requestMinEcpm path instead.
     */
    var addBalance: String? = null
    var addBalanceHalf: String? = null
    /**
     * show sets this to true and show2 sets it to false before showing. In onStart it decides
     * which branch fills tvBalanceNum and whether ivNoWatchA is visible.
     */
    private var needIvNoWatchA = true
    /**
     * A value at or below 0.0 makes onStart fall back to the fetched value. A positive value is
     * divided by 1000, so 2500.0 becomes 2.5.
     */
    var jlEcpm = 0.0
    var kpEcpm = 0.0

    /**
     * Resolved on first access, which happens after the layout is set; every use goes through ?.
     * in case the view is absent.
     */
    private val tvBalanceNum by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val tvDouble by lazy { findViewById<TextView>(R.id.tv_double) }
    private val tvTitle by lazy { findViewById<TextView>(R.id.tv_title) }
    private val tvTitleDesc by lazy { findViewById<TextView>(R.id.tv_title_desc) }
    private val tvBalanceNumUnitRight by lazy { findViewById<TextView>(R.id.tv_balance_num_unit_right) }
    private val ivNoWatchA by lazy { findViewById<ImageView>(R.id.iv_no_watch_a) }
    private val ivClose by lazy { findViewById<View>(R.id.iv_close) }

    /**
     * The base dismissal runs first, then the action picked by the clicked button.
     */
    override fun callDismiss() {
        super.callDismiss()
        runnable?.run()
    }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_un_lock_drama_dialog5
    }

    override fun init() {
        super.init()
        // Back presses and outside taps cannot close the dialog, so the user has to leave through
        // a button that picks a runnable.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<View>(R.id.iv_open)?.setOnClickListener {
            // Assigned before dismiss() so the choice is already in place when callDismiss runs.
            runnable = openRunnable
            dismiss()
        }
        findViewById<View>(R.id.v_double_open)?.setOnClickListener {
            runnable = doubleRunnable
            dismiss()
        }
        ivClose?.setOnClickListener {
            runnable = closeRunnable
            dismiss()
        }
        tvTitle?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvTitleDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        TextStyleUtils.applyGradientText(
            tvBalanceNum,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        TextStyleUtils.applyGradientText(
            tvBalanceNumUnitRight,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        tvBalanceNumUnitRight?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }


    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        if (TextUtils.isEmpty(addBalance)) {
            // The lambda's it is the fetched value. It feeds both the balance text and the double
            // text below.
            DataCenter.instance.requestMinEcpm {
                if (needIvNoWatchA) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val eventName = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + kpEcpm
                    // With no kpEcpm, the fetched value is divided by a decoded divisor. Otherwise
                    // kpEcpm/1000 is used, so 1500.0 is passed on as "1.5".
                    if (kpEcpm <= 0.0) {
                        DataCenter.instance.dealShowFanli(
                            DecimalUtils.divideStringDefault(it, StringDecoder.decode(byteArrayOf(), byteArrayOf())).toString()
                        ) {
                            tvBalanceNum?.text = it
                        }
                    } else {
                        val divide = DecimalUtils.divideDefault(kpEcpm, 1000.0)
                        DataCenter.instance.dealShowFanli(divide.toString()) {
                            tvBalanceNum?.text = it
                        }
                    }

                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }

                // 激励
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val eventName = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + jlEcpm
                // tvDouble is set in both branches. tvBalanceNum is filled here only in show2
                // mode, because the first branch skips it.
                if (jlEcpm <= 0.0) {
                    tvDouble?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    if (!needIvNoWatchA) {
                        DataCenter.instance.dealShowFanli(
                            DecimalUtils.divideStringDefault(it, StringDecoder.decode(byteArrayOf(), byteArrayOf())).toString()
                        ) {
                            tvBalanceNum?.text = it
                        }
                    }

                } else {
                    val divide = DecimalUtils.divideDefault(jlEcpm, 1000.0)
                    DataCenter.instance.dealShowFanli(divide.toString()) {
                        if (!needIvNoWatchA) {
                            // In show2 mode the balance shows the double amount divided by a
                            // decoded divisor, instead of a separate half amount.
                            tvBalanceNum?.text = DecimalUtils.formatNumber(
                                DecimalUtils.divideString(it, StringDecoder.decode(byteArrayOf(), byteArrayOf()), 4)
                            )
                        }
                        tvDouble?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it + ""
                    }
                }
            }
        } else {
            if (needIvNoWatchA) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val eventName = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + addBalanceHalf
                // A null addBalanceHalf leaves tvBalanceNum unchanged in show mode.
                addBalanceHalf?.let {
                    DataCenter.instance.dealShowFanli(it) {
                        tvBalanceNum?.text = it
                    }
                }
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            // 激励
            StringDecoder.decode(byteArrayOf(), byteArrayOf())

            val eventName = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + addBalance
            // A null addBalance cannot reach this branch because isEmpty was false, so this let
            // always runs.
            addBalance?.let {
                DataCenter.instance.dealShowFanli(it) {
                    if (!needIvNoWatchA) {
                        tvBalanceNum?.text = DecimalUtils.formatNumber(
                            DecimalUtils.divideString(it, StringDecoder.decode(byteArrayOf(), byteArrayOf()), 4)
                        )
                    }
                    tvDouble?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it + ""
                }
            }
        }
        if (needIvNoWatchA) {
            ivNoWatchA?.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the image's space in the layout.
            ivNoWatchA?.visibility = View.INVISIBLE
        }

    }


    /**
     * Shows the variant where the half amount fills tvBalanceNum and ivNoWatchA is visible.
     */
    fun show(dramaItem: DramaItem?, episode: DramaItem.Episode?) {
        this.dramaItem = dramaItem
        this.episode = episode
        needIvNoWatchA = true
        show()
    }

    /**
     * Shows the variant where tvBalanceNum is derived from the double amount and ivNoWatchA is
     * hidden.
     */
    fun show2(dramaItem: DramaItem?, episode: DramaItem.Episode?) {
        this.dramaItem = dramaItem
        this.episode = episode
        needIvNoWatchA = false
        show()
    }
}
