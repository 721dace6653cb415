/*
 * Shows a DramaPaySuccessDialog in a live activity and finds its confirm view in the dialog's
 * layout. It then clicks that view and checks that the dialog stays up while it animates out.
 * Finally the dialog closes and the close runnable runs exactly once.
 */
package com.syvetor.basis.base.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.drama.R;
import com.syvetor.drama.innerbuy.DramaPaySuccessDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/** The pay-success dialog: shown with its layout, its button closes it once the out animation has run. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnimationDialogTest {

    @Test
    public void showsLayoutAndClosesAfterOutAnimation() {
        try (ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class)) {
            AppCompatActivity activity = controller.setup().get();
            DramaPaySuccessDialog dialog = new DramaPaySuccessDialog(activity);
            AtomicInteger closed = new AtomicInteger();
            // A counter rather than a flag lets the last assert catch a close runnable that runs
            // more than once.
            dialog.setCloseRunnable(closed::incrementAndGet);

            dialog.show();
            // 500 ms of looper time lets showing and layout settle before the view is looked up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            View sure = dialog.findViewById(R.id.sure_tv);
            assertNotNull("layout of getLayoutResource() set", sure);

            sure.performClick();
            // Right after the click the out animation has only started, so the dialog must still
            // be showing.
            assertTrue("still showing while it animates out", dialog.isShowing());
            // Another 500 ms lets the out animation finish and the dismissal run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertFalse(dialog.isShowing());
            assertEquals("callDismiss ran once", 1, closed.get());
        }
    }
}
