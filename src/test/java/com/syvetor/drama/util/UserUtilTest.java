/*
 * Checks that needShowNewUserRedPocket answers true on both of two calls for a user in group 9.
 * Two private DataCenter fields are set through reflection, and UserUtil's remembered guide values
 * are cleared beforehand. Every value touched, including the guide state the calls may leave
 * behind, is saved first and restored in a finally block.
 */
package com.syvetor.drama.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.main.MainApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** The new-user red pocket: a user of a red-pocket test group gets the same answer when asked again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserUtilTest {

    @Before
    public void setUp() {
        MainApplication.initStorageAndPlugins(RuntimeEnvironment.getApplication());
    }

    @Test
    public void redPocketAnswerOfGroupNineStaysTrueWhenAskedAgain() throws Exception {
        // the data centre's answer as its index would give it: award status 1, test group 9
        DataCenter center = DataCenter.Companion.getInstance();
        Field total = DataCenter.class.getDeclaredField("cachedTotal");
        Field group = DataCenter.class.getDeclaredField("currentPage");
        total.setAccessible(true);
        group.setAccessible(true);
        Object totalBefore = total.get(center);
        Object groupBefore = group.get(center);
        // These three are saved before the try block changes anything, so the finally block can
        // restore them exactly.
        Boolean neededBefore = UserUtil.INSTANCE.getGuideNeeded();
        int testGroupBefore = UserUtil.INSTANCE.getTestGroup();
        // Guide state is never set in the try block, but it is saved and restored so whatever the
        // two calls leave there does not reach later tests.
        int stateBefore = UserUtil.INSTANCE.getGuideState();
        List<Boolean> answers = new ArrayList<>();
        try {
            total.set(center, 1);
            group.set(center, 9);
            // Null and -1 put these back to unset, so the first call starts from DataCenter's
            // values rather than from what an earlier test left.
            UserUtil.INSTANCE.setGuideNeeded(null);
            UserUtil.INSTANCE.setTestGroup(-1);

            UserUtil.INSTANCE.needShowNewUserRedPocket((show, from) -> { answers.add(show); return Unit.INSTANCE; });
            // The second call runs after the first has answered and possibly stored state; the
            // test requires the same answer.
            UserUtil.INSTANCE.needShowNewUserRedPocket((show, from) -> { answers.add(show); return Unit.INSTANCE; });
        } finally {
            total.set(center, totalBefore);
            group.set(center, groupBefore);
            UserUtil.INSTANCE.setGuideNeeded(neededBefore);
            UserUtil.INSTANCE.setTestGroup(testGroupBefore);
            UserUtil.INSTANCE.setGuideState(stateBefore);
        }

        // Exactly two entries means each call answered its callback once, before returning.
        assertEquals(2, answers.size());
        assertEquals(true, answers.get(0));
        assertEquals(true, answers.get(1));
    }
}
