/*
 * Base RecyclerView holder that reports its bound DramaItem to DramaTracker once, after the item
 * view becomes fully visible. onBind, onResume and onScrollStop all go through trackModuleShow.
 * The flag callOnBindTrackModuleShow lets the report fire once per bound instance. Visibility is
 * checked in two stages: first the item's position must be inside the LinearLayoutManager's
 * visible range, then the view's local visible rect must reach its full measured height. The owner
 * must set recyclerView, and normally moduleName and moduleOrder, before any check can pass.
 */
package com.syvetor.drama.base

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.DramaItem
import unnamed.DramaTracker
import unnamed.StringDecoder

open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var moduleName: String? = null
    var moduleOrder: Int = 0
    /**
     * While this is null, checkViewInListVisible returns false, so nothing is ever reported.
     */
    var recyclerView: RecyclerView? = null
    var dramaItem: DramaItem? = null

    val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Starts true so the first bind can report. It is cleared only after a report and set again
     * only when a different DramaItem instance is bound.
     */
    private var callOnBindTrackModuleShow = true

    open fun onBind(dramaItem: DramaItem, position: Int) {
        // The compare is by identity, so binding the same instance again does not allow a second
        // report.
        if (this.dramaItem !== dramaItem) callOnBindTrackModuleShow = true
        this.dramaItem = dramaItem
        trackModuleShow()
    }

    public open fun onResume() {
        trackModuleShow()
    }

    /**
     * 页面滑动停止后，会判断是否需要调用资源位的 track
     */
    fun onScrollStop() {
        trackModuleShow()
    }

    fun trackModuleShow() {
        // The check is deferred to a later message on the view's queue instead of running during
        // the bind call.
        itemView.post {
            if (!callOnBindTrackModuleShow) return@post

            if (dramaItem == null) return@post

            if (!checkViewFullVisible()) return@post

            if (checkViewFullVisible()) {
                DramaTracker.trackDramaLaunch(dramaItem!!, moduleName, moduleOrder)
            }

            // Reached only after a report, so an item that is only partly visible keeps retrying
            // on later resume or scroll-stop calls.
            callOnBindTrackModuleShow = false
        }
    }

    /**
     * 此 View 是否完整可见
     */
    fun checkViewFullVisible(): Boolean {
        //列表内不可见
        if (!checkViewInListVisible()) {
            return false
        }

        //检查此 View 在屏幕内是否完整可见
        val display = Rect()
        val getLocalVisibleRect = itemView.getLocalVisibleRect(display)
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + getLocalVisibleRect
        if (getLocalVisibleRect) {
            display.height()
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + display.bottom
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + itemView.measuredHeight
            // For example, a 300px-tall view with visible bottom 250 fails and with bottom 300
            // passes. A view whose measured height is 0 never counts as visible.
            if (itemView.measuredHeight > 0 && display.bottom >= itemView.measuredHeight) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                return true
            }
        }

        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        return false
    }

    /**
     * 此 View 是否在 ListView 可见，不需要完整可见
     */
    fun checkViewInListVisible(): Boolean {
        val recyclerView = recyclerView ?: return false

        val recyclerViewLayoutManager = this.recyclerView?.layoutManager
        if (recyclerViewLayoutManager is LinearLayoutManager) {
            val layoutManager: LinearLayoutManager = recyclerViewLayoutManager
            val first = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()
            val current = layoutPosition
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + first
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + last
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + current

            // NO_POSITION means the holder has no current layout position, so it is treated as not
            // visible.
            if (current == RecyclerView.NO_POSITION) {
                return false
            }

            // 在最后一个可见项之前
            if (last > current) {
                return true
            }

            // 在可见范围内
            if (current in first..last) {
                // With first=3 and last=7, current=7 is accepted here.
                return true
            }
        }

        // 其他 LayoutManager 直接返回 false
        return false
    }

}
