package unnamed

import com.bytedance.sdk.dp.IDPDrawListener

/**
 * 短剧 draw 页的页面监听：持有外部的广告监听与当前页的翻页控制。
 */
class PageCallbackListener(
    val listener: DrawAdListener,
    val pageListener: DrawWidgetFactory.DrawPageListener
) : IDPDrawListener()
