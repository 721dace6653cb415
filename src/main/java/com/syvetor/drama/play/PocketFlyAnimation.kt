/*
 * Flies the pocket image from its end translation back to its start translation over 500 ms and
 * swaps which radar layers are visible. Any float animation is cancelled first. If that animation
 * was still running, the animation container first gets a background color decoded at run time.
 * The new animator set is stored as the view's big animator set so a later call can cancel it, and
 * a PocketFlyStartListener gets showRadarRedPacket.
 */
package com.syvetor.drama.play

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateInterpolator
import unnamed.StringDecoder

class PocketFlyAnimation(
    private val radarView: RadarRedPacketsView,
    private val ivRedPocketTempAniEndTranslationX: Float, private val ivRedPocketTempAniStartTranslationX: Float,
    private val ivRedPocketTempAniEndTranslationY: Float, private val ivRedPocketTempAniStartTranslationY: Float,
    private val showRadarRedPacket: () -> Unit
): () -> Unit {
    override fun invoke() {
        // This check has to run before the cancel below, because a cancelled set no longer reports
        // that it is running.
        if (RadarRedPacketsView.getFloatAnimatorSet(radarView)?.isRunning == true) {
            RadarRedPacketsView.getAniContainerView(radarView).setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        }
        RadarRedPacketsView.getFloatAnimatorSet(radarView)?.cancel()
        RadarRedPacketsView.getLottieView(radarView)?.visibility = View.INVISIBLE
        RadarRedPacketsView.getCenterImage(radarView)?.visibility = View.INVISIBLE
        RadarRedPacketsView.getPocketImage(radarView)?.visibility = View.VISIBLE
        // The previous big set is cancelled so that two sets never write the pocket translation at
        // the same time.
        RadarRedPacketsView.getBigAnimatorSet(radarView)?.cancel()
        RadarRedPacketsView.setBigAnimatorSet(radarView, AnimatorSet().apply {
            // Both axes use the same duration and the same accelerating interpolator, so the
            // pocket moves in a straight line and speeds up as it nears the start position.
            playTogether(
                ValueAnimator.ofFloat(ivRedPocketTempAniEndTranslationX, ivRedPocketTempAniStartTranslationX).apply {
                    interpolator = AccelerateInterpolator()
                    duration = 500
                    addUpdateListener { animation ->
                        RadarRedPacketsView.getPocketImage(radarView)?.translationX = animation.animatedValue as Float
                    }
                },
                ValueAnimator.ofFloat(ivRedPocketTempAniEndTranslationY, ivRedPocketTempAniStartTranslationY).apply {
                    interpolator = AccelerateInterpolator()
                    duration = 500
                    addUpdateListener { animation ->
                        RadarRedPacketsView.getPocketImage(radarView)?.translationY = animation.animatedValue as Float
                    }
                }
            )
            addListener(
                PocketFlyStartListener(
                    radarView, showRadarRedPacket
                )
            )
            start()
        })
    }

}
