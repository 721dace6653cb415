/*
 * Calls the static AdLoaderFactory3.createLoader with a GdtPlatform for three ad types and checks
 * only the class of each loader returned. Nothing is loaded or shown.
 */
package unnamed;

import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The GDT loader factory gives each ad type of the GDT type map its adapter: feed (7), banner (10),
 * full-screen video (12).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdLoaderFactory3Test {

    @Test
    public void gdtTypesGetTheirAdapters() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        // MMKV and AppManager are set up before the factory builds loaders that read from them.
        AppManager.init(app, SdkConfig2.builder().build());
        GdtPlatform gdt = new GdtPlatform();

        assertTrue(create(app, gdt, 7) instanceof GdtNativeAdAdapter);
        assertTrue(create(app, gdt, 10) instanceof GdtBannerAdapter);
        assertTrue(create(app, gdt, 12) instanceof GdtInterstitialAdapter);
    }

    /**
     * The listener is null because the loaders are only type-checked; the same adId is reused, and
     * only the ad type changes.
     */
    private static AdLoader create(Application app, GdtPlatform gdt, int adType) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("8001");
        item.setAdType(adType);
        return AdLoaderFactory3.createLoader(app, gdt, item, null, new AdCallback3(), "position");
    }
}
