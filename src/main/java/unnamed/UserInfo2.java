/*
 * Plain mutable fields with no validation; any of them may be null or zero until it is set.
 */
package unnamed;

/**
 * The signed-in user's session as the server sent it (kept as JSON by {@link ConfigRepository}): the
 * user id, token and bound phone number, when the user registered and when last active.
 */
public class UserInfo2 {

    public String userId;
    public String token;
    public String bindPhone;
    public long registerTime;
    public long lastActiveTime;
}
