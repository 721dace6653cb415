/*
 * Checks that closing SuccessMovieTicketDramaDialog5 hands its result callback the on-screen
 * bounds of its ticket image. Setup caches a balance answer in the session store and commits it
 * before any dialog exists. The test shows the dialog, idles the looper so it is laid out, reads
 * the image's window position and size, clicks close, idles again and compares. Only the second
 * array passed to the callback is checked.
 */
package com.syvetor.drama.play;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.drama.R;
import com.syvetor.main.MainApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import kotlin.Unit;

import unnamed.AppHelper;
import unnamed.PreferenceStore;
import unnamed.UserInfo4;

/** The award dialog hands on, when it goes, where its award images stand, so the awards fly from them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SuccessMovieTicketDramaDialog5Test {

    @Before
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        MainApplication.initStorageAndPlugins(app);
        // the balance info the dialog asks for, as the index request would have cached it (under the hidden key "")
        PreferenceStore store = PreferenceStore.openSessionStore(AppHelper.getApplication());
        store.putString("", "{\"balanceInfo\":{\"balance\":1.5}}");
        // The put only counts once committed, and it must land before the dialog is built and
        // reads the balance.
        store.commitEdits();
    }

    @Test
    public void balanceAwardFliesFromTheRedPocketShown() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SuccessMovieTicketDramaDialog5 dialog = new SuccessMovieTicketDramaDialog5(activity);
        UserInfo4 award = new UserInfo4();
        award.awardBalance = 0.5;
        award.phoneNumber = "0.5";
        award.awardExp = 10;
        dialog.setListener(award);
        // Slot 0 receives the red-pocket bounds and slot 1 the ticket bounds, as the callback
        // passes them.
        int[][] handed = new int[2][];
        dialog.setResultCallback((redPocket, ticket) -> {
            handed[0] = redPocket;
            handed[1] = ticket;
            return Unit.INSTANCE;
        });
        dialog.show();
        // Lets posted layout work run, so the location and size read below are real values.
        shadowOf(Looper.getMainLooper()).idle();

        View shownRedPocket = dialog.findViewById(R.id.iv_move_tickect);
        int[] location = new int[2];
        shownRedPocket.getLocationInWindow(location);
        dialog.findViewById(R.id.iv_close).performClick();
        // Idles again, so work that closing posts has run before the assertion.
        shadowOf(Looper.getMainLooper()).idle();

        // Expected layout is x, y, width, height. For an image at (40, 300) measuring 120 by 80,
        // the callback must hand {40, 300, 120, 80}.
        assertArrayEquals(new int[] {location[0], location[1], shownRedPocket.getWidth(), shownRedPocket.getHeight()},
                handed[1]);
        PreferenceStore.openSessionStore(AppHelper.getApplication()).clear();
    }
}
