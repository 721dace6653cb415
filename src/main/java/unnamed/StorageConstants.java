/*
 * The nested subclass reaches StoragePaths' static fields under a second name.
 */
package unnamed;

public final class StorageConstants {

    private StorageConstants() {
    }

    /** The same folders as {@link unnamed.StoragePaths}. */
    public static class StoragePaths extends unnamed.StoragePaths {
    }
}
