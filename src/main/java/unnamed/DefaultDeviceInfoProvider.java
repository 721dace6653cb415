/*
 * Supplies fallback device and user details to the SDK. The city comes from the user service found
 * through ServiceLocator, remote configuration is never fetched, and both version bounds are fixed
 * at -1. setApplication only forwards to BaseSdkProvider.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.talratra.guang.base.beans.UserInfo;

public class DefaultDeviceInfoProvider extends BaseSdkProvider implements DeviceInfoProvider {

    @Override
    public void setApplication(Application application) {
        long startTime = System.currentTimeMillis();
        super.setApplication(application);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145821L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getCity() {
        long startTime = System.currentTimeMillis();
        // getService's result is used without a null check, so UserService must be registered
        // before getCity is called. A null UserInfo yields a null city rather than an error.
        UserInfo userInfo = ServiceLocator.getService(UserService.class).getUserInfo();
        if (userInfo != null) {
            String city = userInfo.getCurrentCity();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145821L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return city;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145821L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void fetchConfig(Context context, BiddingCallback<Boolean> callback) {
        long startTime = System.currentTimeMillis();
        // Fails every request at once, on the caller's thread, by calling onError; there is no
        // success path here. A null callback makes the call a no-op.
        if (callback != null) {
            callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145821L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getMinVersion(Context context) {
        // Ignores the context and returns -1; getMaxVersion does the same.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145821L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return -1;
    }

    @Override
    public int getMaxVersion(Context context) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145821L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return -1;
    }
}
