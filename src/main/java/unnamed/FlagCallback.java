/*
 * Callback that records the flag result on the config and then hands the config to SessionManager
 * on the main thread.
 */
package unnamed;

public class FlagCallback implements BooleanCallback.Callback2 {
    public final SessionManager sessionManager;
    public final RequestConfig2 config;

    public FlagCallback(SessionManager sessionManager, RequestConfig2 config) {
        this.sessionManager = sessionManager;
        this.config = config;
    }

    @Override
    public void onFlagChanged(boolean enabledFlag) {
        // The flag is written before the post, so the config already carries it when
        // processResponseFor runs.
        config.enabledFlag = enabledFlag;
        ThreadUtils2.runOnMainThreadImmediate(new Runnable() {
            @Override
            public void run() {
                SessionManager.processResponseFor(sessionManager, config, enabledFlag);
            }
        });
    }
}
