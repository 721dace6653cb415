/*
 * Runs a one-at-a-time pass that, once a reported eCPM clears a threshold, fetches a risk-platform
 * list from a server and starts eligible ad loaders from four cache factories. requestAds is the
 * entry point: it claims the static loading flag, compares the eCPM with a threshold, then calls
 * fetchRiskPlatforms, whose Volley callbacks hand the parsed list, or null, back to it. In that
 * callback buildPlatformMap keys the list by lowercased platform name, four filterLoaders calls
 * gather matching loaders into one map keyed by alias, and loadAll passes each entry through
 * canLoad before startLoader. The loading flag is cleared on every early return and at the end of
 * the callback, so it stays set until the request finishes or fails.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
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

    /**
     * Walks the alias-keyed map built by filterLoaders and starts each loader that canLoad
     * accepts. A null or empty map returns at once, and a null entry is skipped rather than
     * treated as an error.
     */
    private static void loadAll(Context context, ArrayMap<String, AdLoader> loaders) {
        long startTime = System.currentTimeMillis();
        if (loaders == null || loaders.isEmpty()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145708L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Starts are made in the map's key order, each on its own, so one rejected loader does not
        // stop the others.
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

    /**
     * Runs a fixed sequence of rejection checks on the loader's AdSlotManager and returns true
     * only when every one passes. Each failing branch logs the loader name and ad id, then returns
     * false at once, so later checks, including the cache factory lookups, run only for slots that
     * got past the earlier ones.
     */
    private static boolean canLoad(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // A loader without an ad request cannot be checked further, so it is refused instead of
        // risking a null slot below.
        if (loader == null || loader.getAdRequest() == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145708L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        AdSlotManager slot = loader.getAdRequest();
        // A slot already completed, carrying flag 1024, or already ready is refused before any
        // cache factory is consulted.
        if (slot.isCompleted()) {
            AppLog2.debug(StringCipher.decrypt(new byte[]{}, new byte[]{}),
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
            AppLog2.debug(StringCipher.decrypt(new byte[]{}, new byte[]{}),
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
            AppLog2.debug(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}) + loader.getLoaderName()
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}) + loader.getAdId()
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145708L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Each cache factory is asked whether it already holds a loader for this slot's key; any
        // hit means this loader is not started again.
        if (AdCacheManager2.getSourceFactory().getLoader(slot.getPositionKey2()) != null) {
            AppLog2.debug(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}) + loader.getLoaderName()
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}) + loader.getAdId()
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145708L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The primary factory check is skipped when the slot's callback reports it is already
        // loaded; otherwise a cached loader for the slot's count refuses it.
        if (!(slot.getAdCallback() != null && slot.getAdCallback().isLoaded()) && AdCacheManager2.getPrimaryFactory().getLoader(slot.getCount(), true) != null) {
            AppLog2.debug(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}) + loader.getLoaderName()
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}) + loader.getAdId()
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145708L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The tertiary lookup uses priority string, position key and slot id together, with the
        // same true flag the primary lookup passes.
        if (AdCacheManager2.getTertiaryFactory().getLoader(slot.getPriorityString(), slot.getPositionKey(), slot.getSlotId(), true) != null) {
            AppLog2.debug(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}) + loader.getLoaderName()
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}) + loader.getAdId()
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145708L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The secondary factory is searched last, by request index; reaching the end of the method
        // means no factory held a matching loader.
        if (AdCacheManager2.getSecondaryFactory().findLoader(slot.getRequestIndex()) != null) {
            AppLog2.debug(StringCipher.decrypt(new byte[]{}, new byte[]{}),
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
        // Only this path returns true, after every check above has passed.
        return true;
    }

    /**
     * Entry point for one pass, using the eCPM value supplied by the caller. Work is skipped while
     * an earlier pass still holds the loading flag. The caller is not blocked, because the
     * filtering and starting run later in the network callback.
     */
    public static void requestAds(Context context, double ecpm) {
        long startTime = System.currentTimeMillis();
        // A pass already in progress causes a logged early return; the flag is not touched here,
        // so the running pass keeps ownership of it.
        if (loading.get()) {
            AppLog2.debug(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145707L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The flag is claimed here and must be released on every path below, otherwise later calls
        // would always return at the check above.
        loading.set(true);
        AppLog2.debug(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                StringCipher.decrypt(new byte[]{}, new byte[]{}));
        // The default threshold is 500 and applies only when the config manager returns no
        // strategy; a present strategy replaces it with its riskEcpm.
        double desiredEcpm = 500f;
        AdStrategyConfig2.RiskConfig strategy = AdConfigManager.getInstance().getStrategy();
        if (strategy != null) {
            desiredEcpm = strategy.riskEcpm;
            AppLog2.debug(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}) + desiredEcpm);
        }
        // Only a strictly lower eCPM stops the pass. With no strategy, an eCPM of 300 is below
        // 500, so the flag is released and nothing is fetched; an eCPM of exactly 500 goes on to
        // the request.
        if (ecpm < desiredEcpm) {
            AppLog2.debug(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}) + ecpm
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}) + desiredEcpm);
            loading.set(false);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145707L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Everything after the fetch runs in this callback, which receives null both on network
        // error and on an unparseable or empty response.
        fetchRiskPlatforms(platformsData -> {
            long callbackStart = System.currentTimeMillis();
            // A null or empty platform list ends the pass and releases the flag, because no loader
            // could match an empty map in filterLoaders.
            if (platformsData == null || platformsData.size() < 1) {
                AppLog2.debug(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                        StringCipher.decrypt(new byte[]{}, new byte[]{}));
                loading.set(false);
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1715240145708L) {
                    System.out.println(callbackElapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
                return;
            }
            ArrayMap<String, AbnormalParamResp.AbnormalParam> platforms = buildPlatformMap(platformsData);
            // Dumping the whole platform map as JSON happens only in debug mode.
            if (AppManager.isDebugMode()) {
                AppLog2.debug(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                        StringCipher.decrypt(new byte[]{}, new byte[]{}) + JSON.toJSONString(platforms));
            }

            // All four factories write into this one map, in the order source, primary, tertiary,
            // secondary. A later call that produces the same alias overwrites an earlier entry, so
            // the secondary factory's loader wins a clash.
            ArrayMap<String, AdLoader> loaders = new ArrayMap<>();
            filterLoaders(AdCacheManager2.getSourceFactory().getAllPools(), platforms, loaders,
                    StringCipher.decrypt(new byte[]{}, new byte[]{}));
            filterLoaders(AdCacheManager2.getPrimaryFactory().getAllPools(), platforms, loaders,
                    StringCipher.decrypt(new byte[]{}, new byte[]{}));
            filterLoaders(AdCacheManager2.getTertiaryFactory().getAllPools(), platforms, loaders,
                    StringCipher.decrypt(new byte[]{}, new byte[]{}));
            filterLoaders(AdCacheManager2.getSecondaryFactory().getAllPools(), platforms, loaders,
                    StringCipher.decrypt(new byte[]{}, new byte[]{}));
            // The flag is released only after loadAll returns, so a new pass cannot begin while
            // loaders from this one are still being started.
            loadAll(context, loaders);
            loading.set(false);
            AppLog2.debug(StringCipher.decrypt(new byte[]{}, new byte[]{}),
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
            // Lowercasing here pairs with the lowercased lookups in filterLoaders, so the match
            // ignores case.
            platforms.put(abnormalParam.getPlatform().toLowerCase(), abnormalParam);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145707L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return platforms;
    }

    /**
     * Starts one loader by building a fresh AdSlotManager from the context and the loader's name
     * and calling resetFlagsWith2048 on it. A null context or loader returns quietly without
     * logging.
     */
    private static void startLoader(Context context, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (context == null || loader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145708L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLog2.debug(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                StringCipher.decrypt(new byte[]{}, new byte[]{}) + loader.getLoaderName()
                + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        // The AdSlotManager is keyed by the loader name wrapped in a StringHolder, not by the
        // AdLoader object itself.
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
        // The build type selects between two base addresses: 0 picks the first, any other value
        // picks the second.
        String url = UrlBuilder.buildUrl(ServiceLocator.get(AppApplication.class).getBuildType() == 0
                        ? StringCipher.decrypt(new byte[]{}, new byte[]{})
                        : StringCipher.decrypt(new byte[]{}, new byte[]{}),
                StringCipher.decrypt(new byte[]{}, new byte[]{}),
                StringCipher.decrypt(new byte[]{}, new byte[]{}));
        JsonRequestFactory.newBuilder(AppManager.getApplication())
                .setUrl(url)
                .setListener(response -> {
                    long callbackStart = System.currentTimeMillis();
                    // This list stays null when the response is null or fastjson parses it to
                    // null, so the caller sees the same null as on a network error.
                    List<AbnormalParamResp.AbnormalParam> riskPlatformsList = null;
                    if (response != null) {
                        if (AppManager.isDebugMode()) {
                            AppLog2.debug(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                                    StringCipher.decrypt(new byte[]{}, new byte[]{}) + response.toString());
                        }
                        // The response's string form is parsed again with fastjson into
                        // AbnormalParamResp, and only its risk platforms list is passed on.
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
                        // Errors are not passed on, only a null list, which requestAds treats as
                        // an empty result and ends the pass.
                        onLoad.onChanged(null);
                    }
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1715240145708L) {
                        System.out.println(callbackElapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                    }
                })
                .setMethod(1)
                .setHeaderProvider(new DefaultRetryPolicy(15000, 3, 1.0F))
                .self()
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
        // An empty or null pool collection logs the tag and leaves the result map as it was.
        if (loaderSet == null || loaderSet.isEmpty()) {
            AppLog2.debug(StringCipher.decrypt(new byte[]{}, new byte[]{}),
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
                AppLog2.debug(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                        StringCipher.decrypt(new byte[]{}, new byte[]{}) + tag
                        + StringCipher.decrypt(new byte[]{}, new byte[]{}) + timedLoader.toString());
                // A loader with no ad source is checked under a fixed fallback name, which matches
                // only if the platform map holds that name.
                String adPlatform = loader.getAdSource() != null ? loader.getAdSource().getName() : StringCipher.decrypt(new byte[]{}, new byte[]{});
                // The lookup lowercases the loader's platform name to match the keys made by
                // buildPlatformMap.
                if (!platforms.containsKey(adPlatform.toLowerCase())) {
                    AppLog2.debug(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                            StringCipher.decrypt(new byte[]{}, new byte[]{}) + tag
                            + StringCipher.decrypt(new byte[]{}, new byte[]{}) + adPlatform
                            + StringCipher.decrypt(new byte[]{}, new byte[]{}) + platforms.keySet().toString());
                    continue;
                }
                AbnormalParamResp.AbnormalParam abnormalParam = platforms.get(adPlatform.toLowerCase());
                if (abnormalParam == null) {
                    continue;
                }
                // A platform's ad id list admits the loader if it holds the loader's own id or a
                // fixed marker string that stands for every id.
                if (!abnormalParam.getAdIds().contains(StringCipher.decrypt(new byte[]{}, new byte[]{})) && !abnormalParam.getAdIds().contains(loader.getAdId())) {
                    AppLog2.debug(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                            StringCipher.decrypt(new byte[]{}, new byte[]{}) + tag
                            + StringCipher.decrypt(new byte[]{}, new byte[]{}) + loader.getAdId());
                    continue;
                }
                // The value -99 in the platform's position type list admits every position type;
                // otherwise the loader's own type must appear.
                if (!abnormalParam.getAdPosTypes().contains(-99) && !abnormalParam.getAdPosTypes().contains(loader.getAdPosType())) {
                    AppLog2.debug(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                            StringCipher.decrypt(new byte[]{}, new byte[]{}) + tag
                            + StringCipher.decrypt(new byte[]{}, new byte[]{}) + loader.getAdPosType());
                    continue;
                }
                // The loader's eCPM must be strictly above the platform's. With a platform eCPM of
                // 100, a loader at 100 is rejected and one at 120 is kept.
                if (abnormalParam.getEcpm() >= loader.getEcpm()) {
                    AppLog2.debug(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                            StringCipher.decrypt(new byte[]{}, new byte[]{}) + tag
                            + StringCipher.decrypt(new byte[]{}, new byte[]{})
                            + loader.getEcpm() + StringCipher.decrypt(new byte[]{}, new byte[]{}) + abnormalParam.getEcpm());
                    continue;
                }
                // When the platform excludes bidding, both bidding loaders and cached loaders are
                // dropped; when it includes bidding, neither test applies.
                if (!abnormalParam.isIncludeBid() && (loader.isBiddingLoader() || loader.isCachedLoader())) {
                    AppLog2.debug(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                            StringCipher.decrypt(new byte[]{}, new byte[]{}) + tag
                            + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                    continue;
                }
                // An empty or null alias falls back to the loader name, and that string becomes
                // the result map key, so two loaders with the same alias keep only the later one.
                String adAlias = TextUtils.isEmpty(loader.getAlias()) ? loader.getLoaderName() : loader.getAlias();
                AppLog2.debug(StringCipher.decrypt(new byte[]{}, new byte[]{}),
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
