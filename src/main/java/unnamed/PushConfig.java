/*
 * Immutable settings read by PushCallback.log, made through a Builder whose setters return the
 * builder for chaining; build copies the builder's fields once, so later setter calls leave an
 * already built config unchanged.
 */
package unnamed;

/**
 * How the app's log lines are written: whether thread information is shown, how many call-stack lines
 * are shown and skipped, and the tag they are written under.
 */
public class PushConfig {

    final boolean showThreadInfo;
    final int methodCount;
    final int methodOffset;
    final String tag;

    /**
     * The mapping is flag to showThreadInfo, timeout to methodCount, retry to methodOffset and key
     * to tag; ints never set stay 0, so no stack lines are printed and none skipped.
     */
    private PushConfig(Builder builder) {
        this.showThreadInfo = builder.flag;
        this.methodCount = builder.timeout;
        this.methodOffset = builder.retry;
        this.tag = builder.key;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean flag;
        private int timeout;
        private int retry;
        private String key;

        /** Whether the thread name is written. */
        public Builder setFlag(boolean flag) {
            this.flag = flag;
            return this;
        }

        /** How many call-stack lines are written. */
        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        /** How many call-stack lines are skipped. */
        public Builder setRetry(int retry) {
            this.retry = retry;
            return this;
        }

        /** The log tag. */
        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        /**
         * Each call makes a new config, so one builder can produce several.
         */
        public PushConfig build() {
            return new PushConfig(this);
        }
    }
}
