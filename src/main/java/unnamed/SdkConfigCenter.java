/*
 * A single eager instance hands out Config objects that keep the PlatformKeyStore, not copied
 * values, so each id is looked up in the store when it is asked for.
 */
package unnamed;

import com.talratra.guang.content.base.model.ContentPlatform;
import com.talratra.guang.content.base.model.ContentPlatformType;

/**
 * The content SDKs' settings in force: read from the content platforms' keys that the server hands out
 * ({@link PlatformKeyStore}).
 */
public final class SdkConfigCenter {

    private static final SdkConfigCenter INSTANCE = new SdkConfigCenter();

    public static SdkConfigCenter getInstance() {
        return INSTANCE;
    }

    public Config currentConfig() {
        // A new Config on every call, holding the store instance PlatformKeyStore.getInstance
        // returns at that moment.
        return new Config(PlatformKeyStore.getInstance());
    }

    public static final class Config {

        private final PlatformKeyStore keyStore;

        Config(PlatformKeyStore keyStore) {
            this.keyStore = keyStore;
        }

        /**
         * The kuaishou content scene (position) id; throws NumberFormatException while the server gave none.
         */
        public long ksContentPosId() {
            // getAppId gets the platform, the scene type and null; Long.parseLong takes only an
            // optional sign and decimal digits, so "12345" gives 12345.
            return Long.parseLong(keyStore.getAppId(ContentPlatform.KUAISHOU, ContentPlatformType.SCENE, null));
        }
    }
}
