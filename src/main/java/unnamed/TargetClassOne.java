/*
 * Gives AppInfoProvider the application held by AppContextHolder, so that this class can be built
 * with no arguments.
 */
package unnamed;

/**
 * The app-information plugin ({@link AppApplication}) as {@link PluginRegistry} creates it: with no
 * arguments, on the Application registered in {@link AppContextHolder}.
 */
public class TargetClassOne extends AppInfoProvider {

    public TargetClassOne() {
        super(AppContextHolder.getApplication());
    }
}
