/*
 * Stateless abstract mapping from a CacheEntry to two files, so subclasses derive both locations
 * from the same entry.
 */
package unnamed;

import java.io.File;

/**
 * Where a cached item is stored: its finished file and the temporary file it is written to first.
 */
public abstract class CacheStorage2 {

    public abstract File getResourceFile(CacheEntry cacheEntry);

    public abstract File getTempFile(CacheEntry cacheEntry);
}
