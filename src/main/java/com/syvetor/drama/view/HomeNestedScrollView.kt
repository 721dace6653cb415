/*
 * A ScrollView that acts as the nested-scrolling parent for a list inside a container view,
 * sharing scroll distance with that list. When the user scrolls toward the end, the parent scrolls
 * itself first. Once it can no longer move, the tab layout is marked pinned and given a
 * background, and the rest of the scroll goes to the list. When the list is at its top and cannot
 * take a backward scroll, the parent scrolls back and removes the pin. onFinishInflate must find
 * both views by id, and onMeasure sizes the container to this view's own height.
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

import kotlin.jvm.JvmOverloads
import kotlin.math.abs
import kotlin.math.max

import unnamed.DimenResolver
import unnamed.StringDecoder

class HomeNestedScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ScrollView(context, attrs, defStyleAttr), NestedScrollingParent3 {
    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private var mDownX = 0
    private var mDownY = 0
    private var mScrollingParentHelper: NestedScrollingParentHelper? = null
    /**
     * Reused buffer for getLocationInWindow; index 1 holds the window y coordinate.
     */
    private val tabOutLocation = IntArray(2)
    /**
     * Cached pin state, so the tab background changes only on transitions.
     */
    private var isTabOnTheTop = false

    private var dramaTotalListLl: View? = null
    private var dramaTabLayout: TabLayout? = null
    private var dramaTabLayoutHeight: Int = 0
    /**
     * Window y at or below which the container counts as scrolled to the top.
     */
    private var mTopMargin = DimenResolver.getDimension(R.dimen.gz_dp_88)
    private var scaledTouchSlop = 0
    /**
     * Makes the direction decision in onInterceptTouchEvent run only on the first MOVE after a
     * DOWN.
     */
    private var isInSameEvent = false

    init {
        val viewConfiguration = ViewConfiguration.get(context)
        scaledTouchSlop = viewConfiguration.scaledTouchSlop
    }

    private fun getScrollingParentHelper(): NestedScrollingParentHelper? {
        if (mScrollingParentHelper == null) {
            mScrollingParentHelper = NestedScrollingParentHelper(this)
        }
        return mScrollingParentHelper
    }


    /**
     * Distance left before the container reaches the margin, never negative: a top of 300 with a
     * margin of 88 gives 212, and a top of 50 gives 0.
     */
    private fun getTabCanScrollY(): Int {
        return max(getTabTopToWindow() - mTopMargin, 0)
    }

    private fun getTabTopToWindow(): Int {
        dramaTotalListLl?.let {
            dramaTotalListLl!!.getLocationInWindow(tabOutLocation)
            val debugMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tabOutLocation[1]
            return tabOutLocation[1]
        }
        return 0
    }

    /**
     * getTabTopToWindow returns 0 when the container is missing, so the null check is needed to
     * avoid reporting true.
     */
    private fun isTabScrolledTop(): Boolean {
        return if (dramaTotalListLl != null && getTabTopToWindow() <= mTopMargin) {
            true
        } else {
            false
        }
    }

    /**
     * 获取y移动的值
     */
    private fun onNestedScrollInternal(dy: Int, consumed: IntArray?): Int {
        // Measures real movement instead of trusting dy, because scrollBy clamps to the scroll
        // range: at scrollY 400 with a max of 450, dy 100 consumes 50.
        val oldScrollY = scrollY
        scrollBy(0, dy)
        val myConsumed = scrollY - oldScrollY
        if (consumed != null) {
            // Adds to the y slot, keeping whatever earlier handlers already consumed.
            consumed[1] += myConsumed
        }
        return myConsumed
    }

    private fun setTabOnTheTop(tabOnTheTop: Boolean) {
        if (isTabOnTheTop != tabOnTheTop) {
            isTabOnTheTop = tabOnTheTop
            val debugMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isTabOnTheTop
            if (tabOnTheTop) {
                //顶部的tabLayout要显示背景
                dramaTabLayout?.setBackgroundResource(R.drawable.drama_tab_on_top_bg)
            } else {
                dramaTabLayout?.background = null
            }
        }
    }

    /**
     * In nested-scroll deltas, a negative dy scrolls toward the start of the content and a
     * positive dy toward its end.
     */
    private fun isScrollDown(dy: Int): Boolean {
        return dy < 0
    }

    private fun isScrollUp(dy: Int): Boolean {
        return dy > 0

    }

    /**
     * canScrollVertically(-1) is true while the target can still move toward its top.
     */
    private fun viewCanScrollDown(target: View): Boolean {
        return target.canScrollVertically(-1)
    }

    private fun viewCanScrollUp(target: View): Boolean {
        return target.canScrollVertically(1)
    }

    /**
     * If either id is absent, the field stays null and the steps that depend on it are skipped.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        dramaTotalListLl = findViewById(R.id.drama_total_list_ll)
        dramaTabLayout = findViewById(R.id.drama_tab_layout)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        var intercept = false
        if (ev != null) {
            val x = ev.x.toInt()
            val y = ev.y.toInt()
            // Intercepts only on the first MOVE that is more vertical than horizontal and lands
            // above the container in content coordinates: scrollY 100 plus y 150 is 250, which is
            // above a top of 300.
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    mDownY = y
                    mDownX = x
                    isInSameEvent = false
                    // The result of super is ignored; the call lets ScrollView record the start of
                    // the gesture.
                    super.onInterceptTouchEvent(ev)
                }
                MotionEvent.ACTION_MOVE -> {
                    if (!isInSameEvent) {
                        val absY = y - mDownY
                        val absX = x - mDownX
                        if (abs(absY) > abs(absX)) {
                            dramaTotalListLl?.let {
                                val debugMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + scrollY +
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + y +
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaTotalListLl!!.top
                                if (y + scrollY < dramaTotalListLl!!.top) {
                                    intercept = true
                                }
                            }
                        }
                        // Set whatever the outcome, so later MOVEs of the same gesture are not
                        // intercepted.
                        isInSameEvent = true
                    }
                }
                MotionEvent.ACTION_UP -> {

                    isInSameEvent = false
                }
            }
        }
        return intercept
    }

    //容器的布局
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        dramaTotalListLl?.let {
            val lp = dramaTotalListLl!!.layoutParams
            // Changing layoutParams requests a new layout, so the height is only written when it
            // differs.
            if (lp.height != measuredHeight) {
                lp.height = measuredHeight
                dramaTotalListLl!!.layoutParams = lp
                val debugMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + measuredHeight
            }
        }
        dramaTabLayout?.let { dramaTabLayoutHeight = dramaTabLayout!!.measuredHeight }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    // NestedScroll相关
    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
    }

    /**
     * Returning false leaves the fling to the child.
     */
    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return false
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray) {
        //列表到达顶部的时候。并且上滑
        if (isScrollDown(dyUnconsumed) && !viewCanScrollDown(target)) {
            // Runs only when the list is already at its top and could not take a backward scroll;
            // the parent absorbs the remainder and the tab leaves the pinned state.
            onNestedScrollInternal(dyUnconsumed, consumed)
            setTabOnTheTop(false)
        }
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (dramaTotalListLl == null) return
        if (isScrollUp(dy)) {
            // The parent takes a forward scroll before the child does. A result of 0 means this
            // view is at its maximum scroll, so the tab is pinned and the full dy stays for the
            // list.
            val myConsumed = onNestedScrollInternal(dy, consumed)
            if (myConsumed <= 0) {
                setTabOnTheTop(true)
            }
        }
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        // Accepts every axis and type, including non-touch flings, so flings also pass through the
        // pre-scroll logic.
        return true
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        getScrollingParentHelper()?.onNestedScrollAccepted(child, target, axes, type)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        getScrollingParentHelper()?.onStopNestedScroll(target, type)
    }

}
