/*
 * Tests the data-centre callbacks: DramaDetailSuccess, SearchDramaCallback, signParams, two
 * private response handlers reached by reflection, and GetAddBalanceCallback. Each callback is
 * given a lambda that collects what it hands on, and the main looper is idled so posted results
 * arrive. setUp gives AppContextHolder the application and initialises StorageManager before every
 * test, since the data centre reads those stores.
 */
package com.syvetor.drama.datacenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Method;
import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.AppContextHolder;
import unnamed.DecimalUtils;
import unnamed.DramaEpisodeInfo;
import unnamed.DramaItem;
import unnamed.StorageManager;
import unnamed.UserInfo3;

/** Data centre: drama details with their unlock state, the search filter it hands lists to, withdraw amounts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataCenterTest {

    @Before
    public void setUp() {
        // what the app's start does first for the stores these screens read
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        StorageManager.getInstance().init();
    }

    /**
     * Builds a DramaItem whose gzdpDrama carries only an id, a title and an episode total; the
     * unlock and finish fields keep their defaults.
     */
    private static DramaItem drama(String id, String title, int episodes) {
        DramaItem item = new DramaItem();
        item.gzdpDrama = new DramaEpisodeInfo();
        item.gzdpDrama.dramaId = id;
        item.gzdpDrama.title = title;
        item.gzdpDrama.episodeTotal = episodes;
        return item;
    }

    @Test
    public void dramaDetailBuildsEpisodesFromUnlockAndFinishStateAndCachesIt() throws Exception {
        DataCenter center = DataCenter.Companion.getInstance();
        DramaItem loaded = drama("7", "Spring", 4);
        // The unlock rules are traced below with one-based episode numbers. unlockIndex 1 opens
        // episode 1, and the unlockEpisodes entry "3" opens episode 3. Episodes 2 and 4 stay
        // locked, so the zero-based list expected is open, locked, open, locked. The
        // finishEpisodes entry "1" marks only episodes.get(0) as finished.
        loaded.unlockIndex = 1;
        loaded.unlockEpisodes = Collections.singletonList("3");
        loaded.finishEpisodes = Collections.singletonList("1");
        List<List<? extends DramaItem>> results = new ArrayList<>();

        // Ids 7 and 8 are requested, and the answer holds dramas 5 and 7. Only 7 comes back, in
        // one list of one item: an answered drama that was not requested is dropped, and a
        // requested drama that was not answered adds nothing.
        new DramaDetailSuccess(Arrays.asList("7", "8"), center, list -> {
            results.add(list);
            return Unit.INSTANCE;
        }).invoke(Arrays.asList(drama("5", "Other", 2), loaded));
        // The detail result does not arrive within a single idle, so the test polls up to 100
        // times, 20 ms apart, and idles the looper each time.
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, results.size());
        assertEquals(1, results.get(0).size());
        DramaItem detail = results.get(0).get(0);
        assertEquals("7", detail.getDramaId());
        assertEquals(4, detail.episodes.size());
        assertFalse(detail.episodes.get(0).locked);
        assertTrue(detail.episodes.get(1).locked);
        assertFalse(detail.episodes.get(2).locked);
        assertTrue(detail.episodes.get(3).locked);
        assertTrue(detail.episodes.get(0).finished);
        assertFalse(detail.episodes.get(2).finished);
        // The built detail object itself becomes the centre's cached drama.
        assertSame(detail, center.getCachedDrama());
    }

    @Test
    public void searchKeepsOnlyDramasWhoseTitleHasTheWord() {
        List<List<? extends DramaItem>> results = new ArrayList<>();
        // Only titles containing "Love" are kept, in their input order: "First Love" and "Love
        // Letter", with "War" dropped.
        new SearchDramaCallback("Love", new ArrayList<>(), list -> {
            results.add(list);
            return Unit.INSTANCE;
        }).invoke(Arrays.asList(drama("1", "First Love", 3), drama("2", "War", 3), drama("3", "Love Letter", 3)));
        // A search with no match still calls back, with an empty list rather than no call.
        new SearchDramaCallback("Nothing", new ArrayList<>(), list -> {
            results.add(list);
            return Unit.INSTANCE;
        }).invoke(Arrays.asList(drama("1", "First Love", 3)));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, results.size());
        assertEquals(2, results.get(0).size());
        assertEquals("First Love", results.get(0).get(0).getTitle());
        assertEquals("Love Letter", results.get(0).get(1).getTitle());
        assertTrue(results.get(1).isEmpty());
    }

    @Test
    public void withdrawAmountIsTheBalanceTimesTheUsersWithdrawRatio() {
        DataCenter center = DataCenter.Companion.getInstance();
        UserInfo3.BalanceInfo info = new UserInfo3.BalanceInfo();
        // Without withdraw info, the amount is the balance as given. Both sides go through
        // DecimalUtils.formatNumber, so formatting cannot cause a mismatch.
        assertEquals(DecimalUtils.formatNumber("10"), center.signParams(info, "10"));

        info.userWithdrawInfo = new UserInfo3.BalanceInfo.UserWithdrawInfo();
        // The ratio acts as a percentage: 10 × 25 / 100 = 2.5.
        info.userWithdrawInfo.withdrawRatio = 25;
        String shown = center.signParams(info, "10");
        assertNotNull(shown);
        assertEquals(DecimalUtils.formatNumber("2.5"), shown);
    }

    @Test
    public void ticketAndAwardResponsesWithoutDataAnswerTheErrorCallback() throws Exception {
        // The handlers are private members of the companion, found by their parameter types. They
        // are invoked on Companion with the DataCenter instance as their first argument.
        Method handle = DataCenter.Companion.class.getDeclaredMethod("handleAddMovieTicketResponse", DataCenter.class,
                DramaItem.class, Function1.class, Function1.class, JSONObject.class);
        handle.setAccessible(true);
        List<String> errors = new ArrayList<>();
        Function1<String, Unit> onError = message -> {
            errors.add(message);
            return Unit.INSTANCE;
        };

        // A response of {"code":0} with no data must reach onError and not be treated as a
        // success.
        handle.invoke(DataCenter.Companion, DataCenter.Companion.getInstance(), drama("7", "Spring", 4), null, onError,
                new JSONObject().put("code", 0));
        // the award answer of the reward flow, alike without its data
        Method award = DataCenter.Companion.class.getDeclaredMethod("handleReceiveAward1", DataCenter.class,
                Function1.class, Function1.class, JSONObject.class);
        award.setAccessible(true);
        award.invoke(DataCenter.Companion, DataCenter.Companion.getInstance(), null, onError,
                new JSONObject().put("code", 0));
        // The looper is idled so any error posted to the main thread has arrived before the errors
        // are counted.
        shadowOf(Looper.getMainLooper()).idle();

        // Two errors means each handler called onError exactly once.
        assertEquals(2, errors.size());
    }

    @Test
    public void addBalanceWithoutAdIsTheAmountDividedEvenWhenTheQuotientDoesNotEnd() {
        UserInfo3.BalanceInfo info = new UserInfo3.BalanceInfo();
        // A balance of 5 falls in the single stair 0–10, whose add range is 1–1, so the amount
        // added is "1".
        info.balance = 5;
        info.balanceStairConfig = new UserInfo3.BalanceInfo.BalanceStairConfig();
        // The amount without an ad is the added amount divided by noAdDivide: 1 / 3 = 0.333…, a
        // decimal that never ends. The test expects a result rather than a failure, and checks
        // only its leading digits.
        info.balanceStairConfig.noAdDivide = "3";
        UserInfo3.BalanceInfo.BalanceStairConfig.BalanceStair stair =
                new UserInfo3.BalanceInfo.BalanceStairConfig.BalanceStair();
        stair.currBalanceMin = "0";
        stair.currBalanceMax = "10";
        stair.addBalanceMin = "1";
        stair.addBalanceMax = "1";
        info.balanceStairConfig.stairConfigs = Collections.singletonList(stair);
        List<String> results = new ArrayList<>();

        new GetAddBalanceCallback((add, withoutAd) -> {
            results.add(add);
            results.add(withoutAd);
            return Unit.INSTANCE;
        }, DataCenter.Companion.getInstance()).invoke(info);

        // The callback runs once, with the added amount first and the no-ad amount second.
        assertEquals(2, results.size());
        assertEquals("1", results.get(0));
        assertTrue(results.get(1).startsWith("0.333"));
    }
}
