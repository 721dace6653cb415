/*
 * Implements ResultListener3 by relaying callbacks to a replaceable delegate, so a single
 * registered object can serve whichever receiver is set through setListener. forwardEvent and
 * onResp reach the delegate only while one is set and are dropped otherwise, while onUserInfo does
 * not reach the delegate at all.
 */
package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.talratra.guang.base.beans.UserInfo;

public class ResultListenerProxy implements ResultListener3 {
    /**
     * Current delegate; null until setListener is called, and callbacks arriving before then are
     * lost.
     */
    private ResultListener3 listener;

    @Override
    public void forwardEvent(ConnectionSettings event) {
        long startTime = System.currentTimeMillis();
        if (listener != null) {
            listener.forwardEvent(event);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145959L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Replaces any earlier delegate; null detaches it so later events go nowhere.
     */
    public void setListener(ResultListener3 listener3) {
        long startTime = System.currentTimeMillis();
        this.listener = listener3;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145959L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void onUserInfo(UserInfo userInfo) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145959L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        long startTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onResp(baseResp);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145959L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
