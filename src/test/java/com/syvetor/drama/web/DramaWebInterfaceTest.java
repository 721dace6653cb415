/*
 * Calls the bridge method isMemberUser with an empty JSON argument and a recording
 * CompletionHandler, then runs the main looper for five simulated seconds so that an answer posted
 * there arrives. The index is marked as loaded and the session reset first. The user must be
 * reported as a non-member exactly once, as the string "false".
 */
package com.syvetor.drama.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.datacenter.IndexConfigSuccess;

import wendu.dsbridge.CompletionHandler;
import com.syvetor.main.MainApplication;

/** The web bridge: a page asks whether the user is a member, and the bridge answers it (no member here). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DramaWebInterfaceTest {

    @Before
    public void setUp() {
        // what the app's start does for the stores and the app plugin (AppHelper's application)
        Application app = RuntimeEnvironment.getApplication();
        MainApplication.initStorageAndPlugins(app);
    }

    /**
     * Collects every value passed to complete, so the test sees both how many answers came and
     * what they said.
     */
    static class Answers implements CompletionHandler {
        final List<String> values = new ArrayList<>();

        @Override
        public void complete(String retValue) {
            values.add(retValue);
        }
    }

    @Test
    public void bridgeAnswersMemberQuestion() {
        // DataCenter's index request stops where the device info asks for hidden names: its answer, the index loaded
        new IndexConfigSuccess(DataCenter.Companion.getInstance()).invoke(true);
        // the start's session reset: a session request of an earlier test may still be pending
        ComponentManager.Companion.getInstance().getSessionService().reset();
        Answers answers = new Answers();
        // An empty JSONObject asks the question with no parameters.
        new DramaWebInterface().isMemberUser(new JSONObject(), answers);
        // Five simulated seconds on the main looper run posted and delayed callbacks up to that
        // point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // Exactly one answer. A second complete call would make the size 2 and fail here.
        assertEquals(1, answers.values.size());
        assertEquals("false", answers.values.get(0));
    }
}
