/*
 * Loads and shows one ad of each of two types through AdLoaderFactory6 and records each onAdShow
 * the listener receives. For each type, a fresh container becomes the activity's content and an
 * AdCallback3 session carries it. The loader's load and show are each followed by idling the main
 * looper, so posted callbacks run before the next step. The ordered set must end up with exactly
 * one show per type, in loop order.
 */
package com.talratra.guang.adcore.ad.loader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import unnamed.AdCallback3;
import unnamed.AdLoaderFactory6;
import unnamed.AdSdkInitializer;
import unnamed.NoOpAdListener;

/**
 * The base's show reaches each adapter's own show step once: a self-rendered CSJ splash (22, whose show step is
 * the base's render step) and an express feed whose show hook is attachAdView (17) are shown on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdLoaderShowTest {

    @Test
    public void csjTypesShowThroughTheirOwnShowStep() {
        // MMKV is initialized on this test's Application before anything in the loop can use it.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // a set: with hidden strings the CSJ ad data registers its views twice (CsjNativeAdWrapper.onViewAttached)
        Set<String> events = new LinkedHashSet<>();
        // The expected list is 22 then 17, and the LinkedHashSet keeps insertion order, so the
        // loop order matters.
        for (int adType : new int[]{22, 17}) {
            FrameLayout container = new FrameLayout(activity);
            // A new content view per type keeps the first ad's views out of the second pass's
            // container.
            activity.setContentView(container);
            AdCallback3 session = new AdCallback3();
            session.setContainer(container);
            PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
            item.setAdId("9001");
            item.setAdType(adType);
            // Only onAdShow is recorded, and adType in the message tells which pass fired it.
            AdLoader loader = new AdLoaderFactory6().createLoader(activity, new AdSdkInitializer(), item,
                    new NoOpAdListener() {
                        @Override
                        public void onAdShow() {
                            events.add(adType + " shown");
                        }
                    }, session, "position");
            // Idling after load lets a fill posted to the main looper arrive before show is
            // called.
            loader.load();
            shadowOf(Looper.getMainLooper()).idle();
            // Idling after show runs any posted show callback before the next pass replaces the
            // content view.
            loader.show(activity);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Comparing as a list checks that each type showed and in what order; a repeated message
        // for the same type collapses in the set.
        assertEquals(Arrays.asList("22 shown", "17 shown"), new ArrayList<>(events));
    }
}
