/*
 * Draws a filled circle with a progress ring that sweeps clockwise from the top over a timed lap.
 * startAnimation builds a ValueAnimator whose fraction drives sweepAngle, and each frame triggers
 * a redraw. onLayout supplies the centre, radius and arc bounds that onDraw and the lazily built
 * arc paint read. The remaining public methods pause, resume, restart or cancel the same animator,
 * or adjust how many more laps it runs. onRepeat fires per lap and onEnd at the end.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.syvetor.drama.R
import unnamed.DimenResolver
import unnamed.StringDecoder

class DoubleItRedEnvelopeCirqueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var radius = 0f
    private var centerX = 0f
    private var centerY = 0f
    private var arcRect: RectF? = null
    private var sweepAngle = 0f
    private var animator: ValueAnimator? = null
    private var isCancelled = false
    /**
     * Used both as the arc stroke width and as the inset of arcRect.
     */
    private val strokeWidth = DimenResolver.getDimension(R.dimen.gz_dp_3)

    private val gradientColors = intArrayOf(

    )

    private val circlePaintLazy = lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL

            color = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    /**
     * Built lazily on first draw, so the gradient takes centerX and centerY from the first layout.
     * A later size change does not re-centre it. The -90° rotation starts the gradient at the top,
     * like the arc.
     */
    private val arcPaintLazy = lazy {
        Paint().apply {
            isAntiAlias = true
            strokeWidth = this@DoubleItRedEnvelopeCirqueView.strokeWidth.toFloat()
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
            color = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))


            val shader =
                SweepGradient(centerX, centerY, gradientColors, null)
            val matrix = Matrix()
            matrix.setRotate(-90f, centerX, centerY)
            shader.setLocalMatrix(matrix)
            setShader(shader)
        }
    }

    private val circlePaint by circlePaintLazy

    private val arcPaint by arcPaintLazy

    fun startAnimation(
        durationInSeconds: Int,
        repeatCount: Int,
        onRepeat: () -> Unit,
        onEnd: () -> Unit
    ) {
        // 使用ValueAnimator
        animator = ValueAnimator.ofFloat(0f, 360f)
        animator!!.addUpdateListener { animation ->
            sweepAngle = (animation.animatedFraction * 360f)
            invalidate() // 请求重绘
        }
        animator!!.interpolator = LinearInterpolator() // 使用匀速差值器
        animator!!.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                // isCancelled is never cleared, so once set it silences these callbacks for every
                // later run on this view.
                if (isCancelled) return
                onEnd.invoke()
            }

            override fun onAnimationRepeat(animation: Animator?) {
                super.onAnimationRepeat(animation)
                if (isCancelled) return
                onRepeat.invoke()
            }
        })

        // For example, 5 seconds gives 5000 ms per lap. A negative repeatCount instead gives one
        // 300 ms lap with the animator's default repeat count.
        var dur = durationInSeconds * 1000L
        if (repeatCount < 0) {
            dur = 300L
        } else {
            animator!!.repeatCount = repeatCount
        }

        animator!!.duration = dur
        animator!!.start()
    }

    fun pauseAnimation() {
        animator?.pause()
    }

    /**
     * Adds a lap to a running animation, which means one more onRepeat call.
     */
    fun incrementRepeatCount() {
        animator?.apply {
            repeatCount++
        }
    }

    fun playAnimation() {
        // start() restarts from a zero sweep, unlike resumeAnimation, which continues from the
        // paused point.
        animator?.start()
    }

    fun resumeAnimation() {
        animator?.resume()
    }

    fun decrementRepeatCount() {
        animator?.apply {
            var newCount = repeatCount - 1
            // Clamped at 0 because -1 is ValueAnimator.INFINITE and would make the ring loop
            // forever.
            if (newCount < 0) newCount = 0
            repeatCount = newCount
        }
    }

    fun cancelAnimation() {
        animator?.cancel()
        isCancelled = true
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // 绘制正圆
        canvas?.drawCircle(centerX, centerY, radius, circlePaint)

        // 绘制圆弧
        arcRect?.let { canvas?.drawArc(it, -90f, sweepAngle, false, arcPaint) }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // 计算圆心和半径
        centerX = width / 2f
        centerY = height / 2f
        // The radius follows the width, so the circle fills the view horizontally.
        radius = width / 2f

        // 设置圆弧的边界矩形
        arcRect = RectF(
            0f + strokeWidth / 2f,
            0f + strokeWidth / 2f,
            width - strokeWidth / 2f,
            height - strokeWidth / 2f
        )
    }
}
