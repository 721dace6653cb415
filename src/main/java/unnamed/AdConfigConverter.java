/*
 * Turns protobuf-style ad configuration responses into the app's plain config objects. One public
 * entry point maps a single position's AdConfigResp into a PositionConfigBean, and the other maps
 * the global Resp into an AdStrategyConfig2. Each entry point hands nested messages and repeated
 * fields to private static helpers, which return null for null input and otherwise build new
 * target objects in input order. Most optional strings, lists and maps are copied only when
 * non-empty, so the target keeps its own default value otherwise. No state is shared between
 * calls; in debug mode the finished global config is also serialized to JSON and logged on a
 * background task.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.adcore.ad.data.pb.GlobalConfigBeanPb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 配置数据转换: AdConfigProto.AdConfigResp -> PositionConfigBean, GlobalConfigBeanPb.Resp -> AdStrategyConfig2
 */
public class AdConfigConverter {

	/**
	 * Builds one BasePoolConfig per incoming pool entry, keeping input order, with its ad type,
	 * pool id and position-id list. An empty input gives an empty list, while null gives null. The
	 * position list reference is assigned as the message returns it rather than wrapped in a new
	 * list.
	 */
	private static List<AdStrategyConfig2.BasePoolConfig> convertPoolConfigs(List<GlobalConfigBeanPb.PoolConfig> poolConfigs) {
		long start=System.currentTimeMillis();
		if (poolConfigs == null) {
			long used=System.currentTimeMillis()-start;
			if(used>1715240145561L) {
				System.out.println(used + StringDecoder.decode(new byte[]{},new byte[]{}));
			}
			return null;
		}
		List<AdStrategyConfig2.BasePoolConfig> list = new ArrayList<>();
		for (GlobalConfigBeanPb.PoolConfig poolConfig : poolConfigs) {
			AdStrategyConfig2.BasePoolConfig ad = new AdStrategyConfig2.BasePoolConfig();
			ad.adType = poolConfig.getAdType();
			ad.poolId = poolConfig.getPoolId();
			ad.positionId = poolConfig.getPositionIdList();
			list.add(ad);
		}
		long used=System.currentTimeMillis()-start;
		if(used>1715240145561L) {
			System.out.println(used + StringDecoder.decode(new byte[]{},new byte[]{}));
		}
		return list;
	}

	/**
	 * Carries only the risk eCPM over into a new RiskConfig. A null input yields null, which
	 * convertResp stores directly in riskShowEcpm.
	 */
	private static AdStrategyConfig2.RiskConfig convertRiskShow(GlobalConfigBeanPb.RiskShowVo riskShow) {
		long start=System.currentTimeMillis();
		if (riskShow == null) {
			long used=System.currentTimeMillis()-start;
			if(used>1715240145561L) {
				System.out.println(used + StringDecoder.decode(new byte[]{},new byte[]{}));
			}
			return null;
		}
		AdStrategyConfig2.RiskConfig riskConfig = new AdStrategyConfig2.RiskConfig();
		riskConfig.riskEcpm = riskShow.getRiskEcpm();
		long used=System.currentTimeMillis()-start;
		if(used>1715240145561L) {
			System.out.println(used + StringDecoder.decode(new byte[]{},new byte[]{}));
		}
		return riskConfig;
	}

