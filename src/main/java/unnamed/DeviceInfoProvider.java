/*
 * fetchConfig answers through a BiddingCallback<Boolean> instead of a return value, while the city
 * and both version bounds are read directly; as a Loggable it also carries that interface's
 * members.
 */
package unnamed;

import android.content.Context;

/**
 * The device-information plugin (implemented by {@link DefaultDeviceInfoProvider}, found through
 * {@link PluginRegistry}): the user's city, the remote config, and the lowest and highest version codes.
 */
public interface DeviceInfoProvider extends Loggable {

    String getCity();

    void fetchConfig(Context context, BiddingCallback<Boolean> callback);

    int getMinVersion(Context context);

    int getMaxVersion(Context context);
}
