/*
 * Holds the settings for one ad request: a position id, a source id, an extra string, an AdLoader
 * and three flags (preload, auto-show, cacheable). Instances can only be created through the
 * nested Builder, whose build method copies each builder field into a new instance through the
 * static setters. After build, only the position id can be changed by instance methods, through
 * appendPositionId. Every method wraps its work in the same elapsed-time check, which prints only
 * when the measured milliseconds exceed a fixed constant and never changes the returned value.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdConfig4 {
    /**
     * Set once by build and later changed only by appendPositionId, which adds text in front of
     * the current value.
     */
    private String positionId;
    /**
     * Stored as given, with no null check, so getLoader can return null when the builder never
     * received a loader.
     */
    private AdLoader loader;
    private String sourceId;
    private String extra;
    private boolean preload;
    private boolean autoShow;
    private boolean cacheable;

    /**
     * The setters are static and take the target instance so Builder.build can fill the private
     * fields. Each returns the argument it stored, not the instance, so calls cannot be chained.
     */
    public static boolean setPreload(AdConfig4 adConfig, boolean preload) {
        // Measures wall-clock milliseconds around the assignment. The print below runs only if
        // that difference is larger than the constant, and the result is the same either way.
        long startTime = System.currentTimeMillis();
        adConfig.preload = preload;
        long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1715240145709L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        return preload;
    }

    /**
     * Stores the reference as given, so null is accepted and later returned by getSourceId.
     */
    public static String setSourceId(AdConfig4 adConfig, String sourceId) {
        long startTime = System.currentTimeMillis();
        adConfig.sourceId = sourceId;
        long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1715240145709L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        return sourceId;
    }

    /**
     * Same pattern as setPreload: writes the flag and returns the value that was passed in.
     */
    public static boolean setAutoShow(AdConfig4 adConfig, boolean autoShow) {
        long startTime = System.currentTimeMillis();
        adConfig.autoShow = autoShow;
        long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1715240145709L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        return autoShow;
    }

    /**
     * Used by build to attach the builder's loader, which may be null if Builder.loader was never
     * called.
     */
    public static AdLoader setLoader(AdConfig4 adConfig, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        adConfig.loader = loader;
        long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1715240145709L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        return loader;
    }

    /**
     * Accepts any string, including null, without validation.
     */
    public static String setExtra(AdConfig4 adConfig, String extra) {
        long startTime = System.currentTimeMillis();
        adConfig.extra = extra;
        long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1715240145709L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        return extra;
    }

    /**
     * Overwrites the whole position id; use appendPositionId to prefix it instead.
     */
    public static String setPositionId(AdConfig4 adConfig, String positionId) {
        long startTime = System.currentTimeMillis();
        adConfig.positionId = positionId;
        long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1715240145709L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        return positionId;
    }

    /**
     * Last of the setters that build calls; each writes a separate field, so the order of the
     * calls does not affect the result.
     */
    public static boolean setCacheable(AdConfig4 adConfig, boolean cacheable) {
        long startTime = System.currentTimeMillis();
        adConfig.cacheable = cacheable;
        long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1715240145709L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        return cacheable;
    }

    /**
     * The field is copied to a local before the timing check, so the caller gets the value read at
     * entry.
     */
    public boolean isCacheable() {
        long startTime = System.currentTimeMillis();
        boolean value = this.cacheable;
        long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1715240145709L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        return value;
    }

    /**
     * Returns whatever build stored, which is null if Builder.extra was never called.
     */
    public String getExtra() {
        long startTime = System.currentTimeMillis();
        String value = this.extra;
        long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1715240145709L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        return value;
    }

    /**
     * May return null; callers that use the loader need to handle that case.
     */
    public AdLoader getLoader() {
        long startTime = System.currentTimeMillis();
        AdLoader adLoader = this.loader;
        long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1715240145709L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        return adLoader;
    }

    /**
     * Defaults to false unless Builder.preload(true) was called before build.
     */
    public boolean isPreload() {
        long startTime = System.currentTimeMillis();
        boolean value = this.preload;
        long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1715240145709L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        return value;
    }

    /**
     * Defaults to false when the builder never set it.
     */
    public boolean isAutoShow() {
        long startTime = System.currentTimeMillis();
        boolean bool = this.autoShow;
        long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1715240145709L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        return bool;
    }

    /**
     * Null unless Builder.sourceId was called.
     */
    public String getSourceId() {
        long startTime = System.currentTimeMillis();
        String value = this.sourceId;
        long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1715240145709L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        return value;
    }

    /**
     * Reflects any earlier appendPositionId calls, not only the id given to the builder.
     */
    public String getPositionId() {
        long startTime = System.currentTimeMillis();
        String value = this.positionId;
        long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1715240145709L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        return value;
    }

    /**
     * Prepends rather than appends: with positionId "B" and appendId "A", the new id is "AB". Java
     * string concatenation turns a null on either side into the text "null". Repeated calls stack
     * prefixes in front of one another.
     */
    public void appendPositionId(String appendId) {
        long startTime = System.currentTimeMillis();
        this.positionId = appendId + this.positionId;
        long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1715240145709L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
    }

    /**
     * Private so that Builder.build is the only way to obtain an instance.
     */
    private AdConfig4() {
    }

    /**
     * Collects the settings in its own fields until build copies them into a fresh AdConfig4.
     */
    public static final class Builder {
        private String positionId;
        private String sourceId;
        private String extra;
        private AdLoader loader;
        private boolean preload;
        private boolean autoShow;
        private boolean cacheable;

        /**
         * The position id is the only value required at creation. The string fields start as null
         * and the flags as false.
         */
        private Builder(String positionId) {
            this.positionId = positionId;
        }

        /**
         * Entry point for building a config, since the constructor is private.
         */
        public static Builder of(String positionId) {
            long startTime = System.currentTimeMillis();
            Builder builder = new Builder(positionId);
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1715240145709L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return builder;
        }

        /**
         * Replaces the position id given to of; the last call before build wins.
         */
        public Builder positionId(String positionId) {
            long startTime = System.currentTimeMillis();
            this.positionId = positionId;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1715240145709L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Each of these fluent setters returns this, so calls chain, e.g.
         * of(id).sourceId(s).preload(true).build().
         */
        public Builder sourceId(String sourceId) {
            long startTime = System.currentTimeMillis();
            this.sourceId = sourceId;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1715240145709L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder extra(String extra) {
            long startTime = System.currentTimeMillis();
            this.extra = extra;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1715240145709L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder preload(boolean preload) {
            long startTime = System.currentTimeMillis();
            this.preload = preload;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1715240145709L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder autoShow(boolean autoShow) {
            long startTime = System.currentTimeMillis();
            this.autoShow = autoShow;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1715240145709L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Stores the reference only; build passes the same loader object to the config.
         */
        public Builder loader(AdLoader loader) {
            long startTime = System.currentTimeMillis();
            this.loader = loader;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1715240145709L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder cacheable(boolean cacheable) {
            long startTime = System.currentTimeMillis();
            this.cacheable = cacheable;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1715240145709L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Each call creates a new AdConfig4, so one builder can produce several configs. Changing
         * the builder afterwards does not alter configs already built, though they share any
         * loader reference.
         */
        public AdConfig4 build() {
            long startTime = System.currentTimeMillis();
            AdConfig4 adConfig = new AdConfig4();
            AdConfig4.setPositionId(adConfig, this.positionId);
            AdConfig4.setSourceId(adConfig, this.sourceId);
            AdConfig4.setExtra(adConfig, this.extra);
            AdConfig4.setLoader(adConfig, this.loader);
            AdConfig4.setPreload(adConfig, this.preload);
            AdConfig4.setAutoShow(adConfig, this.autoShow);
            AdConfig4.setCacheable(adConfig, this.cacheable);
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1715240145709L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adConfig;
        }
    }
}
