/*
 * Starts WeChat Pay through the OpenSDK and reduces results to a code and message pair. The codes
 * are 0 for success, 1 for cancelled, 2 for error and 3 for any other failure. startWeChatPay
 * registers the caller's PayCallback in the PayManager singleton before sending the request. When
 * the request can't start, it calls that callback at once with code 3 and clears it. postPayResult
 * broadcasts a result as a PayResultEvent on the default EventBus.
 */
package unnamed;

import android.app.Activity;
import android.util.Pair;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WeChatPayHelper {

    /**
     * 解析支付结果，提取需要的字段
     *
     * @param baseResp 支付结果
     * @return 需要的支付结果
     */
    public static Pair<Integer, String> parsePayResult(BaseResp baseResp) {
        int payResult;
        // This initial message stays for responses that are not pay commands.
        String resultMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // 支付回调结果
            switch (baseResp.errCode) {
                // 支付成功
                case BaseResp.ErrCode.ERR_OK:
                    payResult = 0;
                    resultMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                // 支付取消
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    payResult = 1;
                    resultMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                // 支付错误
                case BaseResp.ErrCode.ERR_COMM:
                    payResult = 2;
                    resultMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                default:
                    payResult = 3;
                    // Error codes not listed above use the SDK's own errStr when it is non-empty,
                    // and a fixed message otherwise.
                    if (baseResp.errStr != null && !"".equals(baseResp.errStr)) {
                        resultMsg = baseResp.errStr;
                    } else {
                        resultMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    break;
            }
            return Pair.create(payResult, resultMsg);
        }
        // Any non-pay response type maps to code 3.
        return Pair.create(3, resultMsg);
    }

    /**
     * 创建微信支付结果事件并发送
     *
     * @param payResult 支付结果
     * @param resultMsg 结果消息
     */
    public static void postPayResult(int payResult, String resultMsg) {
        PayResultEvent payResultEvent = new PayResultEvent();
        payResultEvent.resultCode = payResult;
        payResultEvent.resultMsg = resultMsg;
        // Subscribers to PayResultEvent on the default bus receive this. No PayCallback is
        // involved.
        EventBus.getDefault().post(payResultEvent);
    }

    /**
     * 微信支付
     *
     * @param activity activity
     * @param order    用于支付的订单信息
     * @param callback 支付结果回调
     */
    public static void startWeChatPay(Activity activity, PayOrder order, PayCallback callback) {
        // false turns off checking of the WeChat app's signature.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(activity, order.appId, false);
        // WeChat reports a support level below the pay minimum, so the callback gets code 3 at
        // once and no request is sent.
        if (wxApi.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
            // 微信版本不支持支付
            callback.onResult(Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
            // Cleared so that no earlier callback stays registered after this failure.
            PayManager.getInstance().setCallback(null);
            ToastUtil.showToast(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // Set before sending because the failure branch below reads it back through getCallback.
        PayManager.getInstance().setCallback(callback);

        PayReq request = new PayReq();
        request.appId = order.appId;
        request.partnerId = order.partnerId;
        request.prepayId = order.prepayId;
        request.packageValue = order.packageValue;
        request.nonceStr = order.nonceStr;
        request.timeStamp = order.timeStamp;
        request.sign = order.sign;
        // sendReq returns false when the request can't be handed to WeChat. The registered
        // callback then gets code 3 and is cleared.
        if (!wxApi.sendReq(request)) {
            PayManager.getInstance().getCallback().onResult(Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
            PayManager.getInstance().setCallback(null);
        }

    }
}
