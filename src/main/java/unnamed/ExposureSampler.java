/*
 * Tracks, for the current day of the month, a set of keys whose reports in one fixed group matched
 * a fixed status code and tag, and uses that set to decide whether a later report is sampled.
 * configure stores the percentage and the allowed list, and turns the sampler on only when that
 * list is non-empty. onReport adds a key on a matching report and removes it on any other report
 * in the group, logging each change. reportPolicy returns 5 only for a listed allowedKey whose key
 * is in today's set and whose random draw falls below the percentage; otherwise it returns 0.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * 按日记录上报的key，并按比例决定是否对其采样的监听器
 */
public class ExposureSampler implements ReportListener {
    // 需要匹配的状态码
    private final int eventType = 20001;
    // 需要匹配的错误码
    private final String expectedTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    // 最后一次记录的日期（月中的日），-1 表示尚未记录
    private int lastDay = -1;
    // 采样比例（百分比）
    private int samplePercent;
    // 当日记录的key
    private Set<String> activeKeys = new java.util.HashSet<>();
    // 允许采样的key
    private List<String> allowedKeys;
    // 是否开启采样
    private boolean enabled = false;

    /**
     * 返回用于记录的key
     *
     * @param key 上报时key的入参
     * @return 原样返回的key
     */
    private String normalizeKey(String key) {
        // Returns the key unchanged, so set membership is by exact string.
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715240145667L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }

    /**
     * 日期变化时清空记录的key
     */
    private void resetIfNewDay() {
        long start = System.currentTimeMillis();
        // Only the day of the month is compared, so a key recorded on the 15th is still present on
        // the 15th of the next month if no call was made in between.
        Calendar cal = Calendar.getInstance();
        int curDay = cal.get(Calendar.DAY_OF_MONTH);
        // The first call only remembers the day; there is nothing to clear yet.
        if (lastDay == -1) {
            lastDay = curDay;
        } else if (lastDay != curDay) {
            activeKeys.clear();
            lastDay = curDay;
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715240145667L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void onReport(String monitorPoint, String biskey, String group, int status_code, String errorCode) {
        long start = System.currentTimeMillis();
        // When the sampler is disabled, reports leave the set untouched.
        if (!enabled) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1715240145667L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Reports outside the fixed group are ignored; a null group fails equals and also returns
        // here.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(group)) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1715240145667L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The set is reset before it is read or changed, so keys from an earlier day never count.
        resetIfNewDay();

        // A null errorCode fails the equals check and falls into the removal branch.
        if (status_code == eventType && expectedTag.equals(errorCode)) {
            // add returns true only for a key not already present, so each key is logged once per
            // day until it is removed.
            if (activeKeys.add(normalizeKey(biskey))) {
                EventLogger.getInstance().logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + biskey + "   " + monitorPoint);
            }
        } else {
            // Any other status or tag in the group drops the key, and the log is written only if
            // the key had been present.
            if (activeKeys.remove(normalizeKey(biskey))) {
                EventLogger.getInstance().logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + biskey + "   " + monitorPoint + status_code + "  " + errorCode);
            }
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715240145667L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 配置当前采样器
     *
     * @param samplePercent 采样率
     * @param allowedKeys   允许采样的key
     */
    public void configure(int samplePercent, List<String> allowedKeys) {
        long currentTimeMillis = System.currentTimeMillis();
        // samplePercent is not range-checked: 0 never samples, and 100 or more always samples,
        // since nextInt(100) is at most 99.
        this.samplePercent = samplePercent;
        this.allowedKeys = allowedKeys;
        // Both a null list and an empty list disable the sampler, and both public entry points
        // then return early.
        enabled = allowedKeys != null && allowedKeys.size() > 0;
        // A decoded fallback text is logged in place of the list when it is null.
        String items = allowedKeys != null ? allowedKeys.toString() : StringDecoder.decode(new byte[]{}, new byte[]{});
        EventLogger.getInstance().logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + samplePercent + StringDecoder.decode(new byte[]{}, new byte[]{}) + items + StringDecoder.decode(new byte[]{}, new byte[]{}) + (enabled ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long duration = System.currentTimeMillis() - currentTimeMillis;
        if (duration > 1715240145667L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onError(String s, String s1, String s2) {
        // onError does nothing with its arguments and changes no state.
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715240145667L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取是否采样的判决结果
     *
     * @param key        当前上报的key
     * @param group      当前上报所在的分组
     * @param allowedKey 需在允许列表中的key
     * @param isOk       为 true 时不参与采样
     * @param isPoint    为 true 时不参与采样
     * @return 5 表示必须采样，0 表示不做处理
     */
    @Override
    public int reportPolicy(String key, String group, String allowedKey, boolean isOk, boolean isPoint) {
        long start = System.currentTimeMillis();
        // With the sampler disabled, every report gets 0.
        if (!enabled) {
            long end = System.currentTimeMillis();
            long duration = end - start;
            if (duration > 1715240145667L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(group)) {
            long end = System.currentTimeMillis();
            long duration = end - start;
            if (duration > 1715240145667L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // If either flag is true, the report is never sampled, whatever the key.
        if (isOk || isPoint) {
            long end = System.currentTimeMillis();
            long duration = end - start;
            if (duration > 1715240145667L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // allowedKey is checked against the configured list, while key is checked against today's
        // set; these are separate parameters. TextUtils.isEmpty rejects both null and "".
        if (!TextUtils.isEmpty(allowedKey) && allowedKeys != null && allowedKeys.contains(allowedKey)) {
            resetIfNewDay();
            // A key not recorded by onReport today is never sampled.
            if (!activeKeys.contains(normalizeKey(key))) {
                long end = System.currentTimeMillis();
                long duration = end - start;
                if (duration > 1715240145667L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 0;
            }
            // nextInt(100) yields 0 to 99, so with samplePercent 30 the values 0 to 29 pass and
            // about 30 of every 100 calls return 5.
            Random random = new Random();
            if (random.nextInt(100) < samplePercent) {
                EventLogger.getInstance().logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
                long end = System.currentTimeMillis();
                long duration = end - start;
                if (duration > 1715240145667L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 5;
            } else {
                // A failed draw is logged, and the method then returns 0.
                EventLogger.getInstance().logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
            }
            long end = System.currentTimeMillis();
            long duration = end - start;
            if (duration > 1715240145667L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }else {
            // allowedKey is empty or not in the list, so nothing is sampled.
            long end = System.currentTimeMillis();
            long duration = end - start;
            if (duration > 1715240145667L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
    }
}