	/**
	 * Copies the request-frequency settings field by field into a new AdReqFreqConfig, and returns
	 * null for a null message. Nested high-price entries go through convertHighPriceFields, and
	 * two list fields are wrapped in new ArrayLists.
	 */
	private static AdStrategyConfig2.AdReqFreqConfig convertFreqConfig(GlobalConfigBeanPb.AdReqFreqConfigDto adReqFreqConfigProto) {
		long start=System.currentTimeMillis();
		if (adReqFreqConfigProto == null) {
			long used=System.currentTimeMillis()-start;
			if(used>1715240145560L) {
				System.out.println(used + StringDecoder.decode(new byte[]{},new byte[]{}));
			}
			return null;
		}
		AdStrategyConfig2.AdReqFreqConfig adReqFreqConfig = new AdStrategyConfig2.AdReqFreqConfig();
		adReqFreqConfig.fillSkipRate = adReqFreqConfigProto.getFillSkipRate();
		// Wrapping the audience list in a new ArrayList gives the config its own list, separate
		// from the message's list.
		adReqFreqConfig.fillAudience = new ArrayList<>(adReqFreqConfigProto.getFillAudienceList());
		adReqFreqConfig.freqTime = adReqFreqConfigProto.getFreqTime();
		adReqFreqConfig.freqAdIdCeil = adReqFreqConfigProto.getFreqAdIdCeil();
		adReqFreqConfig.shareEcpm = adReqFreqConfigProto.getShareEcpm();
		adReqFreqConfig.shareStatus = adReqFreqConfigProto.getShareStatus();
		adReqFreqConfig.mergeStatus = adReqFreqConfigProto.getMergeStatus();
		adReqFreqConfig.firstUnshowRecycleStatus = adReqFreqConfigProto.getFirstUnshowRecycleStatus();
		adReqFreqConfig.highPriceUnShowRecycleFields = convertHighPriceFields(adReqFreqConfigProto.getHighPriceUnShowRecycleFieldsList());
		adReqFreqConfig.highPriceCacheTime = adReqFreqConfigProto.getHighPriceCacheTime();
		adReqFreqConfig.highPriceBackendNotify= adReqFreqConfigProto.getHighPriceBackendNotify();
		adReqFreqConfig.highPriceUnshowRecycleStatus= adReqFreqConfigProto.getHighPriceUnshowRecycleStatus();
		adReqFreqConfig.bidCacheStatus = adReqFreqConfigProto.getBidCacheStatus();
		// The unused share-pool list is replaced only when the message holds at least one entry.
		// With zero entries the field keeps whatever value AdReqFreqConfig starts with.
		if (adReqFreqConfigProto.getUnusedSharePoolPositionListCount() > 0) {
			adReqFreqConfig.unusedSharePoolPositionList = new ArrayList<>(adReqFreqConfigProto.getUnusedSharePoolPositionListList());
		}
		adReqFreqConfig.clientBid = adReqFreqConfigProto.getClientBid();
		long used=System.currentTimeMillis()-start;
		if(used>1715240145561L) {
			System.out.println(used + StringDecoder.decode(new byte[]{},new byte[]{}));
		}
		return adReqFreqConfig;
	}

