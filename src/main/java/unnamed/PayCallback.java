/*
 * The Pair carries the result code first and the message second.
 */
package unnamed;

import android.util.Pair;

/**
 * Told how a WeChat payment ended: the result code (0 paid, 1 cancelled, 2 error, 3 failed) and its message.
 */
public interface PayCallback {

    void onResult(Pair<Integer, String> result);
}
