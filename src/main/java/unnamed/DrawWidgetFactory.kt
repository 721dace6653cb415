/*
 * Builds a draw-style content widget from the DPSdk factory and wraps it in a DrawPageListener
 * that holds the widget, its fragment and a page index. The params hand both the caller's
 * DrawAdListener and this pageListener to a PageCallbackListener. Previous and next moves are
 * relative to pageIndex, which starts at -1 and is not changed in this file.
 */
package unnamed

import androidx.fragment.app.Fragment

import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPWidget

/**
 * 小剧场widget
 * */
class DrawWidgetFactory {

    class DrawPageListener : DrawAdListener.PageCallback {
        /**
         * 当前widget
         */
        var widget: IDPWidget? = null
        /**
         * 当前widget对应的fragment
         */
        var fragment: Fragment? = null
        /**
         * 当前widget对应的index
         */
        var pageIndex: Int = -1

        /**
         * Any exception from setCurrentPage is swallowed, so a failed page move is silent.
         */
        override fun previousPage() {
            try {
                widget?.setCurrentPage(pageIndex - 1)
            } catch (e: Exception) {
            }
        }

        override fun nextPage() {
            try {
                widget?.setCurrentPage(pageIndex + 1)
            } catch (e: Exception) {
            }
        }

        override fun pause() {
        }

        override fun resume() {
        }

    }

    /**
     * Defaults turn on pull-to-refresh and use progress bar style 2. If createDraw yields null,
     * the returned listener has a null widget and fragment, and its page moves do nothing.
     */
    fun createDrawWidget(enableRefresh: Boolean = true, progressBarStyle: Int = 2, listener: DrawAdListener): DrawPageListener {
        val pageListener = DrawPageListener()
        val widget = DPSdk.factory().createDraw(
            DPWidgetDrawParams.obtain()
                //允许下拉刷新
                .enableRefresh(enableRefresh)
                //进度条样式
                .progressBarStyle(progressBarStyle)
                .drawContentType(1)
                .drawChannelType(1)
                //不显示引导
                .showGuide(false)
                //隐藏关注按钮
                .hideFollow(true)
                //隐藏频道名称
                .hideChannelName(true)
                //隐藏页面顶部关闭按钮
                .hideClose(true, null)
                .listener(PageCallbackListener(listener, pageListener))
                .adListener(DrawAdCallback())
        )
        // The widget is attached only after createDraw returns, so the callback passed in the
        // params holds a pageListener whose widget is null until this line.
        pageListener.widget = widget
        pageListener.fragment = widget?.fragment
        return pageListener
    }
}
