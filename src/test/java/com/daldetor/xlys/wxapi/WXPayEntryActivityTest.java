package com.daldetor.xlys.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.talratra.guang.pack.activity.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.AppManager;
import unnamed.ConnectionSettings;
import unnamed.PayCallback3;
import unnamed.PluginRegistry;
import unnamed.ResultListener3;
import unnamed.SdkConfig2;
import unnamed.WxRespListener;

/** The WeChat pay entry: WeChat's answer goes to the app's WeChat handler with the sign-in origin, and the page closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WXPayEntryActivityTest {

    public static class RecordingHandler implements WxRespListener {
        static int from = -1;
        static BaseResp resp;
        private Application application;

        @Override
        public void onResponse(int tempFrom, BaseResp baseResp) {
            from = tempFrom;
            resp = baseResp;
        }

        @Override
        public void enqueueRequest(ResultListener3 listener) {
        }

        @Override
        public void startLogin(Context context, int tempFrom, ResultListener3 listener) {
        }

        @Override
        public void sendResult(int tempFrom, ConnectionSettings connectionSettings) {
        }

        @Override
        public void startPay(Context context, String dataString, PayCallback3 payCallback) {
        }

        @Override
        public Application getApplication() {
            return application;
        }

        @Override
        public Context getApplicationContext() {
            return application;
        }

        @Override
        public void setApplication(Application application) {
            this.application = application;
        }
    }

    @Test
    public void wechatAnswerGoesToTheHandler() {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.init(app, SdkConfig2.builder().build());
        PluginRegistry.register(WxRespListener.class.getCanonicalName(), RecordingHandler.class);
        PluginRegistry.initialize(app);
        WXEntryActivity.tempFrom = 1;

        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp answer = new PayResp();
        answer.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        activity.onResp(answer);

        assertEquals(1, RecordingHandler.from);
        assertSame(answer, RecordingHandler.resp);
        assertTrue(activity.isFinishing());
    }
}
