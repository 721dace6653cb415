/*
 * Keeps app settings behind one lazily created shared instance. Typed values are read and written
 * in three persistent backends: a PreferenceStore cache store opened from the application on every
 * call, an MMKV instance looked up by storeId, and MediaStorePropertyStore. An in-process HashMap
 * also holds values, and those are lost when the process ends. Each accessor opens its backend
 * afresh with a key produced by StringDecoder, so no handle is held between calls. Derived checks
 * combine reads: isAvailable depends on isPrefEnabled and isFeatureOff, and both isFeatureOff and
 * setFlagAndPostEvent consult getFlagPref.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.tencent.mmkv.MMKV;

import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class AppSettings2 {

    /**
     * Marked volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed object.
     */
    private volatile static AppSettings2 instance;
    /**
     * Names the MMKV instance that every MMKV accessor in this class fetches through
     * StorageManager.
     */
    private final static String storeId = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String intKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String longKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String boolKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String flagKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Holds values only in memory; key presence is what lets the getters tell "never set" apart
     * from a stored value.
     */
    private HashMap<String, Object> memoryCache = new HashMap();

    // 单例
    public static AppSettings2 getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (AppSettings2.class) {
                if (instance == null) {
                    instance = new AppSettings2();
                }
            }
        }
        return instance;
    }

    public static boolean isEvenIdSuffix(Context context) {
        String deviceId = DeviceInfoBuilder.resolveDeviceId(context);
        // A null or empty device id counts as not even.
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }
        // charAt yields a char that widens to its UTF-16 code, so parity is taken on that code,
        // not on a parsed digit; digits '0' to '9' are codes 48 to 57, so '4' gives 52 and true,
        // '7' gives 55 and false, and a letter such as 'b' gives 98 and true.
        int last =  deviceId.charAt(deviceId.length() - 1);
        int suffix = Integer.valueOf(last);
        return suffix % 2 == 0;
    }


    public static long getLongValue() {
        MMKV config = StorageManager.getInstance().getMmkv(storeId);
        // When no MMKV instance is returned, or the key is absent, the result is 0.
        if (config != null) {
            return config.decodeLong(longKey, 0L);
        }
        return 0;
    }

    public static void incrementLongValue() {
        MMKV config = StorageManager.getInstance().getMmkv(storeId);
        if (config != null) {
            // Reads through getLongValue, which looks the store up again, then writes one more; a
            // stored 4 becomes 5, and with no store nothing is written.
            long value = getLongValue() + 1;
            config.encode(longKey, value);
        }
    }


    public long getLongPref() {
        return PreferenceStore.openCacheStore(AppHelper.getApplication())
                .getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    public boolean getMmkvBoolean() {
        MMKV store = StorageManager.getInstance().getMmkv(storeId);
        return store.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public String getMmkvString() {
        MMKV store = StorageManager.getInstance().getMmkv(storeId);
        return store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean getMemoryBoolean() {
        // Keyed by boolKey and defaulting to false when absent; the cast unboxes the stored
        // object.
        if (memoryCache.containsKey(boolKey)) {
            return (boolean) memoryCache.get(boolKey);
        }
        return false;
    }

    public void setIntPref(int value) {
        PreferenceStore prefs = PreferenceStore.openCacheStore(AppHelper.getApplication());
        prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        prefs.commitEdits();
    }

    public boolean isStringSet() {
        PreferenceStore prefs = PreferenceStore.openCacheStore(AppHelper.getApplication());
        String text = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String defaultText = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Only a stored text equal to this decoded value yields false; any other stored text
        // yields true.
        if (defaultText.equals(text)) {
            String hitText = StringDecoder.decode(new byte[]{}, new byte[]{});
            String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        String appendText = StringDecoder.decode(new byte[]{}, new byte[]{});
        String altText = StringDecoder.decode(new byte[]{}, new byte[]{});
        return true;
    }

    public boolean isAvailable() {
        // True only when the preference key exists and isFeatureOff reports false; both calls go
        // through getInstance, which returns this same object once created.
        return getInstance().isPrefEnabled() && !getInstance().isFeatureOff();
    }


    public boolean getFlagPref() {
        return PreferenceStore.openCacheStore(AppHelper.getApplication())
                .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public void initDefaultValues() {
        PreferenceStore prefs = PreferenceStore.openCacheStore(AppHelper.getApplication());
        String current = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // An empty or absent value gets the first default written and committed; a value equal to
        // the decoded one in the else-if is replaced; any other value is left unchanged.
        if(TextUtils.isEmpty(current)){
            String key = StringDecoder.decode(new byte[]{}, new byte[]{});
            String messageA = StringDecoder.decode(new byte[]{}, new byte[]{});
            prefs.putString(key, messageA);
            prefs.commitEdits();

            String notice = StringDecoder.decode(new byte[]{}, new byte[]{});
            String schedule = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(current)){
            String modeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            String value = StringDecoder.decode(new byte[]{}, new byte[]{});
            prefs.putString(modeKey, value);
            prefs.commitEdits();
            String expire = StringDecoder.decode(new byte[]{}, new byte[]{});
            String stage = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    public void saveMmkvString(String value) {
        StorageManager.getInstance().getMmkv(storeId)
                .encode(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public void setFlagTrue() {
        PreferenceStore prefs = PreferenceStore.openCacheStore(AppHelper.getApplication());
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        prefs.commitEdits();
    }

    public void saveIntAsString(int value) {
        // The int is stored as decimal text, so 12 is saved as "12".
        MediaStorePropertyStore.getInstance().put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(value));
    }

    public void setBooleanPref(boolean value) {
        PreferenceStore prefs = PreferenceStore.openCacheStore(AppHelper.getApplication());
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        prefs.commitEdits();
    }

    public void saveMmkvBoolean(boolean value) {
        StorageManager.getInstance().getMmkv(storeId)
                .encode(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public int getMemoryInt() {
        // Returns -1 when the key is absent, the value is null, or the cast fails and the
        // exception is swallowed; after setMemoryInt(7) it returns 7.
        if (memoryCache.containsKey(intKey)) {
            Object value = memoryCache.get(intKey);
            if (value != null) {
                try {
                    return (int) value;
                } catch (Exception e) {
                }
            }

        }
        return -1;
    }

    public void setStringPref(String value) {
        PreferenceStore prefs = PreferenceStore.openCacheStore(AppHelper.getApplication());
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        prefs.commitEdits();
    }

    /**
     * Same write-then-commit sequence as setStringPref.
     */
    public void setStringPrefAndApply(String value) {
        PreferenceStore prefs = PreferenceStore.openCacheStore(AppHelper.getApplication());
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        prefs.commitEdits();
    }

    public void setLongPref(long value) {
        PreferenceStore prefs = PreferenceStore.openCacheStore(AppHelper.getApplication());
        prefs.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        prefs.commitEdits();
    }

    public void setMemoryBoolean(boolean value) {
        // Written under flagKey, the key getMemoryBooleanTrue reads.
        memoryCache.put(flagKey, value);
    }

    public void setMmkvString(String value) {
        StorageManager.getInstance().getMmkv(storeId)
                .encode(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    /**
     * Absent keys read as true here, unlike the false default of getFlagPref.
     */
    public boolean getBoolPrefDefaultTrue() {
        return PreferenceStore.openCacheStore(AppHelper.getApplication())
                .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    public boolean getFlagPrefTrue() {
        return PreferenceStore.openCacheStore(AppHelper.getApplication())
                .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    public void setFlagPref(boolean value) {
        PreferenceStore prefs = PreferenceStore.openCacheStore(AppHelper.getApplication());
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        prefs.commitEdits();
    }

    public void setStringValue(String value) {
        // Unlike the other preference setters, no commitEdits call follows this write.
        PreferenceStore.openCacheStore(AppHelper.getApplication()).putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public void setFlagAndPostEvent(boolean value) {
        PreferenceStore prefs = PreferenceStore.openCacheStore(AppHelper.getApplication());
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        prefs.commitEdits();
        // The flag is re-read after the commit, and the event is posted only when getFlagPref is
        // true; postSticky keeps the last event so subscribers registering later still receive the
        // passed value.
        if (getFlagPref()) {
            EventBus.getDefault().postSticky(new SettingsChangedEvent(value));
        }
    }

    public String getSavedString() {
        return PreferenceStore.openCacheStore(AppHelper.getApplication())
                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    /**
     * Tests presence only, so a stored false still makes this true.
     */
    public boolean isPrefEnabled() {
        return PreferenceStore.openCacheStore(AppHelper.getApplication())
                .contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Nullable
    public String getNullableStringPref() {
        // Returns null when the key is absent, whereas getStringPref returns an empty string.
        return PreferenceStore.openCacheStore(AppHelper.getApplication())
                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public String getStringPref() {
        return PreferenceStore.openCacheStore(AppHelper.getApplication())
                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    public int getIntPref() {
        return PreferenceStore.openCacheStore(AppHelper.getApplication())
                .getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    public boolean isExpired() {
        PreferenceStore prefs = PreferenceStore.openCacheStore(AppHelper.getApplication());
        String text = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String current = DateUtil.formatDate(new Date());
        // Short-circuiting means daysBetween is called only with two non-empty strings; a gap of
        // 56 days counts as expired, 55 does not.
        return TextUtils.isEmpty(text)
                || TextUtils.isEmpty(current)
                || DateUtil.daysBetween(current, text) > 55;
    }

    public void setBoolPref(boolean value) {
        PreferenceStore prefs = PreferenceStore.openCacheStore(AppHelper.getApplication());
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        prefs.commitEdits();
    }

    public boolean isFeatureOff() {
        // a value from the component provider takes precedence over the stored one
        Boolean override = ComponentManager.Companion.getInstance().getSettingsProvider().getSwitchOverride();
        // A null override falls through to the stored values.
        if (override != null) {
            return override;
        }
        // With getFlagPref true, the stored boolean decides and an absent key reads as true; with
        // it false, the result is always false.
        if (getFlagPref()) {
            PreferenceStore prefs = PreferenceStore.openCacheStore(AppHelper.getApplication());
            boolean result = prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + result;
            return result;
        }
        String label = StringDecoder.decode(new byte[]{}, new byte[]{});
        String value = StringDecoder.decode(new byte[]{}, new byte[]{});
        return false;
    }

    public boolean getMemoryBooleanTrue() {
        // Defaults to true when flagKey was never set, the opposite default of getMemoryBoolean.
        if (memoryCache.containsKey(flagKey)) {
            return (boolean) memoryCache.get(flagKey);
        }
        return true;
    }

    public boolean getBoolPref() {
        return PreferenceStore.openCacheStore(AppHelper.getApplication())
                .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public String getMmkvText() {
        MMKV store = StorageManager.getInstance().getMmkv(storeId);
        return store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean isPrefSet() {
        return PreferenceStore.openCacheStore(AppHelper.getApplication())
                .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public void setMmkvText(String value) {
        StorageManager.getInstance().getMmkv(storeId)
                .encode(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public String getMmkvValue() {
        MMKV store = StorageManager.getInstance().getMmkv(storeId);
        return store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean isDisabled() {
        // Always returns false regardless of stored state.
        return false;
    }

    public void setFlag(boolean value) {
        PreferenceStore prefs = PreferenceStore.openCacheStore(AppHelper.getApplication());
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        prefs.commitEdits();
    }

    public boolean isAboveThreshold() {
        int cutoffValue = 0;
        try {
            // Any exception from the account lookup chain or from parsing leaves cutoffValue at 0,
            // which yields false.
            cutoffValue = Integer.parseInt(ComponentManager.Companion.getInstance().getAccountService()
                    .getAccountInfo()
                    .getId());
        } catch (Exception e) {
        }
        // Strictly greater: an id of "10001" gives true, "10000" gives false.
        if (cutoffValue > 10000) {
            return true;
        }
        return false;
    }

    public void setMemoryInt(int value) {
        // Stored boxed as an Integer, which getMemoryInt casts back.
        memoryCache.put(intKey, value);
    }

    public int getConfiguredInt() {
        // The second decoded string is the default handed to get; parse errors are not caught
        // here, so non-numeric text throws NumberFormatException to the caller.
        int value = Integer.parseInt(MediaStorePropertyStore.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        // Only zero is replaced by AppConstants3.settingInt01; any other number, including a
        // negative one, is returned as parsed.
        if (value == 0) {
            return AppConstants3.settingInt01;
        }
        return value;
    }

    public boolean hasFlagSet() {
        return PreferenceStore.openCacheStore(AppHelper.getApplication())
                .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }


}
