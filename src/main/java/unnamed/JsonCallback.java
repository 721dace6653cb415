/*
 * Volley listener for a detail-config response. It parses the JSON into an AdErrorInfo and marks
 * it status 200. It saves a login record and loads a URL, then passes the info to SessionManager's
 * local-config step. When a user service exists, that step runs on the main thread with the flag
 * it returns; otherwise it runs with a null flag.
 */
package unnamed;

import com.android.volley.Response;
import android.text.TextUtils;

import org.json.JSONObject;

public class JsonCallback implements Response.Listener {
    public final SessionManager sessionManager;

    public JsonCallback(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    private void applyResult(AdErrorInfo info, String result) {
        if (!TextUtils.isEmpty(result)) {
            // A non-empty load result only sets hasUserInfo to true; it never clears a value
            // parsed from the JSON.
            info.hasUserInfo = true;
        }
        if (AppManager.getAppConfig().getUserService() != null) {
            AppManager.getAppConfig().getUserService().requestFlag(info, new BooleanCallback.Callback2() {
                @Override
                public void onFlagChanged(boolean enabledFlag) {
                    info.enabledFlag = enabledFlag;
                    ThreadUtils2.runOnMainThreadImmediate(new Runnable() {
                        @Override
                        public void run() {
                            SessionManager.runLocalConfig(sessionManager, info, enabledFlag);
                        }
                    });
                }
            });
        } else {
            // A null flag tells runLocalConfig that no user-service answer exists.
            SessionManager.runLocalConfig(sessionManager, info, null);
        }
    }

    public void handleJson(JSONObject response) {
        AppLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
        AdErrorInfo info = JsonParser.parseDetailConfig(response);
        info.statusCode = 200;
        String sessionKey = info.sessionKey;
        // Read before the URL load, so the saved record uses the parsed value rather than one
        // later set by applyResult.
        boolean hasUserInfo = info.hasUserInfo;
        SessionManager.saveLoginRecordFor(sessionManager, StringDecoder.decode(new byte[]{}, new byte[]{}),
                sessionKey, hasUserInfo, info.recordType, info.newUser);
        UrlLoader.getInstance().load(AppManager.getApplication().getApplicationContext(),
                result -> applyResult(info, result));
    }

    @Override
    public void onResponse(Object response) {
        // Any response that is not a JSONObject throws ClassCastException here.
        handleJson((JSONObject) response);
    }
}
