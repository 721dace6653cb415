/*
 * onResp takes a listener and an OpenSDK BaseResp but reads neither; its body only measures its
 * own run time and prints it past the threshold.
 */
package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class WxResponseHandler {
    public static void onResp(ResultListener3 lst, BaseResp resp) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long executTime = endTime - startTime;
        if(executTime > 1715240146116l){
            System.out.println(executTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
