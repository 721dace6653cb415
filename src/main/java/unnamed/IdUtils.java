package unnamed;

import android.os.SystemClock;

import java.util.Random;
import java.util.UUID;

/**
 * ID/random generator utilities.
 */
public final class IdUtils {
    /**
     * Generate an ID from the device id, a random UUID and the current time.
     * @return MD5 of the combined device and time values.
     */
    public static String generateRequestId() {
        long startTime = System.currentTimeMillis();

        String localDeviceId = "";
        try {
            localDeviceId = DeviceInfo.getAndroidId(PluginRegistry.getPlugin(AppApplication.class).getApplication());
        } catch (Exception e) {
            // ignore
        }

        String dataId = localDeviceId + UUID.randomUUID().toString() + System.currentTimeMillis() + SystemClock.elapsedRealtimeNanos();
        dataId = FileHashUtil.stringHash(dataId);

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1715240146150L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dataId;
    }

    public static int generateRandomCode() {
        long startTime = System.currentTimeMillis();

        int val = new Random(System.nanoTime()).nextInt(899999999) + 100000000;

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1715240146150L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return val;
    }
}
