/*
 * Holds one request's settings: a score map, an AdSourcePool, a weight, three strings, an enabled
 * flag, an integer kind and a count. A caller gets a SettingsBuilder from builder(), chains withX
 * calls that only store values on the builder, then calls build(), which makes a fresh instance
 * and copies every builder field into it through the static setters. Instances expose plain
 * getters and kind checks that combine the kind with whether the score map is empty. Each method
 * reads System.currentTimeMillis on entry and compares the elapsed milliseconds with the same
 * constant just before returning.
 */
package unnamed;

import java.util.Map;

/**
 * Request parameters built through {@link SettingsBuilder}. Every method prints its
 * run time when it exceeds a fixed threshold.
 */
public class AdRequestParams {

    /**
     * The four kind values recognised by getKindString; a kind never set through the builder stays
     * 0 and so equals KIND_NONE.
     */
    public static final int KIND_NONE = 0;
    public static final int KIND_ONE = 1;
    public static final int KIND_TWO = 2;
    public static final int KIND_THREE = 3;

    /**
     * May be null when withScores was never called; the two score checks treat null and an empty
     * map the same way.
     */
    private Map<String, Double> scores;
    private AdSourcePool provider;
    /**
     * Boxed, so it stays null rather than 0.0 when no weight was supplied.
     */
    private Double weight;
    private String title;
    private String label;
    private String name;
    /**
     * False unless the builder sets it, because the builder's own flag starts as false.
     */
    private boolean enabled;
    private int kind;
    private int count;

