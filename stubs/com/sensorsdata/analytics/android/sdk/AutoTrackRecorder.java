// Stand-in helper for the sensors analytics SDK: the list where the stand-in auto-track hooks record what
// they are given (the hook and its arguments, as text so no view or activity is held); nothing is sent.
package com.sensorsdata.analytics.android.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AutoTrackRecorder {
    /** At most this many hook calls are kept, the oldest dropped first. */
    public static final int MAX_KEPT = 200;

    private static final List<Entry> ENTRIES = new ArrayList<>();

    /** One hook call: its name and its arguments as text. */
    public static final class Entry {
        public final String hook;
        public final List<String> args;

        Entry(String hook, Object[] args) {
            this.hook = hook;
            List<String> text = new ArrayList<>();
            for (Object arg : args) {
                text.add(String.valueOf(arg));
            }
            this.args = Collections.unmodifiableList(text);
        }
    }

    private AutoTrackRecorder() {
    }

    public static synchronized void record(String hook, Object... args) {
        ENTRIES.add(new Entry(hook, args));
        while (ENTRIES.size() > MAX_KEPT) {
            ENTRIES.remove(0);
        }
    }

    public static synchronized List<Entry> entries() {
        return new ArrayList<>(ENTRIES);
    }
}
