/*
 * A single key accessor; CacheStorage2 takes entries to derive their resource and temp files.
 */
package unnamed;

/**
 * One cached item: its files are named after its key.
 */
public interface CacheEntry {

    String getKey();
}
