/*
 * Shows a non-cancelable reward dialog that reports, on dismissal, where its ticket and red-pocket
 * images sat on screen. onStart fills the title, countdown, episode-balance text and reward rows
 * from the listener and from two DataCenter fetches, picking an exp-only or exp-plus-balance
 * layout by awardBalance. onLayoutReady records both image bounds and, for premium listeners,
 * starts the balance view with them. The go button, the close button and the countdown each set
 * resultCallback2 before dismissing, and onDismissed re-reads the bounds and passes them to
 * whichever callback was chosen.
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
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.DimenResolver
import unnamed.PermissionDialog
import unnamed.StringDecoder

class SuccessMovieTicketDramaDialog2(activity: Activity) : PermissionDialog(activity) {

    /**
     * Callback to run in onDismissed, set just before dismiss: cancelCallback from the go button,
     * resultCallback from the close button or the finished countdown. If it is still null,
     * dismissal invokes nothing.
     */
    private var resultCallback2: (((redPocketBounds: IntArray, ticketBounds: IntArray) -> Unit)?)? = null

    private var titleView: ImageView? = null
    private var overTitleView: ImageView? = null
    private var expNumView: TextView? = null
    private var expUnitView: TextView? = null
    private var expNum2View: TextView? = null
    private var expUnit2View: TextView? = null
    private var balanceNumView: TextView? = null
    private var balanceUnitView: TextView? = null
    private var ticketTitleView: TextView? = null
    private var balanceDescView: TextView? = null
    private var autoCloseTimeView: TextView? = null
    private var goView: TextView? = null
    private var balanceView: DramaBalanceView? = null
    private var animContainer: ViewGroup? = null
    private var containerView: ViewGroup? = null
    private val expGroup: Group? by lazy {
        findViewById<Group>(R.id.g_exp)
    }
    private val expBalanceGroup: Group? by lazy {
        findViewById<Group>(R.id.g_exp_balance)
    }
    /**
     * Held so the timer can be stopped when it restarts, when it reaches its last tick, and on
     * dismissal.
     */
    private var countdownDisposable: Disposable? = null

    private var moveTicketView: ImageView? = null
    private var moveTicket2View: ImageView? = null

    private var redPocketView: ImageView? = null

    /**
     * Each array is {x, y, width, height} from getViewBounds, or null if the view had no size when
     * last measured.
     */
    private var ticketBounds: IntArray? = null
    private var redPocketBounds: IntArray? = null

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        listener?.let { listener ->
            if (listener.hasWatchedAd) {
                // The countdown starts only when the label exists, so a layout without it never
                // auto-closes.
                autoCloseTimeView?.let {
                    it.visibility = View.VISIBLE
                    startCountdown()
                }
            } else {
                autoCloseTimeView?.visibility = View.GONE
            }
            DataCenter.instance.fetchEpisodeBalance {
                // The product is truncated by toInt: for example, a product of 12.7 shows as 12.
                balanceDescView?.text = StringDecoder.decode(byteArrayOf(),byteArrayOf()) + (listener.ticketBundle.episodeTotal * it).toInt() + ""
            }
            // The premium and default branches set the same 205dp title and hide overTitleView.
            // Only extraFlag uses the 175dp title with a different image and shows overTitleView.
            if (listener.premium) {
                titleView?.apply {
                    layoutParams.width = DimenResolver.resolve(R.dimen.gz_dp_205)
                    layoutParams.height = DimenResolver.resolve(R.dimen.gz_dp_40)
                    setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                    requestLayout()
                }
                goView?.text = StringDecoder.decode(byteArrayOf(),byteArrayOf())
                overTitleView?.visibility = View.INVISIBLE
            } else if(listener.extraFlag) {
                titleView?.apply {
                    layoutParams.width = DimenResolver.resolve(R.dimen.gz_dp_175)
                    layoutParams.height = DimenResolver.resolve(R.dimen.gz_dp_40)
                    setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                    requestLayout()
                }
                goView?.text = StringDecoder.decode(byteArrayOf(),byteArrayOf())
                overTitleView?.visibility = View.VISIBLE
            } else {
                titleView?.apply {
                    layoutParams.width = DimenResolver.resolve(R.dimen.gz_dp_205)
                    layoutParams.height = DimenResolver.resolve(R.dimen.gz_dp_40)
                    setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                    requestLayout()
                }
                goView?.text = StringDecoder.decode(byteArrayOf(),byteArrayOf())
                overTitleView?.visibility = View.INVISIBLE
            }
            // The callback ignores its argument and chooses the layout from listener.awardBalance.
            // Zero or negative shows only the exp row (expGroup, moveTicket2View); a positive
            // value shows expBalanceGroup with moveTicketView and redPocketView. ticketTitleView
            // is hidden in both cases.
            DataCenter.instance.fetchBalanceInfo {
                if (listener.awardBalance <= 0) {
                    moveTicketView?.visibility = View.INVISIBLE
                    redPocketView?.visibility = View.INVISIBLE
                    balanceNumView?.visibility = View.INVISIBLE
                    balanceUnitView?.visibility = View.INVISIBLE
                    ticketTitleView?.visibility = View.INVISIBLE
                    expBalanceGroup?.visibility = View.INVISIBLE
                    expUnitView?.visibility = View.INVISIBLE
                    expNumView?.visibility = View.INVISIBLE
                    expGroup?.visibility = View.VISIBLE
                    moveTicket2View?.visibility = View.VISIBLE
                    expNum2View?.visibility = View.VISIBLE
                    expUnit2View?.visibility = View.VISIBLE
                } else {
                    ticketTitleView?.visibility = View.INVISIBLE
                    moveTicket2View?.visibility = View.INVISIBLE
                    expGroup?.visibility = View.INVISIBLE
                    expNum2View?.visibility = View.INVISIBLE
                    expUnit2View?.visibility = View.INVISIBLE
                    expBalanceGroup?.visibility = View.VISIBLE
                    moveTicketView?.visibility = View.VISIBLE
                    redPocketView?.visibility = View.VISIBLE
                    balanceNumView?.visibility = View.VISIBLE
                    balanceUnitView?.visibility = View.VISIBLE
                    expUnitView?.visibility = View.VISIBLE
                    expNumView?.visibility = View.VISIBLE
                }

                // These texts are set whichever row is visible. expNumView shows
                // listener.phoneNumber and balanceNumView shows awardExp, as written.
                expNum2View?.text = "+${listener.awardExp}"
                expNumView?.text = "+${listener.phoneNumber}"

                expUnitView?.text = StringDecoder.decode(byteArrayOf(),byteArrayOf())

                balanceNumView?.text = "+${listener.awardExp}"
                balanceUnitView?.text = StringDecoder.decode(byteArrayOf(),byteArrayOf())
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.gz_drama_success_movie_ticket_drama_dialog2
    }

    override fun initViews() {
        super.initViews()
        // With both disabled, back presses and outside taps do nothing, so the dialog closes only
        // through the go button, the close button or the countdown.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        containerView = findViewById(R.id.container)
        overTitleView = findViewById(R.id.iv_success_over_title)
        titleView = findViewById(R.id.iv_title)
        moveTicketView = findViewById(R.id.iv_move_tickect)
        moveTicket2View = findViewById(R.id.iv_move_tickect2)
        redPocketView = findViewById(R.id.iv_red_pocket)
        expNumView = findViewById(R.id.tv_exp_num)
        expUnitView = findViewById(R.id.tv_exp_unit)
        expUnitView?.text = StringDecoder.decode(byteArrayOf(),byteArrayOf())
        expUnit2View = findViewById(R.id.tv_exp_unit2)
        expUnit2View?.text = StringDecoder.decode(byteArrayOf(),byteArrayOf())
        expNum2View = findViewById(R.id.tv_exp_num2)
        balanceNumView = findViewById(R.id.tv_balance_num)
        balanceUnitView = findViewById(R.id.tv_balance_unit)
        balanceUnitView?.text = StringDecoder.decode(byteArrayOf(),byteArrayOf())
        ticketTitleView = findViewById(R.id.tv_tickect_title)
        balanceDescView = findViewById(R.id.tv_balance_desc)
        autoCloseTimeView = findViewById(R.id.auto_close_time_tv)
        autoCloseTimeView?.text = StringDecoder.decode(byteArrayOf(),byteArrayOf())
        // The balance view starts inactive. It is shown only from onLayoutReady for premium
        // listeners.
        balanceView = findViewById<DramaBalanceView>(R.id.drama_balance_view).apply {
            this?.setActive(false)
        }
        animContainer = findViewById(R.id.fl_ani)
        goView = findViewById(R.id.iv_go)
        goView?.text = StringDecoder.decode(byteArrayOf(),byteArrayOf())
        goView?.setOnClickListener {
            onTicketClick(it)
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            onCloseClick(it)
        }
        moveTicket2View?.setImageResource(R.drawable.hh_drama_detail_exp)
        redPocketView?.setImageResource(R.drawable.hh_drama_detail_exp)
        moveTicketView?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
    }

    private fun onTicketClick(view: View) {
        // Sets cancelCallback, not resultCallback, as the callback onDismissed will run.
        resultCallback2 = cancelCallback
        balanceView?.visibility = View.INVISIBLE
        dismiss()
    }

    private fun onCloseClick(view: View) {
        balanceView?.visibility = View.INVISIBLE
        dismissWithResult()
    }

    @SuppressLint("")
    private fun startCountdown() {
        countdownDisposable?.dispose()
        // With an initial delay of 0, ticks 0, 1, 2 and 3 arrive at 0s, 1s, 2s and 3s. The
        // interval runs on the io scheduler, and ticks are delivered on the main thread so the
        // views can be updated.
        countdownDisposable = Observable.interval(
            0, 1, TimeUnit.SECONDS
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onCountdownTick(it) }
    }

    private fun onCountdownTick(l: Long) {
        // The label counts down 3, 2, 1, 0. At tick 3 the timer is disposed before dismissing so
        // that a later tick cannot dismiss twice.
        autoCloseTimeView?.text = "${3 - l}${StringDecoder.decode(byteArrayOf(),byteArrayOf())}"
        if (l >= 3) {
            countdownDisposable?.dispose()
            dismissWithResult()
        }
    }

    override fun onDismissed() {
        // Stops the countdown first so that no tick fires into a closing dialog.
        countdownDisposable?.dispose()
        // The bounds are measured again at dismissal, so the callback gets the current positions.
        // When expGroup is visible, moveTicket2View's bounds replace ticketBounds.
        if (expBalanceGroup?.visibility == View.VISIBLE) {
            moveTicketView?.let { view ->
                ticketBounds = getViewBounds(view)
            }
            redPocketView?.let { view ->
                redPocketBounds = getViewBounds(view)
            }
        }
        if (expGroup?.visibility == View.VISIBLE) {
            moveTicket2View?.let { view ->
                ticketBounds = getViewBounds(view)
            }
        }
        // Null bounds are replaced with four zeros, so the callback always receives two arrays of
        // length 4. It runs before the base class finishes dismissal.
        resultCallback2?.invoke(
            redPocketBounds ?: IntArray(4),
            ticketBounds ?: IntArray(4)
        )
        super.onDismissed()
    }

    private fun dismissWithResult() {
        resultCallback2 = resultCallback
        dismiss()
    }

    override fun onLayoutReady() {
        super.onLayoutReady()
        // Same capture as in onDismissed. The second check also covers expBalanceGroup, so
        // whenever either group is visible, ticketBounds ends up holding moveTicket2View's bounds.
        if (expBalanceGroup?.visibility == View.VISIBLE) {
            moveTicketView?.let { view ->
                ticketBounds = getViewBounds(view)
            }
            redPocketView?.let { view ->
                redPocketBounds = getViewBounds(view)
            }
        }
        if (expBalanceGroup?.visibility == View.VISIBLE
            || expGroup?.visibility == View.VISIBLE
        ) {
            moveTicket2View?.let { view ->
                ticketBounds = getViewBounds(view)
            }
        }
        // Only premium listeners animate the balance view. This needs animContainer, and the
        // bounds passed in may be null.
        listener?.let { listener ->
            if (listener.premium) {
                animContainer?.let { container ->
                    balanceView?.show(
                        container,
                        ticketBounds,
                        redPocketBounds,
                        listener
                    )
                }
            }
        }
    }


    // Returns x, y (in window coordinates), width and height, or null while the view is not laid out.
    private fun getViewBounds(view: View): IntArray? {
        val tmpIntArray = IntArray(2)
        val bounds = IntArray(4)
        // A view with zero width or height (not yet laid out, or GONE) gives null, and the callers
        // assign that null over any earlier bounds. For example, a view at window position (40,
        // 120) sized 100×60 gives [40, 120, 100, 60].
        if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(tmpIntArray)
            bounds[0] = tmpIntArray[0]
            bounds[1] = tmpIntArray[1]
            bounds[2] = view.width
            bounds[3] = view.height
            return bounds
        }
        return null
    }
}
