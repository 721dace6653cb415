/*
 * Shows an overlay view with a looping Lottie animation, a balance text, a go button, a close
 * button and an optional countdown that ends by firing the go callback. Construction inflates the
 * layout into this FrameLayout, sets the fixed texts and wires both buttons to the host-assigned
 * onGoListener and onCloseListener lambdas. Attaching to a window starts the animation and, once
 * the reporter is ready, reads the ad config to start the countdown. stopPlayback ends the timer
 * and animation, and hide also removes the view from its parent.
 */
package com.syvetor.drama.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.widget.textview.RegularTextView
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmOverloads

import unnamed.DecimalUtils
import unnamed.StringDecoder

class NewUserRedPocketSuccessView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes) {

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Assigned first in init; every lazy lookup that goes through it depends on that, so none may
     * be read before inflation.
     */
    private lateinit var inflatedView: View

    private val animationView: LottieAnimationView? by lazy {
        inflatedView.findViewById(R.id.lottie_animation_view)
    }
    private val ivGo: RegularTextView? by lazy {
        inflatedView.findViewById(R.id.iv_go)
    }
    private val ivClose: ImageView? by lazy {
        inflatedView.findViewById(R.id.iv_close)
    }
    private val tvBalanceNumDesc: TextView? by lazy {
        inflatedView.findViewById(R.id.tv_balance_num_desc)
    }
    private val tvBalanceNumUnitRight: TextView? by lazy {
        inflatedView.findViewById(R.id.tv_balance_num_unit_right)
    }
    private val tvBalanceNumUnitLeft: TextView? by lazy {
        inflatedView.findViewById(R.id.tv_balance_num_unit_left)
    }
    private val tvBalanceNum: TextView? by lazy {
        // Looks up through this view rather than inflatedView, which works because inflate
        // attaches the layout as a child of this FrameLayout.
        findViewById(R.id.tv_balance_num)
    }
    private val autoCloseTimeTv: TextView? by lazy {
        findViewById(R.id.auto_close_time_tv)
    }


    init {
        inflatedView = LayoutInflater.from(context)
                .inflate(R.layout.gz_drama_new_user_red_pocket_success_dialog_v2, this, true)
        tvBalanceNumDesc?.text = (StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        ivGo?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumUnitRight?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumUnitLeft?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        autoCloseTimeTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Consume clicks on the dialog body so they don't reach views below
        inflatedView.setOnClickListener {  }
        // Taps only forward to the lambdas, so with no listener assigned by the host a tap does
        // nothing.
        ivGo?.setOnClickListener {
            onGoListener?.invoke()
        }
        ivClose?.setOnClickListener {
            onCloseListener?.invoke()
        }
    }

    var onGoListener: (() -> Unit)? = null
    var onCloseListener: (() -> Unit)? = null
    private var disposable: Disposable? = null

    @SuppressLint("")
    private fun startCloseTimer() {
        // With a null config or a seconds value of zero or less, no countdown starts and the view
        // stays until closed or hidden.
        DataCenter.getInstance().fetchFastAdConfig { fastAdConfig ->
            if (fastAdConfig != null) {
                val time: Double = fastAdConfig.redPacketAutoOpenSec
                if (time > 0) {
                    // Disposing the earlier subscription first keeps repeated attaches from
                    // running two countdowns that would each fire go.
                    disposable?.dispose()
                    // Count down once per second; when time runs out, act as if "go" was tapped
                    disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                // Each tick shows the remaining seconds as time minus the tick
                                // index; for time 3.0 the ticks 0 to 3 show 3, 2, 1, 0, and at
                                // tick 3 the check below passes, so go fires about three seconds
                                // after start.
                                autoCloseTimeTv?.text = ("${DecimalUtils.formatPlain(time - it)}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}")
                                if (it.toDouble() >= time) {
                                    disposable?.dispose()
                                    onGoListener?.invoke()
                                }
                            }
                }
            }
        }
    }

    private fun getActivity() : Activity? {
        val activity = if (context is Activity) {
            context as Activity
        } else null
        if (activity != null)
            return activity
        return ActivityUtils.getActivityByContext(context)
    }

    fun startAnimation() {
        animationView?.apply {
            setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            repeatCount = LottieDrawable.INFINITE
            repeatMode = LottieDrawable.RESTART
        }
        animationView?.playAnimation()
        }

    /**
     * Also called by hide; if the view is attached again later, onAttachedToWindow restarts both
     * the animation and the countdown.
     */
    fun stopPlayback() {
        disposable?.dispose()
        animationView?.cancelAnimation()
    }

    fun setBalanceNum(balance: String) {
        tvBalanceNum?.text = balance
    }

    /**
     * If the parent is not a ViewGroup, the view is only made GONE and stays in place.
     */
    fun hide() {
        stopPlayback()
        visibility = GONE
        ((parent as? ViewGroup))?.removeView(this@NewUserRedPocketSuccessView)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
        // The countdown waits for the reporter's runWhenReady callback, so it can start later than
        // the animation.
        ComponentManager.getInstance().getReporter().runWhenReady {
            startCloseTimer()
        }
    }
}
