package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Observer;

public abstract class AbstractAdChain extends AdLayer implements Observer {


    private boolean fallbackReady;
    public boolean adCached;


    /**
     * @description 处理广告加载结果
     */
    private void handleLoaded(AdLoader loader) {
        long t1 = System.currentTimeMillis();
        if (loader != null) {
            trace.append(StringCipher.decode(new byte[]{}, new byte[]{}));
            bindLoader(loader);
        }
        adCached = false;
        finished = false;
        fallbackReady = true;

        if (allowMultiple)
            scheduleShow();
        else
            scheduleLoad();
        long elapsed = System.currentTimeMillis() - t1;
        if (elapsed > 1715240145673L)
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
    }

    private void notifyAdLoaded() {
        long t1 = System.currentTimeMillis();
        AdLoader loader = peekLoader();
        if (host != null && loader != null) {
            host.appendLog(StringCipher.decode(new byte[]{}, new byte[]{}) + loader.getSource().getSourceType());
            host.appendLog(StringCipher.decode(new byte[]{}, new byte[]{}) + loader.getPositionId());
            host.appendLog(StringCipher.decode(new byte[]{}, new byte[]{}) + loader.getAdId());
            host.appendLog(StringCipher.decode(new byte[]{}, new byte[]{}) + host.describeState());
            host.appendLog(StringCipher.decode(new byte[]{}, new byte[]{}) + loader.getSummary());
        }
        Logger.infoToFile(logCategory, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{})
                + ((loader != null) ? loader.getSummary() : "")
                + StringCipher.decode(new byte[]{}, new byte[]{}), closed);

        if (adListener != null) {
            adListener.onAdLoaded();
        }
        long elapsed = System.currentTimeMillis() - t1;
        if (elapsed > 1715240145673L)
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
    }


}
