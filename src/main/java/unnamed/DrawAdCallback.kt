package unnamed

import com.bytedance.sdk.dp.IDPAdListener

/**
 * 短剧 draw 页中广告的事件监听，使用 SDK 的默认处理。
 */
class DrawAdCallback : IDPAdListener()
