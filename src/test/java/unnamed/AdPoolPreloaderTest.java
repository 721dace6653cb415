package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.syvetor.main.MainApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The high-ecpm pool's preload: when its config can't be had (the request to its hidden address fails, nothing is
 * saved), it stops and hands on to the normal cache load, as it does when it has nothing (more) to load.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdPoolPreloaderTest {

    private AtomicBoolean cacheLoadStarted;
    private boolean wasStarted;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainApplication.initStorageAndPlugins(app);
        AppManager.init(app, SdkConfig2.builder().reportKey(false).build());
        Field field = AdPreloadManager.class.getDeclaredField("cacheLoadStarted");
        field.setAccessible(true);
        cacheLoadStarted = (AtomicBoolean) field.get(AdPreloadManager.getInstance());
        wasStarted = cacheLoadStarted.getAndSet(false);
    }

    @After
    public void tearDown() {
        cacheLoadStarted.set(wasStarted);
    }

    @Test
    public void failedConfigRequestStartsCacheLoad() throws Exception {
        AdPoolPreloader preloader = AdPoolPreloader.getInstance();
        AtomicBoolean running = AdPoolPreloader.getRunningFlag(preloader);

        preloader.preload(3);
        // the failure's report asks for the activity service by its hidden name ("")
        Context base = RuntimeEnvironment.getApplication().getBaseContext();
        ((ShadowContextImpl) Shadow.extract(base)).setSystemService("", base.getSystemService(Context.ACTIVITY_SERVICE));
        for (int i = 0; i < 300 && running.get(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(30);
        }

        assertFalse(running.get());
        assertTrue(cacheLoadStarted.get());
    }
}
