/*
 * Finds the device's IPv4 address as text for the active connection: on mobile data by scanning
 * network interfaces, on Wi-Fi by converting the integer from WifiInfo. Both paths first require a
 * connected active network and return null otherwise or for other connection types.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkAddressUtils {

    public static String getMobileIpAddress() {
        ConnectivityManager connectivityManager = (ConnectivityManager)AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (null == info || !info.isConnected()) {
            return null;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            try {
                // Returns the first non-loopback IPv4 address of any interface, not only the
                // cellular one; a SocketException or no match gives null.
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
                        .hasMoreElements();) {
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf
                            .getInetAddresses(); enumIpAddr.hasMoreElements();) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            } catch (SocketException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Takes the low byte first: 0x0100A8C0 gives 192, 168, 0, 1 joined by the separator. Masking
     * with 0xFF after the signed shift keeps each part within 0 to 255 even for negative ints.
     */
    public static String intToIp(int ip) {
        return (ip & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{}) + (ip >> 8 & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{})
                + (ip >> 16 & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{}) + (ip >> 24 & 0xFF);
    }

    public static String getIpAddress2() {
        ConnectivityManager connectivityManager = (ConnectivityManager)AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (null == info || !info.isConnected()) {
            return null;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            // Repeats the connectivity check inside getMobileIpAddress.
            return getMobileIpAddress();
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            WifiManager wifiManager = (WifiManager)AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // The int is passed as is; intToIp treats its lowest byte as the first part.
            String ip = intToIp(wifiInfo.getIpAddress());
            return ip;
        }
        return null;
    }
}
