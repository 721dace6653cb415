/*
 * Starts the app's storage, plugins and ad SDK config, then registers a ResultListener3 with the
 * WeChat plugin. It builds the pay entry activity and feeds it a cancelled PayResp. The test
 * expects the very same response object at the listener, and the activity finishing.
 */
package com.daldetor.xlys.wxapi;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.pack.activity.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.AppManager;
import unnamed.ConnectionSettings;
import unnamed.PluginRegistry;
import unnamed.ResultListener3;
import unnamed.SdkConfig2;
import unnamed.WxRespListener;
import com.syvetor.main.MainApplication;

/** The WeChat pay entry: WeChat's answer goes to the app's WeChat handler, which hands it to the waiting request, and the page closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WXPayEntryActivityTest {

    @Test
    public void wechatAnswerGoesToTheWaitingRequest() {
        // as MainApplication starts: the application, the storage, the plugins, then the ad SDK's config
        Application app = RuntimeEnvironment.getApplication();
        // Plugins must be registered before getPlugin below can return the WeChat handler.
        MainApplication.initStorageAndPlugins(app);
        // The SDK config is built from the builder's defaults only.
        AppManager.init(app, SdkConfig2.builder().build());

        AtomicReference<BaseResp> received = new AtomicReference<>();
        // Only onResp records anything; the test checks nothing from the other two callbacks.
        PluginRegistry.getPlugin(WxRespListener.class).enqueueRequest(new ResultListener3() {
            @Override
            public void forwardEvent(ConnectionSettings event) {
            }

            @Override
            public void onUserInfo(UserInfo userInfo) {
            }

            @Override
            public void onResp(BaseResp baseResp) {
                received.set(baseResp);
            }
        });
        // The static tempFrom is set to 2 before the pay activity exists, so anything that reads
        // it during onResp sees that value.
        WXEntryActivity.tempFrom = 2;

        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp answer = new PayResp();
        // A user-cancel code checks that a failed payment is still handed on to the listener.
        answer.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        activity.onResp(answer);

        // assertSame, not equals: the exact object given to onResp must arrive at the listener.
        assertSame(answer, received.get());
        // isFinishing shows the activity called finish after handling the answer.
        assertTrue(activity.isFinishing());
    }
}
