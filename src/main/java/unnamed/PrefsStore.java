/*
 * Persists a single on/off switch in a LocalStore opened on the application context, and reads it
 * as enabled until a value has been saved.
 */
package unnamed;

public class PrefsStore {
    /**
     * Built when PrefsStore is constructed, so AppContext2 must already hold the application at
     * that point.
     */
    private final LocalStore prefs =
            new LocalStore(AppContext2.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        // The default true applies until setEnabled has stored a value.
        boolean enabled = prefs.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145859L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        long startTime = System.currentTimeMillis();
        prefs.saveBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145859L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
