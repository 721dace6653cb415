/*
 * Draws a rounded-rectangle outline stroked with a bitmap texture and animates a dash pattern
 * travelling around it. On the first layout, onLayout builds the path, computes its perimeter and
 * a four-entry dash array, then starts a looping ValueAnimator. Each animator value becomes the
 * phase of a new DashPathEffect on the paint, and the view is invalidated so onDraw strokes the
 * path again. Detaching from the window cancels the animator.
 */
package com.syvetor.drama.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.blankj.utilcode.util.SizeUtils
import com.syvetor.drama.R
import unnamed.DimenResolver
import unnamed.StringDecoder

class KSNewUserTipAnimatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleRes: Int = 0) : View(context, attrs, defStyleRes) {

    private var path: Path ?= null
    private var paint: Paint = Paint()
    private var animator: ValueAnimator ?= null
    private var dashIntervals: FloatArray ?= null
    private var pathLength: Float = 0f
    /**
     * Corner radius in pixels, used both for the arc rectangles in buildPath and for the
     * straight-edge lengths in onLayout.
     */
    private var cornerRadius: Int = DimenResolver.getDimensionPixelSize(R.dimen.gz_dp_20)
    /**
     * Every path coordinate is inset by half of this width so the stroke stays inside the view's
     * bounds.
     */
    private val strokeWidth = SizeUtils.dp2px(6f).toFloat()
    private val text: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    
    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeJoin = Paint.Join.ROUND
        // The stroke colour comes from a bitmap through a shader; where the view is larger than
        // the bitmap, CLAMP repeats its edge pixels.
        paint.shader = BitmapShader(BitmapFactory.decodeResource(resources, R.drawable.new_user_tip_color_bg), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    }

    /**
     * Takes height first, then width. The path starts on the left edge just below the top-left
     * corner and runs counter-clockwise (down, right, up, left), rounding each corner, and ends
     * back at its start.
     */
    private fun buildPath(h: Int, w: Int) {
        path?.let {
            val text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + left + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + 
                    top + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + right + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + bottom
            it.moveTo(strokeWidth/2f, cornerRadius+strokeWidth/2f)
            it.lineTo(strokeWidth/2f, h-cornerRadius-strokeWidth/2f)
            val arcLeftBottom: RectF = RectF(strokeWidth/2f, h-strokeWidth/2f-cornerRadius*2f, strokeWidth/2f+cornerRadius*2f, h-strokeWidth/2f)
            // A -90 sweep goes from the arc's left point (180°) to its bottom point (90°), turning
            // the path from downward to rightward.
            it.arcTo(arcLeftBottom, 180f, -90f)
            it.lineTo(w-strokeWidth/2f-cornerRadius, h -strokeWidth/2f)
            val arcRightBottom: RectF = RectF(w-strokeWidth/2f-cornerRadius*2f, h-strokeWidth/2f-cornerRadius*2f, w-strokeWidth/2f, h-strokeWidth/2f)
            it.arcTo(arcRightBottom, 90f,  -90f)
            it.lineTo(w - strokeWidth/2f, strokeWidth/2f+cornerRadius)
            val arcRightTop: RectF = RectF(w-strokeWidth/2f-cornerRadius*2f, strokeWidth/2f, w-strokeWidth/2f, strokeWidth/2f+cornerRadius*2f)
            it.arcTo(arcRightTop, 0f, -90f)
            it.lineTo(strokeWidth/2f+cornerRadius, strokeWidth/2f)
            val arcLeftTop: RectF = RectF(strokeWidth/2f, strokeWidth/2f, strokeWidth/2f+cornerRadius*2f, strokeWidth/2f+cornerRadius*2f)
            it.arcTo(arcLeftTop, 270f, -90f)
        }
    }

    /**
     * 开始虚线效果
     */
    private fun startDashAnimation() {
        // Created once and reused, so later calls only restart it; its 0..pathLength range needs
        // onLayout to have set pathLength first.
        if (null == animator) {
            animator = ValueAnimator.ofFloat(0f, pathLength)
            animator?.let {
                it.duration = 3000L
                it.interpolator = LinearInterpolator()
                it.repeatCount = ValueAnimator.INFINITE
                it.repeatMode = ValueAnimator.RESTART
                it.addUpdateListener {
                    // Each frame's value is used as the dash phase, shifting the pattern along the
                    // path.
                    updateDashEffect(this, it)
                }
            }
        }
        animator?.start()
    }

    /**
     * 取消动画
     */
    private fun cancelDashAnimation() {
        animator?.cancel()
    }
    /**
     * 刷新虚线样式
     */
    private fun updateDashEffect(myView: KSNewUserTipAnimatorView, animation: ValueAnimator) {
        // Does nothing until onLayout has set the intervals.
        myView.dashIntervals?.let { dashIntervals ->
            myView.paint.pathEffect = DashPathEffect(dashIntervals, animation.animatedValue as Float)
            myView.invalidate()
        }
    }

    fun getText(): String {
        return text
    }

    fun getStrokeWidth(): Float {
        return strokeWidth
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the infinite animator from invalidating a detached view.
        cancelDashAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Nothing is drawn before the first layout has created the path.
        path?.let {
            canvas?.drawPath(it, paint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The path is built only on the first layout, from the bounds at that time.
        if (null == path) {
            path = Path()
            buildPath(bottom - top, right - left)
        }
        if (pathLength == 0f) {
            // Each straight side loses two corner radii and half a stroke at each end; the result
            // is a Float because strokeWidth is.
            val dashHeight = (bottom - top) - strokeWidth - cornerRadius*2
            val dashWidth = (right - left) - strokeWidth - cornerRadius*2
            val dashArc = 2*Math.PI*cornerRadius
            // Perimeter is four quarter-circle corners plus two of each side. Example: height 100,
            // width 200, radius 10, stroke 6 gives dashHeight 74, dashWidth 174, arc ≈62.83,
            // length ≈558.83.
            pathLength = (dashArc + 2* dashHeight+2* dashWidth).toFloat()
            val tdArc = dashArc / 4
            // On/off/on/off lengths, each with a quarter arc; the height fractions sum to 2 and
            // the width fractions sum to 2, so one pattern equals pathLength exactly. The example
            // gives ≈201.71, 96.21, 110.71, 150.21, which lets the phase loop from 0 to pathLength
            // without a jump.
            dashIntervals = floatArrayOf(
                    (tdArc + dashHeight*3/ 4+ dashWidth*3/ 4).toFloat(),
                    (tdArc + dashHeight/ 2+ dashWidth/ 4).toFloat(),
                    (tdArc + dashHeight/ 2+ dashWidth/ 3).toFloat(),
                (tdArc + dashHeight/ 4+ dashWidth*2/ 3).toFloat(),
            )
            startDashAnimation()
        }
    }
}
