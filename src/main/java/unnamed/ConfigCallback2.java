/*
 * Single-method callback that receives an AdErrorInfo when the session answer arrives.
 */
package unnamed;

/**
 * Receives the detailed session answer (or one carrying only an error code).
 */
public interface ConfigCallback2 {

    void onConfigLoaded(AdErrorInfo config);
}
