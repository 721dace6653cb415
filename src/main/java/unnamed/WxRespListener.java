/*
 * WeChat contract. Requests are queued with a ResultListener3, and answers arrive through
 * onResponse tagged with tempFrom. Login and payment start from a Context. The single default
 * method maps pay onto startPay.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * The WeChat module (implemented by {@link WxAuthPayHandler}): sign-in and payment through WeChat, and
 * WeChat's answers handed on by the WeChat entry activity.
 */
public interface WxRespListener extends Loggable {

    void onResponse(int tempFrom, BaseResp resp);

    void enqueueRequest(ResultListener3 listener);

    void startLogin(Context context, int tempFrom, ResultListener3 listener);

    void sendResult(int tempFrom, ConnectionSettings connectionSettings);

    void startPay(Context context, String dataString, PayCallback3 payCallback);

    /** Pays with the order data, under the name the pay-result handler uses. */
    default void pay(Application application, String dataString, PayCallback3 payCallback) {
        // An Application is a Context, so it is passed straight to startPay.
        startPay(application, dataString, payCallback);
    }
}
