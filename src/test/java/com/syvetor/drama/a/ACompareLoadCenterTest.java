/*
 * Drives the singleton compare loader with a request whose item map is empty. It then counts,
 * through the request's AdCallback, which outcome reaches the listener.
 */
package com.syvetor.drama.a;

import org.robolectric.annotation.Config;
import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AdCallback;

/** Compare loading: a request without any ad position reports a failure to its listener and loads nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ACompareLoadCenterTest {

    @Test
    public void emptyRequestReportsFailure() {
        final List<String> failures = new ArrayList<>();
        final List<String> loaded = new ArrayList<>();
        ACompareLoadCenter.LoadRequest request = new ACompareLoadCenter.LoadRequest();
        // An empty map rather than null, so the loader sees the items set but with zero entries.
        request.setItems(new HashMap<String, ACompareLoadCenter.LoadRequest.LoadItem>());
        request.setListener(new AdCallback() {
            @Override
            public void onAdFailed(String msg) {
                failures.add(msg);
            }

            @Override
            public void onAdLoaded() {
                loaded.add("loaded");
            }
        });

        // The second argument is null; only the listener on the request is observed.
        ACompareLoadCenter.Companion.getInstance().loadCompare(request, null);
        // Drains whatever the loader posted to the main looper, so callbacks delivered later are
        // counted too.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one failure report and no load: a repeated report or any onAdLoaded call fails
        // the test.
        assertEquals(1, failures.size());
        assertEquals(0, loaded.size());
    }
}
