/*
 * Keeps one Report in memory behind a soft reference and persists it to an MMKV store, where each
 * section is JSON under its own title and a joined list of titles records which sections belong to
 * the report. saveReport caches the report at once and schedules writeBundle on a background
 * thread; writeBundle stores only the title list and a timestamp, then deletes entries for titles
 * that dropped out. Section bodies are written one at a time by saveItem and updateItem through
 * putItem. getCache serves the in-memory report or rebuilds it from the store with loadBundle.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MmkvCache {

    public static final String storeName = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    private static final String legacyKey = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String memoryCacheKey = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    public static final String lastUpdatedKey = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    private static final String idListKey = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    /**
     * Only memoryCacheKey is ever used as a key. The concurrent map lets callers on any thread
     * read and replace the entry, and the soft reference lets the collector drop the report under
     * memory pressure, after which getCache reloads it from the store.
     */
    private static final Map<String, SoftReference<Object>> memoryCache = new ConcurrentHashMap<>();

    public static void saveReport(Report report) {
        long startTime = System.currentTimeMillis();
        try {
            // A null report or one without primary sections is skipped: nothing is cached and
            // nothing is written.
            if (report == null || report.getPrimarySections() == null || report.getPrimarySections().isEmpty()) {
            } else {
                // The memory entry is replaced before the background write is scheduled, so
                // getCache returns this report even while the store still holds the previous title
                // list.
                memoryCache.put(memoryCacheKey, new SoftReference<>(report));
                ThreadUtils2.runInBackground(() -> {
                    long taskStart = System.currentTimeMillis();
                    writeBundle(report);
                    final long taskElapsed = System.currentTimeMillis() - taskStart;
                    if (taskElapsed > 1715240145716L) {
                        System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }
        } finally {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145715L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void updateItem(Report.Section section) {
        long startTime = System.currentTimeMillis();
        // May load the report from the store when the soft reference has been cleared.
        Report cache = getCache();
        // Secondary and primary sections are merged into one set, so a section present in both
        // lists (by its equals/hashCode) is visited once.
        Set<Report.Section> available = new HashSet<>();
        if (cache != null) {
            if (cache.getSecondarySections() != null) available.addAll(cache.getSecondarySections());
            if (cache.getPrimarySections() != null) available.addAll(cache.getPrimarySections());
        }
        if (available.size() > 0)
            for (Report.Section s : available) {
                // Matching is by title, so the caller's section must have a non-null title. Each
                // match has its layouts replaced in place, which changes the cached Report object
                // as well, and is then persisted separately.
                if (section.getTitle().equals(s.getTitle())) {
                    s.setLayouts(section.getLayouts());
                    ThreadUtils2.runInBackground(() -> {
                        long taskStart = System.currentTimeMillis();
                        // The section from the cache is written, not the argument, so its other
                        // fields keep their cached values and only the layouts come from the
                        // caller.
                        putItem(MmkvHelper.openMmkv(storeName), s);
                        final long taskElapsed = System.currentTimeMillis() - taskStart;
                        if (taskElapsed > 1715240145716L) {
                            System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });
                    AppLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + s.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}) + section.getLayouts().size());
                }
            }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145715L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static Report loadBundle() {
        long startTime = System.currentTimeMillis();
        // On a parse failure the sections read so far are still returned
        Report b = null;
        try {
            MMKV m = MmkvHelper.openMmkv(storeName);
            long after = System.currentTimeMillis();
            try {
                // An empty or missing title list yields null, which getCache then does not cache,
                // so the store is read again on the next call.
                String ordered = m.decodeString(idListKey);
                String[] ids = TextUtils.isEmpty(ordered) ? null : ordered.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (ids == null || ids.length == 0) return null;
                b = new Report();
                ArrayList<Report.Section> list = new ArrayList<>();
                // Every stored section is loaded as primary, whatever list it came from when it
                // was saved, and the titles are read in their stored order.
                b.setPrimarySections(list);
                for (String id : ids) {
                    String s = m.decodeString(id);
                    // Titles with no stored JSON are skipped, so the rebuilt report can have fewer
                    // sections than the title list names.
                    if (!TextUtils.isEmpty(s)) list.add(JSON.parseObject(s, Report.Section.class));
                }
            } catch (Exception e) {
                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.errInfo = e.getMessage();
                // The parse failure is reported as an event and not rethrown, and control falls
                // through to return whatever b holds.
                errorInfo.errType = StringDecoder.decode(new byte[]{-35, -68, -121, -43, -72, -91, -37, -66, -100, -48,
                        -72, -104, -43, -69, -91, -44, -108, -96, -46, -89, -107}, new byte[]{});
                EventReporter3.sendBeanReport(errorInfo);
            } finally {
                AppLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (System.currentTimeMillis() - after));
            }
        } finally {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145716L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return b;
    }

    public static boolean hasStoredData() {
        long startTime = System.currentTimeMillis();
        String s = null;
        try {
            // Checks the store directly under memoryCacheKey and never consults the in-memory
            // entry; any exception counts as no data.
            s = MmkvHelper.openMmkv(storeName).decodeString(memoryCacheKey, null);
            return !TextUtils.isEmpty(s);
        } catch (Exception e) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.errInfo = s;
            errorInfo.errType = StringDecoder.decode(new byte[]{}, new byte[]{});
            EventReporter3.sendBeanReport(errorInfo);
            return false;
        } finally {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145716L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Only the single section is written under its title; the title list is left unchanged, so
     * loadBundle picks the section up only if saveReport has listed its title.
     */
    public static void saveItem(Report.Section item) {
        long startTime = System.currentTimeMillis();
        ThreadUtils2.runInBackground(() -> {
            long taskStart = System.currentTimeMillis();
            putItem(MmkvHelper.openMmkv(storeName), item);
            final long taskElapsed = System.currentTimeMillis() - taskStart;
            if (taskElapsed > 1715240145716L) {
                System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        // Reads item.getLayouts() on the calling thread, so a null item or null layouts fails here
        // and not in the background task.
        AppLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getLayouts().size());
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145715L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @WorkerThread
    private static void writeBundle(Report data) {
        long startTime = System.currentTimeMillis();
        if (data == null) {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145715L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        MMKV m = MmkvHelper.openMmkv(storeName);
        // Clears the legacyKey entry before the new layout is written.
        m.remove(legacyKey);
        StringBuilder idJoin = new StringBuilder();
        List<Report.Section> ordered = new ArrayList<>();
        // Secondary sections come first, then primary, and this order is kept in the stored title
        // list.
        if (data.getSecondarySections() != null) ordered.addAll(data.getSecondarySections());
        if (data.getPrimarySections() != null) ordered.addAll(data.getPrimarySections());
        try {
            // Section titles are stored joined by a separator under idListKey
            for (int i = 0; i < ordered.size(); i++) {
                idJoin.append(ordered.get(i).getTitle());
                if (i != ordered.size() - 1) {
                    idJoin.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            String newIds = idJoin.toString();
            // The previous list must be read before it is overwritten, because removeStaleItems
            // compares the two to find titles to delete.
            String previous = m.decodeString(idListKey);
            m.encode(idListKey, newIds);
            // The timestamp is written in the same step as the title list, so it moves forward on
            // each successful bundle write.
            m.encode(lastUpdatedKey, System.currentTimeMillis());
            removeStaleItems(m, previous, newIds);
            AppLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + newIds);
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145716L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static Report getCache() {
        long startTime = System.currentTimeMillis();
        // A missing entry and a cleared soft reference both lead to the reload below.
        SoftReference<Object> ref = memoryCache.get(memoryCacheKey);
        Object memory = ref != null ? ref.get() : null;
        if (memory instanceof Report) {
            Report bundle = (Report) memory;
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145716L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bundle;
        }
        Report parsed = loadBundle();
        // Only a non-null result is cached.
        if (parsed != null) memoryCache.put(memoryCacheKey, new SoftReference<>(parsed));
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145716L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return parsed;
    }

    @WorkerThread
    private static void putItem(MMKV mmkv, Report.Section item) {
        long startTime = System.currentTimeMillis();
        String itemStr = JSON.toJSONString(item);
        // The title is the store key, so two sections with the same title overwrite each other.
        mmkv.encode(item.getTitle(), itemStr);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145715L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void removeStaleItems(MMKV m, String previous, String next) throws Exception {
        long startTime = System.currentTimeMillis();
        try {
            // With no previous list, as on the first write, there is nothing to delete.
            if (TextUtils.isEmpty(previous)) return;
            String[] oldIds = previous.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String[] newIds = next.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Each old title is kept only if it appears exactly in the new list. With previous
            // titles A, B, C and new titles B, C, D, only A is removed: its store entry and the
            // file AdStrategyCache finds for it.
            for (String oldId : oldIds) {
                boolean keep = false;
                for (String newId : newIds) {
                    if (oldId.equals(newId)) {
                        keep = true;
                        break;
                    }
                }
                if (!keep) {
                    m.remove(oldId);
                    AdStrategyCache s = AdStrategyCache.getInstance();
                    s.deleteFile(s.getExistingFile(oldId));
                }
            }
        } finally {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145716L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
