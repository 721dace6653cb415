/*
 * Decides whether an ad placement may be shown by using rules that arrive as a JSON array string.
 * The rules are kept in MMKV and filtered down to those whose user group matches the current code.
 * updateRules parses a new string into the in-memory map at once and writes it to the store on a
 * background executor, while getRules loads from the store only while the map is still null.
 * shouldShow looks up the placement's rule and splits dayAndTimes into a day limit and a times
 * limit. It then checks days since registration and a stored count against them. A null or empty
 * map, a missing rule or any exception gives false. One shared instance comes from the nested
 * holder.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告频次管理
 */
public class AdFrequencyManager {
    private final static String RESERVED_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Used as the MMKV key by both saveToStore and getRules, so the written and the read rule
     * string stay in the same slot.
     */
    private final static String CACHE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{}) + AdFrequencyManager.class.getSimpleName();

    /**
     * Null means no rules have been parsed yet, and getRules takes that as the cue to load from
     * the store; once set, it holds only rules matching the current code, keyed by placement.
     */
    private Map<String, AdRule> adRules = null;
    private final MMKV kvStore = StorageManager.getInstance().getMMKV(StringDecoder.decode(new byte[]{}, new byte[]{}));


    /**
     * Write failures are swallowed, so the store keeps the previous string while the in-memory map
     * has already been replaced by updateRules.
     */
    private void saveToStore(String str) {
        try {
            kvStore.encode(CACHE_KEY, str);
        }catch (Exception e){
        }
    }

    public static AdFrequencyManager getInstance() {
        return AdFrequencyManager.InstanceHolder.getInstance();
    }


    /**
     * If parseRules leaves the map null, for example while the device id is empty, every later
     * call reads and parses the stored string again.
     */
    private Map<String, AdRule> getRules() {
        if (adRules == null) {
            parseRules(kvStore.decodeString(CACHE_KEY, ""));
        }

        return adRules;
    }

    /**
     * Returns early without touching the map while no device id is available, so shouldShow keeps
     * answering false until one exists. A non-null parsed list replaces the whole map. An
     * exception while parsing keeps the old map, but one thrown inside the loop leaves the new map
     * partly filled.
     */
    private void parseRules(String str) {
        if (TextUtils.isEmpty(DeviceInfoBuilder.resolveDeviceId(AppHelper.getApplication()))){
            return;
        }

        if (str != null) {
            try {
                List<AdRule> rules = JSON.parseArray(str, AdRule.class);
                if (rules != null) {
                    adRules = new HashMap<>();
                    for (AdRule adRule : rules) {
                        String[] userGroups = adRule.getUserGroups();
                        // Rules without a userGroup can never match and are skipped.
                        if (userGroups == null) {
                            continue;
                        }
                        for (String userGroup : userGroups) {
                            if (CodeUtils.containsCurrentCode(userGroup)) {
                                // A rule is stored once any of its groups matches; a later rule
                                // for the same placement overwrites an earlier one.
                                adRules.put(adRule.adPlacement, adRule);
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }

        }
    }


    /**
     * Returns true only when a rule exists for the placement, the user's day count is below its
     * day limit, and the times limit is either -1 or not exceeded by the stored count.
     */
    public boolean shouldShow(String adPlacement) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String startLog = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});

        Map<String, AdRule> rules = getRules();

        if (rules == null) {
            String reasonLog = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
            String resultLog = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }

        if (rules.isEmpty()) {
            String reasonLog = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
            String resultLog = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }

        if (rules.containsKey(adPlacement)) {
            AdRule adRule = rules.get(adPlacement);
            if (adRule != null) {
                String ruleLog = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
                // A null value or fewer than two fields makes the split or parse below throw,
                // which the catch turns into false.
                String dayAndTimes = adRule.dayAndTimes;
                try {
//                    解析规则，获取规则里面的限制是多少天，多少次
                    String[] split = dayAndTimes.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    int limitDay = Integer.parseInt(split[0]);
                    int limitTimes = Integer.parseInt(split[1]);
                    String limitDayLog = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + limitDay;
                    String limitTimesLog = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + limitTimes;

//                    获取当前用户信息
                    UserInfo2 userInfo = ComponentManager.Companion.getInstance().getUserService().getUserInfo();
                    // Without user info the registration time is taken as now, so the day
                    // difference is measured from now to now.
                    long registerTime = userInfo != null ? userInfo.registerTime : System.currentTimeMillis();
//                    相差天数
                    long differentDays = DateUtils2.daysBetweenCalendar(registerTime, System.currentTimeMillis());
                    String daysLog = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + differentDays
                            + StringDecoder.decode(new byte[]{}, new byte[]{});

//                    出现相差天数比当前规则里面限制的天数还小
                    if(differentDays < limitDay){
                        String compareLog = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + differentDays;
                        //-1代表无限制
                        if(limitTimes == -1){
                            String unlimitedLog = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + limitTimes;
                            String resultLog = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            return true;
                        }

                        // The count comes from AppSettings2.getLongValue(), which takes no
                        // placement, so the same value is compared against every placement's
                        // limit.
                        long adshowtimes_refix = AppSettings2.getLongValue();
                        String showTimesLog = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + adshowtimes_refix
                                + StringDecoder.decode(new byte[]{}, new byte[]{});
//                        当前次数不大于规则中规定的次数
                        if(adshowtimes_refix <= limitTimes){
                            String withinLimitLog = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + limitTimes;
                            String resultLog = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            return true;
                        }else {
                            String overLimitLog = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + differentDays;
                            String resultLog = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            return false;
                        }
                    }
                    else{
                        //超出了强制关闭天数，强制关闭广告
                        String compareLog = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + differentDays;
                        String resultLog = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        return false;
                    }

                } catch (Exception e) {
                    String errorLog = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.toString();
                    String resultLog = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    return false;
                }

            } else {
                String reasonLog = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
                String resultLog = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }
        } else {
            String reasonLog = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
            String resultLog = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
    }


    /**
     * Null or empty input is ignored. Parsing happens on the caller's thread so shouldShow sees
     * new rules at once, and the string is saved even when parseRules skips it for lack of a
     * device id.
     */
    public void updateRules(String str) {
        if (!TextUtils.isEmpty(str)) {
            parseRules(str);
            TaskExecutor.getInstance().execute(() -> {
                saveToStore(str);
            });
        }

    }

    private AdFrequencyManager() {
    }

    /**
     * 广告规则
     */
    public static class AdRule {

        @JSONField(
                name = "userGroup"
        )
        public String userGroup;

        @JSONField(
                name = "dayAndTimes"
        )
        public String dayAndTimes; // 天数与次数

        @JSONField(
                name = "adPlacement"
        )
        public String adPlacement;

        /**
         * Returns null when userGroup is null, which parseRules treats as matching no group.
         */
        public String[] getUserGroups() {
            String[] strings = null;
            if (userGroup != null) {
                strings = userGroup.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return strings;
        }
    }


    /**
     * The instance is created once, when this holder class is first initialised through
     * getInstance.
     */
    public static final class InstanceHolder {

        private static final AdFrequencyManager INSTANCE = new AdFrequencyManager();

        private InstanceHolder() {
        }

        public static AdFrequencyManager getInstance() {
            return INSTANCE;
        }
    }
}
