/*
 * Hosts an inflated layout with a light image and a Lottie view and runs two looping animations on
 * them. playAnimations slides the image diagonally across its own size every 3 seconds and plays
 * the Lottie animation, picking its asset by the user's guide state. stopAnimation clears the
 * slide and cancels the Lottie playback. Both animations are created on the first call and reused
 * afterwards.
 */
package com.syvetor.drama.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.syvetor.drama.R
import com.syvetor.drama.util.UserUtil
import unnamed.StringDecoder

class LightAnimatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var slideAnimation: Animation? = null
    /**
     * Inflating with this as root attaches the layout to this FrameLayout, so child lookups search
     * this view.
     */
    private var contentView: View? = LayoutInflater.from(context).inflate(R.layout.gz_drama_light_animator_view, this)
    /**
     * The image is looked up only on first access.
     */
    private val lightImageLazy = lazy {
        contentView?.findViewById<ImageView>(R.id.light_iv)
    }
    private var lottieView: LottieAnimationView ?= null

    private val lightImage: ImageView? by lightImageLazy

    /**
     * 结束动画
     */
    fun stopAnimation() {
        lightImage?.clearAnimation()
        lottieView?.cancelAnimation()
    }
    /**
     * 开始动画
     */
    fun playAnimations() {
        if (null == slideAnimation) {
            // Relative to the image's own size, it moves from one width and height up-left to one
            // down-right, crossing diagonally.
            slideAnimation = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,
                    -1f, // fromXDelta
                    Animation.RELATIVE_TO_SELF,
                    1f, // toXDelta
                    Animation.RELATIVE_TO_SELF,
                    -1f, // fromYDelta
                    Animation.RELATIVE_TO_SELF,
                    1f // toYDelta
            )
            slideAnimation!!.duration = 3000
            slideAnimation!!.repeatCount = Animation.INFINITE // 设置动画循环执行
            slideAnimation!!.repeatMode = Animation.RESTART // 每次从起始位置重新执行
        }
        lightImage?.startAnimation(slideAnimation)

        // Looked up and configured once; the asset picked from the guide state on this first call
        // is kept for later calls.
        if (null == lottieView) {
            lottieView = contentView?.findViewById(R.id.lottie_animation_view)
            lottieView?.apply {
                // 设置动画文件路径
                if (UserUtil.instance.guideState == 1) {
                    setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                } else {
                    setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
            }
        }
        lottieView?.playAnimation()
    }
}