	/**
	 * Maps one position response onto a new PositionConfigBean, or returns null for a null
	 * response. Plain scalars are always set. Strings are set only when TextUtils reports them
	 * non-empty, and lists and maps only when they have entries, so anything empty leaves the
	 * bean's own default in place.
	 */
	public static PositionConfigBean convertPositionConfig(AdConfigProto.AdConfigResp adConfigResp) {
		long start=System.currentTimeMillis();
		if (adConfigResp == null) {
			long used=System.currentTimeMillis()-start;
			if(used>1715240145560L) {
				System.out.println(used + StringDecoder.decode(new byte[]{},new byte[]{}));
			}
			return null;
		}
		PositionConfigBean positionConfigBean = new PositionConfigBean();
		// Each rule becomes a PositionConfigItem through convertAdRule, keeping list order. An
		// empty list skips setAdConfig entirely instead of storing an empty list.
		if (adConfigResp.getConfigsList() != null && adConfigResp.getConfigsList().size() > 0) {
			ArrayList<PositionConfigBean.PositionConfigItem> adConfig = new ArrayList<>();
			for (AdConfigProto.AdConfigResp.AdRuleConfig adRuleConfig : adConfigResp.getConfigsList()) {
				PositionConfigBean.PositionConfigItem convertAdRule = convertAdRule(adRuleConfig);
				adConfig.add(convertAdRule);
			}
			positionConfigBean.setAdConfig(adConfig);
		}
		positionConfigBean.setAdPositionType(adConfigResp.getAdPositionType());
		if (!TextUtils.isEmpty(adConfigResp.getAdPositionTypeName())) {
			positionConfigBean.setAdPositionTypeName(adConfigResp.getAdPositionTypeName());
		}
		if (!TextUtils.isEmpty(adConfigResp.getAdPosName())) {
			positionConfigBean.setAdPosName(adConfigResp.getAdPosName());
		}
		// The crowd id is written both as the audience id here and as the crowd id further down,
		// so the two match whenever it is non-empty.
		if (!TextUtils.isEmpty(adConfigResp.getCrowdId())) {
			positionConfigBean.setAudienceId(adConfigResp.getCrowdId());
		}
		// Bid rules use the same convertAdRule mapping as the regular rules but are kept in a
		// separate list on the bean.
		if (adConfigResp.getBidConfigsList() != null && adConfigResp.getBidConfigsList().size() > 0) {
			ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = new ArrayList<>();
			for (AdConfigProto.AdConfigResp.AdRuleConfig bidConfig : adConfigResp.getBidConfigsList()) {
				PositionConfigBean.PositionConfigItem convertAdRule = convertAdRule(bidConfig);
				bidConfigs.add(convertAdRule);
			}
			positionConfigBean.setBidConfigs(bidConfigs);
		}
		// The field names differ between the two models: cacheAfterShow becomes
		// cacheEmptyAutoPush, and priceRatioStatus becomes cacheNotEmptyAutoBidding.
		positionConfigBean.setCacheEmptyAutoPush(adConfigResp.getCacheAfterShow());
		positionConfigBean.setCacheNotEmptyAutoBidding(adConfigResp.getPriceRatioStatus());
		if (!TextUtils.isEmpty(adConfigResp.getCpAdPosId())) {
			positionConfigBean.setCpAdPosId(adConfigResp.getCpAdPosId());
		}
		if (!TextUtils.isEmpty(adConfigResp.getCrowdId())) {
			positionConfigBean.setCrowdId(adConfigResp.getCrowdId());
		}
		positionConfigBean.setEnableCache(adConfigResp.getSupportCacheStatus());
		positionConfigBean.setEnableCacheHighEcpmAdPool(adConfigResp.getHighStatus());
		// The interval is cast to int because setIntervalTime takes an int.
		positionConfigBean.setIntervalTime((int) adConfigResp.getIntervalTime());
		if (adConfigResp.getLimitAdIdList() != null && adConfigResp.getLimitAdIdList().size() > 0) {
			positionConfigBean.setLimitAdId(new ArrayList<>(adConfigResp.getLimitAdIdList()));
		}
		if (adConfigResp.getLimitPlatformList() != null && adConfigResp.getLimitPlatformList().size() > 0) {
			positionConfigBean.setLimitPlatform(new ArrayList<>(adConfigResp.getLimitPlatformList()));
		}
		if (!TextUtils.isEmpty(adConfigResp.getLimitStg())) {
			positionConfigBean.setLimitStg(adConfigResp.getLimitStg());
		}
		// Zero is treated as no module: a module id of 0 leaves the bean untouched, while 42 is
		// stored as the string "42".
		if (adConfigResp.getModuleId() != 0) {
			positionConfigBean.setModuleId(String.valueOf(adConfigResp.getModuleId()));
		}
		if (!TextUtils.isEmpty(adConfigResp.getModuleName())) {
			positionConfigBean.setModuleName(adConfigResp.getModuleName());
		}
		positionConfigBean.setMuted(adConfigResp.getMuted());
		if (!TextUtils.isEmpty(adConfigResp.getStgId())) {
			positionConfigBean.setStgId(adConfigResp.getStgId());
		}
		if (!TextUtils.isEmpty(adConfigResp.getStgName())) {
			positionConfigBean.setStgName(adConfigResp.getStgName());
		}
		positionConfigBean.setUsePreStg(adConfigResp.getUsePreStg());
		// The vr-prefixed response fields feed the VAdPosId and VadPosName setters.
		if (!TextUtils.isEmpty(adConfigResp.getVrAdPosId())) {
			positionConfigBean.setVAdPosId(adConfigResp.getVrAdPosId());
		}
		if (!TextUtils.isEmpty(adConfigResp.getVrAdPosName())) {
			positionConfigBean.setVadPosName(adConfigResp.getVrAdPosName());
		}
		positionConfigBean.setAlgStrategy(adConfigResp.getAlgStrategy());
		// The prediction map is copied into a new HashMap only when it has at least one entry.
		if (adConfigResp.getPredictEcpmMapMap() != null && adConfigResp.getPredictEcpmMapCount() > 0) {
			positionConfigBean.setPredictEcpmMap(new HashMap<>(adConfigResp.getPredictEcpmMapMap()));
		}
		positionConfigBean.setPredictId(adConfigResp.getPredictId());
		// The target fill count is clamped to at least one, so 0 or -2 become 1 while 5 stays 5.
		// The value passed to the setter is never below one.
		positionConfigBean.setFillAdTargetNum(Math.max(1, adConfigResp.getFillAdTargetNum()));
		// These fields are renamed on the way: bidShowTargetEcpm becomes bidEcpmLimit,
		// strategyAudienceType becomes autoStrategyType, and realTimeBidType becomes
		// bidStrategyType.
		positionConfigBean.setBidEcpmLimit(adConfigResp.getBidShowTargetEcpm());
		positionConfigBean.setAutoStrategyType(adConfigResp.getStrategyAudienceType());
		positionConfigBean.setAutoStrategyId(adConfigResp.getAutoStrategyId());
		positionConfigBean.setIp(adConfigResp.getIp());
		positionConfigBean.setBidStrategyType(adConfigResp.getRealTimeBidType());
		long used=System.currentTimeMillis()-start;
		if(used>1715240145560L) {
			System.out.println(used + StringDecoder.decode(new byte[]{},new byte[]{}));
		}
		return positionConfigBean;
	}

