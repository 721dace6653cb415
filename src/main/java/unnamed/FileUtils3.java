/*
 * Static helpers for text, byte and bitmap file I/O on Android, plus reading assets and decoding
 * byte arrays that may be gzipped. Writers first call ensureFile so that parent directories and
 * the target exist, then stream the data and close it through closeQuietly. Failures are printed
 * and turned into a false, null or partial result instead of being thrown. Readers join lines
 * without their line terminators, so multi-line text comes back as one line.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

public class FileUtils3 {

    public static boolean writeText(String path, String context, boolean isAppend) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(context)) return false;
        boolean isSucceed = false;
        FileWriter fileWriter = null;
        try {
            ensureFile(path);
            fileWriter = new FileWriter(path, isAppend);
            fileWriter.write(context);
            isSucceed = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fileWriter);
        }

        return isSucceed;
    }

    /**
     * Reads data as text, first unwrapping gzip when the first two bytes match the gzip magic
     * number. data must hold at least two bytes: the header is read before the try block, so a
     * shorter or null array throws to the caller.
     */
    public static String decodeText(byte[] data) {
        int[] bytes = new int[2];
        bytes[0] = (0xFF & data[0]);
        bytes[1] = (0xFF & data[1]);
        // Big-endian 16-bit header, for example bytes 0x1F and 0x8B give 0x1F8B = 8075.
        int header   = ((bytes[0] << 8) | bytes[1] & 0xff);
        boolean isGZIP = false;
        if(header == 8075){//it is gzip (magic 0x1F8B)
            isGZIP = true;
        }

        InputStream in = null;
        StringBuilder responseBuilder = new StringBuilder();

        try {
            in = new ByteArrayInputStream(data);
            if(isGZIP){
                in = new GZIPInputStream(in);
            }
            // The charset name comes from StringDecoder.decode; an unsupported name throws here,
            // the exception is caught, and the result is an empty string.
            InputStreamReader input = new InputStreamReader(in, StringDecoder.decode(new byte[]{},new byte[]{}));
            BufferedReader reader = new BufferedReader(input,1000);
            String line;
            while ((line = reader.readLine()) != null){
                responseBuilder.append(line);
            }

            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeQuietly(in);
        }
        return responseBuilder.toString();
    }

    /**
     * Returns the File for path after creating its parent directories and an empty file if needed,
     * or null for an empty path or on an exception; an existing file is left untouched.
     */
    public static File ensureFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        File result = null;
        try {
            File file = new File(path);
            File dir = file.getParentFile();
            if (!dir.exists()) {
                dir.mkdirs();
            }

            if (!file.exists()) {
                file.createNewFile();
            }

            result = file;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * Reads an asset through the app's AssetManager using the platform default charset; returns
     * null for a null context or empty name, and an empty or partial string if opening or reading
     * fails.
     */
    public static String readAsset(Context context, String fileName) {
        if (context == null || TextUtils.isEmpty(fileName)) {
            return null;
        }

        StringBuilder build = new StringBuilder();
        InputStreamReader is = null;
        BufferedReader reader = null;

        try {
            is = new InputStreamReader(context.getResources().getAssets().open(fileName));
            reader = new BufferedReader(is);

            String line = null;
            while ((line = reader.readLine()) != null) {
                build.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(is);
            closeQuietly(reader);
        }

        return build.toString();
    }

    /**
     * Empties a directory's contents first, since File.delete only removes empty directories, then
     * deletes the path itself; for a plain file the first step does nothing.
     */
    public static void deleteFile(String filePatch) {
        try {
            deleteDirectory(filePatch);
            File file = new File(filePatch);
            file.delete();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Appends or truncates according to isAppend; an empty array still creates or truncates the
     * file and returns true.
     */
    public static boolean writeBytes(byte[] content, String path, boolean isAppend) {
        if (content == null || TextUtils.isEmpty(path)) {
            return false;
        }

        boolean result = false;
        FileOutputStream fos = null;
        try {
            File file = ensureFile(path);
            fos = new FileOutputStream(file, isAppend);
            fos.write(content);
            fos.flush();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
        }

        return result;
    }

    /**
     * 删除指定目录下文件及目录
     */
    public static boolean deleteDirectory(String filePath) {
        // The result is true only when at least one subdirectory was found and processed; a
        // directory holding only files, or a missing or non-directory path, gives false.
        boolean flag = false;
        File file = new File(filePath);
        if (!file.exists()) {
            return flag;
        }
        if (!file.isDirectory()) {
            return flag;
        }
        String[] tempList = file.list();
        File temp = null;
        for (int i = 0; i < tempList.length; i++) {
            if (filePath.endsWith(File.separator)) {
                temp = new File(filePath + tempList[i]);
            } else {
                temp = new File(filePath + File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            if (temp.isDirectory()) {
                deleteDirectory(filePath + StringDecoder.decode(new byte[]{},new byte[]{}) + tempList[i]);
                deleteFile(filePath+StringDecoder.decode(new byte[]{},new byte[]{})+tempList[i]);
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Compresses bitmap into path at quality 100, overwriting any existing file; the result is
     * whatever Bitmap.compress reports, and PNG ignores the quality value.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        if (bitmap == null || bitmap.isRecycled() || TextUtils.isEmpty(path) || format == null) {
            return false;
        }

        boolean result = false;
        FileOutputStream fos = null;

        try {
            ensureFile(path);
            fos = new FileOutputStream(path);
            result = bitmap.compress(format, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
        }

        return result;
    }

    /**
     * Closes a possibly null resource, printing rather than throwing any close failure, so it can
     * be used in finally blocks without hiding the method's own result.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null for an empty path or a missing file; otherwise returns the file's lines read
     * with the default charset and joined without terminators, and a read error yields what was
     * read so far.
     */
    public static String readText(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        File srcFile = new File(path);
        if (!srcFile.exists()) {
            return null;
        }

        StringBuilder build = new StringBuilder();
        InputStreamReader isr = null;
        BufferedReader reader = null;

        try {
            isr = new InputStreamReader(new FileInputStream(srcFile));
            reader = new BufferedReader(isr);

            String line = null;
            while ((line = reader.readLine()) != null) {
                build.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(isr);
            closeQuietly(reader);
        }
        return build.toString();
    }
}
