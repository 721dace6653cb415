/*
 * Keeps all per-source data in public mutable fields, many of them set once in the constructor to
 * the same value under several names. Most accessors are aliases over a small core of fields.
 * load() resets the state through prepare, marks the loader loading and calls doLoad, whose hooks
 * are all empty in the base. The adapter then ends the load through onLoadSuccess, which stamps
 * cacheTime and tells the listener and the layer, or through onLoadFailed, which tells the
 * listener and starts fallbackLoader. show runs onActivityStart, showAd and markShown in that
 * order, and destroy sets destroyed, which blocks any later load.
 */
package com.talratra.guang.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsScene;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.Map;

import unnamed.AbstractAdChain;
import unnamed.AdBaseController;
import unnamed.AdCallback3;
import unnamed.AdFallbackChain;
import unnamed.AdChainController;
import unnamed.AdConfigManager;
import unnamed.AdHolder;
import unnamed.AdLayer;
import unnamed.AdData2;
import unnamed.AdEventListener;
import unnamed.AdParams2;
import unnamed.AdListener2;
import unnamed.AdSlotConfig2;
import unnamed.AdSlotManager;
import unnamed.AdSourceInfo;
import unnamed.AdTimingTracker;
import unnamed.AppLog;
import unnamed.CompositeAdListener;
import unnamed.ProductRecord;
import unnamed.Report;
import unnamed.SessionListener;
import unnamed.StringHolder;

/**
 * One ad source of a position: the base of every platform adapter. It holds the source's identity and
 * configuration (position, ad code, platform, price), its load state (started, loading, loaded, failed,
 * shown, expired), its place in a loader chain (previous/next, fallback, owner layer and slot) and the
 * listener of the position. {@link #load()} starts a load through the adapter's load hooks; the adapter
 * reports back through {@link #onLoadSuccess()} / {@link #onLoadFailed()} and their aliases.
 */
public abstract class AdLoader {

    /**
     * status only ever takes these five values; there is no value 2, so compare against the names
     * and not against ranges.
     */
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_FAILED = 3;
    public static final int STATUS_SHOWN = 4;
    /** Loaded with a usable ad. */
    public static final int STATUS_OK = 5;

    // ---- identity and configuration ----
    public Context context;
    public Application application;
    public Application appContext;
    /**
     * May be null: isSdk and isPseudoAd tell the two cases apart, isEnabled treats null as
     * enabled, and runWhenSdkReady runs at once.
     */
    public final AdBaseController controller;
    public final PositionConfigBean.PositionConfigItem positionConfigItem;
    public PositionConfigBean positionConfig;
    /**
     * Final and created here, then filled by the constructor with the position key, the item's ad
     * id, the vendor name and the app id.
     */
    public final AdSlotConfig2 slotConfig = new AdSlotConfig2();
    /**
     * The key of the position this loader belongs to; getPositionId parses it and getLoaderKey
     * uses it as a prefix.
     */
    public final String adKey;
    public String posId;
    public String positionId;
    public String codeId;
    public String placementId;
    public String adUnitId;
    public String unitId;
    public String slotId;
    public String adSlotId;
    public String slotKey;
    public String sourceId;
    public String adName;
    public String loaderName;
    public String adType;
    public String adTypeName;
    public String appId;
    public String appSid;
    public String sessionId;
    public String sceneId;
    public String tag;
    public String TAG;
    public String LOG_TAG;
    public String logTag;
    public String adTag;
    public String showTag;
    public String primeRit;
    public int adloadSeq;
    public String extraParam;
    public String token;
    public String bidToken;
    public String serverBidToken;
    public String bidParams;
    public int priority;
    public int slotIndex;
    public int rank;
    public int loadPriority;
    public int mode;
    public int muteMode;
    public int videoMuteMode;
    public int soundMode;
    public int soundState;
    public int videoType;
    public boolean reportDisabled;
    public boolean allowRetry;
    public int reportPrice;
    public String adId;
    public String mediaId;
    public String sourceTag;
    public String typeName;
    public String requestId;
    public String requestBody;
    public boolean skipBid;
    public boolean requesting;
    public int audioMode;
    public int videoSoundMode;
    public int state;

    // ---- listener, session and the ad objects of the adapter ----
    public AdListener2 listener;
    public AdListener2 adListener;
    public AdListener2 adConfig;
    /**
     * All eight AdCallback3 fields point to one session, both from the constructor and from
     * createShowLoader; showNativeAd and attachActivity read only session.
     */
    public AdCallback3 session;
    public AdCallback3 adSession;
    public AdCallback3 adInfo;
    public AdCallback3 callback;
    public AdCallback3 AdContainer;
    public AdCallback3 adContainer;
    public AdCallback3 container;
    public AdCallback3 extra;
    /**
     * showNativeAd takes the first non-null of these in the order presenter, adPresenter,
     * adDisplay, displayAd, adEntity, wrapper, adWrapper, and uses it only if it is an AdData2.
     */
    public AdData2 adPresenter;
    public AdData2 adDisplay;
    public AdData2 presenter;
    public AdData2 adEntity;
    public AdData2 displayAd;
    public Object adWrapper;
    public Object wrapper;
    public StringHolder stringHolder;

    // ---- report record ----
    public final ProductRecord productRecord;
    public final ProductRecord reporter;
    public final ProductRecord AdReportHelper;
    public final ProductRecord AppReportHelper;
    public final ProductRecord adStatus;
    public final AdTimingTracker loadTimer = new AdTimingTracker();

    // ---- price ----
    public Double ecpm;
    public double floorEcpm;
    public boolean biddingEnabled;
    public boolean isBidding;
    public boolean priceAvailable;
    /**
     * beginBidding writes 1, finishBidding 2, onBidWin 4 and onBidLose 8; isBiddingFailed tests
     * for 8 only.
     */
    public int biddingStatus;
    public int rivalBiddingStatus;
    public String loseReason;

    // ---- state ----
    public int status = STATUS_IDLE;
    public int loadState;
    public boolean loadRequested;
    public boolean loadDone;
    public boolean loadFilled;
    public boolean IllllIII;
    /**
     * Several flags hold the same fact under different names, such as loaded, loadSucceeded and
     * succeeded, or finished, loadFinished and loadDone. The load callbacks set each group
     * together, but clearLoadState and markFinished touch only some of them, so read the one your
     * callers use.
     */
    public boolean started;
    public boolean loading;
    public boolean loaded;
    public boolean ready;
    public boolean available = true;
    public boolean finished;
    public boolean loadFinished;
    public boolean succeeded;
    public boolean loadSucceeded;
    public boolean failed;
    public boolean aborted;
    public boolean errorReported;
    public boolean shown;
    public boolean belowLimit;
    public boolean active;
    /**
     * Starts true; only setUsable and invalidate clear it, and isBlocked returns its opposite.
     */
    public boolean usable = true;
    public boolean used;
    public boolean consumed;
    public boolean destroyed;
    public boolean shared;
    public boolean selected;
    public boolean showCountLimited;
    public boolean fromCache;
    public int shareCount;
    public int loadCount;
    public int loadMode;
    public int loadType;
    public int index;
    public int position;
    /**
     * 0 means no expiry: isCacheable and isExpired both need a value above 0.
     */
    public int expireMinutes;
    /**
     * In milliseconds, measured against uptimeMillis in isTimeout; 0 turns the check off.
     */
    public long requestTimeout;
    /**
     * A stamp from elapsedRealtime, while loadStartTime and loadedTime come from uptimeMillis. 0
     * means not cached, so compare it only with elapsedRealtime.
     */
    public long cacheTime;
    public long loadStartTime;
    public long loadedTime;
    public String failMessage;
    public String showError;
    public String extraInfo;

