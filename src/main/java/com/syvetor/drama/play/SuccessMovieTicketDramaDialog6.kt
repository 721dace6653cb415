/*
 * Shows a reward dialog that is set up in initViews, filled in onStart from the inherited
 * listener's flags and an asynchronous balance fetch, and measured in onLayoutReady. The go and
 * close buttons each pick an inherited callback into resultCallback4 and then dismiss. onDismissed
 * then measures the ticket image again and passes two four-element bounds arrays to whichever
 * callback was picked. Any dismissal that does not pass through a button or dismissWithResult
 * leaves resultCallback4 null, so no callback runs.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import unnamed.DecimalUtils
import unnamed.DimenResolver
import unnamed.PermissionDialog
import unnamed.StringDecoder

/**
 * 电影票获取成功弹窗
 */
class SuccessMovieTicketDramaDialog6(context: Activity) : PermissionDialog(context) {

    private var container: ViewGroup? = null
    private var aniContainer: ViewGroup? = null
    private var moveTicketView: ImageView? = null
    private var successOverTitleView: ImageView? = null
    private var titleView: ImageView? = null
    private var goButton: TextView? = null
    private var expUnitText: TextView? = null
    private var expNumText: TextView? = null
    private var balanceDescText: TextView? = null
    private var autoCloseTimeText: TextView? = null
    private var balanceView: DramaBalanceView? = null
    /**
     * Holds [x, y, width, height] in window coordinates from captureBounds, or null when the
     * ticket view had no size at measuring time.
     */
    private var moveTicketLocation: IntArray? = null
    private var lastLocation: IntArray? = null
    private var countdownDisposable: Disposable? = null
    /**
     * Assigned just before dismiss(): the go button sets cancelCallback and dismissWithResult sets
     * resultCallback; onDismissed invokes whatever is held at that moment.
     */
    private var resultCallback4: ((lastLocation: IntArray, moveTicketLocation: IntArray) -> Unit)? =
        null

    override fun getLayoutId(): Int = R.layout.gz_drama_success_movie_ticket_drama_dialog6

