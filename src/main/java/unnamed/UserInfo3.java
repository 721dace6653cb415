/*
 * Defines the user-info response from the server as a tree of public fields that fastjson fills by
 * matching each @JSONField name to a JSON key. The root carries flat counters and flags plus
 * nested objects for balance, membership goods, configuration, viewing history, statistics and ad
 * settings, each mirrored by a static nested class. Some fields have initializers (empty lists,
 * -1, 1); these are the values left in place when the key is missing from the payload, while
 * fields without initializers stay null or zero. MemberInfo reuses ConfigInfo.RecommendDramaConfig
 * for its carousel list. The few methods only read fields after parsing has filled them: choosing
 * a pay type, copying a top-drama entry, converting it into a DramaEpisodeInfo, and formatting a
 * ratio band as text.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取接口返回的用户信息结构体
 */
public class UserInfo3 {

    public static final String encodedText0 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String encodedText2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedText3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedText4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedText1 = StringDecoder.decode(new byte[]{}, new byte[]{});

    @JSONField(name = "firstUnlockAwardStatus")
    public int firstUnlockAwardStatus;

    @JSONField(name = "firstUnlockAwardEpisodeNo")
    public int firstUnlockAwardEpisodeNo;

    @JSONField(name = "realUserMode")
    public String realUserMode;

    @JSONField(name = "userGroupPlus")
    public int userGroupPlus;

    @JSONField(name = "balanceInfo")
    public BalanceInfo balanceInfo;

    @JSONField(name = "memberInfo")
    public MemberInfo memberInfo;

    @JSONField(name = "configInfo")
    public ConfigInfo configInfo;

    @JSONField(name = "userStatisticalData")
    public UserStatisticalData userStatisticalData;

    /**
     * Starts as an empty ArrayList, so when the response omits this key callers can iterate it
     * without a null check; a parsed array replaces the list.
     */
    @JSONField(name = "viewDramaDetails")
    public List<ViewDramaDetail> viewDramaDetails = new ArrayList<>();

    /**
     * Defaults to 1 when the key is absent, unlike the other int fields, which default to 0.
     */
    @JSONField(name = "dramaSourceType")
    public int dramaSourceType = 1;
    /**
     * Defaults to -1 when the key is absent, which keeps a missing value apart from an order of 0;
     * ViewDramaDetail.viewOrder uses the same default.
     */
    @JSONField(name = "viewOrder")
    public int viewOrder = -1;
    @JSONField(name = "userMode")
    public String userMode;

    /**
     * Has no initializer, so this list is null when the key is missing, unlike viewDramaDetails.
     */
    @JSONField(name = "withdrawInfos")
    public List<WithdrawInfo> withdrawInfos;

    @JSONField(name = "totalMovieTicket")
    public int totalMovieTicket;

    @JSONField(name = "withdrawGuide")
    public int withdrawGuide;

    @JSONField(name = "lotteryAndLevelWithdrawVersion")
    public int lotteryAndLevelWithdrawVersion;

    @JSONField(name = "everydayTasks")
    public List<Range> everydayTasks;

    @JSONField(name = "newUser")
    public boolean newUser;

    @JSONField(name = "currMovieTicket")
    public int currMovieTicket;

    @JSONField(name = "userCtime")
    public long userCtime;

    @JSONField(name = "userLevel")
    public int userLevel;

    @JSONField(name = "fastAdConfig")
    public FastAdConfig fastAdConfig;

    @JSONField(name = "highEcpmComparePre")
    public UsageRecord highEcpmComparePre;

    @JSONField(name = "activityChannel")
    public int activityChannel;

    @JSONField(name = "userExp")
    public long userExp;

    @JSONField(name = "highEcpmJudgeList")
    public List<VideoAdStats> highEcpmJudgeList;

    @JSONField(name = "currTime")
    public long currTime;

    /**
     * Holds a min and max pair; fastjson maps the JSON keys min and max straight onto these field
     * names.
     */
    public static class Range {
        public int min;
        public int max;
    }

