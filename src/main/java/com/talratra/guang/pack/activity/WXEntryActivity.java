/*
 * Receives WeChat's callbacks through the open SDK: each intent goes to handleIntent, which calls
 * onReq or onResp, and the page finishes either way. Responses go to the WxRespListener plugin
 * together with tempFrom.
 */
package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AppManager;
import unnamed.PluginRegistry;
import unnamed.WxRespListener;

/**
 * Takes WeChat's answers to the app's sign-in and pay requests and hands them to the WeChat handler,
 * with the origin of the sign-in request.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /** Where the pending WeChat sign-in was started from. */
    public static int tempFrom;

    private IWXAPI mWxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWxApi = WXAPIFactory.createWXAPI(this, AppManager.getInstance().getWxAppId(), false);
        // handleIntent returns false when the intent holds nothing WeChat can handle; the page
        // then closes without any callback.
        if (!mWxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest intent when the page is reused.
        setIntent(intent);
        if (!mWxApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // tempFrom is passed with every response and is not cleared here, so it holds whatever
        // value was set last.
        PluginRegistry.getPlugin(WxRespListener.class).onResponse(tempFrom, resp);
        finish();
    }
}
