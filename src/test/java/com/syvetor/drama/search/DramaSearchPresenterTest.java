/*
 * Checks that DramaSearchPresenter, given a search word made only of spaces, calls
 * searchDramaResultCallback once with an empty list. Page keeps each result list it is given, so
 * the test can check both the number of callbacks and what they held.
 */
package com.syvetor.drama.search;

import org.robolectric.annotation.Config;
import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.DramaItem;
import unnamed.SearchView;

/** Search: a blank word finds nothing, and the page is told so with an empty result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DramaSearchPresenterTest {

    /**
     * Only the result callback records anything. Record, tip, all-see and guess-you-like lists are
     * ignored, so they cannot affect the count.
     */
    static class Page implements SearchView {
        final List<List<DramaItem>> results = new ArrayList<>();

        @Override
        public void searchRecordListCallback(List<String> list) {
        }

        @Override
        public void searchDramaTipCallback(List<DramaItem> list) {
        }

        @Override
        public void searchDramaResultCallback(List<DramaItem> list) {
            results.add(list);
        }

        @Override
        public void allSeeDramaListCallback(List<DramaItem> list) {
        }

        @Override
        public void guestYouLikeDramaListCallback(List<DramaItem> list) {
        }
    }

    @Test
    public void blankWordAnswersNoResult() {
        Page page = new Page();
        // Three spaces count as a blank word. "input" is passed through as the second argument.
        new DramaSearchPresenter(page).searchDramaResult("   ", "input");
        // The check runs right after the call with no looper idle, so the empty answer must come
        // synchronously and exactly once.
        assertEquals(1, page.results.size());
        // The list is empty rather than null, since isEmpty is called on it.
        assertTrue(page.results.get(0).isEmpty());
    }
}
