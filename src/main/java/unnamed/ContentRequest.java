/*
 * A request value that can only be made through Builder. builder(url) fixes the url, setOptions
 * and setTag add optional parts, and build copies the builder's state into a new ContentRequest.
 * Nothing in this class sets the callback, so getCallback returns whatever the field holds by
 * default.
 */
package unnamed;

/**
 * 请求封装实体
 */
public final class ContentRequest {

    private String url;

    private boolean enabled;
    private String tag;
    private ContentAdListener callback;
    private RequestOptions2 options;

    private ContentRequest() {
    }

    public String getUrl() {
        return url;
    }

    public ContentAdListener getCallback() {
        return callback;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getTag() {
        return tag;
    }

    public static Builder builder(String url) {
        return new Builder(url);
    }

    public RequestOptions2 getOptions() {
        return options;
    }


    public static class Builder {

        private final String url;

        private String tag;

        private RequestOptions2 options;

        // 默认开启
        private boolean enabled = true;

        private Builder(String url) {
            this.url = url;
        }

        public Builder setOptions(RequestOptions2 options) {
            this.options = options;
            return this;
        }

        /**
         * 设置tag，同时关闭开关
         */
        public Builder setTag(String tag) {
            this.tag = tag;

            // Any setTag call turns enabled off, even with a null tag, and no setter turns it back
            // on.
            this.enabled = false;

            return this;
        }


        /**
         * Each call makes a fresh instance, so one builder can produce several requests that share
         * the same options reference.
         */
        public ContentRequest build() {
            ContentRequest request = new ContentRequest();
            request.options = options;
            request.url = url;
            request.tag = tag;
            request.enabled = enabled;
            return request;
        }

    }
}
