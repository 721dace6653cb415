/*
 * Statics-only subclass with a private constructor. Each method reads or writes the preference
 * store that the inherited getPreferences returns.
 */
package unnamed;

/**
 * The same shared state as {@link AppManager} (its statics are inherited), plus the account, device id and
 * OAID that the device-id and sign-in helpers store for this install.
 */
public class AppContext2 extends AppManager {

    private AppContext2() {
    }

    public static InstallStore session() {
        // Returns the same store the setters below write to.
        return getPreferences();
    }

    public static void setAccount(String account) {
        getPreferences().setAccount(account);
    }

    public static void setDeviceId(String deviceId) {
        getPreferences().setDeviceId(deviceId);
    }

    public static void storeSecret(String oaid) {
        getPreferences().setOaid(oaid);
    }

    /** The text the SDK's dialogs show: the app's name. */
    public static String getConfigString() {
        return getPreferences().getAppName();
    }

    public static String getChannel() {
        return getPreferences().getChannel();
    }
}
