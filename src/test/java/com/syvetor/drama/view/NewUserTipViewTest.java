package com.syvetor.drama.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.datacenter.IndexConfigSuccess;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdController2Test;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewUserTipViewTest {

    private Field userGroup;

    @Before
    public void setUp() throws Exception {
        // storage, statistics off and the ad SDK, as AdController2Test sets them up
        new AdController2Test().setUp();
        // the user's test group, which the index would answer; reset after the test
        userGroup = DataCenter.class.getDeclaredField("currentPage");
        userGroup.setAccessible(true);
        userGroup.set(DataCenter.Companion.getInstance(), 1101);
    }

    @After
    public void tearDown() throws Exception {
        userGroup.set(DataCenter.Companion.getInstance(), 0);
    }

    // The tip's free-watch ad is closed: the tip goes on to the drama and tells its listener.
    @Test
    public void closedAdGoesOnToTheDrama() throws Exception {
        // DataCenter's index request stops where the device info asks for hidden names: its answer, the index loaded
        new IndexConfigSuccess(DataCenter.Companion.getInstance()).invoke(true);
        // the start's session reset: a session request of an earlier test may still be pending
        ComponentManager.Companion.getInstance().getSessionService().reset();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NewUserTipView view = new NewUserTipView(activity);
        List<Boolean> results = new ArrayList<>();
        view.setListener(new NewUserTipView.TipListener() {
            @Override public void onResult(View v, boolean isWatchChecked) { results.add(isWatchChecked); }
            @Override public void onShown(View v) { }
            @Override public void onWatchClick() { }
            @Override public void onAutoFinished() { }
            @Override public void onClose() { }
        });
        // setting the listener asks for the recommended dramas (none here), which answers the listener at once
        shadowOf(Looper.getMainLooper()).idle();
        results.clear();
        Method showVideo = NewUserTipView.class.getDeclaredMethod("showVideo");
        showVideo.setAccessible(true);
        showVideo.invoke(view);
        // the ad load's failure report (its config address is hidden) asks for the activity service by a hidden name
        Context base = RuntimeEnvironment.getApplication().getBaseContext();
        ((ShadowContextImpl) Shadow.extract(base)).setSystemService("", base.getSystemService(Context.ACTIVITY_SERVICE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, results.size());

        // the ad SDK reports the ad closed
        view.getSession().getRequest().getListener().onAdClosed();
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(1, results.size());
    }
}
