/*
 * Starts storage and plugins before each test, then asks ComponentManager's drama services for
 * pages. A detail page for a DPDrama-backed episode arrives through a callback, while a KS series
 * page is returned directly. Each page must carry a fragment. The cache store is cleared after
 * every test.
 */
package com.hh.pangle.provider;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.bytedance.sdk.dp.DPDrama;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import unnamed.AppHelper;
import unnamed.AppSettings2;
import unnamed.DramaEpisodeInfo;
import unnamed.GZDPWidget;
import unnamed.IGZDPDramaListener;
import unnamed.PreferenceStore;
import com.syvetor.main.MainApplication;

/** The drama pages the play and home screens ask the app's content service for, served by the content SDKs' stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThirdGGSdkServiceTest {

    /**
     * Set in setUp and passed as the context to both page requests.
     */
    private Application app;

    @Before
    public void setUp() {
        // as MainApplication starts: the application, the storage, then the plugins
        app = RuntimeEnvironment.getApplication();
        // The plugins have to exist before getDramaService and getDramaKSService are asked for
        // pages.
        MainApplication.initStorageAndPlugins(app);
    }

    @After
    public void tearDown() {
        // the stored setting outlives this test in the plugins' application: drop it
        PreferenceStore.openCacheStore(AppHelper.getApplication()).clear();
    }

    @Test
    public void csjDetailPageComesFromTheContentSdk() {
        // real-ad mode: the setting is stored and not switched off (the hidden keys are all "" here, so one stored false says both)
        AppSettings2.getInstance().setFlagPref(false);
        DramaEpisodeInfo drama = new DramaEpisodeInfo();
        // The episode carries a DPDrama, the object the CSJ detail request works from; its other
        // fields keep their defaults.
        drama.csjDramaInfo = new DPDrama();
        AtomicReference<GZDPWidget> widget = new AtomicReference<>();

        // The listener answers true for every episode it is asked about.
        ComponentManager.getInstance().getDramaService().openDetailSlot(app, drama, 10, 20, null,
                new IGZDPDramaListener() {
                    @Override
                    public boolean canUnlockEpisode(DramaEpisodeInfo episodeInfo, int index, Map<String, ?> map) {
                        return true;
                    }
                }, w -> {
                    widget.set(w);
                    return Unit.INSTANCE;
                });
        // The widget arrives through the callback, so the looper is idled before reading it;
        // otherwise widget.get() could still be null and the assert would throw.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(widget.get().getFragment());
    }

    @Test
    public void ksSeriesPageComesFromTheContentSdk() {
        // Unlike the detail page, this page is returned directly, so no looper idle is needed
        // before the check.
        GZKsContentPage.PageHolder page = ComponentManager.getInstance().getDramaKSService()
                .openPage(app, 5L, 3, 1, pageInfo -> { });

        assertNotNull(page.getFragment());
    }
}
