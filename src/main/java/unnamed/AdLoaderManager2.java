package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.AbnormalParamResp;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.List;
import java.util.SortedSet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告加载管理器
 */
public class AdLoaderManager2 {

    // Guards against overlapping risk-platform requests
    private static final AtomicBoolean loading = new AtomicBoolean(false);

    private static void loadAll(Context context, ArrayMap<String, AdLoader> loaders) {
        long startTime = System.currentTimeMillis();
        if (loaders == null || loaders.isEmpty()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145708L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        for (String key : loaders.keySet()) {
            AdLoader loader = loaders.get(key);
            if (loader == null || !canLoad(loader)) {
                continue;
            }
            startLoader(context, loader);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145708L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    private static boolean canLoad(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (loader == null || loader.getAdRequest() == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145708L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        AdSlotManager slot = loader.getAdRequest();
        if (slot.isCompleted()) {
            LogUtil.d(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}) + loader.getLoaderName()
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}) + loader.getAdId()
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145708L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (slot.hasFlag1024()) {
            LogUtil.d(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}) + loader.getLoaderName()
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}) + loader.getAdId()
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145708L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (slot.isReady()) {
            LogUtil.d(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}) + loader.getLoaderName()
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}) + loader.getAdId()
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145708L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (AdPoolManager.getHcFactory().findLoader(slot.getPositionKey2()) != null) {
            LogUtil.d(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}) + loader.getLoaderName()
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}) + loader.getAdId()
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145708L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (!(slot.getAdCallback() != null && slot.getAdCallback().isFinished()) && AdPoolManager.getPrimaryFactory().findLoader(slot.getCount(), true) != null) {
            LogUtil.d(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}) + loader.getLoaderName()
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}) + loader.getAdId()
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145708L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (AdPoolManager.getTertiaryFactory().findLoader(slot.getPriorityString(), slot.getPositionKey(), slot.getSlotId(), true) != null) {
            LogUtil.d(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}) + loader.getLoaderName()
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}) + loader.getAdId()
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145708L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (AdPoolManager.getSecondaryFactory().findByIndex(slot.getRequestIndex()) != null) {
            LogUtil.d(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}) + loader.getLoaderName()
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}) + loader.getAdId()
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145708L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145708L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    public static void requestAds(Context context, double ecpm) {
        long startTime = System.currentTimeMillis();
        if (loading.get()) {
            LogUtil.d(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145707L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        loading.set(true);
        LogUtil.d(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                StringCipher.decrypt(new byte[]{}, new byte[]{}));
        double desiredEcpm = 500f;
        AdStrategyConfig2.RiskConfig strategy = AdConfigManager.getInstance().getStrategy();
        if (strategy != null) {
            desiredEcpm = strategy.riskEcpm;
            LogUtil.d(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}) + desiredEcpm);
        }
        if (ecpm < desiredEcpm) {
            LogUtil.d(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}) + ecpm
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}) + desiredEcpm);
            loading.set(false);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145707L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        fetchRiskPlatforms(platformsData -> {
            long callbackStart = System.currentTimeMillis();
            if (platformsData == null || platformsData.size() < 1) {
                LogUtil.d(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                        StringCipher.decrypt(new byte[]{}, new byte[]{}));
                loading.set(false);
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1715240145708L) {
                    System.out.println(callbackElapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
                return;
            }
            ArrayMap<String, AbnormalParamResp.AbnormalParam> platforms = buildPlatformMap(platformsData);
            if (AppManager.isDebugMode()) {
                LogUtil.d(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                        StringCipher.decrypt(new byte[]{}, new byte[]{}) + JSON.toJSONString(platforms));
            }

            ArrayMap<String, AdLoader> loaders = new ArrayMap<>();
            filterLoaders(AdPoolManager.getHcFactory().getLoaderSets(), platforms, loaders,
                    StringCipher.decrypt(new byte[]{}, new byte[]{}));
            filterLoaders(AdPoolManager.getPrimaryFactory().getLoaderSets(), platforms, loaders,
                    StringCipher.decrypt(new byte[]{}, new byte[]{}));
            filterLoaders(AdPoolManager.getTertiaryFactory().getLoaderSets(), platforms, loaders,
                    StringCipher.decrypt(new byte[]{}, new byte[]{}));
            filterLoaders(AdPoolManager.getSecondaryFactory().getLoaderSets(), platforms, loaders,
                    StringCipher.decrypt(new byte[]{}, new byte[]{}));
            loadAll(context, loaders);
            loading.set(false);
            LogUtil.d(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}));
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1715240145708L) {
                System.out.println(callbackElapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145707L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 构造风控平台 Map，方便后续查询
     *
     * @param platformsData 风控平台列表
     * @return Map<平台标识, AbnormalParam>
     */
    private static ArrayMap<String, AbnormalParamResp.AbnormalParam> buildPlatformMap(List<AbnormalParamResp.AbnormalParam> platformsData) {
        long startTime = System.currentTimeMillis();
        ArrayMap<String, AbnormalParamResp.AbnormalParam> platforms = new ArrayMap<>();
        for (AbnormalParamResp.AbnormalParam abnormalParam : platformsData) {
            platforms.put(abnormalParam.getPlatform().toLowerCase(), abnormalParam);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145707L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return platforms;
    }

    private static void startLoader(Context context, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (context == null || loader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145708L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogUtil.d(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                StringCipher.decrypt(new byte[]{}, new byte[]{}) + loader.getLoaderName()
                + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        StringHolder token = new StringHolder(loader.getLoaderName());
        AdSlotManager adSlotManager = new AdSlotManager(context, token);
        adSlotManager.resetFlagsWith2048();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145708L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 拉取风控平台列表
     *
     * @param onLoad 获取到风控平台列表后的回调
     */
    private static void fetchRiskPlatforms(Observer<List<AbnormalParamResp.AbnormalParam>> onLoad) {
        long startTime = System.currentTimeMillis();
        String url = UrlBuilder.buildUrl(ServiceLocator.get(EnvironmentConfig.class).getEnvironment() == 0
                        ? StringCipher.decrypt(new byte[]{}, new byte[]{})
                        : StringCipher.decrypt(new byte[]{}, new byte[]{}),
                StringCipher.decrypt(new byte[]{}, new byte[]{}),
                StringCipher.decrypt(new byte[]{}, new byte[]{}));
        ((JsonRequestFactory) JsonRequestFactory.newBuilder(AppManager.getApplication())
                .setUrl(url)
                .setSuccessListener(response -> {
                    long callbackStart = System.currentTimeMillis();
                    List<AbnormalParamResp.AbnormalParam> riskPlatformsList = null;
                    if (response != null) {
                        if (AppManager.isDebugMode()) {
                            LogUtil.d(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                                    StringCipher.decrypt(new byte[]{}, new byte[]{}) + response.toString());
                        }
                        AbnormalParamResp abnormalParamResp = JSON.parseObject(response.toString(), AbnormalParamResp.class);
                        if (abnormalParamResp != null) {
                            riskPlatformsList = abnormalParamResp.getRiskPlatforms();
                        }
                    }
                    if (onLoad != null) {
                        onLoad.onChanged(riskPlatformsList);
                    }
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1715240145708L) {
                        System.out.println(callbackElapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener(error -> {
                    long callbackStart = System.currentTimeMillis();
                    if (onLoad != null) {
                        onLoad.onChanged(null);
                    }
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1715240145708L) {
                        System.out.println(callbackElapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                    }
                })
                .setMethod(1)
                .setRetryPolicy(new RequestRetryPolicy(15000, 3, 1.0F))
                .build())
                .execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145707L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 过滤加载器并放入结果集
     *
     * @param loaderSet 原始加载器集合
     * @param platforms 风控平台 Map
     * @param result    输出结果集合
     * @param tag       日志标签
     */
    private static void filterLoaders(Collection<? extends SortedSet<TimedLoader>> loaderSet, ArrayMap<String, AbnormalParamResp.AbnormalParam> platforms, ArrayMap<String, AdLoader> result, String tag) {
        long startTime = System.currentTimeMillis();
        if (loaderSet == null || loaderSet.isEmpty()) {
            LogUtil.d(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}) + tag
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145708L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        for (SortedSet<TimedLoader> timedLoaders : loaderSet) {
            if (timedLoaders == null) {
                continue;
            }
            for (TimedLoader timedLoader : timedLoaders) {
                if (timedLoader == null) {
                    continue;
                }
                AdLoader loader = timedLoader.loader;
                if (loader == null) {
                    continue;
                }
                LogUtil.d(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                        StringCipher.decrypt(new byte[]{}, new byte[]{}) + tag
                        + StringCipher.decrypt(new byte[]{}, new byte[]{}) + timedLoader.toString());
                String adPlatform = loader.getAdSource() != null ? loader.getAdSource().getValue() : StringCipher.decrypt(new byte[]{}, new byte[]{});
                if (!platforms.containsKey(adPlatform.toLowerCase())) {
                    LogUtil.d(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                            StringCipher.decrypt(new byte[]{}, new byte[]{}) + tag
                            + StringCipher.decrypt(new byte[]{}, new byte[]{}) + adPlatform
                            + StringCipher.decrypt(new byte[]{}, new byte[]{}) + platforms.keySet().toString());
                    continue;
                }
                AbnormalParamResp.AbnormalParam abnormalParam = platforms.get(adPlatform.toLowerCase());
                if (abnormalParam == null) {
                    continue;
                }
                if (!abnormalParam.getAdIds().contains(StringCipher.decrypt(new byte[]{}, new byte[]{})) && !abnormalParam.getAdIds().contains(loader.getAdId())) {
                    LogUtil.d(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                            StringCipher.decrypt(new byte[]{}, new byte[]{}) + tag
                            + StringCipher.decrypt(new byte[]{}, new byte[]{}) + loader.getAdId());
                    continue;
                }
                if (!abnormalParam.getAdPosTypes().contains(-99) && !abnormalParam.getAdPosTypes().contains(loader.getAdPosType())) {
                    LogUtil.d(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                            StringCipher.decrypt(new byte[]{}, new byte[]{}) + tag
                            + StringCipher.decrypt(new byte[]{}, new byte[]{}) + loader.getAdPosType());
                    continue;
                }
                if (abnormalParam.getEcpm() >= loader.getEcpm()) {
                    LogUtil.d(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                            StringCipher.decrypt(new byte[]{}, new byte[]{}) + tag
                            + StringCipher.decrypt(new byte[]{}, new byte[]{})
                            + loader.getEcpm() + StringCipher.decrypt(new byte[]{}, new byte[]{}) + abnormalParam.getEcpm());
                    continue;
                }
                if (!abnormalParam.isIncludeBid() && (loader.isBiddingLoader() || loader.isCachedLoader())) {
                    LogUtil.d(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                            StringCipher.decrypt(new byte[]{}, new byte[]{}) + tag
                            + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                    continue;
                }
                String adAlias = TextUtils.isEmpty(loader.getAlias()) ? loader.getLoaderName() : loader.getAlias();
                LogUtil.d(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                        StringCipher.decrypt(new byte[]{}, new byte[]{}) + tag
                        + StringCipher.decrypt(new byte[]{}, new byte[]{}) + adAlias);
                loader.markSelected(true);
                result.put(adAlias, loader);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145708L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}
