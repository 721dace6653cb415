/*
 * Builds the ad-loading structure for one ad position from its config. Bid items become loaders
 * held by a single chain, either the primary or the secondary kind as the request's secondaryChain
 * flag picks. Waterfall items become a linked list of AdLayer objects, with one layer per run of
 * equal priority. buildAdChain drives the process: tryLoadItem screens each waterfall item, and
 * createLoader with createAdLoader turns an item into a loader by its platform name. When a bid
 * chain exists it observes each new layer, takes the head layer as parent and is returned;
 * otherwise the head layer is returned.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;

public class AdChainBuilder {

    /**
     * Picks the scheduling strategy for a bid chain. Auto strategy takes priority and gives an
     * AdLoadTask; otherwise bidding gives an AdRequestController, and anything else gives a
     * LoadAdTask. The chain is passed in so the strategy is bound to it, and the caller must still
     * install the result with setStrategy.
     */
    private static AdScheduler createController(AbstractAdChain chain, boolean autoStrategy, boolean useBidding) {
        long startTime = System.currentTimeMillis();
        AdScheduler strategy = autoStrategy ? new AdLoadTask(chain) : useBidding ? new AdRequestController(chain) : new LoadAdTask(chain);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return strategy;
    }

    /**
     * 构建广告链
     */
    public static AdLayer buildAdChain(LoadRequest request) {
        long startTime = System.currentTimeMillis();

        // Every request field is read once up front; the same values are copied into each loader
        // and RequestConfig built below, so all of them share one scene, context, slot manager,
        // holder and timeout.
        String sceneId = request.sceneId;
        boolean secondaryChain = request.secondaryChain;

        Context localContext = request.context;
        PositionConfigBean positionConfig = request.positionConfig;
        // The slot manager must be non-null because it is dereferenced right away; it supplies the
        // position key, listener and callback used by every loader.
        AdSlotManager slotManager = request.adSession;
        String positionKey = slotManager.getPositionKey();

        String mediaId = request.mediaId;
        AdEventListener adListener = slotManager.getAdListener();
        AdCallback3 adCallback = slotManager.getAdCallback();
        StringHolder holder = request.listener;
        long timeout = request.timeout;

        // These three flags choose the mode for the whole build: auto strategy, real bidding, or
        // plain waterfall (neither).
        int autoStrategyType = positionConfig.getAutoStrategyType();
        boolean autoStrategy = positionConfig.isAutoStrategy();
        boolean bidStrategy = positionConfig.isBidStrategy();

        // Bidding needs the bid flag, a non-empty bid list and a config not loaded from cache. For
        // example, bidStrategy true with three bid items but isConfigFromCache true gives
        // useBidding false, and items are then handled as if bidding were off.
        boolean useBidding = bidStrategy && positionConfig.getBidConfigs() != null
                && positionConfig.getBidConfigs().size() > 0 && !positionConfig.isConfigFromCache();
        if (AppLog.isEnabled()) {
            // Warns only when bidding was asked for but refused, with one message for a cached
            // config and another for a missing or empty bid list.
            if (bidStrategy && !useBidding) {
                if (positionConfig.isConfigFromCache()) {
                    AppLog.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    AppLog.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        String autoStrategyId = positionConfig.getAutoStrategyId();
        SourceTracker sourceTracker = new SourceTracker(positionKey);

        int adPositionType = positionConfig.getAdPositionType();
        // The per-position-type config supplies expireTime, which is handed to each loader, and
        // overTime, the timeout used for chains, layers and loader stat info.
        AdStrategyConfig2.PositionAdTypeConfig typeConfig = AdConfigManager.getInstance().getAdSource(adPositionType);
        int expireTime = typeConfig.expireTime;
        int overTime = typeConfig.overTime;

        // Null lists are swapped for empty ones so the loops below simply run zero times.
        ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = positionConfig.getBidConfigs() != null ? positionConfig.getBidConfigs() : new ArrayList<>();
        ArrayList<PositionConfigBean.PositionConfigItem> adConfig = positionConfig.getAdConfig() != null ? positionConfig.getAdConfig() : new ArrayList<>();
        // bidding needs a single placeholder layer for the waterfall part
        if (useBidding) {
            // The configured waterfall items are replaced, not appended to. With bidding on, the
            // second loop therefore runs exactly once and builds one layer with no loaders,
            // because waterfall is false in that mode.
            adConfig = new ArrayList<>();
            adConfig.add(new PositionConfigBean.PositionConfigItem());
        }
        AdPlatformFilter platformFilter = null;
        // A platform filter exists only in debug mode; elsewhere it stays null and no item counts
        // as blocked.
        if (AppManager.isDebugMode()) {
            platformFilter = new AdPlatformChecker();
        }

        // One snapshot, holding the holder and the timeout, is shared by every RequestConfig built
        // in this call.
        RequestConfig.Snapshot snapshot = new RequestConfig.Snapshot();
        snapshot.setData(holder);
        snapshot.setTimestamp(timeout);
        // Both chains start null and are created by the first eligible bid loader of their kind.
        // blocked collects filter rejections from both loops so the toast fires at most once.
        AdChainController controllerChain = null;
        ReportingAdLoader reportingChain = null;
        boolean blocked = false;

        // For each bid item the steps are: platform filter, loader creation, the three ItemFilter
        // checks, then joining a chain. Loaders whose canBid is false pass every check and are
        // then dropped without a report.
        for (PositionConfigBean.PositionConfigItem item : bidConfigs) {
            // A blocked item is skipped before any loader exists, so no status report is sent for
            // it.
            if (platformFilter != null && platformFilter.isBlocked(item)) {
                blocked = true;
                continue;
            }
            AdLoader loader = createLoader(sceneId, localContext, item, adListener, adCallback,
                holder, timeout, positionKey, slotManager, expireTime);

            // createLoader returns null both for an unknown platform and for the fallback loader
            // type, and it has already reported the error; here the platform is only logged.
            if (loader == null) {
                String adPlatform = item.getAdPlatform();
                AppLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlatform);
                AppLog.error(null, adPlatform + StringDecoder.decode(new byte[]{}, new byte[]{}));
                continue;
            }
            loader.setPositionConfig(positionConfig);
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), item.getAdId());

            // Screening order is excluded, invalid, then frequency-capped. The first check that
            // matches sends status code 1, 2 or 3 with the loader's stat info and skips the item.
            ItemFilter itemFilter = new ItemFilter();
            if (itemFilter.isPlatformExcluded(item)) {
                EventReporter3.sendStatusReport(loader.getStatInfo(), 1);
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                continue;
            }
            if (itemFilter.isInvalidPlatform(item)) {
                EventReporter3.sendStatusReport(loader.getStatInfo(), 2);
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                continue;
            }
            if (itemFilter.isFrequencyCapped(item)) {
                EventReporter3.sendStatusReport(loader.getStatInfo(), 3);
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                continue;
            }

            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            if (loader.canBid()) {
                // A config is filled in for every bidding loader but is consumed only when the
                // chain is first created, so later loaders join a chain built from the first
                // loader's config. Version is 0 here, while layers use their priority.
                RequestConfig config = new RequestConfig();
                config.setHandler(slotManager);
                config.setVersion(0);
                config.setTitle(positionKey);
                config.setName(mediaId);
                config.setSettings(adListener);
                config.setContext(localContext);
                config.setCallback(adCallback);
                config.setDescription(positionConfig.getStgId());
                config.setSize(adPositionType);
                config.setLabel(sceneId);
                config.setPriority(positionConfig.getFillAdTargetNum());
                config.setSnapshot(snapshot);
                config.setActive(autoStrategy);
                config.setTimeout(autoStrategyType);
                config.setPath(autoStrategyId);
                config.setEnabled(bidStrategy);
                // On the secondary path, a loader without secondary support is marked unusable and
                // reported with code 508, then skipped before it reaches any chain.
                if (secondaryChain) {
                    if (!loader.supportsSecondaryChain()) {
                        loader.setUsable(false);
                        EventReporter3.reportError(loader.getStatInfo(), 508,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AppLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPlatform());
                        continue;
                    }
                    // The secondary chain is created lazily with the overTime timeout and its
                    // strategy; later eligible loaders are only appended to it.
                    if (reportingChain == null) {
                        reportingChain = new ReportingAdLoader(config);
                        reportingChain.setTimeout(overTime);
                        reportingChain.setStrategy(createController(reportingChain, autoStrategy, useBidding));
                    }
                    reportingChain.addLoader(loader);
                    // The loader's stat overTime is taken from the chain's timeout, narrowed from
                    // long to int.
                    loader.getStatInfo().setOverTime((int) reportingChain.getTimeout());
                } else {
                    // Same lazy creation for the primary chain; only one of the two chains is ever
                    // filled in a call, because secondaryChain is fixed for the whole request.
                    if (controllerChain == null) {
                        controllerChain = new AdChainController(config);
                        controllerChain.setTimeout(overTime);
                        controllerChain.setStrategy(createController(controllerChain, autoStrategy, useBidding));
                    }
                    controllerChain.addLoader(loader);
                    loader.getStatInfo().setOverTime((int) controllerChain.getTimeout());
                }
            }
        }

        // The -1 sentinel makes the first surviving item open a layer. Priority is compared only
        // with the previous item's, so equal priorities must be adjacent: priorities 1,1,2,1 give
        // three layers, [1,1], [2] and [1].
        int lastPriority = -1;
        AdLayer headLayer = null;
        AdLayer tailLayer = null;

        for (PositionConfigBean.PositionConfigItem item : adConfig) {
            // Only the plain waterfall mode loads item loaders here. In the other modes items add
            // no loaders and only shape the layer list.
            boolean waterfall = !autoStrategy && !useBidding;
            AdLoader itemLoader = null;
            if (waterfall) {
                LoadResult loadResult = tryLoadItem(request, item, typeConfig, platformFilter);
                // handled is true only when the platform filter blocked the item, so other skips
                // do not trigger the toast.
                blocked |= loadResult.handled;
                itemLoader = loadResult.loader;
                if (itemLoader == null) {
                    continue;
                }
                // Each accepted waterfall loader is recorded so its source can be passed to the
                // chain after the loop.
                sourceTracker.track(itemLoader);
            }

            AdLayer layer;
            int priority = item.getPriorityS();
            // Outside waterfall mode the priority is forced to 1, so every item falls into the
            // same layer; for example, auto strategy with four items builds one layer.
            if (!waterfall) {
                priority = 1;
            }
            if (lastPriority != priority) {
                // This config is built fresh for each new layer and carries the layer's priority
                // as its version; the other values match the bid chain's config.
                RequestConfig config = new RequestConfig();
                config.setHandler(slotManager);
                config.setVersion(priority);
                config.setTitle(positionKey);
                config.setName(mediaId);
                config.setSettings(adListener);
                config.setContext(localContext);
                config.setCallback(adCallback);
                config.setDescription(positionConfig.getStgId());
                config.setLabel(sceneId);

                config.setSnapshot(snapshot);
                config.setSize(adPositionType);
                config.setPriority(positionConfig.getFillAdTargetNum());
                config.setSnapshot(snapshot);
                config.setActive(autoStrategy);
                config.setTimeout(autoStrategyType);
                config.setPath(autoStrategyId);
                config.setEnabled(bidStrategy);
                // The layer class depends on the mode (auto, bidding or waterfall) and on whether
                // this is a secondary chain, giving six possible types.
                if (autoStrategy) {
                    layer = secondaryChain ? new FullScreenAdLoader(config, positionConfig) : new ChainedAdController(config, positionConfig);
                } else if (useBidding) {
                    layer = secondaryChain ? new ProductAdLoader(config, positionConfig) : new LoadChainAd(config, positionConfig);
                } else {
                    layer = secondaryChain ? new SplashAdProvider(config) : new WaterfallAd(config);
                }

                // The bid chain, when one exists, is added as an observer of each new layer.
                AbstractAdChain chain = secondaryChain ? reportingChain : controllerChain;
                if (chain != null) {
                    layer.addObserver(chain);
                }
                layer.setTimeout(overTime);
                // The first layer becomes the head; each later one is linked after the current
                // tail, so the layers keep item order.
                if (headLayer == null) {
                    headLayer = layer;
                } else {
                    tailLayer.setNextLayer(layer);
                }
                lastPriority = priority;
            } else {
                // Same priority as the previous item reuses the tail layer instead of opening a
                // new one.
                layer = tailLayer;
            }
            if (waterfall && itemLoader != null) {
                layer.addLoader(itemLoader);
            }
            // tail is advanced on every item that reaches this point; skipped items leave it
            // unchanged.
            tailLayer = layer;
        }

        // A single short toast is shown if any item was blocked by the debug filter in either
        // loop.
        if (blocked) {
            ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This picks the same chain kind that the bid loop filled; it is null when no bid loader
        // was eligible.
        AbstractAdChain chain = secondaryChain ? reportingChain : controllerChain;
        // Tracked sources are passed on except in auto-strategy mode, where nothing was tracked
        // anyway; chain may be null at this call.
        if (!autoStrategy) {
            sourceTracker.propagateSource(chain, positionKey);
        }

        // Result rule: with a bid chain, the chain is returned with the head layer as its parent
        // when one exists. Without one, the head layer is returned, which is null when the item
        // list was empty or every waterfall item was skipped.
        if (chain != null) {
            if (headLayer != null) {
                chain.setParent(headLayer);
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145691L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return chain;
        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145691L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return headLayer;
        }
    }

    /**
     * Turns one config item into a configured loader, or returns null after reporting why. Unknown
     * platforms report code 501 and the fallback loader type reports 502, so callers only ever get
     * loaders made by the two factories.
     */
    private static AdLoader createLoader(String sceneId, Context context, PositionConfigBean.PositionConfigItem item, AdEventListener adListener, AdCallback3 adCallback,
                                         StringHolder holder, long timeout, String positionKey, AdSlotManager slotManager, int expireTime) {
        long startTime = System.currentTimeMillis();
        String adPlatform = item.getAdPlatform();
        // Platforms are looked up by the item's platform name; a miss means no loader can be
        // built.
        AdBaseController platform = AdPlatformManager.requireInstance().getPlatform(adPlatform);
        if (platform == null) {
            AppLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlatform);
            // The 501 report needs stat info, so a throwaway fallback loader is built over a
            // NamedAdSource just to carry it; that loader is not returned.
            NamedAdSource namedSource = new NamedAdSource(adPlatform);
            EventReporter3.reportError(new KuaishouAdTracker(context, namedSource, item, adListener, adCallback, positionKey).getStatInfo(), 501,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145691L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // The loader is fully configured before the type check, so even a rejected fallback loader
        // carries scene and slot data in its 502 report.
        AdLoader loader = createAdLoader(context, platform, item, adListener, adCallback, positionKey);
        loader.setStringHolder(holder);
        loader.setRequestTimeout(timeout);
        loader.bindSlot(slotManager, sceneId);
        loader.setSceneId(sceneId);
        loader.setExpireTime(expireTime);
        loader.getStatInfo().setScene(sceneId);

        // The fallback loader type is returned by createAdLoader only when both factories failed;
        // it is reported and refused here.
        if (loader instanceof KuaishouAdTracker) {
            EventReporter3.reportError(loader.getStatInfo(), 502,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145691L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145691L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader;
        }
    }

    /**
     * Screens one waterfall item and returns a LoadResult. loader is set only when every check
     * passes, handled only when the debug filter blocked the item, and message is set on the other
     * skip paths.
     */
    public static LoadResult tryLoadItem(LoadRequest request, PositionConfigBean.PositionConfigItem item, AdStrategyConfig2.PositionAdTypeConfig typeConfig,
                                         @Nullable AdPlatformFilter platformFilter) {
        long startTime = System.currentTimeMillis();
        LoadResult result = new LoadResult();
        String sceneId = request.sceneId;
        boolean secondaryChain = request.secondaryChain;
        Context localContext = request.context;
        PositionConfigBean positionConfig = request.positionConfig;
        AdSlotManager slotManager = request.adSession;
        String positionKey = slotManager.getPositionKey();
        AdEventListener adListener = slotManager.getAdListener();
        AdCallback3 adCallback = slotManager.getAdCallback();
        StringHolder holder = request.listener;
        long timeout = request.timeout;
        int expireTime = typeConfig.expireTime;
        int overTime = typeConfig.overTime;
        // Blocked items return before any loader is made, so no stat report is sent for them.
        if (platformFilter != null && platformFilter.isBlocked(item)) {
            result.handled = true;
            result.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145691L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // thirdEcpm may be null, and then the floor check below never skips. The check also needs
        // a completed slot and a non-null floor; with a floor of 5.0, items at 4.2 or 5.0 are
        // skipped and 5.1 passes.
        Double thirdEcpm = item.getThirdEcpm();
        // skip items whose ecpm does not exceed the slot's floor
        if (slotManager.isCompleted() && slotManager.getBidLimitEcpm() != null && thirdEcpm != null && slotManager.getBidLimitEcpm() >= thirdEcpm) {
            result.message = StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdId()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + thirdEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotManager.getBidLimitEcpm()
                + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145691L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // A null loader means the platform is unknown or only the fallback type was available; the
        // reason was already reported inside createLoader.
        AdLoader loader = createLoader(sceneId, localContext, item, adListener, adCallback, holder, timeout, positionKey, slotManager, expireTime);
        if (loader == null) {
            AppLog.error(null,
                result.message = StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPlatform());
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145691L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        loader.setPositionConfig(positionConfig);
        // As in the bid loop, a loader without secondary support on a secondary request is marked
        // unusable and reported with code 508.
        if (secondaryChain && !loader.supportsSecondaryChain()) {
            loader.setUsable(false);
            EventReporter3.reportError(loader.getStatInfo(), 508,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.error(null,
                result.message = StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPlatform());
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145691L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), item.getAdId());

        // Same three checks in the same order as the bid loop, sending status 1, 2 or 3 on a
        // match; here each also sets the result message.
        ItemFilter itemFilter = new ItemFilter();
        if (itemFilter.isPlatformExcluded(item)) {
            EventReporter3.sendStatusReport(loader.getStatInfo(), 1);
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145691L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        if (itemFilter.isInvalidPlatform(item)) {
            EventReporter3.sendStatusReport(loader.getStatInfo(), 2);
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145691L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        if (itemFilter.isFrequencyCapped(item)) {
            EventReporter3.sendStatusReport(loader.getStatInfo(), 3);
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145691L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        // The show-count flag is cleared first and set again only when the cap below actually
        // applies to this item.
        loader.setShowCountLimited(false);
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // With no record key the item has no show cap and goes straight to acceptance.
        String recordShowCountKey = item.getRecordShowCountKey();
        if (recordShowCountKey == null) {
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + recordShowCountKey);

            int ecpmLimit = positionConfig.getEcpmLimit();
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmLimit);
            // Integer.MAX_VALUE means the position has no eCPM limit, so the cap is not applied.
            if (ecpmLimit == Integer.MAX_VALUE) {
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + thirdEcpm);
                // The cap applies only to items whose eCPM is at least the limit. For example,
                // with limit 10, item eCPM 12, maxShowCount 3 and a recorded count of 3, status 4
                // is sent and the item is skipped; with a count of 2 it is kept and flagged as
                // limited.
                if (thirdEcpm != null) {
                    if (thirdEcpm >= ecpmLimit) {
                        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));

                        int maxShowCount = item.getMaxShowCount();
                        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + maxShowCount);

                        // The recorded count is read by key from the shared AdStats store, so
                        // items with the same key share one count.
                        int showCount = AdStats.getInstance().getCount(recordShowCountKey);
                        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);

                        loader.setShowCountLimited(true);
                        if (showCount >= maxShowCount) {
                            EventReporter3.sendStatusReport(loader.getStatInfo(), 4);
                            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                            result.message = StringDecoder.decode(new byte[]{}, new byte[]{});
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1715240145691L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return result;
                        }
                    } else {
                        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));
        // On this path the stat overTime comes straight from the type config, unlike the bid path,
        // which copies the chain's timeout.
        loader.getStatInfo().setOverTime(overTime);
        result.loader = loader;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Tries AdLoaderFactory7 first, then ExtraAdLoaderFactory, and returns the first non-null
     * loader. If both return null it builds the fallback loader type, so this method itself never
     * returns null.
     */
    public static AdLoader createAdLoader(Context context, AdBaseController platform, PositionConfigBean.PositionConfigItem item, AdEventListener adListener,
                                          AdCallback3 adCallback, String positionKey) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = AdLoaderFactory7.createLoader(context, platform, item, adListener, adCallback, positionKey);
        if (loader != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145691L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader;
        }
        AdLoader extraLoader = ExtraAdLoaderFactory.create(context, platform, item, adListener, adCallback, positionKey);
        if (extraLoader != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145691L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return extraLoader;
        }
        KuaishouAdTracker fallbackLoader = new KuaishouAdTracker(context, platform, item, adListener, adCallback, positionKey);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fallbackLoader;
    }

    /**
     * Inputs for one build. adSession and positionConfig are dereferenced without checks and must
     * be non-null; timeout is copied to every loader and to the shared snapshot.
     */
    public static final class LoadRequest {
        public String sceneId;
        public boolean secondaryChain;
        public Context context;
        public PositionConfigBean positionConfig;
        public AdSlotManager adSession;
        public String mediaId;
        public StringHolder listener;
        public long timeout;
    }

    /**
     * Outcome of screening one item: loader on success, handled for a debug-filter block, and
     * message with the skip reason.
     */
    public static final class LoadResult {
        public boolean handled;
        public String message;
        public AdLoader loader;
    }

    /**
     * The private constructor limits creation to AdChainBuilder, which makes a fresh instance for
     * each screened item.
     */
    public static final class ItemFilter {

        private ItemFilter() {
        }

        /**
         * First screening check; a true result sends status 1. The platform name must be non-null
         * because equals is called on it.
         */
        public boolean isPlatformExcluded(PositionConfigBean.PositionConfigItem item) {
            long startTime = System.currentTimeMillis();

            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            String platformName = item.getAdPlatform();
            String excludedPlatform = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (platformName.equals(excludedPlatform)) {
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145690L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return false;
            } else {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145690L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }

        }

        /**
         * Third screening check, run after the other two; a true result sends status 3.
         */
        public boolean isFrequencyCapped(PositionConfigBean.PositionConfigItem item) {
            long startTime = System.currentTimeMillis();
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145690L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        /**
         * Second screening check; a true result sends status 2. The platform name must be non-null
         * because equals is called on it.
         */
        public boolean isInvalidPlatform(PositionConfigBean.PositionConfigItem item) {
            long startTime = System.currentTimeMillis();
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
            String platformName = item.getAdPlatform();
            item.getAdPositionType();
            if (platformName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145690L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            } else {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145690L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;

            }

        }
    }
}
