/*
 * Tests AdLoader's state rules through CountingLoader, which replaces the platform request with a
 * counter. load calls loadAd, and the test then reports success or failure through the loader's
 * own callbacks. Robolectric's shadow clock is advanced to push a cached ad past its expiry.
 * Fallback, readiness and cache state are read from the loader's public query methods.
 */
package com.talratra.guang.adcore.ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** The load rules every ad source rests on: a failed source hands on to its fallback, a cached ad expires and
 * is fresh again once loaded again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdLoaderTest {

    /** A source whose platform call only counts the requests. */
    static class CountingLoader extends AdLoader {
        int requests;

        CountingLoader(String key) {
            // The null arguments go unused here because loadAd is overridden and never reaches a
            // platform. The last argument is the key that getPositionId reads back as a number.
            super(RuntimeEnvironment.getApplication(), null, new PositionConfigBean.PositionConfigItem(), null, null, key);
        }

        @Override
        public void loadAd() {
            // Counts calls instead of requesting an ad, so the test can check exactly how many
            // loads each loader received.
            requests++;
        }
    }

    @Test
    public void failedSourceStartsItsFallbackOnce() {
        CountingLoader first = new CountingLoader("101");
        CountingLoader fallback = new CountingLoader("101");
        first.setFallbackLoader(fallback);

        first.load();
        assertEquals(1, first.requests);
        // Failure is reported in two calls, onLoadFailed then notifyLoadFailed. After them the
        // first loader counts as failed and not ready, and its fallback is loading with one
        // request.
        first.onLoadFailed("no fill");
        first.notifyLoadFailed();

        assertTrue(first.isLoadFailed());
        assertFalse(first.isReady());
        assertTrue(fallback.isLoading());
        assertEquals(1, fallback.requests);
        // The key "101" comes back as the int 101.
        assertEquals(101, first.getPositionId());
    }

    @Test
    public void loadedAdIsReadyUntilItsCacheTimeRunsOutAndAgainOnceReloaded() {
        CountingLoader loader = new CountingLoader("7");
        // With an expiry of 30, a 31-minute jump of the shadow clock is enough to expire the ad.
        loader.setExpireTime(30);
        loader.load();
        loader.onLoadSuccess();
        assertTrue(loader.isReady());
        assertTrue(loader.isCacheValid());

        ShadowSystemClock.advanceBy(Duration.ofMinutes(31));
        // Expiry alone makes the loader not ready, even though its last load succeeded.
        assertTrue(loader.isExpired());
        assertFalse(loader.isReady());

        // A second load and success make the ad ready again on the same advanced clock.
        loader.load();
        loader.onLoadSuccess();
        assertTrue(loader.isReady());
    }
}
