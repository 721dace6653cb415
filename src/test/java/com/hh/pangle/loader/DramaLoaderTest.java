/*
 * Three checks on DramaLoader and DramaDetailListenerAdapter. A lookup by id for a drama that
 * isn't known still calls back, with null. Converting a DPDrama copies its id, total and index and
 * keeps the original object. The adapter blocks exactly the episodes the listener won't unlock.
 */
package com.hh.pangle.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.bytedance.sdk.dp.DPDrama;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import unnamed.DramaEpisodeInfo;
import unnamed.IGZDPDramaListener;

/** Drama content through the content SDK's stand-in: requests, conversion, and which episodes the detail page blocks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DramaLoaderTest {

    @Test
    public void requestForUnknownDramaAnswersNothing() {
        AtomicBoolean called = new AtomicBoolean();
        // Starts non-null, so the null check below proves the callback overwrote it.
        AtomicReference<DramaEpisodeInfo> answer = new AtomicReference<>(new DramaEpisodeInfo());
        new DramaLoader().requestDramaById(7L, info -> {
            called.set(true);
            answer.set(info);
            return Unit.INSTANCE;
        });
        // Idling the main looper runs the callback even if it was posted there rather than called
        // directly.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(called.get());
        assertNull(answer.get());
    }

    @Test
    public void convertCarriesTheDramaOver() {
        DPDrama drama = new DPDrama();
        // The numeric id 42 must come back as the string "42" in dramaId.
        drama.id = 42;
        // The title is set but not asserted; only the id, total, index and source object are
        // checked.
        drama.title = "t";
        drama.total = 80;
        drama.index = 3;

        DramaEpisodeInfo info = DramaLoader.DramaConverter.convert(drama);

        assertEquals("42", info.dramaId);
        assertEquals(80, info.episodeTotal);
        assertEquals(3, info.currentEpisode);
        // The converted info keeps a reference to the very DPDrama it came from.
        assertSame(drama, info.csjDramaInfo);
    }

    @Test
    public void detailPageBlocksEpisodesTheListenerDoesNotUnlock() {
        List<Integer> unlocked = new ArrayList<>();
        unlocked.add(1);
        // The listener unlocks only index 1, so isNeedBlock is its negation: index 1 is not
        // blocked and index 2 is.
        DramaDetailListenerAdapter adapter = new DramaDetailListenerAdapter(new IGZDPDramaListener() {
            @Override
            public boolean canUnlockEpisode(DramaEpisodeInfo episodeInfo, int index, Map<String, ?> map) {
                return unlocked.contains(index);
            }
        });

        assertFalse(adapter.isNeedBlock(new DPDrama(), 1, null));
        assertTrue(adapter.isNeedBlock(new DPDrama(), 2, null));
    }
}
