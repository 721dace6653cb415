/*
 * Drives WeChat login and WeChat Pay through the WeChat open SDK and routes the results back to
 * callers. startLogin registers a listener in one of two lists chosen by tempFrom. It then answers
 * at once from the cached user, or with a code -1 failure when the checked package is absent, or
 * sends an auth request. The SDK's reply comes back through onResponse. Pay replies go to the
 * single pending payCallback that startPay stored. Other replies, and sendResult, are passed to
 * the listener that responseDispatcher selects for tempFrom. A second startPay before the first
 * reply replaces the stored callback.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.pack.activity.WXEntryActivity;
import com.talratra.guang.pack.bean.AppWXPayBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：微信登录，微信支付
 */

public class WxAuthPayHandler extends ApplicationHolder implements WxRespListener {
    /**
     * Holds at most one pending payment callback; it is set only just before a pay request is sent
     * and cleared once that request fails or its response arrives.
     */
    private PayCallback3 payCallback;
    /**
     * Both lists and the proxy are handed to responseDispatcher at construction, so listeners
     * added here later are the same objects the dispatcher reads from.
     */
    private final List<ResultListener3> defaultRequests = new ArrayList<>();
    private final List<ResultListener3> fromWeixinRequests = new ArrayList<>();
    /**
     * enqueueRequest swaps the listener inside this one proxy rather than replacing the proxy,
     * which keeps responseDispatcher's reference valid.
     */
    private ResultListenerProxy requestQueue = new ResultListenerProxy();
    private final ResponseDispatchers responseDispatcher = new ResponseDispatchers(defaultRequests, fromWeixinRequests, requestQueue);


    /**
     * Maps tempFrom 1 to login type 1 and any other value to 2; for example, 0 or 5 gives 2.
     */
    public static int toLoginType(int tempFrom) {
        long startTime = System.currentTimeMillis();
        int loginType = tempFrom == 1 ? 1 : 2;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145956L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return loginType;
    }

    /**
     * 检测登录信息，复用已经拥有的
     */
    private void reportLoginResult(int tempFrom, UserInfo userInfo) {
        long startTime = System.currentTimeMillis();
        // Builds a successful result (code 0, success true) from the cached UserInfo, so no WeChat
        // round trip is made; userInfo must be non-null, which startLogin checks.
        ConnectionSettings connectionSettings = new ConnectionSettings();
        connectionSettings.setCode(0);
        ConnectionSettings.Metadata data = new ConnectionSettings.Metadata();
        data.setSex(userInfo.getSex());
        data.setHeadImgUrl(userInfo.getHeadImgUrl());
        data.setWeixinName(userInfo.getWeixinName());
        connectionSettings.setMetadata(data);
        connectionSettings.setAccessToken(userInfo.getAccessToken());
        connectionSettings.setUnionId(userInfo.getWeixinUnionId());
        connectionSettings.setOpenId(userInfo.getWeixinOpenId());
        connectionSettings.setSuccess(true);
        AppLog.info(null, StringCipher.decode(new byte[]{}, new byte[]{}));
        sendResult(tempFrom, connectionSettings);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145956L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }



