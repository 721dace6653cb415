/*
 * Keeps the state of one ad callback in plain fields: the slot's sizes, a session id, a url, a
 * listener, a host ViewGroup, an index, six boolean flags and a JSONObject of extra data. Nearly
 * every method reads or writes one field. Each method takes the time before and after its work and
 * prints a line only when the elapsed milliseconds pass a fixed constant, and that check never
 * alters the field or the returned value. Only markFlagSet, mergeData and clearJsonData do more,
 * and all three act on jsonData, so their call order decides which object later callers of
 * getJsonData receive.
 */
package unnamed;

import android.view.ViewGroup;

import org.json.JSONException;
import org.json.JSONObject;

public class AdCallback3 {

    /**
     * Held by reference as given to setSizes, so changes a caller makes to the array afterwards
     * show through getSizes.
     */
    private int[] sizes;
    private String sessionId;
    private String url;
    /**
     * Only stored and handed back through getListener; nothing in this class calls it.
     */
    private SessionListener listener;

    /**
     * loaded, enabled and paused start false by Java default, the same value that ready, locked
     * and active set explicitly, so a fresh instance reports every flag as false.
     */
    private boolean loaded;
    private boolean enabled;
    private boolean ready = false;
    private boolean paused;
    private boolean locked = false;
    /**
     * Null until setContainer is called; getContainer returns whatever was last stored, null
     * included.
     */
    private ViewGroup container;
    /**
     * Starts at 0 by Java default.
     */
    private int index;
    private boolean active = false;
    /**
     * Null until markFlagSet or mergeData creates or adopts an object, and null again after
     * clearJsonData, so callers of getJsonData must handle null.
     */
    private JSONObject jsonData;

