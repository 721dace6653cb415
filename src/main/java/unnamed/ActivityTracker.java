/*
 * Holds one shared tracker whose list and resumed slot keep only weak references, so tracked pages
 * can still be garbage-collected; all methods lock on the instance. Callers pair track with
 * untrack and call markResumed when a page resumes.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the app's live pages in the order they were created, and the page last resumed.
 */
public final class ActivityTracker {

    private static final ActivityTracker INSTANCE = new ActivityTracker();

    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    private WeakReference<Activity> resumed;

    private ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void track(Activity activity) {
        // Tracking the same page twice adds two entries; untrack removes every entry for it.
        activities.add(new WeakReference<>(activity));
    }

    public synchronized void markResumed(Activity activity) {
        resumed = new WeakReference<>(activity);
    }

    public synchronized void untrack(Activity activity) {
        Iterator<WeakReference<Activity>> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity tracked = iterator.next().get();
            // Entries whose page has already been collected are dropped in the same pass.
            if (tracked == null || tracked == activity) {
                iterator.remove();
            }
        }
        if (resumed != null && resumed.get() == activity) {
            resumed = null;
        }
    }
}
