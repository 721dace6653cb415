/*
 * Process-wide counter: it starts at 0, onJsAction adds one, jsaCount reads it, and nothing here
 * resets it.
 */
package unnamed

/**
 * 网页脚本动作（WebViewUtils.runJsAction）已执行的次数，随商品埋点一起上报
 */
object BitmapPool {

    private var jsActionCount = 0

    fun onJsAction() {
        jsActionCount++
    }

    fun jsaCount(): Int = jsActionCount
}
