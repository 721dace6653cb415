/*
 * Returns the result of StringChunker.chunked for the given string, printing the elapsed time only
 * past a fixed threshold.
 */
package unnamed;

public class StringProcessor {
    public static String process(String str) {
        long startTime = System.currentTimeMillis();
        String result = StringChunker.chunked(str);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145367L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
