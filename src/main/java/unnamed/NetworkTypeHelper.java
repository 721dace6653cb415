/*
 * Maps the connection type reported by NetworkUtils.getNetworkType to a label string produced by
 * StringDecoder.decode. The switch has cases for ethernet, Wi-Fi, 4G, 3G, 2G, unknown and no
 * network, plus a default for any other value. Each branch times itself from the method's start
 * and prints the elapsed milliseconds with a decoded suffix only if that difference exceeds a
 * fixed constant.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;

public class NetworkTypeHelper {


    /**
     * Returns the label for the type seen at call time, so calling again after the connection
     * changes can give a different label.
     */
    public static String getNetworkTypeName(Context mContext) {
        long startTime = System.currentTimeMillis();

        String toConnectTipTxt;
        switch (NetworkUtils.getNetworkType()) {
            // Ethernet and the default branch store their label in toConnectTipTxt and break to
            // the shared return at the end, while the other cases return directly. Both paths give
            // the decoded string of their own branch.
            case NETWORK_ETHERNET:
                toConnectTipTxt = StringDecoder.decode(new byte[]{}, new byte[]{});
                long endTime = System.currentTimeMillis();
                long consume = endTime - startTime;
                if (consume > 1715240145860L) {
                    System.out.println(consume + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            // Each case declares its own endTime and consume names because all cases of a switch
            // share one block scope, and declaring endTime twice would not compile.
            case NETWORK_WIFI:
                String string = StringDecoder.decode(new byte[]{}, new byte[]{});
                long endTime1 = System.currentTimeMillis();
                long consume1 = endTime1 - startTime;
                if (consume1 > 1715240145860L) {
                    System.out.println(consume1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return string;
            case NETWORK_4G:
                String string2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                long endTime2 = System.currentTimeMillis();
                long consume2 = endTime2 - startTime;
                if (consume2 > 1715240145860L) {
                    System.out.println(consume2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return string2;
            case NETWORK_3G:
                String string3 = StringDecoder.decode(new byte[]{}, new byte[]{});
                long endTime3 = System.currentTimeMillis();
                long consume3 = endTime3 - startTime;
                if (consume3 > 1715240145860L) {
                    System.out.println(consume3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return string3;
            case NETWORK_2G:
                String string4 = StringDecoder.decode(new byte[]{}, new byte[]{});
                long endTime4 = System.currentTimeMillis();
                long consume4 = endTime4 - startTime;
                if (consume4 > 1715240145860L) {
                    System.out.println(consume4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return string4;
            case NETWORK_UNKNOWN:
                String string5 = StringDecoder.decode(new byte[]{}, new byte[]{});
                long endTime5 = System.currentTimeMillis();
                long consume5 = endTime5 - startTime;
                if (consume5 > 1715240145860L) {
                    System.out.println(consume5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return string5;
            case NETWORK_NO:
                String string6 = StringDecoder.decode(new byte[]{}, new byte[]{});
                long endTime6 = System.currentTimeMillis();
                long consume6 = endTime6 - startTime;
                if (consume6 > 1715240145860L) {
                    System.out.println(consume6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return string6;
            // Catches any NetworkType constant without its own case. This also means
            // toConnectTipTxt is definitely assigned at the final return, which Java requires
            // before the variable can be read.
            default:
                toConnectTipTxt = StringDecoder.decode(new byte[]{}, new byte[]{});
                long endTime7 = System.currentTimeMillis();
                long consume7 = endTime7 - startTime;
                if (consume7 > 1715240145860L) {
                    System.out.println(consume7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
        }
        return toConnectTipTxt;
    }

}
