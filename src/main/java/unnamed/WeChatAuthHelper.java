/*
 * Wraps UMShareAPI for the WeChat platform and forwards each outcome to a ResultCallback3. One
 * method revokes the stored authorisation; the other fetches the user profile and copies it into
 * an AdResult. Both calls report their results asynchronously through a listener. Start events are
 * ignored, and every callback is skipped when the callback is null.
 */
package unnamed;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 微信授权辅助类
 * 提供微信登录授权相关功能：删除授权、获取用户信息
 */
public class WeChatAuthHelper {

    /**
     * 撤销微信授权
     *
     * @param activity  用于执行授权撤销操作的 Activity 实例
     * @param callback  授权撤销结果回调
     */
    public static void deleteWeChatOauth(Activity activity, final ResultCallback3 callback) {
        // Completion reports success with a null payload. An error passes only a fixed message, so
        // the throwable's details do not reach the caller.
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> data) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                if (callback != null) {
                    callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
    }

    /**
     * 获取微信用户信息
     *
     * @param activity  用于执行授权操作的 Activity 实例
     * @param callback  授权结果回调
     */
    public static void fetchWeChatInfo(Activity activity, final ResultCallback3 callback) {
        UMShareAPI umShareAPI = UMShareAPI.get(activity);
        umShareAPI.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> result) {
                if (callback != null) {
                    // Each AdResult field is looked up in the result map under its own key; a key
                    // missing from the map leaves that field null.
                    AdResult wxInfo = new AdResult();
                    wxInfo.openId = result.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    wxInfo.nickname = result.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    wxInfo.sex = result.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    wxInfo.language = result.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    wxInfo.city = result.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    wxInfo.province = result.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    wxInfo.country = result.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    wxInfo.headImgUrl = result.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    wxInfo.unionId = result.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    wxInfo.privilege = result.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    wxInfo.accessToken = result.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    callback.onSuccess(wxInfo);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                if (callback != null) {
                    // The message joins a fixed prefix, the action code, another fixed string and
                    // the throwable's message. An empty string stands in when the throwable is
                    // null, so the text never contains the word null.
                    callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}) + action + StringDecoder.decode(new byte[]{}, new byte[]{}) + (throwable != null ? throwable.getMessage() : ""));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                if (callback != null) {
                    // Cancellation carries no data, so only onCancel is called.
                    callback.onCancel();
                }
            }
        });
    }

}