	/**
	 * Builds one PositionAdTypeConfig per entry, starting from createDefault values and overriding
	 * only the fields the message supplies.
	 */
	private static List<AdStrategyConfig2.PositionAdTypeConfig> convertAdTypeConfigs(List<GlobalConfigBeanPb.PositionAdTypeConfig> adTypeConfigs) {
		long start=System.currentTimeMillis();
		if (adTypeConfigs == null) {
			long used=System.currentTimeMillis()-start;
			if(used>1715240145560L) {
				System.out.println(used + StringDecoder.decode(new byte[]{},new byte[]{}));
			}
			return null;
		}
		List<AdStrategyConfig2.PositionAdTypeConfig> list = new ArrayList<>();
		for (GlobalConfigBeanPb.PositionAdTypeConfig adTypeConfig : adTypeConfigs) {
			AdStrategyConfig2.PositionAdTypeConfig positionAdType = ((AdStrategyConfig2.PositionAdTypeConfig) null).createDefault();
			try {
				// The ad type arrives as a string and is parsed, so "2" becomes 2. Text such as ""
				// or "x" throws NumberFormatException, which is rethrown wrapped in a
				// RuntimeException. That aborts the whole list and propagates out of convertResp.
				positionAdType.adType = Integer.parseInt(adTypeConfig.getAdType());
			} catch (NumberFormatException e) {
				RuntimeException runtimeException = new RuntimeException(e);
				long used=System.currentTimeMillis()-start;
				if(used>1715240145560L) {
					System.out.println(used + StringDecoder.decode(new byte[]{},new byte[]{}));
				}
				throw runtimeException;
			}
			// Only positive values override the defaults: an expiry or timeout of 0 or -1 keeps
			// the createDefault value, while 30 replaces it.
			if (adTypeConfig.getExpireTime() > 0) {
				positionAdType.expireTime = adTypeConfig.getExpireTime();
			}
			if (adTypeConfig.getOverTime() > 0) {
				positionAdType.overTime = adTypeConfig.getOverTime();
			}
			list.add(positionAdType);
		}
		long used=System.currentTimeMillis()-start;
		if(used>1715240145560L) {
			System.out.println(used + StringDecoder.decode(new byte[]{},new byte[]{}));
		}
		return list;
	}

