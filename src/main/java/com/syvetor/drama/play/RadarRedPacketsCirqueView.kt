/*
 * A radar-style image view that runs two linked animators after start: a round timer that lasts
 * second seconds and calls back at each repeat, and a spin that rotates the whole view six times
 * per round. Both run with repeatCount INFINITE, so onRegionRepeat fires at the end of every
 * round. pause, resume and destory act on both animators together.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.syvetor.drama.R
import kotlin.jvm.JvmOverloads

class RadarRedPacketsCirqueView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
    , defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private var animator: ValueAnimator? = null
    private var onlyRotation: ValueAnimator? = null

    private var sweepAngle = 0f
    /**
     * Set only by destory and never cleared, so after destory even a later start's timer won't
     * invoke onRegionRepeat.
     */
    private var isDestory = false

    /**
     * Cancels any earlier spin and resets rotation, so each start begins from 0 degrees.
     */
    private fun startScanMode(second: Int) {
        onlyRotation?.cancel()
        rotation = 0f
        visibility = View.VISIBLE
        val animator = ValueAnimator.ofFloat(0f, 360f)
        animator.addUpdateListener {
            sweepAngle = 360f * it.animatedFraction
            rotation = sweepAngle
        }
        animator.interpolator = LinearInterpolator()
        // One full turn takes a sixth of the round time
        var duration: Long = second * 1000 / 6L
        animator.repeatCount = ValueAnimator.INFINITE
        // Example: second = 30 gives 30000 / 6 = 5000 ms per turn.
        animator.duration = duration
        animator.start()
        onlyRotation = animator
    }

    fun addCircle() {
        // Raises the timer's repeatCount by one and restarts it, e.g. 2 becomes 3; this does
        // nothing if start was never called.
        animator?.repeatCount = (animator?.repeatCount ?: 0) + 1
        animator?.start()
    }

    fun destory() {
        onlyRotation?.cancel()
        animator?.cancel()
        isDestory = true
    }


    fun pause() {
        onlyRotation?.pause()
        animator?.pause()
    }


    fun resume() {
        onlyRotation?.resume()
        animator?.resume()
    }

    fun start(second: Int, volume: Int, onRegionRepeat: () -> Unit) {
        val animator = ValueAnimator.ofFloat(0f, 360f)
        animator.interpolator = LinearInterpolator()
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                if (isDestory) {
                    return
                }
            }

            // Fires once per completed round of second seconds.
            override fun onAnimationRepeat(animation: Animator?) {
                super.onAnimationRepeat(animation)
                if (isDestory) {
                    return
                }
                onRegionRepeat.invoke()
            }
        })

        animator.repeatCount = ValueAnimator.INFINITE
        visibility = View.VISIBLE
        animator.duration = second * 1000L
        animator.start()
        this.animator = animator

        startScanMode(second)
    }

    // Decrements the repeat count, never going below zero
    fun subCircle() {
        animator?.let {
            var count = it.repeatCount - 1
            if (count < 0) {
                count = 0
            }
            it.repeatCount = count
        }
    }

    /**
     * FIT_XY stretches the drawable to the view's bounds, and the spin rotates the whole view.
     */
    init {
        scaleType = ImageView.ScaleType.FIT_XY
        setImageResource(R.drawable.radar_red_packets_cirque_view_ani)
    }
}