    // ---- chain ----
    public AdLoader pairLoader;
    /**
     * A forward-linked chain. setNext and setPrevious are independent, so whoever links loaders
     * must set both directions.
     */
    private AdLoader next;
    private AdLoader previous;
    /**
     * Started by onLoadFailed when a load fails, and preferred over next by loadNext.
     */
    private AdLoader fallbackLoader;
    private AdLoader linkedLoader;
    /**
     * setHost, setOwnerChain and bindCallback all overwrite this field too, so whichever of them
     * or setLayer ran last decides the layer.
     */
    private AdLayer layer;
    private AdSlotManager slotManager;
    private AbstractAdChain host;
    private AdChainController ownerChain;

    public AdLoader(Context context, AdBaseController controller, PositionConfigBean.PositionConfigItem positionConfigItem,
                    AdListener2 listener, AdCallback3 session, String adKey) {
        this.context = context;
        // The cast needs the application context to be an Application, otherwise it throws
        // ClassCastException; a null context leaves both fields null.
        this.application = context != null ? (Application) context.getApplicationContext() : null;
        this.appContext = this.application;
        this.controller = controller;
        this.positionConfigItem = positionConfigItem;
        this.listener = listener;
        this.adListener = listener;
        this.adConfig = listener;
        this.session = session;
        this.adSession = session;
        this.adInfo = session;
        this.callback = session;
        this.AdContainer = session;
        this.adContainer = session;
        this.container = session;
        this.extra = session;
        this.adKey = adKey;
        this.posId = adKey;
        // With no session, sessionId and requestId both stay null.
        this.sessionId = session != null ? session.getSessionId() : null;
        this.requestId = this.sessionId;
        // The item's ad id becomes every code-style id field; with no item all of them stay null.
        String code = positionConfigItem != null ? positionConfigItem.getAdId() : null;
        this.positionId = code;
        this.codeId = code;
        this.placementId = code;
        this.adUnitId = code;
        this.unitId = code;
        this.slotId = code;
        this.adSlotId = code;
        this.slotKey = code;
        this.sourceId = code;
        this.adId = code;
        this.mediaId = code;
        if (positionConfigItem != null) {
            this.adName = positionConfigItem.getAdName();
            this.loaderName = positionConfigItem.getAdName();
            this.adType = positionConfigItem.getAdTypeName();
            this.adTypeName = positionConfigItem.getAdTypeName();
            this.priority = positionConfigItem.getPriorityS();
            this.muteMode = positionConfigItem.getMuted();
            this.videoMuteMode = positionConfigItem.getMuted();
            this.soundMode = positionConfigItem.getMuted();
            this.soundState = positionConfigItem.getMuted();
            this.audioMode = positionConfigItem.getMuted();
            this.videoSoundMode = positionConfigItem.getMuted();
            // the ad rule's property is its load mode; 5 is bidding (RewardVideoBidSource.AdStatus.MODE_BIDDING)
            this.mode = positionConfigItem.getProperty();
            this.isBidding = this.mode == 5;
            // Assigned directly rather than through setEcpm, so priceAvailable stays false even
            // when a price comes from the config. A null price leaves ecpm null and hasPrice
            // false.
            if (positionConfigItem.getThirdEcpm() != null) {
                this.ecpm = positionConfigItem.getThirdEcpm();
            }
        }
        String vendor = controller != null ? controller.getVendorName() : null;
        // Every tag field holds the runtime subclass's simple name, so a subclass named FooLoader
        // logs under FooLoader.
        this.tag = getClass().getSimpleName();
        this.TAG = this.tag;
        this.LOG_TAG = this.tag;
        this.logTag = this.tag;
        this.adTag = this.tag;
        this.showTag = this.tag;
        this.sourceTag = this.tag;
        this.typeName = this.adTypeName;
        this.appId = controller != null ? controller.getPlacementId() : null;
        this.appSid = this.appId;
        // The slot id is the position key and the placement id is the item's ad id; vendor and app
        // id are null without a controller.
        this.slotConfig.setSlotId(adKey);
        this.slotConfig.setPlacementId(code);
        this.slotConfig.setChannel(vendor);
        this.slotConfig.setAppId(this.appId);
        this.productRecord = new ProductRecord();
        this.reporter = this.productRecord;
        this.AdReportHelper = this.productRecord;
        this.AppReportHelper = this.productRecord;
        this.adStatus = this.productRecord;
    }

    // =====================================================================================
    // identity
    // =====================================================================================

