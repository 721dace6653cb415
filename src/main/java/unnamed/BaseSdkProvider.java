package unnamed;

/**
 * Base of the modules that {@link PluginRegistry} creates and hands the Application.
 */
public abstract class BaseSdkProvider extends ApplicationHolder {
}
