/*
 * Decides whether a sign-in reward applies by reading two counters, a stored day string and a JSON
 * rule list from a cached preference store. signIn validates those values, picks the rule whose
 * key matches the last character of the device id, compares today's date with the stored day,
 * optionally rewrites the counters, and then passes the rule's two codes and both counters to
 * canReward. canReward is a pure lookup over nine code pairs. Every missing value, unmatched rule
 * or thrown exception yields false.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.Date;
import java.util.List;

public class SignInChecker {
    public static final String PREF_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returns false on any missing stored value, unparsable or unmatched rule, empty device id or
     * a day difference of -1. When runUpdate is true, it persists new counter values before the
     * check.
     */
    public static boolean signIn(boolean runUpdate) {
        PreferenceStore prefStore = PreferenceStore.openCacheStore(AppHelper.getApplication());
        String signContinue = StringDecoder.decode(new byte[]{}, new byte[]{});
        // -1 is the default for both counters and is treated below as not stored.
        int signContinueValue = prefStore.getInt(signContinue, -1);
        String signTotal = StringDecoder.decode(new byte[]{}, new byte[]{});
        int signTotalValue = prefStore.getInt(signTotal, -1);
        String signDay = StringDecoder.decode(new byte[]{}, new byte[]{});
        String signDayValue = prefStore.getString(signDay, "");
        String signData = StringDecoder.decode(new byte[]{}, new byte[]{});
        String signRuleValue = prefStore.getString(signData, "");
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String valuesLogValue = StringDecoder.decode(new byte[]{}, new byte[]{}) + signContinueValue
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + signTotalValue
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + signDayValue;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String signLogValue = StringDecoder.decode(new byte[]{}, new byte[]{}) + signRuleValue;
        // Empty strings and the -1 defaults both reject here, so an unset store never reaches the
        // JSON parse.
        if (TextUtils.isEmpty(signDayValue) || signContinueValue == -1 || signTotalValue == -1
                || TextUtils.isEmpty(signRuleValue)) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        try {
            // Malformed JSON throws and lands in the catch below, which also returns false.
            List<SignInRecord> records = JSON.parseArray(signRuleValue, SignInRecord.class);
            if (records == null) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }
            String deviceId = DeviceInfoBuilder.resolveDeviceId(AppHelper.getApplication());
            // An empty device id rejects, since it has no last character to select a rule.
            if (TextUtils.isEmpty(deviceId)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }
            // The rule entry is picked by the last character of the device id
            String lastChar = deviceId.substring(deviceId.length() - 1);
            Integer rewardCount = null;
            Integer requiredTimes = null;
            // Because of the break, only the first record with a matching key is used; for
            // example, a device id ending in 7 matches a record whose key is "7".
            for (SignInRecord record : records) {
                if (lastChar.equals(record.key)) {
                    rewardCount = record.rewardCount;
                    requiredTimes = record.requiredTimes;
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String recordLogValue = StringDecoder.decode(new byte[]{}, new byte[]{}) + record.key
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardCount
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + requiredTimes;
                    break;
                }
            }
            // Either no matching record or a match whose fields are null leaves these null and
            // rejects.
            if (rewardCount == null || requiredTimes == null) {
                return false;
            }
            String todayDate = DateUtil.formatDate(new Date());
            // A result of -1 is treated as an error and rejects below.
            int lastDaySubNow = DateUtil.daysBetween(todayDate, signDayValue);
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String diffLogValue = StringDecoder.decode(new byte[]{}, new byte[]{}) + todayDate
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + signDayValue + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastDaySubNow;
            if (lastDaySubNow == -1) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }
            if (runUpdate) {
                // The pre-increment changes lastDaySubNow before the comparison. With a stored
                // continue of 3 and a day difference of 2, 3 == 3, so only the total grows. With a
                // difference of 5, the value 6 is stored, continue becomes 6 and the total resets
                // to 1.
                if (signContinueValue == ++lastDaySubNow) {
                    signTotalValue++;
                } else {
                    prefStore.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), lastDaySubNow);
                    signContinueValue = lastDaySubNow;
                    signTotalValue = 1;
                }
                // The total is written in both branches, and commitEdits is called after all the
                // puts in this branch.
                prefStore.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), signTotalValue);
                prefStore.commitEdits();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String updateLogValue = StringDecoder.decode(new byte[]{}, new byte[]{}) + signTotalValue
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + signContinueValue;
            }
            // With runUpdate false, the stored counters are used unchanged.
            boolean canSignIn = canReward(rewardCount, requiredTimes, signContinueValue, signTotalValue);
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String resultLogValue = StringDecoder.decode(new byte[]{}, new byte[]{}) + canSignIn;
            return canSignIn;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    // rewardCount and requiredTimes each select 0: "> 1", 1: "== 1", 2: "any" for the matching counter
    public static boolean canReward(int rewardCount, int requiredTimes, int signContinue, int signTotal) {
        // Each pair is tested in turn; for example, codes (0, 1) with continue 3 and total 1
        // return true.
        if (rewardCount == 0 && requiredTimes == 0) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return signContinue > 1 && signTotal > 1;
        }
        if (rewardCount == 0 && requiredTimes == 1) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return signContinue > 1 && signTotal == 1;
        }
        if (rewardCount == 0 && requiredTimes == 2) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return signContinue > 1;
        }
        if (rewardCount == 1 && requiredTimes == 0) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return signContinue == 1 && signTotal > 1;
        }
        if (rewardCount == 1 && requiredTimes == 1) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return signContinue == 1 && signTotal == 1;
        }
        if (rewardCount == 1 && requiredTimes == 2) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return signContinue == 1;
        }
        if (rewardCount == 2 && requiredTimes == 0) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            // A rewardCount code of 2 ignores the continue counter entirely.
            return signTotal > 1;
        }
        if (rewardCount == 2 && requiredTimes == 1) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return signTotal == 1;
        }
        if (rewardCount == 2 && requiredTimes == 2) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            // The pair (2, 2) accepts regardless of both counters.
            return true;
        }
        // Any code outside 0 to 2, such as a negative rewardCount, falls through to false.
        return false;
    }
}
