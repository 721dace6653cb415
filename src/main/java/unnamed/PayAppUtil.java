/*
 * A null context gives false without touching the WeChat SDK; otherwise a fresh API object with a
 * null app id answers.
 */
package unnamed;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Which pay apps the device has.
 */
public final class PayAppUtil {
    private PayAppUtil() {
    }

    public static boolean isWechatInstalled(Context context) {
        if (context == null) {
            return false;
        }
        return WXAPIFactory.createWXAPI(context, null).isWXAppInstalled();
    }
}
