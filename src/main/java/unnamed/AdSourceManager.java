/*
 * Holds a fixed list of six price sources and one shared manager that the nested holder class
 * builds the first time it is touched. init and loadAd each queue one TaskExecutor.runAsync task
 * per source, so each source's init or fetchPrice runs off the caller's thread. The order in which
 * those tasks finish depends on TaskExecutor. Each source reports back through an EcpmListener,
 * and every id it reports is sent to SessionManager together with that source's priority. loadAd
 * queues nothing when the loader is null.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告源管理器
 */
public class AdSourceManager implements AdLoadController {

    /**
     * Filled only in the constructor and never changed afterwards, so the async tasks iterate and
     * read it without it changing under them; list order is the order in which tasks are queued.
     */
    private final List<AdPriceSource> sources;

    private AdSourceManager() {
        sources = new ArrayList<>();
        // Unlike the other five entries, which are created here, this source comes from its own
        // getInstance.
        sources.add(EcpmAccumulator2.getInstance());
        sources.add(new EcpmRecorder());
        sources.add(new EcpmPriceFetcher());
        sources.add(new PriceFetcher());
        sources.add(new AdImpressionCounter());
        sources.add(new ImpressionCounter());
    }

    /**
     * Delegates to SingletonHolder, whose static initializer runs once, on first use of that
     * class, under the JVM's class-initialization lock, so every caller gets the same manager and
     * its sources are built only once.
     */
    public static AdSourceManager getInstance() {
        long startTime = System.currentTimeMillis();
        AdSourceManager instance = SingletonHolder.getInstance();
        long elapsed = System.currentTimeMillis() - startTime;
        // Elapsed-time check; the threshold is never reached in practice
        if (elapsed > 1715240145757L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    @Override
    public void init() {
        long startTime = System.currentTimeMillis();
        // Each task gets its own source; the loop variable is final so the anonymous Runnable can
        // capture it.
        for (final AdPriceSource source : sources) {
            TaskExecutor.runAsync(new Runnable() {
                @Override
                public void run() {
                    initSource(source);
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145757L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs on an executor thread; when and how often onResult fires is decided by the source, and
     * each call submits the id under that source's priority.
     */
    private void initSource(final AdPriceSource source) {
        long startTime = System.currentTimeMillis();
        source.init(new AdPriceSource.EcpmListener() {
            @Override
            public void onResult(String id) {
                long callbackStartTime = System.currentTimeMillis();
                SessionManager.getInstance().submitAction(source.getPriority(), id);
                long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
                if (callbackElapsed > 1715240145757L) {
                    System.out.println(callbackElapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145757L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadAd(final AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // Returning here means no source sees a null loader.
        if (adLoader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145757L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Same fan-out as init, with the loader captured by each task.
        for (final AdPriceSource source : sources) {
            TaskExecutor.runAsync(new Runnable() {
                @Override
                public void run() {
                    loadSource(source, adLoader);
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145757L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Mirrors initSource but asks the source for a price through fetchPrice with the given loader;
     * results reach SessionManager the same way.
     */
    private void loadSource(final AdPriceSource source, final AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        source.fetchPrice(adLoader, new AdPriceSource.EcpmListener() {
            @Override
            public void onResult(String id) {
                long callbackStartTime = System.currentTimeMillis();
                SessionManager.getInstance().submitAction(source.getPriority(), id);
                long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
                if (callbackElapsed > 1715240145757L) {
                    System.out.println(callbackElapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145757L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Creating the manager inside this class's static block, rather than in AdSourceManager
     * itself, delays construction until getInstance first touches the holder.
     */
    public static class SingletonHolder {
        private static final AdSourceManager instance;

        static {
            instance = new AdSourceManager();
        }

        private SingletonHolder() {}

        public static AdSourceManager getInstance() {
            long startTime = System.currentTimeMillis();
            AdSourceManager result = instance;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145757L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}
