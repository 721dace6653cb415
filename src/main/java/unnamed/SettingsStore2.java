/*
 * Persists one string in a named SharedPrefsHelper store built from the application. getValue and
 * setValue use the same decoded key, so a value saved by setValue is the one getValue reads back.
 */
package unnamed;

public class SettingsStore2 {
    private final SharedPrefsHelper store;

    public SettingsStore2() {
        store = new SharedPrefsHelper(AppManager.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getValue() {
        long start = System.currentTimeMillis();
        String ret = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145859L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public void setValue(String value) {
        long start = System.currentTimeMillis();
        store.saveString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145859L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