    @Override
    public void onResponse(int tempFrom, BaseResp resp) {
        long startTime = System.currentTimeMillis();
        // When no payCallback is pending, a pay response falls through to the dispatcher path
        // below like any other response.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && payCallback != null) {
            // Codes reported to the pay callback: 0 success, 1 user cancel, 2 ERR_COMM, 3 any
            // other error code.
            int code = 3;
            String msg = StringCipher.decode(new byte[]{}, new byte[]{});
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    code = 0;
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    msg = StringCipher.decode(new byte[]{}, new byte[]{});
                    code = 2;
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    msg = StringCipher.decode(new byte[]{}, new byte[]{});
                    code = 1;
                    break;
                default:
                    msg = resp.errStr;
                    // Uses the SDK's error text when it has one and the fixed message when it is
                    // null or empty.
                    if (msg == null || "".equals(msg)) {
                        msg = StringCipher.decode(new byte[]{}, new byte[]{});
                    }
                    code = 3;
                    break;
            }
            if (code == 0) {
                payCallback.onSuccess();
            } else {
                payCallback.onFailure(code, msg);

            }
            // Clearing the callback means a repeated pay response is routed to the dispatcher and
            // does not reach the same caller twice.
            payCallback = null;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145956L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // getDispatcher receives the tempFrom that came with the response, so the response goes to
        // the listener registered under that value.
        ResultListener3 listener3 = responseDispatcher.getDispatcher(tempFrom);
        listener3.onResp(resp);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145956L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void enqueueRequest(ResultListener3 listener3) {
        long startTime = System.currentTimeMillis();
        // Replaces the proxy's current listener, so only the most recently enqueued listener is
        // held.
        requestQueue.setListener(listener3);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145956L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void startLogin(Context context, int tempFrom, ResultListener3 listener3) {
        long startTime = System.currentTimeMillis();
        // tempFrom 1 registers in fromWeixinRequests and every other value in defaultRequests,
        // matching the split used by toLoginType.
        if (tempFrom == 1) {
            this.fromWeixinRequests.add(listener3);
        } else {
            this.defaultRequests.add(listener3);
        }

        UserService userService = PluginRegistry.getPlugin(UserService.class);
        // A logged-in user with null UserInfo falls through to a fresh WeChat login.
        if (userService.isLoggedIn()) {
            UserInfo userInfo = userService.getUserInfo();
            if (userInfo != null) {
                reportLoginResult(tempFrom, userInfo);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145956L) {
                    System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        // When the checked package is absent, the caller gets a code -1 result through sendResult
        // and no request is sent.
        if (!AppFileUtils.isPackageInstalled(context, StringCipher.decode(new byte[]{}, new byte[]{}))) {
            ConnectionSettings connectionSettings = new ConnectionSettings();
            connectionSettings.setCode(-1);
            connectionSettings.setMessage(StringCipher.decode(new byte[]{}, new byte[]{}));
            AppLog.info(null, connectionSettings.getMessage());
            sendResult(tempFrom, connectionSettings);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145956L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, AppManager.getInstance().getWxAppId(), true);
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = StringCipher.decode(new byte[]{}, new byte[]{});
        req.state = StringCipher.decode(new byte[]{}, new byte[]{});
        wxapi.sendReq(req);
        // Stored in a static field of WXEntryActivity, so concurrent logins with different
        // tempFrom values overwrite each other.
        WXEntryActivity.tempFrom = tempFrom;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145956L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void sendResult(int tempFrom, ConnectionSettings connectionSettings) {
        long startTime = System.currentTimeMillis();
        // A null result becomes a code -1 failure, so the listener's onResult always receives a
        // non-null object.
        if (connectionSettings == null) {
            connectionSettings = new ConnectionSettings();
            connectionSettings.setCode(-1);
            connectionSettings.setMessage(StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        ResultListener3 listener3 = responseDispatcher.getDispatcher(tempFrom);
        listener3.onResult(connectionSettings);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145956L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void startPay(Context context, String dataString, PayCallback3 payCallback3) {
        long startTime = System.currentTimeMillis();
        // Parses the order JSON into the fields that PayReq needs; the appid from the order, not
        // AppManager's id, is used to create the API below.
        AppWXPayBean appWXPayBean = JSON.parseObject(dataString, AppWXPayBean.class);
        if (!AppFileUtils.isPackageInstalled(context, StringCipher.decode(new byte[]{}, new byte[]{}))) {
            // Payment failures raised here use code 2 when WeChat is absent or too old and code 3
            // when sending fails, the same scale as onResponse.
            payCallback3.onFailure(2, StringCipher.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145956L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        IWXAPI msgApi = WXAPIFactory
                .createWXAPI(context, appWXPayBean.appid, false);
        if (msgApi.getWXAppSupportAPI() >= 0x22000001) {
            // Stored before sendReq so that onResponse can find the callback for the reply.
            this.payCallback = payCallback3;
            PayReq req = new PayReq();
            req.appId = appWXPayBean.appid;
            req.partnerId = appWXPayBean.partnerId; // 商家ID
            req.prepayId = appWXPayBean.prepayId;
            req.packageValue = appWXPayBean.replacePackage;
            req.nonceStr = appWXPayBean.nonceStr;
            req.timeStamp = appWXPayBean.timestamp;
            req.sign = appWXPayBean.sign;
            // When the SDK refuses the request, the caller fails with code 3 right away and the
            // callback is cleared, since no response will arrive.
            if (!msgApi.sendReq(req)) {
                this.payCallback.onFailure(3, StringCipher.decode(new byte[]{}, new byte[]{}));
                this.payCallback = null;
            }
        } else {
            // An API level below the threshold fails with code 2 and leaves payCallback unchanged.
            payCallback3.onFailure(2, StringCipher.decode(new byte[]{}, new byte[]{}));

        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145956L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }
}
