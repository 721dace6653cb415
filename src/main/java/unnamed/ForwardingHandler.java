/*
 * Relays each message to a delegate Handler's handleMessage on this handler's own thread. Any
 * exception the delegate throws is printed and swallowed, so it does not propagate out of message
 * dispatch.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public class ForwardingHandler extends Handler {

    private Handler delegate;

    /**
     * Uses Handler's no-argument constructor, so this handler binds to the Looper of the thread
     * that constructs it.
     */
    public ForwardingHandler(Handler delegate) {
        this.delegate = delegate;
    }

    @Override
    public void handleMessage(Message msg) {
        long currentTimeMillis = System.currentTimeMillis();
        // Catching Exception also covers a null delegate's NullPointerException. Errors still
        // propagate.
        try {
            delegate.handleMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240146157L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
