/*
 * Loads ad configuration for one ad position, either from a locally chosen preset or from a remote
 * request, and passes the result to the request's provider callback. loadConfig is the entry
 * point: a preset or a successful response goes to fetchPositionConfig, and a failed request goes
 * to handleLoadError. Both paths end in dispatchConfig, which copies position-level fields into
 * every config item before it calls onConfigLoaded. Loaded configs are stored in AdPositionCache
 * under the request name, and that cache is the first fallback when a later request fails. The
 * other public fetch methods get the product-to-position mapping, the high-eCPM pool configs and
 * the preload settings, and each reports through a BiddingCallback.
 */
package unnamed;

import com.android.volley.Response;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.PreLoadBean;
import com.talratra.guang.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.talratra.guang.base.net.YGServerError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdPositionConfigManager {

    /**
     * Volatile so that the double-checked locking in getInstance shows other threads a fully
     * constructed manager.
     */
    private static volatile AdPositionConfigManager instance;
    private static final String STATIC_TEXT = lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
    /**
     * Holds the application context, so the singleton does not keep whatever context was first
     * passed to getInstance.
     */
    private final Context appContext;
    /**
     * Sends every remote request made by this class: the position config, the init mapping, the
     * high-eCPM pools and the preload settings.
     */
    private final AdRequestClient configHttpClient;
    private final BottomAdConfigLoader localConfigCache;

    /**
     * Private, so instances come only from getInstance.
     */
    private AdPositionConfigManager(Context context) {
        this.appContext = context.getApplicationContext();
        this.configHttpClient = new AdRequestClient(appContext);
        this.localConfigCache = new BottomAdConfigLoader();
    }

    /**
     * Decides which config to dispatch for a response or a preset, and wraps the provider in a
     * callback that caches what gets loaded before forwarding it.
     */
    private void fetchPositionConfig(final AdRequestParams request, final PositionConfigBean localConfig) {
        long start = System.currentTimeMillis();

        AdPositionCache.recordId(request.getName());
        final PositionConfigBean chosenConfig;
        if (localConfig != null) {
            // Marks the config as not coming from the local cache; handleLoadError sets the same
            // flag to true on its fallback configs.
            localConfig.setLocalCacheConfig(false);
            // When the config asks for the preset strategy, a config cached earlier under this
            // name replaces it and gets a reason string. If nothing is cached, chosenConfig stays
            // null and the dispatch call below falls back to localConfig itself.
            if (localConfig.isUsePreStg()) {
                AppLog.debugChunked(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}),
                        lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + request.getName());
                chosenConfig = AdPositionCache.loadPositionConfig(request.getName());
                if (chosenConfig != null) {
                    if (AppManager.isDebugMode()) {
                        AppLog.debugChunked(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}),
                                lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + JSON.toJSONString(chosenConfig));
                    }
                    chosenConfig.setUseLocalStgReason(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            } else {
                chosenConfig = localConfig;
            }
        } else {
            // A null config makes dispatchConfig report failure code -1 through the callback
            // below.
            chosenConfig = null;
        }
        // Caches each loaded config before forwarding it, so the cache is filled even when the
        // request has no provider.
        AdSourcePool callBack = new AdSourcePool() {
            @Override
            public void onConfigLoaded(PositionConfigBean config) {
                long startTime = System.currentTimeMillis();
                if (config != null) {
                    // checkStrategy is true only when none of these hold: the preset strategy, the
                    // preset cache, or bidding without scores. Such configs go to
                    // savePositionConfig, and all others only to putPositionConfig. For example, a
                    // preset from loadConfig has usePresetCache set, so it takes the
                    // putPositionConfig branch.
                    if (checkStrategy(AdPositionConfigManager.this, request, config)) {
                        AppLog.debugChunked(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}),
                                lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + request.getName()
                                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                        AdPositionCache.savePositionConfig(request.getName(), config);
                    } else {
                        AdPositionCache.putPositionConfig(request.getName(), config);
                    }
                }
                // The provider is optional, and a null config is still forwarded to it.
                if (request.getProvider() != null) {
                    request.getProvider().onConfigLoaded(config);
                }
                long used = System.currentTimeMillis() - startTime;
                if (used > 1715240145562L) {
                    System.out.println(used + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }

            // Failures only reach the provider; nothing is cached or cleared.
            @Override
            public void onConfigFailed(int errorCode, String errorMsg) {
                long startTime = System.currentTimeMillis();
                if (request.getProvider() != null) {
                    request.getProvider().onConfigFailed(errorCode, errorMsg);
                }
                long used = System.currentTimeMillis() - startTime;
                if (used > 1715240145562L) {
                    System.out.println(used + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }
        };
        // Prefers chosenConfig. When the preset-strategy cache lookup found nothing, chosenConfig
        // is null and the original localConfig is dispatched.
        dispatchConfig(request, callBack, chosenConfig != null ? chosenConfig : localConfig);

        long end = System.currentTimeMillis();
        long used = end - start;
        if (used > 1715240145563L) {
            System.out.println(used + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * High-eCPM pools carry a pool id and name instead of position ids. This method copies the
     * pool id into both position id fields and the pool name into the position name, then passes
     * them on to the pool's ad and bid items. The base setters must run first, because
     * applyItemFields copies cpAdPosId, vAdPosId and adPosName from the base. With a null label
     * and the pool id passed as the position id, every item ends up with a null adProductID and an
     * adPositionID equal to the pool id. A null list is skipped.
     */
    private void fillPoolAdIds(List<? extends PositionConfigBean> pools) {
        long startTime = System.currentTimeMillis();
        if (pools != null) {
            for (PositionConfigBean poolConfig : pools) {
                poolConfig.setCpAdPosId(poolConfig.getAdPoolId());
                poolConfig.setVAdPosId(poolConfig.getAdPoolId());
                poolConfig.setAdPosName(poolConfig.getAdPoolName());
                applyItemFields(null, poolConfig.getAdPoolId(), poolConfig, poolConfig.getAdConfig());
                applyItemFields(null, poolConfig.getAdPoolId(), poolConfig, poolConfig.getBidConfigs());
            }
        }
        long used = System.currentTimeMillis() - startTime;
        if (used > 1715240145563L) {
            System.out.println(used + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Parses the whole response text with fastjson and fills the ids of all four pool lists. When
     * parsing yields null, the pool step is skipped and onSuccess still receives null.
     */
    private void parseHighEcpmConfig(BiddingCallback callback, JSONObject response) {
        long startTime = System.currentTimeMillis();
        HighEcpmPositionConfigBean config = JSON.parseObject(response.toString(), HighEcpmPositionConfigBean.class);
        if (config != null) {
            fillPoolAdIds(config.poolConfigs);
            fillPoolAdIds(config.errorPoolConfigs);
            fillPoolAdIds(config.bottomAdPoolConfigs);
            fillPoolAdIds(config.errorBottomAdPoolConfigs);
        }
        callback.onSuccess(config);

        long used = System.currentTimeMillis() - startTime;
        if (used > 1715240145563L) {
            System.out.println(used + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The unsynchronized check avoids taking the lock once the instance exists. The second check
     * inside the lock stops two threads that both saw null from building two managers. Contexts
     * passed on later calls are ignored.
     */
    public static AdPositionConfigManager getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AdPositionConfigManager.class) {
                if (instance == null) {
                    instance = new AdPositionConfigManager(context);
                }
            }
        }
        AdPositionConfigManager manager = instance;
        long used = System.currentTimeMillis() - startTime;
        if (used > 1715240145563L) {
            System.out.println(used + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return manager;
    }

    /**
     * Last step before the provider sees a config. An algorithm-strategy config turns on
     * AdSwitchStore remotely even when there is no callback.
     */
    private void dispatchConfig(AdRequestParams request, AdSourcePool callback, PositionConfigBean config) {
        long startTime = System.currentTimeMillis();
        if (config != null && config.isAlgStrategy()) {
            AdSwitchStore.getInstance().enableRemotely();
        }
        if (callback == null) {
            long used = System.currentTimeMillis() - startTime;
            if (used > 1715240145563L) {
                System.out.println(used + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A null config or one whose isEmpty is true never reaches onConfigLoaded; the callback
        // gets code -1 instead.
        if ((config == null || config.isEmpty())) {
            callback.onConfigFailed(-1, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            long used = System.currentTimeMillis() - startTime;
            if (used > 1715240145563L) {
                System.out.println(used + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Must run before applyItemFields, because each item copies base.getIp(). Filling the IP
        // later would leave the items with an empty IP.
        if (TextUtils.isEmpty(config.getIp())) {
            config.setIp(AdConfigManager.getInstance().getCustomKey());
        }
        // The request label becomes each item's product id and the request name becomes its
        // position id, for both the plain ad items and the bid items.
        applyItemFields(request.getLabel(), request.getName(), config, config.getAdConfig());
        applyItemFields(request.getLabel(), request.getName(), config, config.getBidConfigs());
        callback.onConfigLoaded(config);
        long used = System.currentTimeMillis() - startTime;
        if (used > 1715240145563L) {
            System.out.println(used + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true unless one of three conditions holds, and config must be non-null (the caller
     * checks for null first). Example: a bid-strategy config with an empty scores list and no
     * preset flags makes strategyScores true, so the result is false. The same config with two
     * scores returns true.
     */
    private boolean shouldRequestRemote(AdRequestParams settings, PositionConfigBean config) {
        long startTime = System.currentTimeMillis();
        boolean shouldRemote = true;

        // false when bidding has no scores, or a preset strategy or preset cache is in use
        boolean strategyScores = config.isBidStrategy() && (settings.getScores() == null || settings.getScores().size() == 0);
        boolean localPrestgDecision = config.isUsePreStg();
        boolean localSaveDecision = config.isUsePresetCache();

        if (localPrestgDecision || strategyScores || localSaveDecision) {
            shouldRemote = false;
        }

        // Log
        if (AppLog.isEnabled() && !shouldRemote) {
            if (localPrestgDecision) {
                AppLog.debugChunked(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}),
                        lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + settings.getName()
                                + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            } else if (strategyScores) {
                AppLog.debugChunked(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}),
                        lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + settings.getName()
                                + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
        long used = System.currentTimeMillis() - startTime;
        if (used > 1715240145563L) {
            System.out.println(used + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        return shouldRemote;
    }

    /**
     * Copies position, strategy, module, limit, mute and IP fields from base into every item in
     * place, so each item carries its own copy of these values. The showLimit is stored as the
     * item's maxShowCount. A null list returns at once, and an empty list changes nothing.
     */
    private void applyItemFields(String label, String posId, PositionConfigBean base, ArrayList<PositionConfigBean.PositionConfigItem> history) {
        long startTime = System.currentTimeMillis();
        if (history == null) {
            long used = System.currentTimeMillis() - startTime;
            if (used > 1715240145563L) {
                System.out.println(used + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        for (PositionConfigBean.PositionConfigItem item : history) {
            item.setVAdPosId(base.getVAdPosId());
            item.setVadPosName(base.getVadPosName());
            item.setAdProductID(label);
            item.setAdPositionID(posId);
            item.setStgId(base.getStgId());
            item.setStgName(base.getStgName());
            item.setCrowdId(base.getCrowdId());
            item.setModuleId(base.getModuleId());
            item.setModuleName(base.getModuleName());
            item.setCpAdPosId(base.getCpAdPosId());
            item.setAdPosName(base.getAdPosName());
            item.setAdPositionType(base.getAdPositionType());
            item.setAdPositionTypeName(base.getAdPositionTypeName());
            item.setMaxShowCount(base.getShowLimit());
            item.setEcpmLimit(base.getEcpmLimit());
            item.setMuted(base.getMuted());
            item.setIp(base.getIp());
            item.setAutoStrategyId(base.getAutoStrategyId());
            item.setAutoStrategyType(base.getAutoStrategyType());
            item.setBidStrategyType(base.getBidStrategyType());
            item.setUsePresetCache(base.isUsePresetCache());
            item.setUseLocalStgReason(base.getUseLocalStgReason());
        }
        long used = System.currentTimeMillis() - startTime;
        if (used > 1715240145563L) {
            System.out.println(used + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Asks AdDecisionManagerImpl for a load decision using the position name and the enabled flag.
     * If the decision is enabled and holds a config, that config is handed to the success listener
     * synchronously and no network request is made. Otherwise the config is requested remotely: a
     * response goes to fetchPositionConfig and an error to handleLoadError.
     */
    public void loadConfig(AdRequestParams settings) {
        long startTime = System.currentTimeMillis();
        final Response.Listener<PositionConfigBean> successListener = response -> fetchPositionConfig(settings, response);
        final Response.ErrorListener errorListener = error -> handleLoadError(settings, error);
        AppLog.debugChunked(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}),
                lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        PositionConfigHolder decision = AdDecisionManagerImpl.getInstance().getLoadDecision(settings.getName(), settings.isEnabled());
        if (decision.enabled) {
            PositionConfigBean localChoice = decision.getConfig();
            if (localChoice != null) {
                AppLog.debugChunked(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}),
                        lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + settings.getName()
                                + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                localChoice.setUseLocalStgReason(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                // Setting usePresetCache makes shouldRequestRemote return false, so this config is
                // stored with putPositionConfig and not savePositionConfig.
                localChoice.setUsePresetCache(true);
                successListener.onResponse(localChoice);
                long end = System.currentTimeMillis();
                long cost = end - startTime;
                if (cost > 1715240145563L) {
                    System.out.println(cost + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        configHttpClient.requestAdConfig(settings, successListener, errorListener);
        long end = System.currentTimeMillis();
        long cost = end - startTime;
        if (cost > 1715240145563L) {
            System.out.println(cost + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Looks for a fallback config after a failed request. There is none on NoConnectionError or
     * when isKindOneWithScores is true. Otherwise the cached config for the name is tried first,
     * then the decision manager's getAdResult with index 0. If neither yields a config, the
     * provider gets onConfigFailed with the mapped code and message.
     */
    private void handleLoadError(AdRequestParams settings, VolleyError error) {
        long beginTime = System.currentTimeMillis();
        PositionConfigBean backup = null;
        if (!(error instanceof NoConnectionError)) {
            if (!settings.isKindOneWithScores()) {
                backup = AdPositionCache.loadPositionConfig(settings.getName());
                if (backup == null) {
                    AppLog.debugChunked(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}),
                            lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + error.getClass().getSimpleName());
                    backup = AdDecisionManagerImpl.getInstance().getAdResult(settings.getName(), 0).getConfig();
                    if (backup == null) {
                        AppLog.debugChunked(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}),
                                lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + settings.getName()
                                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                    }
                } else {
                    AppLog.debugChunked(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}),
                            lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            } else {
                AppLog.warn(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}),
                        lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + error);
            }
        }
        // Built for both outcomes: on fallback it forms the reason string, and otherwise it is the
        // reported failure.
        Pair<Integer, String> errorPair = buildErrorPair(error);
        if (backup != null) {
            backup.setLocalCacheConfig(true);
            backup.setUseLocalStgReason(errorPair.first + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + errorPair.second);
            // Dispatches straight to the provider and skips the caching callback from
            // fetchPositionConfig, so the cache is updated separately on the next line. With a
            // null provider, dispatchConfig returns right after its strategy check.
            dispatchConfig(settings, settings.getProvider(), backup);
            AdPositionCache.putPositionConfig(settings.getName(), backup);
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - beginTime;
            if (elapsed > 1715240145563L) {
                System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (settings.getProvider() != null) {
            settings.getProvider().onConfigFailed(errorPair.first, errorPair.second);
        }
        long end = System.currentTimeMillis();
        long elapsed = end - beginTime;
        if (elapsed > 1715240145563L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Maps a request error to a code and message pair, with -500 as the default. For example, a
     * server error carrying code 7 gives code 7 with a prefixed message. ParseError keeps -500 and
     * appends the stack frames. TimeoutError gives 500 with a fixed message, and NoConnectionError
     * gives -500 with a fixed message. Any other VolleyError gives -1 with its class name and
     * message.
     */
    private Pair<Integer, String> buildErrorPair(VolleyError error) {
        long start = System.currentTimeMillis();
        String message = error.getClass().getSimpleName() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + error.getMessage();
        int errorCode = -500;
        if (error instanceof YGServerError) {
            errorCode = ((YGServerError) error).getErrorCode();
            message = lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + message;
        } else if (error instanceof ParseError) {
            StringBuilder stacks = new StringBuilder();
            StackTraceElement[] elements = error.getStackTrace();
            stacks.append(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            for (StackTraceElement element : elements) {
                stacks.append(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                stacks.append(element.toString());
            }
            message += stacks.toString();
        } else if (error instanceof TimeoutError) {
            message = lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
            errorCode = 500;
        } else if (error instanceof NoConnectionError) {
            message = lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
        } else {
            errorCode = -1;
        }
        Pair<Integer, String> pair = new Pair<>(errorCode, message);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1715240145563L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return pair;
    }

    /**
     * Requests the init config and reads one named array from the JSON response, parsing each
     * element into an AdProdID2PosAdIDBean. A missing array and a failed request both call
     * onError(null), so the argument does not tell them apart.
     */
    public void fetchProdPosMapping(final BiddingCallback<List<AdProdID2PosAdIDBean>> callback) {
        long startTime = System.currentTimeMillis();
        configHttpClient.requestInitConfig(response -> {
            long begin = System.currentTimeMillis();
            JSONArray rawMappings = response.optJSONArray(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            if (rawMappings == null) {
                callback.onError(null);
            } else {
                callback.onSuccess(JSON.parseArray(rawMappings.toString(), AdProdID2PosAdIDBean.class));
            }
            long used = System.currentTimeMillis() - begin;
            if (used > 1715240145563L) {
                System.out.println(used + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }, (VolleyError error) -> {
            long startTime1 = System.currentTimeMillis();
            callback.onError(null);
            long used = System.currentTimeMillis() - startTime1;
            if (used > 1715240145563L) {
                System.out.println(used + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        });
        long end = System.currentTimeMillis();
        long used = end - startTime;
        if (used > 1715240145563L) {
            System.out.println(used + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the request through reportOperationCount and passes the response to
     * parseHighEcpmConfig. On failure, onError gets the error's message, which can be null.
     */
    public void fetchHighEcpmConfigs(final BiddingCallback<HighEcpmPositionConfigBean> callback) {
        long beginTime = System.currentTimeMillis();
        configHttpClient.reportOperationCount(response -> parseHighEcpmConfig(callback, response), (VolleyError error) -> {
            long start = System.currentTimeMillis();
            callback.onError(error.getMessage());
            long used = System.currentTimeMillis() - start;
            if (used > 1715240145563L) {
                System.out.println(used + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        });
        long used = System.currentTimeMillis() - beginTime;
        if (used > 1715240145563L) {
            System.out.println(used + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Parses the whole response into a PreLoadBean. A null result gives onError with a fixed
     * message, and a failed request gives onError with the error's message.
     */
    public void fetchPreLoad(final BiddingCallback<PreLoadBean> callback) {
        long startTime = System.currentTimeMillis();
        configHttpClient.requestPlainConfig(response -> {
            long begin = System.currentTimeMillis();
            PreLoadBean config = JSON.parseObject(response.toString(), PreLoadBean.class);
            if (config != null) {
                callback.onSuccess(config);
            } else {
                callback.onError(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            long used = System.currentTimeMillis() - begin;
            if (used > 1715240145563L) {
                System.out.println(used + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }, (VolleyError error) -> {
            long start = System.currentTimeMillis();
            callback.onError(error.getMessage());
            long used = System.currentTimeMillis() - start;
            if (used > 1715240145563L) {
                System.out.println(used + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        });
        long used = System.currentTimeMillis() - startTime;
        if (used > 1715240145563L) {
            System.out.println(used + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static access to the private shouldRequestRemote, used by the anonymous callback in
     * fetchPositionConfig with the manager passed in explicitly.
     */
    public static boolean checkStrategy(AdPositionConfigManager manager, AdRequestParams settings, PositionConfigBean config) {
        long startTime = System.currentTimeMillis();
        boolean result = manager.shouldRequestRemote(settings, config);
        long used = System.currentTimeMillis() - startTime;
        if (used > 1715240145563L) {
            System.out.println(used + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
