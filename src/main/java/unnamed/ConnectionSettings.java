/*
 * A plain bean with no logic. The sign-in side fills code, message, success, tokens, ids, profile,
 * retry count and host through setters. Readers get message, noRetries, secure, token, path and
 * target through getters. No method checks or links fields, so success and code can disagree
 * unless the writer keeps them consistent.
 */
package unnamed;

/**
 * The result of a sign-in through WeChat or Alipay (code, message, tokens, profile), also handed to the
 * login request.
 */
public class ConnectionSettings {

    private int code;
    private String message;
    private boolean success;
    private String accessToken;
    private String unionId;
    private String openId;
    /**
     * metadata and target are separate Metadata fields, so setMetadata does not change what
     * getTarget returns.
     */
    private Metadata metadata;
    private int retries;
    private String host;
    /**
     * noRetries and secure have no setter here and start false; token, path and target likewise
     * start null, and this class offers no way to change them.
     */
    private boolean noRetries;
    private boolean secure;
    private String token;
    private String path;
    private Metadata target;

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public boolean isNoRetries() {
        return noRetries;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public boolean isSecure() {
        return secure;
    }

    public String getToken() {
        return token;
    }

    public String getPath() {
        return path;
    }

    public Metadata getTarget() {
        return target;
    }

    /** The user's profile as the sign-in returned it. */
    public static class Metadata {

        /**
         * Only sex, headImgUrl and weixinName have setters, while owner and version are only
         * readable and start null.
         */
        private int sex;
        private String headImgUrl;
        private String weixinName;
        private String owner;
        private String version;

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public void setWeixinName(String weixinName) {
            this.weixinName = weixinName;
        }

        public String getOwner() {
            return owner;
        }

        public String getVersion() {
            return version;
        }
    }
}
