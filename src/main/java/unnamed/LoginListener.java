/*
 * Success delivers the UserInfo bean; failure delivers only a text message.
 */
package unnamed;

import com.talratra.guang.base.beans.UserInfo;

/**
 * Told when the user's information is ready, or why signing in failed.
 */
public interface LoginListener {

    void onUserInfoReady(UserInfo userInfo);

    void onLoginFailed(String message);
}
