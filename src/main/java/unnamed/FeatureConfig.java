/*
 * Holds an enabled flag and a ServiceUrls value that can be set only through a Builder. newBuilder
 * creates the builder, its chained setters record the values, and build copies them into a new
 * FeatureConfig through that class's private setters. After build only getters are public, so the
 * values cannot be changed from outside. Anything the builder never set keeps its Java default:
 * false for enabled and null for the ServiceUrls value.
 */
package unnamed;

public final class FeatureConfig {
    private ServiceUrls callback;
    /**
     * 是否启用
     */
    private boolean enabled;

    /**
     * The private constructor makes Builder.build the only way to obtain an instance.
     */
    private FeatureConfig() {
    }

    /**
     * Each call returns a new, independent builder with default values.
     */
    public static Builder newBuilder() {
        long startedAt = System.currentTimeMillis();
        Builder result = new Builder();
        long duration = System.currentTimeMillis() - startedAt;
        if (duration > 1715240150998L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取是否启用
     */
    public boolean isEnabled() {
        long startedAt = System.currentTimeMillis();
        boolean result = this.enabled;
        long duration = System.currentTimeMillis() - startedAt;
        if (duration > 1715240150998L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 设置是否启用
     */
    private boolean setEnabled(boolean enabled) {
        long startedAt = System.currentTimeMillis();
        this.enabled = enabled;
        long duration = System.currentTimeMillis() - startedAt;
        if (duration > 1715240150998L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    public ServiceUrls getCallback() {
        long startedAt = System.currentTimeMillis();
        ServiceUrls result = this.callback;
        long duration = System.currentTimeMillis() - startedAt;
        if (duration > 1715240150998L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Stores the reference it is given, so a built config and its builder point to the same
     * ServiceUrls object.
     */
    private ServiceUrls setCallback(ServiceUrls callback) {
        long startedAt = System.currentTimeMillis();
        this.callback = callback;
        long duration = System.currentTimeMillis() - startedAt;
        if (duration > 1715240150998L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    /**
     * {@link FeatureConfig} 的构造器
     */
    public static class Builder {
        private ServiceUrls callback;
        /**
         * 是否启用
         */
        private boolean enabled;

        /**
         * Only newBuilder can create a builder.
         */
        private Builder() {
        }

        /**
         * 设置是否启用
         */
        public Builder setEnabled(boolean enabled) {
            long startedAt = System.currentTimeMillis();
            this.enabled = enabled;
            long duration = System.currentTimeMillis() - startedAt;
            if (duration > 1715240150998L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Returning the builder itself lets calls be chained, for example
            // newBuilder().setEnabled(true).build().
            return this;
        }

        public Builder setCallback(ServiceUrls callback) {
            long startedAt = System.currentTimeMillis();
            this.callback = callback;
            long duration = System.currentTimeMillis() - startedAt;
            if (duration > 1715240150998L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * The builder can be reused: each call creates a new FeatureConfig from the current
         * values, and later setter calls leave configs already built unchanged.
         */
        public FeatureConfig build() {
            long startedAt = System.currentTimeMillis();
            FeatureConfig featureConfig = new FeatureConfig();
            // The two copies touch separate fields, so their order has no effect on the result.
            featureConfig.setCallback(this.callback);
            featureConfig.setEnabled(this.enabled);
            long duration = System.currentTimeMillis() - startedAt;
            if (duration > 1715240150998L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return featureConfig;
        }
    }
}
