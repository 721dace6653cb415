/*
 * Tracks how many ad impressions have been seen and their summed eCPM, derives an ARPU figure and
 * persists all three values in MMKV across restarts. fetchPrice reads the ad id and eCPM from a
 * loader and passes them to fetchEcpm. fetchEcpm drops users created more than 86,400,000 ms (24
 * h) ago and hands the eCPM to EcpmAccumulator2. That accumulator's callback runs recordEcpm,
 * which updates the counters under the write lock, may notify the listener and saves the new
 * record. The constructor restores the counters from the store before any recording happens.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class EcpmRecorder implements AdPriceSource {

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String STORAGE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Only the write lock is taken, in recordEcpm. It serialises updates to the three counters and
     * the store write that follows them.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    private final MMKV store;

    /**
     * Restored from the stored record and incremented once per recordEcpm call.
     */
    private int adShowCount = 0;

    /**
     * Running sum of every eCPM value passed to recordEcpm.
     */
    private BigDecimal accumulatedEcpm;

    /**
     * The last ARPU computed. recordEcpm compares its new ARPU with this value to decide whether
     * to notify.
     */
    private BigDecimal accumulatedArpu;

    /**
     * 记录和计算广告收益数据
     * 功能：管理广告展示次数、累计收益计算、收益差异通知、数据持久化
     */
    public EcpmRecorder() {
        // 初始化MMKV存储工具
        store = ProcessStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 尝试从存储中加载已有的收益记录
        String storedValue = store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        // Stored amounts are BigDecimal.toString output, which new BigDecimal parses back exactly.
        // If parsing yields null, the fields stay null and get the zero defaults below.
        if (!TextUtils.isEmpty(storedValue)) {
            EcpmRecord ecpmRecord = JSON.parseObject(storedValue, EcpmRecord.class);
            if (ecpmRecord != null) {
                adShowCount = ecpmRecord.currentAdShowCount;
                accumulatedEcpm = new BigDecimal(ecpmRecord.accumulativeEcpm);
                accumulatedArpu = new BigDecimal(ecpmRecord.accumulativeArpu);
            }
        }

        // 初始化默认值
        if (accumulatedEcpm == null) {
            // The zero defaults ensure that add and compareTo in recordEcpm never see null on a
            // first run.
            accumulatedEcpm = new BigDecimal(0);
        }
        if (accumulatedArpu == null) {
            accumulatedArpu = new BigDecimal(0);
        }
    }

    /**
     * 处理广告eCPM数据并更新累计统计
     * <p>
     * 本方法主要完成以下操作：
     * 1. 增加广告展示次数
     * 2. 累计eCPM值
     * 3. 更新累计ARPU
     * 4. 根据条件通知收益变化
     * 5. 持久化存储最新数据
     * </p>
     *
     * @param eventName         广告ID（用于日志记录）
     * @param userDataStorage   用户数据服务（用于获取用户创建时间）
     * @param listener          eCPM变化监听器（当ARPU变化时触发回调）
     * @param currentEcpm       当前广告的eCPM值
     */
    private void recordEcpm(String eventName, UserService userDataStorage,
                            EcpmListener listener, BigDecimal currentEcpm) {
        // Runs as the EcpmAccumulator2 callback with the eCPM value it produces. All reads and
        // writes of the counters happen inside the locked block.
        long startTime = System.currentTimeMillis();
        // 获取写锁，确保数据更新的原子性
        lock.writeLock().lock();

        try {
            AppLog.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName);
            AppLog.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + currentEcpm);
            AppLog.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adShowCount);
            AppLog.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulatedEcpm.toString());
            AppLog.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulatedArpu.toString());

            // 增加广告展示次数
            adShowCount++;
            // 累加当前eCPM值
            accumulatedEcpm = accumulatedEcpm.add(currentEcpm);
            AppLog.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adShowCount);
            AppLog.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulatedEcpm.toString());

            // 计算ARPU：累计eCPM * 100 / 1000，保留3位小数并向上取整
            BigDecimal arpu = accumulatedEcpm.multiply(BigDecimal.valueOf(100))
                    .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            // The ARPU just logged is the summed eCPM divided by 10 at scale 3, rounded away from
            // zero. For example, a sum of 12.3456 gives 1234.56 / 1000 = 1.23456, which becomes
            // 1.235.
            AppLog.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + arpu.toString());

            // 判断是否需要发送ARPU变化通知
            if (userDataStorage != null) {
                // 获取用户创建时间
                long createTime = userDataStorage.getCreateTime();
                // 检查用户是否为24小时内新用户
                if (System.currentTimeMillis() - createTime <= 86400000L) {
                    // 新用户：ARPU有变化时通知
                    if (arpu.compareTo(accumulatedArpu) != 0) {
                        // A notification needs a non-null user service, a user at most 24 h old
                        // and a numeric change. compareTo ignores scale, so a first eCPM of 0
                        // gives 0.000, which equals the initial 0 and sends nothing. With a null
                        // user service nothing is sent, but the counters are still updated.
                        AppLog.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (listener != null) {
                            listener.onResult(arpu.toString());
                        }
                    }
                } else {
                    // 老用户：不发送数据
                    AppLog.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // accumulatedArpu is replaced whether or not a notification went out, so the next
            // comparison is always against the latest value.
            AppLog.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 更新累计ARPU
            accumulatedArpu = arpu;

            // 将最新数据存入存储
            String ecpmRecord = EcpmRecord.toJson(adShowCount, accumulatedEcpm.toString(), accumulatedArpu.toString());
            // The record is written while the lock is still held, so the stored JSON matches the
            // in-memory counters even when calls overlap.
            store.encode(STORAGE_KEY, ecpmRecord);
        } finally {
            // 释放写锁
            lock.writeLock().unlock();
            // The lock is released in finally, so an exception from parsing, JSON or the store
            // cannot leave later recordEcpm calls blocked.
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1715240145756L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 获取并处理广告eCPM值
     *
     * @param eventName           广告ID，用于日志记录
     * @param cpm                 当前获取到的eCPM值
     * @param ecpmRequestListener eCPM请求监听器，用于回调处理结果
     */
    private void fetchEcpm(String eventName, double cpm, EcpmListener ecpmRequestListener) {
        // The user service comes from PluginRegistry. When it is null, the age filter is skipped
        // and the value is still recorded. recordEcpm repeats the age check using the time at
        // which it runs.
        long startTime = System.currentTimeMillis();
        // 获取用户数据服务
        UserService userDataStorage = PluginRegistry.getPlugin(UserService.class);
        // 检查是否为新用户（24小时内）
        if (userDataStorage != null) {
            long userCreateTime = userDataStorage.getCreateTime();
            if (System.currentTimeMillis() - userCreateTime > 86400000) {
                // 老用户：过滤，不发送数据
                AppLog.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1715240145756L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        // 启动eCPM累加器处理数据
        EcpmAccumulator2.getInstance().dispatchEcpm(cpm, ecpmValue -> {
            // 调用recordEcpm方法记录并处理数据
            recordEcpm(eventName, userDataStorage, ecpmRequestListener, ecpmValue);
        });

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715240145756L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void init(EcpmListener ecpmRequestListener) {
        // The listener is ignored; this method only times itself.
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715240145756L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void fetchPrice(AdLoader adBase, EcpmListener ecpmRequestListener) {
        // adBase is dereferenced without a check, so it must not be null. The ad id is used only
        // for logging in recordEcpm.
        long startTime = System.currentTimeMillis();
        String adId = adBase.getAdId();  // 广告ID
        double ecpm = adBase.getEcpm();  // 广告eCPM
        fetchEcpm(adId, ecpm, ecpmRequestListener);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715240145756L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getPriority() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715240145756L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // A fixed priority value reported to AdPriceSource callers.
        return 10029;
    }

    /**
     * The persisted shape of the counters, written by toJson and read back by JSON.parseObject in
     * the constructor. Both sides use the same JSONField names, so the field stored as
     * "accumulativeARPU" round-trips into accumulativeArpu.
     */
    public static class EcpmRecord {
        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;

        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;

        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        private EcpmRecord() {
        }

        /**
         * 将广告展示和收益数据转换为JSON字符串
         *
         * @param adShowCount  广告展示次数
         * @param ecpm         累计eCPM
         * @param ecpmArpu     累计ARPU
         * @return 包含广告数据的JSON字符串
         */
        public static String toJson(int adShowCount, String ecpm, String ecpmArpu) {
            // Takes the amounts as strings to keep the exact BigDecimal text, so the constructor
            // can rebuild identical values.
            long startTime = System.currentTimeMillis();
            // 创建EcpmRecord对象并封装数据
            EcpmRecord record = new EcpmRecord();
            record.currentAdShowCount = adShowCount;  // 当前广告展示次数
            record.accumulativeEcpm = ecpm;           // 累计eCPM
            record.accumulativeArpu = ecpmArpu;       // 累计ARPU

            String jsonString = JSON.toJSONString(record);
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1715240145756L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return jsonString;
        }
    }

}