    /**
     * Describes one withdrawal option; amount is a String, so callers must parse it before doing
     * any arithmetic, and withdrawConditions lists the targets attached to the option.
     */
    public static class WithdrawInfo {
        @JSONField(name = "type")
        public int type;

        @JSONField(name = "ord")
        public int ord;

        @JSONField(name = "withdrawId")
        public String withdrawId;

        @JSONField(name = "withdrawConditions")
        public List<WithdrawCondition> withdrawConditions;

        @JSONField(name = "amount")
        public String amount;

        @JSONField(name = "withdrawStatus")
        public int withdrawStatus;

        /**
         * One requirement attached to a withdrawal option, given as a condition type together with
         * a target count.
         */
        public static class WithdrawCondition {
            @JSONField(name = "conditionType")
            public int conditionType;

            @JSONField(name = "targetNum")
            public int targetNum;

            @JSONField(name = "lastShow")
            public int lastShow;
        }
    }

    /**
     * Groups the user's own membership record, the membership goods on offer and a carousel of
     * dramas.
     */
    public static class MemberInfo {
        @JSONField(name = "userMemberInfo")
        public UserMemberInfo userMemberInfo;

        @JSONField(name = "memberGoodsConfigs")
        public List<MemberGoodsConfig> memberGoodsConfigs;

        /**
         * Reuses ConfigInfo.RecommendDramaConfig, so any change to that class also changes what
         * this list parses.
         */
        @JSONField(name = "carouselDramas")
        public List<UserInfo3.ConfigInfo.RecommendDramaConfig> carouselDramas;

        /**
         * Adds membership, pricing and payment fields on top of the fields it inherits from
         * goods.GoodConfigHolder.Data.GoodConfig.
         */
        public static class MemberGoodsConfig extends goods.GoodConfigHolder.Data.GoodConfig {
            @JSONField(name = "memberType")
            public int memberType;

            @JSONField(name = "memberDay")
            public int memberDay;

            /**
             * Prices here and in originalPrice and firstPrice are Strings, so any comparison or
             * sum needs an explicit parse.
             */
            @JSONField(name = "unitPrice")
            public String unitPrice; // 单价

            @JSONField(name = "originalPrice")
            public String originalPrice; // 原价

            @JSONField(name = "subDesc")
            public String subDesc;

            @JSONField(name = "shelveStatus")
            public String shelveStatus; // 商品上下架status

            @JSONField(name = "status")
            public String status;

            @JSONField(name = "mchid")
            public String mchid; // 支付商家id

            @JSONField(name = "prdId")
            public String prdId; // 商品id

            @JSONField(name = "prdName")
            public String prdName; // 商品名称

            @JSONField(name = "commodityProperty")
            public String commodityProperty;

            @JSONField(name = "expireTime")
            public long expireTime; // 过期时间戳

            /**
             * This single payType is separate from payTypes and defaultPayType, and resolvePayType
             * never reads it.
             */
            @JSONField(name = "payType")
            public int payType; // 支付方式

            @JSONField(name = "icon")
            public String icon;

            @JSONField(name = "remark")
            public String remark;

            @JSONField(name = "sdkVersionShow")
            public String sdkVersionShow;

            @JSONField(name = "commodityId")
            public String commodityId;

            /**
             * 商品名称：后台
             */
            @JSONField(name = "commodityName")
            public String commodityName;

            @JSONField(name = "goodsName")
            public String goodsName;

            @JSONField(name = "shortName")
            public String shortName; // 商品简称，为空时显示商品名称

            @JSONField(name = "configLevel")
            public int configLevel;

            @JSONField(name = "tagType")
            public String tagType;

            @JSONField(name = "tagText")
            public String tagText; // 商品角标文字

            /**
             * 显示商品名称：前台展示商品名称
             */
            @JSONField(name = "showCommodityName")
            public String showCommodityName;

            /**
             * 主体名称
             */
            @JSONField(name = "merchantSubjectName")
            public String merchantSubjectName;

