/*
 * Holds an ad strategy configuration that fastjson fills from JSON, with each annotated field
 * bound to the JSON key named in its @JSONField. Nested static classes model the sub-objects:
 * request frequency and sharing settings, ad pools, per-platform impression limits, risk ecpm and
 * per-position ad type timings. Only PositionTypeLimits holds logic: it keeps two limit settings
 * as raw JSON strings and parses each lazily on first read, caching the result in a private field.
 * PositionAdTypeConfig also offers a factory for default timings.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdStrategyConfig2 {

    public int mode;
    public int retryCount;
    public static final int STATUS_ON = 1;
    public static final int STATUS_OFF = 0;

    /**
     * 配置中需要忽略的广告位
     */
    @JSONField(name = "closePositionList")
    public List<String> closePositionList;
    /**
     * Kept as a raw string; no code here parses it.
     */
    @JSONField(name = "appSourceConfig")
    public String appSourceConfig;
    @JSONField(name = "bidCacheTime")
    public int bidCacheTime;
    @JSONField(name = "bidCacheLimit")
    public int bidCacheLimit;
    @JSONField(name = "uploadMarkStatus")
    public int uploadMarkStatus;
    @JSONField(name = "faPrice")
    public String faPrice;
    @JSONField(name = "wiPrice")
    public String wiPrice;
    /**
     * 上报率
     */
    @JSONField(name = "uploadRate")
    public Integer uploadRate;

    @JSONField(name = "filterEventList")
    public List<String> filterEventList;
    /**
     * 广告位类型的某平台的限制
     */
    @JSONField(name = "impressionLimits")
    public List<ImpressionLimit> impressionLimits;
    /**
     * JSON key "isUserMustang" maps to userMustang, which stays false when the key is missing.
     */
    @JSONField(name = "isUserMustang")
    public boolean userMustang;

    /**
     * Bound from the short JSON key "ip", not from "ipAddress".
     */
    @JSONField(name = "ip")
    public String ipAddress;

    /**
     * 安全阈值ecpm
     */
    @JSONField(name = "riskShowEcpm")
    public RiskConfig riskShowEcpm;

    @JSONField(name = "ksMediaId")
    public String ksMediaId;


    /**
     * An entry can also come from PositionAdTypeConfig.createDefault().
     */
    @JSONField(name = "positionAdTypeConfigs")
    public List<PositionAdTypeConfig> positionAdTypeConfigs;

    /**
     * 基础配置
     */
    @JSONField(name = "basePoolConfigList")
    public List<BasePoolConfig> basePoolConfigList;

    /**
     * Uses the same element type as basePoolConfigList, so both lists share one shape.
     */
    @JSONField(name = "highPoolConfigList")
    public List<BasePoolConfig> highPoolConfigList;
    /**
     * Bound from the key "adReqFreqConfigDto"; the field is null when the key is absent, so
     * readers must check before use.
     */
    @JSONField(name = "adReqFreqConfigDto")
    public AdReqFreqConfig adReqFreqConfig;

    @JSONField(name = "projectId")
    public String projectId;
    /**
     * The JSON key is the singular "uploadMissPosition", although the field name is plural.
     */
    @JSONField(name = "uploadMissPosition")
    public List<String> uploadMissPositions;

    public LimitCounters counters;

    /**
     * Request frequency and sharing settings. Missing booleans read as false, missing ints as 0,
     * and the boxed shareEcpm as null, so a missing threshold can be told apart from 0.0.
     */
    public static class AdReqFreqConfig {
        @JSONField(name = "unusedSharePoolPositionList")
        public List<String> unusedSharePoolPositionList;
        @JSONField(name = "shareStatus")
        public boolean shareStatus;  //开关
        @JSONField(name = "clientBid")
        public boolean clientBid;
        @JSONField(name = "mergeStatus")
        public boolean mergeStatus;
        @JSONField(name = "shareEcpm")
        public Double shareEcpm;  //阈值
        @JSONField(name = "highPriceCacheTime")
        public int highPriceCacheTime;
        @JSONField(name = "bidCacheStatus")
        public boolean bidCacheStatus;
        @JSONField(name = "fillSkipRate")
        public int fillSkipRate;
        @JSONField(name = "freqTime")
        public int freqTime;
        @JSONField(name = "freqAdIdCeil")
        public int freqAdIdCeil;
        /**
         * Declared as ArrayList rather than List, so fastjson builds that concrete type.
         */
        @JSONField(name = "fillAudience")
        public ArrayList<String> fillAudience;
        @JSONField(name = "highPriceUnshowRecycleStatus")
        public int highPriceUnshowRecycleStatus;
        @JSONField(name = "highPriceUnShowRecycleFields")
        public List<EcpmPosition> highPriceUnShowRecycleFields;
        @JSONField(name = "firstUnshowRecycleStatus")
        public int firstUnshowRecycleStatus;
        @JSONField(name = "highPriceBackendNotify")
        public int highPriceBackendNotify;
    }


    /**
     * Pairs an int position type with an ecpm value; ecpm is boxed and stays null when absent.
     */
    public static class EcpmPosition {
        @JSONField(name = "positionType")
        public int positionType;


        @JSONField(name = "ecpm")
        public Double ecpm;

    }

    /**
     * Links one poolId to a list of position ids for a single adType.
     */
    public static class BasePoolConfig {
        @JSONField(name = "positionId")
        public List<String> positionId;

        @JSONField(name = "adType")
        public int adType;

        @JSONField(name = "poolId")
        public String poolId;
    }

    /**
     * 各广告平台的限制阈值配置
     */
    @Deprecated
    public static class PositionTypeLimits {

        @JSONField(name = "platformLimit")
        public String platformLimit;
        @JSONField(name = "positionTypeLimit")
        public String positionTypeLimit;
        @JSONField(name = "positionTypeLimitStatus")
        public int positionTypeLimitStatus;
        /**
         * Lazy caches filled by the getters below; they are not bound from JSON. Once filled,
         * later changes to positionTypeLimit or platformLimit are not re-parsed.
         */
        private Map<Integer, Integer> positionTypeMap;
        private LimitThresholds limits;

        /**
         * Returns null while positionTypeLimit is null. Otherwise it parses once into a map with
         * Integer keys, e.g. "{\"1\":3}" yields {1=3}, and returns that same instance on later
         * calls. Malformed JSON makes fastjson throw and leaves the cache unset.
         */
        public Map<Integer, Integer> getPositionTypeMap() {
            long startTime = System.currentTimeMillis();
            if (positionTypeLimit == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145720L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            if (positionTypeMap == null) {
                positionTypeMap = JSON.parseObject(positionTypeLimit, new TypeReference<Map<Integer, Integer>>() {
                }.getType());
            }
            Map<Integer, Integer> typeMap = positionTypeMap;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145720L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return typeMap;
        }

        public boolean isPositionTypeLimitOn() {
            long startTime = System.currentTimeMillis();
            // Any nonzero status counts as on, e.g. 2 gives true, and only 0 gives false.
            boolean limitOn = positionTypeLimitStatus != 0;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145720L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return limitOn;
        }

        /**
         * Works like getPositionTypeMap: null when platformLimit is null, otherwise one parse into
         * LimitThresholds that is cached and reused.
         */
        public LimitThresholds getLimits() {
            long startTime = System.currentTimeMillis();
            if (platformLimit == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145720L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return null;
            }
            if (limits == null) {
                limits = JSON.parseObject(platformLimit, LimitThresholds.class);
            }
            LimitThresholds thresholds = limits;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145720L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return thresholds;
        }

        /**
         * Keys missing from the platformLimit JSON leave the matching limit at 0.
         */
        public static class LimitThresholds {
            @JSONField(name = "gdtLimit")
            public int gdtLimit;
            @JSONField(name = "csjLimit")
            public int csjLimit;
            @JSONField(name = "ksLimit")
            public int ksLimit;
            @JSONField(name = "bdLimit")
            public int bdLimit;
            @JSONField(name = "totalLimit")
            public int totalLimit;
        }
    }

    /**
     * Plain mutable tallies with no JSON key mapping; the code here never updates them.
     */
    public static class LimitCounters {

        public int requestCount;
        public int bidCount;
        public int fillCount;
        public int showCount;
        public int clickCount;
    }


    public static class PositionAdTypeConfig {

        @JSONField(name = "id")
        @Deprecated
        public int id;
        @JSONField(name = "overTime")
        public int overTime;
        @JSONField(name = "adType")
        public int adType;
        @JSONField(name = "expireTime")
        public int expireTime;

        /**
         * Only expireTime (30) and overTime (5000) are set; adType and id keep their default 0.
         */
        public static PositionAdTypeConfig createDefault() {
            long startTime = System.currentTimeMillis();
            AdStrategyConfig2.PositionAdTypeConfig positionAdTypeConfig = new AdStrategyConfig2.PositionAdTypeConfig();
            positionAdTypeConfig.expireTime = 30;
            positionAdTypeConfig.overTime = 5000;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145721L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return positionAdTypeConfig;
        }

    }

    /**
     * Groups platform limits under one ad position type string.
     */
    public static final class ImpressionLimit {
        @JSONField(name = "adPositionType")
        public String adPositionType;
        @JSONField(name = "platformLimits")
        public List<PlatformLimit> platformLimits;
    }

    public static final class PlatformLimit {
        @JSONField(name = "limitedPlatform")
        public String limitedPlatform;
        @JSONField(name = "limitedTime")
        public int limitedTime;
        @JSONField(name = "limitedBidding")
        public boolean limitedBidding;
    }

    /**
     * Wraps the threshold in its own object, so the JSON form is {"riskEcpm": value}; an absent
     * key gives 0.0.
     */
    public static class RiskConfig {
        @JSONField(name = "riskEcpm")
        public double riskEcpm;
    }

}
