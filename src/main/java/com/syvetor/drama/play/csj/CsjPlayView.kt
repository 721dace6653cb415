/*
 * Decides whether this container takes touch gestures away from its children. ACTION_DOWN resets
 * state and records the start point, and each ACTION_MOVE classifies its latest step as horizontal
 * or vertical in horizontalSwipe. ACTION_UP measures the total travel from the down point against
 * the touch slop and verticalLimit, then uses that classification to decide whether to intercept.
 * A tap runs tapAction.
 */
package com.syvetor.drama.play.csj

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.blankj.utilcode.util.ScreenUtils
import unnamed.StringDecoder

class CsjPlayView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
): FrameLayout(context, attrs) {
    /**
     * Vertical travel beyond this many pixels at ACTION_UP is left to the children; onLayout
     * replaces the screen-based start value with height/4.
     */
    private var verticalLimit = ScreenUtils.getScreenHeight()/4
    /**
     * Runs on ACTION_UP when the gesture stayed within the slop on both axes.
     */
    var tapAction:Runnable? =null
    /**
     * The platform's scaled touch slop in pixels, set once in init.
     */
    private var file5:Int = 0
    private var downX:Float =0f
    private var downY:Float  =0f
    private var lastX: Float = 0f
    private var lastY: Float = 0f

    /**
     * Classification of the most recent ACTION_MOVE step; ACTION_UP reads it only when vertical
     * travel dominates and stays within verticalLimit.
     */
    private var horizontalSwipe: Boolean = false

    init {
        file5 = ViewConfiguration.get(context).scaledTouchSlop
    }
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        when(ev?.action){
            MotionEvent.ACTION_DOWN->{
                horizontalSwipe = false
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                downX = ev.x
                downY = ev.y
                lastX = ev.x
                lastY = ev.y
            }
            MotionEvent.ACTION_MOVE->{
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                //相对上一次触摸位置的移动量
                val lastDeltaX = ev.x - lastX// 当前移动的X轴
                val lastDeltaY = ev.y - lastY   // 当前移动的Y轴

                // X movement is halved before comparing, so a horizontal step must be twice as
                // long to weigh the same; with slop 8, a step of dx=20, dy=6 gives 10 and 6,
                // passes the slop, and 6 < 30 marks it horizontal.
                val lastFileX = Math.abs(lastDeltaX) * 0.5f
                val lastFileY = Math.abs(lastDeltaY) * 1.0f
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + file5
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lastDeltaX
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lastFileX
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lastDeltaY
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lastFileY
                //保存上一次的触摸位置
                lastX = ev.x
                lastY = ev.y
                val ifileSlop = file5
                if (lastFileX > ifileSlop || lastFileY > ifileSlop) {

                    if(lastFileY>lastFileX*5){//上下来回滚动
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        horizontalSwipe = false
                    }else if(lastFileY < lastFileX*3){//左右来回滚动
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        horizontalSwipe = true
                    }else if(lastFileY<lastFileX){//左右来回滚动
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        horizontalSwipe = true
                    }else if(lastFileX<ifileSlop){//上下来回滚动
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        horizontalSwipe = false
                    }else if(lastFileX>ifileSlop*1.5){//左右来回滚动
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        horizontalSwipe = true
                    }else{//上下来回滚动
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        horizontalSwipe = false
                    }
                } else {
                    // 移动量未超过触摸阈值
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // A step within the slop on both axes counts as horizontal.
                    horizontalSwipe = true
                }
            }
            MotionEvent.ACTION_UP->{
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                //当前移动量
                val deltaX = ev.x - downX// 当前移动的X轴
                val deltaY = ev.y - downY   // 当前移动的Y轴

                val fileX = Math.abs(deltaX) * 0.5f
                val fileY = Math.abs(deltaY) * 1.0f
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + file5
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + deltaX
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + fileX
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + deltaY
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + fileY
                val ifileSlop = file5

                // A tap: both weighted totals are within the slop, e.g. slop 8 with dx=14, dy=5
                // gives 7 and 5; tapAction runs and the event is intercepted.
                if (fileX <= ifileSlop && fileY <= ifileSlop) {
                    tapAction?.run()
                    return  true
                }
                // When vertical travel dominates, travel past verticalLimit is not intercepted,
                // and shorter travel is intercepted only if the last move step was horizontal;
                // ties and horizontal dominance always intercept. E.g. height 1600 gives a limit
                // of 400, and dy=300, dx=100 gives 300 against 50, under the limit, so
                // horizontalSwipe decides.
                if(fileY>fileX){
                    if(fileY> verticalLimit) {
                        return false
                    }else if(horizontalSwipe){
                        return true
                    }else{
                        return false
                    }
                }else{
                    return true
                }

            }
        }
        // Null events, ACTION_CANCEL and all other actions are not intercepted.
        return false
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Recomputed on every layout so the limit follows this view's own height rather than the
        // screen's.
        verticalLimit = height/4
    }

}
