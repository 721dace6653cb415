/*
 * Plain server-config holder; every field is a string and stays null until it is filled in.
 */
package unnamed;

/**
 * The user's app configuration from the server (kept as JSON by {@link ConfigRepository}): the texts the
 * home page shows for binding an account, and the user's avatar.
 */
public class AppConfig {

    public String bindText;
    public String userText;
    public String fallbackText;
    public String avatar;
    public String avatarUrl;
    public String defaultAvatarUrl;
}
