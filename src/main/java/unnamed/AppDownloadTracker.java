/*
 * Implements the ad SDK's TTAppDownloadListener so the SDK can report an app download moving
 * through idle, active, paused, failed and finished states, and then its install. Each callback is
 * wrapped in the same timing check. Apart from that check, only onInstalled does any work: it
 * joins the file name and app name with a separator string and passes the result to AppLog.error
 * under a tag. The callbacks keep no fields and share no state, so the SDK may call them in any
 * order or more than once without one affecting another.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

public class AppDownloadTracker implements TTAppDownloadListener {

    @Override
    public void onIdle() {
        long beginTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1715240145295L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        long beginTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1715240145295L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        long beginTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1715240145295L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        long beginTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1715240145295L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        long beginTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1715240145295L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        long beginTime = System.currentTimeMillis();
        // The message is built only from the two callback arguments; a null fileName or appName is
        // concatenated as the text "null" rather than failing.
        String info = fileName + StringDecoder.decode(new byte[]{}, new byte[]{}) + appName;
        // This is the only callback that writes to the app log, so an install is the only download
        // event that leaves a record.
        AppLog.error( StringDecoder.decode(new byte[]{}, new byte[]{}), info);
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1715240145295L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
