/*
 * Shows an unlock dialog with three buttons (open, double open, close), and each one stores one of
 * the caller's Runnables and dismisses the dialog so the stored action runs in callDismiss.
 * Callers set the Runnables, addBalance/addBalanceHalf or jlEcpm/kpEcpm, then call show or show2,
 * which differ only in needIvNoWatchA. In onStart the reward texts come either from eCPM values
 * after requestMinEcpm answers, or straight from the preset balance strings. Every amount passes
 * through dealShowFanli, and its callback writes the final text.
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

/**
 * The dialog cannot be cancelled, so the three buttons are its only way out.
 */
class UnlockDramaDialog3(var activity: Activity) : NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {
    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * show sets this to true and show2 sets it to false, and only when kpEcpm is positive does it
     * change how the double text is built.
     */
    private var needIvNoWatchA = true

    /**
     * Each lazy delegate caches the first findViewById result, including null, and a null view
     * makes every later text assignment a no-op.
     */
    private val tvBalanceNum: TextView? by lazy { findViewById(R.id.tv_balance_num) }
    private val tvDouble: TextView? by lazy { findViewById(R.id.tv_double) }
    private val tvTitle: TextView? by lazy { findViewById(R.id.tv_title) }
    private val tvTitleDesc: TextView? by lazy { findViewById(R.id.tv_title_desc) }
    private val tvBalanceNumUnitRight: TextView? by lazy { findViewById(R.id.tv_balance_num_unit_right) }
    private val ivNoWatchA: ImageView? by lazy { findViewById(R.id.iv_no_watch_a) }
    private val ivClose: View? by lazy { findViewById(R.id.iv_close) }

    // Action run after the dialog has been dismissed, chosen by the clicked button
    private var runnable: Runnable? = null
    var doubleRunnable: Runnable? = null
    var openRunnable: Runnable? = null
    var closeRunnable: Runnable? = null
    private var dramaItem: DramaItem? = null
    private var episode: DramaItem.Episode? = null
    /**
     * A null or empty addBalance makes onStart take the eCPM branch, so jlEcpm and kpEcpm are only
     * read in that case.
     */
    var addBalance: String? = null
    var addBalanceHalf: String? = null
    var jlEcpm: Double = 0.0
    var kpEcpm: Double = 0.0

    /**
     * The action runs after the base dismissal and is never cleared, so a later dismissal runs the
     * same action again.
     */
    override fun callDismiss() {
        super.callDismiss()
        runnable?.run()
    }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_un_lock_drama_dialog6
    }

    override fun init() {
        super.init()

        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // runnable must be set before dismiss(), because callDismiss reads it.
        findViewById<View>(R.id.iv_open)?.setOnClickListener {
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
        TextStyleUtils.applyGradientText(tvBalanceNum, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        TextStyleUtils.applyGradientText(tvBalanceNumUnitRight, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        tvBalanceNumUnitRight?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // TextUtils.isEmpty is true for both null and "".
        if (TextUtils.isEmpty(addBalance)) {
            DataCenter.getInstance().requestMinEcpm {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val addBalance = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + jlEcpm
                // When jlEcpm is zero or negative, the value from requestMinEcpm (it) is used. For
                // example, jlEcpm 0.0 uses it, while jlEcpm 3.0 passes divideDefault(3.0, 1000.0)
                // instead.
                if (jlEcpm <= 0.0) {
                    DataCenter.getInstance().dealShowFanli(DecimalUtils.divideStringDefault(it, StringDecoder.decode(byteArrayOf(), byteArrayOf())).toString()) {
                        tvBalanceNum?.text = it
                    }
                } else {
                    DataCenter.getInstance().dealShowFanli(DecimalUtils.divideDefault(jlEcpm, 1000.0).toString()) {
                        tvBalanceNum?.text = it
                    }
                }

                if (!needIvNoWatchA) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val half = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + kpEcpm
                // When kpEcpm is zero or negative, tvDouble gets fixed text and dealShowFanli is
                // skipped.
                if (kpEcpm <= 0.0) {
                    tvDouble?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    DataCenter.getInstance().dealShowFanli(DecimalUtils.divideDefault(kpEcpm, 1000.0).toString()) {
                        // When show set the flag, the value from dealShowFanli is shown directly.
                        // After show2, it goes through divideString with scale 4 and formatNumber
                        // first.
                        if (needIvNoWatchA) {
                            tvDouble?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${it}"
                        } else {
                            tvDouble?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${DecimalUtils.formatNumber(DecimalUtils.divideString(it, StringDecoder.decode(byteArrayOf(), byteArrayOf()), 4))}"
                        }
                    }
                }
            }
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val addBalance = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + this.addBalance
            // If addBalance is null, let skips the call and tvBalanceNum keeps its layout text.
            // The same holds for addBalanceHalf and tvDouble below.
            this.addBalance?.let {
                DataCenter.getInstance().dealShowFanli(it) {
                    tvBalanceNum?.text = it
                }
            }

            if (!needIvNoWatchA) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val half = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + this.addBalanceHalf
            this.addBalanceHalf?.let {
                DataCenter.getInstance().dealShowFanli(it) {
                    tvDouble?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${it}"
                }
            }
        }
        // This runs on both branches. INVISIBLE keeps the view's layout space, unlike GONE.
        ivNoWatchA?.visibility = View.INVISIBLE
    }

    /**
     * The fields must be set before show(), because onStart reads needIvNoWatchA.
     */
    fun show(dramaItem: DramaItem?, episode: DramaItem.Episode?) {
        this.dramaItem = dramaItem
        this.episode = episode
        needIvNoWatchA = true
        show()
    }
    /**
     * Only needIvNoWatchA differs from show: false selects the divideString/formatNumber form of
     * the double text.
     */
    fun show2(dramaItem: DramaItem?, episode: DramaItem.Episode?) {
        this.dramaItem = dramaItem
        this.episode = episode
        needIvNoWatchA = false
        show()
    }
}