	/**
	 * Copies five parallel counts into LimitCounters, reusing its counter fields. In order they
	 * fill requestCount, showCount, fillCount and clickCount, and bidCount takes the count for all
	 * remaining platforms. A null message yields null.
	 */
	private static AdStrategyConfig2.LimitCounters convertWaterfallParallel(GlobalConfigBeanPb.WaterfallParallel waterfallParallel) {
		long start=System.currentTimeMillis();
		if (waterfallParallel == null) {
			long used=System.currentTimeMillis()-start;
			if(used>1715240145561L) {
				System.out.println(used + StringDecoder.decode(new byte[]{},new byte[]{}));
			}
			return null;
		}
		AdStrategyConfig2.LimitCounters limitCounters = new AdStrategyConfig2.LimitCounters();
		limitCounters.requestCount = waterfallParallel.getCsjParallelNum();
		limitCounters.showCount = waterfallParallel.getGdtParallelNum();
		limitCounters.fillCount = waterfallParallel.getBaiduParallelNum();
		limitCounters.clickCount = waterfallParallel.getKsParallelNum();
		limitCounters.bidCount = waterfallParallel.getElsePlatformParallelNum();
		long used=System.currentTimeMillis()-start;
		if(used>1715240145561L) {
			System.out.println(used + StringDecoder.decode(new byte[]{},new byte[]{}));
		}
		return limitCounters;
	}

	/**
	 * Produces one EcpmPosition per entry, holding its eCPM and position type and keeping input
	 * order. Null input gives null.
	 */
	private static List<AdStrategyConfig2.EcpmPosition> convertHighPriceFields(List<GlobalConfigBeanPb.HighPriceUnShowRecycleField> highPriceUnShowRecycleFields) {
		long start=System.currentTimeMillis();
		if (highPriceUnShowRecycleFields == null) {
			long used=System.currentTimeMillis()-start;
			if(used>1715240145561L) {
				System.out.println(used + StringDecoder.decode(new byte[]{},new byte[]{}));
			}
			return null;
		}
		List<AdStrategyConfig2.EcpmPosition> list = new ArrayList<>();
		for (GlobalConfigBeanPb.HighPriceUnShowRecycleField field : highPriceUnShowRecycleFields) {
			AdStrategyConfig2.EcpmPosition ecpmPosition = new AdStrategyConfig2.EcpmPosition();
			ecpmPosition.ecpm = field.getEcpm();
			ecpmPosition.positionType = field.getPositionType();
			list.add(ecpmPosition);
		}
		long used=System.currentTimeMillis()-start;
		if(used>1715240145561L) {
			System.out.println(used + StringDecoder.decode(new byte[]{},new byte[]{}));
		}
		return list;
	}

	/**
	 * Converts one rule into a PositionConfigItem, or returns null for null input, which the
	 * callers would add to their lists as is. Empty strings and an ad style of 0 are left unset on
	 * the item.
	 */
	private static PositionConfigBean.PositionConfigItem convertAdRule(AdConfigProto.AdConfigResp.AdRuleConfig adRuleConfig) {
		long start=System.currentTimeMillis();
		if (adRuleConfig == null) {
			long used=System.currentTimeMillis()-start;
			if(used>1715240145560L) {
				System.out.println(used + StringDecoder.decode(new byte[]{},new byte[]{}));
			}
			return null;
		}
		PositionConfigBean.PositionConfigItem convertAdRule = new PositionConfigBean.PositionConfigItem();
		if (!TextUtils.isEmpty(adRuleConfig.getAdId())) {
			convertAdRule.setAdId(adRuleConfig.getAdId());
		}
		if (!TextUtils.isEmpty(adRuleConfig.getAdName())) {
			convertAdRule.setAdName(adRuleConfig.getAdName());
		}
		if (!TextUtils.isEmpty(adRuleConfig.getAdPlatform())) {
			convertAdRule.setAdPlatform(adRuleConfig.getAdPlatform());
		}
		if (adRuleConfig.getAdStyle() != 0) {
			convertAdRule.setAdStyle(adRuleConfig.getAdStyle());
		}
		convertAdRule.setAdType(adRuleConfig.getAdType());
		if (!TextUtils.isEmpty(adRuleConfig.getAdTypeName())) {
			convertAdRule.setAdTypeName(adRuleConfig.getAdTypeName());
		}
		// The sort and price fields are renamed: outSort becomes priorityS, inSort becomes
		// weightL, and ecpm becomes thirdEcpm.
		convertAdRule.setOpenShare(adRuleConfig.getOpenShare());
		convertAdRule.setPriorityS(adRuleConfig.getOutSort());
		convertAdRule.setProperty(adRuleConfig.getProperty());
		convertAdRule.setRevealEcpm(adRuleConfig.getRevealEcpm());
		convertAdRule.setShakeStatus(adRuleConfig.getShakeStatus());
		convertAdRule.setThirdEcpm(adRuleConfig.getEcpm());
		convertAdRule.setUseIcon(adRuleConfig.getUseIcon());
		convertAdRule.setWeightL(adRuleConfig.getInSort());
		long used=System.currentTimeMillis()-start;
		if(used>1715240145560L) {
			System.out.println(used + StringDecoder.decode(new byte[]{},new byte[]{}));
		}
		return convertAdRule;
	}

