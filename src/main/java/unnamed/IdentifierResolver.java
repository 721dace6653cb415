/*
 * Each reader returns null when its source has nothing for the key, so a caller can tell an absent
 * value from a found one.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.provider.Settings;

/**
 * Where a debug build looks for a device id set by hand under a key: the clipboard ("key=value"), the
 * system settings, or the id stored earlier in {@link MediaStorePropertyStore}.
 */
public final class IdentifierResolver {

    private IdentifierResolver() {
    }

    public static String readClipboardValue(Context context, String key) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || !clipboard.hasPrimaryClip()) {
            return null;
        }
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        String text = clip.getItemAt(0).getText().toString();
        String prefix = key + "=";
        // Only the first clip item is read, and it must begin with the key followed by "="; with
        // key "id", "id=42" gives "42" and "my id=42" gives null.
        return text.startsWith(prefix) ? text.substring(prefix.length()) : null;
    }

    public static String readProviderValue(Context context, String key) {
        try {
            return Settings.System.getString(context.getContentResolver(), key);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The context is not used; the value comes from the shared property file, or null if it was
     * never stored.
     */
    public static String getCachedValue(Context context, String key) {
        return MediaStorePropertyStore.getInstance().get(key, null);
    }
}
