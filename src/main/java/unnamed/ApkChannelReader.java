/*
 * Finds the APK signing block through the ZIP end-of-central-directory record, walks its id-value
 * pairs for the channel entry, and parses that entry as flat JSON. readBlock and
 * findCentralDirectoryOffset do the byte work on a RandomAccessFile. readChannelMap turns the text
 * into a map, and readChannelInfo splits the channel out of it. Every failure, from a missing
 * block to bad JSON or an I/O error, ends as null rather than an exception.
 */
package unnamed;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads the channel values that the packaging step writes into the APK signing block (the id-value pair
 * 0x71777777, a JSON object of strings with the channel under "channel").
 */
public final class ApkChannelReader {

    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final String CHANNEL_KEY = "channel";
    private static final long SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"
    private static final int EOCD_SIGNATURE = 0x06054b50;
    /**
     * An EOCD record is 22 bytes plus a comment of up to 65535 bytes.
     */
    private static final int EOCD_MIN_SIZE = 22;

    private ApkChannelReader() {
    }

    public static ChannelInfo2 readChannelInfo(File apk) {
        Map<String, String> values = readChannelMap(apk);
        if (values == null) {
            return null;
        }
        // Removing the key leaves only the other values in the map that is passed on; a missing
        // key gives a null channel.
        String channel = values.remove(CHANNEL_KEY);
        return new ChannelInfo2(channel, values);
    }

    public static Map<String, String> readChannelMap(File apk) {
        try {
            String json = readBlock(apk, CHANNEL_BLOCK_ID);
            if (json == null) {
                return null;
            }
            JSONObject object = new JSONObject(json);
            Map<String, String> values = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                values.put(key, object.getString(key));
            }
            return values;
        } catch (Exception e) {
            return null;
        }
    }

    private static String readBlock(File apk, int id) throws IOException {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long centralDirOffset = findCentralDirectoryOffset(file);
            // The 24-byte footer plus the leading 8-byte size need at least 32 bytes before the
            // central directory; the -1 returned for a missing EOCD also ends here.
            if (centralDirOffset < 32) {
                return null;
            }
            // The block ends right before the central directory with its 8-byte size and then the
            // 16-byte magic.
            ByteBuffer footer = read(file, centralDirOffset - 24, 24);
            long blockSize = footer.getLong(0);
            // blockSize counts everything after the leading size field, so it must at least cover
            // the footer and must not put the block's start before the file begins.
            if (footer.getLong(8) != SIG_BLOCK_MAGIC_LO || footer.getLong(16) != SIG_BLOCK_MAGIC_HI
                    || blockSize < 24 || blockSize > centralDirOffset - 8) {
                return null;
            }
            // Example: a central directory at 4096 and a blockSize of 1000 put the block at 3088
            // and its pairs at 3096; the 976 pair bytes end at 4072, where the footer starts.
            long blockStart = centralDirOffset - blockSize - 8;
            ByteBuffer pairs = read(file, blockStart + 8, (int) (blockSize - 24));
            // Each pair is an 8-byte length, a 4-byte id and length minus 4 value bytes; fewer
            // than 12 remaining bytes cannot start another pair.
            while (pairs.remaining() >= 12) {
                long length = pairs.getLong();
                // A length under 4 cannot hold the id, and a length past the remaining bytes would
                // overrun, so either one stops the search.
                if (length < 4 || length > pairs.remaining()) {
                    return null;
                }
                int pairId = pairs.getInt();
                int valueLength = (int) (length - 4);
                if (pairId == id) {
                    byte[] value = new byte[valueLength];
                    pairs.get(value);
                    return new String(value, StandardCharsets.UTF_8);
                }
                pairs.position(pairs.position() + valueLength);
            }
            return null;
        }
    }

    private static long findCentralDirectoryOffset(RandomAccessFile file) throws IOException {
        long fileSize = file.length();
        if (fileSize < EOCD_MIN_SIZE) {
            return -1;
        }
        // The comment cannot be longer than the bytes before a minimal record, so a small file
        // reads only the bytes that exist.
        int maxCommentSize = (int) Math.min(0xffff, fileSize - EOCD_MIN_SIZE);
        ByteBuffer tail = read(file, fileSize - EOCD_MIN_SIZE - maxCommentSize, EOCD_MIN_SIZE + maxCommentSize);
        // Trying comment sizes from 0 upward scans from the end backwards; requiring the stored
        // comment length to match rejects signature bytes that happen to appear inside a comment.
        for (int commentSize = 0; commentSize <= maxCommentSize; commentSize++) {
            int eocd = tail.capacity() - EOCD_MIN_SIZE - commentSize;
            if (tail.getInt(eocd) == EOCD_SIGNATURE && (tail.getShort(eocd + 20) & 0xffff) == commentSize) {
                // Offset 16 holds the central directory's start as an unsigned 32-bit value, which
                // is widened to long.
                return tail.getInt(eocd + 16) & 0xffffffffL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        // ZIP and signing-block fields are little-endian.
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