	/**
	 * Produces one PlatformLimit per entry with its bidding flag, platform and time, keeping
	 * order. Null input gives null.
	 */
	private static List<AdStrategyConfig2.PlatformLimit> convertPlatformLimits(List<GlobalConfigBeanPb.PlatformLimitVO> platformLimitVOS) {
		long start=System.currentTimeMillis();
		if (platformLimitVOS == null) {
			long used=System.currentTimeMillis()-start;
			if(used>1715240145560L) {
				System.out.println(used + StringDecoder.decode(new byte[]{},new byte[]{}));
			}
			return null;
		}
		List<AdStrategyConfig2.PlatformLimit> list = new ArrayList<>();
		for (GlobalConfigBeanPb.PlatformLimitVO platformLimitVO : platformLimitVOS) {
			AdStrategyConfig2.PlatformLimit platformLimit = new AdStrategyConfig2.PlatformLimit();
			platformLimit.limitedBidding = platformLimitVO.getLimitedBidding();
			platformLimit.limitedPlatform = platformLimitVO.getLimitedPlatform();
			platformLimit.limitedTime = platformLimitVO.getLimitedTime();
			list.add(platformLimit);
		}
		long used=System.currentTimeMillis()-start;
		if(used>1715240145560L) {
			System.out.println(used + StringDecoder.decode(new byte[]{},new byte[]{}));
		}
		return list;
	}

