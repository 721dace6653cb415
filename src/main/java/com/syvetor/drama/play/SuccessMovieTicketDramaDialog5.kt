/*
 * A non-cancelable dialog, shown after a success, that sets its title art and button text from the
 * listener's flags in onStart. It then fetches balance data and shows either a balance layout
 * (ticket, red pocket and balance numbers) or an experience-only layout, and may run a
 * three-second auto-close countdown. After layout it measures the ticket and red-pocket images and
 * may hand those rects to the balance view. On dismiss it measures them again and passes them to
 * whichever callback the closing path stored in resultCallback3. The close button and the
 * countdown store resultCallback, while the go button stores cancelCallback.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.DimenResolver
import unnamed.PermissionDialog
import unnamed.StringDecoder

class SuccessMovieTicketDramaDialog5(activity: Activity) : PermissionDialog(activity) {

    /**
     * Lazy keeps the first lookup result, so reading this before the content view exists would
     * cache null for good.
     */
    private val expGroup: Group? by lazy {
        findViewById<Group>(R.id.g_exp)
    }

    private val balanceGroup: Group? by lazy {
        findViewById<Group>(R.id.g_exp_balance)
    }

    /**
     * Holds the countdown subscription so it can be replaced on restart and disposed when the
     * count ends or the dialog closes.
     */
    private var countdownDisposable: Disposable? = null

    /**
     * Each rect is [x, y, width, height] in window coordinates from getViewRect, or null until a
     * measurement succeeds.
     */
    private var ticketRect: IntArray? = null
    private var redPocketRect: IntArray? = null

    private var containerLayout: ViewGroup? = null
    private var aniContainer: ViewGroup? = null

    private var titleView: ImageView? = null
    private var expNumView: TextView? = null
    private var expUnitView: TextView? = null
    private var expNum2View: TextView? = null
    private var expUnit2View: TextView? = null
    private var balanceNumView: TextView? = null
    private var balanceUnitView: TextView? = null

    private var goView: TextView? = null

    private var autoCloseTimeView: TextView? = null

    private var balanceDescView: TextView? = null

    private var moveTicketView: ImageView? = null

    private var moveTicket2View: ImageView? = null

    private var ticketTitleView: TextView? = null

    private var redPocketView: ImageView? = null

    private var balanceView: DramaBalanceView? = null

    /**
     * Chosen by the go or close path just before dismiss(), then invoked once in onDismissed with
     * the measured rects.
     */
    private var resultCallback3: ((redPocketRect: IntArray, ticketRect: IntArray) -> Unit)? = null

    private var successOverTitleView: ImageView? = null

    @SuppressLint("")
    private fun startCountdown() {
        // Drops any earlier timer so repeated onStart calls do not stack tickers.
        countdownDisposable?.dispose()
        // interval emits 0, 1, 2, 3… starting at once, and the emissions are observed on the main
        // thread so the text view can be touched.
        countdownDisposable =
            Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    // Tick 0 shows 3, tick 1 shows 2, and tick 3 shows 0 and closes, so the dialog
                    // closes about three seconds after start.
                    autoCloseTimeView?.text = ((3 - it).toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    if (it >= 3) {
                        countdownDisposable?.dispose()
                        dismissWithResult()
                    }
                }
    }

    /**
     * Returns null for a view with no size yet, so a view that is not laid out is never reported
     * as a zero rect; a 200×100 view at (40, 600) gives [40, 600, 200, 100].
     */
    private fun getViewRect(view: View): IntArray? {
        var result: IntArray? = null
        val location = IntArray(2)
        if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(location)
            result = intArrayOf(location[0].toInt(), location[1].toInt(), view.width, view.height)
        }
        return result
    }


    /**
     * Runs once views have sizes, which getViewRect needs to return anything.
     */
    override fun onLayoutReady() {
        super.onLayoutReady()

        if (balanceGroup?.visibility == View.VISIBLE) {
            moveTicketView?.let {
                ticketRect = getViewRect(it)
            }
            redPocketView?.let {
                redPocketRect = getViewRect(it)
            }
        }

        // This runs after the balance block, so whenever it applies, ticketRect ends up as
        // moveTicket2View's rect, or null if that view has no size.
        if (balanceGroup?.visibility == View.VISIBLE || expGroup?.visibility == View.VISIBLE) {
            moveTicket2View?.let {
                ticketRect = getViewRect(it)
            }
        }

        // The balance view is shown only when the listener's nickname equals a decoded constant
        // and the animation container exists; either rect may still be null here.
        listener?.run {
            if (this.nickname == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                aniContainer?.let {
                    balanceView?.show(it, ticketRect, redPocketRect, this)
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.gz_drama_success_movie_ticket_drama_dialog5

    override fun initViews() {
        super.initViews()

        // Back presses and outside taps cannot close it, leaving the go button, the close button
        // and the countdown as the closing paths set up here.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        containerLayout = findViewById<ViewGroup>(R.id.container)
        successOverTitleView = findViewById<ImageView>(R.id.iv_success_over_title)
        titleView = findViewById<ImageView>(R.id.iv_title)
        moveTicketView = findViewById<ImageView>(R.id.iv_move_tickect)
        moveTicket2View = findViewById<ImageView>(R.id.iv_move_tickect2)
        redPocketView = findViewById<ImageView>(R.id.iv_red_pocket)
        expNumView = findViewById<TextView>(R.id.tv_exp_num)
        expUnitView = findViewById<TextView>(R.id.tv_exp_unit)?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        expUnit2View = findViewById<TextView>(R.id.tv_exp_unit2)?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        expNum2View = findViewById<TextView>(R.id.tv_exp_num2)
        balanceNumView = findViewById<TextView>(R.id.tv_balance_num)
        balanceUnitView = findViewById<TextView>(R.id.tv_balance_unit)?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        ticketTitleView = findViewById<TextView>(R.id.tv_tickect_title)
        balanceDescView = findViewById<TextView>(R.id.tv_balance_desc)
        autoCloseTimeView = findViewById<TextView>(R.id.auto_close_time_tv)?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }

        balanceView = findViewById<DramaBalanceView>(R.id.drama_balance_view)?.apply {
            setActive(false)
        }

        aniContainer = findViewById<ViewGroup?>(R.id.fl_ani)
        goView = findViewById<TextView?>(R.id.iv_go)?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        // Stores cancelCallback instead of resultCallback and hides the balance view before
        // dismissing, so onDismissed reports to the cancel path.
        goView?.setOnClickListener {
            resultCallback3 = cancelCallback
            balanceView?.visibility = View.INVISIBLE
            dismiss()
        }
        // The close button takes the same result path as the finished countdown.
        findViewById<View?>(R.id.iv_close)?.setOnClickListener {
            balanceView?.visibility = View.INVISIBLE
            dismissWithResult()
        }

        // moveTicket2View and redPocketView get the same drawable, and moveTicketView gets the
        // red-pocket drawable.
        moveTicket2View?.setImageResource(R.drawable.hh_drama_detail_exp)
        redPocketView?.setImageResource(R.drawable.hh_drama_detail_exp)
        moveTicketView?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
    }

    /**
     * Used by the close button and the countdown, so both report through resultCallback.
     */
    private fun dismissWithResult() {
        resultCallback3 = resultCallback
        dismiss()
    }

    override fun onDismissed() {
        // The timer is disposed first so a late tick cannot call dismissWithResult while the
        // dialog is already closing.
        countdownDisposable?.dispose()

        // Measures again at close, since visibility may have changed after onLayoutReady; rects
        // from that earlier pass stay when neither group is visible.
        if (balanceGroup?.visibility == View.VISIBLE) {
            moveTicketView?.let {
                ticketRect = getViewRect(it)
            }
            redPocketView?.let {
                redPocketRect = getViewRect(it)
            }
        }

        if (expGroup?.visibility == View.VISIBLE) {
            moveTicket2View?.let {
                ticketRect = getViewRect(it)
            }
        }

        // A missing rect becomes four zeros, so the callback always gets two length-4 arrays; if
        // no path stored a callback, nothing is invoked.
        resultCallback3?.invoke(redPocketRect ?: IntArray(4), ticketRect ?: IntArray(4))

        super.onDismissed()
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()

        // Every setup step below depends on the listener; without one, onStart leaves the views as
        // initViews set them.
        val showInfo = listener
        showInfo?.run {

            // The countdown runs only when the listener reports a watched ad; otherwise the timer
            // text is removed from layout.
            if (this.hasWatchedAd) {
                autoCloseTimeView?.run {
                    visibility = View.VISIBLE
                    startCountdown()
                }
            } else {
                autoCloseTimeView?.visibility = View.GONE
            }

            DataCenter.getInstance().fetchEpisodeBalance {
                // If episodeTotal times the fetched value is fractional, toInt drops the fraction,
                // so 3.5 is shown as 3.
                balanceDescView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ((ticketBundle.episodeTotal * it).toInt()) + ""
            }

            // Premium uses the 205×40 dp success title and picks the go text from whether userType
            // passes isCode12, isCode13 or isCode14.
            if (this.premium) {
                titleView?.run {
                    layoutParams.width = DimenResolver.getDimensionPixelSize(R.dimen.gz_dp_205)
                    layoutParams.height = DimenResolver.getDimensionPixelSize(R.dimen.gz_dp_40)
                    setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                    requestLayout()
                }
                val redPocketCount = DataCenter.getInstance().userType
                if (UserUtil.isCode12(redPocketCount)
                    || UserUtil.isCode13(redPocketCount)
                    || UserUtil.isCode14(redPocketCount)
                ) {
                    goView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    goView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                successOverTitleView?.visibility = View.INVISIBLE
            } else {
                // Non-premium with extraFlag uses the narrower 175 dp "over" title and is the only
                // branch that shows successOverTitleView.
                if (this.extraFlag) {
                    titleView?.run {
                        layoutParams.width = DimenResolver.getDimensionPixelSize(R.dimen.gz_dp_175)
                        layoutParams.height = DimenResolver.getDimensionPixelSize(R.dimen.gz_dp_40)
                        setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                        requestLayout()
                    }
                    goView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    successOverTitleView?.visibility = View.VISIBLE
                } else {
                    titleView?.run {
                        layoutParams.width = DimenResolver.getDimensionPixelSize(R.dimen.gz_dp_205)
                        layoutParams.height = DimenResolver.getDimensionPixelSize(R.dimen.gz_dp_40)
                        setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                        requestLayout()
                    }
                    goView?.run {
                        text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                    successOverTitleView?.visibility = View.INVISIBLE
                }
            }

            // awardBalance picks the layout: zero or less shows the experience group and
            // moveTicket2View, and a positive value shows the balance group with the ticket and
            // red pocket. onLayoutReady and onDismissed measure different views depending on this
            // visibility.
            DataCenter.getInstance().fetchBalanceInfo {
                if (this.awardBalance <= 0) {
                    // hide
                    moveTicketView?.visibility = View.INVISIBLE
                    redPocketView?.visibility = View.INVISIBLE
                    balanceNumView?.visibility = View.INVISIBLE
                    balanceUnitView?.visibility = View.INVISIBLE
                    ticketTitleView?.visibility = View.INVISIBLE
                    balanceGroup?.visibility = View.INVISIBLE
                    expUnitView?.visibility = View.INVISIBLE
                    expNumView?.visibility = View.INVISIBLE

                    // show
                    expGroup?.visibility = View.VISIBLE
                    moveTicket2View?.visibility = View.VISIBLE
                    expNum2View?.visibility = View.VISIBLE
                    expUnit2View?.visibility = View.VISIBLE
                } else {
                    // hide
                    ticketTitleView?.visibility = View.INVISIBLE
                    moveTicket2View?.visibility = View.INVISIBLE
                    expGroup?.visibility = View.INVISIBLE
                    expNum2View?.visibility = View.INVISIBLE
                    expUnit2View?.visibility = View.INVISIBLE

                    // show
                    balanceGroup?.visibility = View.VISIBLE
                    moveTicketView?.visibility = View.VISIBLE
                    redPocketView?.visibility = View.VISIBLE
                    balanceNumView?.visibility = View.VISIBLE
                    balanceUnitView?.visibility = View.VISIBLE
                    expUnitView?.visibility = View.VISIBLE
                    expNumView?.visibility = View.VISIBLE
                }

                // All number and unit texts are filled whichever branch ran, so visibility alone
                // decides which values the user sees; the balance number repeats awardExp.
                expNum2View?.run {
                    text = "+" + awardExp
                }
                expNumView?.run {
                    text = "+" + phoneNumber
                }
                expUnitView?.run {
                    text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                balanceNumView?.run {
                    text = "+" + awardExp
                }
                balanceUnitView?.run {
                    text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            }

        }
    }
}
