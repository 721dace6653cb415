/*
 * Two device-report entry points; both need a Context, and the second adds a fallback path.
 */
package unnamed;

import android.content.Context;

/**
 * The device-report module (implemented by {@link LaunchHelper}, found through {@link PluginRegistry}):
 * reports the device's alternative id, or the device with a fallback.
 */
public interface AdProviderE extends Loggable {

    void reportDeviceAltId(Context context);

    void reportDeviceOrFallback(Context context);
}
