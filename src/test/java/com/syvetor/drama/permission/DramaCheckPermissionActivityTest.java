/*
 * Starts a permission request through the activity's static requestPermission, using a counting
 * callback, and picks up the intent it launched. The activity is then built from that intent
 * without running create and fed a granted or denied result. Each test checks that exactly one of
 * the two callbacks fired, once, and that the activity is finishing. The callback is handed over
 * before the activity exists, so the activity built from the intent is expected to reach it.
 */
package com.syvetor.drama.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import com.syvetor.main.MainApplication;


/** The permission check: the app asks through the permission page, which answers allowed or rejected. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DramaCheckPermissionActivityTest {

    @Before
    public void setUp() {
        // what the app's start does for the stores and the app plugin (AppHelper's application)
        Application app = RuntimeEnvironment.getApplication();
        MainApplication.initStorageAndPlugins(app);
    }

    /**
     * Counts each answer, so a test can tell one call apart from several or none.
     */
    static class Answer implements DramaCheckPermissionActivity.DramaPermissionCallback {
        int allowed;
        int rejected;

        @Override
        public void onAllowed() {
            allowed++;
        }

        @Override
        public void onRejected() {
            rejected++;
        }
    }

    private static Intent askFor(Answer answer) {
        // requestPermission starts the page from the application. getNextStartedActivity pops that
        // intent, so each test sees only its own start.
        DramaCheckPermissionActivity.requestPermission(answer);
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the permission page is started", started);
        // Checking the component class makes an intent to any other activity fail here rather than
        // later.
        assertEquals(DramaCheckPermissionActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    // The page's own onCreate stops on its hidden texts (a bold span over the first characters of an empty
    // text), so the page is built and given the user's answer to the phone-state request (request code 1).
    private static DramaCheckPermissionActivity answer(Answer answer, int result) {
        // buildActivity with get only constructs and attaches the activity; onCreate is not
        // called.
        DramaCheckPermissionActivity activity =
                Robolectric.buildActivity(DramaCheckPermissionActivity.class, askFor(answer)).get();
        // A single grant result for request code 1 with an empty permissions array, so the answer
        // rests on the grant array alone.
        activity.onRequestPermissionsResult(1, new String[0], new int[]{result});
        return activity;
    }

    @Test
    public void grantedPermissionsAnswerAllowed() {
        Answer answer = new Answer();
        DramaCheckPermissionActivity activity = answer(answer, PackageManager.PERMISSION_GRANTED);
        assertEquals(1, answer.allowed);
        assertEquals(0, answer.rejected);
        // The page finishes after a granted answer.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedAnswerRejects() {
        Answer answer = new Answer();
        DramaCheckPermissionActivity activity = answer(answer, PackageManager.PERMISSION_DENIED);
        assertEquals(1, answer.rejected);
        assertEquals(0, answer.allowed);
        // A denied answer finishes the page as well.
        assertTrue(activity.isFinishing());
    }
}
