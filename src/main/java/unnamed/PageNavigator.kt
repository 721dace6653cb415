/*
 * openPage builds one router request whose route and two extra keys come from StringDecoder. It
 * attaches path as a string extra and flag as a boolean extra, then starts the request from
 * activity.
 */
package unnamed

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens a page by its path through the router's page route, as DramaRouterPath's jumps do.
 */
object PageNavigator {
    @JvmStatic
    fun openPage(activity: Activity, path: String, flag: Boolean) {
        ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), path)
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), flag)
            .navigation(activity)
    }
}
