/*
 * Builds a PluginLoader from the key and measures the constructor with wall-clock milliseconds,
 * printing the elapsed time only above a fixed threshold.
 */
package unnamed;

public final class Factory {
    public static PluginLoader create(final String key) {

        // The start and end readings bracket only the constructor call, so the printed difference
        // covers construction alone.
        long startTime = System.currentTimeMillis();

        PluginLoader result = new PluginLoader(key);

        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1715240151017L) {

            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }
}
