/*
 * Holds the ad layer's configuration as a value object made by ConfigBuilder, whose build() fills
 * every flagged field whose setter was never called from the static default methods of this class.
 * SdkConfigBuilder takes the start-up settings, forwards six of them into a ConfigBuilder, then
 * writes channelId and supportGroupPackages straight onto the result. Instance getters either
 * return one field, often under a name that differs from that field, or pass a field to
 * resolveValue, which prefers a non-empty id, key or secret cached in AdSourceConfigCache for a
 * named ad source. A few setters change fields after building, and toBuilder copies the
 * constructor values back into a ConfigBuilder. Most methods also time their own body and print
 * only when the elapsed milliseconds pass a fixed threshold; that print never changes a return
 * value.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;
import com.talratra.guang.base.log.LogConfigE;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Instances come from ConfigBuilder.build(), SdkConfigBuilder.build() or toBuilder().build(). The
 * constructor takes every field by position, so the argument order in ConfigBuilder.build() must
 * match the parameter order exactly; many neighbouring parameters share a type, so a swap would
 * still compile and silently move values between fields.
 */
public class SdkConfig2 {

    /**
     * The three kinds take the values 0, 2 and 1, so TYPE_NONE, TYPE_BOTH and TYPE_SPLASH can each
     * be told apart by value.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_BOTH = 2;
    public static final int TYPE_SPLASH = 1;
    /**
     * TYPE_DEFAULT has the same value as TYPE_SPLASH, so an equality test against either constant
     * also matches the other.
     */
    public static final int TYPE_DEFAULT = 1;

    /**
     * Falls back to 1 through getTimeoutDefault when ConfigBuilder.sceneId is never called;
     * getSceneId returns it.
     */
    private int sceneId;
    /**
     * Set by both builders; isAppKeyEnabled and isEnabled each return it unchanged, and it has no
     * default path, so it is false unless set.
     */
    private boolean enabled;
    /**
     * getTitle returns this field as stored.
     */
    private String title;
    /**
     * Not returned directly: getShowClose passes it to resolveValue with keyType 0, so it is the
     * value used when the cache holds no non-empty app id.
     */
    private String appKey;
    /**
     * getLegacyIdResolved passes it to resolveValue as the fallback for an app id lookup (keyType
     * 0).
     */
    private String appSecret;
    /**
     * getCustomTitle passes it to resolveValue as the fallback for an app id lookup (keyType 0).
     */
    private String adCode;
    /**
     * isAutoPlayValue returns this or a cached app id through resolveValue with keyType 0; that
     * getter returns a String, not a boolean.
     */
    private String posId;
    /**
     * getTagName returns this field as stored.
     */
    private String tagName;
    /**
     * getLogPrefix returns this String field; the int logPrefix field has its own getter,
     * getLogPrefixValue.
     */
    private String sourceName;
    /**
     * getSourceId returns this field as stored.
     */
    private String sourceId;
    /**
     * Read through getLegacyTitleField and changeable after build through setSlotCode.
     */
    private String slotCode;
    /**
     * getAppTag returns it, and setVersion can replace it on a built instance.
     */
    private String version;
    /**
     * getPackageName returns this field as stored.
     */
    private String packageName;
    /**
     * getShareUrl returns this field; the shareUrl field is reached through getShareUrlResolved
     * instead.
     */
    private String orientation;
    /**
     * getCacheKey returns this field as stored.
     */
    private String cacheKey;
    /**
     * An int returned by getShareType; it has no set flag in ConfigBuilder, so it is 0 unless
     * ConfigBuilder.timeoutMs is called.
     */
    private int timeoutMs;
    /**
     * Returned by getShareImage; like timeoutMs it has no set flag, so it is 0 unless
     * ConfigBuilder.priority is called.
     */
    private int priority;
    /**
     * getPageTitle returns this field.
     */
    private String pageUrl;
    /**
     * getApiHost returns this field as stored.
     */
    private String apiHost;
    /**
     * getSourceTypeValue returns it; null when the builder never received a value.
     */
    private AdSourceType sourceType;
    /**
     * Fallback for getButtonTextResolved, which asks resolveValue for an app id (keyType 0).
     */
    private String extraParam;
    /**
     * Fallback for getAppWebKey, which asks resolveValue for an app key (keyType 1).
     */
    private String extraParam2;
    /**
     * Fallback for getLogTagValue, which asks resolveValue for an app id (keyType 0).
     */
    private String label;
    /**
     * Fallback for getAppName (keyType 0), so getAppName resolves this field and not the appName
     * field.
     */
    private String className;
    /**
     * SdkConfigBuilder.appName lands here; getBackupTitle returns it unless the cache holds a
     * non-empty app key for the source that getter names.
     */
    private String appName;
    /**
     * getAppVersion returns this field as stored.
     */
    private String appVersion;
    /**
     * Fallback for getShareResolved (keyType 0); getPageTitle returns pageUrl instead of this
     * field.
     */
    private String pageTitle;
    /**
     * Fallback for getTrackUrlResolved, which resolves an app key (keyType 1).
     */
    private String pageId;
    /**
     * Fallback for getBackupUrlResolved, which resolves an app id (keyType 0).
     */
    private String fallbackUrl;
    /**
     * Fallback for getFallbackIdResolved, which resolves an app key (keyType 1).
     */
    private String fallbackId;
    /**
     * Defaults to true through isShowToast when ConfigBuilder.reportKey is never called;
     * isReportEnabled returns it.
     */
    private boolean reportKey;
    /**
     * Defaults to the StringDecoder constant from defaultPageTitle when unset; getDirectoryName
     * returns it.
     */
    private String reportUrl;
    /**
     * Defaults to the StringDecoder constant from defaultPageId when unset; getErrorMessage
     * returns it.
     */
    private String errorMessage;
    /**
     * hasLogConfigValue returns this list; the builder hands the caller's reference through, so
     * later edits to that list show here.
     */
    private List<String> tagList;
    /**
     * isDebugMode returns it; SdkConfigBuilder forwards its own debugMode here.
     */
    private boolean debugMode;
    /**
     * isTrackEnabledValue returns it; the static isTrackEnabled is a separate default, used for
     * legacyFlag, and does not read this field.
     */
    private boolean trackEnabled;
    /**
     * getTrackUrl returns this field as stored.
     */
    private String trackUrl;
    /**
     * getAppNameValue returns this field.
     */
    private String trackId;
    /**
     * Fallback for getShareTitleResolved, which resolves an app id (keyType 0).
     */
    private String shareTitle;
    /**
     * Fallback for getShareUrlResolved, which resolves an app id (keyType 0).
     */
    private String shareUrl;
    /**
     * getAdExtrasValue returns this field; getShareImage returns priority instead.
     */
    private String shareImage;
    /**
     * Fallback for getShareTextResolved, which resolves an app id (keyType 0).
     */
    private String shareText;
    /**
     * Fallback for getPrefixedValue (keyType 0); getShareType returns timeoutMs instead of this
     * field.
     */
    private String shareType;
    /**
     * getAutoPlay returns it; the static isAutoPlay supplies the hasLogConfig default and does not
     * read this field.
     */
    private boolean autoPlay;
    /**
     * Defaults to false through isLegacyDefault when unset; isToastShown returns it.
     */
    private boolean showToast;
    /**
     * Defaults to false through isTrackEnabled when unset and is read back through the deprecated
     * isOptionEnabled.
     */
    @Deprecated
    private boolean legacyFlag;
    /**
     * getFallbackOrDefault returns it when non-empty and a StringDecoder constant when it is null
     * or empty.
     */
    private String customTitle;
    /**
     * getLegacyTitle returns this field as stored.
     */
    private String legacyTitle;
    /**
     * getLegacyUrl returns this field as stored.
     */
    private String legacyUrl;
    /**
     * Fallback for getCloseTextResolved, which resolves an app id (keyType 0).
     */
    private String legacyId;
    /**
     * Fallback for getCloseTextValue, which resolves an app key (keyType 1).
     */
    private String closeText;
    /**
     * isCloseable returns it; there is no set flag, so it is false unless set.
     */
    private boolean closeable;
    /**
     * A boolean in spite of its name; defaults to false through isDebugDefault and is returned by
     * isSkipSeconds.
     */
    private boolean skipSeconds;
    /**
     * Defaults to -1 through getOrientationDefault, so an unset countdown can be told apart from
     * an explicit 0.
     */
    private int countdown;
    /**
     * Defaults to false through checkFlagI when unset; getShowCountdown returns it.
     */
    private boolean showCountdown;
    /**
     * Defaults to false through isLogEnabledDefault; isShowClose returns it, while getShowClose
     * resolves appKey and does not read this field.
     */
    private boolean showClose;
    /**
     * getAppExtraUrl returns this field.
     */
    private String closeIcon;
    /**
     * Defaults to false through isRewardDefault when unset; isCloseDelay returns it.
     */
    private boolean closeDelay;
    /**
     * SdkConfigBuilder stores its eventReporterClass here; getRewardActivity and getReceiverClass
     * both return it.
     */
    private Class<? extends ContextHolder> rewardActivity;
    /**
     * getInterstitialActivity returns it; null when never set.
     */
    private Class<? extends InterstitialActivity> interstitialActivity;
    /**
     * Returned by getAdListener and getListener and replaceable through setAdListener after build.
     */
    private AdListener3 adListener;
    /**
     * Returned by getAdListenerValue and getRevokeCallback and replaceable through setAdLoader
     * after build.
     */
    private AdLoader2 adLoader;
    /**
     * getSplashActivity returns it; null when never set.
     */
    private Class<? extends Activity> splashActivity;
    /**
     * Returned by both getAdExtras and getUserService.
     */
    private BooleanCallback adExtras;
    /**
     * getLegacyUrlResolved returns this field directly, without going through resolveValue.
     */
    private String buttonText;
    /**
     * getDialogTitle returns this field as stored.
     */
    private String dialogTitle;
    /**
     * A boolean defaulting to false through isSkipLoginDefault; isDialogMessage returns it, while
     * getDialogMessage returns a String from AppContext2 and does not read it.
     */
    private boolean dialogMessage;
    /**
     * Null unless set to an array: the default from getSourceType is null, and SdkConfigBuilder
     * passes its own array, which may be null.
     */
    private LogConfigE[] logConfigs;
    /**
     * isLogEnabled returns it; no set flag, so false unless ConfigBuilder.logEnabled(true) is
     * called.
     */
    private boolean logEnabled;
    /**
     * Defaults to 0 through getPriorityDefault when unset; getLogLevel returns it.
     */
    private int logLevel;
    /**
     * getLogTags returns this list, the same reference the builder received.
     */
    private List<String> logTags;
    /**
     * An int defaulting to 0 through defaultCount; getLogPrefixValue returns it.
     */
    private int logPrefix;
    /**
     * getAdStrategy returns it; null when never set.
     */
    private ParamEncoder adStrategy;
    /**
     * Defaults to true through isDebugEnabled when unset; isSignEnabled returns it.
     */
    private boolean hasStrategy;
    /**
     * Defaults to false through isAdEnabled; returned by isSkipLogin and refreshUserInfo and
     * changed by setSkipLogin.
     */
    private boolean skipLogin;
    /**
     * Defaults to false through isAutoPlay when unset; isHasLogConfig returns it.
     */
    private boolean hasLogConfig;
    /**
     * A new empty HashMap per build when unset; getSourceMap hands out that same map and
     * getSourceList looks keys up in it.
     */
    private Map<String, List<String>> sourceMap;

