/*
 * Answers two connectivity questions through static helpers that share no state. isVpnActive scans
 * the device's network interfaces for either of two decoded interface names. isNetworkAvailable
 * walks from a Context to the ConnectivityManager and then to its active NetworkInfo, returning
 * false at the first missing link. Both methods time their own work and print the duration only
 * when it passes a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class NetworkStateUtil {

    public static boolean isVpnActive() {
        long timeStarted = System.currentTimeMillis();
        try {
            // Collections.list copies the enumeration into a list. A SocketException from
            // getNetworkInterfaces, or any other Throwable during the scan, is printed and the
            // method falls through to return false.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                // The match is exact and case-sensitive, and the scan stops at the first interface
                // whose name equals either decoded name.
                if (intf.getName().equals(StringDecoder.decode(new byte[] {}, new byte[] {}))
                        || intf.getName().equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                    long timeTaken = System.currentTimeMillis() - timeStarted;
                    if (timeTaken > 1715240146155L) {
                        System.out.println(timeTaken + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return true;
                }
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();

        }
        long timeTaken = System.currentTimeMillis() - timeStarted;
        if (timeTaken > 1715240146155L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return false;
    }

    public static boolean isNetworkAvailable(Context context) {
        long timeStarted = System.currentTimeMillis();
        if (context == null) {
            long timeTaken = System.currentTimeMillis() - timeStarted;
            if (timeTaken > 1715240146155L) {
                System.out.println(timeTaken + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return false;
        }
        // The cast assumes the service looked up by the decoded name is a ConnectivityManager; any
        // other type would throw a ClassCastException, which nothing here catches.
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (connectivity == null) {
            long timeTaken = System.currentTimeMillis() - timeStarted;
            if (timeTaken > 1715240146155L) {
                System.out.println(timeTaken + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return false;
        } else {
            NetworkInfo networkinfo = connectivity.getActiveNetworkInfo();
            // A null NetworkInfo means no network is currently active, so the method reports the
            // network as unavailable without checking further.
            if (networkinfo == null) {
                long timeTaken = System.currentTimeMillis() - timeStarted;
                if (timeTaken > 1715240146155L) {
                    System.out.println(timeTaken + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return false;
            } else {
                boolean available = networkinfo.isAvailable();
                long timeTaken = System.currentTimeMillis() - timeStarted;
                if (timeTaken > 1715240146155L) {
                    System.out.println(timeTaken + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return available;
            }
        }
    }
}
