/*
 * Handles the server's response to BillingManager.pay. It reads the order number, an encrypted pay
 * token and a purchase time, decrypts the token, and launches the payment plugin that payType
 * selects. It passes that plugin a callback object holding this handler, and the callback uses the
 * handler's fields to complete or fail the caller's request. Any exception during decryption or
 * launch ends the flow with code -1.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.android.encode.encode24.AESUtils;

import org.json.JSONObject;

public class PayResultHandler implements ResponseListeners.SuccessCallback {
    public final BillingManager manager;
    public final ErrorCallback errorCallback;
    public final int payType;
    public final Callback2 successCallback;
    public final Activity activity;
    /**
     * Filled from the order response before the plugin starts; the success callbacks read it later
     * to persist the purchase.
     */
    long purchaseTime;

    public PayResultHandler(BillingManager manager, ErrorCallback errorCallback, int payType, Callback2 successCallback, Activity activity) {
        this.manager = manager;
        this.errorCallback = errorCallback;
        this.payType = payType;
        this.successCallback = successCallback;
        this.activity = activity;
    }

    public void onSuccess(JSONObject response) {
        long time = System.currentTimeMillis();

        // A null response fails with code -1 before anything is read.
        if (response == null) {
            this.errorCallback.onError(new ApiError2(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            long duration = System.currentTimeMillis() - time;
            if (duration > 1715240145961L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        String orderNo = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String payToken = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.purchaseTime = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            String decrypted = AESUtils.decrypt(payToken);
            // Type 1 goes to WxRespListener with the Application, and type 2 goes to
            // PaymentListener with the activity; no other type starts a payment, and
            // BillingManager.pay only ever passes 1 or 2.
            if (this.payType == 1) {
                WxRespListener listener = PluginRegistry.getPlugin(WxRespListener.class);
                Application app = BillingManager.getApplication(this.manager);
                listener.pay(app, decrypted, new RetryPayCallbackImpl(this, orderNo));
            } else if (this.payType == 2) {
                PaymentListener paymentListener = PluginRegistry.getPlugin(PaymentListener.class);
                Activity act = this.activity;
                paymentListener.pay(act, decrypted, orderNo, new PayCallbackImpl(this, orderNo));
            }
        } catch (Exception ex) {
            // The failure is reported to AdReporter and to the caller; no pay event is recorded on
            // this path.
            AdReporter.reportErrorCode(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.errorCallback.onError(new ApiError2(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        long duration = System.currentTimeMillis() - time;
        if (duration > 1715240145961L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResponse(Object o) {
        long time = System.currentTimeMillis();
        onSuccess((JSONObject) o);
        long duration = System.currentTimeMillis() - time;
        if (duration > 1715240145961L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
