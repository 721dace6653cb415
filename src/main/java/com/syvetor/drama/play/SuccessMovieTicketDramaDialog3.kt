/*
 * Shows a dialog that the back key and outside touches cannot close. onStart sets the title and
 * button text from the listener's flags and fills the balance and reward views from DataCenter
 * callbacks. After layout, onLayoutReady measures the ticket image and passes its window bounds to
 * the balance view's show call. The go and close buttons each store a different callback in
 * onDismissCallback before dismissing. onDismissed then measures the image again and passes both
 * bounds arrays to that callback.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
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

class SuccessMovieTicketDramaDialog3(activity: Activity) : PermissionDialog(activity) {

    private var container: ViewGroup? = null
    private var goButton: TextView? = null

    private var balanceDesc: TextView? = null
    private var titleImage: ImageView? = null

    private var expNum: TextView? = null
    private var expUnit: TextView? = null
    private var moveTicketImage: ImageView? = null
    private var autoCloseTimeView: TextView? = null
    private var countdownDisposable: Disposable? = null


    // Ticks once a second and closes the dialog after three seconds.
    @SuppressLint("")
    private fun startCountdown() {
        countdownDisposable?.dispose()
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                autoCloseTimeView?.text = "${(3 - it)}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
                if (it >= 3) {
                    countdownDisposable?.dispose()
                    finishAndDismiss()
                }
            }
    }

    private fun finishAndDismiss() {
        onDismissCallback = resultCallback
        dismiss()

    }

    private var successOverTitle: ImageView? = null
    private var startBounds: IntArray? = null
    private var moveTicketBounds: IntArray? = null
    /**
     * Set only by the button handlers just before dismiss(), so onDismissed runs whichever
     * callback the last handler chose. If it is null, nothing is invoked.
     */
    private var onDismissCallback: ((startBounds: IntArray, moveTicketBounds: IntArray) -> Unit)? = null

    private var balanceView: DramaBalanceView? = null


    /**
     * Returns x and y in window coordinates, followed by width and height. For example, a 200x80
     * view at (40, 120) gives [40, 120, 200, 80]. A view with zero width or height has not been
     * laid out yet, so the method returns null rather than a meaningless position.
     */
    private fun getViewBounds(view: View): IntArray? {
        val location = IntArray(2)
        if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(location)
            return intArrayOf(location[0], location[1], view.width, view.height)
        }
        return null
    }


    override fun onDismissed() {
        countdownDisposable?.dispose()
        // The image is measured again here because the measurement taken in onLayoutReady may have
        // been null or may be out of date by the time the dialog closes.
        moveTicketImage?.let {
            moveTicketBounds = getViewBounds(it)
        }

        // A missing bound is replaced with four zeros, so the callback always receives arrays of
        // length four.
        onDismissCallback?.invoke(startBounds ?: IntArray(4), moveTicketBounds ?: IntArray(4))
        super.onDismissed()
    }

    override fun getLayoutId(): Int {
        return R.layout.gz_drama_success_movie_ticket_drama_dialog3
    }

    override fun initViews() {
        super.initViews()
        // With back-key and outside-touch cancelling turned off, the dialog closes only through
        // the two button handlers below or through finishAndDismiss.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        container = findViewById(R.id.container)
        successOverTitle = findViewById(R.id.iv_success_over_title)
        titleImage = findViewById(R.id.iv_title)
        moveTicketImage = findViewById(R.id.iv_move_tickect2)

        expUnit = findViewById(R.id.tv_exp_unit2)
        expUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        expNum = findViewById(R.id.tv_exp_num2)
        balanceDesc = findViewById(R.id.tv_balance_desc)

        autoCloseTimeView = findViewById(R.id.auto_close_time_tv)
        autoCloseTimeView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        balanceView = findViewById(R.id.drama_balance_view)
        balanceView?.setActive(false)
        animContainer  = findViewById(R.id.fl_ani)

        goButton = findViewById(R.id.iv_go)
        goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The go button stores cancelCallback, while the close button goes through
        // finishAndDismiss, which stores resultCallback. The stored callback decides what
        // onDismissed reports. Both handlers hide the balance view before dismissing.
        goButton?.setOnClickListener {
            onDismissCallback = cancelCallback
            balanceView?.visibility = View.INVISIBLE
            dismiss()
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            balanceView?.visibility = View.INVISIBLE
            finishAndDismiss()
        }

        moveTicketImage?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
    }

    private var animContainer: ViewGroup?=null

    override fun onLayoutReady() {
        super.onLayoutReady()
        // The image has its final size only once layout is done, so its bounds are taken here
        // before they are handed to the balance view's animation.
        moveTicketImage?.let {
            moveTicketBounds = getViewBounds(it)
        }
        val listener = this.listener ?: return

        // Each condition that holds calls show, passing the bounds that were just measured, which
        // may be null.
        if (listener.signedIn) {
            animContainer?.let { container ->
                balanceView?.show(container, null,moveTicketBounds,listener)
            }
        }
        if (listener.nickname == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            animContainer?.let { container ->
                balanceView?.show(container, null,moveTicketBounds,listener)
            }
        }
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        val listener = this.listener ?: return
        DataCenter.getInstance().fetchEpisodeBalance { d ->
            balanceDesc?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${(listener.ticketBundle.episodeTotal * d).toInt()}${""}"
        }
        if (listener.extraFlag) {
            val layoutParams = titleImage?.layoutParams
            // Changing the width and height on the existing layoutParams has no visible effect
            // until requestLayout runs. This branch uses the narrower 175 dp title, while the
            // other branch uses 205 dp.
            layoutParams?.width = DimenResolver.resolve(R.dimen.gz_dp_175)
            layoutParams?.height = DimenResolver.resolve(R.dimen.gz_dp_40)
            titleImage?.setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
            titleImage?.requestLayout()
            goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            successOverTitle?.visibility = View.VISIBLE
        } else {
            val layoutParams = titleImage?.layoutParams
            layoutParams?.width = DimenResolver.resolve(R.dimen.gz_dp_205)
            layoutParams?.height = DimenResolver.resolve(R.dimen.gz_dp_40)
            titleImage?.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
            titleImage?.requestLayout()
            // When extraFlag is off, the button text depends on whether the listener is signed in.
            if (listener.signedIn) goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) else goButton?.text =
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            successOverTitle?.visibility = View.INVISIBLE
        }
        // The callback ignores its argument. It only makes the ticket and amount views visible and
        // sets the amount to "+" followed by the listener's phoneNumber.
        DataCenter.getInstance().fetchBalanceInfo { _ ->
            moveTicketImage?.visibility = View.VISIBLE
            expNum?.visibility = View.VISIBLE
            expUnit?.visibility = View.VISIBLE
            expNum?.text = "+" + listener.phoneNumber
            expUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

}
