/*
 * A BaseChainHandler that declines every request: canHandle returns false for any context and
 * device id.
 */
package unnamed;

import android.content.Context;

public class UnsupportedChecker extends BaseChainHandler {
    @Override
    public boolean canHandle(Context context, String deviceId) {
        long nanoTime = System.currentTimeMillis();
        nanoTime = System.currentTimeMillis() - nanoTime;
        if (nanoTime > 1715240145762L) {
            System.out.println(nanoTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
