/*
 * Single query; true means the cached statistics are not to be uploaded yet.
 */
package unnamed;

/**
 * The module that says whether uploading the cached statistics is suspended; looked up through
 * {@link ServiceLocator}.
 */
public interface AdTypeConfig extends Loggable {
    boolean isSuspended();
}