            /**
             * 可以允许的支付方式
             */
            @JSONField(name = "payTypes")
            public List<Integer> payTypes;

            /**
             * 默认支付方式
             */
            @JSONField(name = "defaultPayType")
            public int defaultPayType;
            /**
             * 首次扣款时间
             */
            @JSONField(name = "firstDeductionTime")
            public int firstDeductionTime;
            /**
             * 计费类型
             */
            @JSONField(name = "firstPeriodType")
            public int firstPeriodType;

            /**
             * 固定周期
             */
            @JSONField(name = "firstPeriod")
            public int firstPeriod;
            /**
             * 首期价格
             */
            @JSONField(name = "firstPrice")
            public String firstPrice;

            /**
             * Kept as raw text; nothing in this class interprets it.
             */
            @JSONField(name = "timeliness")
            public String timeliness;

            @JSONField(name = "firstDeductionType")
            public int firstDeductionType;
            /**
             * 备注
             */
            @JSONField(name = "tips")
            public String tips;

            /**
             * These four are static but not final, so any code may reassign them, and a change
             * affects every instance at once; hasPayTypeOne and hasPayTypeTwo compare against the
             * current values.
             */
            public static int VALUE_ONE = 1;
            public static int VALUE_TWO = 2;
            public static int VALUE_FOUR = 4;
            public static int VALUE_EIGHT = 8;

            /**
             * A compile-time constant with the same value as VALUE_ONE, but hasPayTypeOne compares
             * against the mutable VALUE_ONE, not this one.
             */
            public static final int VALUE_ONE_FINAL = 1;

            public static final int VALUE_TEN = 10;

            public static final int VALUE_TWENTY = 20;

            /**
             * Returns true when payTypes contains VALUE_ONE; a null or empty list gives false, so
             * a missing key counts as not offering the type.
             */
            public boolean hasPayTypeOne() {
                if (payTypes == null || payTypes.isEmpty()) return false;
                for (Integer id : payTypes) {
                    // The null check comes before the comparison because id == VALUE_ONE unboxes
                    // the Integer, and unboxing a null element would throw; null entries are
                    // skipped.
                    if (id != null && id == VALUE_ONE) return true;
                }
                return false;
            }

            /**
             * Works like hasPayTypeOne but tests for VALUE_TWO; for example, payTypes [1, 2] gives
             * true and [1] gives false.
             */
            public boolean hasPayTypeTwo() {
                if (payTypes == null || payTypes.isEmpty()) return false;
                for (Integer id : payTypes) {
                    if (id != null && id == VALUE_TWO) return true;
                }
                return false;
            }

            /**
             * Chooses the pay type to preselect: the server default when it is positive and
             * listed, otherwise the first listed type, otherwise 0. For example, payTypes [2, 1]
             * with defaultPayType 1 gives 1; with defaultPayType 4 it gives 2; with payTypes null
             * it gives 0.
             */
            public int resolvePayType() {
                // contains boxes defaultPayType to an Integer, so the match uses Integer equality
                // on the value; a default of 0 or below skips the membership check entirely.
                if (defaultPayType > 0 && payTypes != null && payTypes.contains(defaultPayType)) {
                    return defaultPayType;
                }
                if (payTypes != null && !payTypes.isEmpty()) {
                    // The first element is unboxed to int here, so this branch expects a non-null
                    // entry at index 0.
                    return payTypes.get(0);
                }
                // Returns 0 when no pay type can be chosen, so callers should treat 0 as meaning
                // none.
                return 0;
            }
        }

        /**
         * Extends goods.GoodConfigHolder.GoodInfo with the user's current membership state,
         * including the pre-order id, the number of payments and the start and expire times.
         */
        public static class UserMemberInfo extends goods.GoodConfigHolder.GoodInfo {
            @JSONField(name = "memberType")
            public int memberType;

            @JSONField(name = "memberDay")
            public int memberDay;

            @JSONField(name = "preOrderId")
            public String preOrderId; // 预订单ID

