/*
 * Keeps a process-wide registry of ad platform controllers keyed by name, filled once when the
 * singleton is first built from an SdkConfig2. The constructor runs initPlatforms, which pairs a
 * fixed series of keys with credential values from the config and passes each pair to
 * registerPlatform. registerPlatform skips the key if any value is empty and otherwise stores the
 * controller from createPlatform, with a NamedAdSource placeholder when the factory has none.
 * loadConfigs later adds platforms from the cached source configs, and initAllPlatforms,
 * initPlatform and startPlatform initialize controllers, locking on the key string. A separate
 * static map holds AdInfo3 entries by name.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdPlatformManager {
    /**
     * Set only by the first getInstance call; requireInstance throws until then.
     */
    private static AdPlatformManager instance;
    /**
     * Keys that initAllPlatforms walks, in array order.
     */
    private final String[] platformIds = new String[] {};
    /**
     * Read by initPlatforms for the credential values paired with each key.
     */
    private SdkConfig2 config;
    /**
     * Latch set at the end of initAllPlatforms's first pass, so later calls return at once.
     */
    private boolean initialized = false;
    /**
     * Uses two key schemes: registerPlatform stores under the key it was given, while loadPlatform
     * and registerClass store under the controller's getVendorName(), so getPlatform callers must
     * use the matching key.
     */
    private Map<String, AdBaseController> platforms;
    /**
     * Key-to-class map; loadConfigs sends keys found here to loadPlatform, which builds the
     * controller by reflection instead of through the factory.
     */
    private static final Map<String, Class<? extends AdBaseController>> serviceClasses = new HashMap<>();
    /**
     * Holds upper-cased keys; loadConfigs tests membership with the cache key exactly as written,
     * so its skip applies only when that key is already upper case.
     */
    private Set<String> loadedKeys;

    /**
     * loadedKeys must exist before initPlatforms, because registerPlatform adds to it during
     * construction.
     */
    private AdPlatformManager(SdkConfig2 config) {
        this.config = config;
        loadedKeys = new HashSet<>();
        initPlatforms();
    }

    /**
     * Static and independent of the singleton, so entries can be registered before any instance
     * exists.
     */
    private static final Map<String, AdInfo3> sourceConfigs = new HashMap<>();

    /**
     * Double-checked creation: the config argument is used only by the call that builds the
     * instance, and later arguments are ignored.
     */
    public static AdPlatformManager getInstance(SdkConfig2 config) {
        if (instance == null) {
            synchronized (AdPlatformManager.class) {
                if (instance == null) {
                    instance = new AdPlatformManager(config);
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when nothing was registered under the name.
     */
    @Nullable
    public static AdInfo3 getSourceConfig(String name) {
        return sourceConfigs.get(name);
    }

    /**
     * For callers that run after getInstance; before it, this throws a RuntimeException rather
     * than returning null.
     */
    public static AdPlatformManager requireInstance() {
        if (instance == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * A null config or empty name is ignored; a repeated name replaces the earlier entry.
     */
    public static void registerSourceConfig(AdInfo3 config) {
        if (config == null || TextUtils.isEmpty(config.name)) return;
        sourceConfigs.put(config.name, config);
    }

    /**
     * An unknown key throws IllegalArgumentException; an empty extra logs a warning and adds
     * nothing. The extras are only checked here and are not passed to the controller.
     */
    private void loadPlatform(String apiKey, String... extras) {
        Class<? extends AdBaseController> serviceClass = serviceClasses.get(apiKey);
        if (serviceClass == null) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (hasEmptyArgument(extras)) {
            AppLog.warn(
                    null,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + serviceClass.getSimpleName()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        AdBaseController platform = null;
        try {
            // A reflection failure is printed and logged, leaving platform null, so neither map
            // nor loadedKeys changes.
            platform = serviceClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.warn(null,
                    serviceClass.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (platform != null) {
            platforms.put(platform.getVendorName(), platform);
            loadedKeys.add(apiKey.toUpperCase());
            AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + platform.getClass().getSimpleName());
        }
    }

    /**
     * Static bridge that lets the anonymous callback in initPlatform reach the private
     * notifyListener.
     */
    public static void notifyListenerFor(AdPlatformManager adPlatformManager, AdBaseController.ResultCallback listener,
                                         boolean success, String msg) {
        adPlatformManager.notifyListener(listener, success, msg);
    }

    /**
     * Returns false without touching the map when any extra is empty; for example, extras ("id",
     * "") stop here. With no extras at all, registration proceeds.
     */
    private boolean registerPlatform(String apiKey, String... extras) {
        if (hasEmptyArgument(extras)) {
            return false;
        }
        // A placeholder is still stored, but its false result leaves the key out of loadedKeys.
        boolean isService = instantiatePlatform(apiKey);
        if (isService) {
            if (checkVersion(apiKey)) {
                loadedKeys.add(apiKey.toUpperCase());
            }
        }

        return isService;
    }

    /**
     * Overwrites any controller already stored under this key, placeholder included.
     */
    private boolean instantiatePlatform(String apiKey) {
        AdBaseController platform = createPlatform(apiKey);
        platforms.put(apiKey, platform);

        return !(platform instanceof NamedAdSource);
    }

    /**
     * Checks only in debug mode: if the stored version's target code is lower than the current one
     * (say 3 against 5), it throws; otherwise the result is always true.
     */
    private boolean checkVersion(String platformName) {
        if (AppManager.isDebugMode()) {
            String oldName = platformName;

            AdVersionRegistry.VersionInfo oldVersion = AdVersionRegistry.loadAdInfo(oldName);
            AdVersionRegistry.VersionInfo versionInfo = AdVersionRegistry.createVersionInfo(platformName);
            if (oldVersion != null && oldVersion.getTargetCode() < versionInfo.getTargetCode()) {
                throw new RuntimeException(
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + platformName
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + versionInfo.getTargetName());
            }
        }
        return true;
    }

    private void notifyListener(AdBaseController.ResultCallback listener, boolean success, String msg) {
        // A null listener is allowed and silently ignored.
        if (listener == null) return;
        listener.onResult(success, msg);
    }

    /**
     * A null or zero-length array counts as no empty argument; any null or "" element makes the
     * result true.
     */
    private boolean hasEmptyArgument(String... strings) {
        if (strings == null || strings.length == 0) {
            return false;
        }

        for (String string : strings) {
            if (TextUtils.isEmpty(string)) {
                return true;
            }
        }

        return false;
    }

    private void initPlatforms() {
        // Clearing on reuse means a second call rebuilds the map from scratch, but loadedKeys
        // keeps its earlier entries.
        if (platforms == null) {
            platforms = new HashMap<>();
        } else {
            platforms.clear();
        }

        registerPlatform(StringDecoder.decode(new byte[]{}, new byte[]{}),
                config.getShowClose());

        registerPlatform(StringDecoder.decode(new byte[]{}, new byte[]{}),
                config.getLegacyIdResolved());

        registerPlatform(StringDecoder.decode(new byte[]{}, new byte[]{}),
                config.getLegacyTitle());

        registerPlatform(StringDecoder.decode(new byte[]{}, new byte[]{}),
                config.getButtonTextResolved(),
                config.getDialogTitle());

        registerPlatform(StringDecoder.decode(new byte[]{}, new byte[]{}),
                config.getAppName());

        registerPlatform(StringDecoder.decode(new byte[]{}, new byte[]{}),
                config.getShareResolved(),
                config.getTrackUrlResolved());

        registerPlatform(StringDecoder.decode(new byte[]{}, new byte[]{}),
                config.isAutoPlayValue());

        registerPlatform(StringDecoder.decode(new byte[]{}, new byte[]{}),
                config.getDialogMessage());

        registerPlatform(StringDecoder.decode(new byte[]{}, new byte[]{}),
                config.getCustomTitle());

        registerPlatform(StringDecoder.decode(new byte[]{}, new byte[]{}),
                config.getBackupUrlResolved(),
                config.getFallbackIdResolved());

        registerPlatform(StringDecoder.decode(new byte[]{}, new byte[]{}),
                config.getLogTagValue());

        registerPlatform(StringDecoder.decode(new byte[]{}, new byte[]{}),
                config.getShareUrlResolved());

        // Unlike the other keys, this value comes from the decoder rather than the config.
        registerPlatform(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        registerPlatform(StringDecoder.decode(new byte[]{}, new byte[]{}),
                config.getShareTextResolved());

        registerPlatform(StringDecoder.decode(new byte[]{}, new byte[]{}),
                config.getPrefixedValue());


        registerPlatform(StringDecoder.decode(new byte[]{}, new byte[]{}),
                config.getCloseTextResolved(),
                config.getCloseTextValue());

        // init
        if (canInitialize()) {
            initAllPlatforms();
        }
    }

    /**
     * Requires an app config to be present and no session override to be active.
     */
    private boolean canInitialize() {
        if (AppManager.getAppConfig()
                == null) {
            return false;
        }

        if (SessionManager.getInstance().isSessionOverride()) {
            return false;
        }
        return true;
    }

    /**
     * Same path as loadPlatform but with no empty-argument check or logging; failures are printed
     * and leave both collections unchanged.
     */
    private void registerClass(String name, Class<? extends AdBaseController> serviceClass) {
        AdBaseController res = null;
        try {
            res = serviceClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (res != null) {
            platforms.put(res.getVendorName(), res);
            loadedKeys.add(name.toUpperCase());
        }
    }

    /**
     * A read-only view, so it reflects keys added later without allowing callers to change them.
     */
    public Set<String> getLoadedKeys() {
        return Collections.unmodifiableSet(loadedKeys);
    }

    /**
     * Never returns null: when the factory has no controller for the name, it logs an error and
     * returns a NamedAdSource built from that name.
     */
    public AdBaseController createPlatform(String name) {
        AdBaseController vendor = AdLoaderFactory7.getRequest(name);
        if (vendor != null) {
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
        } else {
            AppLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + name
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + name
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + name
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
            vendor = new NamedAdSource(name);
        }
        return vendor;
    }

    /**
     * 初始化所有平台处理器
     */
    public void initAllPlatforms() {
        // Runs only once, even if some keys had no controller or were skipped.
        if (initialized) return;

        for (String type : platformIds) {
            AdBaseController processor = getPlatform(type);
            // isReady is checked before and again inside the lock, so a controller finished by
            // another thread in between is not initialized twice; expired controllers are left
            // alone.
            if (processor != null && !processor.isReady()) {
                synchronized (type) {
                    if (!processor.isReady() && !processor.isExpired()) {
                        processor.onInitialize(
                                AppManager.getApplication(),
                                AppManager.getAppConfig()
                        );
                    }
                }
            }
        }
        initialized = true;
    }

    /**
     * 单个平台异步初始化
     */
    public void initPlatform(String type, AdBaseController.ResultCallback listener) {
        // Reports failure when no controller is stored under the key, and success with an empty
        // message when it is already ready.
        AdBaseController processor = getPlatform(type);
        if (processor == null) {
            notifyListener(listener, false, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (processor.isReady()) {
            notifyListener(listener, true, "");
        } else {
            synchronized (type) {
                // The repeat check inside the lock turns a concurrent caller's completed
                // initialization into an immediate success instead of a second initialize call.
                if (processor.isReady()) {
                    notifyListener(listener, true, "");
                } else {
                    // Asynchronous: the listener is called from the controller's callback, not
                    // before this method returns.
                    processor.initialize(
                            AppManager.getApplication(),
                            AppManager.getAppConfig(),
                            new AdBaseController.ResultCallback() {
                                @Override
                                public void onResult(boolean success, String message) {
                                    notifyListenerFor(AdPlatformManager.this, listener, success, message);
                                }
                            }
                    );
                }
            }
        }
    }

    /**
     * 获取具体的广告平台的SDK实现直接操作
     */
    public AdBaseController getPlatform(String platformId) {
        // Returns null when the key is absent or was stored under the other key scheme.
        return platforms.get(platformId);
    }

    public void loadConfigs() {
        Map<String, AdSourceIDConfig> adSourceIDConfigs = AdSourceConfigCache.getInstance().getConfigs();
        // Entries already in loadedKeys or with a null config are logged and skipped.
        for (String vendorApiKey : adSourceIDConfigs.keySet()) {
            AdSourceIDConfig platform = adSourceIDConfigs.get(vendorApiKey);

            if (loadedKeys.contains(vendorApiKey)
                    || platform == null) {
                AppLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + vendorApiKey
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                continue;
            }

            // Credentials are kept in the order appId, appKey, appSecret, with empty ones dropped;
            // appId "a", empty appKey and appSecret "s" give ["a", "s"]. Because empties are
            // removed, the later empty-argument check never rejects these extras.
            List<String> vendorKeyList = new ArrayList<>();
            if (!TextUtils.isEmpty(platform.appId)) {
                vendorKeyList.add(platform.appId);
            }
            if (!TextUtils.isEmpty(platform.appKey)) {
                vendorKeyList.add(platform.appKey);
            }
            if (!TextUtils.isEmpty(platform.appSecret)) {
                vendorKeyList.add(platform.appSecret);
            }
            String[] extras = vendorKeyList.toArray(new String[]{});

            if (AppManager.isDebugMode()) {
                AppLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + vendorApiKey
                                + " "
                                + platform.toString());
                // only the number of keys is logged, never the keys themselves
                AppLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + vendorApiKey
                                + " "
                                + extras.length);
            }

            // Routing tests the map key, but creation uses the config's platform field, so the two
            // may differ.
            if (serviceClasses.containsKey(vendorApiKey)) {
                AppLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadPlatform(platform.platform, extras);
            } else {
                AppLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                registerPlatform(platform.platform, extras);
            }
        }
    }

    /**
     * A snapshot copy; changing it does not affect the registry.
     */
    public List<AdBaseController> getPlatforms() {
        return new ArrayList<>(platforms.values());
    }

    /**
     * Passes the flag to every stored controller's logStatus; it only warns if the map was never
     * created.
     */
    public void updateAll(boolean params) {
        if (platforms == null) {
            AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        for (AdBaseController vendor : platforms.values()) {
            vendor.logStatus(params);
        }
    }

    /**
     * Synchronous initialization with no callback; unlike initAllPlatforms, it ignores isExpired
     * and the initialized latch.
     */
    public void startPlatform(String vendorName) {
        AdBaseController vendor = getPlatform(vendorName);
        if (vendor != null && !vendor.isReady()) {
            synchronized (vendorName) {
                if (!vendor.isReady()) {
                    vendor.onInitialize(AppManager.getApplication(), AppManager.getAppConfig());
                }
            }
        }
    }
}
