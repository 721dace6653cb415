/*
 * Tests DramaLoader's drama lookup, its DPDrama conversion and DramaDetailListenerAdapter's
 * blocking rule under Robolectric. Answers that are posted to the main looper only run when a test
 * idles it. The retry test swaps DPSdk.factory() for a proxy that fails every request naming drama
 * 1 and counts those requests. It then advances the looper's clock so the loader's delayed retries
 * can run. The conversion and blocking tests call the code directly and need no looper.
 */
package com.hh.pangle.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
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
        // The called flag is separate from the answer, so the test can tell a callback that got
        // null from one that never ran.
        AtomicBoolean called = new AtomicBoolean();
        // The answer starts non-null, so the later assertNull proves the callback itself set it to
        // null.
        AtomicReference<DramaEpisodeInfo> answer = new AtomicReference<>(new DramaEpisodeInfo());
        new DramaLoader().requestDramaById(7L, info -> {
            called.set(true);
            answer.set(info);
            return Unit.INSTANCE;
        });
        // Idling runs what the lookup posted; without it the callback would not have run yet and
        // called would still be false.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(called.get());
        assertNull(answer.get());
    }

    /** The content SDK with a server that fails every lookup of drama 1 and answers the others (empty). */
    @Implements(DPSdk.class)
    public static class ShadowFailingDPSdk {
        /**
         * Counts every request whose id list contains 1, whether it is the first lookup or a
         * retry. It is static so the proxy's handler can reach it, and it is never reset, so the
         * expected 4 holds only if no other test adds to it.
         */
        static final AtomicInteger asksForOne = new AtomicInteger();

        @Implementation
        protected static IDPWidgetFactory factory() {
            return (IDPWidgetFactory) Proxy.newProxyInstance(IDPWidgetFactory.class.getClassLoader(),
                    new Class<?>[]{IDPWidgetFactory.class}, (proxy, method, args) -> {
                        // Every method called on the proxy is handled the same way: the id list is
                        // taken from argument 0 and the callback from argument 1.
                        IDPWidgetFactory.DramaCallback callback = (IDPWidgetFactory.DramaCallback) args[1];
                        boolean one = ((List<?>) args[0]).contains(1L);
                        if (one) {
                            asksForOne.incrementAndGet();
                        }
                        // The answer is posted rather than given at once, so the loader sees an
                        // asynchronous reply, just as the test drives it by idling.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            if (one) {
                                callback.onError(-1, "down");
                            } else {
                                callback.onSuccess(new ArrayList<>(), null);
                            }
                        });
                        return null;
                    });
        }
    }

    @Test
    @Config(shadows = ShadowFailingDPSdk.class, instrumentedPackages = "com.bytedance.sdk.dp")
    public void aSecondLookupKeepsTheFirstLookupsRetries() {
        DramaLoader loader = new DramaLoader();
        AtomicInteger firstAnswers = new AtomicInteger();
        AtomicBoolean secondAnswered = new AtomicBoolean();
        loader.requestDramaById(1L, info -> {
            firstAnswers.incrementAndGet();
            return Unit.INSTANCE;
        });
        // Here the first error has been delivered, but its retry is delayed and has not yet run.
        shadowOf(Looper.getMainLooper()).idle();   // the first lookup failed, its retry waits
        loader.requestDramaById(2L, info -> {
            secondAnswered.set(true);
            return Unit.INSTANCE;
        });
        // Five seconds of looper time must cover all three delayed retries as well as the second
        // lookup's answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertTrue(secondAnswered.get());
        // The first callback fires once, after the retries run out, rather than once per failure,
        // and the second lookup did not drop it.
        assertEquals(1, firstAnswers.get());
        // The expected 4 is one lookup plus three retries; a second lookup that cancelled the
        // pending retries would leave the count lower.
        assertEquals(4, ShadowFailingDPSdk.asksForOne.get());   // the lookup and its three retries
    }

    @Test
    public void convertCarriesTheDramaOver() {
        DPDrama drama = new DPDrama();
        drama.id = 42;
        drama.title = "t";
        drama.total = 80;
        drama.index = 3;

        // The numeric id 42 becomes the string "42", total and index map to episodeTotal and
        // currentEpisode, and the same DPDrama object is kept as csjDramaInfo.
        DramaEpisodeInfo info = DramaLoader.DramaConverter.convert(drama);

        assertEquals("42", info.dramaId);
        assertEquals(80, info.episodeTotal);
        assertEquals(3, info.currentEpisode);
        assertSame(drama, info.csjDramaInfo);
    }

    @Test
    public void detailPageBlocksEpisodesTheListenerDoesNotUnlock() {
        List<Integer> unlocked = new ArrayList<>();
        unlocked.add(1);
        // The listener unlocks only index 1, so isNeedBlock must return the negation of
        // canUnlockEpisode: false for 1 and true for 2.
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
