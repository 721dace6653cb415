package unnamed;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.MainApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The rules a device keeps. They are read from the parsed map: here every hidden key is "", so shouldShow's user
 * lookup reads the stored rules as the session and stops.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdFrequencyManagerTest {

    private Field rules;

    @Before
    public void setUp() throws Exception {
        MainApplication.initStorageAndPlugins(RuntimeEnvironment.getApplication());
        // the device id: the user has agreed (hidden keys are all "" here) and the app's component is registered
        AppSettings2.getInstance().setFlagTrue();
        ComponentManager.Companion.getInstance().getThirdGGSdkService().registerComponent();
        rules = AdFrequencyManager.class.getDeclaredField("adRules");
        rules.setAccessible(true);
    }

    @After
    public void tearDown() throws Exception {
        rules.set(AdFrequencyManager.getInstance(), null);
        PreferenceStore.openCacheStore(AppHelper.getApplication()).clear();
    }

    @Test
    public void ruleWithoutUserGroupLeavesTheOtherRulesInForce() throws Exception {
        String group = String.valueOf(CodeUtils.currentCode());

        AdFrequencyManager.getInstance().updateRules("[{\"adPlacement\":\"first\",\"dayAndTimes\":\"1,1\"},"
                + "{\"adPlacement\":\"second\",\"dayAndTimes\":\"1,1\",\"userGroup\":\"" + group + "\"}]");

        assertTrue(((Map<?, ?>) rules.get(AdFrequencyManager.getInstance())).containsKey("second"));
    }
}
