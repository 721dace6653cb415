/*
 * Maps decoded name tags to AdVersion values and turns a tag into a VersionInfo holding a target
 * name and code. The static block fills versionByName once at class initialization. loadAdInfo
 * checks that a tag is registered, serves it from infoCache when present, and otherwise builds the
 * info from AdPlatformManager.getSourceConfig and caches it. preloadAll runs loadAdInfo for every
 * registered tag to fill that cache. createVersionInfo instead takes the name and code straight
 * from the AdVersion value and touches neither the cache nor the platform manager. Both maps are
 * plain HashMaps shared through public static fields.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdVersion;

import java.util.HashMap;
import java.util.Map;

public class AdVersionRegistry {

    public static final String defaultTag =
            StringDecoder.decode(
                    new byte[] {

                    },
                    new byte[] {

                    });
    public static final String defaultMessage =
            StringDecoder.decode(
                    new byte[] {

                    },
                    new byte[] {

                    });

    /**
     * Filled only by the static block below, one entry per put. Because the keys come from decode
     * calls, two calls yielding equal strings would leave only the later AdVersion under that key.
     */
    public static final Map<String, AdVersion> versionByName = new HashMap<>();

    /**
     * Holds only non-null VersionInfo objects, added by loadAdInfo after a successful platform
     * lookup. A tag whose lookup returned null is never stored here, so it is looked up again on
     * every call.
     */
    public static final Map<String, VersionInfo> infoCache = new HashMap<>();

    static {
        // Registers fifteen AdVersion constants, each under its own decoded tag. These tags are
        // the only ones loadAdInfo and createVersionInfo resolve to a filled-in result.
        versionByName.put(
                StringDecoder.decode(
                        new byte[] {

                        },
                        new byte[] {

                        }),
                AdVersion.CSJ);
        versionByName.put(
                StringDecoder.decode(
                        new byte[] {

                        },
                        new byte[] {

                        }),
                AdVersion.GDT);
        versionByName.put(
                StringDecoder.decode(
                        new byte[] {

                        },
                        new byte[] {

                        }),
                AdVersion.KuaiShou);
        versionByName.put(
                StringDecoder.decode(
                        new byte[] {

                        },
                        new byte[] {

                        }),
                AdVersion.MOBVISTA);
        versionByName.put(
                StringDecoder.decode(
                        new byte[] {

                        },
                        new byte[] {

                        }),
                AdVersion.BAIDU);
        versionByName.put(
                StringDecoder.decode(
                        new byte[] {

                        },
                        new byte[] {

                        }),
                AdVersion.Sigmob);
        versionByName.put(
                StringDecoder.decode(
                        new byte[] {

                        },
                        new byte[] {

                        }),
                AdVersion.Vloveplay);
        versionByName.put(
                StringDecoder.decode(
                        new byte[] {

                        },
                        new byte[] {

                        }),
                AdVersion.MUSTANG);
        versionByName.put(
                StringDecoder.decode(
                        new byte[] {

                        },
                        new byte[] {

                        }),
                AdVersion.CSJMediation);
        versionByName.put(
                StringDecoder.decode(
                        new byte[] {

                        },
                        new byte[] {

                        }),
                AdVersion.TopOn);
        versionByName.put(
                StringDecoder.decode(
                        new byte[] {

                        },
                        new byte[] {

                        }),
                AdVersion.Bingomobi);
        versionByName.put(
                StringDecoder.decode(
                        new byte[] {

                        },
                        new byte[] {

                        }),
                AdVersion.OPPO);
        versionByName.put(
                StringDecoder.decode(
                        new byte[] {

                        },
                        new byte[] {

                        }),
                AdVersion.VIVO);
        versionByName.put(
                StringDecoder.decode(
                        new byte[] {

                        },
                        new byte[] {

                        }),
                AdVersion.TANX);
        versionByName.put(
                StringDecoder.decode(
                        new byte[] {

                        },
                        new byte[] {

                        }),
                AdVersion.ZJ);
    }

    /**
     * Calls loadAdInfo for every registered tag and discards the results, so its only effect is to
     * fill infoCache for tags whose platform config is available. It iterates the key set
     * directly, which relies on loadAdInfo never adding or removing versionByName entries.
     */
    public static void preloadAll() {
        long startTime = System.currentTimeMillis();
        for (String tag : versionByName.keySet()) {
            loadAdInfo(tag);
        }
        // As in the other methods here, elapsed time is printed only when it exceeds a fixed
        // threshold; the check has no effect on return values.
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715240145694L) {
            System.out.println(
                    duration
                            + StringDecoder.decode(
                                    new byte[] {

                                    },
                                    new byte[] {

                                    }));
        }
    }

    /**
     * Returns null for a tag not in versionByName, the cached info for a tag already loaded, and
     * null when AdPlatformManager has no source config. Otherwise it returns a new VersionInfo
     * that is cached before returning. For example, a registered tag whose config exists is looked
     * up once, and a second call returns the same object from infoCache without calling
     * getSourceConfig again.
     */
    public static VersionInfo loadAdInfo(String versionTag) {
        long startTime = System.currentTimeMillis();
        AdVersion version;
        // Only the null check uses the looked-up AdVersion; its value plays no further part in the
        // result.
        version = versionByName.get(versionTag);
        if (version == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715240145694L) {
                System.out.println(
                        duration
                                + StringDecoder.decode(
                                        new byte[] {

                                        },
                                        new byte[] {

                                        }));
            }
            return null;
        }
        // Null values are never cached, so any key present here maps to a usable VersionInfo.
        if (infoCache.containsKey(versionTag)) {
            VersionInfo cachedInfo = infoCache.get(versionTag);
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715240145694L) {
                System.out.println(
                        duration
                                + StringDecoder.decode(
                                        new byte[] {

                                        },
                                        new byte[] {

                                        }));
            }
            return cachedInfo;
        }
        AdInfo3 adInfo = AdPlatformManager.getSourceConfig(versionTag);

        // A null config is not cached, so this path is taken again on the next call for the same
        // tag.
        if (adInfo == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715240145694L) {
                System.out.println(
                        duration
                                + StringDecoder.decode(
                                        new byte[] {

                                        },
                                        new byte[] {

                                        }));
            }
            return null;
        }

        // The info copies targetCode and targetName from the platform config, not from the
        // AdVersion value that createVersionInfo uses, so the two methods can return different
        // data for one tag.
        VersionInfo info = new VersionInfo();
        info.targetCode = adInfo.targetCode;
        info.targetName = adInfo.targetName;
        infoCache.put(versionTag, info);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715240145694L) {
            System.out.println(
                    duration
                            + StringDecoder.decode(
                                    new byte[] {

                                    },
                                    new byte[] {

                                    }));
        }
        return info;
    }

    /**
     * Plain holder for a target name and code. Its fields are public and mutable, so a change to a
     * cached instance by one caller is seen by every later loadAdInfo call for that tag.
     */
    public static final class VersionInfo {
        public String targetName;
        public int targetCode;

        /**
         * Returns the field as read on entry; the timing check around it does not affect the
         * value.
         */
        public String getTargetName() {
            long startTime = System.currentTimeMillis();
            String name = targetName;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715240145694L) {
                System.out.println(
                        duration
                                + StringDecoder.decode(
                                        new byte[] {

                                        },
                                        new byte[] {

                                        }));
            }
            return name;
        }

        /**
         * Same pattern as getTargetName, for the integer code; an instance whose code was never
         * set yields 0.
         */
        public int getTargetCode() {
            long startTime = System.currentTimeMillis();
            int code = targetCode;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715240145694L) {
                System.out.println(
                        duration
                                + StringDecoder.decode(
                                        new byte[] {

                                        },
                                        new byte[] {

                                        }));
            }
            return code;
        }
    }

    /**
     * Never returns null. An unregistered tag yields an empty VersionInfo with targetName null and
     * targetCode 0, while a registered tag gets the AdVersion's own target code and name. A fresh
     * object is built on each call, and nothing is cached.
     */
    @NonNull
    public static VersionInfo createVersionInfo(String tag) {
        long startTime = System.currentTimeMillis();
        VersionInfo info = new VersionInfo();
        AdVersion version = versionByName.get(tag);
        if (version == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715240145694L) {
                System.out.println(
                        duration
                                + StringDecoder.decode(
                                        new byte[] {

                                        },
                                        new byte[] {

                                        }));
            }
            return info;
        }
        info.targetCode = version.getTargetCode();
        info.targetName = version.getTargetName();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715240145694L) {
            System.out.println(
                    duration
                            + StringDecoder.decode(
                                    new byte[] {

                                    },
                                    new byte[] {

                                    }));
        }
        return info;
    }
}
