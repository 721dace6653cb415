/*
 * Sends three loaders through EcpmRecorder: two through one instance and the third through a new
 * instance. It then parses the JSON record the recorder stored and checks the show count, the sum
 * and the ARPU. The new instance proves the sum carries on from the stored record and not only
 * from one object's memory.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Ecpm sums: each shown ad's ecpm is added to the stored sum with the show count and the ARPU
 * (sum * 100 / 1000, three places), and a recorder made after a restart goes on from the stored record.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EcpmRecorderTest {

    // The recorder's own store and key (hidden strings in the source).
    private static final String HIDDEN = StringDecoder.decode(new byte[]{}, new byte[]{});

    // No user service (a new user): drop the plugins that an earlier test's app start created.
    @Before
    public void noPluginsYet() throws Exception {
        // PluginRegistry keeps its plugins in a static map. Clearing it through reflection leaves
        // the recorder with no user service, whatever earlier tests registered.
        Field plugins = PluginRegistry.class.getDeclaredField("plugins");
        plugins.setAccessible(true);
        ((Map<?, ?>) plugins.get(null)).clear();
    }

    @Test
    public void sumsShownEcpmsAcrossRestart() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);

        // The callback is null in all three calls, so the results are checked only through the
        // store.
        EcpmRecorder recorder = new EcpmRecorder();
        recorder.fetchPrice(loader(app, 300.0), null);
        recorder.fetchPrice(loader(app, 200.5), null);
        // Worked sum: 300.0 + 200.5 + 99.5 = 600.0 over three shows, and the ARPU is 600.0 * 100 /
        // 1000 = 60.000.
        new EcpmRecorder().fetchPrice(loader(app, 99.5), null);

        // fastjson parses the stored JSON string into an EcpmRecord; the same value serves as both
        // store name and key.
        EcpmRecorder.EcpmRecord record = JSON.parseObject(
                ProcessStore.getStore(HIDDEN).decodeString(HIDDEN, null), EcpmRecorder.EcpmRecord.class);
        assertEquals(3, record.currentAdShowCount);
        // The sum is kept as a string with one decimal place, and the ARPU as a string with three.
        assertEquals("600.0", record.accumulativeEcpm);
        assertEquals("60.000", record.accumulativeArpu);
    }

    /**
     * Builds an anonymous AdLoader subclass with only a context and a slot name; the ecpm is the
     * one value set.
     */
    private static AdLoader loader(Application app, double ecpm) {
        AdLoader loader = new AdLoader(app, null, null, null, null, "slot") { };
        loader.setEcpm(ecpm);
        return loader;
    }
}
