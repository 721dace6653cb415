/*
 * Decides whether a log line with a given tag is printed by substring-matching the tag against the
 * enabled LogConfigE values held by one shared instance. That set starts as the sixteen defaults,
 * and setExcludedConfigs rebuilds it as the defaults minus the given configs.
 */
package unnamed;

import com.talratra.guang.base.log.LogConfigE;

import java.util.HashSet;
import java.util.Set;

public class LogFilter {
    /**
     * Despite its name, holds the configs whose logs are printed, not the ones suppressed.
     */
    private final Set<LogConfigE> filteredConfigs = new HashSet<>();
    private static final Set<LogConfigE> defaultConfigs = new HashSet<>();

    static {
        defaultConfigs.add(LogConfigE.USER_TAG);
        defaultConfigs.add(LogConfigE.AD_LOAD);
        defaultConfigs.add(LogConfigE.AUTO_AD_LOAD);
        defaultConfigs.add(LogConfigE.HIGH_ECPM);
        defaultConfigs.add(LogConfigE.AD_SOURCE);
        defaultConfigs.add(LogConfigE.AD_STATIST_LOG);
        defaultConfigs.add(LogConfigE.AD_STAT_UPLOAD_TAG);
        defaultConfigs.add(LogConfigE.RECORD_AD_SHOW_COUNT);
        defaultConfigs.add(LogConfigE.NET_REQUEST);
        defaultConfigs.add(LogConfigE.INNER_SENSORS_DATA);
        defaultConfigs.add(LogConfigE.WIND_CONTROL);
        defaultConfigs.add(LogConfigE.BEHAVIOR);
        defaultConfigs.add(LogConfigE.PUSH);
        defaultConfigs.add(LogConfigE.AD_LOADER_INTERCEPT);
        defaultConfigs.add(LogConfigE.AD_CACHE_NOTIFY);
        defaultConfigs.add(LogConfigE.AD_CACHE_POOL);
    }


    public static class LogFilterHolder {
        /**
         * Created when LogFilterHolder is first loaded, which the JVM does lazily and only once,
         * so every getInstance call returns the same object.
         */
        private static final LogFilter instance = new LogFilter();

        private LogFilterHolder() {}

        public static LogFilter getInstance() {
            return instance;
        }
    }


    public static LogFilter getInstance() {
        return LogFilterHolder.getInstance();
    }

    /**
     * 哪些log选择性打印
     *
     * @param configs 过滤掉的配置
     */
    public void setExcludedConfigs(LogConfigE[] configs) {
        // Each call restarts from the defaults, so exclusions do not accumulate across calls, and
        // a null argument restores all sixteen.
        filteredConfigs.clear();
        filteredConfigs.addAll(defaultConfigs);
        if (configs != null) {
            for (LogConfigE config : configs) {
                filteredConfigs.remove(config);
            }
        }
    }


    /**
     * 判断是否需要打印这条log
     *
     * @param tag log的tag
     * @return true-打印， false-不打印
     */
    public boolean isLoggable(String tag) {
        if (tag == null) {
            return false;
        }
        for (LogConfigE config : filteredConfigs) {
            // A tag matches if any enabled config's value appears anywhere in it, so excluding one
            // config does not silence a tag that also contains another enabled value.
            if (tag.contains(config.getValue())) {
                return true;
            }
        }
        return false;
    }

    private LogFilter() {
        filteredConfigs.addAll(defaultConfigs);
    }
}
