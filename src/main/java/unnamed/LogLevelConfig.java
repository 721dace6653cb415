/*
 * Holds logging settings fixed at construction: logging on, debug mode off, and a threshold that
 * starts at 100 and is replaced when a decoded config value equals one of six decoded names, each
 * mapped to an android.util.Log priority. isLevelReached compares a priority with that threshold.
 */
package unnamed;

import android.util.Log;

public class LogLevelConfig {

    /**
     * 是否开启日志.
     */
    private final boolean enabled;

    /**
     * 是否开启debug模式.
     */
    private final boolean debugMode;

    /**
     * 当前日志级别.
     */
    private int level;

    /**
     * 默认日志级别.
     */
    private final int defaultLevel;

    /**
     * 100 lies above every Log priority (ASSERT is 7), so unless parseLevel matches,
     * isLevelReached is false for all standard levels.
     */
    public LogLevelConfig() {
        defaultLevel = 100;
        level = defaultLevel;
        debugMode = false;
        enabled = true;

        parseLevel();
    }

    /**
     * 根据配置值设置当前日志级别.
     */
    private synchronized void parseLevel() {
        String levelValue = StringDecoder.decode(new byte[]{}, new byte[]{});

        // A null or unmatched value leaves level at 100.
        if (levelValue != null) {
            if (levelValue.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                level = Log.ASSERT;
            } else if (levelValue.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                level = Log.ERROR;
            } else if (levelValue.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                level = Log.WARN;
            } else if (levelValue.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                level = Log.INFO;
            } else if (levelValue.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                level = Log.DEBUG;
            } else if (levelValue.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                level = Log.VERBOSE;
            }
        }
    }

    /**
     * With level set to WARN (5), ERROR (6) passes and DEBUG (3) does not.
     */
    public final boolean isLevelReached(int level) {
        return level >= this.level;
    }

    public final boolean isDebugMode() {
        return debugMode;
    }

    public final boolean isEnabled() {
        return enabled;
    }
}