    override fun initViews() {
        super.initViews()
        // With both disabled, back presses and taps outside the dialog do nothing, so only the
        // buttons or calling code can close it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        container = findViewById(R.id.container)
        successOverTitleView = findViewById(R.id.iv_success_over_title)
        titleView = findViewById(R.id.iv_title)
        moveTicketView = findViewById(R.id.iv_move_tickect2)
        expUnitText = findViewById(R.id.tv_exp_unit2)
        expUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        expNumText = findViewById(R.id.tv_exp_num2)
        balanceDescText = findViewById(R.id.tv_balance_desc)
        autoCloseTimeText = findViewById(R.id.auto_close_time_tv)
        autoCloseTimeText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        balanceView = findViewById(R.id.drama_balance_view)
        // Kept inactive here; onLayoutReady may later show it over aniContainer.
        balanceView?.setActive(false)
        aniContainer = findViewById(R.id.fl_ani)
        goButton = findViewById(R.id.iv_go)
        goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The go button routes to cancelCallback rather than resultCallback, and hides balanceView
        // before the dialog closes.
        goButton?.setOnClickListener {
            resultCallback4 = cancelCallback
            balanceView?.visibility = View.INVISIBLE
            dismiss()
            // Reports the click to the Sensors analytics SDK after the dismissal has already been
            // requested.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // The close button goes through dismissWithResult, so resultCallback is the one that
        // receives the bounds.
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            balanceView?.visibility = View.INVISIBLE
            dismissWithResult()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        moveTicketView?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
    }

    override fun onStart() {
        super.onStart()
        // Everything below runs only when a listener is set. extraFlag picks between a 175x40 and
        // a 205x40 title image and decides whether the overlay title is shown.
        listener?.let {
            if (it.extraFlag) {
                titleView?.let {
                    it.layoutParams.width = DimenResolver.getDimen(R.dimen.gz_dp_175)
                    it.layoutParams.height = DimenResolver.getDimen(R.dimen.gz_dp_40)
                    it.setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                    // Needed because the existing layoutParams object was changed in place, which
                    // the view does not notice by itself.
                    it.requestLayout()
                }
                goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                successOverTitleView?.visibility = View.VISIBLE
            } else {
                titleView?.let {
                    it.layoutParams.width = DimenResolver.getDimen(R.dimen.gz_dp_205)
                    it.layoutParams.height = DimenResolver.getDimen(R.dimen.gz_dp_40)
                    it.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                    it.requestLayout()
                }
                if (it.signedIn) {
                    goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                // INVISIBLE rather than GONE, so the overlay title still takes up its space in the
                // layout.
                successOverTitleView?.visibility = View.INVISIBLE
            }


            // Inside this callback, it still refers to the listener from the outer let, because
            // the callback names its own parameter withdrawRsp.
            DataCenter.getInstance().fetchBalanceInfo { withdrawRsp ->
                moveTicketView?.visibility = View.VISIBLE
                expUnitText?.visibility = View.VISIBLE
                balanceDescText?.visibility = View.VISIBLE
                expUnitText?.text = "+" + it.phoneNumber
                balanceDescText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val balanceInfo = withdrawRsp
                // diff is the minimum withdrawal minus the current balance; for example, a minimum
                // of 10.0 and a balance of 7.5 give 2.5, which is formatted into expNumText.
                val diff = DecimalUtils.subtractDouble(balanceInfo.withdrawMinMoney, it.balance)
                if (diff > 0) {
                    val balanceDesc =
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DecimalUtils.formatDouble(diff) +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    expNumText?.text = balanceDesc
                    expNumText?.visibility = View.VISIBLE
                } else {
                    expNumText?.text = ""
                    expNumText?.visibility = View.INVISIBLE
                }
            }
        }
    }

    /** 每秒刷新倒计时，到 3 秒后自动关闭 */
    private fun startCountdown() {
        countdownDisposable?.dispose()
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                autoCloseTimeText?.text = "${3 - it}" + StringDecoder.decode(byteArrayOf(), byteArrayOf())

                if (it >= 3L) {
                    countdownDisposable?.dispose()
                    dismissWithResult()
                }
            }
    }

    /**
     * The callback must be chosen before dismiss(), because onDismissed reads resultCallback4
     * during the dismissal.
     */
    private fun dismissWithResult() {
        resultCallback4 = resultCallback
        dismiss()
    }

    /**
     * Returns null until the view has a width and height above zero. For example, a 300x120 view
     * at (40, 500) gives [40, 500, 300, 120].
     */
    private fun captureBounds(view: View): IntArray? {
        val location = IntArray(2)
        if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(location)
            return intArrayOf(location[0], location[1], view.width, view.height)
        }
        return null
    }

    override fun onDismissed() {
        // Stops any running interval so it cannot update the text or dismiss again after the
        // dialog has closed.
        countdownDisposable?.dispose()
        // The ticket is measured again at dismissal, and the result replaces the value taken in
        // onLayoutReady, even when the new result is null.
        moveTicketView?.let {
            moveTicketLocation = captureBounds(it)
        }
        // Any null array is passed on as four zeros, so the callback always receives non-null
        // arrays of length 4.
        resultCallback4?.invoke(lastLocation ?: IntArray(4), moveTicketLocation ?: IntArray(4))
        super.onDismissed()
    }

    override fun onLayoutReady() {
        super.onLayoutReady()
        // Measured after layout so that balanceView.show receives the ticket's real window bounds;
        // these are null if the view is still unsized.
        moveTicketView?.let {
            moveTicketLocation = captureBounds(it)
        }
        listener?.let {
            // The balance view is shown only for a signed-in listener, and only when aniContainer
            // was found.
            if (it.signedIn) {
                aniContainer?.let { aniContainer ->
                    balanceView?.show(
                        aniContainer,
                        null,
                        moveTicketLocation,
                        it
                    )
                }
            }
            if (it.nickname == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                aniContainer?.let { aniContainer ->
                    balanceView?.show(
                        aniContainer,
                        null,
                                moveTicketLocation,
                        it
                    )
                }
            }
        }
    }
}
