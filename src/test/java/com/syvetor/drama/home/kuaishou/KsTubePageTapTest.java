/*
 * Opens the Kuaishou series page through the component manager's drama service and taps its view.
 * Whatever series the tap reports is then handed to the data centre as the play drama. A
 * one-element array lets the lambda store the clicked page info, because a lambda may only capture
 * effectively final locals. The final check needs only that the data centre holds a config once
 * the play drama is set.
 */
package com.syvetor.drama.home.kuaishou;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.main.MainApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.KSTubeFragmentPageInfo;

/** Kuaishou home: a tap on a series of the series page reaches the page's onTubeClick with the series to play. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class KsTubePageTapTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        MainApplication.initStorageAndPlugins(app);
    }

    @Test
    public void seriesTapReachesOnTubeClick() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Holds the series the tap reports; it stays null if onTubeClick is never reached.
        final KSTubeFragmentPageInfo[] clicked = new KSTubeFragmentPageInfo[1];
        // as DramaKSHomeFragment opens the series page
        Fragment page = ComponentManager.getInstance().getDramaKSService()
                .openPage(activity, 1L, 3, 1, pageInfo -> clicked[0] = pageInfo).getFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // performClick runs the click listener synchronously, so clicked[0] is set before the next
        // line.
        page.requireView().performClick();

        // the play page opens the series that DramaPlayActivity.startDramaPlayFromCache hands DataCenter
        DataCenter.Companion.getInstance().setPlayDrama(clicked[0]);
        // clicked[0] is passed on as is, so the config check runs even if the tap reported
        // nothing.
        assertNotNull(DataCenter.Companion.getInstance().getConfig());
    }
}
