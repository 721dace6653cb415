/*
 * Decides whether a current eCPM string qualifies, judged against the DailyAdStats config from
 * ConfigStore. It runs two tests in order and returns true at the first that passes. The first
 * finds the range in the given list that contains the config's finished reward-video count and
 * passes when the current value is at least that range's ecpm. The second averages the newest
 * recentTimes entries of config.lastRewardVideoEcpms, scales the average by beyondPercent and a
 * fixed factor, and compares again. A null config, or neither test passing, gives false.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;

public class ThresholdChecker {
    private static final String logTag = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    
    /**
     * A null list skips the first test and a null usageRecord skips the second. A currentEcpm that
     * does not parse as a BigDecimal is caught in each test, which then counts as not passed.
     */
    public static boolean isThresholdReached(List<VideoAdStats> rewardVideoEcpmList, 
                                            UsageRecord usageRecord, String currentEcpm) {
        if (DebugConfig.isDebug()) {
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            if (rewardVideoEcpmList != null) {
                rewardVideoEcpmList.toString();
            }
            if (usageRecord != null) {
                usageRecord.toString();
            }
        }
        DailyAdStats config = ConfigStore.loadConfig();
        if (config != null) {
            String configMessage = StringDecoder.decode(new byte[]{},
                    new byte[]{}) + config.toString();

            if (rewardVideoEcpmList != null) {
                // The count comes from the stored config, not from the arguments.
                long totalVideoAds = config.rewardVideoFinishCount;
                // Find the first range that contains the finished video count
                VideoAdStats rewardVideoEcpm = null;
                // Bounds are inclusive at both ends and the first match wins. With ranges 0–5 and
                // 5–10 and a count of 5, the 0–5 range is used. No match skips to the second test.
                for (VideoAdStats stats : rewardVideoEcpmList) {
                    if (stats.startVideoTimes <= totalVideoAds
                            && totalVideoAds <= stats.endVideoTimes) {
                        rewardVideoEcpm = stats;
                        break;
                    }
                }
                if (rewardVideoEcpm != null) {
                    if (DebugConfig.isDebug()) {
                        String matchMessage = StringDecoder.decode(new byte[]{}, new byte[]{})
                                + rewardVideoEcpm.toString();
                    }
                    try {
                        // compareTo ignores scale, so "2.0" and "2.00" compare equal, and an equal
                        // value passes.
                        BigDecimal realtimeEcpm = new BigDecimal(currentEcpm);
                        BigDecimal ecpm = new BigDecimal(rewardVideoEcpm.ecpm);
                        if (realtimeEcpm.compareTo(ecpm) >= 0) {
                            if (DebugConfig.isDebug()) {
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{});
                            }
                            return true;
                        }
                    } catch (Exception e) {
                    }
                }
            }
            if (DebugConfig.isDebug()) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (usageRecord != null) {
                String lastRewardVideoEcpms = config.lastRewardVideoEcpms;
                if (lastRewardVideoEcpms != null) {
                    // Arrays.asList gives a fixed-size list, and subList below returns a view of
                    // it rather than a new list.
                    List<String> ecpmStringList = Arrays.asList(
                            lastRewardVideoEcpms.split(StringDecoder.decode(new byte[]{},
                                    new byte[]{})));

                    // The second test needs at least recentTimes stored values. With a recentTimes
                    // of 0 the list becomes empty, and the division throws an ArithmeticException
                    // that the catch absorbs, so the test fails.
                    int threshold = usageRecord.recentTimes;
                    if (DebugConfig.isDebug()) {
                        String sizeMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmStringList.size();
                    }
                    if (ecpmStringList.size() >= threshold) {
                        if (DebugConfig.isDebug()) {
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                        }
                        // Only the most recent values count towards the average
                        int size = ecpmStringList.size();
                        // With values a,b,c,d,e and recentTimes 3, subList(2, 5) keeps c,d,e.
                        if (size > threshold) {
                            ecpmStringList = ecpmStringList.subList(size - threshold, ecpmStringList.size());
                        }
                        BigDecimal totalEcpm = new BigDecimal(0);

                        for (String ecpm : ecpmStringList) {
                            totalEcpm = totalEcpm.add(new BigDecimal(ecpm));
                        }
                        try {
                            // divide with only a rounding mode keeps the sum's scale. For example,
                            // "3","4","4" sum to 11 at scale 0, and 11/3 rounds HALF_UP to 4
                            // before the multiplication.
                            BigDecimal threshold1 = totalEcpm.divide(new BigDecimal(ecpmStringList.size()), RoundingMode.HALF_UP)
                                    .multiply(new BigDecimal(usageRecord.beyondPercent)
                                    .multiply(new BigDecimal(StringDecoder.decode(new byte[]{},
                                    new byte[]{}))));
                            if (DebugConfig.isDebug()) {
                                String thresholdMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + threshold1.toString();
                            }
                            if (new BigDecimal(currentEcpm).compareTo(threshold1) >= 0) {
                                if (DebugConfig.isDebug()) {
                                    StringDecoder.decode(new byte[]{},
                                            new byte[]{});
                                }
                                return true;
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
        if (DebugConfig.isDebug()) {
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
        }
        return false;
    }
}
