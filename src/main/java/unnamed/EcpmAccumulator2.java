/*
 * Keeps a running daily total of the eCPM of shown ads, derives an ARPU figure from it, saves both
 * to MMKV and tells a listener when that figure changes. Data enters through fetchPrice, goes
 * through recordEcpm and dispatchEcpm, where the double becomes a BigDecimal, and reaches
 * accumulate through a callback that runs under the write lock. The private constructor restores
 * the count, totals and last show date from a stored fastjson record. InstanceHolder creates the
 * one instance. A day change is found by comparing formatted date strings.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * As an AdPriceSource it reports priority 10. Only fetchPrice feeds data in, and
 * getAccumulativeArpu is the public read side.
 */
public class EcpmAccumulator2 implements AdPriceSource {
    private static final String logTag = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String ecpmKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Only isShownToday reads and writes this key. It is separate from the date kept inside the
     * saved record.
     */
    private static final String lastShowDateKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Holds the JSON record that accumulate rewrites after every shown ad.
     */
    private static final String recordKey = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Only the write lock is used, so concurrent accumulate calls run one at a time.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Days are compared by equality of formatted strings. SimpleDateFormat is not thread-safe, and
     * every use of it here runs inside accumulate while the lock is held.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(
            new byte[]{}, new byte[]{}), Locale.getDefault());
    private final MMKV storage = ProcessStore.getStore(StringDecoder.decode(new byte[]{},
            new byte[]{}));
    /**
     * Number of shows counted since the last day reset. It is restored from the saved record.
     */
    private int currentAdShowCount = 0;

    /**
     * Adds one show's eCPM to today's total, recomputes ARPU, may notify the listener and persists
     * the new state. Every step of this read-modify-write runs under the write lock.
     */
    private void accumulate(String from, EcpmListener onAccumulateChange,
                            BigDecimal newEcpm) {
        long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            AppLog.debugChunked(
                    logTag,
                    StringDecoder.decode(
                            new byte[]{}, new byte[]{}) + from);
            AppLog.debugChunked(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + newEcpm);
            // A null or stale lastShowDate starts a new day. This includes a fresh install with no
            // saved record. The count and both totals go back to zero before the new eCPM is
            // added.
            if (!isToday(lastShowDate)) {
                currentAdShowCount = 0;
                accumulativeEcpm = new BigDecimal(0);
                accumulativeArpu = new BigDecimal(0);
            }
            AppLog.debugChunked(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + currentAdShowCount);
            AppLog.debugChunked(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());
            AppLog.debugChunked(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + accumulativeArpu.toString());
            currentAdShowCount++;
            accumulativeEcpm = accumulativeEcpm.add(newEcpm);
            AppLog.debugChunked(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + currentAdShowCount);
            AppLog.debugChunked(
                    logTag,
                    StringDecoder.decode(
                            new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());
            // arpu = (ecpm * 100) / 1000
            BigDecimal newArpu = accumulativeEcpm.multiply(BigDecimal.valueOf(100)).divide(
                    BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            // For an accumulated eCPM of 12.5, newArpu is 1250 / 1000 = 1.250. RoundingMode.UP
            // rounds any remainder away from zero, so a total of 0.0001 gives 0.001 rather than
            // 0.000.
            AppLog.debugChunked(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + newArpu.toString());
            // Notification happens only when the separately stored show date is today. On the very
            // first call that date is missing, so isShownToday stores it and returns true.
            if (isShownToday()) {
                AppLog.debugChunked(logTag,
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                // 判断新算出的 ARPU，与上次存起来的 ARPU 是否一样，如果不一样，通知回调。
                if (newArpu.compareTo(accumulativeArpu) != 0) {
                    AppLog.debugChunked(logTag,
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                    // The listener may be null. It gets the plain string of the new value, such as
                    // "1.250". Because compareTo ignores scale, 1.25 and 1.250 count as equal and
                    // would not notify.
                    if (onAccumulateChange != null) {
                        onAccumulateChange.onResult(newArpu.toString());
                    }
                }
            } else {
                AppLog.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            AppLog.debugChunked(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // This is stored whether or not anyone was notified, so the next comparison is against
            // this value.
            accumulativeArpu = newArpu;
            lastShowDate = dateFormat.format(System.currentTimeMillis());
            String newRecord = EcpmRecord.toJson(currentAdShowCount, accumulativeEcpm.toString(),
                    accumulativeArpu.toString(), lastShowDate);
            // The record is written inside the lock, so the stored JSON always matches the fields
            // just updated.
            storage.putString(recordKey, newRecord);
        } finally {
            // The lock is released in finally, so an exception from logging, formatting or storage
            // cannot leave it held.
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            // Each method times itself like this and prints the elapsed milliseconds with a
            // decoded suffix only when they exceed this fixed threshold.
            if (elapsed > 1715240145754L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns the single instance from InstanceHolder. The first call triggers the constructor,
     * which reads storage.
     */
    public static EcpmAccumulator2 getInstance() {
        long startTime = System.currentTimeMillis();
        EcpmAccumulator2 instance = EcpmAccumulator2.InstanceHolder.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145754L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * The callback runs on the calling thread, so accumulate has finished and persisted by the
     * time this returns.
     */
    private void recordEcpm(String from, double source, EcpmListener onAccumulateChange) {
        long startTime = System.currentTimeMillis();
        dispatchEcpm(source, (newEcpm) -> accumulate(from, onAccumulateChange, newEcpm));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145754L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * An empty or null date counts as not today, which makes accumulate reset its totals.
     */
    private boolean isToday(String postDate) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(postDate)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145754L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean today = postDate.equals(dateFormat.format(System.currentTimeMillis()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145754L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return today;
    }

    /**
     * Returns true when no date is stored yet, after storing today's date. Otherwise it returns
     * true only if the stored date equals today's.
     */
    private boolean isShownToday() {
        long startTime = System.currentTimeMillis();
        String lastShowDate = storage.getString(lastShowDateKey, null);
        if (TextUtils.isEmpty(lastShowDate)) {
            storage.putString(lastShowDateKey,
                    dateFormat.format(System.currentTimeMillis()));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145754L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        boolean today = lastShowDate.equals(dateFormat.format(System.currentTimeMillis()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145754L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return today;
    }

    /**
     * Reads the field without taking the lock. It is never null after construction because the
     * constructor falls back to zero.
     */
    public BigDecimal getAccumulativeArpu() {
        long startTime = System.currentTimeMillis();
        BigDecimal arpu = this.accumulativeArpu;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145754L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return arpu;
    }

    @Override
    public void init(EcpmListener onLoaded) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145754L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null loader is ignored. Otherwise its source name, used only in the log, and its eCPM
     * double are accumulated.
     */
    @Override
    public void fetchPrice(AdLoader adLoader, EcpmListener onAccumulateChange) {
        long startTime = System.currentTimeMillis();
        if (adLoader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145754L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        recordEcpm(adLoader.getSourceName(), adLoader.getEcpm(), onAccumulateChange);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145754L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getPriority() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145754L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 10;
    }

    /**
     * BigDecimal.valueOf goes through Double.toString, so 0.1 becomes exactly 0.1 rather than the
     * long binary expansion that new BigDecimal(0.1) would give. The callback is invoked
     * synchronously, exactly once.
     */
    public void dispatchEcpm(double source, EcpmCallback onAdPose) {
        long startTime = System.currentTimeMillis();
        onAdPose.onEcpm(BigDecimal.valueOf(source));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145754L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Receives the converted eCPM. recordEcpm supplies a lambda that forwards it to accumulate.
     */
    public interface EcpmCallback {
        void onEcpm(BigDecimal newEcpm);
    }

    /**
     * Running eCPM total for the current day. It is saved as a string in EcpmRecord.
     */
    private BigDecimal accumulativeEcpm;
    private BigDecimal accumulativeArpu;
    /**
     * Date of the last accumulated show, in dateFormat's pattern. It is null until a record is
     * loaded or the first show is counted.
     */
    private String lastShowDate;

    /**
     * Private, so only InstanceHolder creates the object. A missing or empty saved string leaves
     * the count at 0 and the date null.
     */
    private EcpmAccumulator2() {
        String savedRecord = storage.getString(StringDecoder.decode(new byte[]{},
                new byte[]{}), null);
        if (!TextUtils.isEmpty(savedRecord)) {
            EcpmRecord record = JSON.parseObject(savedRecord,
                    EcpmRecord.class);
            if (record != null) {
                currentAdShowCount = record.currentAdShowCount;
                accumulativeEcpm = new BigDecimal(record.accumulativeEcpm);
                accumulativeArpu = new BigDecimal(record.accumulativeArpu);
                lastShowDate = record.cacheDayArpu;
            }
        }
        // Falls back to zero when no record was parsed, so later add and compareTo calls have a
        // value to work on.
        if (accumulativeEcpm == null) {
            accumulativeEcpm = new BigDecimal(0);
        }
        if (accumulativeArpu == null) {
            accumulativeArpu = new BigDecimal(0);
        }
    }

    /**
     * Holder-class singleton: the JVM runs INSTANCE's initializer once, when get() first touches
     * the class, and class initialization makes that thread-safe.
     */
    public static
    class InstanceHolder {
        private static final EcpmAccumulator2 INSTANCE = new EcpmAccumulator2();

        private InstanceHolder() {
        }

        public static EcpmAccumulator2 get() {
            long startTime = System.currentTimeMillis();
            EcpmAccumulator2 instance = INSTANCE;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145754L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }
    }

    /**
     * Persisted form of the accumulator state. The JSONField names fix the keys in the stored JSON
     * regardless of the Java field names.
     */
    public static class EcpmRecord {
        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;

        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;

        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        /**
         * Despite its name, this holds the last show date string, which the constructor copies
         * into lastShowDate.
         */
        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        private EcpmRecord() {
        }

        /**
         * Builds a record from the given values and serializes it with fastjson. BigDecimal values
         * are passed in as strings, so they round-trip through new BigDecimal in the constructor.
         */
        public static String toJson(int currentAdShowCount, String accumulativeEcpm,
                                    String accumulativeArpu, String cacheDayArpu) {
            long startTime = System.currentTimeMillis();
            EcpmRecord record = new EcpmRecord();
            record.currentAdShowCount = currentAdShowCount;
            record.accumulativeEcpm = accumulativeEcpm;
            record.accumulativeArpu = accumulativeArpu;
            record.cacheDayArpu = cacheDayArpu;
            String json = JSON.toJSONString(record);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145754L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return json;
        }
    }
}