            @JSONField(name = "payTimes")
            public int payTimes; // 支付次数

            @JSONField(name = "expireTime")
            public long expireTime; // 过期时间

            @JSONField(name = "startTime")
            public long startTime; // 开始时间
        }
    }


    /**
     * Money amounts such as balance and totalBalance are parsed as doubles, while showBalance
     * keeps the display text exactly as the server sent it.
     */
    public static class BalanceInfo {

        @JSONField(name = "adTimes")
        public int adTimes;

        @JSONField(name = "balance")
        public double balance;

        @JSONField(name = "cashbackRate")
        public double cashbackRate;
        // 当前总余额
        @JSONField(name = "totalBalance")
        public double totalBalance;
        // 余额对外展示
        @JSONField(name = "showBalance")
        public String showBalance;

        // 最小可提现金额
        @JSONField(name = "withdrawMinMoney")
        public double withdrawMinMoney;

        @JSONField(name = "userWithdrawInfo")
        public UserWithdrawInfo userWithdrawInfo;

        @JSONField(name = "balanceVersion")
        public int balanceVersion;

        @JSONField(name = "withdrawBalanceRatioConfigs")
        public List<BalanceRatioConfig> withdrawBalanceRatioConfigs;

        /**
         * addTimes and adTimes are separate JSON keys bound to separate fields; changing one name
         * does not affect the other.
         */
        @JSONField(name = "addTimes")
        public int addTimes;

        /**
         * Each AdTimesRedpackRate pairs an ad count with a rate held as a String.
         */
        @JSONField(name = "adTimesRedpackRateReverses")
        public List<AdTimesRedpackRate> adTimesRedpackRateReverses;

        @JSONField(name = "balanceStairConfig")
        public BalanceStairConfig balanceStairConfig;

        @JSONField(name = "expireTime")
        public long expireTime;
        @JSONField(name = "effectTime")
        public long effectTime;

        /**
         * Money values in this block are Strings and counts are ints, so limits such as
         * todayWithdrawMoneyLimit need parsing before they can be compared with withdrawMoney.
         */
        public static class UserWithdrawInfo {

            @JSONField(name = "configVersion")
            public int configVersion;
            @JSONField(name = "configId")
            public int configId;
            @JSONField(name = "withdrawRatio")
            public double withdrawRatio;
            /**
             * Defaults to Double.MIN_VALUE, the smallest positive double rather than a negative
             * number, so when the key is absent the value stays just above 0 and is not exactly 0.
             */
            @JSONField(name = "cashbackRatio")
            public double cashbackRatio = Double.MIN_VALUE;
            @JSONField(name = "withdrawMoney")
            public String withdrawMoney;
            @JSONField(name = "todayWithdrawMoney")
            public String todayWithdrawMoney;
            @JSONField(name = "configMinAllWithdrawMoney")
            public String configMinAllWithdrawMoney;
            @JSONField(name = "reachMinWithdrawTimes")
            public int reachMinWithdrawTimes;
            @JSONField(name = "todayWithdrawMoneyLimit")
            public String todayWithdrawMoneyLimit;
            @JSONField(name = "todayWithdrawTimes")
            public int todayWithdrawTimes;
            @JSONField(name = "withdrawTimes")
            public int withdrawTimes;
            @JSONField(name = "configAllWithdrawTimes")
            public int configAllWithdrawTimes;
            @JSONField(name = "reachConfigAllWithdrawTimes")
            public int reachConfigAllWithdrawTimes;
        }

        /**
         * Holds a list of balance stairs plus a noAdDivide value; every bound is kept as a String.
         */
        public static class BalanceStairConfig {
            @JSONField(name = "noAdDivide")
            public String noAdDivide;

            @JSONField(name = "stairConfigs")
            public List<BalanceStair> stairConfigs;

