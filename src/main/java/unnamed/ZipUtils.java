/*
 * Converts text to and from compressed bytes in two formats: a zip archive with one entry, and raw
 * Deflater/Inflater data. Text is encoded and decoded with charsetName throughout, so bytes from
 * compressToZip or deflate are meant to be read back by decompressFromZip or inflate. Empty or
 * null input returns null, and an I/O failure is printed and also returns null.
 */
package unnamed;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
    public static final String charsetName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Writes the whole text as one entry with a decoded name; decompressFromZip ignores that name
     * and reads whichever entry comes first.
     */
    public static byte[] compressToZip(String plainText) {
        if (TextUtils.isEmpty(plainText)) {
            return null;
        }

        ByteArrayOutputStream baos = null;
        ZipOutputStream zos = null;
        try {
            baos = new ByteArrayOutputStream();
            zos = new ZipOutputStream(baos);
            zos.putNextEntry(new ZipEntry(StringDecoder.decode(new byte[]{}, new byte[]{})));
            zos.write(plainText.getBytes(charsetName));
            zos.closeEntry();
        } catch (IOException ie) {
            ie.printStackTrace();
            return null;
        } finally {
            if (zos != null) {
                try {
                    // Closing the zip stream writes the central directory; if close itself fails,
                    // the error is only printed and the bytes written so far are still returned.
                    zos.close();
                } catch (IOException ie) {
                    ie.printStackTrace();
                }
            }
        }

        // read the bytes only after the zip stream is closed so the archive is complete
        return baos.toByteArray();
    }

    public static String decompressFromZip(byte[] zipContent) {
        if (zipContent == null) {
            return null;
        }

        ByteArrayInputStream bais = null;
        ByteArrayOutputStream baos = null;
        ZipInputStream zipInputStream = null;

        try {
            baos = new ByteArrayOutputStream();
            bais = new ByteArrayInputStream(zipContent);
            zipInputStream = new ZipInputStream(bais);
            // Only the first entry is read; if the archive has no entry, read returns -1 at once
            // and the result is an empty string.
            zipInputStream.getNextEntry();

            // Reads in 1024-byte chunks until the entry ends, so the whole entry is collected in
            // memory whatever its size.
            byte[] buffer = new byte[1024];
            int len;
            while ((len = zipInputStream.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }

            String result = baos.toString(charsetName);
            return result;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipInputStream != null) {
                try {
                    zipInputStream.close();
                } catch (IOException ie) {
                    ie.printStackTrace();
                }
            }
            if (bais != null) {
                try {
                    bais.close();
                } catch (IOException ie) {
                    ie.printStackTrace();
                }
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException ie) {
                    ie.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * nowrap must match the value given to deflate, since it selects raw deflate data without the
     * zlib header and checksum.
     */
    public static String inflate(byte[] data, int compressionLevel, boolean nowrap) {
        if (data == null) {
            return null;
        }

        try {
            Inflater inflater = new Inflater(nowrap);
            inflater.setInput(data);

            // One inflate call fills at most 2955 bytes of this buffer, and the string is built
            // only from the count that call returns.
            int size = 2955;
            byte[] buffer = new byte[size];
            // Decompress the data
            int compressDataLength = inflater.inflate(buffer);

            inflater.end();
            return new String(Arrays.copyOf(buffer, compressDataLength), charsetName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] deflate(String plainText, int compressionLevel, boolean nowrap) {
        if (TextUtils.isEmpty(plainText)) {
            return null;
        }

        byte[] compressedData;
        try {
            // The buffer is sized from the encoded byte length, not the character count.
            int stringLen = plainText.getBytes(charsetName).length;
            //压缩之后可能比原数据大
            int estimateMaxSize = stringLen +
                    10 +
                    new Double(Math.ceil((stringLen * 1f) * 0.25)).intValue();

            // For 100 input bytes the buffer is 100 + 10 + ceil(25.0) = 135 bytes, which leaves
            // room for output larger than the input.
            compressedData = new byte[estimateMaxSize];
            Deflater deflater = new Deflater(compressionLevel, nowrap);
            deflater.setInput(plainText.getBytes(charsetName));
            deflater.finish();
            // Calling finish() first lets a single deflate call emit the complete stream with its
            // end marker; the returned count says how much of the buffer was filled.
            int compressDataLength = deflater.deflate(compressedData);
            deflater.end();

            // 裁剪，减小存储空间
            compressedData = Arrays.copyOf(compressedData, compressDataLength);
            return compressedData;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}
