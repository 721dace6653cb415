/*
 * Maps an AdLoader to one of five cached AdChannel objects by comparing its source type with four
 * decoded type names, with a default channel for everything else. On the first hit for a slot, the
 * matching quota factory builds a TimedAdWrapper channel whose maximum size comes from one counter
 * in the strategy config. That config is read through AdPositionCache, and the size falls back to
 * 1 when the config or its counters are missing. The channels live in the selector's fields, so
 * each selector instance builds each of them at most once. After that the same channel and its
 * size are reused, even if the config changes.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * AdLoader选择器
 */
public class AdSourceSelector {
    // 主要渠道
    private AdChannel primarySource;

    // 次要渠道
    private AdChannel secondarySource;

    // 第三渠道
    private AdChannel tertiarySource;

    // 第四渠道
    private AdChannel quaternarySource;

    // 第五渠道
    private AdChannel defaultSource;

    /**
     * Reads the loader's source type once, then tests the four decoded names in order, and the
     * first match decides the slot. For example, a type equal to the third name skips the first
     * two branches and returns tertiarySource, building it first if it is still null.
     */
    public AdChannel selectSource(AdLoader loader) {
        long t = System.currentTimeMillis();
        String cur = loader.getAdSource().getSourceType();
        if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(cur)) {
            // The channel is created only on the first match and then cached. Its quota is
            // therefore read from config once, at that moment, and later calls return the same
            // object.
            if (null == this.primarySource) {
                this.primarySource = new PrimaryQuota().createSource(cur);
            }
            long dur = System.currentTimeMillis() - t;
            if (dur > 1715240145727L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this.primarySource;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(cur)) {
            if (null == this.secondarySource) {
                this.secondarySource = new SecondaryQuota().createSource(cur);
            }
            long dur = System.currentTimeMillis() - t;
            if (dur > 1715240145727L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this.secondarySource;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(cur)) {
            if (null == this.tertiarySource) {
                this.tertiarySource = new TertiaryQuota().createSource(cur);
            }
            long dur = System.currentTimeMillis() - t;
            if (dur > 1715240145727L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this.tertiarySource;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(cur)) {
            if (null == this.quaternarySource) {
                this.quaternarySource = new QuaternaryQuota().createSource(cur);
            }
            long dur = System.currentTimeMillis() - t;
            if (dur > 1715240145727L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this.quaternarySource;
        }
        // This is reached when none of the four names matches. The channel is named with a fixed
        // decoded string instead of cur, so every unmatched source type shares this one channel.
        if (null == this.defaultSource) {
            this.defaultSource = new QuinaryQuota().createSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long dur = System.currentTimeMillis() - t;
        if (dur > 1715240145727L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this.defaultSource;
    }

    /**
     * The private constructor means only the classes nested in AdSourceSelector can extend this
     * one. Each subclass chooses a counter in quotaFor, and createSource and getConfig are shared
     * by all of them.
     */
    public static abstract class AdSourceQuota implements AdChannelFactory {

        public static final int DEFAULT_QUOTA = 1;

        private AdSourceQuota() {
        }

        /**
         * Loads the config again on every call and returns its counters. It returns null when
         * either the config or its counters field is null, which subclasses handle by falling back
         * to DEFAULT_QUOTA.
         */
        public AdStrategyConfig2.LimitCounters getConfig() {
            long t = System.currentTimeMillis();
            AdStrategyConfig2 config = AdPositionCache.loadAdConfig();
            if (null != config && null != config.counters) {
                long dur = System.currentTimeMillis() - t;
                if (dur > 1715240145726L) {
                    System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return config.counters;
            }
            long dur = System.currentTimeMillis() - t;
            if (dur > 1715240145726L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        /**
         * Builds a TimedAdWrapper named n, sets its maximum size to the subclass's quotaFor(n) and
         * logs the name and quota in chunks. With fillCount 3, a tertiary channel would get
         * setMaxSize(3).
         */
        @Override
        public AdChannel createSource(String n) {
            long t = System.currentTimeMillis();
            AdChannel source = new TimedAdWrapper(n);
            int q = quotaFor(n);
            // The value from config is used exactly as read, with no bounds check, so a counter of
            // 0 or a negative number reaches setMaxSize unchanged.
            source.setMaxSize(q);
            AppLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + n + StringDecoder.decode(new byte[]{}, new byte[]{}) + q);
            long dur = System.currentTimeMillis() - t;
            if (dur > 1715240145726L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return source;
        }
    }

    public static final class PrimaryQuota extends AdSourceQuota {

        private PrimaryQuota() {
        }

        /**
         * Uses counters.bidCount when counters exist; otherwise it returns DEFAULT_QUOTA, which is
         * 1. The argument n is not consulted.
         */
        @Override
        public int quotaFor(String n) {
            long t = System.currentTimeMillis();
            AdStrategyConfig2.LimitCounters config = getConfig();
            if (null != config) {
                long dur = System.currentTimeMillis() - t;
                if (dur > 1715240145726L) {
                    System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return config.bidCount;
            }
            long dur = System.currentTimeMillis() - t;
            if (dur > 1715240145726L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return DEFAULT_QUOTA;
        }
    }

    public static final class SecondaryQuota extends AdSourceQuota {

        private SecondaryQuota() {
        }

        /**
         * Same fallback rule as PrimaryQuota, but sized by counters.clickCount.
         */
        @Override
        public int quotaFor(String n) {
            long t = System.currentTimeMillis();
            AdStrategyConfig2.LimitCounters config = getConfig();
            if (null != config) {
                long dur = System.currentTimeMillis() - t;
                if (dur > 1715240145726L) {
                    System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return config.clickCount;
            }
            long dur = System.currentTimeMillis() - t;
            if (dur > 1715240145726L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return DEFAULT_QUOTA;
        }
    }

    public static final class TertiaryQuota extends AdSourceQuota {

        private TertiaryQuota() {
        }

        /**
         * Sized by counters.fillCount. With no config loaded, the quota is 1.
         */
        @Override
        public int quotaFor(String n) {
            long t = System.currentTimeMillis();
            AdStrategyConfig2.LimitCounters config = getConfig();
            if (null != config) {
                long dur = System.currentTimeMillis() - t;
                if (dur > 1715240145726L) {
                    System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return config.fillCount;
            }
            long dur = System.currentTimeMillis() - t;
            if (dur > 1715240145726L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return DEFAULT_QUOTA;
        }
    }

    public static final class QuaternaryQuota extends AdSourceQuota {

        private QuaternaryQuota() {
        }

        /**
         * Sized by counters.showCount, with the same fallback to 1.
         */
        @Override
        public int quotaFor(String n) {
            long t = System.currentTimeMillis();
            AdStrategyConfig2.LimitCounters config = getConfig();
            if (null != config) {
                long dur = System.currentTimeMillis() - t;
                if (dur > 1715240145725L) {
                    System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return config.showCount;
            }
            long dur = System.currentTimeMillis() - t;
            if (dur > 1715240145725L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return DEFAULT_QUOTA;
        }
    }

    public static final class QuinaryQuota extends AdSourceQuota {

        private QuinaryQuota() {
        }

        /**
         * Sized by counters.requestCount. This is the factory selectSource uses for the default
         * channel.
         */
        @Override
        public int quotaFor(String n) {
            long t = System.currentTimeMillis();
            AdStrategyConfig2.LimitCounters config = getConfig();
            if (null != config) {
                long dur = System.currentTimeMillis() - t;
                if (dur > 1715240145726L) {
                    System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return config.requestCount;
            }
            long dur = System.currentTimeMillis() - t;
            if (dur > 1715240145726L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return DEFAULT_QUOTA;
        }
    }

}