    /**
     * Tests value against each kind constant in turn and returns the decoded text of the first
     * match, so 0, 1, 2 and 3 each take their own branch, while any other value such as 7 or -1
     * falls through and returns the empty literal. Each branch runs its own timing check before
     * returning, so only the path actually taken is measured.
     */
    public static String getKindString(int value) {
        long start = System.currentTimeMillis();
        if (value == KIND_NONE) {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long delta = System.currentTimeMillis() - start;
            // Prints the elapsed milliseconds followed by the decoded text; the result already
            // computed is returned unchanged whether or not this prints.
            if (delta > 1715240145565L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        if (value == KIND_ONE) {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long delta = System.currentTimeMillis() - start;
            if (delta > 1715240145565L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        if (value == KIND_TWO) {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long delta = System.currentTimeMillis() - start;
            if (delta > 1715240145565L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        if (value == KIND_THREE) {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long delta = System.currentTimeMillis() - start;
            if (delta > 1715240145565L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        // Reached only by values outside the four constants.
        long delta = System.currentTimeMillis() - start;
        if (delta > 1715240145565L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    /**
     * Writes straight into the given instance's private field and returns the value passed in, not
     * the instance; a null adRequestParams throws NullPointerException at the assignment. build()
     * relies on this group of static setters to fill new objects.
     */
    public static String setName(AdRequestParams adRequestParams, String name) {
        long start = System.currentTimeMillis();
        adRequestParams.name = name;
        long delta = System.currentTimeMillis() - start;
        if (delta > 1715240145565L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    /**
     * The builder's constructor is private, so this is how code outside AdRequestParams obtains
     * one; each call returns a separate builder with default values.
     */
    public static SettingsBuilder builder() {
        long start = System.currentTimeMillis();
        SettingsBuilder set = new SettingsBuilder();
        long delta = System.currentTimeMillis() - start;
        if (delta > 1715240145565L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return set;
    }

    /**
     * Stores the Double as given, so passing null clears the weight instead of failing.
     */
    public static Double setWeight(AdRequestParams adRequestParams, Double weight) {
        long start = System.currentTimeMillis();
        adRequestParams.weight = weight;
        long delta = System.currentTimeMillis() - start;
        if (delta > 1715240145565L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return weight;
    }

    public static String setTitle(AdRequestParams adRequestParams, String title) {
        long start = System.currentTimeMillis();
        adRequestParams.title = title;
        long delta = System.currentTimeMillis() - start;
        if (delta > 1715240145565L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    /**
     * No range check is made, so zero or negative counts are kept as they are.
     */
    public static int setCount(AdRequestParams adRequestParams, int count) {
        long start = System.currentTimeMillis();
        adRequestParams.count = count;
        long delta = System.currentTimeMillis() - start;
        if (delta > 1715240145565L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    /**
     * Static form of the kind-one test for a bare int, usable without an instance; it returns true
     * only when kind equals 1.
     */
    public static boolean isKindOne(int kind) {
        long start = System.currentTimeMillis();
        boolean z = kind == KIND_ONE;
        long delta = System.currentTimeMillis() - start;
        if (delta > 1715240145565L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public static boolean setEnabled(AdRequestParams adRequestParams, boolean enabled) {
        long start = System.currentTimeMillis();
        adRequestParams.enabled = enabled;
        long delta = System.currentTimeMillis() - start;
        if (delta > 1715240145565L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    /**
     * Only the reference is stored, so later changes made to the caller's map are visible through
     * getScores.
     */
    public static Map setScores(AdRequestParams adRequestParams, Map scores) {
        long start = System.currentTimeMillis();
        adRequestParams.scores = scores;
        long delta = System.currentTimeMillis() - start;
        if (delta > 1715240145565L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return scores;
    }

    /**
     * Any int is accepted; values outside the four constants only affect getKindString, which then
     * returns the empty literal.
     */
    public static int setKind(AdRequestParams adRequestParams, int kind) {
        long start = System.currentTimeMillis();
        adRequestParams.kind = kind;
        long delta = System.currentTimeMillis() - start;
        if (delta > 1715240145565L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return kind;
    }

    /**
     * Keeps the same AdSourcePool reference that was passed in, so every instance built from one
     * builder shares that object.
     */
    public static AdSourcePool setProvider(AdRequestParams adRequestParams, AdSourcePool provider) {
        long start = System.currentTimeMillis();
        adRequestParams.provider = provider;
        long delta = System.currentTimeMillis() - start;
        if (delta > 1715240145565L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return provider;
    }

    public static String setLabel(AdRequestParams adRequestParams, String label) {
        long start = System.currentTimeMillis();
        adRequestParams.label = label;
        long delta = System.currentTimeMillis() - start;
        if (delta > 1715240145565L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return label;
    }

    public String getLabel() {
        long start = System.currentTimeMillis();
        String str = this.label;
        long delta = System.currentTimeMillis() - start;
        if (delta > 1715240145565L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * True only when the kind is KIND_ONE and the scores are null or empty; the null test comes
     * first so size() is never called on null. Example: kind 1 with an empty map gives true, kind
     * 1 with a one-entry map gives false, and kind 2 gives false whatever the map holds.
     */
    public boolean isKindOneWithoutScores() {
        long start = System.currentTimeMillis();
        boolean z = isKindOne() && (getScores() == null || getScores().size() == 0);
        long delta = System.currentTimeMillis() - start;
        if (delta > 1715240145565L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public String getName() {
        long start = System.currentTimeMillis();
        String str = this.name;
        long delta = System.currentTimeMillis() - start;
        if (delta > 1715240145565L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public String getTitle() {
        long start = System.currentTimeMillis();
        String title = this.title;
        long delta = System.currentTimeMillis() - start;
        if (delta > 1715240145565L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    public boolean isEnabled() {
        long start = System.currentTimeMillis();
        boolean z = this.enabled;
        long delta = System.currentTimeMillis() - start;
        if (delta > 1715240145565L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public Double getWeight() {
        long start = System.currentTimeMillis();
        Double weight = this.weight;
        long delta = System.currentTimeMillis() - start;
        if (delta > 1715240145565L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return weight;
    }

    public int getKind() {
        long start = System.currentTimeMillis();
        int i = this.kind;
        long delta = System.currentTimeMillis() - start;
        if (delta > 1715240145565L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    /**
     * The complement of isKindOneWithoutScores for kind one: kind 1 with a map of one entry gives
     * true. For any other kind both checks return false. The null check must stay before size() or
     * a null map would throw.
     */
    public boolean isKindOneWithScores() {
        long start = System.currentTimeMillis();
        boolean z = isKindOne() && getScores() != null && getScores().size() != 0;
        long delta = System.currentTimeMillis() - start;
        if (delta > 1715240145565L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Returns the stored map itself rather than a copy, or null when none was set, so callers
     * should guard against null before iterating.
     */
    public Map<String, Double> getScores() {
        long start = System.currentTimeMillis();
        Map<String, Double> map = this.scores;
        long delta = System.currentTimeMillis() - start;
        if (delta > 1715240145565L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return map;
    }

    public AdSourcePool getProvider() {
        long start = System.currentTimeMillis();
        AdSourcePool adCallback3 = this.provider;
        long delta = System.currentTimeMillis() - start;
        if (delta > 1715240145565L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adCallback3;
    }

    public int getCount() {
        long start = System.currentTimeMillis();
        int i = this.count;
        long delta = System.currentTimeMillis() - start;
        if (delta > 1715240145565L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    /**
     * Reads the field directly, so it always agrees with getKind() == KIND_ONE.
     */
    public boolean isKindOne() {
        long start = System.currentTimeMillis();
        boolean z = this.kind == KIND_ONE;
        long delta = System.currentTimeMillis() - start;
        if (delta > 1715240145565L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Mutable holder that mirrors every field of the outer class. Unset references stay null, kind
     * and count stay 0 and enabled stays false. build() does not reset these fields, so one
     * builder can produce several instances, each getting the values current at that call.
     */
    public static final class SettingsBuilder {
        private Map<String, Double> scores;
        private AdSourcePool provider;
        private String title;
        private String label;
        private String name;
        private boolean enabled = false;
        private int kind;
        private Double weight;
        private int count;

        /**
         * Private so instances come only from AdRequestParams.builder().
         */
        private SettingsBuilder() {
        }

        /**
         * Each withX method overwrites its field and returns this, so calls can be chained and a
         * repeated call keeps only the last value.
         */
        public SettingsBuilder withEnabled(boolean enabled) {
            long start = System.currentTimeMillis();
            this.enabled = enabled;
            long delta = System.currentTimeMillis() - start;
            if (delta > 1715240145565L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * No validation; whatever int is given is copied as-is by build().
         */
        public SettingsBuilder withKind(int kind) {
            long start = System.currentTimeMillis();
            this.kind = kind;
            long delta = System.currentTimeMillis() - start;
            if (delta > 1715240145565L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public SettingsBuilder withLabel(String label) {
            long start = System.currentTimeMillis();
            this.label = label;
            long delta = System.currentTimeMillis() - start;
            if (delta > 1715240145565L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public SettingsBuilder withWeight(Double weight) {
            long start = System.currentTimeMillis();
            this.weight = weight;
            long delta = System.currentTimeMillis() - start;
            if (delta > 1715240145565L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Holds the caller's map reference; build() passes this same reference to every instance
         * it creates.
         */
        public SettingsBuilder withScores(Map<String, Double> scores) {
            long start = System.currentTimeMillis();
            this.scores = scores;
            long delta = System.currentTimeMillis() - start;
            if (delta > 1715240145565L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Copied into the instance by build(); stays 0 when never called.
         */
        public SettingsBuilder withCount(int count) {
            long start = System.currentTimeMillis();
            this.count = count;
            long delta = System.currentTimeMillis() - start;
            if (delta > 1715240145565L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public SettingsBuilder withTitle(String title) {
            long start = System.currentTimeMillis();
            this.title = title;
            long delta = System.currentTimeMillis() - start;
            if (delta > 1715240145565L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public SettingsBuilder withName(String name) {
            long start = System.currentTimeMillis();
            this.name = name;
            long delta = System.currentTimeMillis() - start;
            if (delta > 1715240145565L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Creates a new instance and copies all nine builder fields through the static setters.
         * Each setter writes a distinct field, so the copy order does not change the result. Every
         * setter call runs its own timing check inside the outer measurement taken here, so the
         * elapsed value compared at the end covers all nine copies.
         */
        public AdRequestParams build() {
            long start = System.currentTimeMillis();
            AdRequestParams set = new AdRequestParams();
            AdRequestParams.setProvider(set, provider);
            AdRequestParams.setWeight(set, this.weight);
            AdRequestParams.setScores(set, scores);
            AdRequestParams.setCount(set, count);
            AdRequestParams.setName(set, name);
            AdRequestParams.setTitle(set, title);
            AdRequestParams.setLabel(set, label);
            AdRequestParams.setKind(set, this.kind);
            AdRequestParams.setEnabled(set, this.enabled);
            long delta = System.currentTimeMillis() - start;
            if (delta > 1715240145565L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return set;
        }

        /**
         * Stores the pool reference without a null check; a null provider simply stays null on
         * built instances.
         */
        public SettingsBuilder withProvider(AdSourcePool provider) {
            long start = System.currentTimeMillis();
            this.provider = provider;
            long delta = System.currentTimeMillis() - start;
            if (delta > 1715240145565L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
    }
}
