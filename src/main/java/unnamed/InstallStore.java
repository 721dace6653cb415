/*
 * Account, device id and OAID live in the private app_preferences file and read back null until
 * first set. Their setters are package-private and write asynchronously with apply. Name, channel
 * and SDK version are not stored; they are read fresh from the application on each call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The values the app keeps about this install (account, device id, OAID), read back after a restart,
 * and what it reports about itself (name, channel, SDK version).
 */
public class InstallStore {

    private static final String FILE = "app_preferences";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_OAID = "oaid";

    private final SharedPreferences prefs;

    /**
     * Package-private, so only code in this package creates the store.
     */
    InstallStore(Context context) {
        this.prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public String getAccount() {
        return prefs.getString(KEY_ACCOUNT, null);
    }

    void setAccount(String account) {
        // apply returns before the disk write, but a read right after already sees the new value.
        prefs.edit().putString(KEY_ACCOUNT, account).apply();
    }

    public String getDeviceId() {
        return prefs.getString(KEY_DEVICE_ID, null);
    }

    void setDeviceId(String deviceId) {
        prefs.edit().putString(KEY_DEVICE_ID, deviceId).apply();
    }

    public String getOaid() {
        return prefs.getString(KEY_OAID, null);
    }

    void setOaid(String oaid) {
        prefs.edit().putString(KEY_OAID, oaid).apply();
    }

    public String getAppName() {
        Context context = AppManager.getApplication();
        return AppUtils2.getAppName(context, context.getPackageName());
    }

    public String getChannel() {
        return ChannelUtils.getChannel(AppManager.getApplication());
    }

    /**
     * Reads the same channel as getChannel; both ask ChannelUtils on each call.
     */
    public String getCurChannel() {
        return ChannelUtils.getChannel(AppManager.getApplication());
    }

    public String getSdkVersion() {
        return SdkInitializer.getVersionName();
    }
}