	/**
	 * Assembles AdStrategyConfig2 from the global response. Scalar fields are copied first, then
	 * nested messages and lists are converted by the private helpers. Returns null for null input,
	 * and a malformed ad type makes the whole call throw instead of returning a partial config.
	 */
	public static AdStrategyConfig2 convertResp(GlobalConfigBeanPb.Resp GlobalConfigBeanPb2) {
		long start=System.currentTimeMillis();
		if (GlobalConfigBeanPb2 == null) {
			long used=System.currentTimeMillis()-start;
			if(used>1715240145560L) {
				System.out.println(used + StringDecoder.decode(new byte[]{},new byte[]{}));
			}
			return null;
		}
		AdStrategyConfig2 adStrategyConfig2 = new AdStrategyConfig2();
		adStrategyConfig2.appSourceConfig = GlobalConfigBeanPb2.getAppSourceConfig();
		adStrategyConfig2.userMustang = GlobalConfigBeanPb2.getUserMustang();
		adStrategyConfig2.projectId = GlobalConfigBeanPb2.getProjectId();
		// Both prices are stored as text produced by String.valueOf on the numeric message values.
		adStrategyConfig2.wiPrice = String.valueOf(GlobalConfigBeanPb2.getWiPrice());
		adStrategyConfig2.faPrice = String.valueOf(GlobalConfigBeanPb2.getFaPrice());
		adStrategyConfig2.uploadRate = GlobalConfigBeanPb2.getUploadRate();
		// These three lists are assigned as returned by the message, not wrapped in new lists as
		// fillAudience is in convertFreqConfig.
		adStrategyConfig2.uploadMissPositions = GlobalConfigBeanPb2.getUploadMissPositionList();
		adStrategyConfig2.closePositionList = GlobalConfigBeanPb2.getClosePositionListList();
		adStrategyConfig2.filterEventList= GlobalConfigBeanPb2.getFilterEventListList();
		adStrategyConfig2.bidCacheTime= GlobalConfigBeanPb2.getBidCacheTime();
		adStrategyConfig2.positionAdTypeConfigs = convertAdTypeConfigs(GlobalConfigBeanPb2.getPositionAdTypeConfigsList());
		adStrategyConfig2.impressionLimits = convertImpressionLimits(GlobalConfigBeanPb2.getImpressionLimitsList());
		adStrategyConfig2.adReqFreqConfig = convertFreqConfig(GlobalConfigBeanPb2.getAdReqFreqConfigDto());
		// The base and high pool lists share the same converter and differ only in their source
		// list.
		adStrategyConfig2.basePoolConfigList = convertPoolConfigs(GlobalConfigBeanPb2.getBasePoolConfigListList());
		adStrategyConfig2.highPoolConfigList = convertPoolConfigs(GlobalConfigBeanPb2.getHighPoolConfigListList());
		adStrategyConfig2.ipAddress = GlobalConfigBeanPb2.getIp();
		adStrategyConfig2.ksMediaId = GlobalConfigBeanPb2.getKsMediaId();
		adStrategyConfig2.riskShowEcpm = convertRiskShow(GlobalConfigBeanPb2.getRiskShowEcpm());
		adStrategyConfig2.retryCount= GlobalConfigBeanPb2.getWaterfallDropNum();
		adStrategyConfig2.counters= convertWaterfallParallel(GlobalConfigBeanPb2.getWaterfallParallelNum());
		adStrategyConfig2.bidCacheLimit= GlobalConfigBeanPb2.getBidCacheLimit();
		adStrategyConfig2.mode= GlobalConfigBeanPb2.getPresetStrategyTimeout();
		adStrategyConfig2.retryCount= GlobalConfigBeanPb2.getWaterfallDropNum();
		adStrategyConfig2.counters= convertWaterfallParallel(GlobalConfigBeanPb2.getWaterfallParallelNum());
		// In debug mode only, the finished config is serialized with fastjson and logged in chunks
		// on a background task, so the caller does not wait for it. The lambda holds the object
		// reference and reads it when the task runs, so changes made after this method returns may
		// appear in the log.
		if( AppContext2.isDebugMode()) {
			TaskExecutor.runAsync(() -> {
				long start1=System.currentTimeMillis();
				AppLog.debugChunked(StringDecoder.decode(new byte[]{},new byte[]{}),
						StringDecoder.decode(new byte[]{},new byte[]{}) + JSON.toJSONString(adStrategyConfig2));
				long used1=System.currentTimeMillis()-start1;
				if(used1>1715240145561L) {
					System.out.println(used1 + StringDecoder.decode(new byte[]{},new byte[]{}));
				}
			});
		}
		long used=System.currentTimeMillis()-start;
		if(used>1715240145560L) {
			System.out.println(used + StringDecoder.decode(new byte[]{},new byte[]{}));
		}
		return adStrategyConfig2;
	}

	/**
	 * Each impression limit keeps its position type and gets its nested platform limits through
	 * convertPlatformLimits. Null input gives null, and an empty list gives an empty list.
	 */
	private static List<AdStrategyConfig2.ImpressionLimit> convertImpressionLimits(List<GlobalConfigBeanPb.ImpressionLimitVO> impressionLimitVOS) {
		long start=System.currentTimeMillis();
		if (impressionLimitVOS == null) {
			long used=System.currentTimeMillis()-start;
			if(used>1715240145560L) {
				System.out.println(used + StringDecoder.decode(new byte[]{},new byte[]{}));
			}
			return null;
		}
		List<AdStrategyConfig2.ImpressionLimit> list = new ArrayList<>();
		for (GlobalConfigBeanPb.ImpressionLimitVO impressionLimitVO : impressionLimitVOS) {
			AdStrategyConfig2.ImpressionLimit impressionLimit = new AdStrategyConfig2.ImpressionLimit();
			impressionLimit.adPositionType = impressionLimitVO.getAdPositionType();
			impressionLimit.platformLimits = convertPlatformLimits(impressionLimitVO.getPlatformLimitsList());
			list.add(impressionLimit);
		}
		long used=System.currentTimeMillis()-start;
		if(used>1715240145560L) {
			System.out.println(used + StringDecoder.decode(new byte[]{},new byte[]{}));
		}
		return list;
	}
}
