/*
 * Shows a full-screen overlay with two panels that swap in place. Panel one slides up and hosts a
 * routed fragment built from the withdraw URL. Its button switches to panel two, which hosts a
 * routed fragment for the bound commodity and keeps its own button locked behind a three-second
 * countdown. show() must run before bind(), because bind() places its fragment through the
 * activity that show() stores. hideWithAnimation() slides out whichever panel is showing, and each
 * stage reports to the tracking helper with the item and source that bind() stored.
 */
package com.syvetor.drama.innerbuy

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath

import unnamed.UserInfo3.MemberInfo.MemberGoodsConfig as GoodConfig
import unnamed.DimenResolver
import unnamed.StringDecoder
import unnamed.TrackingHelper

@SuppressLint("")
class DramaCustomer1Dialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * item and source are set by bind() and passed to every tracking call; onHide and activity are
     * set by show().
     */
    private var item: GoodConfig? = null
    private var onHide: Runnable? = null
    private var activity: FragmentActivity? = null
    private var source: String? = null

    /**
     * These lookups are lazy, so each view is first resolved inside init, after the layout has
     * been inflated into this view.
     */
    private val viewOne by lazy { findViewById<View>(R.id.view_one) }
    private val viewOneTitle by lazy { findViewById<TextView>(R.id.view_one_title) }
    private val viewTwoTitle by lazy { findViewById<TextView>(R.id.view_two_title) }
    private val viewOneButton by lazy { findViewById<TextView>(R.id.view_one_button) }
    private val viewOneVClose by lazy { findViewById<View>(R.id.one_v_close) }
    private val viewTwo by lazy { findViewById<View>(R.id.view_two) }
    private val viewTwoButton by lazy { findViewById<TextView>(R.id.view_two_button) }
    private val viewTwoVClose by lazy { findViewById<View>(R.id.two_v_close) }

    init {
        inflate(context, R.layout.gz_dialog_drama_customer_1, this)
        // The overlay consumes touches, so taps on its empty area do not reach the views behind
        // it.
        isClickable = true
        viewOneVClose.setOnClickListener {
            hideWithAnimation()
        }
        viewOneButton.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        viewOneButton.setOnClickListener {
            // Panel one is hidden as INVISIBLE rather than GONE, so it keeps its layout. The
            // countdown restarts at 3 and the button is dimmed to 0.5 until the ticks finish.
            viewOne.visibility = View.INVISIBLE
            viewTwo.visibility = View.VISIBLE
            TrackingHelper.trackPageExit(item, source)
            countdown = 3
            viewTwoButton.alpha = 0.5f
            updateCountdown()
        }
        viewTwoButton.setOnClickListener {
            // Taps do nothing until the countdown reaches zero. The overlay then hides at once,
            // without animation, and runs onHide; the close buttons animate and do not run onHide.
            if (countdown == 0) {
                visibility = View.INVISIBLE
                onHide?.run()
                TrackingHelper.trackPageView(item, source)
            }
        }
        viewTwoVClose.setOnClickListener {
            hideWithAnimation()
        }
        val appName = AppUtils.getAppName()
        viewOneTitle.text = appName + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + appName +
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        viewTwoTitle.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        viewTwoButton.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        visibility = View.INVISIBLE
    }

    /**
     * This initializer runs after init, but init reads countdown only inside click listeners, so
     * it already holds 3 by the time one fires.
     */
    private var countdown = 3
    private val countdownHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    // Ticks the second button's countdown once a second; at zero the button becomes usable.
    private fun updateCountdown() {
        // Starting from 3, the text shows 3, then 2 and 1 at one-second intervals; at 0 it
        // switches to the final text and full opacity.
        if (countdown == 0) {
            viewTwoButton.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            viewTwoButton.alpha = 1f
        } else {
            viewTwoButton.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + countdown +
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Clearing pending ticks first stops repeated presses of the panel-one button from
            // starting parallel chains that would decrement twice per second.
            countdownHandler.removeCallbacksAndMessages(null)
            countdownHandler.postDelayed({
                countdown -= 1
                updateCountdown()
            }, 1000L)
        }
    }

    /**
     * This call only prepares panel one's content; the overlay stays invisible until bind().
     * commitAllowingStateLoss lets the transaction commit even after the activity has saved its
     * state.
     */
    fun show(activity: FragmentActivity, onHide: Runnable) {
        this.onHide = onHide
        this.activity = activity
        val f = ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), DramaRouterPath.buildWithdrawUrl())
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
            .navigation() as Fragment
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.view_one_webView, f)
            .commitAllowingStateLoss()
    }

    fun bind(config: GoodConfig?, source: String) {
        this.item = config
        this.source = source
        // With a null config, no fragment is placed in panel two. If show() was never called,
        // activity is null and the safe-call chain skips the transaction.
        if (config != null) {
            val f = ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    DramaRouterPath.buildPathWithParam(config.commodityId)
                )
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
                .navigation() as Fragment
            activity?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.view_two_webView, f)
                ?.commitAllowingStateLoss()
        }
        visibility = View.VISIBLE
        // Panel one starts gz_dp_400 below its resting place and slides to 0 over 300 ms. Panel
        // two is reset to 0 because an earlier hide may have left it shifted down by its own
        // height.
        viewOne.translationY = DimenResolver.getDimension(R.dimen.gz_dp_400).toFloat()
        viewOne.visibility = View.VISIBLE
        viewTwo.translationY = 0f
        viewTwo.visibility = View.INVISIBLE
        activity?.run {
            BarUtils.setNavBarColor(this, ContextCompat.getColor(context, R.color.color_ffffff))
        }
        viewOne.animate().cancel()
        // ViewPropertyAnimator keeps its listener between animations, so clearing it stops a
        // listener from an earlier hide from firing when this slide-in ends.
        viewOne.animate().setListener(null)
        viewOne.animate()
            .translationY(0f)
            .setDuration(300L)
            .start()
        TrackingHelper.trackActivityEntry(item, source)
    }

    /**
     * Returns true only when a slide-out has started. It returns false when the overlay or both
     * panels are not visible. Panel two is checked first because it is the one showing after a
     * switch.
     */
    fun hideWithAnimation(): Boolean {
        if (this.visibility == View.VISIBLE) {
            if (viewTwo.visibility == View.VISIBLE) {
                viewTwo.animate().cancel()
                viewTwo.animate().setListener(null)
                viewTwo.animate()
                    .translationY(viewTwo.height.toFloat())
                    .setDuration(300L)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            // Once the slide-out ends, the overlay is hidden and the navigation
                            // bar goes back to black, undoing the white set in bind().
                            visibility = View.INVISIBLE
                            activity?.run {
                                BarUtils.setNavBarColor(this, ContextCompat.getColor(context, R.color.color_000000))
                            }
                        }
                    })
                    .start()
                return true
            } else if (viewOne.visibility == View.VISIBLE) {
                // Panel one slides back down by the same gz_dp_400 offset it started from in
                // bind(); neither hide path stops the countdown handler.
                viewOne.animate().cancel()
                viewOne.animate().setListener(null)
                viewOne.animate()
                    .translationY(DimenResolver.getDimension(R.dimen.gz_dp_400).toFloat())
                    .setDuration(300L)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            visibility = View.INVISIBLE
                            activity?.run {
                                BarUtils.setNavBarColor(this, ContextCompat.getColor(context, R.color.color_000000))
                            }
                        }
                    })
                    .start()
                return true
            }
        }
        return false
    }
}
