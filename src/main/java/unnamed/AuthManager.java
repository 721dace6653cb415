/*
 * Eager singleton; each method resolves a page, then hands it with the callback to the WeChat or
 * Alipay helper.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * Signs the user in with WeChat or Alipay from the current page.
 */
public final class AuthManager {

    private static final AuthManager INSTANCE = new AuthManager();

    private AuthManager() {
    }

    public static AuthManager getInstance() {
        return INSTANCE;
    }

    public void loginWithWechat(Context context, ResultCallback3 callback) {
        WeChatAuthHelper.fetchWeChatInfo(activityOf(context), callback);
    }

    public void loginWithAlipay(Context context, AlipayLoginCallback callback) {
        AlipayAuthHelper.authLogin(activityOf(context), callback);
    }

    /**
     * A context that is not an Activity, such as the Application, is replaced by ActivityUtils'
     * top activity, so the sign-in starts from whatever page is in front.
     */
    private static Activity activityOf(Context context) {
        return context instanceof Activity ? (Activity) context : ActivityUtils.getTopActivity();
    }
}
