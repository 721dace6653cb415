/*
 * Singleton implementation of AdPolicy that keeps one in-memory boolean map and several values in
 * the config and cache preference stores. Sets of strings are read, added to or replaced by key,
 * and each write is committed straight away. load records the current time as a formatted date
 * string. The mute flag lives only in memory, so it resets when the process restarts.
 */
package unnamed;

import com.syvetor.basis.utils.date.DateStyle;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class UserDataStore implements AdPolicy {

    /**
     * Exists in memory only; setMuted is the only writer.
     */
    private Map<String, Boolean> values = new HashMap<>();

    public static UserDataStore getInstance() {
        return UserDataStore.InstanceHolder.getInstance();
    }

    private UserDataStore() {}

    /**
     * Returns the default when the key is missing or maps to null, so isReady reads true until a
     * value is stored.
     */
    private boolean getBoolean(String key, boolean defaultValue) {
        if(!values.containsKey(key)){
            return defaultValue;
        }

        if(values.get(key) == null){
            return defaultValue;
        }
        return values.get(key).booleanValue();
    }

    @Override
    public boolean isReady() {
        return getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    @Override
    public int countMatching(Set<String> setting) {
        // Removes the stored entries from the caller's set in place and returns what is left. For
        // example, {a,b,c} minus stored {b} gives 2, and the caller's set is left as {a,c}. A null
        // set gives 0.
        int size = 0;
        Set<String> domainSet = PreferenceStore.openConfigStore(AppContextHolder.getApplication()).getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<>());
        if (setting != null) {
            setting.removeAll(domainSet);
            size = setting.size();
        }
        return size;
    }

    @Override
    public String getMessage() {
        return PreferenceStore.openCacheStore(AppContextHolder.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    @Override
    public void showMessage(String domain) {
        PreferenceStore preferenceStore = PreferenceStore.openCacheStore(AppContextHolder.getApplication());
        // Read, add, write: adding a domain that is already present leaves the stored set
        // unchanged.
        Set<String> permissionSetFromCache = preferenceStore.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<>());
        permissionSetFromCache.add(domain);
        preferenceStore.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), permissionSetFromCache);
        preferenceStore.commitEdits();
    }

    @Override
    public void setKeywords(Set<String> keywords) {
        // Null is ignored; otherwise the whole stored set is replaced, not merged.
        if (keywords == null) return;
        PreferenceStore preferenceStore = PreferenceStore.openConfigStore(AppContextHolder.getApplication());
        preferenceStore.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), keywords);
        preferenceStore.commitEdits();
    }

    @Override
    public void load() {
        PreferenceStore preferenceStore = PreferenceStore.openCacheStore(AppContextHolder.getApplication());
        // The timestamp comes from Clock, not the system clock directly, so tests or time
        // corrections can affect what is stored.
        preferenceStore.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), DateUtil.formatDate(new Date(Clock.getInstance().currentMillis()), DateStyle.YYYY_MM_DD_HH_MM_SS));
        preferenceStore.commitEdits();
    }

    @Override
    public boolean isAllowed(String domain) {
        return PreferenceStore.openCacheStore(AppContextHolder.getApplication()).getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<>()).contains(domain);
    }

    @Override
    public void setMuted(boolean mute) {
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mute);
    }

    public static class InstanceHolder {

        private static final UserDataStore instance = new UserDataStore();

        private InstanceHolder() {}

        public static UserDataStore getInstance() {
            return instance;
        }
    }
}
