// Stand-in for the umeng share SDK's UMShareAPI: sign-in is refused (nobody is signed in, so asking for the
// platform's user info reports an error); removing a sign-in completes at once, there being none.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

public class UMShareAPI {
    /** The action code reported with getPlatformInfo's answers. */
    public static final int ACTION_GET_PROFILE = 2;
    /** The action code reported with deleteOauth's answers. */
    public static final int ACTION_DELETE = 1;

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                // Always fails; the umeng SDK opens the platform's sign-in and passes the user's
                // profile to onComplete.
                listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException("not signed in"));
            }
        });
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                // Reports success with empty data; the umeng SDK first removes the saved
                // authorization.
                listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
            }
        });
    }
}
