/*
 * Robolectric checks of the radar red-packet view and the packet center it talks to. Before each
 * test, storage and plugins are set up and the session store is emptied. One test runs the close
 * runnable directly and counts its two callbacks. Another passes a found packet through the
 * center's red-packet callback and expects the view's big dialog to show. The last checks that
 * stopScan cancels the scan resume posted, by idling the main looper well past it.
 */
package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.syvetor.basis.componentprovider.syh.bean.ValidCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import androidx.appcompat.app.AppCompatActivity;

import org.robolectric.Robolectric;

import java.time.Duration;

import kotlin.Unit;

import unnamed.AppHelper;
import unnamed.PreferenceStore;
import unnamed.RadarRedpackBean;
import com.syvetor.main.MainApplication;

/** Red packet: closing the big red packet collects it (the page then receives it) and flies the pocket back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RadarRedPacketsViewTest {

    @Before
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        MainApplication.initStorageAndPlugins(app);
        // the empty stores of a fresh install: earlier tests of this run leave values under the same hidden key ""
        PreferenceStore.openSessionStore(AppHelper.getApplication()).clear();
    }

    @Test
    public void closingBigRedPacketCollectsIt() {
        RadarRedPacketsView view = new RadarRedPacketsView(RuntimeEnvironment.getApplication(), null);
        // Single-element arrays act as counters, because Java lambdas can only capture effectively
        // final locals.
        int[] collected = {0};
        int[] flownBack = {0};
        view.setIntegerCallback(() -> { collected[0]++; return Unit.INSTANCE; });

        // invoke runs the runnable synchronously, so both counts can be asserted at once; a value
        // of 2 in either would mean a duplicate collect or fly-back.
        new StartCloseRunnable(() -> { flownBack[0]++; return Unit.INSTANCE; }, view, () -> Unit.INSTANCE,
                "0.5", new ValidCache("ad1", 100.0, 0.5, 0.5), true).invoke(null);

        assertEquals(1, collected[0]);
        assertEquals(1, flownBack[0]);
    }

    @Test
    public void foundRadarPacketShowsItsDialog() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RadarRedPacketsView view = new RadarRedPacketsView(activity, null);
        view.setActivityData(new RadarRedpackBean());

        // the scan's find, as the high-ecpm pool would hand it
        RadarRedPacketsCenter.Companion.getInstance().getRedPacketCallback()
                .invoke(false, new ValidCache("ad1", 100.0, 0.5, 0.5), () -> Unit.INSTANCE);

        assertTrue(RadarRedPacketsView.Companion.getBigViewDialog(view).isShowing());
        view.release();
    }

    @Test
    public void stoppedScanRunsNoMore() {
        RadarRedPacketsCenter center = RadarRedPacketsCenter.Companion.getInstance();
        int[] scans = {0};
        center.setScanSetCallback(found -> { scans[0]++; return Unit.INSTANCE; });
        // Pausing first makes resume start from a paused center, so the scan is posted fresh.
        center.pause();
        center.resume();   // a scan is posted for ten seconds on
        center.stopScan();

        // Sixty-one seconds runs the ten-second post and anything it would schedule within a
        // minute, so a scan that survived stopScan would bump the counter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));

        assertEquals(0, scans[0]);
        // Clears the callback so scans started by later tests cannot reach this test's counter.
        center.setScanSetCallback(null);
    }
}
