package com.syvetor.basis.wx;

/**
 * The WeChat entry page of the basis module: the same page as the ad module's
 * {@link com.talratra.guang.pack.activity.WXEntryActivity} (WeChat's answer goes to the app's WeChat handler).
 */
public class WXEntryActivity extends com.talratra.guang.pack.activity.WXEntryActivity {
}
