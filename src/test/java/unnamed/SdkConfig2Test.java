/*
 * Builds an SdkConfig2 with appKey "build-id" and reads getShowClose twice. The first read comes
 * before a server AdSourceIDConfig is put into the cache under the empty platform name, and the
 * second comes after it.
 */
package unnamed;

import org.robolectric.annotation.Config;
import android.app.Application;

import static org.junit.Assert.assertEquals;

import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The GDT app id that GdtPlatform and AdPlatformManager start the SDK with: the id the server's ad-source
 * settings hold for the platform wins over the one the build set; without server settings the build's is used.
 * (The platform's name is a hidden string, empty in this tree, so its settings sit under "".)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkConfig2Test {

    @Test
    public void serverAppIdWinsOverTheBuildsOne() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // AdSourceConfigCache is shared, and reset clears any server settings an earlier test
        // left, so the first read finds none.
        AdSourceConfigCache.reset();
        SdkConfig2 config = SdkConfig2.builder().appKey("build-id").build();
        // With an empty cache, the value given to the builder comes back.
        assertEquals("build-id", config.getShowClose());

        AdSourceIDConfig server = new AdSourceIDConfig();
        server.platform = "";
        server.appId = "server-id";
        // The server setting goes straight into the cache's map after the config was built, so the
        // config looks it up on each read and not at build time.
        AdSourceConfigCache.getInstance().getConfigs().put("", server);
        assertEquals("server-id", config.getShowClose());
    }
}