    /**
     * Creates jsonData on first use, so it works right after construction or clearJsonData, then
     * stores the boolean true under a fixed key, replacing any earlier value for that key.
     */
    public void markFlagSet() {
        long startTime = System.currentTimeMillis();
        if (jsonData == null) jsonData = new JSONObject();
        try {
            // If put throws JSONException, the stack trace is printed below and the method still
            // returns normally, with jsonData created but without the new entry.
            jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Elapsed wall-clock time in milliseconds; this and the threshold check below repeat in
        // every method and only decide whether a line is printed.
        long timeSpent = System.currentTimeMillis() - startTime;
        if (timeSpent > 1715240145748L)
            System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Stored as given, null included; no format check happens here.
     */
    public void setUrl(String url) {
        long startTime = System.currentTimeMillis();
        this.url = url;
        long timeSpent = System.currentTimeMillis() - startTime;
        if (timeSpent > 1715240145748L)
            System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns false until setReady(true) is called.
     */
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        boolean result = ready;
        long timeSpent = System.currentTimeMillis() - startTime;
        if (timeSpent > 1715240145748L)
            System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void setLocked(boolean locked) {
        long startTime = System.currentTimeMillis();
        this.locked = locked;
        long timeSpent = System.currentTimeMillis() - startTime;
        if (timeSpent > 1715240145748L)
            System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setIndex(int index) {
        long startTime = System.currentTimeMillis();
        this.index = index;
        long timeSpent = System.currentTimeMillis() - startTime;
        if (timeSpent > 1715240145748L)
            System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setActive(boolean active) {
        long startTime = System.currentTimeMillis();
        this.active = active;
        long timeSpent = System.currentTimeMillis() - startTime;
        if (timeSpent > 1715240145748L)
            System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setContainer(ViewGroup container) {
        long startTime = System.currentTimeMillis();
        this.container = container;
        long timeSpent = System.currentTimeMillis() - startTime;
        if (timeSpent > 1715240145748L)
            System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean isActive() {
        long startTime = System.currentTimeMillis();
        boolean result = active;
        long timeSpent = System.currentTimeMillis() - startTime;
        if (timeSpent > 1715240145748L)
            System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public int getIndex() {
        long startTime = System.currentTimeMillis();
        int result = index;
        long timeSpent = System.currentTimeMillis() - startTime;
        if (timeSpent > 1715240145748L)
            System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void setEnabled(boolean enabled) {
        long startTime = System.currentTimeMillis();
        this.enabled = enabled;
        long timeSpent = System.currentTimeMillis() - startTime;
        if (timeSpent > 1715240145748L)
            System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setReady(boolean ready) {
        long startTime = System.currentTimeMillis();
        this.ready = ready;
        long timeSpent = System.currentTimeMillis() - startTime;
        if (timeSpent > 1715240145748L)
            System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setPaused(boolean paused) {
        long startTime = System.currentTimeMillis();
        this.paused = paused;
        long timeSpent = System.currentTimeMillis() - startTime;
        if (timeSpent > 1715240145748L)
            System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Drops the reference rather than emptying the object, so a caller still holding the old
     * object from getJsonData keeps its contents. The next markFlagSet starts a new object, and
     * the next mergeData adopts its argument.
     */
    public void clearJsonData() {
        long startTime = System.currentTimeMillis();
        jsonData = null;
        long timeSpent = System.currentTimeMillis() - startTime;
        if (timeSpent > 1715240145748L)
            System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public ViewGroup getContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup result = container;
        long timeSpent = System.currentTimeMillis() - startTime;
        if (timeSpent > 1715240145748L)
            System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public JSONObject getJsonData() {
        long startTime = System.currentTimeMillis();
        JSONObject result = jsonData;
        long timeSpent = System.currentTimeMillis() - startTime;
        if (timeSpent > 1715240145748L)
            System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public boolean isLocked() {
        long startTime = System.currentTimeMillis();
        boolean result = locked;
        long timeSpent = System.currentTimeMillis() - startTime;
        if (timeSpent > 1715240145748L)
            System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public int[] getSizes() {
        long startTime = System.currentTimeMillis();
        int[] result = sizes;
        long timeSpent = System.currentTimeMillis() - startTime;
        if (timeSpent > 1715240145748L)
            System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
    /**
     * With no stored object the argument itself is kept, not copied, so later markFlagSet calls
     * write into the caller's JSONObject. With one present, both objects are handed to
     * ReportUtils.copyAllFields and jsonData keeps pointing at the same object.
     */
    public void mergeData(JSONObject newData) {
        long startTime = System.currentTimeMillis();
        if (jsonData == null) {
            // If newData is null, jsonData stays null and a later markFlagSet creates a fresh
            // object.
            jsonData = newData;
        } else {
            ReportUtils.copyAllFields(newData, jsonData);
        }
        long timeSpent = System.currentTimeMillis() - startTime;
        if (timeSpent > 1715240145748L)
            System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        boolean result = enabled;
        long timeSpent = System.currentTimeMillis() - startTime;
        if (timeSpent > 1715240145748L)
            System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Keeps the caller's array, not a copy.
     */
    public void setSizes(int[] sizes) {
        long startTime = System.currentTimeMillis();
        this.sizes = sizes;
        long timeSpent = System.currentTimeMillis() - startTime;
        if (timeSpent > 1715240145748L)
            System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean isPaused() {
        long startTime = System.currentTimeMillis();
        boolean result = paused;
        long timeSpent = System.currentTimeMillis() - startTime;
        if (timeSpent > 1715240145748L)
            System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void setSessionId(String sessionId) {
        long startTime = System.currentTimeMillis();
        this.sessionId = sessionId;
        long timeSpent = System.currentTimeMillis() - startTime;
        if (timeSpent > 1715240145748L)
            System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Returns null until setListener has stored one.
     */
    public SessionListener getListener() {
        long startTime = System.currentTimeMillis();
        SessionListener result = listener;
        long timeSpent = System.currentTimeMillis() - startTime;
        if (timeSpent > 1715240145748L)
            System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public boolean isLoaded() {
        long startTime = System.currentTimeMillis();
        boolean result = loaded;
        long timeSpent = System.currentTimeMillis() - startTime;
        if (timeSpent > 1715240145748L)
            System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public String getSessionId() {
        long startTime = System.currentTimeMillis();
        String result = sessionId;
        long timeSpent = System.currentTimeMillis() - startTime;
        if (timeSpent > 1715240145748L)
            System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void setListener(SessionListener listener) {
        long startTime = System.currentTimeMillis();
        this.listener = listener;
        long timeSpent = System.currentTimeMillis() - startTime;
        if (timeSpent > 1715240145748L)
            System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the value last passed to setUrl, or null before that.
     */
    public String getUrl() {
        long startTime = System.currentTimeMillis();
        String result = url;
        long timeSpent = System.currentTimeMillis() - startTime;
        if (timeSpent > 1715240145748L)
            System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Sets only the flag read back by isLoaded; no other field changes.
     */
    public void setLoaded(boolean loaded) {
        long startTime = System.currentTimeMillis();
        this.loaded = loaded;
        long timeSpent = System.currentTimeMillis() - startTime;
        if (timeSpent > 1715240145748L)
            System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
