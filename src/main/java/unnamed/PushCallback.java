/*
 * Builds one logcat line from a PushConfig and prints it with Log.println; log prepends the thread
 * name when configured, then a slice of the current call stack, then the message, while isEnabled
 * always answers true.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.Nullable;

/**
 * Writes the app's log lines to logcat as its {@link PushConfig} says; {@link #isEnabled} decides which
 * lines are written.
 */
public class PushCallback {

    private final PushConfig config;

    public PushCallback(PushConfig config) {
        this.config = config;
    }

    public boolean isEnabled(int logLevel, @Nullable String tag) {
        return true;
    }

    void log(int logLevel, @Nullable String tag, String message) {
        // A null or empty tag gives the config tag alone; otherwise "-" joins them, e.g. "App" and
        // "Net" give "App-Net".
        String fullTag = tag == null || tag.isEmpty() ? config.tag : config.tag + "-" + tag;
        StringBuilder line = new StringBuilder();
        if (config.showThreadInfo) {
            line.append("Thread: ").append(Thread.currentThread().getName()).append('\n');
        }
        StackTraceElement[] trace = new Throwable().getStackTrace();
        // Both bounds are clamped to the stack length: offset 2 and count 3 on a 4-frame stack
        // print frames 2 and 3 only, and a count of 0 prints none.
        int first = Math.min(trace.length, config.methodOffset);
        int last = Math.min(trace.length, first + config.methodCount);
        for (int i = first; i < last; i++) {
            line.append(trace[i]).append('\n');
        }
        line.append(message);
        Log.println(logLevel, fullTag, line.toString());
    }
}
