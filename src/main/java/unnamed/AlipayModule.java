/*
 * Connects the app to the Alipay SDK for payments and account authorization, and reports outcomes
 * through callbacks and tracked events. Both pay and the auth path run the blocking SDK call on a
 * TaskExecutor background task, then switch to the main thread with ThreadUtils2 before reading
 * the result. login either answers from the logged-in UserService or fetches auth info from the
 * server. It then builds an auth string, runs AuthTask, and binds the returned user id through a
 * second request. Every network step uses the JsonRequestClient created in setApplication, and
 * lastRequestTime throttles auth-info requests.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.android.volley.VolleyError;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance holds the request client and the throttle timestamp, so background tasks and
 * main-thread callbacks all read the same fields.
 */
public class AlipayModule extends BaseSdkProvider implements PayAuthService {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Null until setApplication runs, and built from the inherited application field.
     */
    private JsonRequestClient authRepository;
    /**
     * Epoch millis of the last auth-info request that was sent; 0 means none yet, which always
     * lets the first request through.
     */
    private long lastRequestTime = 0;

    @Override
    public void setApplication(Application application) {
        long secs = System.currentTimeMillis();
        // Must come before the client is built, because JsonRequestClient receives
        // this.application, which the superclass call sets.
        super.setApplication(application);
        this.authRepository = new JsonRequestClient(this.application);
        long currentTimeMillis = System.currentTimeMillis();
        // Measures the time spent in this method; the message prints only when the elapsed millis
        // exceed the fixed threshold, and every method here repeats this pattern.
        if (currentTimeMillis - secs > 1715240145954L) {
            System.out.println(currentTimeMillis - secs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void pay(final Activity activity, final String orderInfo, final String returnUrl, final PayCallback2 payCallback) {
        long secs = System.currentTimeMillis();
        // PayTask.payV2 blocks until the user leaves the Alipay UI, so it runs on a background
        // task and pay returns at once; payCallback is reached later.
        TaskExecutor.runAsync(new Runnable() {
            @Override
            public final void run() {
                startAlipayPay(activity, orderInfo, payCallback, returnUrl);
            }
        });
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - secs > 1715240145954L) {
            System.out.println(currentTimeMillis - secs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs on the background task. The class check must pass before the SDK is touched. On
     * ClassNotFoundException, code 501 is reported directly on this background thread, while the
     * other outcomes are posted to the main thread.
     */
    private void startAlipayPay(Activity activity, String orderInfo, final PayCallback2 payCallback, final String returnUrl) {
        long secs = System.currentTimeMillis();
        try {
            Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The returned map carries the status, message and result fields read below.
            final Map payResult = new PayTask(activity).payV2(orderInfo, true);
            ThreadUtils2.runOnMainThreadImmediate(new Runnable() {
                @Override
                public void run() {
                    long secs2 = System.currentTimeMillis();
                    String resultCode;
                    String message;
                    // A null result map means the SDK returned nothing, and this is reported as
                    // code 502.
                    if (payResult != null) {
                        resultCode = (String) payResult.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        message = (String) payResult.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Only an exact match with the success value counts as success; a null
                        // resultCode fails equals and takes the failure branch.
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(resultCode)) {
                            payCallback.onSuccess();
                        } else {
                            // The status becomes the numeric failure code: a status of "123" gives
                            // onFailure(123, message). A null or non-numeric status makes parseInt
                            // throw, and code 500 is reported instead.
                            try {
                                payCallback.onFailure(Integer.parseInt(resultCode), message);
                            } catch (Exception e) {
                                payCallback.onFailure(500, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            // After a failure, one result field is handed to processAuthResponse
                            // with returnUrl. Any exception there is swallowed, so it cannot
                            // disturb the callback that was already made.
                            try {
                                AlipayModule.handleAuthResult(AlipayModule.this, (String) payResult.get(StringDecoder.decode(new byte[]{}, new byte[]{})), returnUrl);
                            } catch (Exception e2) {
                            }
                        }
                    } else {
                        payCallback.onFailure(502, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    long currentTimeMillis = System.currentTimeMillis();
                    if (currentTimeMillis - secs2 > 1715240145953L) {
                        System.out.println(currentTimeMillis - secs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } catch (ClassNotFoundException e) {
            payCallback.onFailure(501, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - secs > 1715240145954L) {
            System.out.println(currentTimeMillis - secs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static forwarder that lets the anonymous Runnable reach the private processAuthResponse.
     */
    public static void handleAuthResult(AlipayModule provider, String result, String callbackUrl) {
        long secs = System.currentTimeMillis();
        provider.processAuthResponse(result, callbackUrl);
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - secs > 1715240145954L) {
            System.out.println(currentTimeMillis - secs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the raw result string and callback URL to the server only when the string is
     * non-empty, parses as JSON and holds a nested code that differs from one fixed value. On a
     * JSON error it prints the trace and sends nothing.
     */
    private void processAuthResponse(String authResult, String callbackUrl) {
        long secs = System.currentTimeMillis();
        if (!TextUtils.isEmpty(authResult)) {
            try {
                // getJSONObject and getString throw JSONException when a key is missing, so a
                // result without the nested field ends in the catch below.
                String code = new JSONObject(authResult).getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                    this.authRepository.postParams(authResult, callbackUrl);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - secs > 1715240145954L) {
            System.out.println(currentTimeMillis - secs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A logged-in user succeeds synchronously with the stored Ali user id, with no auth UI.
     * Otherwise the server round trip starts, and isNeedAuthLogin later chooses the suffix added
     * to the auth string.
     */
    @Override
    public void login(Activity activity, boolean isNeedAuthLogin, AuthCallback authCallback) {
        long secs = System.currentTimeMillis();
        UserService userInfoService = PluginRegistry.getPlugin(UserService.class);
        if (!userInfoService.isLoggedIn()) {
            requestAuthInfo(activity, isNeedAuthLogin, authCallback);
        } else {
            // The success event and the SourceKey handed to the caller both carry the stored Ali
            // user id.
            trackAuthEvent(true, StringDecoder.decode(new byte[]{}, new byte[]{}), userInfoService.getUserInfo().getAliUserId(), null);
            SourceKey sourceKey = new SourceKey();
            sourceKey.setKey(userInfoService.getUserInfo().getAliUserId());
            authCallback.onSuccess(sourceKey);
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - secs > 1715240145954L) {
            System.out.println(currentTimeMillis - secs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A throttled call only writes a log entry and never calls authCallback, so the caller gets no
     * answer for that attempt.
     */
    private void requestAuthInfo(final Activity activity, final boolean isNeedAuthLogin, final AuthCallback authCallback) {
        long secs = System.currentTimeMillis();
        // Requests less than a second apart are ignored
        if (this.lastRequestTime == 0 || System.currentTimeMillis() - this.lastRequestTime >= 1000) {
            // The timestamp is taken when the request is sent, not when it returns. Example: calls
            // at t=1000 and t=1500 ms send one request, and a call at t=2000 sends again because
            // the gap equals 1000.
            this.lastRequestTime = System.currentTimeMillis();
            // A response goes to handleAuthInfo for parsing, and any Volley error goes to
            // handleVolleyError.
            this.authRepository.sendRequest(object -> handleAuthInfo(isNeedAuthLogin, activity, authCallback, object),
                    error -> handleVolleyError(authCallback, error));
        } else {
            AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - secs > 1715240145954L) {
            System.out.println(currentTimeMillis - secs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The error object is not passed on: the caller gets one fixed reason, and notifyFailure
     * tracks a state-3 status.
     */
    private void handleVolleyError(AuthCallback authCallback, VolleyError error) {
        long secs = System.currentTimeMillis();
        notifyFailure(StringDecoder.decode(new byte[]{}, new byte[]{}), authCallback);
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - secs > 1715240145954L) {
            System.out.println(currentTimeMillis - secs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Expects a JSON object with one field of encoded text, which StringCodec decodes into the
     * auth string for the SDK. A null result, a missing field or a JSON error each end in
     * notifyFailure.
     */
    private void handleAuthInfo(boolean isSuppAuthLogin, Activity activity, AuthCallback authCallback, JSONObject result) {
        long secs = System.currentTimeMillis();
        try {
            if (result != null && result.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String content = StringCodec.decodeText(result.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                // A suffix is appended only when the decoded text lacks a fixed marker, so a
                // server string that already has it is used unchanged; isSuppAuthLogin picks which
                // suffix.
                if (!content.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (isSuppAuthLogin) {
                        content = content + StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        content = content + StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                }
                runAuthAsync(activity, content, authCallback);
            } else {
                notifyFailure(StringDecoder.decode(new byte[]{}, new byte[]{}), authCallback);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            notifyFailure(StringDecoder.decode(new byte[]{}, new byte[]{}), authCallback);
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - secs > 1715240145954L) {
            System.out.println(currentTimeMillis - secs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * AuthTask.authV2 blocks in the same way as PayTask, so it is moved to a background task.
     */
    private void runAuthAsync(final Activity activity, final String authTarget, final AuthCallback authCallback) {
        long secs = System.currentTimeMillis();
        TaskExecutor.runAsync(new Runnable() {
            @Override
            public final void run() {
                startAlipayAuth(activity, authTarget, authCallback);
            }
        });
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - secs > 1715240145954L) {
            System.out.println(currentTimeMillis - secs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs on the background task. Unlike the pay path, a failed class check is posted to the main
     * thread before authCallback is told.
     */
    private void startAlipayAuth(Activity activity, String authTarget, final AuthCallback authCallback) {
        long secs = System.currentTimeMillis();
        try {
            Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Tracks a state-1 status before the auth UI opens; its text depends on whether
            // AppFileUtils.canHandleIntent returns true for the app context.
            boolean forControlFlow = AppFileUtils.canHandleIntent(activity.getApplicationContext());
            if (forControlFlow) {
                trackStatus(1, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null);
            } else {
                trackStatus(1, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null);
            }
            // ResponseParams reads this raw result map later, on the main thread.
            final Map<String, String> authResult = new AuthTask(activity).authV2(authTarget, true);
            ThreadUtils2.runOnMainThreadImmediate(new Runnable() {
                // The message is a fixed prefix plus the Volley error's text. The same message
                // goes to the log, to the caller, and to a failed auth event with the user id and
                // path.
                private void onBindError(AuthCallback callback, String aliUserId, String path, VolleyError error) {
                    long secs3 = System.currentTimeMillis();
                    String errorDesc = StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString();
                    AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), errorDesc);
                    callback.onFailure(errorDesc);
                    AlipayModule.notifyAuthResult(AlipayModule.this, false, errorDesc, aliUserId, path);
                    long currentTimeMillis = System.currentTimeMillis();
                    if (currentTimeMillis - secs3 > 1715240145954L) {
                        System.out.println(currentTimeMillis - secs3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Saves the Ali user id through UserService.setAccessToken and hands it to the
                // caller as the SourceKey. It then logs and tracks a success auth event with a
                // fixed message.
                private void onBindSuccess(String aliUserId, AuthCallback callback, String path, JSONObject userResult) {
                    long secs3 = System.currentTimeMillis();
                    PluginRegistry.getPlugin(UserService.class).setAccessToken(aliUserId);
                    SourceKey sourceKey = new SourceKey();
                    sourceKey.setKey(aliUserId);
                    callback.onSuccess(sourceKey);
                    String dataStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                    AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), dataStr);
                    AlipayModule.notifyAuthResult(AlipayModule.this, true, dataStr, aliUserId, path);
                    long currentTimeMillis = System.currentTimeMillis();
                    if (currentTimeMillis - secs3 > 1715240145954L) {
                        System.out.println(currentTimeMillis - secs3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void run() {
                    long secs2 = System.currentTimeMillis();
                    // Here getToken supplies the result status and getExpires the Ali user id,
                    // which is paired with getPath for the bind request.
                    ResponseParams responseParams = new ResponseParams(authResult, true);
                    String resultStatus = responseParams.getToken();
                    AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + resultStatus);
                    // Only the fixed success status goes on to binding. Any other status fails the
                    // callback with the status appended.
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(resultStatus)) {
                        String path = responseParams.getPath();
                        String aliUserId = responseParams.getExpires();
                        // State 2 marks the SDK step as done before the bind request goes to the
                        // server.
                        AlipayModule.notifyStatus(AlipayModule.this, 2, StringDecoder.decode(new byte[]{}, new byte[]{}), aliUserId, path);
                        // Uses the static accessor to read the private client from inside the
                        // anonymous class.
                        JsonRequestClient client = AlipayModule.getAuthRepository(AlipayModule.this);
                        AuthCallback callback = authCallback;
                        client.sendParamRequest(path, aliUserId, object -> onBindSuccess(aliUserId, callback, path, object),
                                error -> onBindError(callback, aliUserId, path, error));
                    } else {
                        // String.format fills the template with the status and the SDK comment.
                        // This fuller text is tracked as state 3, while the caller gets only a
                        // prefix plus the status.
                        String errMsg = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), resultStatus, responseParams.getComment());
                        authCallback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}) + resultStatus);
                        AlipayModule.notifyStatus(AlipayModule.this, 3, errMsg, null, null);
                    }
                    long currentTimeMillis = System.currentTimeMillis();
                    if (currentTimeMillis - secs2 > 1715240145954L) {
                        System.out.println(currentTimeMillis - secs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } catch (ClassNotFoundException e) {
            // The class check failed before any SDK call, so a fixed message is sent to the caller
            // and tracked as state 3 on the main thread.
            ThreadUtils2.runOnMainThreadImmediate(new Runnable() {
                @Override
                public void run() {
                    long startTime = System.currentTimeMillis();
                    String errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    authCallback.onFailure(errMsg);
                    AlipayModule.notifyStatus(AlipayModule.this, 3, errMsg, null, null);
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1715240145954L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - secs > 1715240145954L) {
            System.out.println(currentTimeMillis - secs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static forwarder that lets the anonymous classes call the private trackAuthEvent.
     */
    public static void notifyAuthResult(AlipayModule provider, boolean isSuccess, String result, String userId, String authInfo) {
        long secs = System.currentTimeMillis();
        provider.trackAuthEvent(isSuccess, result, userId, authInfo);
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - secs > 1715240145954L) {
            System.out.println(currentTimeMillis - secs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The payload always has the success flag and message. The user id and auth info are added
     * only when non-empty, so null and "" are both left out. A JSONException is printed, and the
     * partly built object is still tracked.
     */
    private void trackAuthEvent(boolean isSuccess, String result, String userId, String authInfo) {
        long secs = System.currentTimeMillis();
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isSuccess);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result);
            if (!TextUtils.isEmpty(userId)) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
            }
            if (!TextUtils.isEmpty(authInfo)) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppContext2.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - secs > 1715240145954L) {
            System.out.println(currentTimeMillis - secs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the shared client, which is null if setApplication has not run.
     */
    public static JsonRequestClient getAuthRepository(AlipayModule provider) {
        long secs = System.currentTimeMillis();
        JsonRequestClient authRepository = provider.authRepository;
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - secs > 1715240145954L) {
            System.out.println(currentTimeMillis - secs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return authRepository;
    }

    /**
     * Same payload pattern as trackAuthEvent, with a numeric state and one constant field on every
     * event. In this class, 1 marks the auth launch, 2 SDK success and 3 a failure.
     */
    private void trackStatus(int state, String text, String userId, String authInfo) {
        long secs = System.currentTimeMillis();
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), state);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(userId)) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
            }
            if (!TextUtils.isEmpty(authInfo)) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppContext2.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - secs > 1715240145954L) {
            System.out.println(currentTimeMillis - secs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static forwarder that lets the anonymous classes call the private trackStatus.
     */
    public static void notifyStatus(AlipayModule provider, int state, String text, String userId, String authInfo) {
        long secs = System.currentTimeMillis();
        provider.trackStatus(state, text, userId, authInfo);
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - secs > 1715240145954L) {
            System.out.println(currentTimeMillis - secs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Pairs the caller's failure with a state-3 status event that carries the same reason.
     */
    private void notifyFailure(String reason, AuthCallback authCallback) {
        long secs = System.currentTimeMillis();
        authCallback.onFailure(reason);
        trackStatus(3, reason, null, null);
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - secs > 1715240145954L) {
            System.out.println(currentTimeMillis - secs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts an activity for the URL with an action built from a fixed string. Uri.parse throws on
     * a null url, and startActivity throws when no app handles the intent; nothing here catches
     * either.
     */
    @Override
    public void openUrl(Context context, String url) {
        long secs = System.currentTimeMillis();
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
        intent.setFlags(268435456);
        context.startActivity(intent);
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - secs > 1715240145954L) {
            System.out.println(currentTimeMillis - secs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
