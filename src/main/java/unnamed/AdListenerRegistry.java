/*
 * Registry is a process-wide singleton that keeps no listener state of its own: register and
 * unregister forward to the AdPoolPreloader singleton, and findAds forwards to AdLoaderSelector.
 * Callers get the registry through getInstance, which reads it from the nested Holder. Each method
 * records the time before and after its delegate call and prints the elapsed milliseconds with a
 * decoded suffix only when that exceeds the constant threshold.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述: 广告监听注册器
 */
public class AdListenerRegistry {

    /**
     * Goes through Holder so that every caller receives Holder's single INSTANCE; the outer class
     * stores no instance itself.
     */
    public static AdListenerRegistry getInstance() {
        long t = System.currentTimeMillis();
        AdListenerRegistry r = Holder.getInstance();
        long dur = System.currentTimeMillis() - t;
        if (dur > 1715240145760L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    /**
     * Initialization-on-demand holder: the JVM initializes this class once, under its class-init
     * lock, on first access, so INSTANCE is created lazily and only one is ever built.
     */
    public static final class Holder {
        private static final AdListenerRegistry INSTANCE = new AdListenerRegistry();

        private Holder() {
        }

        public static AdListenerRegistry getInstance() {
            long t = System.currentTimeMillis();
            AdListenerRegistry r = INSTANCE;
            long dur = System.currentTimeMillis() - t;
            if (dur > 1715240145759L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r;
        }
    }

    private final List<ResultCallback4<AdSourceInfo>> listeners = new ArrayList<>();

    /**
     * Returns the boolean from AdPoolPreloader.removeListener as is; this pairs with register,
     * which adds to that same preloader singleton.
     */
    public boolean unregister(ResultCallback4<AdSourceInfo> listener) {
        long t = System.currentTimeMillis();
        boolean r = AdPoolPreloader.getInstance().removeListener(listener);
        long dur = System.currentTimeMillis() - t;
        if (dur > 1715240145760L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    /**
     * Passes p, which is annotated non-null, and n unchanged to AdLoaderSelector.listLoaderInfos
     * and returns its list directly.
     */
    public List<AdSourceInfo> findAds(@NonNull String p, int n) {
        long t = System.currentTimeMillis();
        List<AdSourceInfo> r = AdLoaderSelector.listLoaderInfos(p, n);
        long dur = System.currentTimeMillis() - t;
        if (dur > 1715240145760L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    public void register(ResultCallback4<AdSourceInfo> listener) {
        long t = System.currentTimeMillis();
        AdPoolPreloader.getInstance().addListener(listener);
        long dur = System.currentTimeMillis() - t;
        if (dur > 1715240145760L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
