/*
 * Reads and writes one boolean flag in the store returned by PreferenceStore.openConfigStore,
 * opening the store again on each call, and shares one instance through a holder class.
 */
package unnamed;

public class SettingsStore implements SettingsApi {

    /**
     * Returns false when the flag has never been stored.
     */
    @Override
    public boolean isEnabled() {
        PreferenceStore creds = PreferenceStore.openConfigStore(AppHelper.getApplication());
        return creds.getBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}), false);
    }

    /**
     * Returns whatever commitEdits reports for the write.
     */
    @Override
    public boolean setEnabled(boolean alteredState) {
        PreferenceStore editableStore = PreferenceStore.openConfigStore(AppHelper.getApplication());
        editableStore.putBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}), alteredState);
        return editableStore.commitEdits();
    }

    /**
     * INSTANCE is created when SingletonHolder is first initialized, on the first instance() call,
     * and JVM class initialization makes that thread-safe.
     */
    public static class SingletonHolder {

        private final static SettingsStore INSTANCE = new SettingsStore();

        private SingletonHolder() {
        }

        public static SettingsStore instance() {
            return INSTANCE;
        }
    }

    public static SettingsStore getInstance() {
        return SingletonHolder.instance();
    }
}
