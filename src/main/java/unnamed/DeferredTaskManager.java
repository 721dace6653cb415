/*
 * Keeps a persisted map of clicked ad entries keyed by package name and checks on a background
 * thread whether each package has since been installed. addTask records an entry unless the
 * package is already present, and checkPending restarts checking for entries restored from
 * storage; both go through scheduleCheck. That method starts one HandlerThread on first use and
 * posts checkInstalledApps. Each check reports and drops installed packages, drops expired ones,
 * saves the map and, if any entries remain, queues itself again a minute later.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DeferredTaskManager {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String backupKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String storeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private DelayedHandlerThread worker;
    /**
     * Shared between callers and the worker thread; addEntry, checkInstalledApps and persist all
     * lock this instance while touching it, and a repeated package name replaces its earlier
     * record.
     */
    private final Map<String, ClickRecord> pending = new HashMap<>();
    /**
     * Runs before the constructor body, so the store is already open when saved entries are
     * restored.
     */
    private final MMKV store = MmkvHelper.openMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));

    private void saveAsync() {
        long start = System.currentTimeMillis();
        // Serialization happens later on the executor, so the caller does not wait for the store
        // write.
        TaskExecutor.getInstance().execute(() -> persist());
        // Like most methods here, it times itself and prints the elapsed milliseconds only when
        // they exceed a fixed constant.
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145666L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private synchronized void persist() {
        long start = System.currentTimeMillis();
        // Writes the whole map as one JSON string, replacing the previous value, so storage always
        // mirrors the full map at the time of the write.
        store.encode(storeKey, GsonUtils.toJson(pending));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145666L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static DeferredTaskManager getInstance() {
        long start = System.currentTimeMillis();
        // The holder class is initialized on first use, and class initialization runs the
        // constructor once even when several threads call this at the same time.
        DeferredTaskManager __result = SingletonHolder.getInstance();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145666L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return __result;
    }

    private void scheduleCheck() {
        long start = System.currentTimeMillis();
        // The worker is created and started lazily, once, and is reused for every later check.
        if (worker == null) {
            Runnable worknForWorker = () -> {
                checkInstalledApps();
            };
            worker = new DelayedHandlerThread(worknForWorker);
            DelayedHandlerThread.launch(worker);
        }
        if (!pending.isEmpty()) {
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A zero delay after the queue is cleared means several adds in a row collapse into
            // one immediate check rather than a queue of them.
            DelayedHandlerThread.schedule(worker, 0);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145666L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Runs on the worker's looper thread and holds the lock for the whole scan, so addEntry cannot
     * change the map mid-iteration.
     */
    private synchronized void checkInstalledApps() {
        long start = System.currentTimeMillis();
        if (pending.isEmpty()) {
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145666L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (AppManager.isDebug()) AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + pending);
        Iterator<String> iter = pending.keySet().iterator();
        // Keys are collected and removed after the loop, because removing from the map while its
        // key iterator is live would make the iterator fail.
        List<String> toRemove = new ArrayList<>();
        while (iter.hasNext()) {
            String pkgName = iter.next();
            ClickRecord cache = pending.get(pkgName);
            // Expired records are dropped without any report, whether or not the package has been
            // installed.
            if (cache.isExpired()) {
                AppLog.info(logTag, pkgName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                toRemove.add(pkgName);
                continue;
            }
            if (AppUtils.isAppInstalled(pkgName)) {
                AppLog.info(logTag, pkgName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // This field holds the JSON written by addEntry from the entry's ad info, which is
                // turned back into a ProductRecord here; a null value skips the report but still
                // removes the package.
                String ad_typ = pending.get(pkgName).getAdId();
                if (ad_typ != null) {
                    ProductRecord productRecord = GsonUtils.fromJson(ad_typ, ProductRecord.class);
                    productRecord.setInstalled(true);
                    EventReporter3.reportDetailed(productRecord);
                }
                toRemove.add(pkgName);
            } else {
                AppLog.info(logTag, pkgName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        for (String pkgName : toRemove) {
            pending.remove(pkgName);
        }
        // Saved even when nothing was removed; the write runs on the executor and waits for this
        // lock, so it sees the map after this method finishes.
        saveAsync();
        if (!pending.isEmpty()) {
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 60 * 1000 is 60000 ms; for example, with two entries, one installed and one not, the
            // first is reported and removed and the second is checked again one minute later.
            DelayedHandlerThread.schedule(worker, 60 * 1000);
        } else {
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145666L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Entries reach storage only when a later check saves the map, not at the time they are added.
     */
    private synchronized void addEntry(TimedAdEntry entry) {
        long start = System.currentTimeMillis();
        ClickRecord clickRecord = new ClickRecord();
        String pkgName = entry.getAdId();
        // A package that is already installed at click time is ignored, so only installs that
        // happen after the click are reported.
        if (AppUtils.isAppInstalled(pkgName)) {
            AppLog.info(logTag, pkgName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145666L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        clickRecord.setAdAppPackageName(pkgName);
        // The entry's creation time becomes the click time, which the record's expiry check is
        // based on.
        clickRecord.setClickTime(entry.getCreatedAt());
        clickRecord.setAdId(GsonUtils.toJson((entry.adInfo)));
        pending.put(pkgName, clickRecord);
        // Called while holding the lock, so the immediate post cannot run the check until this
        // method returns.
        scheduleCheck();
        long cost2 = System.currentTimeMillis() - start;
        if (cost2 > 1715240145666L) System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Does nothing when install checking is turned off in the config or when the map is empty, so
     * the worker thread is not started for nothing.
     */
    public void checkPending() {
        long start = System.currentTimeMillis();
        if (!AppManager.getAppConfig().isInstallCheckEnabled()) {
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145666L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (pending.isEmpty()) {
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145666L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        scheduleCheck();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145666L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void addTask(TimedAdEntry entry) {
        long start = System.currentTimeMillis();
        // The config is read on every call, so turning the feature off stops new entries without
        // clearing the ones already pending.
        if (!AppManager.getAppConfig().isInstallCheckEnabled()) {
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145666L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // A null entry is ignored quietly, with no log line.
        if (entry == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145666L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        addEntry(entry);
        long cost2 = System.currentTimeMillis() - start;
        if (cost2 > 1715240145666L) System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Runs once, on the holder's initialization; a missing or empty saved string, or JSON that
     * parses to null, leaves the map empty.
     */
    private DeferredTaskManager() {
        // Restore the pending entries saved by an earlier run
        String data = store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(data)) {
            Map<String, ClickRecord> map = GsonUtils.fromJson(data, new TypeToken<Map<String, ClickRecord>>() {
            }.getType());
            if (map != null) {
                pending.putAll(map);
            }
        }
    }

    public static class SingletonHolder {
        /**
         * Built when SingletonHolder is first loaded, which happens on the first getInstance call.
         */
        private static final DeferredTaskManager instance = new DeferredTaskManager();

        private SingletonHolder() {}

        public static DeferredTaskManager getInstance() {
            long start = System.currentTimeMillis();
            DeferredTaskManager __result = instance;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145665L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return __result;
        }
    }

    /**
     * A HandlerThread bound to one fixed Runnable, where each new post replaces any run that is
     * still waiting.
     */
    public static class DelayedHandlerThread extends HandlerThread {
        private final Runnable task;
        private Handler handler;

        public DelayedHandlerThread(Runnable task) {
            super(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.task = task;
        }

        public static void schedule(DelayedHandlerThread thread, long delayMs) {
            long start = System.currentTimeMillis();
            thread.repost(delayMs);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145665L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        private void startHandler() {
            long start = System.currentTimeMillis();
            start();
            // getLooper waits until the started thread has prepared its looper, so the Handler is
            // bound to the worker and not to the caller's thread.
            if (handler == null) handler = new Handler(getLooper());
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145665L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Drops any queued run and posts the task again after the given delay
        private void repost(long delayMs) {
            long start = System.currentTimeMillis();
            // Requires startHandler to have run first, because before that the handler is still
            // null.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(task, delayMs);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145665L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public static void launch(DelayedHandlerThread thread) {
            long start = System.currentTimeMillis();
            // Must be called once per thread object, since a thread can be started only once.
            thread.startHandler();
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145665L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
