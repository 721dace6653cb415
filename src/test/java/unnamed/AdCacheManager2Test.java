/*
 * Tests two caches reached through static factories on AdCacheManager2. MMKV and AppManager are
 * initialised before each test, before any cache is touched. Loaders differ only in whether their
 * config item carries an auto-strategy id.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The ad cache: a stored loader is handed out again; one kept for an automatic strategy is not; the cache of
 * loaders loaded ahead keeps what it is given or handed over.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdCacheManager2Test {

    /**
     * An anonymous subclass is enough here; the caches only store and return the loader, and the
     * expire time is set to 30.
     */
    private static AdLoader loader(String autoStrategyId) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAutoStrategyId(autoStrategyId);
        AdLoader loader = new AdLoader(RuntimeEnvironment.getApplication(), null, item, null, null, "101") { };
        loader.setExpireTime(30);
        return loader;
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // MMKV must be initialised before any store backed by it is opened.
        MMKV.initialize(app);
        AppManager.init(app, SdkConfig2.builder().build());
    }

    @Test
    public void storedLoaderIsHandedOutButDistributedOneIsKept() {
        AdCacheManager cache = AdCacheManager2.getSourceFactory();
        AdLoader plain = loader(null);
        AdLoader distributed = loader("auto-1");
        // Both loaders go under the same position key, so a single lookup sees both.
        cache.storeLoader("pos-a", plain);
        cache.storeLoader("pos-a", distributed);

        // Index 0 holds the plain loader and index 1 holds null for the one carrying an
        // auto-strategy id, even though that loader is passed in.
        AdLoader[] handed = cache.getLoaderArray("pos-a", distributed, true);

        assertSame(plain, handed[0]);
        assertNull(handed[1]);
    }

    @Test
    public void loaderStoredAheadOrHandedOverIsKeptInItsPool() {
        AdLoaderCache cache = AdCacheManager2.getTertiaryFactory();

        cache.storeLoader("pos-ahead", loader(null));
        // storeLoader and cacheLoader both land in the key's single pool, giving a size of 2.
        cache.cacheLoader("pos-ahead", loader(null));

        assertEquals(2, cache.getPoolByKey("pos-ahead").size());
        // Runs only if the assertion passes; it empties the pool so a later test using the same
        // factory instance starts without these loaders.
        cache.clearLoaders("pos-ahead");
    }
}
