/*
 * Carries a server answer as open mutable fields with no logic, grouped into session values, error
 * display details, record state and the user's block and logout state.
 */
package unnamed;

import java.util.List;

/**
 * A detailed server answer: the session values, the user's state (blocked, forced logout), and an error
 * with how to show it. Ad failures are reported with the same fields ({@link #code}, {@link #message},
 * {@link #source}).
 */
public class AdErrorInfo extends RequestConfig2 {

    public int code;
    public String message;
    public String source;
    public String extra;

    public String token;
    public boolean memberFlag;
    public int version;
    public boolean loggedIn;
    public boolean flagValue;
    public PayloadInfo payloadInfo;

    public int errorCode;
    public String errorMessage;
    public String errorType;
    public String errorTitle;
    public boolean needRetry;
    public boolean showDialog;
    public boolean showToast;
    public long timestamp;
    public boolean report;
    public String adId;
    public String adPosition;
    /**
     * May be null; nothing here creates the list.
     */
    public List<String> tagList;
    public String requestId;
    public String detailUrl;

    public boolean hasUserInfo;
    public int statusCode;
    public String sessionKey;
    public int recordType;
    public boolean newUser;

    public boolean blocked;
    public boolean forceLogout;
    public boolean queueEnabled;
    /**
     * A boxed Long, so it is null when absent, unlike the primitive fields, which default to 0 or
     * false.
     */
    public Long timeoutMillis;
    public String userId;
    public String userToken;
}