            /**
             * One stair gives a range of current balance (currBalanceMin to currBalanceMax) and a
             * range for the amount added (addBalanceMin to addBalanceMax), all as unparsed
             * Strings.
             */
            public static class BalanceStair {
                @JSONField(name = "id")
                public String id;
                @JSONField(name = "currBalanceMin")
                public String currBalanceMin;
                @JSONField(name = "currBalanceMax")
                public String currBalanceMax;
                @JSONField(name = "addBalanceMin")
                public String addBalanceMin;
                @JSONField(name = "addBalanceMax")
                public String addBalanceMax;
            }
        }

        /**
         * One level band, from startLv to endLv as longs, with the withdraw and cashback ratios
         * and the config id that apply to it.
         */
        public static class BalanceRatioConfig {

            @JSONField(name = "startLv")
            public long startLv;

            @JSONField(name = "endLv")
            public long endLv;

            @JSONField(name = "withdrawRatio")
            public double withdrawRatio;

            @JSONField(name = "cashbackRatio")
            public double cashbackRatio;

            @JSONField(name = "configId")
            public int configId;

            @JSONField(name = "noWithdrawAllUpgrade")
            public int noWithdrawAllUpgrade;

            /**
             * Builds the text by joining decoded label pieces with the field values, in the order
             * startLv, endLv, withdrawRatio, noWithdrawAllUpgrade, cashbackRatio, configId, and
             * closes it with a literal brace.
             */
            @Override
            public String toString() {
                return StringDecoder.decode(new byte[]{},
                        new byte[]{}) + startLv + StringDecoder.decode(new byte[]{}, new byte[]{}) + endLv
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + withdrawRatio + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + noWithdrawAllUpgrade + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + cashbackRatio + StringDecoder.decode(new byte[]{}, new byte[]{}) + configId
                        + "}";
            }
        }


        /**
         * adTimes is a long here, but the int adTimes field in BalanceInfo is a different key in a
         * different object.
         */
        public static class AdTimesRedpackRate {

            @JSONField(name = "adTimes")
            public long adTimes;

            @JSONField(name = "redpackRate")
            public String redpackRate;
        }


    }

    /**
     * One drama the user has watched; lastViewTime is kept as a String, and the episode lists hold
     * episode identifiers as Strings.
     */
    public static class ViewDramaDetail {
        @JSONField(name = "id")
        public String id;

        @JSONField(name = "lastViewNo")
        public int lastViewNo;

        @JSONField(name = "lastViewTime")
        public String lastViewTime;

        @JSONField(name = "dramaSourceType")
        public int dramaSourceType;

        /**
         * Defaults to -1 when the key is missing, which keeps no award received apart from an
         * award at episode 0.
         */
        @JSONField(name = "receiveFinishAwardNo")
        public int receiveFinishAwardNo = -1;

        /**
         * Like finishEpisodes, this list starts empty so a missing key never leaves it null.
         */
        @JSONField(name = "unLockEpisodes")
        public List<String> unLockEpisodes = new ArrayList<>();

        @JSONField(name = "finishEpisodes")
        public List<String> finishEpisodes = new ArrayList<>();

        @JSONField(name = "viewOrder")
        public int viewOrder = -1;
    }

    /**
     * Pairs of today and total counters for viewed episodes, finished episodes and ticket
     * additions, along with a dataTime stamp, a duration and a count.
     */
    public static class UserStatisticalData {
        @JSONField(name = "dataTime")
        public long dataTime;
        @JSONField(name = "todayViewEpisode")
        public int todayViewEpisode;
        @JSONField(name = "todayAddTicketTimes")
        public int todayAddTicketTimes;
        @JSONField(name = "totalViewEpisode")
        public int totalViewEpisode;
        @JSONField(name = "totalAddTicketTimes")
        public int totalAddTicketTimes;
        @JSONField(name = "todayFinishViewEpisode")
        public int todayFinishViewEpisode;
        @JSONField(name = "totalFinishViewEpisode")
        public int totalFinishViewEpisode;
        @JSONField(name = "duration")
        public long duration;
        @JSONField(name = "count")
        public int count;
    }

