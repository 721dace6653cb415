/*
 * Opens MMKV key-value stores whose ids can be namespaced by the running process. getStore first
 * makes sure the process prefix is computed, then opens the store named by that prefix plus the
 * requested name. Processes whose name contains the marker get their own prefix, and all others
 * use the bare name. The prefix is computed once and cached in a static field.
 */
package unnamed;

import com.blankj.utilcode.util.ProcessUtils;
import com.tencent.mmkv.MMKV;

public class ProcessStore {
    /**
     * Null until first computed; an empty string in processes whose name lacks the marker.
     */
    private static String processSuffix;

    public static MMKV getStore(String name) {
        long currentTimeMillis = System.currentTimeMillis();
        initProcessSuffix();
        // MMKV must already have been initialized for mmkvWithID to open the store.
        MMKV mmkv = MMKV.mmkvWithID(processSuffix + name);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240146149L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mmkv;
    }

    // Derives the MMKV id prefix from the current process name once and caches it
    private static void initProcessSuffix() {
        long currentTimeMillis = System.currentTimeMillis();
        // Once computed, the cached value is returned as is, so the prefix stays fixed for the
        // life of the process.
        if (processSuffix != null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715240146149L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        String currentProcessName = ProcessUtils.getCurrentProcessName();
        // A process name without the marker gets an empty prefix, so its stores use the plain
        // requested name.
        if (!currentProcessName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            processSuffix = "";
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715240146149L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // replaceAll treats its first argument as a regular expression; the edited process name
        // plus a fixed ending becomes the prefix.
        processSuffix = currentProcessName.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240146149L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
