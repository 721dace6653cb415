/*
 * Checks that a session saved with a token outlives the ConfigRepository instance. The private
 * saveSession is called through reflection, then clearInstance drops the singleton, and a new
 * instance must read the user id back through getCachedSession. tearDown clears the instance again
 * so later tests start without it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.syvetor.main.MainApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;

/** A session that came with a token is found again after a restart. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConfigRepositoryTest {

    @After
    public void tearDown() {
        ConfigRepository.clearInstance();
    }

    @Test
    public void sessionSavedWithTokenIsReadAfterRestart() throws Exception {
        // Storage is set up before saving, because the session has to outlast the instance that
        // saved it.
        MainApplication.initStorageAndPlugins(RuntimeEnvironment.getApplication());
        UserInfo2 info = new UserInfo2();
        info.userId = "u1";
        Method save = ConfigRepository.class.getDeclaredMethod("saveSession", String.class, UserInfo2.class);
        save.setAccessible(true);
        save.invoke(ConfigRepository.getInstance(), "token1", info);

        // From here on getInstance builds a new repository, so the session can only come from what
        // was stored.
        ConfigRepository.clearInstance();

        assertEquals("u1", ConfigRepository.getInstance().getCachedSession().userId);
    }
}
