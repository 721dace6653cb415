/*
 * Receives the outcome of a type 2 payment started through PaymentListener by PayResultHandler,
 * and finishes the flow through the handler's callbacks and BillingManager's static helpers. On
 * failure, it reports the plugin's code and message to AdReporter, to the caller and as an
 * analytics event. On success, it persists the purchase time, returns the order number and records
 * an event with code 200.
 */
package unnamed;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

public class PayCallbackImpl implements PayCallback2 {
    public final PayResultHandler handler;
    public final String orderNo;

    public PayCallbackImpl(PayResultHandler handler, String orderNo) {
        this.handler = handler;
        this.orderNo = orderNo;
    }

    @Override
    public void onError(int code, String msg) {
        long time = System.currentTimeMillis();
        AdReporter.reportErrorCode(code, msg);

        this.handler.errorCallback.onError(new ApiError2(code, msg));
        BillingManager.reportPayEventFor(this.handler.manager, this.orderNo, this.handler.payType, code, msg);

        long duration = System.currentTimeMillis() - time;
        if (duration > 1715240145961L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSuccess() {
        long time = System.currentTimeMillis();
        AdReporter.reportTag(this.orderNo);
        BillingManager.saveStateOf(this.handler.manager, this.handler.purchaseTime);

        FunctionInnerBuy.PayResult result = new FunctionInnerBuy.PayResult();
        result.setOrderNo(this.orderNo);
        this.handler.successCallback.onSuccess(result);

        BillingManager.reportPayEventFor(this.handler.manager, this.orderNo, this.handler.payType, 200, "");

        long duration = System.currentTimeMillis() - time;
        if (duration > 1715240145961L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