    /**
     * Server-side settings for awards, drama categories, recommendations, unlock rules, level
     * thresholds and top dramas.
     */
    public static class ConfigInfo {

        @JSONField(name = "globalAdAwardTicket")
        public int globalAdAwardTicket;

        @JSONField(name = "episodeBalanceAward")
        public double episodeBalanceAward;

        @JSONField(name = "maxBalanceAward")
        public String maxBalanceAward;

        @JSONField(name = "dramaTypeConfigs")
        public List<DramaTypeConfig> dramaTypeConfigs = new ArrayList<>();;

        /**
         * Starts empty so callers can iterate it when the key is absent; MemberInfo.carouselDramas
         * parses into the same element type.
         */
        @JSONField(name = "recommendDramaConfigs")
        public List<RecommendDramaConfig> recommendDramaConfigs = new ArrayList<>();

        @JSONField(name = "unlockEpisodeConfigInfo")
        public UnlockEpisodeConfigInfo unlockEpisodeConfigInfo;

        /**
         * Each LvConfig maps a level to an experience range as longs, the same type as the root
         * userExp field.
         */
        @JSONField(name = "lvConfigs")
        public List<LvConfig> lvConfigs;

        @JSONField(name = "viewFinishEpisodeRatio")
        public double viewFinishEpisodeRatio;

        @JSONField(name = "topDramaConfigs")
        public List<TopDramaConfig> topDramaConfigs;

        @JSONField(name = "minEcpm")
        public String minEcpm;

        public static class LvConfig {

            @JSONField(name = "lv")
            public int lv;

            @JSONField(name = "startExp")
            public long startExp;

            @JSONField(name = "endExp")
            public long endExp;
        }

        /**
         * Gives a global unlock value plus a list of per-drama overrides, which starts empty when
         * the key is missing.
         */
        public static class UnlockEpisodeConfigInfo {
            @JSONField(name = "globalUnlockEpisode")
            public int globalUnlockEpisode;

            @JSONField(name = "specialUnlockConfigs")
            public List<SpecialUnlockConfig> specialUnlockConfigs = new ArrayList<>();


            /**
             * One override that identifies a drama by id and carries an idx and a heatType.
             */
            public static class SpecialUnlockConfig {

                @JSONField(name = "id")
                public String id;

                @JSONField(name = "idx")
                public int idx;

                @JSONField(name = "heatType")
                public int heatType;
            }

        }

        /**
         * One drama category with its display order, its special index placements and the ids it
         * excludes; both lists start empty when their keys are missing.
         */
        public static class DramaTypeConfig {

            @JSONField(name = "type")
            public int type;

            @JSONField(name = "typeName")
            public String typeName;

            @JSONField(name = "ord")
            public int ord;

            @JSONField(name = "specialIdxConfigs")
            public List<SpecialIdxConfig> specialIdxConfigs = new ArrayList<>();

            @JSONField(name = "excludeIds")
            public List<String> excludeIds = new ArrayList<>();

            /**
             * Places one drama by id at position idx, together with its heat number and heat type.
             */
            public static class SpecialIdxConfig {

                @JSONField(name = "id")
                public String id;

                @JSONField(name = "heatNum")
                public long heatNum;

                @JSONField(name = "heatType")
                public int heatType;

                @JSONField(name = "idx")
                public int idx;
            }
        }

        /**
         * One recommended drama entry with its name, recommendation text, heat, center flag and
         * cover URL.
         */
        public static class RecommendDramaConfig {

            @JSONField(name = "id")
            public String id;

            @JSONField(name = "dramaName")
            public String dramaName;

            @JSONField(name = "recommendation")
            public String recommendation;

            @JSONField(name = "heatNum")
            public long heatNum;

            @JSONField(name = "center")
            public int center;

            @JSONField(name = "coverUrl")
            public String coverUrl;
        }

        /**
         * A top-listed drama entry that can be copied with copyOf or converted with toDramaItem.
         */
        public static class TopDramaConfig {

            @JSONField(name = "dramaSourceType")
            public int dramaSourceType;

