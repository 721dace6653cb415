/*
 * Static helpers that fetch the application context from a registered module and return a
 * per-install device id kept in shared preferences. The id is created and stored on first use.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

public final class DeviceIds {

    private DeviceIds() {
        // Construction always throws, so the class is used only through its static methods.
        throw new RuntimeException(DeviceIds.class.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static Context getContext() {
        long startTime = System.currentTimeMillis();
        Context result = ModuleRegistry.getModule(ContentLoaderFactory.class).getApplicationContent();
        long endTime = System.currentTimeMillis();
        // The elapsed time is printed only when it exceeds this fixed threshold; the result is
        // returned either way.
        if (endTime - startTime > 1715240151033L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getOrCreateDeviceId() {
        long startTime = System.currentTimeMillis();
        SharedPrefsHelper helper = new SharedPrefsHelper(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        String deviceID = helper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // TextUtils.isEmpty treats both null and "" as missing, so either one triggers generation
        // and storage of a new id.
        if (TextUtils.isEmpty(deviceID)) {
            // Every occurrence of the decoded string is removed from a random UUID, and the result
            // is cut to its first 16 characters; substring throws if fewer than 16 remain.
            deviceID = UUID.randomUUID().toString()
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "")
                    .substring(0, 16);
            // Saving under the same key that was just read makes later calls return this id rather
            // than a new one.
            helper.saveString(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceID);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240151033L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return deviceID;
    }
}
