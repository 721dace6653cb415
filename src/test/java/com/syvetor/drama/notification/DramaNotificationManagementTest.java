package com.syvetor.drama.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The drama notification: once set up it carries the drama view, and its tap opens the app's notification page. */
@RunWith(RobolectricTestRunner.class)
public class DramaNotificationManagementTest {

    @Test
    public void notificationTapOpensTheApp() {
        DramaNotificationManagement management = DramaNotificationManagement.getInstance();
        management.registerReceiverAndNotify();

        assertTrue(management.getRemoteViews() instanceof DramaNotificationRemoteViews);
        Notification notification = DramaNotificationManagement.getBuilder(management).build();
        PendingIntent tap = notification.contentIntent;
        assertNotNull(tap);
        assertTrue("Android 12+ needs an immutable intent", tap.isImmutable());
        Intent opened = shadowOf(tap).getSavedIntent();
        assertEquals(NotificationPolytechnicActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(DramaNotificationManagement.ACTION_NOTIFY, opened.getAction());
    }
}