            @JSONField(name = "dramaId")
            public String dramaId;

            @JSONField(name = "dramaName")
            public String dramaName;

            @JSONField(name = "desc")
            public String desc;

            @JSONField(name = "type")
            public int type;

            @JSONField(name = "typeName")
            public String typeName;

            @JSONField(name = "heatNum")
            public long heatNum;

            @JSONField(name = "coverUrl")
            public String coverUrl;

            @JSONField(name = "playUrl")
            public String playUrl;

            @JSONField(name = "maxEpisodeNo")
            public int maxEpisodeNo;
            @JSONField(name = "current")
            public int current;

            /**
             * Makes a shallow field-by-field copy; the String fields are shared with the original,
             * which is harmless because Strings are immutable. original must not be null.
             */
            public static UserInfo3.ConfigInfo.TopDramaConfig copyOf(UserInfo3.ConfigInfo.TopDramaConfig original) {
                UserInfo3.ConfigInfo.TopDramaConfig i = new UserInfo3.ConfigInfo.TopDramaConfig();
                i.dramaSourceType = original.dramaSourceType;
                i.dramaId = original.dramaId;
                i.dramaName = original.dramaName;
                i.desc = original.desc;
                i.type = original.type;
                i.typeName = original.typeName;
                i.heatNum = original.heatNum;
                i.coverUrl = original.coverUrl;
                i.playUrl = original.playUrl;
                i.maxEpisodeNo = original.maxEpisodeNo;
                i.current = original.current;
                return i;
            }

            /**
             * Maps this entry onto a new DramaEpisodeInfo: dramaName goes into title, typeName
             * (not the int type) goes into type, maxEpisodeNo into episodeTotal and current into
             * currentEpisode; dramaSourceType, desc, heatNum and playUrl are not carried over.
             */
            public DramaEpisodeInfo toDramaItem() {
                DramaEpisodeInfo i = new DramaEpisodeInfo();
                i.dramaId = this.dramaId;
                i.title = this.dramaName;
                i.type = this.typeName;
                i.coverImage = this.coverUrl;
                i.episodeTotal = this.maxEpisodeNo;
                i.currentEpisode = this.current;
                return i;
            }
        }
    }

    /**
     * Ad timing settings are doubles, so fractional values parse as they are; interactionAdType
     * and selectDramaAdCloseType are plain ints.
     */
    public static class FastAdConfig {
        @JSONField(name = "firstAdTimeoutSec")
        public double firstAdTimeoutSec;

        @JSONField(name = "interactionAdIntervalSec")
        public double interactionAdIntervalSec;

        @JSONField(name = "interactionAdTimeoutSec")
        public double interactionAdTimeoutSec;

        @JSONField(name = "redPacketAutoOpenSec")
        public double redPacketAutoOpenSec;

        @JSONField(name = "autoPlayDramaSec")
        public double autoPlayDramaSec;

        @JSONField(name = "firstAdMinEcpm")
        public double firstAdMinEcpm;

        @JSONField(name = "interactionAdType")
        public int interactionAdType;

        /**
         * Declared as a boxed Integer, so it stays null when the key is absent, unlike the int
         * fields, which fall back to 0; read it with a null check before unboxing.
         */
        @JSONField(name = "forceViewAdIntervalTimes")
        public Integer forceViewAdIntervalTimes;

        @JSONField(name = "forceViewAdStartRedPacketIndex")
        public int forceViewAdStartRedPacketIndex;

        /**
         * Also a boxed Integer, so null here means the server sent no value.
         */
        @JSONField(name = "selectDramaAdCloseSec")
        public Integer selectDramaAdCloseSec;

        @JSONField(name = "selectDramaAdCloseType")
        public int selectDramaAdCloseType;

        /**
         * Kept as a String, so it must be parsed before any use in arithmetic.
         */
        @JSONField(name = "rewardVideoEcpmDiscount")
        public String rewardVideoEcpmDiscount;

        @JSONField(name = "secondAdToast")
        public String secondAdToast;
    }
}