    /** The app's ad position id: the numeric key this loader was created for (0 when the key is not a number). */
    public int getPositionId() {
        // For example, adKey "102" gives 102, while "abc", null or a value beyond the int range
        // gives 0.
        try {
            return Integer.parseInt(adKey);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getAdPositionId() {
        return adKey;
    }

    public String getLoaderKey() {
        // For example, adKey "102" and codeId "889" give "102_889"; a null part is printed as
        // "null". getUid, getIdentifier and getLoaderId all return this.
        return adKey + "_" + codeId;
    }

    public String getUid() {
        return getLoaderKey();
    }

    public String getIdentifier() {
        return getLoaderKey();
    }

    public String getLoaderId() {
        return getLoaderKey();
    }

    public String getId() {
        return codeId;
    }

    public String getAdId() {
        return codeId;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getAdUnitId() {
        return codeId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getPosId() {
        return positionId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getAdName() {
        return adName;
    }

    public String getName() {
        return adName;
    }

    public String getLoaderName() {
        return loaderName;
    }

    public String getDisplayName() {
        return loaderName;
    }

    public String getLabel() {
        return loaderName;
    }

    public String getAlias() {
        return positionConfigItem != null ? positionConfigItem.getAdPosName() : null;
    }

    public String getSourceName() {
        return controller != null ? controller.getVendorName() : null;
    }

    public String getAdSourceName() {
        return getSourceName();
    }

    public String getChannel() {
        return getSourceName();
    }

    public String getLoaderSource() {
        return getSourceName();
    }

    public String getLoaderType() {
        return getSourceName();
    }

    public String getAdnType() {
        return getSourceName();
    }

    public String getLoaderTag() {
        return tag;
    }

    public String getLogTag() {
        return logTag;
    }

    public String getBidTag() {
        return tag;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUserId() {
        return sessionId;
    }

    public String getCustomData() {
        return adKey;
    }

    public String getStrategyTag() {
        return positionConfigItem != null ? positionConfigItem.getStgId() : null;
    }

    public String getDistributeParam() {
        return positionConfigItem != null ? positionConfigItem.getAutoStrategyId() : null;
    }

    public String getDescription() {
        return getSummary();
    }

    public String getSummary() {
        // Joins the vendor, code id, price and load status with "|", for example
        // "vendorX|889|12.5|loaded"; a missing controller prints "null".
        return getSourceName() + "|" + codeId + "|" + getEcpm() + "|" + getLoadStatus();
    }

    public String getLoaderInfo() {
        return getSummary();
    }

    public int getAdType() {
        return positionConfigItem != null ? positionConfigItem.getAdType() : 0;
    }

    public int getAdStyle() {
        return positionConfigItem != null ? positionConfigItem.getAdStyle() : 0;
    }

    public int getAdPositionType() {
        return positionConfigItem != null ? positionConfigItem.getAdPositionType() : 0;
    }

    public int getAdPosType() {
        return getAdPositionType();
    }

    public boolean isVideo() {
        // getAdSourceType answers OTHER in the base, so an adapter that does not override it is
        // neither video nor interstitial.
        AdSourceType type = getSourceType();
        return type == AdSourceType.REWARD_VIDEO || type == AdSourceType.FULL_VIDEO;
    }

    public boolean isInterstitial() {
        return getSourceType() == AdSourceType.INTERACTION;
    }

    public int getPriority() {
        return priority;
    }

    public int getLoadOrder() {
        return index;
    }

    public long getWeight() {
        return positionConfigItem != null ? positionConfigItem.getWeightL() : 0;
    }

    public int getIndex() {
        return index;
    }

    public int getLayerIndex() {
        // Gives -1 when the loader has no layer.
        return layer != null ? layer.indexOfLoader(this) : -1;
    }

    public int getLevelIndex() {
        return getLayerIndex();
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public double getRatio() {
        return slotConfig.getRatio();
    }

    public AdBaseController getController() {
        return controller;
    }

    public AdBaseController getAdController() {
        return controller;
    }

    public AdBaseController getAdProvider() {
        return controller;
    }

    public AdBaseController getProvider() {
        return controller;
    }

    public AdBaseController getAdapter() {
        return controller;
    }

    public AdBaseController getRequest() {
        return controller;
    }

    public AdBaseController getBaseController() {
        return controller;
    }

    public AdBaseController getAdConfig() {
        return controller;
    }

    public PositionConfigBean.PositionConfigItem getConfig() {
        return positionConfigItem;
    }

    public PositionConfigBean.PositionConfigItem getConfigBean() {
        return positionConfigItem;
    }

    public PositionConfigBean.PositionConfigItem getLoaderConfig() {
        return positionConfigItem;
    }

    public void setPositionConfig(PositionConfigBean positionConfig) {
        this.positionConfig = positionConfig;
    }

    public AdSlotConfig2 getSlotConfig() {
        return slotConfig;
    }

    public AdSlotConfig2 getPositionItem() {
        return slotConfig;
    }

    public AdSlotConfig2 getAdPosition() {
        return slotConfig;
    }

    public AdSlotConfig2 getPresenter() {
        return slotConfig;
    }

    public AdSourceInfo getSourceInfo() {
        // Builds a new AdSourceInfo around this loader on every call; the two aliases below do the
        // same.
        return new AdSourceInfo(this);
    }

    public AdSourceInfo getSource() {
        return getSourceInfo();
    }

    public AdSourceInfo getAdSource() {
        return getSourceInfo();
    }

    public boolean isPrimaryType() {
        // loadType is set only by markPush, markText and markSearch; it is 0 until one of them
        // runs.
        return loadType == AdSourceInfo.TYPE_PRIMARY;
    }

    public boolean isSecondaryType() {
        return loadType == AdSourceInfo.TYPE_SECONDARY;
    }

    public boolean isTertiaryType() {
        return loadType == AdSourceInfo.TYPE_TERTIARY;
    }

    public boolean isInPrimaryGroup() {
        return isPrimaryType();
    }

    public boolean isInSecondaryGroup() {
        return isSecondaryType();
    }

    public boolean isInTertiaryGroup() {
        return isTertiaryType();
    }

    public boolean isFromPrimaryPool() {
        return isPrimaryType();
    }

    public boolean isFromTertiaryPool() {
        return isTertiaryType();
    }

    public ProductRecord getRecord() {
        return productRecord;
    }

    public ProductRecord getStatistics() {
        return productRecord;
    }

    public ProductRecord getStats() {
        return productRecord;
    }

    public ProductRecord getStatRecord() {
        return productRecord;
    }

    public ProductRecord getStatInfo() {
        return productRecord;
    }

    public ProductRecord getReportEvent() {
        return productRecord;
    }

    public ProductRecord getRequestInfo() {
        return productRecord;
    }

    public StringHolder getStringHolder() {
        return stringHolder;
    }

    public void setStringHolder(StringHolder stringHolder) {
        this.stringHolder = stringHolder;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setRequestTimeout(long requestTimeout) {
        this.requestTimeout = requestTimeout;
    }

    public AdCallback3 getSession() {
        return session;
    }

    public Activity getActivity() {
        // Null when the context is an Application or any other non-Activity context; hasActivity
        // depends on this.
        return context instanceof Activity ? (Activity) context : null;
    }

    public boolean hasActivity() {
        return getActivity() != null;
    }

    public void attachActivity(Activity activity) {
        this.context = activity;
    }

    public void attachActivity() {
        // Takes the context from the session's container when there is one, then runs the
        // self-rendered show step with whatever Activity that context is, possibly none.
        if (session != null && session.getContainer() != null) {
            this.context = session.getContainer().getContext();
        }
        showNativeAd(getActivity());
    }

    public void bindActivity(Activity activity) {
        attachActivity(activity);
    }

    // =====================================================================================
    // price and bidding
    // =====================================================================================

    public double getEcpm() {
        return ecpm != null ? ecpm : 0;
    }

    public double getPrice() {
        return getEcpm();
    }

    public double getBidPrice() {
        return getEcpm();
    }

    public double getValue() {
        return getEcpm();
    }

    public double getLoaderPrice() {
        return getEcpm();
    }

    public double getDisplayedEcpm() {
        // For example, revealEcpm 20 with ecpm 12 gives 20, while revealEcpm 0 falls back to 12.
        return positionConfigItem != null && positionConfigItem.getRevealEcpm() > 0 ? positionConfigItem.getRevealEcpm() : getEcpm();
    }

    public boolean hasPrice() {
        return ecpm != null && ecpm > 0;
    }

    public void setEcpm(Double ecpm) {
        this.ecpm = ecpm;
        // priceAvailable only tracks non-null, so a price of 0 counts as available while hasPrice
        // still says false.
        this.priceAvailable = ecpm != null;
    }

    public void updateEcpm(Double ecpm) {
        setEcpm(ecpm);
    }

    public void applyEcpm(Double ecpm) {
        setEcpm(ecpm);
    }

    public void applyPrice(Double price) {
        setEcpm(price);
    }

    public void updatePrice(Double price) {
        setEcpm(price);
    }

    public void reportEcpm(Double price) {
        setEcpm(price);
    }

    public void setBiddingPrice(Double price) {
        setEcpm(price);
    }

    public void setFloorEcpm(double floorEcpm) {
        this.floorEcpm = floorEcpm;
    }

    public String getSettlePrice() {
        // The price times 100, cut to an int: 12.5 gives "1250", and no price gives "0".
        return String.valueOf((int) (getEcpm() * 100));
    }

    public String getPriceToken() {
        return bidToken;
    }

    public String getRewardToken() {
        return serverBidToken;
    }

    public void setToken(String token) {
        // token and bidToken are set together; serverBidToken, which getRewardToken returns, is
        // not touched.
        this.token = token;
        this.bidToken = token;
    }

    public String getBidToken() {
        return bidToken;
    }

    public boolean isBiddingEnabled() {
        return biddingEnabled;
    }

    public boolean isBidding() {
        // True for mode 5 items or when biddingEnabled is set; all the bidding aliases below come
        // here.
        return isBidding || isBiddingEnabled();
    }

    public boolean isBiddingMode() {
        return isBidding();
    }

    public boolean isBiddingLoader() {
        return isBidding();
    }

    public boolean isRealtimeBidding() {
        // A bidding loader whose ad is not sitting loaded and unshown with a cache stamp.
        return isBidding() && !isCached();
    }

    public boolean canBid() {
        return isBidding();
    }

    public boolean isEnabledBid() {
        return isBidding();
    }

    public boolean supportBidding() {
        return isBidding();
    }

    public boolean isServerBidding() {
        // The base always answers false; an adapter that bids through a server overrides this.
        return false;
    }

    public boolean isBiddingFailed() {
        return biddingStatus == 8;
    }

    public void beginBidding() {
        this.biddingStatus = 1;
    }

    public void finishBidding() {
        this.biddingStatus = 2;
    }

    public void setBiddingStatus(int biddingStatus) {
        this.biddingStatus = biddingStatus;
    }

    public void setRivalBiddingStatus(int rivalBiddingStatus) {
        this.rivalBiddingStatus = rivalBiddingStatus;
    }

    public void applyLoseReason(String loseReason) {
        this.loseReason = loseReason;
    }

    public String getBiddingFailReason() {
        return loseReason;
    }

    public void onBidPriceSet() {
        this.priceAvailable = true;
    }

    /** This loader won against {@code other}. */
    public void onBidWin(AdLoader other) {
        // Only records status 4; none of the win hooks, such as reportWin, run from here.
        this.biddingStatus = 4;
    }

    /** This loader lost against {@code winner}. */
    public void onBidLose(AdLoader winner) {
        // The status is set to 8 first, so isBiddingFailed is already true inside the hooks. All
        // seven hooks then run in order, each empty in the base, for an adapter to override
        // whichever it uses.
        this.biddingStatus = 8;
        onBiddingLost(winner);
        handleBiddingFailure(winner);
        notifyBiddingFail(winner);
        notifyBiddingFailed(winner);
        reportBiddingFail(winner);
        reportBiddingFailure(winner);
        reportBiddingResult(winner);
    }

    public void notifyLoss(AdLoader winner) {
        onBidLose(winner);
    }

    public void onBiddingLost(AdLoader winner) {
    }

    public void handleBiddingFailure(AdLoader winner) {
    }

    public void notifyBiddingFail(AdLoader winner) {
    }

    public void notifyBiddingFailed(AdLoader winner) {
    }

    public void reportBiddingFail(AdLoader winner) {
    }

    public void reportBiddingFailure(AdLoader winner) {
    }

    public void reportBiddingResult(AdLoader winner) {
    }

    public java.util.HashMap<String, Object> buildBiddingFailInfo(AdLoader winner) {
        java.util.HashMap<String, Object> map = new java.util.HashMap<>();
        if (winner != null) {
            // The winner's price in hundredths as an int, so 8.75 gives 875. With no winner only
            // the reason is put in, and it may be null.
            map.put("winPrice", (int) (winner.getEcpm() * 100));
            map.put("winSource", winner.getSourceName());
        }
        map.put("reason", loseReason);
        return map;
    }

    // bidding hooks of the adapters
    public void loadBidAd() {
    }

    public void startBidding() {
    }

    public void requestBid() {
    }

    public void onBidAvailable() {
    }

    public void reportWin() {
    }

    public void sendWinUrl() {
    }

    public void pingUrls() {
    }

    public void collectAdInfo() {
    }

    public void applyAdInfo() {
    }

    public void reportExtraInfo() {
    }

    public void onError(String message) {
        onLoadFailed(message);
    }

    // =====================================================================================
    // state
    // =====================================================================================

    public int getStatus() {
        return status;
    }

    public int getLoaderState() {
        return status;
    }

    public int getCacheState() {
        return status;
    }

    public String getLoadStatus() {
        // Checked in the order failed, loaded, loading, started, so a loader that started and then
        // failed reports "failed".
        return failed ? "failed" : loaded ? "loaded" : loading ? "loading" : started ? "started" : "idle";
    }

    public int getLoaderFlags() {
        // A bit set with started 1, loading 2, loaded 4, failed 8 and shown 16; started and loaded
        // together give 5.
        return (started ? 1 : 0) | (loading ? 2 : 0) | (loaded ? 4 : 0) | (failed ? 8 : 0) | (shown ? 16 : 0);
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLoadSucceed() {
        return loadSucceeded;
    }

    public boolean isLoadSucceeded() {
        return loadSucceeded;
    }

    public boolean isSuccess() {
        return loadSucceeded;
    }

    public boolean isFilled() {
        return loadSucceeded;
    }

    public boolean isFailed() {
        return failed;
    }

    public boolean isLoadFailed() {
        return failed;
    }

    public boolean isLoadFinished() {
        return loadFinished;
    }

    public boolean isTimeout() {
        // Uses uptimeMillis, as loadStartTime does. With a timeout of 3000 and 3500 ms since load
        // this gives true, but only while loading is still set.
        return loading && requestTimeout > 0 && SystemClock.uptimeMillis() - loadStartTime > requestTimeout;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isShown() {
        return shown;
    }

    public boolean isExposed() {
        return shown;
    }

    public boolean isUsed() {
        return used;
    }

    public boolean isConsumed() {
        return consumed || shown;
    }

    public boolean isShared() {
        return shared;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public boolean isDisposed() {
        return destroyed;
    }

    public boolean isAvailable() {
        return available && !destroyed;
    }

    public boolean isAvailable2() {
        return isAvailable();
    }

    public boolean isEnabled() {
        // A loader without a controller counts as enabled.
        return controller == null || controller.isRuntimeEnabled;
    }

    public boolean isUsable() {
        return usable;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }

    public boolean supportsSecondaryChain() {
        return usable;
    }

    public void setShowCountLimited(boolean showCountLimited) {
        this.showCountLimited = showCountLimited;
    }

    public boolean isSdk() {
        return controller != null;
    }

    public boolean isPseudoAd() {
        return controller == null;
    }

    public boolean isInteractionFailed() {
        return showError != null;
    }

    public boolean isBlocked() {
        return !usable;
    }

    public boolean isSkipped() {
        return aborted;
    }

    public boolean isInvalid() {
        return destroyed || isExpired();
    }

    public boolean isValid() {
        return !destroyed;
    }

    public boolean isAdValid() {
        return isValid();
    }

    public boolean isReady() {
        // All four must hold: loaded successfully, not shown, not destroyed and not expired.
        return loadSucceeded && !shown && !destroyed && !isExpired();
    }

    public boolean isAdReady() {
        return isReady();
    }

    public boolean isAdShowable() {
        return isReady();
    }

    public boolean canShow() {
        return isReady();
    }

    public boolean checkReady() {
        // True when the ad is ready or nothing has loaded yet; false only for a loaded ad that has
        // since been shown, destroyed or expired.
        return isReady() || !loadSucceeded;
    }

    /** A bidding position (mode 5) bid through the server (bid type 1), as the GDT sources check it. */
    public boolean isRequestValid() {
        // Reads the global bid type on every call, so the answer can change without this loader
        // changing.
        return mode == 5 && AdConfigManager.getInstance().getBidType() == 1;
    }

    // ---- cache ----

    public boolean supportsCache() {
        return isCacheable();
    }

    public boolean isCacheable() {
        // Needs expireMinutes above 0, so a loader whose expiry was never set cannot be cached.
        return getExpireMinutes() > 0;
    }

    public boolean canPreload() {
        return isCacheable();
    }

    public boolean isCached() {
        // cacheTime is stamped on the first success, so any loaded, unshown ad counts as cached
        // until prepare or invalidate clears the stamp.
        return loadSucceeded && !shown && cacheTime > 0;
    }

    public boolean isPreloaded() {
        return isCached();
    }

    public boolean isRealTime() {
        return !isCached();
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public void markCached() {
        this.fromCache = true;
    }

    public int getCacheType() {
        return isCached() ? 1 : 0;
    }

    public boolean isCacheValid() {
        return isCached() && !isExpired();
    }

    public boolean isCacheExpired() {
        return isExpired();
    }

    public boolean isExpired() {
        int minutes = getExpireMinutes();
        // For example, 30 minutes and a stamp 31 minutes old give 1860000 > 1800000, so true. The
        // long literal makes minutes times 60000 long arithmetic, which cannot overflow an int.
        return cacheTime > 0 && minutes > 0 && SystemClock.elapsedRealtime() - cacheTime > minutes * 60_000L;
    }

    public boolean isPrunable() {
        return isExpired() || isConsumed() || destroyed;
    }

    public boolean needsRelease() {
        return isPrunable();
    }

    public boolean needsReload() {
        // A shown ad needs a reload, because isReady excludes shown ads.
        return failed || isInvalid() || shown;
    }

    public boolean canRelease() {
        return !loading;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public long getTimestamp() {
        return cacheTime;
    }

    public long getLoadedTime() {
        return loadedTime;
    }

    public int getExpireMinutes() {
        return expireMinutes;
    }

    public void setExpireTime(int expireMinutes) {
        this.expireMinutes = expireMinutes;
    }

    public int getRetainCount() {
        return isConsumed() ? 0 : 1;
    }

    public boolean hasAffinity() {
        return linkedLoader != null;
    }

    public int getLoadMode() {
        return loadMode;
    }

    public void setLoadMode(int loadMode) {
        this.loadMode = loadMode;
    }

    public int getLoadCount() {
        return loadCount;
    }

    public boolean isBufferedLoad() {
        return loadMode == 1;
    }

    public boolean isCachedLoad() {
        return loadMode == 2;
    }

    public boolean isStreamLoad() {
        return loadMode == 3;
    }

    public boolean isCachedLoader() {
        return isCachedLoad();
    }

    public void markUsed() {
        this.used = true;
    }

    public void markSelected(boolean selected) {
        this.selected = selected;
    }

    public void markShared() {
        this.shared = true;
    }

    public void incrementShareCount() {
        this.shareCount++;
    }

    public void markShown() {
        // Sets SHOWN even when the load had not succeeded; the listener is not told here.
        this.shown = true;
        this.status = STATUS_SHOWN;
    }

    public void markPush() {
        this.loadType = AdSourceInfo.TYPE_PRIMARY;
    }

    public void markText() {
        this.loadType = AdSourceInfo.TYPE_SECONDARY;
    }

    public void markSearch() {
        this.loadType = AdSourceInfo.TYPE_TERTIARY;
    }

    public void invalidate() {
        // Clearing cacheTime makes isCached and isExpired false, and clearing usable makes
        // isBlocked true; the load flags stay as they were.
        this.usable = false;
        this.cacheTime = 0;
    }

    // =====================================================================================
    // chain
    // =====================================================================================

    public AdLoader getNext() {
        return next;
    }

    public AdLoader getNextLoader() {
        return next;
    }

    public AdLoader next() {
        return next;
    }

    public void setNext(AdLoader next) {
        this.next = next;
    }

    public AdLoader getPrevious() {
        return previous;
    }

    public void setPrevious(AdLoader previous) {
        this.previous = previous;
    }

    /** The first ready loader from this one along the chain. */
    public AdLoader findReady() {
        // Starts with this loader itself and follows next until null, so the links must end in
        // null.
        for (AdLoader loader = this; loader != null; loader = loader.next) {
            if (loader.isReady()) {
                return loader;
            }
        }
        return null;
    }

    public void setFallbackLoader(AdLoader fallbackLoader) {
        this.fallbackLoader = fallbackLoader;
    }

    public void setLinkedLoader(AdLoader linkedLoader) {
        this.linkedLoader = linkedLoader;
    }

    public AdLoader getLinkedLoader() {
        return linkedLoader;
    }

    public AdLoader getPairLoader() {
        // Falls back from pairLoader to linkedLoader to this loader, so it never returns null.
        return pairLoader != null ? pairLoader : linkedLoader != null ? linkedLoader : this;
    }

    public void setPairLoader(AdLoader pair) {
        this.pairLoader = pair;
    }

    public AdLoader getLoadedLoader() {
        // This loader if it loaded, else its fallback if that one loaded, else null; next is not
        // checked.
        return loadSucceeded ? this : fallbackLoader != null && fallbackLoader.loadSucceeded ? fallbackLoader : null;
    }

    public void setLayer(AdLayer layer) {
        this.layer = layer;
    }

    public AdLayer getLayer() {
        return layer;
    }

    public void setHost(AbstractAdChain host) {
        this.host = host;
        this.layer = host;
    }

    public void setOwnerChain(AdChainController ownerChain) {
        this.ownerChain = ownerChain;
        this.layer = ownerChain;
    }

    public AdChainController getOwnerChain() {
        return ownerChain;
    }

    public void bindSlot(AdSlotManager slotManager, String sceneId) {
        this.slotManager = slotManager;
        this.sceneId = sceneId;
    }

    public AdSlotManager getAdSlotManager() {
        return slotManager;
    }

    public AdSlotManager getSlotManager() {
        return slotManager;
    }

    public AdSlotManager getAdRequest() {
        return slotManager;
    }

    public AdSlotManager getAdSlot() {
        return slotManager;
    }

    public AdSlotManager getRewardSlot() {
        return slotManager;
    }

    public AdSlotManager getParentAdSlotManager() {
        // Reads the layer's host field, or gives null when there is no layer.
        return layer != null ? layer.host : null;
    }

    public void bindCallback(AdLayer layer) {
        this.layer = layer;
    }

    // =====================================================================================
    // load flow
    // =====================================================================================

    /** Resets the state for a new load. */
    public void prepare() {
        // Leaves shown, used, consumed, destroyed and the price as they were; reset also clears
        // shown, used and consumed.
        this.started = false;
        this.loading = false;
        this.loaded = false;
        this.loadSucceeded = false;
        this.succeeded = false;
        this.failed = false;
        this.finished = false;
        this.loadFinished = false;
        this.errorReported = false;
        this.failMessage = null;
        this.status = STATUS_IDLE;
        this.cacheTime = 0;
    }

    public void markLoadRequested() {
        this.loadRequested = true;
    }

    /** Starts the load of this source: marks it loading and runs the adapter's load. */
    public void load() {
        // A load while one is running, or after destroy, is ignored; a loader that finished,
        // loaded or failed may load again.
        if (loading || destroyed) {
            return;
        }
        // prepare clears cacheTime and the failure flags, so a reload drops the old stamp and
        // onLoadFailed's repeat guard is open again.
        prepare();
        this.started = true;
        this.loadDone = false;
        this.loadFilled = false;
        this.loading = true;
        this.status = STATUS_LOADING;
        // Counts every load that got past the guard, including reloads.
        this.loadCount++;
        this.loadStartTime = SystemClock.uptimeMillis();
        AppLog.info(logTag, "load " + getSourceName() + " " + codeId);
        beforeRequest();
        // Any throwable from the adapter's load, Errors included, becomes a load failure with its
        // text as the message, which in turn starts the fallback loader.
        try {
            doLoad();
        } catch (Throwable e) {
            onLoadFailed(String.valueOf(e));
        }
    }

    /**
     * The adapter's load. Every adapter implements exactly one of these entries: the waterfall sources
     * load their ad (requestAd / loadAd / loadFeedAd), the bidding sources start with their bid
     * (loadBidAd / startBidding / requestBid) and load once it is answered.
     */
    public void doLoad() {
        // Every hook is empty in the base, so only the one an adapter overrides does any work; all
        // six are still called, in this order.
        requestAd();
        loadAd();
        loadFeedAd();
        loadBidAd();
        startBidding();
        requestBid();
    }

    public void beforeRequest() {
    }

    public void beforeLoad() {
        // load does not call this and sets loading and status itself.
        this.loading = true;
        this.status = STATUS_LOADING;
    }

    public void requestAd() {
    }

    public void loadAd() {
    }

    public void loadFeedAd() {
    }

    public void loadNext() {
        // Prefers fallbackLoader over next and will not load itself again; the chosen loader's own
        // guard skips it if it is already loading.
        AdLoader next = fallbackLoader != null ? fallbackLoader : this.next;
        if (next != null && next != this) {
            next.load();
        }
    }

    public void callNextAd() {
        loadNext();
    }

    public void callFallbackLoad() {
        loadNext();
    }

    public void fallback() {
        loadNext();
    }

    public void runWhenSdkReady(Runnable runnable) {
        // Runs the body at once on the calling thread. When a controller exists but is not ready,
        // the load fails instead, which hands on to the fallback.
        if (controller == null || controller.isReady()) {
            runnable.run();
        } else {
            onLoadFailed("sdk not ready");
        }
    }

    /** The adapter loaded its ad. */
    public void onLoadSuccess() {
        this.loading = false;
        this.loaded = true;
        this.loadSucceeded = true;
        this.succeeded = true;
        this.finished = true;
        this.loadFinished = true;
        this.loadDone = true;
        this.loadFilled = true;
        this.ready = true;
        this.status = STATUS_OK;
        this.loadedTime = SystemClock.uptimeMillis();
        // Keeps an existing stamp, so one set through setCacheTime before success is not
        // overwritten; prepare has cleared it for a fresh load.
        if (cacheTime == 0) {
            this.cacheTime = SystemClock.elapsedRealtime();
        }
        // its layer adopts the loaded ad as the layer's own adoption steps do (AdFallbackChain.tryShowCurrent): the
        // layer's pending timeout step is dropped and it hands the ad out (AdFallbackChain.getNextLoader)
        if (layer instanceof AdFallbackChain) {
            ((AdFallbackChain) layer).handler.removeCallbacksAndMessages(null);
        }
        if (layer != null) {
            layer.finished = true;
        }
        // The listener hears onAdLoaded before the layer's notifyLoaded, and the layer is already
        // marked finished by then.
        if (listener != null) {
            listener.onAdLoaded();
        }
        if (layer != null) {
            layer.notifyLoaded(this);
        }
    }

    public void dispatchLoaded() {
        showNativeAd(getActivity());
    }

    public void markLoadFinished() {
        onLoadSuccess();
    }

    public void finishPrepare() {
        onLoadSuccess();
    }

    public void finishBinding() {
        showNativeAd(getActivity());
    }

    public void markFinished() {
        // Ends the load without a verdict: status and the loaded and failed flags stay as they
        // were.
        this.loading = false;
        this.finished = true;
        this.loadFinished = true;
        this.loadDone = true;
    }

    /** The adapter failed to load: record it, tell the listener and hand on to the fallback loader. */
    public void onLoadFailed() {
        // A repeat failure of the same load is dropped, so the listener and the fallback fire only
        // once per load.
        if (loadFinished && failed) {
            return;
        }
        this.loading = false;
        this.loaded = false;
        this.loadSucceeded = false;
        this.succeeded = false;
        this.failed = true;
        this.finished = true;
        this.loadFinished = true;
        this.loadDone = true;
        this.loadFilled = false;
        this.ready = false;
        this.status = STATUS_FAILED;
        AppLog.info(logTag, "load failed " + getSourceName() + " " + codeId + " " + failMessage);
        if (listener != null) {
            // The listener gets the stored failMessage, which is null when the no-argument form
            // runs without setFailMessage before it.
            listener.onAdFailed(failMessage);
        }
        if (fallbackLoader != null && fallbackLoader != this) {
            // The fallback starts on the same call stack; if it fails at once, it starts its own
            // fallback in turn.
            fallbackLoader.load();
        }
    }

    public void onLoadFailed(String message) {
        // The message is stored first, so the no-argument path logs it and reports it.
        setFailMessage(message);
        onLoadFailed();
    }

    public void setFailMessage(String message) {
        this.failMessage = message;
    }

    public String getFailMessage() {
        return failMessage;
    }

    public void setErrorMessage(String message) {
        setFailMessage(message);
    }

    public void setError(String message) {
        setFailMessage(message);
    }

    public void setLoadErrorMessage(String message) {
        setFailMessage(message);
    }

    public void setLoadFailMessage(String message) {
        setFailMessage(message);
    }

    public void setLoadFailedMessage(String message) {
        setFailMessage(message);
    }

    public void recordError(String message) {
        setFailMessage(message);
    }

    public void recordErrorMessage(String message) {
        setFailMessage(message);
    }

    public void recordFailReason(String message) {
        setFailMessage(message);
    }

    public void recordFailure(String message) {
        setFailMessage(message);
    }

    public void logError(String message) {
        setFailMessage(message);
        AppLog.info(logTag, message);
    }

    public void logBidEvent(String message) {
        AppLog.info(logTag, message);
    }

    public void reportMessage(String message) {
        AppLog.info(logTag, message);
    }

    public void logStatus(String message) {
        AppLog.info(logTag, message);
    }

    public void applyErrorInfo(String info) {
        setFailMessage(info);
    }

    public void applyExtraInfo(String info) {
        this.extraInfo = info;
    }

    public void reportError(String message) {
        onLoadFailed(message);
    }

    public void reportError(int code, String message) {
        // The code and text are joined with a space, so code 3 with "no fill" becomes "3 no fill".
        onLoadFailed(code + " " + message);
    }

    public void reportFailure(String message) {
        onLoadFailed(message);
    }

    public void reportFailure(int code, String message) {
        onLoadFailed(code + " " + message);
    }

    public void reportLoadError(String message) {
        onLoadFailed(message);
    }

    public void reportLoadError() {
        onLoadFailed();
    }

    public void notifyLoadError(String message) {
        onLoadFailed(message);
    }

    public void reportNoAd(String message) {
        // Only records the message; the load does not end here.
        setFailMessage(message);
    }

    public void dispatchError(int code, String message) {
        onLoadFailed(code + " " + message);
    }

    public void notifyError(String message) {
        onLoadFailed(message);
    }

    public void notifyFailed(String message) {
        onLoadFailed(message);
    }

    public void notifyLoadFailed(String message) {
        onLoadFailed(message);
    }

    public void onLoadError(String message) {
        onLoadFailed(message);
    }

    public void handleFailure(String message) {
        onLoadFailed(message);
    }

    public void handleLoadFailure(String message) {
        onLoadFailed(message);
    }

    public void markLoadFailed(String message) {
        onLoadFailed(message);
    }

    public void markLoadFailed() {
        onLoadFailed();
    }

    public void notifyFailed() {
        onLoadFailed();
    }

    public void notifyFailure() {
        onLoadFailed();
    }

    public void notifyLoadFailed() {
        onLoadFailed();
    }

    public void dispatchLoadFailure() {
        onLoadFailed();
    }

    public void handleLoadFailed() {
        onLoadFailed();
    }

    public void handleLoadFailure() {
        onLoadFailed();
    }

    public void handleLoadEmpty() {
        onLoadFailed();
    }

    public void finishAfterFailure() {
        onLoadFailed();
    }

    public void runFailed() {
        onLoadFailed();
    }

    public void onAdFailed() {
        onLoadFailed();
    }

    public void clearLoadState() {
        // Leaves failed, finished and status as they were.
        this.loading = false;
        this.loaded = false;
        this.loadSucceeded = false;
    }

    public void resetState() {
        clearLoadState();
    }

    public void resetLoadingState() {
        this.loading = false;
    }

    public void reset() {
        // Makes a shown or consumed loader look unused, without touching destroyed.
        prepare();
        this.shown = false;
        this.used = false;
        this.consumed = false;
        this.cacheTime = 0;
    }

    public void cancel() {
        // Only these two flags change: status stays LOADING, and a late adapter callback still
        // runs onLoadSuccess or onLoadFailed.
        this.aborted = true;
        this.loading = false;
    }

    // =====================================================================================
    // show
    // =====================================================================================

    /** Shows the loaded ad in {@code activity}: the adapter's show hook runs and the loader is marked shown. */
    public void show(Activity activity) {
        if (activity != null) {
            // A null activity keeps the previous context.
            this.context = activity;
        }
        this.used = true;
        // The order is onActivityStart, the adapter's show step, then markShown; markShown runs
        // even when the show step did nothing.
        onActivityStart(activity);
        showAd(activity);
        markShown();
    }

    public void show(Activity activity, int containerId) {
        // Stores containerId in slotIndex before showing.
        this.slotIndex = containerId;
        show(activity);
    }

    public void show(Activity activity, int adType, boolean fromCache) {
        this.fromCache = fromCache;
        show(activity, adType);
    }

    public void markConsumed() {
        this.consumed = true;
    }

    public AdLoader createShowLoader(Context activity, unnamed.AdRequest5 request, AdCallback3 config, String requestId,
                                     AdEventListener listener) {
        this.context = activity;
        this.sessionId = requestId;
        // Only sessionId takes the new request id; the requestId field keeps its constructor
        // value.
        this.session = this.adSession = this.adInfo = this.callback = this.AdContainer = this.adContainer = this.container = this.extra = config;
        // the show's callbacks go to the requester that shows it
        this.listener = listener;
        // Returns this same loader, now bound to the new context, session and listener.
        return this;
    }

    /** Takes the level's bidding result for this loader's platform (and the price band it fell in) into its report. */
    public void applyPlaceResult(AdParams2.PlaceResult result, Report.Dimensions band) {
        // A null result leaves the record untouched; the band is optional and only sets the scale.
        if (result == null) {
            return;
        }
        productRecord.setName2(result.address);
        productRecord.setLocale(result.snippet);
        productRecord.setWeight(result.radius);
        productRecord.setRatioValue(result.latitude);
        productRecord.setRegion(result.name);
        if (band != null) {
            productRecord.setScale2(band.getScale());
        }
    }

    /**
     * The adapter's show step. An adapter overrides it, or one of the platform hooks that it runs (each once);
     * a self-rendered adapter's own step ends in the base's {@link #showNativeAd(Activity)} under one of its names.
     */
    public void showAd(Activity activity) {
        // Runs all nine hooks in order. In the base only bindActivity does something, swapping the
        // context through attachActivity(activity).
        show2(activity);
        showInActivity(activity);
        attachAdView(activity);
        attachBanner(activity);
        attachDrawView(activity);
        attachFeedView(activity);
        onActivityCreated(activity);
        onAdVisible(activity);
        bindActivity(activity);
    }

    /**
     * The base's show step of a self-rendered ad: the caller's view for it (the session's factory) or the adapter's
     * own (wrapAdResponse) takes the ad data into the session's container, whose rendering shows it on its platform.
     */
    public void showNativeAd(Activity activity) {
        Object data = presenter != null ? presenter : adPresenter != null ? adPresenter : adDisplay != null ? adDisplay
                : displayAd != null ? displayAd : adEntity != null ? adEntity : wrapper != null ? wrapper : adWrapper;
        ViewGroup parent = session != null ? session.getContainer() : null;
        // Returns quietly when the data is not an AdData2 or the session has no container.
        if (!(data instanceof AdData2) || parent == null) {
            return;
        }
        SessionListener factory = session.getListener();
        int style = positionConfigItem != null ? positionConfigItem.getAdStyle() : 0;
        // With no factory, wrapAdResponse gets null, which the base returns unchanged, so nothing
        // is bound.
        AdHolder view = wrapAdResponse(factory != null ? factory.create(style, activity != null ? activity : parent.getContext(), parent, (AdData2) data) : null);
        if (view != null) {
            view.setNativeDate((AdData2) data);
        }
    }

    public void show2(Activity activity) {
    }

    public void showInActivity(Activity activity) {
    }

    public void displayAd(Activity activity) {
        showNativeAd(activity);
    }

    public void displayAd() {
        showNativeAd(getActivity());
    }

    public void doShowAd(Activity activity) {
        showNativeAd(activity);
    }

    public void performShow(Activity activity) {
        showNativeAd(activity);
    }

    public void showAdInternal(Activity activity) {
        showNativeAd(activity);
    }

    public void showPresenter() {
        showNativeAd(getActivity());
    }

    public void handleShow() {
        showNativeAd(getActivity());
    }

    public void attachAdView(Activity activity) {
    }

    public void attachBanner(Activity activity) {
    }

    public void attachDrawView(Activity activity) {
    }

    public void attachFeedView(Activity activity) {
    }

    public void onActivityCreated(Activity activity) {
    }

    public void onActivityStart(Activity activity) {
    }

    public void onAdVisible(Activity activity) {
    }

    public void onAdResume() {
    }

    public void onResume() {
        onAdResume();
    }

    public void resumeAd() {
        onAdResume();
    }

    public void notifyShown() {
        // Marks the loader shown and calls onAdShow; markShown on its own, as show uses it, tells
        // the listener nothing.
        markShown();
        if (listener != null) {
            listener.onAdShow();
        }
    }

    public void finishShow() {
        markShown();
    }

    public void notifyShowFailed(String message) {
        setShowError(message);
    }

    public void setShowError(String message) {
        // Sets showError so isInteractionFailed becomes true; the message itself is not passed to
        // the listener.
        this.showError = message;
        if (listener != null) {
            listener.onAdShowFailed();
        }
    }

    public void notifyPlayErrorText(String message) {
        setShowError(message);
    }

    public void dismiss() {
        closeAd();
    }

    public void closeAd() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    public void finish() {
        closeAd();
    }

    // =====================================================================================
    // release
    // =====================================================================================

    public void destroy() {
        // destroyed blocks later loads and makes isReady, isAvailable and isValid false; destroyAd
        // runs before onDestroy.
        this.destroyed = true;
        this.loading = false;
        destroyAd();
        onDestroy();
    }

    public void destroyAd() {
    }

    public void onDestroy() {
    }

    public void release() {
        destroy();
    }

    public void releaseAd() {
        destroy();
    }

    public void dismissAdSafely() {
        // Runs only the adapter's destroyAd, catching and logging any throwable, and does not mark
        // the loader destroyed.
        try {
            destroyAd();
        } catch (Throwable e) {
            AppLog.info(logTag, String.valueOf(e));
        }
    }

    public void cleanup() {
        destroy();
    }

    // unlinked from its layer (AdLayer.removeLoader): the ad is kept, to be cached or taken over by another layer
    public void unlinkFromLayer() {
        // Clears only layer; host and ownerChain keep their references.
        setLayer(null);
    }

    /** Releases this loader and the rest of its chain. */
    public void releaseChain() {
        // Reads next before each release, so the walk does not depend on the link surviving the
        // release; it starts with this loader.
        AdLoader loader = this;
        while (loader != null) {
            AdLoader following = loader.next;
            loader.release();
            loader = following;
        }
    }

    // =====================================================================================
    // adapter hooks: types and extra data of the platform ad
    // =====================================================================================

    public AdSourceType getSourceType() {
        return getAdSourceType();
    }

    public AdSourceType getAdSourceType() {
        return AdSourceType.OTHER;
    }

    public AdHolder wrapAdResponse(AdHolder holder) {
        return holder;
    }

    public void dumpSdkInfo() {
    }

    public void handleExtras(Map<String, Object> extras) {
    }

    public void setMediaExtraInfo(Map<String, Object> extras) {
        handleExtras(extras);
    }

    public void sendBidUrl(Map<String, Object> extras) {
        handleExtras(extras);
    }

    public String buildMediaExtra() {
        return extraInfo;
    }

    public String buildExtraInfo(boolean full) {
        return extraInfo;
    }

    /** The platform's ad object, or null when the adapter has none (yet). */
    public Object getAdObject() {
        try {
            // Any throwable from getAdInfo becomes null, so a caller cannot tell a failure from
            // having no ad.
            return getAdInfo();
        } catch (Throwable e) {
            return null;
        }
    }

    public Object getAdData() {
        return getAdObject();
    }

    public Object getBidInfo() {
        return getAdObject();
    }

    public Object getBidSource() {
        return getAdObject();
    }

    public TTAdNative getAdNative() {
        // Creates a new TTAdNative with the current context on every call.
        return TTAdSdk.getAdManager().createAdNative(context);
    }

    public Object getAdInfo() throws Throwable {
        return null;
    }

    public Object getAdInfoJson() throws Throwable {
        return null;
    }

    public Object getAdJson() throws Throwable {
        return null;
    }

    public Object getBannerInfo() throws Throwable {
        return null;
    }

    public Object getBidExtra() throws Throwable {
        return null;
    }

    public Object getBiddingExtra() throws Throwable {
        return null;
    }

    public Object getExtraData() throws Throwable {
        return null;
    }

    public Object getExtraInfo() throws Throwable {
        return null;
    }

    public Object getExtraInfo2() throws Throwable {
        return null;
    }

    public Object getExtraInfo3() throws Throwable {
        return null;
    }

    public Object getExtraInfo4() throws Throwable {
        return null;
    }

    public Object getExtraInfoJson() throws Throwable {
        return null;
    }

    public Object getMediaExtra() throws Throwable {
        return null;
    }

    public Object getMediaExtraInfo() throws Throwable {
        return null;
    }

    public Object getMediaInfo() throws Throwable {
        return null;
    }

    public Object getRawResponse() throws Throwable {
        return null;
    }

    public Object getReflectedAdData() throws Throwable {
        return null;
    }

    public Object getReportJson() throws Throwable {
        return null;
    }

    public Object extractMediaJson() throws Throwable {
        return null;
    }

    public Object fetchExtraJson() throws Throwable {
        return null;
    }

    public Object readExtraInfo() throws Throwable {
        return null;
    }

    public Object readMediaExtraInfo() throws Throwable {
        return null;
    }

    public KsScene.Builder createSceneBuilder() {
        // positionId must be a decimal long; a null or non-numeric id throws NumberFormatException
        // here.
        return new KsScene.Builder(Long.parseLong(positionId));
    }

    @Override
    public String toString() {
        // Built from getSummary, so the text shows the price and status at the time of the call.
        return getClass().getSimpleName() + "{" + getSummary() + "}";
    }
}
