/*
 * A vertical ScrollView that acts as a nested-scrolling parent for a list container laid out below
 * a header. Dragging up first scrolls this view until the tab row sticks under mTopMargin, then
 * leaves the rest of the movement to the inner scroller. onFinishInflate finds the three child
 * views by id, and onMeasure makes the list container exactly as tall as this view.
 * onNestedPreScroll takes upward deltas before the child does. The three-argument-array
 * onNestedScroll takes leftover downward deltas once the child is back at its top, and
 * onInterceptTouchEvent claims vertical drags that start above the list.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ScrollView
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import com.google.android.material.tabs.TabLayout
import com.syvetor.drama.R
import kotlin.math.absoluteValue
import unnamed.DimenResolver
import unnamed.StringDecoder

class HomeNestedScrollViewB @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
    ScrollView(context, attrs, defStyleAttr), NestedScrollingParent3 {
    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Reused buffer for getLocationInWindow; index 1 receives the container's y position in window
     * pixels.
     */
    private val tabOutLocation = intArrayOf(0, 0)
    /**
     * Set on the first ACTION_MOVE of a gesture so the drag direction is judged only once, and
     * cleared on ACTION_DOWN and ACTION_UP.
     */
    private var isInSameEvent = false

    /**
     * Lets setTabOnTheTop change the background only when the stuck state actually flips.
     */
    private var isTabOnTheTop = false

    private var dramaTabLayoutHeight: Int = 0
    private var mScrollingParentHelper: NestedScrollingParentHelper? = null
    private var dramaTabLayout: TabLayout? = null
    private var dramaTotalListLl: View? = null
    private var dramaTabLl: View? = null

    // 这个变量 表示 tab 吸附在顶部后，距离顶部的距离。
    private var mTopMargin = DimenResolver.getDimenPixels(R.dimen.gz_dp_88)

    /**
     * Touch-down point relative to this view, used as the origin for the direction check on the
     * first move.
     */
    private var mDownX = 0
    private var mDownY = 0
    private var scaledTouchSlop = 0

    init {
        val configuration: ViewConfiguration = ViewConfiguration.get(context)
        scaledTouchSlop = configuration.scaledTouchSlop
    }

    /**
     * Created lazily, so onNestedScrollAccepted and onStopNestedScroll always share the same
     * helper instance.
     */
    private fun getScrollingParentHelper(): NestedScrollingParentHelper? {
        if (mScrollingParentHelper == null) {
            mScrollingParentHelper = NestedScrollingParentHelper(this)
        }
        return mScrollingParentHelper
    }

    /**
     * Remaining distance before the container reaches the margin, clamped at zero. For example, a
     * top at 500 px with a 250 px margin gives 250, and a top at 200 px gives 0.
     */
    private fun getTabCanScrollY(): Int {
        return (getTabTopToWindow() - mTopMargin).coerceAtLeast(0)
    }

    /**
     * 获取列表布局距离窗口顶部的距离
     */
    private fun getTabTopToWindow(): Int {
        // If the list container was not found, the position falls back to 0.
        dramaTotalListLl?.run {
            getLocationInWindow(tabOutLocation)
            val s = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tabOutLocation[1]
            return tabOutLocation[1]
        }
        return 0
    }

    /**
     * False when the container is absent, even though its position would then read as 0.
     */
    private fun isTabScrolledTop(): Boolean {
        dramaTotalListLl?.run {
            return getTabTopToWindow() <= mTopMargin
        }
        return false
    }

    private fun isScrollUp(dy: Int): Boolean {
        return dy > 0
    }

    private fun isScrollDown(dy: Int): Boolean {
        return dy < 0
    }

    /**
     * 滑动
     */
    private fun onNestedScrollInternal(dy: Int, consumed: IntArray?): Int {
        // scrollBy stops at the content bounds, so the before/after difference is the distance
        // actually moved, which can be less than dy. Asking for 30 px with only 12 px left returns
        // 12 and adds 12 to consumed[1], so the child receives the other 18.
        val oldScrollY = scrollY
        scrollBy(0, dy)
        val myConsumed = scrollY - oldScrollY
        if (consumed != null) {
            consumed[1] += myConsumed
        }
        return myConsumed
    }

    private fun setTabOnTheTop(onTheTop: Boolean) {
        // Repeated calls with the same value leave the background untouched.
        if (isTabOnTheTop != onTheTop) {
            isTabOnTheTop = onTheTop
            val yc = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isTabOnTheTop
            if (onTheTop) {
                dramaTabLl?.setBackgroundResource(R.drawable.drama_tab_on_top_bg)
            } else {
                dramaTabLl?.background = null
            }
        }
    }

    /**
     * 处理上下滑动与子 view 左右滑动的冲突
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) { // 传入的事件不能是空
            return false
        }
        // These are view-relative coordinates; the current scroll offset is not included.
        val x = ev.x.toInt()
        val y = ev.y.toInt()
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mDownX = x.toInt()
                mDownY = y.toInt()
                isInSameEvent = false
                // ScrollView sees the down event so it can record the gesture start, but its
                // result is ignored, so a down is never intercepted here.
                super.onInterceptTouchEvent(ev) // 要把按下事件交给父类处理
            }
            MotionEvent.ACTION_MOVE -> {
                // After the first move, later moves in the same gesture are never intercepted.
                if (isInSameEvent) {
                    return false
                }
                isInSameEvent = true
                val moveX = x.toInt() - mDownX
                val moveY = y.toInt() - mDownY
                // Equal horizontal and vertical distances count as horizontal, and no touch-slop
                // threshold is applied.
                if (moveY.toFloat().absoluteValue > moveX.toFloat().absoluteValue) { // 确定只有上下滑动时
                    dramaTotalListLl?.run {
                        val s = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + this@HomeNestedScrollViewB.scrollY +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + y +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + top
                        // scrollY + y converts the touch into content coordinates. For example,
                        // scrollY 100 and y 200 give 300, which is above a container top of 400,
                        // so the header area takes the drag.
                        if (this@HomeNestedScrollViewB.scrollY + y < top) { // 判断触点是否在列表布局上方
                            return true // 由自己拦截处理上下滑动事件
                        }
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                isInSameEvent = false
            }
        }
        return false
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Any id missing from the layout leaves its field null; a missing list container turns off
        // the nested pre-scroll handling.
        dramaTotalListLl = findViewById(R.id.drama_total_list_ll)
        dramaTabLayout = findViewById(R.id.drama_tab_layout)
        dramaTabLl = findViewById(R.id.drama_tab_ll)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        dramaTotalListLl?.let {
            val layoutParams = it.layoutParams
            // Reassigning layoutParams requests a new layout, so the height is written only when
            // it differs, which stops repeated layout passes.
            if (layoutParams.height != measuredHeight) {
                layoutParams.height = measuredHeight
                it.layoutParams = layoutParams
                val s = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + measuredHeight
            }
        }
        dramaTabLayout?.run {
            dramaTabLayoutHeight = measuredHeight
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Every nested scroll is accepted, whatever its axes or type.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        return true
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        getScrollingParentHelper()?.onNestedScrollAccepted(child, target, axes, type)
    }

    /**
     * onNestedPreScroll 和 onNestedScroll 对应 onTouch ACTION_MOVE 事件
     * type = ViewCompat.TYPE_TOUCH 表示 Touch 引起的滑动。
         type = ViewCompat.TYPE_NON_TOUCH 表示 fling 引起的滑动。
     */
    override fun onNestedPreScroll(
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        if (dramaTotalListLl == null) {
            return
        }
        // Only upward deltas are taken first, for both touch and fling. A result of zero or less
        // means this view is already at its bottom, meaning the tab has reached the margin.
        if (isScrollUp(dy) && onNestedScrollInternal(dy, consumed) <= 0) { // 自身已无法继续滑动，所以这里要么之前tab 吸到顶部了，要么刚吸到顶部
            setTabOnTheTop(true)
        }
    }

    /**
     * Left empty; leftover distance is handled by the overload that receives a consumed array.
     */
    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
    }

    /**
     * Returning false lets the child fling by itself.
     */
    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return false
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray) {
        //dyUnconsumed，当前Y轴的滑动剩余滑动距离，小于0 手指方向正在向下滑动，大于0 手指方向正在向上滑动
        //手指方向正在向下滑动，且目标 view 已无法向下滑动时
        if (isScrollDown(dyUnconsumed) && !viewCanScrollDown(target)) {
            //由自己消费这个剩余的滑动距离
            onNestedScrollInternal(dyUnconsumed, consumed)
            // The stuck mark is cleared even when this view had no room left to consume the
            // distance.
            setTabOnTheTop(false)
        }
    }

    /**
     * 判断目标view是否可以向下滑动
     */
    private fun viewCanScrollDown(target: View): Boolean {
        // A direction of -1 asks whether the target has content above it, meaning the finger can
        // still drag it downward.
        return target.canScrollVertically(-1)
    }

    /**
     * 判断目标view是否可以向上滑动
     */
    private fun viewCanScrollUp(target: View): Boolean {
        return target.canScrollVertically(1)
    }


    /**
     * onStopNestedScroll 滑动结束。
     */
    override fun onStopNestedScroll(target: View, type: Int) {
        // Clears the nested-scroll state that the helper recorded when the scroll was accepted.
        getScrollingParentHelper()?.onStopNestedScroll(target, type)
    }

}
