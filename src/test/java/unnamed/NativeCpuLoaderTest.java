package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.syvetor.main.MainApplication;
import com.talratra.guang.content.base.model.ContentConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The baidu news loader: the first page it loads is tracked once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeCpuLoaderTest {

    @Test
    @SuppressWarnings("unchecked")
    public void firstLoadedPageIsTracked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainApplication.initStorageAndPlugins(app);
        List<String> tracked = new ArrayList<>();
        // the statistics filter sees each event handed on; "skip" keeps them out of the cache
        EventReporter6.getInstance(app).bindActivityCallbacks((name, params) -> tracked.add(name));
        // The content modules are registered under hidden class names: register one that holds the app.
        Field modules = ModuleRegistry.class.getDeclaredField("modules");
        modules.setAccessible(true);
        ContentLoaderFactory module = new ContentLoaderFactory.DefaultContentLoaderFactory();
        module.init(app, null);
        ((Map<String, Object>) modules.get(null)).put(ContentLoaderFactory.class.getCanonicalName(), module);
        ContentConfig config = new ContentConfig();
        config.sourceId = "app";
        NativeCpuLoader loader = new NativeCpuLoader(app,
                new ContentRequestConfig(ContentParams.builder("news").build(), config, "1022"), null);
        ((Map<String, Object>) modules.get(null)).remove(ContentLoaderFactory.class.getCanonicalName());
        loader.loadContent();

        // The stand-in SDK answers empty pages: hand its listener a page of one item, as the server would.
        Field manager = NativeCpuLoader.class.getDeclaredField("cpuManager");
        manager.setAccessible(true);
        Field listener = NativeCPUManager.class.getDeclaredField("listener");
        listener.setAccessible(true);
        IBasicCPUData item = (IBasicCPUData) Proxy.newProxyInstance(IBasicCPUData.class.getClassLoader(),
                new Class<?>[]{IBasicCPUData.class}, (proxy, method, args) -> null);
        ((NativeCPUManager.CPUAdListener) listener.get(manager.get(loader))).onAdLoaded(Collections.singletonList(item));

        assertEquals(1, tracked.size());
    }
}
