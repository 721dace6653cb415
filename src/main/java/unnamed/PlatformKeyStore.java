/*
 * Caches per-platform credentials (app key, secret, partner and id) in memory and persists them as
 * a JSON string in an MMKV store. The single instance loads the saved map once in its private
 * constructor. The four getters then read only the in-memory map, and update replaces that map and
 * writes it back, so the next process start sees it. Entries are addressed by the platform string
 * concatenated with the platform type string. Each getter falls back to the caller's default when
 * the map, the entry or the requested field is missing or empty.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.content.base.model.ContentPlatform;
import com.talratra.guang.content.base.model.ContentPlatformKey;
import com.talratra.guang.content.base.model.ContentPlatformType;

import java.util.Map;

/**
 * Final with a private constructor, so getInstance is the sole way to obtain an instance.
 */
public final class PlatformKeyStore {

    private final MMKV store;

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile PlatformKeyStore instance;

    // Keys are looked up by platform + platform type
    private Map<String, ContentPlatformKey> platformKeys;

    /**
     * Checks instance once without the lock as a fast path and again inside it, so concurrent
     * first calls construct only one store.
     */
    public static PlatformKeyStore getInstance() {
        long startTime = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (PlatformKeyStore.class) {
                    if (instance == null) {
                        instance = new PlatformKeyStore();
                    }
                }
            }

            return instance;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240150998L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private PlatformKeyStore() {
        this.store = MmkvHelper.openMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Reads the saved JSON, or the default string when nothing was stored, and parses it into
        // the map; if the result is null, every getter returns its default.
        this.platformKeys = JSON.parseObject(this.store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})),
                new TypeToken<Map<String, ContentPlatformKey>>() {}.getType());
    }

    public String getAppKey(@ContentPlatform String platform,
                            @ContentPlatformType String platformType,
                            String defaultValue) {
        long startTime = System.currentTimeMillis();
        ContentPlatformKey platformKey = null;
        if (this.platformKeys != null) {
            // The lookup key is plain concatenation: platform "x" with type "y" reads entry "xy",
            // so any pairs that concatenate to the same text share one entry.
            platformKey = this.platformKeys.get(platform + platformType);
        }

        // An entry whose appKey is null or empty counts the same as no entry and yields
        // defaultValue; the other three getters apply the same rule to their own field.
        String result = platformKey == null || TextUtils.isEmpty(platformKey.appKey)
                ? defaultValue
                : platformKey.appKey;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240150998L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getAppSecret(@ContentPlatform String platform,
                               @ContentPlatformType String platformType,
                               String defaultValue) {
        long startTime = System.currentTimeMillis();
        ContentPlatformKey platformKey = null;
        if (this.platformKeys != null) {
            platformKey = this.platformKeys.get(platform + platformType);
        }

        String result = platformKey == null || TextUtils.isEmpty(platformKey.appSecureKey)
                ? defaultValue
                : platformKey.appSecureKey;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240150998L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getAppPartner(@ContentPlatform String platform,
                                @ContentPlatformType String platformType,
                                String defaultValue) {
        long startTime = System.currentTimeMillis();
        ContentPlatformKey platformKey = null;
        if (this.platformKeys != null) {
            platformKey = this.platformKeys.get(platform + platformType);
        }

        String result = platformKey == null || TextUtils.isEmpty(platformKey.appPartner)
                ? defaultValue
                : platformKey.appPartner;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240150998L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getAppId(@ContentPlatform String platform,
                           @ContentPlatformType String platformType,
                           String defaultValue) {
        long startTime = System.currentTimeMillis();
        ContentPlatformKey platformKey = null;
        if (this.platformKeys != null) {
            platformKey = this.platformKeys.get(platform + platformType);
        }

        String result = platformKey == null || TextUtils.isEmpty(platformKey.appId)
                ? defaultValue
                : platformKey.appId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240150998L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void update(Map<String, ContentPlatformKey> platformKeys) {
        long startTime = System.currentTimeMillis();
        // The field is assigned before the write, so getters see the new keys even while
        // persisting is under way; passing null makes every getter return its default.
        this.platformKeys = platformKeys;
        this.store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), JSON.toJSONString(platformKeys));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240150998L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
