/*
 * Runs an Alipay login. A ping request through AccountApi returns JSON holding Base64 text, which
 * is decoded, passed through ByteCipher.decrypt and read as UTF-8 to form the authorization string
 * for the Alipay SDK. The SDK's result map is wrapped in AdConfig2, and its status and memo are
 * matched against the decoded constants at the end of the class to pick one callback outcome.
 * Every outcome goes through the notify helpers, which skip a null callback.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.sdk.app.AuthTask;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

public class AlipayAuthHelper {

    /**
     * Results arrive through callback, not a return value; the error lambda forwards the request
     * error's message to onError.
     */
    public static void authLogin(Activity activity, final AlipayLoginCallback callback) {
        try {
            AccountApi.getInstance().postPing(result -> {
                JSONObject data = result.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A response without the expected object ends the flow here, before any decoding
                // or SDK call.
                if (data == null) {
                    notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                String infoBase64 = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

                data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (TextUtils.isEmpty(infoBase64)) {
                    notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

                // Base64 decoding runs before ByteCipher.decrypt; malformed Base64 makes
                // Base64.decode throw IllegalArgumentException.
                byte[] infoBytes = ByteCipher.decrypt(Base64.decode(infoBase64, Base64.DEFAULT));
                String info = new String(infoBytes, StandardCharsets.UTF_8);

                AuthTask authTask = new AuthTask(activity);
                // authV2 blocks until the Alipay flow ends; the true argument asks the SDK to show
                // its loading indicator.
                Map<String, String> result1 = authTask.authV2(info, true);
                AdConfig2 authResult = new AdConfig2(result1, true);
                String resultStatus = authResult.getRawId();

                // Success needs both the status and the memo to match; a matching status with a
                // different memo falls through to the later checks. TextUtils.equals treats two
                // nulls as equal.
                if (TextUtils.equals(resultStatus, resultSuccessCode) && TextUtils.equals(authResult.getFourthParam(), successMemo)) {
                    // Both values must be non-empty before an AlipayAuthBean is built; otherwise
                    // the login is reported as an error.
                    if (!TextUtils.isEmpty(authResult.getFirstParam()) && !TextUtils.isEmpty(authResult.getSecondParam())) {
                        notifySuccess(callback, new AlipayAuthBean(authResult.getFirstParam(), authResult.getSecondParam()));
                    } else {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else if (TextUtils.equals(resultStatus, resultCancelCode)) {
                    // onCancel is reached only when the success check has failed and the status
                    // equals resultCancelCode.
                    notifyCancel(callback);
                } else if (TextUtils.equals(resultStatus, resultFailureCode)) {
                    notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (TextUtils.equals(authResult.getFourthParam(), failureMemo)) {
                    notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // Any status and memo combination not matched above still ends in onError, so
                    // an unrecognised result is still reported.
                    notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, error -> notifyError(callback, error.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions that reach this frame are reported with a fixed decoded message instead
            // of the exception text.
            notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each notify helper does nothing when callback is null, so callers may pass null to ignore
     * results.
     */
    private static void notifySuccess(AlipayLoginCallback callback, AlipayAuthBean alipayAuthBean) {
        if (callback != null) {
            callback.onSuccess(alipayAuthBean);
        }
    }

    private static void notifyError(AlipayLoginCallback callback, String message) {
        if (callback != null) {
            callback.onError(message);
        }
    }

    private static void notifyCancel(AlipayLoginCallback callback) {
        if (callback != null) {
            callback.onCancel();
        }
    }

    /**
     * Decoded once during class initialization, like every constant below, and never reassigned.
     */
    private static final String jsonDataKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String resultSuccessCode = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String resultCancelCode = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final static String resultFailureCode = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String memoSuccessKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String successMemo = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String failureMemo = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String callbackKey = StringDecoder.decode(new byte[]{}, new byte[]{});

}
