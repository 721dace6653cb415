/*
 * Builds a JSON description of the device, the app and the signed-in user, and maps the device
 * service's mode type to decoded labels. buildDeviceJson reads from the AppApplication and
 * UserService plugins, DeviceInfo and Build, and encrypts identifiers with StringCipher before
 * storing them. attachDeviceInfo stores that object inside a caller's row and then wraps the row
 * with wrapObject. The label getters share one four-way branch on getModeType, and every method
 * times itself and prints the elapsed milliseconds only above a fixed threshold; all members are
 * static and no mutable state is shared.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.convert.Convert;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoCollector {

    public static final int STATE_IDLE = 0;
    @Deprecated
    public static final int LEGACY_CODE = 0;

    /**
     * Picks one decoded label from the mode type: 0, 2 and 3 each have a branch, and any other
     * value, 1 included, falls to the else. getModeType is queried again for each comparison. The
     * AppApplication plugin must be registered, since a null service throws NullPointerException
     * at the first test.
     */
    public static String getStatusLabel() {
        String str = null;
        long startTime = System.currentTimeMillis();
        
        AppApplication deviceService = getDeviceService();
        if (deviceService.getModeType() == 0) {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (deviceService.getModeType() == 2) {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (deviceService.getModeType() == 3) {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // The elapsed time is printed with a decoded suffix only when the call took longer than
        // the constant; every method below closes with the same check.
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1715240146132L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    
    /**
     * Returns an empty object when context is null. Otherwise it fills fields in order, and
     * because the outer catches only print, a failure part-way returns the fields written so far:
     * if getLocation threw, the identifiers, tablet flag and version name stay but network type
     * onward are missing. The three inner try blocks let the id, IMEI and subscriber steps fail
     * without stopping the rest.
     */
    public static JSONObject buildDeviceJson(Context context) {
        JSONObject result = new JSONObject();
        long startTime = System.currentTimeMillis();
        AppApplication deviceService = PluginRegistry.getPlugin(AppApplication.class);
        UserService userService = PluginRegistry.getPlugin(UserService.class);
        if (context != null) {
            try {
                String deviceId = "";
                // With the secure setting on, the id is a fixed decoded string; otherwise the
                // preset id is used and DeviceInfo supplies one only when the preset is null or
                // empty.
                if (deviceService.isSecureSettingEnabled()) {
                    deviceId = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    deviceId = deviceService.getPresetDeviceId();
                    if (TextUtils.isEmpty(deviceId)) {
                        deviceId = DeviceInfo.getUniqueIdentifier(context);
                    }
                }

                try {
                    // An empty id is stored as "" instead of being encrypted, so both id keys are
                    // present even when no id was found.
                    String encryptedId = (TextUtils.isEmpty(deviceId) ? "" : StringCipher.encrypt(deviceId));
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptedId);
                    String convertedId = (TextUtils.isEmpty(deviceId) ? "" : Convert.convert(deviceId));
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), convertedId);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // This IMEI comes from DeviceInfo and is stored encrypted; the service's own
                    // getImei value is stored separately, unencrypted, further down.
                    final String imei = DeviceInfo.getImei(context);
                    final String encryptedImei = (TextUtils.isEmpty(imei) ? "" : StringCipher.encrypt(imei));
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptedImei);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceService.isTablet());
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceService.getScreenInfo());
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceService.getImei());
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceService.getAndroidId());
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceService.getSDKVersionCode());
                // Reads the version name of this app's own package.
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils3.getVersionName(context, context.getPackageName()));
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceService.getLocation());
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceService.getNetworkType());
                try {
                    String subscriberId = deviceService.getSubscriberId();
                    // Unlike the device id, the subscriber key is left out entirely when the value
                    // is empty.
                    if (!TextUtils.isEmpty(subscriberId)) {
                        subscriberId = StringCipher.encrypt(subscriberId);
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), subscriberId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String UAString = deviceService.getUserAgent();
                // The user agent is URL-encoded with a decoded charset name; if that charset is
                // unsupported the outer catch ends the method and brand, model, package, channel,
                // user id and MAC are all left out.
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        TextUtils.isEmpty(UAString) ? "" : URLEncoder.encode(UAString, StringDecoder.decode(new byte[]{}, new byte[]{})));
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.BRAND);
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
                // The channel key is written only for a non-empty channel.
                if (!TextUtils.isEmpty(deviceService.getAppChannel())) {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceService.getAppChannel());
                }

                // The user id is omitted when the UserService plugin or its user info is null; the
                // device service gets no such null check.
                if (userService != null) {
                    UserInfo userInfo = userService.getUserInfo();
                    if (userInfo != null) {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.getUserId());
                    }
                }

                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceService.getMacAddress());
            } catch (JSONException ex) {
                ex.printStackTrace();
            } catch (UnsupportedEncodingException ex) {
                ex.printStackTrace();
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
        }
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1715240146132L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Mutates row in place, replacing any value already under the decoded key, then returns a new
     * wrapper holding row rather than row itself. row must not be null, because the
     * NullPointerException from row.put is not a JSONException and escapes. buildDeviceJson always
     * returns an object, so the device field is set even when context is null.
     */
    public static JSONObject attachDeviceInfo(JSONObject row, Context context) {
        long startTime = System.currentTimeMillis();
        try {
            row.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buildDeviceJson(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject wrapped = wrapObject(row);
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1715240146132L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return wrapped;
    }

    /**
     * Same branch shape and plugin precondition as getStatusLabel; only the decoded strings
     * differ.
     */
    public static String getModeName() {
        String str = null;
        long startTime = System.currentTimeMillis();
        AppApplication deviceService = getDeviceService();
        if (deviceService.getModeType() == 0) {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (deviceService.getModeType() == 2) {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (deviceService.getModeType() == 3) {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1715240146132L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns null for a null object, and through optJSONObject also when the key is absent or its
     * value is not a JSONObject.
     */
    @Nullable
    public static JSONObject optChild(JSONObject object) {
        long startTime = System.currentTimeMillis();
        JSONObject child = object == null ? null : object.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1715240146132L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return child;
    }

    public static String getRegionName() {
        String str = null;
        long startTime = System.currentTimeMillis();
        AppApplication deviceService = getDeviceService();
        if (deviceService.getModeType() == 0) {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (deviceService.getModeType() == 2) {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (deviceService.getModeType() == 3) {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1715240146132L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getChannelName() {
        String str = null;
        long startTime = System.currentTimeMillis();
        AppApplication deviceService = getDeviceService();
        if (deviceService.getModeType() == 0) {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (deviceService.getModeType() == 2) {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (deviceService.getModeType() == 3) {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1715240146132L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Joins the three parts, appends one of two decoded pieces depending on whether a decoded
     * marker already occurs in the joined text, then a decoded piece and the current millisecond
     * clock. A null part is appended as the text "null". Two calls with the same parts in the same
     * millisecond return equal strings.
     */
    public static String buildUniqueId(String first, String second, String third) {
        long startTime = System.currentTimeMillis();
        final StringBuilder builder = new StringBuilder();
        builder.append(first).append(second).append(third);
        if (builder.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) == -1) {
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(System.currentTimeMillis());

        final String result = builder.toString();
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1715240146132L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getNetworkLabel() {
        String str = null;
        long startTime = System.currentTimeMillis();
        AppApplication deviceService = getDeviceService();
        if (deviceService.getModeType() == 0) {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (deviceService.getModeType() == 2) {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (deviceService.getModeType() == 3) {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1715240146132L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Looks the plugin up anew on every call; nothing is cached, and a null lookup is passed
     * straight to the caller.
     */
    private static AppApplication getDeviceService() {
        long startTime = System.currentTimeMillis();
        AppApplication deviceService = PluginRegistry.getPlugin(AppApplication.class);
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1715240146132L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return deviceService;
    }

    /**
     * Putting a null data removes the key from the new wrapper, so a null argument yields an empty
     * object rather than a failure.
     */
    public static JSONObject wrapObject(JSONObject data) {
        JSONObject wrapper = new JSONObject();
        long startTime = System.currentTimeMillis();
        try {
            wrapper.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (Exception e) {
            // Falls back to the unwrapped object if wrapping fails
            wrapper = data;
        }
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1715240146132L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return wrapper;
    }

    public static String getLevelName() {
        String str = null;
        long startTime = System.currentTimeMillis();
        AppApplication deviceService = getDeviceService();
        if (deviceService.getModeType() == 0) {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (deviceService.getModeType() == 2) {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (deviceService.getModeType() == 3) {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1715240146132L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Unlike wrapObject, a failed put is swallowed and the empty wrapper is returned instead of
     * the data itself.
     */
    public static JSONObject wrapArray(JSONArray data) {
        JSONObject wrapper = new JSONObject();
        long startTime = System.currentTimeMillis();
        try {
            wrapper.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (Exception e) {
        }
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1715240146132L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return wrapper;
    }

    /**
     * Same preset-then-DeviceInfo order as buildDeviceJson, but it ignores isSecureSettingEnabled
     * and returns the raw id without encryption. Whatever DeviceInfo returns, null or empty
     * included, is passed back unchanged.
     */
    public static String getDeviceIdOrFallback(Context context) {
        String str = null;
        long startTime = System.currentTimeMillis();
        str = PluginRegistry.getPlugin(AppApplication.class).getPresetDeviceId();
        if (TextUtils.isEmpty(str)) {
            str = DeviceInfo.getUniqueIdentifier(context);
        }

        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1715240146132L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Same four-way mode mapping as the other label getters.
     */
    public static String getProfileName() {
        String str = null;
        long startTime = System.currentTimeMillis();
        AppApplication deviceService = getDeviceService();
        if (deviceService.getModeType() == 0) {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (deviceService.getModeType() == 2) {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (deviceService.getModeType() == 3) {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1715240146132L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }
}
