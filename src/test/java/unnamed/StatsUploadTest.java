/*
 * Sets up storage and plugins as the app does, then tests two paths. In the first, events reported
 * to StatsReporter2 and then flushed reach EventReporter6's sink. In the second, a batch given to
 * StatReporter with SensorsReporter becomes a JsonObjectRequest on the cache queue. A listener on
 * that queue collects the queued requests, and waitFor polls a list because both paths finish on
 * other threads.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.syvetor.main.MainApplication;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Statistics: events held back while the app is in the foreground are handed on when the queue is flushed, and
 * a batch from the statistics cache is sent as a request on the app's request queue. The cache's SQL is hidden,
 * so the queued events are followed up to the statistics sink, and the batch is handed to the cache's uploader.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatsUploadTest {

    private Application app;
    /**
     * Copy-on-write, because the queue's listener may add to it from another thread while the test
     * reads it.
     */
    private final List<Request<?>> queued = new CopyOnWriteArrayList<>();
    /**
     * Keeps only a JsonObjectRequest at the queued stage, so other requests made during set-up do
     * not count.
     */
    private final RequestQueue.RequestEventListener listener = (request, event) -> {
        if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && request instanceof JsonObjectRequest) queued.add(request);
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Opens the stores and registers the plugins as app start does; both tests need them.
        MainApplication.initStorageAndPlugins(app);
        // The listener is added before any test sends. tearDown removes it, because the queue is
        // shared across tests.
        QueueFactory.getCacheQueue(app).addRequestEventListener(listener);
    }

    @After
    public void tearDown() {
        QueueFactory.getCacheQueue(app).removeRequestEventListener(listener);
        // Resets the flag the first test sets, so later tests see uncaught looper exceptions
        // again.
        ShadowPausedLooper.setIgnoreUncaughtExceptions(false);
    }

    /**
     * Polls every 20 ms for at most five seconds. On timeout it returns quietly and leaves the
     * size check to the assertion.
     */
    private static void waitFor(List<?> list, int size) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (list.size() < size && System.currentTimeMillis() < end) Thread.sleep(20);
    }

    @Test
    public void eventsQueuedInTheForegroundAreHandedOnWhenFlushed() throws Exception {
        // The foreground check fetches the activity manager under a hidden name: hand it over under that name.
        // The statistics cache's thread stops on its hidden SQL; as on a device, later messages to it stay unread.
        ShadowPausedLooper.setIgnoreUncaughtExceptions(true);
        // The reporter is a singleton: an earlier test's start may have made it for that test's Application.
        Field instance = StatsReporter2.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the static instance makes getInstance below build a new reporter for this
        // test's application.
        instance.set(null, null);
        shadowOf(app).setSystemService("", app.getSystemService(ActivityManager.class));
        app.getApplicationInfo().processName = app.getPackageName(); // as a device sets it
        List<String> handedOn = new CopyOnWriteArrayList<>();
        // The sink's filter sees each event handed on; answering "skip" keeps them out of the cache.
        EventReporter6.getInstance(app).bindActivityCallbacks((name, params) -> handedOn.add(params.toString()));
        StatsReporter2 reporter = StatsReporter2.getInstance(app);

        reporter.reportSimpleEvent("play");
        reporter.reportSimpleEvent("pause");
        // flushPending hands on the two held events, and waitFor then gives the pool time to
        // deliver both.
        reporter.flushPending(false);

        waitFor(handedOn, 2);
        List<String> events = new ArrayList<>(handedOn);
        Collections.sort(events); // handed on from a thread pool, in no fixed order
        // Each event arrives as a map with its name under the empty key.
        assertEquals(Arrays.asList("{\"\":\"pause\"}", "{\"\":\"play\"}"), events);
    }

    @Test
    public void uploadedBatchIsSentOnTheRequestQueue() throws Exception {
        // SensorsReporter is the uploader that turns the batch into a request on the cache queue,
        // where the listener above sees it.
        new StatReporter(new SensorsReporter(app)).report(Collections.singletonList(
                StatUtils.createStat("play", new JSONObject().put("episode", 3))));

        waitFor(queued, 1);
        // Exactly one request is queued, so the batch is sent as a whole.
        assertEquals(1, queued.size());
        // What the network reads first: headers, then the gzipped body.
        assertEquals(1, queued.get(0).getHeaders().size());
        // A non-empty body shows that the stat data went into the request.
        assertTrue(queued.get(0).getBody().length > 0);
    }
}
