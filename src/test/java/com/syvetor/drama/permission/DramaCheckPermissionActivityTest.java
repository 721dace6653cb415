package com.syvetor.drama.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The permission check: the app asks through the permission page, which answers allowed or rejected. */
@RunWith(RobolectricTestRunner.class)
public class DramaCheckPermissionActivityTest {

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
        DramaCheckPermissionActivity.requestPermission(answer);
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the permission page is started", started);
        assertEquals(DramaCheckPermissionActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void grantedPermissionsAnswerAllowed() {
        Answer answer = new Answer();
        try (ActivityController<DramaCheckPermissionActivity> controller =
                     Robolectric.buildActivity(DramaCheckPermissionActivity.class, askFor(answer))) {
            DramaCheckPermissionActivity activity = controller.setup().get();
            assertEquals(1, answer.allowed);
            assertEquals(0, answer.rejected);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void deniedAnswerRejects() {
        Answer first = new Answer();
        try (ActivityController<DramaCheckPermissionActivity> controller =
                     Robolectric.buildActivity(DramaCheckPermissionActivity.class, askFor(first))) {
            DramaCheckPermissionActivity activity = controller.setup().get();
            Answer answer = new Answer();
            DramaCheckPermissionActivity.mDramaPermissionCallback = answer;
            // the user refuses the phone-state request (request code 1 on Android 10 and later)
            activity.onRequestPermissionsResult(1, new String[0], new int[]{PackageManager.PERMISSION_DENIED});
            assertEquals(1, answer.rejected);
            assertEquals(0, answer.allowed);
        }
    }
}
