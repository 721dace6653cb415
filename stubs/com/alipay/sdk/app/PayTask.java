// Stand-in for the alipay SDK's PayTask: no payment is made; every order answers cancelled by the user
// (resultStatus 6001). Only a test may set another answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String KEY_RESULT_STATUS = "resultStatus";
    public static final String KEY_MEMO = "memo";
    public static final String KEY_RESULT = "result";
    /** The result status of an order the user cancelled. */
    public static final String STATUS_CANCELLED = "6001";

    private static volatile Map<String, String> testAnswer;

    public PayTask(Activity activity) {
    }

    /** For tests only: the answer the next orders get (null: cancelled). */
    public static void setAnswerForTest(Map<String, String> answer) {
        testAnswer = answer;
    }

    /**
     * Ignores orderInfo; the Alipay SDK's payV2 runs the payment for that order and blocks until
     * it ends.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> answer = testAnswer;
        if (answer != null) {
            return new HashMap<>(answer);
        }
        Map<String, String> result = new HashMap<>();
        result.put(KEY_RESULT_STATUS, STATUS_CANCELLED);
        result.put(KEY_MEMO, "cancelled");
        result.put(KEY_RESULT, "");
        return result;
    }
}
