/*
 * Sets up Utils and MMKV on the Robolectric application, writes through one UserSessionManager and
 * reads through a second one built on the same application.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The user's session refresh time is kept in the process's store: a session manager made after a restart
 * reads back the time the last one set; a time of 0 is not taken.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserSessionManagerTest {

    @Test
    public void refreshTimeIsKeptAcrossARestart() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        MMKV.initialize(app);
        UserSessionManager before = new UserSessionManager(app);
        before.setRefreshTime(1234L);
        // Writing 0 after 1234 must leave 1234 in place; the expected value below fails if 0 were
        // stored.
        before.setRefreshTime(0L);

        // A fresh instance stands for the manager after a restart.
        UserSessionManager after = new UserSessionManager(app);

        assertEquals(1234L, after.getRefreshTime());
    }
}