    /**
     * Assigns each argument to the field of the same name with no checks and no copies, so lists,
     * the array and the map stay shared with whoever passed them. The fields declared after the
     * getters, such as token and channelId, are not parameters and start at null or false.
     */
    public SdkConfig2(
            int sceneId,
            boolean enabled,
            String title,
            String appKey,
            String appSecret,
            String adCode,
            String posId,
            String tagName,
            String sourceName,
            String sourceId,
            String slotCode,
            String version,
            String packageName,
            String orientation,
            String cacheKey,
            int timeoutMs,
            int priority,
            String pageUrl,
            String apiHost,
            AdSourceType sourceType,
            String extraParam,
            String extraParam2,
            String label,
            String className,
            String appName,
            String appVersion,
            String pageTitle,
            String pageId,
            String fallbackUrl,
            String fallbackId,
            boolean reportKey,
            String reportUrl,
            String errorMessage,
            List<String> tagList,
            boolean debugMode,
            boolean trackEnabled,
            String trackUrl,
            String trackId,
            String shareTitle,
            String shareUrl,
            String shareImage,
            String shareText,
            String shareType,
            boolean autoPlay,
            boolean showToast,
            boolean legacyFlag,
            String customTitle,
            String legacyTitle,
            String legacyUrl,
            String legacyId,
            String closeText,
            boolean closeable,
            boolean skipSeconds,
            int countdown,
            boolean showCountdown,
            boolean showClose,
            String closeIcon,
            boolean closeDelay,
            Class<? extends ContextHolder> rewardActivity,
            Class<? extends InterstitialActivity> interstitialActivity,
            AdListener3 adListener,
            AdLoader2 adLoader,
            Class<? extends Activity> splashActivity,
            BooleanCallback adExtras,
            String buttonText,
            String dialogTitle,
            boolean dialogMessage,
            LogConfigE[] logConfigs,
            boolean logEnabled,
            int logLevel,
            List<String> logTags,
            int logPrefix,
            ParamEncoder adStrategy,
            boolean hasStrategy,
            boolean skipLogin,
            boolean hasLogConfig,
            Map<String, List<String>> sourceMap
    ) {
        this.sceneId = sceneId;
        this.enabled = enabled;
        this.title = title;
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.adCode = adCode;
        this.posId = posId;
        this.tagName = tagName;
        this.sourceName = sourceName;
        this.sourceId = sourceId;
        this.slotCode = slotCode;
        this.version = version;
        this.packageName = packageName;
        this.orientation = orientation;
        this.cacheKey = cacheKey;
        this.timeoutMs = timeoutMs;
        this.priority = priority;
        this.pageUrl = pageUrl;
        this.apiHost = apiHost;
        this.sourceType = sourceType;
        this.extraParam = extraParam;
        this.extraParam2 = extraParam2;
        this.label = label;
        this.className = className;
        this.appName = appName;
        this.appVersion = appVersion;
        this.pageTitle = pageTitle;
        this.pageId = pageId;
        this.fallbackUrl = fallbackUrl;
        this.fallbackId = fallbackId;
        this.reportKey = reportKey;
        this.reportUrl = reportUrl;
        this.errorMessage = errorMessage;
        // The list reference is stored as given, so later changes to the caller's list show
        // through hasLogConfigValue.
        this.tagList = tagList;
        this.debugMode = debugMode;
        this.trackEnabled = trackEnabled;
        this.trackUrl = trackUrl;
        this.trackId = trackId;
        this.shareTitle = shareTitle;
        this.shareUrl = shareUrl;
        this.shareImage = shareImage;
        this.shareText = shareText;
        this.shareType = shareType;
        this.autoPlay = autoPlay;
        this.showToast = showToast;
        this.legacyFlag = legacyFlag;
        this.customTitle = customTitle;
        this.legacyTitle = legacyTitle;
        this.legacyUrl = legacyUrl;
        this.legacyId = legacyId;
        this.closeText = closeText;
        this.closeable = closeable;
        this.skipSeconds = skipSeconds;
        this.countdown = countdown;
        this.showCountdown = showCountdown;
        this.showClose = showClose;
        this.closeIcon = closeIcon;
        this.closeDelay = closeDelay;
        this.rewardActivity = rewardActivity;
        this.interstitialActivity = interstitialActivity;
        this.adListener = adListener;
        this.adLoader = adLoader;
        this.splashActivity = splashActivity;
        this.adExtras = adExtras;
        this.buttonText = buttonText;
        this.dialogTitle = dialogTitle;
        this.dialogMessage = dialogMessage;
        // The array is stored as passed; getLogConfigs returns this same array, so edits to its
        // elements are visible to every holder.
        this.logConfigs = logConfigs;
        this.logEnabled = logEnabled;
        this.logLevel = logLevel;
        this.logTags = logTags;
        this.logPrefix = logPrefix;
        this.adStrategy = adStrategy;
        this.hasStrategy = hasStrategy;
        this.skipLogin = skipLogin;
        this.hasLogConfig = hasLogConfig;
        // The same map object the builder held; getSourceList throws NullPointerException when
        // this is null.
        this.sourceMap = sourceMap;
    }

    /**
     * Always returns false; reached through isAutoPlay, which supplies the hasLogConfig default.
     */
    private static boolean checkFlagA() {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return false;
    }

