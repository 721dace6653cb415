/*
 * Puts a newline between fixed-size pieces of a string, leaving null or short input untouched.
 */
package unnamed;

/**
 * Cuts a long string into pieces of {@link AppLog#MAX_CHUNK_LENGTH} characters, one a line.
 */
public final class StringChunker {

    private StringChunker() {
    }

    public static String chunked(String str) {
        if (str == null || str.length() <= AppLog.MAX_CHUNK_LENGTH) {
            return str;
        }
        // The capacity covers the text plus one newline per full piece, e.g. 2500 chars in pieces
        // of 1000 reserve 2502.
        StringBuilder builder = new StringBuilder(str.length() + str.length() / AppLog.MAX_CHUNK_LENGTH);
        for (int start = 0; start < str.length(); start += AppLog.MAX_CHUNK_LENGTH) {
            if (start > 0) {
                builder.append('\n');
            }
            // The last piece ends at the string's end, so it may be shorter.
            builder.append(str, start, Math.min(str.length(), start + AppLog.MAX_CHUNK_LENGTH));
        }
        return builder.toString();
    }
}
