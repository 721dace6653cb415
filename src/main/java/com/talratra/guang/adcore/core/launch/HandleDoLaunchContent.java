/*
 * Passes a context and URL to one shared ContentJumpHandler and returns its boolean result, timing
 * the call and printing the elapsed milliseconds only past a fixed threshold.
 */
package com.talratra.guang.adcore.core.launch;

import android.content.Context;

import unnamed.BaseChainHandler;
import unnamed.ContentJumpHandler;
import unnamed.StringDecoder;

public class HandleDoLaunchContent {

    /**
     * Static, so every launch call in the process reuses this one handler instance.
     */
    private static BaseChainHandler launchHandler = new ContentJumpHandler();

    public static boolean launch(Context context, String url) {
        long currentThreadTimeMillis = System.currentTimeMillis();
        boolean result = launchHandler.handle(context, url);
        long costMills = System.currentTimeMillis() - currentThreadTimeMillis;
        if (costMills > 1715240146088L) {
            System.out.println(costMills + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
