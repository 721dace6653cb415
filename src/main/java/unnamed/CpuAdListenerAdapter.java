/*
 * Supplies default bodies for five of the mobads native CPU ad listener callbacks; because the
 * class is abstract, a subclass only has to provide whatever else the interface requires. Dislike
 * clicks and video download success or failure are written to LogUtils.recordMessage under decoded
 * labels, while the load and error callbacks do no work beyond timing. Each method reads the clock
 * on entry, measures the elapsed time on exit, and prints it only when it exceeds a fixed
 * threshold.
 */
package unnamed;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;

import java.util.List;

public abstract class CpuAdListenerAdapter implements NativeCPUManager.CPUAdListener {

    @Override
    public void onDisLikeAdClick(int index, String reason) {
        long timeStarted = System.currentTimeMillis();
        // The dislike reason is appended to a decoded prefix, so a null reason appears as the text
        // "null" rather than causing an exception.
        LogUtils.recordMessage(StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {}) + reason);
        long timeTaken = System.currentTimeMillis() - timeStarted;
        if (timeTaken > 1715240151033L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onAdLoaded(List<IBasicCPUData> basicCPUData) {
        long timeStarted = System.currentTimeMillis();
        long timeTaken = System.currentTimeMillis() - timeStarted;
        if (timeTaken > 1715240151033L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    @Override
    public void onAdError(String reason, int index) {
        long timeStarted = System.currentTimeMillis();
        long timeTaken = System.currentTimeMillis() - timeStarted;
        if (timeTaken > 1715240151033L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onVideoDownloadSuccess() {
        long timeStarted = System.currentTimeMillis();
        LogUtils.recordMessage(StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {}));
        long timeTaken = System.currentTimeMillis() - timeStarted;
        if (timeTaken > 1715240151033L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onVideoDownloadFailed() {
        long timeStarted = System.currentTimeMillis();
        LogUtils.recordMessage(StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {}));
        long timeTaken = System.currentTimeMillis() - timeStarted;
        if (timeTaken > 1715240151033L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
