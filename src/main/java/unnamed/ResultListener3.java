/*
 * Gathers the sign-in steps as separate calls: the SDK's BaseResp, the user's UserInfo and the
 * result; onResult is a default that passes its argument to forwardEvent, so an implementation
 * handles the sign-in result once, in forwardEvent, whichever name the caller uses.
 */
package unnamed;

import com.talratra.guang.base.beans.UserInfo;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Told the steps of a WeChat sign-in: WeChat's answer, the sign-in result, the user's information.
 */
public interface ResultListener3 {

    void forwardEvent(ConnectionSettings event);

    void onUserInfo(UserInfo userInfo);

    void onResp(BaseResp baseResp);

    /** The sign-in result, under the name the WeChat handler sends it. */
    default void onResult(ConnectionSettings settings) {
        forwardEvent(settings);
    }
}
