/*
 * One shared instance. Each load reads the text of the first clipboard item, records it as the
 * current link, adds new non-empty texts to a history list and passes the text to the callback.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the link the user copied (the clipboard's text) once asked, and keeps the last one read.
 */
public final class UrlLoader {

    private static final UrlLoader INSTANCE = new UrlLoader();

    private String currentUrl;

    /** Every link read so far, each once. */
    private final List<String> urls = new ArrayList<>();

    private UrlLoader() {
    }

    public static UrlLoader getInstance() {
        return INSTANCE;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public List<String> getUrls() {
        // Returns the live list, so callers see later additions and can change it.
        return urls;
    }

    public void load(Context context, Callback callback) {
        // Starts empty, so a missing clipboard, an empty clip or a non-text item still reaches the
        // callback as an empty string.
        String text = "";
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null && clipboard.hasPrimaryClip()) {
            ClipData clip = clipboard.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) {
                text = clip.getItemAt(0).getText().toString();
            }
        }
        // The current link is replaced even by an empty read, while the list only ever takes
        // non-empty texts.
        currentUrl = text;
        // The contains check keeps duplicates out: copying the same link twice adds it once.
        if (!text.isEmpty() && !urls.contains(text)) {
            urls.add(text);
        }
        // The callback runs on the caller's thread before load returns.
        callback.onLoaded(text);
    }

    public interface Callback {
        void onLoaded(String url);
    }
}
