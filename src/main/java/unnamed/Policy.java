/*
 * Declares the statistics layer's report calls, each taking its data as a map of string keys to
 * values. Implementations decide where each kind of report goes, so callers only choose which call
 * to make.
 */
package unnamed;

import java.util.Map;

/**
 * Sends the reports of the statistics layer; {@link NoOpReporter} sends none.
 */
public interface Policy {

    void reportEvent(Map<String, Object> extras);

    void sendFullReport(Map<String, Object> extras);

    void reportErrorCode(int code, String errorName, Map<String, Object> extras);

    void fillDeviceInfo(Map<String, Object> conf);

    void sendDetailReport(Map<String, Object> extras);

    void sendStatusReport(Map<String, Object> extras);

    void reportFull(Map<String, Object> config);

    void reportWithExtras(Map<String, Object> config);

    void reportMinimal(Map<String, Object> config);

    void sendReport(Map<String, Object> config);
}
