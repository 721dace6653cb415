// Stand-in for the alipay SDK's AuthTask: sign-in is refused; every request answers cancelled by the user
// (resultStatus 6001), so nobody is signed in.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    /**
     * Ignores authInfo; the Alipay SDK's authV2 instead runs the sign-in flow.
     */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put(PayTask.KEY_RESULT_STATUS, PayTask.STATUS_CANCELLED);
        result.put(PayTask.KEY_MEMO, "cancelled");
        result.put(PayTask.KEY_RESULT, "");
        return result;
    }
}