    /**
     * Returns checkFlagD, which is false; ConfigBuilder.build uses it as the skipLogin default.
     */
    public static boolean isAdEnabled() {
        long start = System.currentTimeMillis();
        boolean result = checkFlagD();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Always returns true; isShowToast forwards it as the reportKey default.
     */
    private static boolean checkFlagB() {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return true;
    }

    /**
     * Returns isDefaultEnabled, which is true; ConfigBuilder.build uses it as the hasStrategy
     * default.
     */
    public static boolean isDebugEnabled() {
        long start = System.currentTimeMillis();
        boolean result = isDefaultEnabled();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns checkFlagH (false) and serves as the legacyFlag default; it reads no instance's
     * trackEnabled.
     */
    public static boolean isTrackEnabled() {
        long start = System.currentTimeMillis();
        boolean result = checkFlagH();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns checkFlagB (true) and is the default for reportKey, not for showToast.
     */
    public static boolean isShowToast() {
        long start = System.currentTimeMillis();
        boolean result = checkFlagB();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns checkFlagA (false) and is the default for hasLogConfig, not for autoPlay.
     */
    public static boolean isAutoPlay() {
        long start = System.currentTimeMillis();
        boolean result = checkFlagA();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns defaultZero, so an unset logLevel becomes 0.
     */
    public static int getPriorityDefault() {
        long start = System.currentTimeMillis();
        int result = defaultZero();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Always returns false; backs isTrackEnabled.
     */
    private static boolean checkFlagH() {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return false;
    }

    /**
     * Starts a fresh ConfigBuilder with no setter called, so builder().build() alone gives sceneId
     * 1, reportKey and hasStrategy true, countdown -1, an empty source map and null, false or 0
     * everywhere else.
     */
    public static ConfigBuilder builder() {
        long start = System.currentTimeMillis();
        ConfigBuilder result = new ConfigBuilder();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Public, returns checkFlagJ (false); ConfigBuilder.build uses it as the showCountdown
     * default.
     */
    public static boolean checkFlagI() {
        long start = System.currentTimeMillis();
        boolean result = checkFlagJ();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Always returns 1; reached through getTimeoutDefault as the sceneId default.
     */
    private static int defaultOne() {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return 1;
    }

    /**
     * Always returns true; backs isDebugEnabled.
     */
    private static boolean isDefaultEnabled() {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return true;
    }

    /**
     * Returns getSkipSecondsDefault, so an unset countdown becomes -1.
     */
    public static int getOrientationDefault() {
        long start = System.currentTimeMillis();
        int result = getSkipSecondsDefault();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    // keyType: 0 = app id, 1 = app key, 2 = app secret of the ad source; -1 always returns defaultValue
    private String resolveValue(String defaultValue, String adSourceName, int keyType) {
        long start = System.currentTimeMillis();
        if (keyType == -1) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145752L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return defaultValue;
        }
        // The map is read from AdSourceConfigCache on each call, so every resolving getter
        // reflects the cache at call time rather than at build time.
        Map<String, AdSourceIDConfig> configMap = AdSourceConfigCache.getInstance().getConfigs();
        // Keys are matched in upper case; String.toUpperCase uses the default locale, and a null
        // adSourceName would throw a NullPointerException here.
        String key = adSourceName.toUpperCase();
        if (configMap.containsKey(key)) {
            AdSourceIDConfig config = configMap.get(key);
            // A key present with a null value is treated like a missing key and falls through to
            // defaultValue.
            if (config != null) {
                String value = null;
                // keyType picks one field of the cached config. Any value other than 0, 1 or 2
                // leaves value null, so the default is returned; for example keyType 1 reads
                // appKey, while keyType 3 always ends at defaultValue.
                if (keyType != 0) {
                    if (keyType != 1) {
                        if (keyType == 2) {
                            value = config.appSecret;
                        }
                    } else {
                        value = config.appKey;
                    }
                } else {
                    value = config.appId;
                }
                // TextUtils.isEmpty treats null and an empty string alike, so an empty cached
                // value still yields defaultValue; for example appId empty with default "x"
                // returns "x".
                if (!TextUtils.isEmpty(value)) {
                    // One log line carrying the source name is written before the cached value is
                    // returned.
                    AppLog.info(StringDecoder.decode(new byte[] {}, new byte[] {}),
                            StringDecoder.decode(new byte[] {}, new byte[] {}) + adSourceName);
                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1715240145752L) {
                        System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return value;
                }
            }
        }
        // Reached on a missing key, a null config or an empty value; logs the source name and
        // returns defaultValue, which may itself be null.
        AppLog.info(StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {}) + adSourceName);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return defaultValue;
    }

    /**
     * Raw Map return type; ConfigBuilder.build assigns it to Map<String, List<String>> unchecked.
     * Each call yields a new map from newSourceMap, so configs built without sourceMap never share
     * one.
     */
    public static Map defaultMap() {
        long start = System.currentTimeMillis();
        Map<String, List<String>> result = newSourceMap();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns defaultZeroB (0) as the logPrefix default.
     */
    public static int defaultCount() {
        long start = System.currentTimeMillis();
        int result = defaultZeroB();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns the logConfigs default, which is null from defaultLogConfigs, so callers of
     * getLogConfigs must allow null.
     */
    public static LogConfigE[] getSourceType() {
        long start = System.currentTimeMillis();
        LogConfigE[] result = defaultLogConfigs();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns checkFlagK (false); used as the default for dialogMessage, not for skipLogin.
     */
    public static boolean isSkipLoginDefault() {
        long start = System.currentTimeMillis();
        boolean result = checkFlagK();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns checkFlagM (false) as the showToast default.
     */
    public static boolean isLegacyDefault() {
        long start = System.currentTimeMillis();
        boolean result = checkFlagM();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Always returns false; backs isSkipLoginDefault.
     */
    private static boolean checkFlagK() {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return false;
    }

    /**
     * Always returns false; backs isRewardDefault.
     */
    private static boolean checkFlagN() {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return false;
    }

    /**
     * Always returns false; backs isLegacyDefault.
     */
    private static boolean checkFlagM() {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return false;
    }

    /**
     * Always returns 0; backs getPriorityDefault.
     */
    private static int defaultZero() {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return 0;
    }

    /**
     * Always returns false; backs isLogEnabledDefault.
     */
    private static boolean checkFlagO() {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return false;
    }

    /**
     * Returns the constant from defaultReportUrlText, the default for reportUrl.
     */
    public static String defaultPageTitle() {
        long start = System.currentTimeMillis();
        String result = defaultReportUrlText();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns the constant from defaultErrorMessageText, the default for errorMessage.
     */
    public static String defaultPageId() {
        long start = System.currentTimeMillis();
        String result = defaultErrorMessageText();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns checkFlagN (false), the default for closeDelay.
     */
    public static boolean isRewardDefault() {
        long start = System.currentTimeMillis();
        boolean result = checkFlagN();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Always returns 0; backs defaultCount.
     */
    private static int defaultZeroB() {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return 0;
    }

    /**
     * Returns defaultOne (1) and is the default for sceneId, not for timeoutMs, which has no
     * default path.
     */
    public static int getTimeoutDefault() {
        long start = System.currentTimeMillis();
        int result = defaultOne();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Always returns -1; reached through getOrientationDefault as the countdown default.
     */
    private static int getSkipSecondsDefault() {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return -1;
    }

    /**
     * Always returns false; backs checkFlagI.
     */
    private static boolean checkFlagJ() {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return false;
    }

    /**
     * Always returns false; backs isAdEnabled.
     */
    private static boolean checkFlagD() {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return false;
    }

    /**
     * Returns checkFlagO (false), the default for showClose.
     */
    public static boolean isLogEnabledDefault() {
        long start = System.currentTimeMillis();
        boolean result = checkFlagO();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Allocates a new mutable HashMap on each call.
     */
    private static Map<String, List<String>> newSourceMap() {
        long start = System.currentTimeMillis();
        Map<String, List<String>> result = new HashMap<>();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Always returns false; backs isDebugDefault.
     */
    private static boolean checkFlagF() {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return false;
    }

    /**
     * Runs StringDecoder.decode on every call, so each build with an unset errorMessage gets its
     * own String instance.
     */
    private static String defaultErrorMessageText() {
        long start = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[] {}, new byte[] {});
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns checkFlagF (false), the default for skipSeconds.
     */
    public static boolean isDebugDefault() {
        long start = System.currentTimeMillis();
        boolean result = checkFlagF();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Always returns null, so an unset logConfigs stays null.
     */
    private static LogConfigE[] defaultLogConfigs() {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return null;
    }

    /**
     * Runs StringDecoder.decode on every call, producing the reportUrl default.
     */
    private static String defaultReportUrlText() {
        long start = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[] {}, new byte[] {});
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns 1 when the builder never set sceneId.
     */
    public int getSceneId() {
        long start = System.currentTimeMillis();
        int result = this.sceneId;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Reads logEnabled, which is false unless ConfigBuilder.logEnabled(true) was called, since it
     * has no default path.
     */
    public boolean isLogEnabled() {
        long start = System.currentTimeMillis();
        boolean result = this.logEnabled;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * May return null when no splash activity class was given to the builder.
     */
    public Class<? extends Activity> getSplashActivity() {
        long start = System.currentTimeMillis();
        Class<? extends Activity> result = this.splashActivity;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Reflects any later setSkipLogin call on this instance.
     */
    public boolean isSkipLogin() {
        long start = System.currentTimeMillis();
        boolean result = this.skipLogin;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Holds the defaultPageId constant when the builder never set errorMessage.
     */
    public String getErrorMessage() {
        long start = System.currentTimeMillis();
        String result = this.errorMessage;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns legacyUrl as stored, with no cache lookup.
     */
    public String getLegacyUrl() {
        long start = System.currentTimeMillis();
        String result = this.legacyUrl;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Resolves an app key (keyType 1) for the source named by a StringDecoder constant, with
     * pageId as fallback; it does not read trackUrl.
     */
    public String getTrackUrlResolved() {
        long start = System.currentTimeMillis();
        String result = this.resolveValue(this.pageId, StringDecoder.decode(new byte[] {}, new byte[] {}),
                1);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns reportUrl, which holds the defaultPageTitle constant when the builder never set it.
     */
    public String getDirectoryName() {
        long start = System.currentTimeMillis();
        String result = this.reportUrl;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns the cached non-empty app id for the named source, else shareUrl.
     */
    public String getShareUrlResolved() {
        long start = System.currentTimeMillis();
        String result = this.resolveValue(this.shareUrl, StringDecoder.decode(new byte[] {}, new byte[] {}),
                0);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Example: customTitle null or empty gives the StringDecoder constant, while "Hi" gives "Hi";
     * an empty customTitle is never returned.
     */
    public String getFallbackOrDefault() {
        long start = System.currentTimeMillis();
        String result = TextUtils.isEmpty(this.customTitle) ? StringDecoder.decode(new byte[] {}, new byte[] {}) : this.customTitle;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns pageUrl; the pageTitle field is reached through getShareResolved.
     */
    public String getPageTitle() {
        long start = System.currentTimeMillis();
        String result = this.pageUrl;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns the cached non-empty app id for the named source, else appSecret.
     */
    public String getLegacyIdResolved() {
        long start = System.currentTimeMillis();
        String result = this.resolveValue(this.appSecret, StringDecoder.decode(new byte[] {}, new byte[] {}),
                0);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns buttonText directly, with no cache lookup.
     */
    public String getLegacyUrlResolved() {
        long start = System.currentTimeMillis();
        String result = this.buttonText;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns hasLogConfig, false when the builder never set it.
     */
    public boolean isHasLogConfig() {
        long start = System.currentTimeMillis();
        boolean result = this.hasLogConfig;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns the cached non-empty app id, else extraParam; the buttonText field comes from
     * getLegacyUrlResolved.
     */
    public String getButtonTextResolved() {
        long start = System.currentTimeMillis();
        String result = this.resolveValue(this.extraParam, StringDecoder.decode(new byte[] {}, new byte[] {}),
                0);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns the cached non-empty app id, else shareText.
     */
    public String getShareTextResolved() {
        long start = System.currentTimeMillis();
        String result = this.resolveValue(this.shareText, StringDecoder.decode(new byte[] {}, new byte[] {}),
                0);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns the cached non-empty app id, else fallbackUrl.
     */
    public String getBackupUrlResolved() {
        long start = System.currentTimeMillis();
        String result = this.resolveValue(this.fallbackUrl, StringDecoder.decode(new byte[] {}, new byte[] {}),
                0);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns closeable, false unless the builder set it true.
     */
    public boolean isCloseable() {
        long start = System.currentTimeMillis();
        boolean result = this.closeable;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns apiHost as stored, null when never set.
     */
    public String getApiHost() {
        long start = System.currentTimeMillis();
        String result = this.apiHost;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns trackUrl as stored, unlike getTrackUrlResolved, which resolves pageId.
     */
    public String getTrackUrl() {
        long start = System.currentTimeMillis();
        String result = this.trackUrl;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns the cached non-empty app id, else legacyId; the closeText field is resolved by
     * getCloseTextValue.
     */
    public String getCloseTextResolved() {
        long start = System.currentTimeMillis();
        String result = this.resolveValue(this.legacyId, StringDecoder.decode(new byte[] {}, new byte[] {}),
                0);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns the cached non-empty app key (keyType 1), else fallbackId.
     */
    public String getFallbackIdResolved() {
        long start = System.currentTimeMillis();
        String result = this.resolveValue(this.fallbackId, StringDecoder.decode(new byte[] {}, new byte[] {}),
                1);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns slotCode, including any value given later through setSlotCode.
     */
    public String getLegacyTitleField() {
        long start = System.currentTimeMillis();
        String result = this.slotCode;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns hasStrategy, which is true when the builder never set it.
     */
    public boolean isSignEnabled() {
        long start = System.currentTimeMillis();
        boolean result = this.hasStrategy;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns version, including any value given later through setVersion.
     */
    public String getAppTag() {
        long start = System.currentTimeMillis();
        String result = this.version;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns the cached non-empty app id, else pageTitle.
     */
    public String getShareResolved() {
        long start = System.currentTimeMillis();
        String result = this.resolveValue(this.pageTitle, StringDecoder.decode(new byte[] {}, new byte[] {}),
                0);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns closeIcon as stored.
     */
    public String getAppExtraUrl() {
        long start = System.currentTimeMillis();
        String result = this.closeIcon;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns enabled, the same field isEnabled reads.
     */
    public boolean isAppKeyEnabled() {
        long start = System.currentTimeMillis();
        boolean result = this.enabled;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Changes version on this instance only; a ConfigBuilder made earlier by toBuilder keeps the
     * old value.
     */
    public void setVersion(String version) {
        long start = System.currentTimeMillis();
        this.version = version;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Returns the cached non-empty app key (keyType 1), else closeText.
     */
    public String getCloseTextValue() {
        long start = System.currentTimeMillis();
        String result = this.resolveValue(this.closeText, StringDecoder.decode(new byte[] {}, new byte[] {}),
                1);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns the int priority field, 0 when never set.
     */
    public int getShareImage() {
        long start = System.currentTimeMillis();
        int result = this.priority;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns the int timeoutMs field, 0 when never set.
     */
    public int getShareType() {
        long start = System.currentTimeMillis();
        int result = this.timeoutMs;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns the shareImage String field.
     */
    public String getAdExtrasValue() {
        long start = System.currentTimeMillis();
        String result = this.shareImage;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns skipSeconds, false when the builder never set it.
     */
    public boolean isSkipSeconds() {
        long start = System.currentTimeMillis();
        boolean result = this.skipSeconds;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Delegates to AppContext2.getConfigString and reads no field of this instance.
     */
    public String getDialogMessage() {
        long start = System.currentTimeMillis();
        String result = AppContext2.getConfigString();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns adLoader, the same object getRevokeCallback returns.
     */
    public AdLoader2 getAdListenerValue() {
        long start = System.currentTimeMillis();
        AdLoader2 result = this.adLoader;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns sourceType, null when never set.
     */
    public AdSourceType getSourceTypeValue() {
        long start = System.currentTimeMillis();
        AdSourceType result = this.sourceType;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns cacheKey as stored.
     */
    public String getCacheKey() {
        long start = System.currentTimeMillis();
        String result = this.cacheKey;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns the tagList reference, not a boolean.
     */
    public List<String> hasLogConfigValue() {
        long start = System.currentTimeMillis();
        List<String> result = this.tagList;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns a String: the cached non-empty app id, else posId.
     */
    public String isAutoPlayValue() {
        long start = System.currentTimeMillis();
        String result = this.resolveValue(this.posId, StringDecoder.decode(new byte[] {}, new byte[] {}),
                0);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns orientation; the shareUrl field is resolved by getShareUrlResolved.
     */
    public String getShareUrl() {
        long start = System.currentTimeMillis();
        String result = this.orientation;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns the sourceName String; getLogPrefixValue gives the int logPrefix.
     */
    public String getLogPrefix() {
        long start = System.currentTimeMillis();
        String result = this.sourceName;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns showToast, false when the builder never set it.
     */
    public boolean isToastShown() {
        long start = System.currentTimeMillis();
        boolean result = this.showToast;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns reportKey, true when the builder never set it.
     */
    public boolean isReportEnabled() {
        long start = System.currentTimeMillis();
        boolean result = this.reportKey;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns the stored array itself, which may be null.
     */
    public LogConfigE[] getLogConfigs() {
        long start = System.currentTimeMillis();
        LogConfigE[] result = this.logConfigs;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Passes every constructor value through its ConfigBuilder setter, which also marks each set
     * flag, so build() on the copy keeps these values, nulls and -1 included, instead of applying
     * defaults again. Lists, the array and the map are handed over by reference, and token,
     * channelId, supportGroupPackages and the other later fields have no ConfigBuilder setter, so
     * a rebuilt config starts them at null or false.
     */
    public ConfigBuilder toBuilder() {
        long start = System.currentTimeMillis();
        ConfigBuilder result = new ConfigBuilder().sceneId(sceneId)
                .enabled(enabled)
                .title(title)
                .appKey(appKey)
                .appSecret(appSecret)
                .adCode(adCode)
                .posId(posId)
                .tagName(tagName)
                .sourceName(sourceName)
                .sourceId(sourceId)
                .slotCode(slotCode)
                .version(version)
                .packageName(packageName)
                .orientation(orientation)
                .cacheKey(cacheKey)
                .timeoutMs(timeoutMs)
                .priority(priority)
                .pageUrl(pageUrl)
                .apiHost(apiHost)
                .sourceType(sourceType)
                .extraParam(extraParam)
                .extraParam2(extraParam2)
                .label(label)
                .className(className)
                .appName(appName)
                .appVersion(appVersion)
                .pageTitle(pageTitle)
                .pageId(pageId)
                .fallbackUrl(fallbackUrl)
                .fallbackId(fallbackId)
                .reportKey(reportKey)
                .reportUrl(reportUrl)
                .errorMessage(errorMessage)
                .tagList(tagList)
                .debugMode(debugMode)
                .trackEnabled(trackEnabled)
                .trackUrl(trackUrl)
                .trackId(trackId)
                .shareTitle(shareTitle)
                .shareUrl(shareUrl)
                .shareImage(shareImage)
                .shareText(shareText)
                .shareType(shareType)
                .autoPlay(autoPlay)
                .showToast(showToast)
                .legacyFlag(legacyFlag)
                .customTitle(customTitle)
                .legacyTitle(legacyTitle)
                .legacyUrl(legacyUrl)
                .legacyId(legacyId)
                .closeText(closeText)
                .closeable(closeable)
                .skipSeconds(skipSeconds)
                .countdown(countdown)
                .showCountdown(showCountdown)
                .showClose(showClose)
                .closeIcon(closeIcon)
                .closeDelay(closeDelay)
                .rewardActivity(rewardActivity)
                .interstitialActivity(interstitialActivity)
                .adListener(adListener)
                .adLoader(adLoader)
                .splashActivity(splashActivity)
                .adExtras(adExtras)
                .buttonText(buttonText)
                .dialogTitle(dialogTitle)
                .dialogMessage(dialogMessage)
                .logConfigs(logConfigs)
                .logEnabled(logEnabled)
                .logLevel(logLevel)
                .logTags(logTags)
                .logPrefix(logPrefix)
                .adStrategy(adStrategy)
                .hasStrategy(hasStrategy)
                .skipLogin(skipLogin)
                .hasLogConfig(hasLogConfig)
                .sourceMap(sourceMap);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns the trackId field.
     */
    public String getAppNameValue() {
        long start = System.currentTimeMillis();
        String result = this.trackId;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns the cached non-empty app id, else className; the appName field is resolved by
     * getBackupTitle.
     */
    public String getAppName() {
        long start = System.currentTimeMillis();
        String result = this.resolveValue(this.className, StringDecoder.decode(new byte[] {}, new byte[] {}),
                0);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns title as stored.
     */
    public String getTitle() {
        long start = System.currentTimeMillis();
        String result = this.title;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns showCountdown, false when the builder never set it.
     */
    public boolean getShowCountdown() {
        long start = System.currentTimeMillis();
        boolean result = this.showCountdown;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns the boolean showClose; getShowClose is a separate String getter.
     */
    public boolean isShowClose() {
        long start = System.currentTimeMillis();
        boolean result = this.showClose;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns adStrategy, null when never set.
     */
    public ParamEncoder getAdStrategy() {
        long start = System.currentTimeMillis();
        ParamEncoder result = this.adStrategy;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns dialogTitle as stored.
     */
    public String getDialogTitle() {
        long start = System.currentTimeMillis();
        String result = this.dialogTitle;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns a String: the cached non-empty app id, else appKey; it does not read the showClose
     * boolean.
     */
    public String getShowClose() {
        long start = System.currentTimeMillis();
        String result = this.resolveValue(this.appKey, StringDecoder.decode(new byte[] {}, new byte[] {}),
                0);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Changes skipLogin in place, which changes what both isSkipLogin and refreshUserInfo return
     * afterwards.
     */
    public void setSkipLogin(boolean skipLogin) {
        long start = System.currentTimeMillis();
        this.skipLogin = skipLogin;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Returns interstitialActivity, null when never set.
     */
    public Class<? extends InterstitialActivity> getInterstitialActivity() {
        long start = System.currentTimeMillis();
        Class<? extends InterstitialActivity> result = this.interstitialActivity;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns the stored map itself, so changes made through it show in getSourceList.
     */
    public Map<String, List<String>> getSourceMap() {
        long start = System.currentTimeMillis();
        Map<String, List<String>> result = this.sourceMap;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns tagName as stored.
     */
    public String getTagName() {
        long start = System.currentTimeMillis();
        String result = this.tagName;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns sourceId as stored.
     */
    public String getSourceId() {
        long start = System.currentTimeMillis();
        String result = this.sourceId;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns the trackEnabled field, false unless the builder set it.
     */
    public boolean isTrackEnabledValue() {
        long start = System.currentTimeMillis();
        boolean result = this.trackEnabled;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns the stored logTags list itself.
     */
    public List<String> getLogTags() {
        long start = System.currentTimeMillis();
        List<String> result = this.logTags;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns the int logPrefix, 0 when the builder never set it.
     */
    public int getLogPrefixValue() {
        long start = System.currentTimeMillis();
        int result = this.logPrefix;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns the cached non-empty app id, else label.
     */
    public String getLogTagValue() {
        long start = System.currentTimeMillis();
        String result = this.resolveValue(this.label, StringDecoder.decode(new byte[] {}, new byte[] {}),
                0);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns logLevel, 0 when the builder never set it.
     */
    public int getLogLevel() {
        long start = System.currentTimeMillis();
        int result = this.logLevel;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns the cached non-empty app id, else adCode; it does not read customTitle.
     */
    public String getCustomTitle() {
        long start = System.currentTimeMillis();
        String result = this.resolveValue(this.adCode, StringDecoder.decode(new byte[] {}, new byte[] {}),
                0);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns the cached non-empty app key (keyType 1), else appName.
     */
    public String getBackupTitle() {
        long start = System.currentTimeMillis();
        String result = this.resolveValue(this.appName, StringDecoder.decode(new byte[] {}, new byte[] {}),
                1);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Changes slotCode in place; getLegacyTitleField sees the new value.
     */
    public void setSlotCode(String slotCode) {
        long start = System.currentTimeMillis();
        this.slotCode = slotCode;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Returns the cached non-empty app key (keyType 1), else extraParam2.
     */
    public String getAppWebKey() {
        long start = System.currentTimeMillis();
        String result = this.resolveValue(this.extraParam2, StringDecoder.decode(new byte[] {}, new byte[] {}),
                1);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns countdown, -1 when the builder never set it.
     */
    public int getCountdown() {
        long start = System.currentTimeMillis();
        int result = this.countdown;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns appVersion as stored.
     */
    public String getAppVersion() {
        long start = System.currentTimeMillis();
        String result = this.appVersion;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Replaces adListener in place, so getAdListener and getListener both return the new value.
     */
    public void setAdListener(AdListener3 adListener) {
        long start = System.currentTimeMillis();
        this.adListener = adListener;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Returns the cached non-empty app id, else shareType.
     */
    public String getPrefixedValue() {
        long start = System.currentTimeMillis();
        String result = this.resolveValue(this.shareType, StringDecoder.decode(new byte[] {}, new byte[] {}),
                0);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Replaces adLoader in place, so getAdListenerValue and getRevokeCallback both return the new
     * value.
     */
    public void setAdLoader(AdLoader2 adLoader) {
        long start = System.currentTimeMillis();
        this.adLoader = adLoader;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Returns legacyFlag, false when the builder never set it.
     */
    @Deprecated
    public boolean isOptionEnabled() {
        long start = System.currentTimeMillis();
        boolean result = this.legacyFlag;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns legacyTitle as stored.
     */
    public String getLegacyTitle() {
        long start = System.currentTimeMillis();
        String result = this.legacyTitle;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns debugMode, false unless set.
     */
    public boolean isDebugMode() {
        long start = System.currentTimeMillis();
        boolean result = this.debugMode;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns the boolean dialogMessage, false when the builder never set it.
     */
    public boolean isDialogMessage() {
        long start = System.currentTimeMillis();
        boolean result = this.dialogMessage;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns closeDelay, false when the builder never set it.
     */
    public boolean isCloseDelay() {
        long start = System.currentTimeMillis();
        boolean result = this.closeDelay;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns null for a key the map does not hold, and throws NullPointerException when sourceMap
     * itself was set to null.
     */
    public List<String> getSourceList(String key) {
        long start = System.currentTimeMillis();
        List<String> result = this.sourceMap.get(key);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns adExtras, the same object getUserService returns.
     */
    public BooleanCallback getAdExtras() {
        long start = System.currentTimeMillis();
        BooleanCallback result = this.adExtras;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns the cached non-empty app id, else shareTitle.
     */
    public String getShareTitleResolved() {
        long start = System.currentTimeMillis();
        String result = this.resolveValue(this.shareTitle, StringDecoder.decode(new byte[] {}, new byte[] {}),
                0);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns packageName as stored.
     */
    public String getPackageName() {
        long start = System.currentTimeMillis();
        String result = this.packageName;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145752L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns rewardActivity, the same class getReceiverClass returns.
     */
    public Class<? extends ContextHolder> getRewardActivity() {
        long start = System.currentTimeMillis();
        Class<? extends ContextHolder> result = this.rewardActivity;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns adListener, including any replacement from setAdListener.
     */
    public AdListener3 getAdListener() {
        long start = System.currentTimeMillis();
        AdListener3 result = this.adListener;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns the autoPlay field; the static isAutoPlay is unrelated to it.
     */
    public boolean getAutoPlay() {
        long start = System.currentTimeMillis();
        boolean result = this.autoPlay;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145753L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    // Values the app's modules read from the configuration through AppManager.getAppConfig().
    private String token;
    /**
     * Written by SdkConfigBuilder.build after construction; a config from ConfigBuilder alone
     * leaves it null.
     */
    private String channelId;
    private String userId;
    private String deviceToken;
    private String region;
    private String accountId;
    /**
     * getAccountCount and the getter that follows it both return this same field.
     */
    private String accountCount;
    private String wxAppId;
    private String sdkVersion;
    /**
     * SdkConfigBuilder.build stores its allowedPackages list here by reference.
     */
    private List<String> supportGroupPackages;
    private boolean installCheckEnabled;
    private boolean uploadDisabled;
    private boolean productsEnabled;
    /**
     * Written through setActivated.
     */
    private boolean activated;

    /**
     * Null until setToken is called.
     */
    public String getToken() {
        return token;
    }

    /**
     * Also decides hasUserInfo: a null or empty token makes it false.
     */
    public void setToken(String token) {
        this.token = token;
    }

    /** Whether a user token is known. */
    public boolean hasUserInfo() {
        // Null and empty both count as no token.
        return !TextUtils.isEmpty(token);
    }

    /** Whether the host signs the user in itself (so no session is fetched here). */
    public boolean refreshUserInfo() {
        // Reads the same field as isSkipLogin, so setSkipLogin changes this answer too.
        return skipLogin;
    }

    /** The host's hook that decides the session flag. */
    public BooleanCallback getUserService() {
        // The same object getAdExtras returns.
        return adExtras;
    }

    /**
     * Reads the same field as getAdListener.
     */
    public AdListener3 getListener() {
        return adListener;
    }

    /** The host's hook for a revoked privacy consent. */
    public AdLoader2 getRevokeCallback() {
        // The same object getAdListenerValue returns.
        return adLoader;
    }

    /**
     * Reads the same field as isAppKeyEnabled.
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Holds the eventReporterClass given to SdkConfigBuilder, the same class getRewardActivity
     * returns.
     */
    public Class<? extends ContextHolder> getReceiverClass() {
        return rewardActivity;
    }

    /**
     * Null unless the config came from SdkConfigBuilder.build.
     */
    public String getChannelId() {
        return channelId;
    }

    public String getUserId() {
        return userId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getRegion() {
        return region;
    }

    public String getAccountId() {
        return accountId;
    }

    /** The Baidu app sid. */
    public String getAccountCount() {
        return accountCount;
    }

    /**
     * Returns the same accountCount field as getAccountCount.
     */
    public String getBaiduAppSid() {
        return accountCount;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    /**
     * The allowedPackages list from SdkConfigBuilder by reference; null when the config was built
     * through ConfigBuilder alone.
     */
    public List<String> getSupportGroupPackages() {
        return supportGroupPackages;
    }

    public boolean isInstallCheckEnabled() {
        return installCheckEnabled;
    }

    public boolean isUploadDisabled() {
        return uploadDisabled;
    }

    public boolean isProductsEnabled() {
        return productsEnabled;
    }

    /** Set once the ad layer has started on this configuration. */
    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    /**
     * The builder the app's start-up uses ({@link SdkConfigManager}): it takes the build's settings and
     * makes the configuration from those it has a place for (switches, app name, listener, log
     * categories, statistics reporter, channel and allowed packages).
     */
    public static class SdkConfigBuilder {

        private String settingText01;
        private String settingText12;
        private String settingText17;
        private String settingText18;
        private String secondarySettingText18;
        private String settingText28;
        private String settingText33;
        private String settingText38;
        private String settingText39;
        private String settingText40;
        private String settingText45;
        private String settingText46;
        private String settingText51;
        private String settingText52;
        private String settingText56;
        private String presetText;
        private String metaDataValue;
        private String presetLabel;
        private String requestTag;
        private String requestExtra;
        private String installSource;
        private String sourceLabel;
        private String meteorAppId;
        /**
         * Copied to channelId after the config is built.
         */
        private String channel;
        /**
         * Forwarded to ConfigBuilder.appName, so it surfaces through getBackupTitle unless the
         * cache supplies an app key.
         */
        private String appName;
        private int requestMode;
        private int identityState;
        private int settingInt01;
        private int settingInt03;
        private int restrictedChannel;
        private int auxiliaryFlag;
        /**
         * Forwarded to ConfigBuilder.debugMode and read back through isDebugMode.
         */
        private boolean debugMode;
        /**
         * Forwarded to ConfigBuilder.enabled and read back through isEnabled and isAppKeyEnabled.
         */
        private boolean enabled;
        private boolean allowedPackage;
        private java.util.function.Supplier<Object> valueSupplier;
        /**
         * Forwarded to ConfigBuilder.rewardActivity, so getReceiverClass and getRewardActivity
         * return it.
         */
        private Class<? extends ContextHolder> eventReporterClass;
        /**
         * Stored as supportGroupPackages after construction, by reference.
         */
        private List<String> allowedPackages;
        /**
         * Forwarded to ConfigBuilder.adListener and read back through getListener and
         * getAdListener.
         */
        private AdListener3 adListener;
        /**
         * Passed through ConfigBuilder.logConfigs, which marks it set, so a null here stays null
         * instead of taking the default, which is also null.
         */
        private LogConfigE[] logConfigs;

        public SdkConfigBuilder settingText01(String settingText01) {
            this.settingText01 = settingText01;
            return this;
        }

        public SdkConfigBuilder settingText12(String settingText12) {
            this.settingText12 = settingText12;
            return this;
        }

        public SdkConfigBuilder settingText17(String settingText17) {
            this.settingText17 = settingText17;
            return this;
        }

        public SdkConfigBuilder settingText18(String settingText18) {
            this.settingText18 = settingText18;
            return this;
        }

        public SdkConfigBuilder secondarySettingText18(String secondarySettingText18) {
            this.secondarySettingText18 = secondarySettingText18;
            return this;
        }

        public SdkConfigBuilder settingText28(String settingText28) {
            this.settingText28 = settingText28;
            return this;
        }

        public SdkConfigBuilder settingText33(String settingText33) {
            this.settingText33 = settingText33;
            return this;
        }

        public SdkConfigBuilder settingText38(String settingText38) {
            this.settingText38 = settingText38;
            return this;
        }

        public SdkConfigBuilder settingText39(String settingText39) {
            this.settingText39 = settingText39;
            return this;
        }

        public SdkConfigBuilder settingText40(String settingText40) {
            this.settingText40 = settingText40;
            return this;
        }

        public SdkConfigBuilder settingText45(String settingText45) {
            this.settingText45 = settingText45;
            return this;
        }

        public SdkConfigBuilder settingText46(String settingText46) {
            this.settingText46 = settingText46;
            return this;
        }

        public SdkConfigBuilder settingText51(String settingText51) {
            this.settingText51 = settingText51;
            return this;
        }

        public SdkConfigBuilder settingText52(String settingText52) {
            this.settingText52 = settingText52;
            return this;
        }

        public SdkConfigBuilder settingText56(String settingText56) {
            this.settingText56 = settingText56;
            return this;
        }

        public SdkConfigBuilder presetText(String presetText) {
            this.presetText = presetText;
            return this;
        }

        public SdkConfigBuilder metaDataValue(String metaDataValue) {
            this.metaDataValue = metaDataValue;
            return this;
        }

        public SdkConfigBuilder presetLabel(String presetLabel) {
            this.presetLabel = presetLabel;
            return this;
        }

        public SdkConfigBuilder requestTag(String requestTag) {
            this.requestTag = requestTag;
            return this;
        }

        public SdkConfigBuilder requestExtra(String requestExtra) {
            this.requestExtra = requestExtra;
            return this;
        }

        public SdkConfigBuilder installSource(String installSource) {
            this.installSource = installSource;
            return this;
        }

        public SdkConfigBuilder sourceLabel(String sourceLabel) {
            this.sourceLabel = sourceLabel;
            return this;
        }

        public SdkConfigBuilder meteorAppId(String meteorAppId) {
            this.meteorAppId = meteorAppId;
            return this;
        }

        /**
         * The last call wins; the value is read when build runs.
         */
        public SdkConfigBuilder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public SdkConfigBuilder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public SdkConfigBuilder requestMode(int requestMode) {
            this.requestMode = requestMode;
            return this;
        }

        public SdkConfigBuilder identityState(int identityState) {
            this.identityState = identityState;
            return this;
        }

        public SdkConfigBuilder settingInt01(int settingInt01) {
            this.settingInt01 = settingInt01;
            return this;
        }

        public SdkConfigBuilder settingInt03(int settingInt03) {
            this.settingInt03 = settingInt03;
            return this;
        }

        public SdkConfigBuilder restrictedChannel(int restrictedChannel) {
            this.restrictedChannel = restrictedChannel;
            return this;
        }

        public SdkConfigBuilder auxiliaryFlag(int auxiliaryFlag) {
            this.auxiliaryFlag = auxiliaryFlag;
            return this;
        }

        public SdkConfigBuilder debugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public SdkConfigBuilder enabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public SdkConfigBuilder allowedPackage(boolean allowedPackage) {
            this.allowedPackage = allowedPackage;
            return this;
        }

        public SdkConfigBuilder valueSupplier(java.util.function.Supplier<Object> valueSupplier) {
            this.valueSupplier = valueSupplier;
            return this;
        }

        /**
         * The class given here ends up as the config's rewardActivity.
         */
        public SdkConfigBuilder eventReporterClass(Class<? extends ContextHolder> eventReporterClass) {
            this.eventReporterClass = eventReporterClass;
            return this;
        }

        /**
         * Keeps the caller's list, so later edits to it show in getSupportGroupPackages of every
         * config built from this builder.
         */
        public SdkConfigBuilder allowedPackages(List<String> allowedPackages) {
            this.allowedPackages = allowedPackages;
            return this;
        }

        public SdkConfigBuilder adListener(AdListener3 adListener) {
            this.adListener = adListener;
            return this;
        }

        public SdkConfigBuilder logConfigs(LogConfigE[] logConfigs) {
            this.logConfigs = logConfigs;
            return this;
        }

        /**
         * Builds through a ConfigBuilder holding six values and lets its defaults fill the rest,
         * so the result has sceneId 1, countdown -1, reportKey and hasStrategy true and a new
         * empty source map. Each call makes a new SdkConfig2, but all such configs share the
         * allowedPackages list and the logConfigs array.
         */
        public SdkConfig2 build() {
            SdkConfig2 config = new ConfigBuilder()
                    .enabled(enabled)
                    .debugMode(debugMode)
                    .appName(appName)
                    .adListener(adListener)
                    .rewardActivity(eventReporterClass)
                    .logConfigs(logConfigs)
                    .build();
            // Written after construction because the SdkConfig2 constructor has no parameter for
            // channelId or supportGroupPackages; as a nested class, this builder can set those
            // private fields directly.
            config.channelId = channel;
            config.supportGroupPackages = allowedPackages;
            return config;
        }
    }

    /**
     * Collects values for the SdkConfig2 constructor. For nineteen fields it also keeps a matching
     * set flag so build() can tell a setter never called apart from a call with the type's default
     * value; fields without a flag pass through as Java defaults (null, false, 0).
     */
    public static class ConfigBuilder {
        private int sceneId;
        /**
         * Raised by sceneId(); while false, build substitutes 1.
         */
        private boolean sceneIdSet;
        private boolean enabled;
        private String title;
        private String appKey;
        private String appSecret;
        private String adCode;
        private String posId;
        private String tagName;
        private String sourceName;
        private String sourceId;
        private String slotCode;
        private String version;
        private String packageName;
        private String orientation;
        private String cacheKey;
        private int timeoutMs;
        private int priority;
        private String pageUrl;
        private String apiHost;
        private AdSourceType sourceType;
        private String extraParam;
        private String extraParam2;
        private String label;
        private String className;
        private String appName;
        private String appVersion;
        private String pageTitle;
        private String pageId;
        private String fallbackUrl;
        private String fallbackId;
        private boolean reportKey;
        /**
         * Raised by reportKey(); while false, build substitutes true.
         */
        private boolean reportKeySet;
        private String reportUrl;
        private boolean reportUrlSet;
        private String errorMessage;
        private boolean errorMessageSet;
        private List<String> tagList;
        private boolean debugMode;
        private boolean trackEnabled;
        private String trackUrl;
        private String trackId;
        private String shareTitle;
        private String shareUrl;
        private String shareImage;
        private String shareText;
        private String shareType;
        private boolean autoPlay;
        private boolean showToast;
        private boolean showToastSet;
        private boolean legacyFlag;
        private boolean legacyFlagSet;
        private String customTitle;
        private String legacyTitle;
        private String legacyUrl;
        private String legacyId;
        private String closeText;
        private boolean closeable;
        private boolean skipSeconds;
        private boolean skipSecondsSet;
        private int countdown;
        /**
         * Raised by countdown(); while false, build substitutes -1.
         */
        private boolean countdownSet;
        private boolean showCountdown;
        private boolean showCountdownSet;
        private boolean showClose;
        private boolean showCloseSet;
        private String closeIcon;
        private boolean closeDelay;
        private boolean closeDelaySet;
        private Class<? extends ContextHolder> rewardActivity;
        private Class<? extends InterstitialActivity> interstitialActivity;
        private AdListener3 adListener;
        private AdLoader2 adLoader;
        private Class<? extends Activity> splashActivity;
        private BooleanCallback adExtras;
        private String buttonText;
        private String dialogTitle;
        private boolean dialogMessage;
        private boolean dialogMessageSet;
        private LogConfigE[] logConfigs;
        private boolean logConfigsSet;
        private boolean logEnabled;
        private int logLevel;
        private boolean logLevelSet;
        private List<String> logTags;
        private int logPrefix;
        private boolean logPrefixSet;
        private ParamEncoder adStrategy;
        private boolean hasStrategy;
        private boolean hasStrategySet;
        private boolean skipLogin;
        private boolean skipLoginSet;
        private boolean hasLogConfig;
        private boolean hasLogConfigSet;
        private Map<String, List<String>> sourceMap;
        /**
         * Raised by sourceMap(), even for a null map; while false, build substitutes a new
         * HashMap.
         */
        private boolean sourceMapSet;

        /**
         * sceneId(0) still counts as set, so build keeps 0 instead of the default 1; a second call
         * overwrites the first.
         */
        public ConfigBuilder sceneId(int sceneId) {
            long start = System.currentTimeMillis();
            this.sceneId = sceneId;
            sceneIdSet = true;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * No set flag: if never called, enabled stays false in the result.
         */
        public ConfigBuilder enabled(boolean enabled) {
            long start = System.currentTimeMillis();
            this.enabled = enabled;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ConfigBuilder title(String title) {
            long start = System.currentTimeMillis();
            this.title = title;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ConfigBuilder appKey(String appKey) {
            long start = System.currentTimeMillis();
            this.appKey = appKey;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ConfigBuilder appSecret(String appSecret) {
            long start = System.currentTimeMillis();
            this.appSecret = appSecret;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ConfigBuilder adCode(String adCode) {
            long start = System.currentTimeMillis();
            this.adCode = adCode;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ConfigBuilder posId(String posId) {
            long start = System.currentTimeMillis();
            this.posId = posId;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ConfigBuilder tagName(String tagName) {
            long start = System.currentTimeMillis();
            this.tagName = tagName;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ConfigBuilder sourceName(String sourceName) {
            long start = System.currentTimeMillis();
            this.sourceName = sourceName;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ConfigBuilder sourceId(String sourceId) {
            long start = System.currentTimeMillis();
            this.sourceId = sourceId;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ConfigBuilder slotCode(String slotCode) {
            long start = System.currentTimeMillis();
            this.slotCode = slotCode;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ConfigBuilder version(String version) {
            long start = System.currentTimeMillis();
            this.version = version;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ConfigBuilder packageName(String packageName) {
            long start = System.currentTimeMillis();
            this.packageName = packageName;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ConfigBuilder orientation(String orientation) {
            long start = System.currentTimeMillis();
            this.orientation = orientation;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ConfigBuilder cacheKey(String cacheKey) {
            long start = System.currentTimeMillis();
            this.cacheKey = cacheKey;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * No default path: timeoutMs stays 0 when never called.
         */
        public ConfigBuilder timeoutMs(int timeoutMs) {
            long start = System.currentTimeMillis();
            this.timeoutMs = timeoutMs;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * No default path: priority stays 0 when never called.
         */
        public ConfigBuilder priority(int priority) {
            long start = System.currentTimeMillis();
            this.priority = priority;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ConfigBuilder pageUrl(String pageUrl) {
            long start = System.currentTimeMillis();
            this.pageUrl = pageUrl;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ConfigBuilder apiHost(String apiHost) {
            long start = System.currentTimeMillis();
            this.apiHost = apiHost;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * If never called, sourceType stays null in the result.
         */
        public ConfigBuilder sourceType(AdSourceType sourceType) {
            long start = System.currentTimeMillis();
            this.sourceType = sourceType;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ConfigBuilder extraParam(String extraParam) {
            long start = System.currentTimeMillis();
            this.extraParam = extraParam;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ConfigBuilder extraParam2(String extraParam2) {
            long start = System.currentTimeMillis();
            this.extraParam2 = extraParam2;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ConfigBuilder label(String label) {
            long start = System.currentTimeMillis();
            this.label = label;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ConfigBuilder className(String className) {
            long start = System.currentTimeMillis();
            this.className = className;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * SdkConfigBuilder.build calls this with its own appName.
         */
        public ConfigBuilder appName(String appName) {
            long start = System.currentTimeMillis();
            this.appName = appName;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ConfigBuilder appVersion(String appVersion) {
            long start = System.currentTimeMillis();
            this.appVersion = appVersion;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ConfigBuilder pageTitle(String pageTitle) {
            long start = System.currentTimeMillis();
            this.pageTitle = pageTitle;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ConfigBuilder pageId(String pageId) {
            long start = System.currentTimeMillis();
            this.pageId = pageId;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ConfigBuilder fallbackUrl(String fallbackUrl) {
            long start = System.currentTimeMillis();
            this.fallbackUrl = fallbackUrl;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ConfigBuilder fallbackId(String fallbackId) {
            long start = System.currentTimeMillis();
            this.fallbackId = fallbackId;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * reportKey(false) overrides the default true that build would otherwise supply.
         */
        public ConfigBuilder reportKey(boolean reportKey) {
            long start = System.currentTimeMillis();
            this.reportKey = reportKey;
            reportKeySet = true;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Even reportUrl(null) marks the field set, so build keeps null instead of the
         * StringDecoder default.
         */
        public ConfigBuilder reportUrl(String reportUrl) {
            long start = System.currentTimeMillis();
            this.reportUrl = reportUrl;
            reportUrlSet = true;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Even errorMessage(null) marks the field set, so build keeps null instead of the
         * StringDecoder default.
         */
        public ConfigBuilder errorMessage(String errorMessage) {
            long start = System.currentTimeMillis();
            this.errorMessage = errorMessage;
            errorMessageSet = true;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores the caller's list reference without copying it.
         */
        public ConfigBuilder tagList(List<String> tagList) {
            long start = System.currentTimeMillis();
            this.tagList = tagList;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ConfigBuilder debugMode(boolean debugMode) {
            long start = System.currentTimeMillis();
            this.debugMode = debugMode;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ConfigBuilder trackEnabled(boolean trackEnabled) {
            long start = System.currentTimeMillis();
            this.trackEnabled = trackEnabled;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ConfigBuilder trackUrl(String trackUrl) {
            long start = System.currentTimeMillis();
            this.trackUrl = trackUrl;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ConfigBuilder trackId(String trackId) {
            long start = System.currentTimeMillis();
            this.trackId = trackId;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ConfigBuilder shareTitle(String shareTitle) {
            long start = System.currentTimeMillis();
            this.shareTitle = shareTitle;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ConfigBuilder shareUrl(String shareUrl) {
            long start = System.currentTimeMillis();
            this.shareUrl = shareUrl;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ConfigBuilder shareImage(String shareImage) {
            long start = System.currentTimeMillis();
            this.shareImage = shareImage;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ConfigBuilder shareText(String shareText) {
            long start = System.currentTimeMillis();
            this.shareText = shareText;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ConfigBuilder shareType(String shareType) {
            long start = System.currentTimeMillis();
            this.shareType = shareType;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ConfigBuilder autoPlay(boolean autoPlay) {
            long start = System.currentTimeMillis();
            this.autoPlay = autoPlay;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * When unset, build uses isLegacyDefault (false), so only a call with true changes the
         * outcome.
         */
        public ConfigBuilder showToast(boolean showToast) {
            long start = System.currentTimeMillis();
            this.showToast = showToast;
            showToastSet = true;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * When unset, build uses isTrackEnabled (false), so only legacyFlag(true) changes the
         * outcome.
         */
        @Deprecated
        public ConfigBuilder legacyFlag(boolean legacyFlag) {
            long start = System.currentTimeMillis();
            this.legacyFlag = legacyFlag;
            legacyFlagSet = true;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ConfigBuilder customTitle(String customTitle) {
            long start = System.currentTimeMillis();
            this.customTitle = customTitle;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ConfigBuilder legacyTitle(String legacyTitle) {
            long start = System.currentTimeMillis();
            this.legacyTitle = legacyTitle;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ConfigBuilder legacyUrl(String legacyUrl) {
            long start = System.currentTimeMillis();
            this.legacyUrl = legacyUrl;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ConfigBuilder legacyId(String legacyId) {
            long start = System.currentTimeMillis();
            this.legacyId = legacyId;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ConfigBuilder closeText(String closeText) {
            long start = System.currentTimeMillis();
            this.closeText = closeText;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ConfigBuilder closeable(boolean closeable) {
            long start = System.currentTimeMillis();
            this.closeable = closeable;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * When unset, build uses isDebugDefault (false), so only skipSeconds(true) changes the
         * outcome.
         */
        public ConfigBuilder skipSeconds(boolean skipSeconds) {
            long start = System.currentTimeMillis();
            this.skipSeconds = skipSeconds;
            skipSecondsSet = true;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * countdown(0) keeps 0; with no call build supplies -1 from getOrientationDefault.
         */
        public ConfigBuilder countdown(int countdown) {
            long start = System.currentTimeMillis();
            this.countdown = countdown;
            countdownSet = true;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * When unset, build uses checkFlagI (false).
         */
        public ConfigBuilder showCountdown(boolean showCountdown) {
            long start = System.currentTimeMillis();
            this.showCountdown = showCountdown;
            showCountdownSet = true;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * When unset, build uses isLogEnabledDefault (false).
         */
        public ConfigBuilder showClose(boolean showClose) {
            long start = System.currentTimeMillis();
            this.showClose = showClose;
            showCloseSet = true;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ConfigBuilder closeIcon(String closeIcon) {
            long start = System.currentTimeMillis();
            this.closeIcon = closeIcon;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * When unset, build uses isRewardDefault (false).
         */
        public ConfigBuilder closeDelay(boolean closeDelay) {
            long start = System.currentTimeMillis();
            this.closeDelay = closeDelay;
            closeDelaySet = true;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * SdkConfigBuilder.build passes its eventReporterClass here.
         */
        public ConfigBuilder rewardActivity(Class<? extends ContextHolder> rewardActivity) {
            long start = System.currentTimeMillis();
            this.rewardActivity = rewardActivity;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ConfigBuilder interstitialActivity(Class<? extends InterstitialActivity> interstitialActivity) {
            long start = System.currentTimeMillis();
            this.interstitialActivity = interstitialActivity;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * SdkConfigBuilder.build passes its own listener here; the built config can replace it
         * through setAdListener.
         */
        public ConfigBuilder adListener(AdListener3 adListener) {
            long start = System.currentTimeMillis();
            this.adListener = adListener;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ConfigBuilder adLoader(AdLoader2 adLoader) {
            long start = System.currentTimeMillis();
            this.adLoader = adLoader;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ConfigBuilder splashActivity(Class<? extends Activity> splashActivity) {
            long start = System.currentTimeMillis();
            this.splashActivity = splashActivity;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ConfigBuilder adExtras(BooleanCallback adExtras) {
            long start = System.currentTimeMillis();
            this.adExtras = adExtras;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ConfigBuilder buttonText(String buttonText) {
            long start = System.currentTimeMillis();
            this.buttonText = buttonText;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ConfigBuilder dialogTitle(String dialogTitle) {
            long start = System.currentTimeMillis();
            this.dialogTitle = dialogTitle;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * When unset, build uses isSkipLoginDefault (false).
         */
        public ConfigBuilder dialogMessage(boolean dialogMessage) {
            long start = System.currentTimeMillis();
            this.dialogMessage = dialogMessage;
            dialogMessageSet = true;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Marks logConfigs set even for null; the unset default from getSourceType is null too, so
         * both paths can give null.
         */
        public ConfigBuilder logConfigs(LogConfigE[] logConfigs) {
            long start = System.currentTimeMillis();
            this.logConfigs = logConfigs;
            logConfigsSet = true;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * No set flag: logEnabled stays false when never called.
         */
        public ConfigBuilder logEnabled(boolean logEnabled) {
            long start = System.currentTimeMillis();
            this.logEnabled = logEnabled;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * logLevel(0) and no call both end as 0, since the default from getPriorityDefault is 0.
         */
        public ConfigBuilder logLevel(int logLevel) {
            long start = System.currentTimeMillis();
            this.logLevel = logLevel;
            logLevelSet = true;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores the caller's list reference without copying it.
         */
        public ConfigBuilder logTags(List<String> logTags) {
            long start = System.currentTimeMillis();
            this.logTags = logTags;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * logPrefix(0) and no call both end as 0, since the default from defaultCount is 0.
         */
        public ConfigBuilder logPrefix(int logPrefix) {
            long start = System.currentTimeMillis();
            this.logPrefix = logPrefix;
            logPrefixSet = true;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * If never called, adStrategy stays null in the result.
         */
        public ConfigBuilder adStrategy(ParamEncoder adStrategy) {
            long start = System.currentTimeMillis();
            this.adStrategy = adStrategy;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * hasStrategy(false) is the only way to get false here, since the default from
         * isDebugEnabled is true.
         */
        public ConfigBuilder hasStrategy(boolean hasStrategy) {
            long start = System.currentTimeMillis();
            this.hasStrategy = hasStrategy;
            hasStrategySet = true;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * When unset, build uses isAdEnabled (false).
         */
        public ConfigBuilder skipLogin(boolean skipLogin) {
            long start = System.currentTimeMillis();
            this.skipLogin = skipLogin;
            skipLoginSet = true;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * When unset, build uses isAutoPlay (false).
         */
        public ConfigBuilder hasLogConfig(boolean hasLogConfig) {
            long start = System.currentTimeMillis();
            this.hasLogConfig = hasLogConfig;
            hasLogConfigSet = true;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * sourceMap(null) marks it set, so build keeps null and getSourceList on the result throws
         * NullPointerException; with no call build gives a new empty HashMap.
         */
        public ConfigBuilder sourceMap(Map<String, List<String>> sourceMap) {
            long start = System.currentTimeMillis();
            this.sourceMap = sourceMap;
            sourceMapSet = true;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        // Values whose setter was never called fall back to the SdkConfig2 defaults
        public SdkConfig2 build() {
            long start = System.currentTimeMillis();
            // getTimeoutDefault, then defaultOne, gives 1 for an unset sceneId; timeoutMs is
            // passed on unchanged further down.
            int resolvedSceneId = !sceneIdSet ? SdkConfig2.getTimeoutDefault() : this.sceneId;
            // isShowToast, then checkFlagB, gives true for an unset reportKey.
            boolean resolvedReportKey = !reportKeySet ? SdkConfig2.isShowToast() : this.reportKey;
            // defaultPageTitle, then defaultReportUrlText, runs StringDecoder.decode again for
            // each build.
            String resolvedReportUrl = !reportUrlSet ? SdkConfig2.defaultPageTitle() : this.reportUrl;
            // defaultPageId, then defaultErrorMessageText, runs StringDecoder.decode again for
            // each build.
            String resolvedErrorMessage = !errorMessageSet ? SdkConfig2.defaultPageId() : this.errorMessage;
            // isLegacyDefault, then checkFlagM, gives false for an unset showToast.
            boolean resolvedShowToast = !showToastSet ? SdkConfig2.isLegacyDefault() : this.showToast;
            // isTrackEnabled, then checkFlagH, gives false for an unset legacyFlag.
            boolean resolvedLegacyFlag = !legacyFlagSet ? SdkConfig2.isTrackEnabled() : this.legacyFlag;
            // isDebugDefault, then checkFlagF, gives false for an unset skipSeconds.
            boolean resolvedSkipSeconds = !skipSecondsSet ? SdkConfig2.isDebugDefault() : this.skipSeconds;
            // getOrientationDefault, then getSkipSecondsDefault, gives -1 for an unset countdown.
            int resolvedCountdown = !countdownSet ? SdkConfig2.getOrientationDefault() : this.countdown;
            // checkFlagI, then checkFlagJ, gives false for an unset showCountdown.
            boolean resolvedShowCountdown = !showCountdownSet ? SdkConfig2.checkFlagI() : this.showCountdown;
            // isLogEnabledDefault, then checkFlagO, gives false for an unset showClose.
            boolean resolvedShowClose = !showCloseSet ? SdkConfig2.isLogEnabledDefault() : this.showClose;
            // isRewardDefault, then checkFlagN, gives false for an unset closeDelay.
            boolean resolvedCloseDelay = !closeDelaySet ? SdkConfig2.isRewardDefault() : this.closeDelay;
            // isSkipLoginDefault, then checkFlagK, gives false for an unset dialogMessage.
            boolean resolvedDialogMessage = !dialogMessageSet ? SdkConfig2.isSkipLoginDefault() : this.dialogMessage;
            // getSourceType, then defaultLogConfigs, gives null for unset logConfigs.
            LogConfigE[] resolvedLogConfigs = !logConfigsSet ? SdkConfig2.getSourceType() : this.logConfigs;
            // getPriorityDefault, then defaultZero, gives 0 for an unset logLevel.
            int resolvedLogLevel = !logLevelSet ? SdkConfig2.getPriorityDefault() : this.logLevel;
            // defaultCount, then defaultZeroB, gives 0 for an unset logPrefix.
            int resolvedLogPrefix = !logPrefixSet ? SdkConfig2.defaultCount() : this.logPrefix;
            // isDebugEnabled, then isDefaultEnabled, gives true for an unset hasStrategy.
            boolean resolvedHasStrategy = !hasStrategySet ? SdkConfig2.isDebugEnabled() : this.hasStrategy;
            // isAdEnabled, then checkFlagD, gives false for an unset skipLogin.
            boolean resolvedSkipLogin = !skipLoginSet ? SdkConfig2.isAdEnabled() : this.skipLogin;
            // isAutoPlay, then checkFlagA, gives false for an unset hasLogConfig.
            boolean resolvedHasLogConfig = !hasLogConfigSet ? SdkConfig2.isAutoPlay() : this.hasLogConfig;
            // defaultMap, then newSourceMap, gives a new empty HashMap, so repeated builds without
            // sourceMap each get their own map.
            Map<String, List<String>> resolvedSourceMap = !sourceMapSet ? SdkConfig2.defaultMap() : this.sourceMap;
            // The arguments follow the constructor's parameter order, with each resolved value in
            // the slot of its raw field. The builder stays usable, and each build makes a new
            // SdkConfig2 that shares any lists, array or map set on the builder.
            SdkConfig2 result = new SdkConfig2(resolvedSceneId, enabled, title, appKey, appSecret, adCode, posId,
                    tagName, sourceName, sourceId, slotCode, version, packageName, orientation, cacheKey, timeoutMs,
                    priority, pageUrl, apiHost, sourceType, extraParam, extraParam2, label, className, appName,
                    appVersion, pageTitle, pageId, fallbackUrl, fallbackId, resolvedReportKey, resolvedReportUrl,
                    resolvedErrorMessage, tagList, debugMode, trackEnabled, trackUrl, trackId, shareTitle, shareUrl,
                    shareImage, shareText, shareType, autoPlay, resolvedShowToast, resolvedLegacyFlag, customTitle,
                    legacyTitle, legacyUrl, legacyId, closeText, closeable, resolvedSkipSeconds, resolvedCountdown,
                    resolvedShowCountdown, resolvedShowClose, closeIcon, resolvedCloseDelay, rewardActivity,
                    interstitialActivity, adListener, adLoader, splashActivity, adExtras, buttonText, dialogTitle,
                    resolvedDialogMessage, resolvedLogConfigs, logEnabled, resolvedLogLevel, logTags,
                    resolvedLogPrefix, adStrategy, resolvedHasStrategy, resolvedSkipLogin, resolvedHasLogConfig,
                    resolvedSourceMap);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return result;
        }

        /**
         * Lists the builder's raw values, not the defaults build would apply, joining each with a
         * StringDecoder label. logConfigs goes through Arrays.deepToString so its elements print
         * and a null array prints as null; the set flags are left out.
         */
        @Override
        public String toString() {
            long start = System.currentTimeMillis();
            String result = StringDecoder.decode(new byte[] {}, new byte[] {}) + sceneId
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + enabled
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + title
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + appKey
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + appSecret
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + adCode
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + posId
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + tagName
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + sourceName
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + sourceId
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + slotCode
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + version
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + packageName
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + orientation
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + cacheKey
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + timeoutMs
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + priority
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + pageUrl
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + apiHost
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + sourceType
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + extraParam
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + extraParam2
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + label
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + className
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + appName
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + appVersion
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + pageTitle
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + pageId
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + fallbackUrl
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + fallbackId
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + reportKey
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + reportUrl
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + errorMessage
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + tagList
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + debugMode
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + trackEnabled
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + trackUrl
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + trackId
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + shareTitle
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + shareUrl
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + shareImage
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + shareText
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + shareType
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + autoPlay
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + showToast
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + legacyFlag
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + customTitle
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + legacyTitle
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + legacyUrl
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + legacyId
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + closeText
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + closeable
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + skipSeconds
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + countdown
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + showCountdown
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + showClose
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + closeIcon
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + closeDelay
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + rewardActivity
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + interstitialActivity
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + adListener
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + adLoader
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + splashActivity
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + adExtras
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + buttonText
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + dialogTitle
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + dialogMessage
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + Arrays.deepToString(logConfigs)
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + logEnabled
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + logLevel
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + logTags
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + logPrefix
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + adStrategy
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + hasStrategy
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + skipLogin
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + hasLogConfig
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + sourceMap
                    + StringDecoder.decode(new byte[] {}, new byte[] {});
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145751L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return result;
        }
    }
}
