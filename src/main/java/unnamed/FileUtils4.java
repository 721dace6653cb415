/*
 * Static helpers for files on an Android device: they read and write text and bytes on local
 * paths, copy streams, assets and whole files, delete and measure file trees, compress and
 * decompress with gzip, unpack zip archives and split path strings. One group builds paths from
 * the external storage root, a fixed subfolder and the file name, joined by pathSeparator, so a
 * text file written by name can be read back under the same name. Another group looks up a
 * MediaStore document row by display name, or creates one, and then reads or writes through that
 * row's content URI. The methods share only the three static strings, and several call each other:
 * getDirectorySize and getTotalSize recurse into each other, and copyFileSafe passes its open
 * stream to copyStreamToFile. Most methods catch their own exceptions, print the stack trace and
 * return false, null, an empty string or a partial result, so callers must check what comes back.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Every member is static and the class keeps no per-instance state, so callers use it without an
 * instance. Most methods read the clock on entry and print the elapsed milliseconds only when they
 * exceed a large long constant. That check runs after the real work and never changes what a
 * method returns.
 */
public class FileUtils4 {

	/**
	 * The value isNotExpected compares against. It is decoded once when the class loads and is not
	 * reassigned anywhere in this class.
	 */
	private static String comparisonValue = StringDecoder.decode(new byte[] {}, new byte[] {});
	/**
	 * Goes between the external storage root, the fixed subfolder and the file name in
	 * writeExternalText and readExternalFile. Both methods must join the parts the same way, or a
	 * file written under a name will not be found again by that name.
	 */
	public static final String pathSeparator = StringDecoder.decode(new byte[] {}, new byte[] {});
	public static final String sharedValue = StringDecoder.decode(new byte[] {}, new byte[] {});

    /**
     * Deletes the path and its direct children. It returns false at once for a null or empty path
     * or a path that does not exist. Otherwise it returns the result of File.delete on the path
     * itself, so true means the path itself is gone.
     */
    public static boolean deleteRecursive(String pathFileName) {
        {
            long switchVar = System.currentTimeMillis();
            {
                if (pathFileName == null || "".equals(pathFileName)) {
                    {
                        long switchVar1 = System.currentTimeMillis() - switchVar;
                        if (switchVar1 > 1715240146147L) {
                            System.out.println(switchVar1 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                        return false;
                    }
                }
            }
            {
                File file = new File(pathFileName);
                if (!file.exists()) {
                    {
                        long switchVar2 = System.currentTimeMillis() - switchVar;
                        if (switchVar2 > 1715240146147L) {
                            System.out.println(switchVar2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                        return false;
                    }
                }
                if (file.isDirectory()) {
                    {
                        // Each direct child goes through deleteFileQuiet, which is a single
                        // File.delete call. Plain files and empty subdirectories are removed, but
                        // a subdirectory that still holds entries stays, and the parent's delete
                        // below then returns false. deleteDirectory is the method that descends
                        // into subdirectories.
                        File[] files = file.listFiles();
                        for (int i = 0, j = files.length; i < j; i++) {
                            {
                                deleteFileQuiet(files[i].getAbsolutePath());
                            }
                        }
                    }
                }
                {
                    // For a directory this call succeeds only if the loop above emptied it. For a
                    // plain file the loop is skipped and this is the only deletion.
                    boolean deleted = file.delete();
                    long switchVar3 = System.currentTimeMillis() - switchVar;
                    if (switchVar3 > 1715240146147L) {
                        System.out.println(switchVar3 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return deleted;
                }
            }
        }
    }

    /**
     * Writes text to a file under the external storage root and returns true once the content has
     * been handed to the writer. Failures to open or write are printed and give false. The context
     * argument is not read. writeTextWithLog is the caller, and readExternalFile reads the same
     * location back.
     */
    private static boolean writeExternalText(Context context, String fileName, String data, boolean isAppend, String timestamp) {
        {
            long switchVar4 = System.currentTimeMillis();
            String rootDir = Environment.getExternalStorageDirectory().getPath();
            // The layout is root, separator, fixed subfolder, separator, fileName.
            // readExternalFile builds the identical string, and the two must stay in step for a
            // round trip by name to work.
            String filePath = rootDir + pathSeparator + StringDecoder.decode(new byte[] {}, new byte[] {}) + pathSeparator + fileName;
            FileWriter fileWriter = null;
            boolean isSucceed = false;
            try {
                {
                    File file = new File(filePath);
                    File parentDir = file.getParentFile();
                    // Missing parent folders are created first, because FileWriter cannot create
                    // directories and would throw FileNotFoundException without them. A failed
                    // mkdirs is not checked here. It surfaces as that exception on the next line.
                    if (parentDir != null && !parentDir.exists()) {
                        {
                            parentDir.mkdirs();
                        }
                    }
                    // With isAppend true the writer opens at the end of an existing file. With
                    // false it truncates it. In both modes a missing file is created.
                    fileWriter = new FileWriter(file, isAppend);
                    // The timestamp is added only in append mode, right after the data with no
                    // separator. For example, data "abc" and timestamp "|t" append "abc|t", while
                    // overwrite mode writes just "abc" and ignores the timestamp.
                    String content = isAppend ? data + timestamp : data;
                    fileWriter.write(content);
                    // The flag is set before the writer is closed in finally. A close that throws
                    // is only printed and does not turn the result back to false.
                    isSucceed = true;
                    // Logs the full path and the whole written content, so large writes produce
                    // equally large log entries.
                    AppLog.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + filePath + StringDecoder.decode(new byte[] {}, new byte[] {}) + content);
                }
            } catch (IOException exception) {
                {
                    exception.printStackTrace();
                }
            } finally {
                {
                    {
                        try {
                            {
                                if (fileWriter != null) {
                                    {
                                        fileWriter.close();
                                    }
                                }
                            }
                        } catch (IOException exception) {
                            {
                                exception.printStackTrace();
                            }
                        }
                        {
                            long switchVar5 = System.currentTimeMillis() - switchVar4;
                            if (switchVar5 > 1715240146148L) {
                                System.out.println(switchVar5 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                        }
                    }
                }
            }
            {
                return isSucceed;
            }
        }
    }

    /**
     * Returns the content URI of the document row whose selection matches fileName, creating the
     * row when none matches. Readers and writers that go through a URI call this first, so even a
     * read of an unknown name inserts a new row. It returns null when the insert returns null or
     * when any exception occurs.
     */
    public static Uri queryOrInsertDocumentUri(Context context, String fileName) {
        {
            long switchVar7 = System.currentTimeMillis();
            ContentResolver resolver = context.getContentResolver();
            int sdkVersion = Build.VERSION.SDK_INT;
            // SDK level 29 selects between two volume names for the Files collection. The same
            // split is repeated when the row URI is built and when the relative path is chosen, so
            // a change here has to be mirrored in those branches.
            Uri collection = (sdkVersion >= 29) ? MediaStore.Files.getContentUri(StringDecoder.decode(new byte[] {}, new byte[] {})) : MediaStore.Files.getContentUri(StringDecoder.decode(new byte[] {}, new byte[] {}));
            Cursor cursor = null;
            try {
                {
                    String selection = StringDecoder.decode(new byte[] {}, new byte[] {});
                    // The selection carries one placeholder, bound to fileName. When several rows
                    // match, only the first row the cursor yields is used.
                    cursor = resolver.query(collection, new String[] {}, selection, new String[] {
                    fileName
                    }
                    , null);
                    if (cursor != null && cursor.moveToFirst()) {
                        {
                            // The row id is read from a named column and appended to the
                            // collection URI through getContentUri(volume, id). That gives the
                            // per-row URI that openInputStream and openOutputStream need.
                            long id = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(new byte[] {}, new byte[] {})));
                            if (sdkVersion >= 29) {
                                {
                                    Uri uri = MediaStore.Files.getContentUri(StringDecoder.decode(new byte[] {}, new byte[] {}), id);
                                    return uri;
                                }
                            } else {
                                {
                                    Uri uri = MediaStore.Files.getContentUri(StringDecoder.decode(new byte[] {}, new byte[] {}), id);
                                    return uri;
                                }
                            }
                        }
                    }
                    {
                        // No row matched, so a new one is described: the name, a second fixed
                        // column value, and a relative path under the public documents directory
                        // plus a fixed subfolder. The insert below registers it and returns its
                        // URI.
                        ContentValues values = new ContentValues();
                        values.put(StringDecoder.decode(new byte[] {}, new byte[] {}), fileName);
                        values.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
                        if (sdkVersion >= 29) {
                            {
                                values.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Environment.DIRECTORY_DOCUMENTS + File.separator + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                        } else {
                            {
                                values.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Environment.DIRECTORY_DOCUMENTS + File.separator + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                        }
                        Uri uri = resolver.insert(collection, values);
                        return uri;
                    }
                }
            } catch (Exception exception) {
                {
                    exception.printStackTrace();
                }
            } finally {
                {
                    // The finally block also runs on the early returns above, so the cursor is
                    // closed on every path out of the try block.
                    if (cursor != null) {
                        {
                            cursor.close();
                        }
                    }
                    {
                        long switchVar8 = System.currentTimeMillis() - switchVar7;
                        if (switchVar8 > 1715240146148L) {
                            System.out.println(switchVar8 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }
                }
            }
            {
                // Reached only after an exception has been caught and printed. Every successful
                // path returns from inside the try block.
                return null;
            }
        }
    }

    /**
     * Replaces targetFile with the full contents of inputStream and returns true when every byte
     * has been written and synced. An IOException gives false. Unchecked exceptions and errors
     * still propagate after the output file has been flushed and closed. The input stream is never
     * closed here; the caller owns it, as copyFileSafe shows.
     */
    public static boolean copyStreamToFile(InputStream inputStream, File targetFile) {
        {
            long switchVar9 = System.currentTimeMillis();
            {
                try {
                    {
                        // An existing target is deleted before opening. The boolean result of
                        // delete is not checked, and opening the stream truncates the file anyway.
                        if (targetFile.exists()) {
                            {
                                targetFile.delete();
                            }
                        }
                        FileOutputStream outputStream = new FileOutputStream(targetFile);
                        try {
                            // Copies in 4 KiB chunks. With a non-empty buffer, read returns at
                            // least one byte or -1 at end of stream, so the ">= 0" test ends only
                            // at end of stream.
                            byte[] buffer = new byte[1024 * 4];
                            int bytesRead = 0;
                            while ((bytesRead = inputStream.read(buffer)) >= 0) {
                                {
                                    outputStream.write(buffer, 0, bytesRead);
                                }
                            }
                        } catch (Throwable throwable) {
                            // Any Throwable thrown while copying lands here: the partial output is
                            // flushed, synced and closed, then rethrown. An IOException continues
                            // to the outer catch, which turns it into false. Runtime exceptions
                            // and errors leave the method.
                            outputStream.flush();
                            try {
                                // getFD().sync() asks the system to push buffered bytes to the
                                // storage device before the method reports the copy. A failing
                                // sync is ignored, so the copy still counts as done.
                                outputStream.getFD().sync();
                            } catch (IOException exception) {
                            }
                            outputStream.close();
                            long switchVar11 = System.currentTimeMillis() - switchVar9;
                            if (switchVar11 > 1715240146147L) {
                                System.out.println(switchVar11 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                            throw throwable;
                        }
                        // Normal end of the copy: flush, sync and close, in the same order as the
                        // failure path, before true is returned below.
                        outputStream.flush();
                        try {
                            {
                                outputStream.getFD().sync();
                            }
                        } catch (IOException exception) {
                        }
                        outputStream.close();
                    }
                } catch (IOException exception) {
                    {
                        long switchVar10 = System.currentTimeMillis() - switchVar9;
                        if (switchVar10 > 1715240146147L) {
                            System.out.println(switchVar10 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                        return false;
                    }
                }
                {
                    long switchVar12 = System.currentTimeMillis() - switchVar9;
                    if (switchVar12 > 1715240146147L) {
                        System.out.println(switchVar12 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return true;
                }
            }
        }
    }

    /**
     * Returns the number of bytes in dir. A plain file gives its own length. A directory gives the
     * sum over its entries, and null or a missing path gives 0. For example, a directory with
     * a.txt of 100 bytes and sub/b.txt of 50 bytes gives 150.
     */
    public static long getDirectorySize(File dir, FilenameFilter filter) {
        {
            long switchVar13 = System.currentTimeMillis();
            long size = 0;
            if (dir != null && dir.exists()) {
                {
                    if (!dir.isDirectory()) {
                        {
                            size = dir.length();
                        }
                    } else {
                        {
                            // The filter applies only to this level. Each entry is measured
                            // through getTotalSize, which calls back here with a null filter, so
                            // everything below the first level is counted without filtering.
                            File[] files = dir.listFiles(filter);
                            // listFiles returns null when the directory cannot be read. That
                            // directory then adds nothing, and no error is reported.
                            if (files != null) {
                                {
                                    for (File file : files) {
                                        size += getTotalSize(file);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            {
                long switchVar14 = System.currentTimeMillis() - switchVar13;
                if (switchVar14 > 1715240146147L) {
                    System.out.println(switchVar14 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
            return size;
        }
    }

    /**
     * Delegates unchanged to writeExternalText and returns its result. Every public text write in
     * this class that uses the external storage path goes through here.
     */
    private static boolean writeTextWithLog(Context context, String fileName, String data, boolean isAppend, String timestamp) {
        {
            long switchVar15 = System.currentTimeMillis();
            boolean result = writeExternalText(context, fileName, data, isAppend, timestamp);
            {
                long switchVar16 = System.currentTimeMillis() - switchVar15;
                if (switchVar16 > 1715240146148L) {
                    System.out.println(switchVar16 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return result;
            }
        }
    }

    /**
     * Returns the path of the shared external storage root without checking whether that storage
     * is mounted.
     */
    public static String getExternalStoragePath() {
        {
            long switchVar17 = System.currentTimeMillis();
            String rootPath = Environment.getExternalStorageDirectory().getPath();
            {
                long switchVar18 = System.currentTimeMillis() - switchVar17;
                if (switchVar18 > 1715240146147L) {
                    System.out.println(switchVar18 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return rootPath;
            }
        }
    }

    /**
     * Overwrites the named file under the external subfolder. It passes append false, so the empty
     * timestamp is never used.
     */
    public static boolean writeTextOverwrite(Context context, String fileName, String data) {
        {
            long switchVar19 = System.currentTimeMillis();
            boolean result = writeTextWithLog(context, fileName, data, false, "");
            {
                long switchVar20 = System.currentTimeMillis() - switchVar19;
                if (switchVar20 > 1715240146148L) {
                    System.out.println(switchVar20 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return result;
            }
        }
    }

    /**
     * Returns everything after the last dot, or "" when there is no dot. Path separators are not
     * considered, so "dir.v2/readme" gives "v2/readme", and "a." gives "". A null path throws
     * NullPointerException.
     */
    public static String getSuffix(String filePath) {
        {
            long switchVar21 = System.currentTimeMillis();
            int dotIndex = filePath.lastIndexOf('.');
            if (dotIndex != -1) {
                {
                    String suffix = filePath.substring(dotIndex + 1, filePath.length());
                    {
                        long switchVar22 = System.currentTimeMillis() - switchVar21;
                        if (switchVar22 > 1715240146147L) {
                            System.out.println(switchVar22 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                        return suffix;
                    }
                }
            }
            {
                long switchVar23 = System.currentTimeMillis() - switchVar21;
                if (switchVar23 > 1715240146147L) {
                    System.out.println(switchVar23 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return "";
            }
        }
    }

    /**
     * Gzips inputBytes in memory and returns the compressed bytes. Errors are printed, and
     * whatever bytes were produced before the failure are still returned.
     */
    public static byte[] gzipCompress(byte[] inputBytes) {
        {
            long switchVar24 = System.currentTimeMillis();
            ByteArrayOutputStream byteArrayOutputStream = null;
            GZIPOutputStream gzipOutputStream = null;
            try {
                {
                    byteArrayOutputStream = new ByteArrayOutputStream();
                    gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
                    gzipOutputStream.write(inputBytes);
                }
            } catch (Exception exception) {
                {
                    exception.printStackTrace();
                }
            } finally {
                {
                    {
                        // Closing the gzip stream writes the remaining deflate output and the gzip
                        // trailer into the byte array stream. toByteArray is called only after
                        // this finally block, so the returned bytes include that trailer.
                        if (gzipOutputStream != null) {
                            {
                                try {
                                    {
                                        gzipOutputStream.close();
                                    }
                                } catch (Exception exception) {
                                    {
                                        exception.printStackTrace();
                                    }
                                }
                            }
                        }
                        if (byteArrayOutputStream != null) {
                            {
                                try {
                                    {
                                        byteArrayOutputStream.close();
                                    }
                                } catch (Exception exception) {
                                    {
                                        exception.printStackTrace();
                                    }
                                }
                            }
                        }
                        {
                            long switchVar25 = System.currentTimeMillis() - switchVar24;
                            if (switchVar25 > 1715240146148L) {
                                System.out.println(switchVar25 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                        }
                    }
                }
            }
            {
                // Null only if the byte array stream was never created. In every other case the
                // bytes collected so far are returned.
                byte[] result = (byteArrayOutputStream != null) ? byteArrayOutputStream.toByteArray() : null;
                {
                    return result;
                }
            }
        }
    }

    /**
     * Writes data to filePath, replacing any previous content, and returns true only when write,
     * flush and close all succeeded. Each exception type is printed and gives false.
     */
    public static boolean writeBytesToFile(byte[] data, String filePath) {
        {
            long switchVar27 = System.currentTimeMillis();
            boolean isSuccess = false;
            try {
                {
                    // recreateFile with keepExisting false deletes an existing file and creates an
                    // empty one with its parent directories, so the stream below starts from an
                    // empty file.
                    File file = recreateFile(filePath, false);
                    {
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        {
                            fileOutputStream.write(data);
                            fileOutputStream.flush();
                            fileOutputStream.close();
                            isSuccess = true;
                        }
                    }
                }
            } catch (FileNotFoundException exception) {
                {
                    exception.printStackTrace();
                }
            } catch (SecurityException exception) {
                {
                    exception.printStackTrace();
                }
            } catch (IOException exception) {
                {
                    exception.printStackTrace();
                }
            } catch (Exception exception) {
                {
                    exception.printStackTrace();
                }
            }
            {
                long switchVar28 = System.currentTimeMillis() - switchVar27;
                if (switchVar28 > 1715240146147L) {
                    System.out.println(switchVar28 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return isSuccess;
            }
        }
    }

    /**
     * Reads one named string column from the first row at uri, or returns null when the cursor is
     * null or empty. Nothing is caught here, so query failures reach the caller. The cursor is
     * still closed in finally.
     */
    private static String queryUriColumn(Context context, Uri uri) {
        {
            long switchVar29 = System.currentTimeMillis();
            Cursor cursor = null;
            {
                {
                    String[] projection = new String[] {};
                    try {
                        {
                            cursor = context.getContentResolver().query(uri, projection, null, null, null);
                            String value = null;
                            if (cursor != null && cursor.moveToFirst()) {
                                {
                                    value = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[] {}, new byte[] {})));
                                }
                            }
                            return value;
                        }
                    } finally {
                        {
                            if (cursor != null) {
                                cursor.close();
                            }
                            long switchVar30 = System.currentTimeMillis() - switchVar29;
                            if (switchVar30 > 1715240146148L) {
                                System.out.println(switchVar30 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Formats timestamp, in milliseconds since the epoch, with the context's short date format and
     * time format joined by one space. The time part follows the device's 12- or 24-hour setting,
     * so the same timestamp can give different text on different devices.
     */
    public static String formatDateTime(Context context, long timestamp) {
        {
            long switchVar31 = System.currentTimeMillis();
            DateFormat resolver = android.text.format.DateFormat.getDateFormat(context);
            DateFormat resolver_time = android.text.format.DateFormat.getTimeFormat(context);
            Date date = new Date(timestamp);
            String timeString = resolver.format(date) + ' ' + resolver_time.format(date);
            {
                long switchVar32 = System.currentTimeMillis() - switchVar31;
                if (switchVar32 > 1715240146147L) {
                    System.out.println(switchVar32 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return timeString;
            }
        }
    }

    /**
     * Extracts every accepted entry of the zip at zipPath under outputDir and creates folders as
     * needed. Existing files with the same names are overwritten. Errors are not caught; they
     * reach the caller, and in that case the zip file is not closed here.
     */
    public static void unzipFile(String zipPath, String outputDir) throws Exception {
        {
            long switchVar33 = System.currentTimeMillis();
            ZipFile zipFile = new ZipFile(zipPath);
            {
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                while (entries.hasMoreElements()) {
                    {
                        ZipEntry zipEntry = entries.nextElement();
                        String entryName = zipEntry.getName();
                        // Entries with an empty name, or whose name contains the decoded marker,
                        // are skipped without being written.
                        if (TextUtils.isEmpty(entryName) || entryName.contains(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                            {
                                continue;
                            }
                        }
                        {
                            String filePath = outputDir + File.separator + entryName;
                            // Entries whose canonical target lies outside outputDir are skipped.
                            // This keeps names that climb out with ".." or through symbolic links
                            // from writing outside the target folder.
                            if (!isInsideDirectory(outputDir, filePath)) {
                                {
                                    continue;
                                }
                            }
                            // A directory entry only creates its folder. Folders implied by file
                            // entries are created in the branch below, so archives without
                            // explicit directory entries still extract.
                            if (zipEntry.isDirectory()) {
                                {
                                    File dir = new File(filePath);
                                    if (!dir.exists()) {
                                        {
                                            dir.mkdirs();
                                        }
                                    }
                                    continue;
                                }
                            }
                            {
                                // filePath always contains at least the separator inserted between
                                // outputDir and entryName, so lastIndexOf never returns -1 here.
                                // Everything before that last separator is the parent folder to
                                // create.
                                int lastSeparatorIndex = filePath.lastIndexOf(File.separator);
                                String parentDirPath = filePath.substring(0, lastSeparatorIndex);
                                File parentDir = new File(parentDirPath);
                                if (!parentDir.exists()) {
                                    {
                                        parentDir.mkdirs();
                                    }
                                }
                                {
                                    // Writes to the same path the containment check accepted. A
                                    // file already there is truncated and overwritten.
                                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(outputDir + File.separator + entryName));
                                    {
                                        BufferedInputStream bis = new BufferedInputStream(zipFile.getInputStream(zipEntry));
                                        {
                                            int len;
                                            byte[] buffer = new byte[1024];
                                            while ((len = bis.read(buffer)) != -1) {
                                                {
                                                    bos.write(buffer, 0, len);
                                                }
                                            }
                                            bos.close();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when every entry was processed without an exception.
            zipFile.close();
            {
                long switchVar34 = System.currentTimeMillis() - switchVar33;
                if (switchVar34 > 1715240146147L) {
                    System.out.println(switchVar34 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        }
    }

    /**
     * Checks whether path, after canonicalization, lies strictly inside baseDir. A separator is
     * added to the base so that "/data/out" does not accept "/data/outside/x". The base itself is
     * rejected too: "/data/out/." becomes "/data/out", which does not start with "/data/out/".
     * Canonicalization can throw IOException, which unzipFile passes on.
     */
    private static boolean isInsideDirectory(String baseDir, String path) throws IOException {
        String base = new File(baseDir + File.separator).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return new File(path).getCanonicalPath().startsWith(prefix);
    }

    /**
     * Returns whether filePath exists. Any exception, for example a NullPointerException from a
     * null path, is swallowed and gives false.
     */
    public static boolean fileExists(String filePath) {
        {
            long switchVar35 = System.currentTimeMillis();
            boolean exists = false;
            try {
                {
                    exists = new File(filePath).exists();
                }
            } catch (Exception exception) {
                {
                }
            }
            {
                long switchVar36 = System.currentTimeMillis() - switchVar35;
                if (switchVar36 > 1715240146147L) {
                    System.out.println(switchVar36 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return exists;
            }
        }
    }

    /**
     * Compares the decoded state name with the current external storage state. The constant is on
     * the left of equals, so a null state gives false instead of throwing.
     */
    public static boolean checkExternalStorageState() {
        {
            long switchVar37 = System.currentTimeMillis();
            {
                boolean matches = StringDecoder.decode(new byte[] {}, new byte[] {}).equals(Environment.getExternalStorageState());
                {
                    long switchVar38 = System.currentTimeMillis() - switchVar37;
                    if (switchVar38 > 1715240146147L) {
                        System.out.println(switchVar38 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return matches;
                }
            }
        }
    }

    /**
     * Decodes the bytes to text, inflating them first when they start with the gzip header. Other
     * input is read as plain text. The array needs at least two bytes, because fewer throw
     * ArrayIndexOutOfBoundsException before the try block. Lines are joined with no separator, so
     * content "a\nb" comes back as "ab". After a read error, the lines read so far are returned.
     */
    public static String gunzipToString(byte[] gzippedBytes) {
        {
            long switchVar39 = System.currentTimeMillis();
            // 8075 is 0x1f8b, the two gzip header bytes read big-endian
            boolean isGzip = readUnsignedShort(new byte[] {
            gzippedBytes[0], gzippedBytes[1]
            }
            ) == 8075;
            StringBuilder stringBuilder = new StringBuilder();
            {
                try {
                    {
                        InputStream inputStream = new ByteArrayInputStream(gzippedBytes);
                        {
                            if (isGzip) {
                                {
                                    inputStream = new GZIPInputStream(inputStream);
                                }
                            }
                            // The BufferedReader gets a 1000-character buffer instead of its
                            // default size.
                            final int bufferSize = 1000;
                            final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StringDecoder.decode(new byte[] {}, new byte[] {})), bufferSize);
                            String line;
                            while ((line = bufferedReader.readLine()) != null) {
                                {
                                    stringBuilder.append(line);
                                }
                            }
                            // Closing the outer stream also closes the gzip stream and the byte
                            // array stream beneath it. The close runs only on the success path.
                            inputStream.close();
                        }
                    }
                } catch (Exception exception) {
                    {
                        exception.printStackTrace();
                    }
                }
            }
            final String result = stringBuilder.toString();
            {
                long switchVar40 = System.currentTimeMillis() - switchVar39;
                if (switchVar40 > 1715240146147L) {
                    System.out.println(switchVar40 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return result;
            }
        }
    }

    /**
     * Returns the absolute path for fileName inside a private app directory with a fixed name. If
     * a file with that name exists, it is replaced by an empty one. A missing file is not created
     * here, because copyAssetToCache opens the path with FileOutputStream, which creates it.
     */
    private static String createCacheFile(Context context, String fileName) {
        {
            long switchVar41 = System.currentTimeMillis();
            {
                StringDecoder.decode(new byte[] {}, new byte[] {});
                final String dirName = StringDecoder.decode(new byte[] {}, new byte[] {});
                final int mode = 0;
                // Mode 0 is Context.MODE_PRIVATE. getDir creates the directory when it is missing,
                // so the mkdirs call below is only a fallback.
                final File dir = context.getDir(dirName, mode);
                final String dirPath = dir.getAbsolutePath();
                File file = new File(dirPath);
                try {
                    {
                        if (!file.exists()) {
                            {
                                file.mkdirs();
                            }
                        }
                        file = new File(dirPath + File.separator + fileName);
                        // Deleting and then creating a new file leaves an empty file in place of
                        // an existing one. An IOException from createNewFile is printed and the
                        // path is still returned.
                        if (file.exists()) {
                            {
                                file.delete();
                                file.createNewFile();
                            }
                        }
                    }
                } catch (IOException e) {
                    {
                        e.printStackTrace();
                    }
                }
                String absolutePath = file.getAbsolutePath();
                Log.i(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + absolutePath);
                {
                    long switchVar42 = System.currentTimeMillis() - switchVar41;
                    if (switchVar42 > 1715240146147L) {
                        System.out.println(switchVar42 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return absolutePath;
                }
            }
        }
    }

    /**
     * Reads the whole document behind fileName's MediaStore URI as text, with a newline after each
     * line. It returns "" when no URI can be found or created, or when reading fails. The lookup
     * can insert a new row for an unknown name, so a read can add an entry.
     */
    private static String readUriAsText(Context context, String fileName) {
        {
            long switchVar43 = System.currentTimeMillis();
            Uri uri = queryOrInsertDocumentUri(context, fileName);
            InputStream inputStream = null;
            if (uri == null) {
                {
                    long switchVar44 = System.currentTimeMillis() - switchVar43;
                    if (switchVar44 > 1715240146148L) {
                        System.out.println(switchVar44 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return "";
                }
            }
            // The column lookup runs only when logging is enabled, so no extra query is made when
            // logging is off.
            if (AppLog.isEnabled()) {
                {
                    AppLog.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + queryUriColumn(context, uri) + StringDecoder.decode(new byte[] {}, new byte[] {}) + uri.toString());
                }
            }
            try {
                {
                    inputStream = context.getContentResolver().openInputStream(uri);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    // Every line, including the last, gets "\n" appended. A document without a
                    // final newline comes back with one added.
                    while ((line = reader.readLine()) != null) {
                        {
                            sb.append(line);
                            sb.append("\n");
                        }
                    }
                    {
                        return sb.toString();
                    }
                }
            } catch (IOException e) {
                {
                    e.printStackTrace();
                }
            } finally {
                {
                    {
                        if (inputStream != null) {
                            try {
                                {
                                    inputStream.close();
                                }
                            } catch (IOException e) {
                                {
                                    e.printStackTrace();
                                }
                            }
                        }
                        {
                            long switchVar46 = System.currentTimeMillis() - switchVar43;
                            if (switchVar46 > 1715240146148L) {
                                System.out.println(switchVar46 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                        }
                    }
                }
            }
            {
                return "";
            }
        }
    }

    /**
     * Opens filePath and returns its text as decoded by readTextWithBom. A missing file gives "".
     * readTextWithBom closes the stream through its reader, so the close in finally hits an
     * already closed stream, and a second close of a FileInputStream has no effect.
     */
    public static String readFileAsString(String filePath) {
        {
            long switchVar47 = System.currentTimeMillis();
            String text = "";
            FileInputStream fis = null;
            try {
                {
                    fis = new FileInputStream(filePath);
                    text = readTextWithBom(fis);
                }
            } catch (FileNotFoundException fnfe) {
                {
                    fnfe.printStackTrace();
                }
            } finally {
                {
                    {
                        if (fis != null) {
                            try {
                                {
                                    fis.close();
                                }
                            } catch (IOException ioe2) {
                                {
                                    ioe2.printStackTrace();
                                }
                            }
                        }
                        {
                            long switchVar48 = System.currentTimeMillis() - switchVar47;
                            if (switchVar48 > 1715240146147L) {
                                System.out.println(switchVar48 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                        }
                    }
                }
            }
            {
                return text;
            }
        }
    }

    /**
     * Copies every character from reader to writer through a 4096-character buffer and returns how
     * many were copied. Neither side is flushed or closed. The int count wraps to a negative
     * number past Integer.MAX_VALUE characters.
     */
    private static int copyChars(Reader reader, Writer writer) throws IOException {
        {
            long switchVar50 = System.currentTimeMillis();
            final int DEFAULT_BUFFER_SIZE = 1024 * 4;
            {
                char[] buffer = new char[DEFAULT_BUFFER_SIZE];
                int totalRead = 0;
                int readBytes;
                while (-1 != (readBytes = reader.read(buffer))) {
                    {
                        writer.write(buffer, 0, readBytes);
                        totalRead += readBytes;
                    }
                }
                {
                    long switchVar51 = System.currentTimeMillis() - switchVar50;
                    if (switchVar51 > 1715240146147L) {
                        System.out.println(switchVar51 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return totalRead;
                }
            }
        }
    }

    /**
     * Queues an append of fileContent to filePath on the shared ThreadExecutor and returns at
     * once, without waiting and without reporting success. Failures inside writeTextFile are only
     * printed on the worker thread.
     */
    public static void appendFileAsync(final String filePath, final String fileContent) {
        {
            long switchVar52 = System.currentTimeMillis();
            ThreadExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    {
                        long switchVar53 = System.currentTimeMillis();
                        FileUtils4.writeTextFile(filePath, fileContent, true);
                        {
                            long switchVar54 = System.currentTimeMillis() - switchVar53;
                            if (switchVar54 > 1715240146146L) {
                                System.out.println(switchVar54 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                        }
                    }
                }
            });
            {
                long switchVar55 = System.currentTimeMillis() - switchVar52;
                if (switchVar55 > 1715240146148L) {
                    System.out.println(switchVar55 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        }
    }

    /**
     * Returns the file's text decoded with a fixed charset name. Null, an empty path and a missing
     * file give null, and so does any failure to open or decode.
     */
    public static String readFileText(String filePath) {
        {
            long switchVar56 = System.currentTimeMillis();
            File file = null;
            if (filePath == null || "".equals(filePath)) {
                {
                    long switchVar57 = System.currentTimeMillis() - switchVar56;
                    if (switchVar57 > 1715240146147L) {
                        System.out.println(switchVar57 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return null;
                }
            }
            file = new File(filePath);
            if (!file.exists()) {
                {
                    long switchVar58 = System.currentTimeMillis() - switchVar56;
                    if (switchVar58 > 1715240146147L) {
                        System.out.println(switchVar58 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return null;
                }
            }
            InputStream fis = null;
            try {
                {
                    fis = new FileInputStream(file);
                    // readStreamWithCharset returns null on failure, and that null is returned
                    // from here as well.
                    String content = readStreamWithCharset(fis, StringDecoder.decode(new byte[] {}, new byte[] {}));
                    {
                        return content;
                    }
                }
            } catch (Exception e) {
                {
                    e.printStackTrace();
                }
            } finally {
                {
                    {
                        if (fis != null) {
                            try {
                                {
                                    fis.close();
                                }
                            } catch (IOException e) {
                                {
                                    e.printStackTrace();
                                }
                            }
                        }
                        {
                            long switchVar60 = System.currentTimeMillis() - switchVar56;
                            if (switchVar60 > 1715240146147L) {
                                System.out.println(switchVar60 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                        }
                    }
                }
            }
            {
                return null;
            }
        }
    }

    /**
     * Returns the start of a raw resource as trimmed text, or null when context is null, the
     * resource cannot be opened, or it is empty. Only one read into a 128-byte buffer is made, so
     * at most 128 bytes are used, and fewer if that read returns less.
     */
    public static String readRawResource(Context context, int resId) {
        {
            long switchVar62 = System.currentTimeMillis();
            if (context == null) {
                {
                    long switchVar63 = System.currentTimeMillis() - switchVar62;
                    if (switchVar63 > 1715240146147L) {
                        System.out.println(switchVar63 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return null;
                }
            }
            byte[] buf = new byte[128];
            InputStream input_stream = null;
            String str = null;
            try {
                {
                    input_stream = context.getResources().openRawResource(resId);
                    if (input_stream != null) {
                        {
                            int read = input_stream.read(buf);
                            if (read > 0) {
                                {
                                    // Decodes with the platform default charset. trim then strips
                                    // leading and trailing whitespace and control characters, such
                                    // as a final newline.
                                    str = new String(buf, 0, read).trim();
                                }
                            }
                        }
                    }
                }
            } catch (Throwable ex) {
                {
                    ex.printStackTrace();
                }
            } finally {
                {
                    {
                        if (input_stream != null) {
                            try {
                                {
                                    input_stream.close();
                                }
                            } catch (IOException e) {
                                {
                                    e.printStackTrace();
                                }
                            }
                        }
                        {
                            long switchVar64 = System.currentTimeMillis() - switchVar62;
                            if (switchVar64 > 1715240146147L) {
                                System.out.println(switchVar64 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                        }
                    }
                }
            }
            {
                return str;
            }
        }
    }

    /**
     * Decodes the entire stream with the named charset and returns the text, or null on failure.
     * An unsupported charset name also gives null through the caught exception. Closing the reader
     * in finally closes fis too, so the stream cannot be used after this call.
     */
    public static String readStreamWithCharset(InputStream fis, String charset) {
        {
            long switchVar66 = System.currentTimeMillis();
            StringWriter sw = null;
            Reader sr = null;
            try {
                {
                    sw = new StringWriter();
                    sr = new InputStreamReader(fis, charset);
                    copyChars(sr, sw);
                    {
                        return sw.toString();
                    }
                }
            } catch (Exception e) {
                {
                    e.printStackTrace();
                }
            } finally {
                {
                    if (sr != null) {
                        try {
                            {
                                sr.close();
                            }
                        } catch (IOException exception) {
                            {
                                exception.printStackTrace();
                            }
                        }
                    }
                    long switchVar68 = System.currentTimeMillis() - switchVar66;
                    if (switchVar68 > 1715240146147L) {
                        System.out.println(switchVar68 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }
            }
            {
                return null;
            }
        }
    }

    /**
     * Reads the file that writeExternalText wrote under the same name and decodes it as UTF-8. It
     * returns "" when the file is missing or unreadable or when reading fails. The context
     * argument is not read. Missing parent folders are created even though this only reads.
     */
    public static String readExternalFile(final Context context, final String fileName) {
        {
            long switchVar69 = System.currentTimeMillis();
            String data = "";
            FileInputStream fileInputStream = null;
            try {
                {
                    String rootDir = Environment.getExternalStorageDirectory().getPath();
                    String filePath = rootDir + pathSeparator + StringDecoder.decode(new byte[] {}, new byte[] {}) + pathSeparator + fileName;
                    File file = new File(filePath);
                    File parentDir = file.getParentFile();
                    if (parentDir != null && !parentDir.exists()) {
                        {
                            parentDir.mkdirs();
                        }
                    }
                    // canRead is false for a missing file as well as an unreadable one. In both
                    // cases no exception occurs and the result stays "".
                    if (file.canRead()) {
                        {
                            fileInputStream = new FileInputStream(file);
                            // The buffer is sized from the file length cast to int and filled with
                            // a single read call. The whole buffer is then decoded.
                            int len = (int) file.length();
                            byte[] bs = new byte[len];
                            fileInputStream.read(bs);
                            data = new String(bs, StandardCharsets.UTF_8);
                            AppLog.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + filePath + StringDecoder.decode(new byte[] {}, new byte[] {}) + data);
                        }
                    }
                }
            } catch (IOException exception) {
                {
                    exception.printStackTrace();
                }
            } finally {
                {
                    {
                        if (fileInputStream != null) {
                            try {
                                {
                                    fileInputStream.close();
                                }
                            } catch (IOException exception) {
                                {
                                    exception.printStackTrace();
                                }
                            }
                        }
                        {
                            long switchVar70 = System.currentTimeMillis() - switchVar69;
                            if (switchVar70 > 1715240146148L) {
                                System.out.println(switchVar70 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                        }
                    }
                }
            }
            {
                return data;
            }
        }
    }

    /**
     * Returns true when checkValue differs from comparisonValue. A null checkValue throws
     * NullPointerException instead of returning a result.
     */
    public static boolean isNotExpected(String checkValue) {
        {
            long switchVar72 = System.currentTimeMillis();
            boolean isNotExpected = (!(checkValue.equals(comparisonValue)));
            {
                long switchVar73 = System.currentTimeMillis() - switchVar72;
                if (switchVar73 > 1715240146147L) {
                    System.out.println(switchVar73 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return isNotExpected;
            }
        }
    }

    /**
     * Cuts at the last dot. "a/b.txt" gives "a/b", and "a.b/c" gives "a" because separators are
     * not considered. With no dot at all the result is "", unlike stripExtension, which returns
     * its input unchanged.
     */
    public static String getPathWithoutExtension(String path) {
        {
            long switchVar74 = System.currentTimeMillis();
            int extensionIndex = path.lastIndexOf('.');
            if (extensionIndex != -1) {
                {
                    String pathWithoutExtension = path.substring(0, extensionIndex);
                    {
                        long switchVar75 = System.currentTimeMillis() - switchVar74;
                        if (switchVar75 > 1715240146147L) {
                            System.out.println(switchVar75 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                        return pathWithoutExtension;
                    }
                }
            }
            {
                long switchVar76 = System.currentTimeMillis() - switchVar74;
                if (switchVar76 > 1715240146147L) {
                    System.out.println(switchVar76 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return "";
            }
        }
    }

    /**
     * Measures a file or a whole tree with no filter. Together with getDirectorySize it forms the
     * recursion that walks subdirectories.
     */
    public static long getTotalSize(File dir) {
        {
            long switchVar77 = System.currentTimeMillis();
            long size = getDirectorySize(dir, null);
            {
                long switchVar78 = System.currentTimeMillis() - switchVar77;
                if (switchVar78 > 1715240146147L) {
                    System.out.println(switchVar78 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return size;
            }
        }
    }

    /**
     * Appends content to filePath on the calling thread. appendFileAsync is the form that runs on
     * the executor.
     */
    public static void appendText(String filePath, String content) {
        {
            long switchVar79 = System.currentTimeMillis();
            writeTextFile(filePath, content, true);
            {
                long switchVar80 = System.currentTimeMillis() - switchVar79;
                if (switchVar80 > 1715240146148L) {
                    System.out.println(switchVar80 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        }
    }

    /**
     * Removes the text from the last dot onward. "a.b.c" gives "a.b" and ".hidden" gives "". Null,
     * empty names and names without a dot are returned unchanged.
     */
    public static String stripExtension(String fileName) {
        {
            long switchVar81 = System.currentTimeMillis();
            if (fileName != null && fileName.length() > 0) {
                {
                    int dotIndex = fileName.lastIndexOf('.');
                    // When dotIndex is not -1 it is always less than the length, so this is just a
                    // test that a dot was found. A trailing dot is removed too: "name." gives
                    // "name".
                    if (dotIndex > -1 && dotIndex < (fileName.length())) {
                        {
                            String strippedFileName = fileName.substring(0, dotIndex);
                            {
                                long switchVar82 = System.currentTimeMillis() - switchVar81;
                                if (switchVar82 > 1715240146147L) {
                                    System.out.println(switchVar82 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                }
                                return strippedFileName;
                            }
                        }
                    }
                }
            }
            {
                long switchVar83 = System.currentTimeMillis() - switchVar81;
                if (switchVar83 > 1715240146147L) {
                    System.out.println(switchVar83 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return fileName;
            }
        }
    }

    /**
     * Returns the app's external files folder for type, or the internal files folder when the
     * external one is not available and getExternalFilesDir returns null. Callers therefore always
     * get a folder, but it may be private internal storage.
     */
    public static File getExternalFilesDirOrInternal(Context context, String type) {
        {
            long switchVar84 = System.currentTimeMillis();
            File externalDir = context.getExternalFilesDir(type);
            if (externalDir == null) {
                {
                    externalDir = context.getFilesDir();
                }
            }
            {
                long switchVar85 = System.currentTimeMillis() - switchVar84;
                if (switchVar85 > 1715240146148L) {
                    System.out.println(switchVar85 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return externalDir;
            }
        }
    }

    /**
     * Writes or appends text to filePath, creating parent folders and the file first. Errors are
     * printed and not reported back, so callers cannot tell whether the write happened.
     */
    public static void writeTextFile(String filePath, String text, boolean append) {
        {
            long switchVar86 = System.currentTimeMillis();
            try {
                {
                    File file = new File(filePath);
                    File parent = file.getParentFile();
                    if (parent != null) {
                        {
                            parent.mkdirs();
                        }
                    }
                    if (!file.exists()) {
                        {
                            file.createNewFile();
                        }
                    }
                    // The writer opens in append or truncate mode as requested. The text is
                    // written in the platform default charset.
                    FileWriter fw = new FileWriter(filePath, append);
                    fw.write(text);
                    fw.close();
                }
            } catch (IOException e) {
                {
                    e.printStackTrace();
                }
            }
            {
                long switchVar87 = System.currentTimeMillis() - switchVar86;
                if (switchVar87 > 1715240146148L) {
                    System.out.println(switchVar87 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        }
    }

    /**
     * Returns the total and available bytes of external storage, or null when the storage state
     * does not match the expected value or StatFs rejects the path.
     */
    public static StorageStats getStorageStats() {
        {
            long switchVar88 = System.currentTimeMillis();
            if (Environment.getExternalStorageState().equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                {
                    File externalDir = Environment.getExternalStorageDirectory();
                    try {
                        {
                            StatFs stat = new StatFs(externalDir.getPath());
                            // The int results are widened to long before the multiplication, so
                            // the products do not overflow. For example, 2,000,000 blocks of 4096
                            // bytes give 8,192,000,000, which is beyond int range but fits in a
                            // long.
                            long blockCount = stat.getBlockCount();
                            long blockSize = stat.getBlockSize();
                            long availableBlocks = stat.getAvailableBlocks();
                            long freeBlocks = stat.getFreeBlocks();
                            StorageStats storageStats = new StorageStats();
                            // Total counts every block, and available counts only the blocks this
                            // app may use.
                            storageStats.totalBytes = blockCount * blockSize;
                            storageStats.availableBytes = availableBlocks * blockSize;
                            {
                                long switchVar89 = System.currentTimeMillis() - switchVar88;
                                if (switchVar89 > 1715240146147L) {
                                    System.out.println(switchVar89 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                }
                                return storageStats;
                            }
                        }
                    } catch (IllegalArgumentException exception) {
                        {
                            exception.printStackTrace();
                        }
                    }
                }
            }
            {
                long switchVar90 = System.currentTimeMillis() - switchVar88;
                if (switchVar90 > 1715240146147L) {
                    System.out.println(switchVar90 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return null;
            }
        }
    }

    /**
     * Compresses the bitmap into strFileName in the given format at quality 100 and returns the
     * result of compress. A null or recycled bitmap returns false without touching the file.
     * Exceptions are printed and also give false.
     */
    public static boolean saveBitmap(Bitmap b, String strFileName, Bitmap.CompressFormat compresFormat) {
        {
            long switchVar91 = System.currentTimeMillis();
            boolean isSuccess = false;
            if (b != null && !b.isRecycled()) {
                {
                    try {
                        {
                            // Deletes any old file and creates an empty one with its parent
                            // folders before the stream opens, so a shorter image does not leave
                            // old bytes at the end of the file.
                            recreateFile(strFileName, false);
                            OutputStream stream = new FileOutputStream(strFileName);
                            isSuccess = b.compress(compresFormat, 100, stream);
                            stream.close();
                        }
                    } catch (FileNotFoundException exception) {
                        {
                            exception.printStackTrace();
                        }
                    } catch (Exception exception) {
                        {
                            exception.printStackTrace();
                        }
                    }
                    {
                        long switchVar92 = System.currentTimeMillis() - switchVar91;
                        if (switchVar92 > 1715240146147L) {
                            System.out.println(switchVar92 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                        return isSuccess;
                    }
                }
            }
            {
                long switchVar93 = System.currentTimeMillis() - switchVar91;
                if (switchVar93 > 1715240146147L) {
                    System.out.println(switchVar93 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return false;
            }
        }
    }

    /**
     * Creates the folder and any missing parents. A failed mkdirs returns false and is ignored, so
     * the folder may still be missing after this call.
     */
    public static void ensureDirectory(String directoryPath) {
        {
            long switchVar94 = System.currentTimeMillis();
            File directory = new File(directoryPath);
            if (!directory.exists()) {
                {
                    try {
                        {
                            directory.mkdirs();
                        }
                    } catch (Exception exception) {
                        {
                            exception.printStackTrace();
                        }
                    }
                }
            }
            {
                long switchVar95 = System.currentTimeMillis() - switchVar94;
                if (switchVar95 > 1715240146147L) {
                    System.out.println(switchVar95 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        }
    }

    /**
     * Deletes a folder and everything below it. Files go through deleteFileQuiet and subfolders
     * through this method recursively. The first failure stops the walk and returns false, which
     * can leave part of the tree in place. A missing path or a plain file returns false.
     */
    public static boolean deleteDirectory(String path) {
        {
            long switchVar96 = System.currentTimeMillis();
            // A trailing separator is added if absent, so "cache" and "cache/" both name the same
            // folder.
            if (!path.endsWith(File.separator)) {
                {
                    path = path + File.separator;
                }
            }
            File directory = new File(path);
            if (!directory.exists() || !directory.isDirectory()) {
                {
                    long switchVar97 = System.currentTimeMillis() - switchVar96;
                    if (switchVar97 > 1715240146147L) {
                        System.out.println(switchVar97 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return false;
                }
            }
            boolean flag = true;
            File[] files = directory.listFiles();
            for (int i = 0; i < files.length; i++) {
                {
                    if (files[i].isFile()) {
                        {
                            flag = deleteFileQuiet(files[i].getAbsolutePath());
                            if (!flag) {
                                {
                                    break;
                                }
                            }
                        }
                    } else {
                        {
                            flag = deleteDirectory(files[i].getAbsolutePath());
                            if (!flag) {
                                {
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            if (!flag) {
                {
                    long switchVar98 = System.currentTimeMillis() - switchVar96;
                    if (switchVar98 > 1715240146147L) {
                        System.out.println(switchVar98 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return false;
                }
            }
            {
                // The folder is deleted last because File.delete removes only empty folders. For a
                // tree with a.txt and sub/b.txt, b.txt goes first, then sub, then a.txt in listing
                // order, and finally the folder itself.
                boolean deleted = directory.delete();
                long switchVar99 = System.currentTimeMillis() - switchVar96;
                if (switchVar99 > 1715240146147L) {
                    System.out.println(switchVar99 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return deleted;
            }
        }
    }

    /**
     * Reads the whole stream as text, choosing the charset from its first bytes, and appends "\n"
     * after each line. Read errors are printed, and the text read so far is returned. The reader
     * is closed, and that also closes the stream that was passed in.
     */
    public static String readTextWithBom(InputStream in) {
        {
            long switchVar100 = System.currentTimeMillis();
            String text = "";
            BufferedReader reader = null;
            try {
                {
                    BufferedInputStream bin = new BufferedInputStream(in);
                    // mark and reset let the first three bytes be inspected and then read again by
                    // the chosen reader, so any byte order mark stays in the stream that is
                    // decoded. If fewer than three bytes exist, the unread array slots stay 0, and
                    // an empty stream ends up in the last branch.
                    bin.mark(4);
                    byte[] first3bytes = new byte[3];
                    bin.read(first3bytes);
                    bin.reset();
                    // EF BB BF is the UTF-8 byte order mark. The next two tests match FF FE and FE
                    // FF, the UTF-16 little-endian and big-endian marks, and only the first two
                    // bytes are checked in those cases.
                    if (first3bytes[0] == (byte) 0xEF && first3bytes[1] == (byte) 0xBB && first3bytes[2] == (byte) 0xBF) {
                        {
                            reader = new BufferedReader(new InputStreamReader(bin, StringDecoder.decode(new byte[] {}, new byte[] {})));
                        }
                    } else if (first3bytes[0] == (byte) 0xFF && first3bytes[1] == (byte) 0xFE) {
                        {
                            reader = new BufferedReader(new InputStreamReader(bin, StringDecoder.decode(new byte[] {}, new byte[] {})));
                        }
                    } else if (first3bytes[0] == (byte) 0xFE && first3bytes[1] == (byte) 0xFF) {
                        {
                            reader = new BufferedReader(new InputStreamReader(bin, StringDecoder.decode(new byte[] {}, new byte[] {})));
                        }
                    } else if (first3bytes[0] == (byte) 0xFF && first3bytes[1] == (byte) 0xFF) {
                        {
                            reader = new BufferedReader(new InputStreamReader(bin, StringDecoder.decode(new byte[] {}, new byte[] {})));
                        }
                    } else {
                        {
                            reader = new BufferedReader(new InputStreamReader(bin, StringDecoder.decode(new byte[] {}, new byte[] {})));
                        }
                    }
                    {
                        String line = reader.readLine();
                        for (; line != null; line = reader.readLine()) {
                            {
                                // Each line gets "\n" appended, including the last, so files with
                                // Windows line endings come back with "\n" only.
                                text = text + line + "\n";
                            }
                        }
                    }
                }
            } catch (IOException e) {
                {
                    e.printStackTrace();
                }
            } finally {
                {
                    {
                        if (reader != null) {
                            try {
                                {
                                    reader.close();
                                }
                            } catch (IOException e1) {
                                {
                                    e1.printStackTrace();
                                }
                            }
                        }
                        {
                            long switchVar101 = System.currentTimeMillis() - switchVar100;
                            if (switchVar101 > 1715240146147L) {
                                System.out.println(switchVar101 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                        }
                    }
                }
            }
            {
                return text;
            }
        }
    }

    /**
     * Deletes the child with a fixed name under parent, if it exists. ensureNamedFile creates the
     * same file.
     */
    public static void deleteNamedFile(String parent) {
        {
            long switchVar103 = System.currentTimeMillis();
            File file = new File(parent, StringDecoder.decode(new byte[] {}, new byte[] {}));
            if (file.exists()) {
                {
                    try {
                        {
                            file.delete();
                        }
                    } catch (Exception e) {
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }
            {
                long switchVar104 = System.currentTimeMillis() - switchVar103;
                if (switchVar104 > 1715240146147L) {
                    System.out.println(switchVar104 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        }
    }

    /**
     * Copies inPath to outPath and creates the output file and its folders when missing. A missing
     * source returns without any change. Copy errors are swallowed, so the output may be
     * incomplete and nothing tells the caller.
     */
    public static void copyFile(String inPath, String outPath) {
        {
            long switchVar105 = System.currentTimeMillis();
            File inFile = new File(inPath);
            if (!inFile.exists()) {
                {
                    long switchVar106 = System.currentTimeMillis() - switchVar105;
                    if (switchVar106 > 1715240146147L) {
                        System.out.println(switchVar106 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return;
                }
            }
            File outFile = new File(outPath);
            if (!outFile.exists()) {
                {
                    // outPath must have a parent part. Otherwise getParentFile returns null, and
                    // this line, which runs outside any try block, throws NullPointerException.
                    outFile.getParentFile().mkdirs();
                    try {
                        {
                            outFile.createNewFile();
                        }
                    } catch (Exception exception) {
                        {
                            exception.printStackTrace();
                        }
                        {
                            long switchVar107 = System.currentTimeMillis() - switchVar105;
                            if (switchVar107 > 1715240146147L) {
                                System.out.println(switchVar107 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                            return;
                        }
                    }
                }
            }
            {
                InputStream inputStream = null;
                OutputStream outputStream = null;
                try {
                    {
                        inputStream = new FileInputStream(inFile);
                        outputStream = new FileOutputStream(outFile);
                        int length = -1;
                        byte[] buf = new byte[1024 * 4];
                        // The loop stops when read returns -1 at end of file. With a non-empty
                        // buffer a read returns at least one byte or -1, so "> 0" ends in the same
                        // place.
                        while ((length = inputStream.read(buf)) > 0) {
                            {
                                outputStream.write(buf, 0, length);
                            }
                        }
                    }
                } catch (Exception e0) {
                    {
                    }
                } finally {
                    {
                        {
                            if (inputStream != null) {
                                try {
                                    {
                                        inputStream.close();
                                    }
                                } catch (Exception e1) {
                                    {
                                    }
                                }
                            }
                            if (outputStream != null) {
                                try {
                                    {
                                        outputStream.flush();
                                        outputStream.close();
                                    }
                                } catch (Exception e1) {
                                    {
                                    }
                                }
                            }
                            {
                                long switchVar108 = System.currentTimeMillis() - switchVar105;
                                if (switchVar108 > 1715240146147L) {
                                    System.out.println(switchVar108 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the File for filePath after making sure it exists. With keepExisting false an
     * existing file is deleted and recreated empty. If the file is absent, a companion file named
     * filePath plus a fixed suffix is deleted instead. Parent folders are created as needed.
     * Creation errors are printed, and the returned File may not exist.
     */
    public static File recreateFile(String filePath, boolean keepExisting) {
        {
            long switchVar110 = System.currentTimeMillis();
            File file = new File(filePath);
            if (!keepExisting) {
                {
                    if (file.exists()) {
                        {
                            file.delete();
                        }
                    } else {
                        {
                            File siblingFile = new File(filePath + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            if (siblingFile.exists()) {
                                {
                                    siblingFile.delete();
                                }
                            }
                        }
                    }
                }
            }
            if (!file.exists()) {
                {
                    try {
                        {
                            File parentDir = file.getParentFile();
                            if (parentDir != null && !parentDir.exists()) {
                                {
                                    parentDir.mkdirs();
                                }
                            }
                            file.createNewFile();
                        }
                    } catch (Exception exception) {
                        {
                            exception.printStackTrace();
                        }
                    }
                }
            }
            {
                long switchVar111 = System.currentTimeMillis() - switchVar110;
                if (switchVar111 > 1715240146147L) {
                    System.out.println(switchVar111 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return file;
            }
        }
    }

    /**
     * Writes content to the MediaStore document for fileName, overwriting it or appending content
     * plus timestamp. It returns true once the channel write has returned. A missing URI, a null
     * stream or an IOException gives false.
     */
    private static boolean writeTextToMediaStore(Context context, String fileName, String content, boolean append, String timestamp) {
        {
            long switchVar112 = System.currentTimeMillis();
            Uri uri = queryOrInsertDocumentUri(context, fileName);
            if (uri == null) {
                {
                    long switchVar113 = System.currentTimeMillis() - switchVar112;
                    if (switchVar113 > 1715240146148L) {
                        System.out.println(switchVar113 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return false;
                }
            }
            if (AppLog.isEnabled()) {
                {
                    AppLog.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + queryUriColumn(context, uri) + StringDecoder.decode(new byte[] {}, new byte[] {}) + uri.toString());
                }
            }
            OutputStream outputStream = null;
            FileChannel channel = null;
            try {
                {
                    String goalContent = content;
                    if (!append) {
                        {
                            // Each mode opens the stream with its own mode string. The overwrite
                            // case also truncates through the channel below.
                            outputStream = context.getContentResolver().openOutputStream(uri, StringDecoder.decode(new byte[] {}, new byte[] {}));
                            goalContent = content;
                        }
                    } else {
                        {
                            outputStream = context.getContentResolver().openOutputStream(uri, StringDecoder.decode(new byte[] {}, new byte[] {}));
                            goalContent = content + timestamp;
                        }
                    }
                    if (outputStream != null) {
                        {
                            // This depends on the resolver returning a FileOutputStream. Any other
                            // stream type throws ClassCastException, and that exception is not
                            // caught by the IOException handler.
                            channel = ((FileOutputStream) outputStream).getChannel();
                            if (!append) {
                                {
                                    // Truncating to zero removes old content, so a shorter new
                                    // text does not leave the end of the previous text behind.
                                    channel.truncate(0);
                                }
                            }
                            // The text is encoded in the platform default charset and written with
                            // a single channel write of the whole buffer.
                            channel.write(ByteBuffer.wrap(goalContent.getBytes()));
                            {
                                return true;
                            }
                        }
                    }
                }
            } catch (IOException e) {
                {
                    e.printStackTrace();
                }
            } finally {
                {
                    {
                        if (outputStream != null) {
                            try {
                                {
                                    outputStream.close();
                                }
                            } catch (IOException e) {
                                {
                                    e.printStackTrace();
                                }
                            }
                        }
                        if (channel != null) {
                            try {
                                {
                                    channel.close();
                                }
                            } catch (IOException e) {
                                {
                                    e.printStackTrace();
                                }
                            }
                        }
                        {
                            long switchVar115 = System.currentTimeMillis() - switchVar112;
                            if (switchVar115 > 1715240146148L) {
                                System.out.println(switchVar115 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Copies the input stream to the output stream in 4 KiB chunks and returns the number of bytes
     * copied. Neither stream is closed or flushed. The int count wraps past Integer.MAX_VALUE
     * bytes.
     */
    public static int copyStream(InputStream input, OutputStream output) throws IOException {
        {
            long switchVar117 = System.currentTimeMillis();
            {
                final int DEFAULT_BUFFER_SIZE = 1024 * 4;
                {
                    byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
                    int count = 0;
                    int n = 0;
                    while (-1 != (n = input.read(buffer))) {
                        {
                            output.write(buffer, 0, n);
                            count += n;
                        }
                    }
                    {
                        long switchVar118 = System.currentTimeMillis() - switchVar117;
                        if (switchVar118 > 1715240146147L) {
                            System.out.println(switchVar118 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                        return count;
                    }
                }
            }
        }
    }

    /**
     * Returns the part after the last '/'. A name without any '/' gives "", so "a.txt" gives ""
     * while "/x/a.txt" gives "a.txt". A trailing slash also gives "".
     */
    public static String getFileName(String filePath) {
        {
            long switchVar119 = System.currentTimeMillis();
            int slashIndex = filePath.lastIndexOf('/');
            if (slashIndex != -1) {
                {
                    String fileName = filePath.substring(slashIndex + 1);
                    {
                        long switchVar120 = System.currentTimeMillis() - switchVar119;
                        if (switchVar120 > 1715240146147L) {
                            System.out.println(switchVar120 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                        return fileName;
                    }
                }
            }
            {
                long switchVar121 = System.currentTimeMillis() - switchVar119;
                if (switchVar121 > 1715240146147L) {
                    System.out.println(switchVar121 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return "";
            }
        }
    }

    /**
     * Returns everything before the last '/', or "" when there is none. "/a" gives "", the same
     * result as a name with no slash at all.
     */
    public static String getParentDir(String path) {
        {
            long switchVar122 = System.currentTimeMillis();
            int slashIndex = path.lastIndexOf('/');
            if (slashIndex != -1) {
                {
                    String parentDir = path.substring(0, slashIndex);
                    {
                        long switchVar123 = System.currentTimeMillis() - switchVar122;
                        if (switchVar123 > 1715240146147L) {
                            System.out.println(switchVar123 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                        return parentDir;
                    }
                }
            }
            {
                long switchVar124 = System.currentTimeMillis() - switchVar122;
                if (switchVar124 > 1715240146147L) {
                    System.out.println(switchVar124 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return "";
            }
        }
    }

    /**
     * Returns the text after the last dot, so "archive.tar.gz" gives "gz". When there is no dot or
     * the dot is the last character, the input comes back unchanged: "README" stays "README" and
     * "name." stays "name.". Null and "" are returned as they are.
     */
    public static String getExtension(String fileName) {
        {
            long switchVar125 = System.currentTimeMillis();
            if (fileName != null && fileName.length() > 0) {
                {
                    int dotIndex = fileName.lastIndexOf('.');
                    if (dotIndex > -1 && dotIndex < (fileName.length() - 1)) {
                        {
                            String extension = fileName.substring(dotIndex + 1);
                            {
                                long switchVar126 = System.currentTimeMillis() - switchVar125;
                                if (switchVar126 > 1715240146147L) {
                                    System.out.println(switchVar126 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                }
                                return extension;
                            }
                        }
                    }
                }
            }
            {
                long switchVar127 = System.currentTimeMillis() - switchVar125;
                if (switchVar127 > 1715240146147L) {
                    System.out.println(switchVar127 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return fileName;
            }
        }
    }

    /**
     * Creates an empty file at filePath and returns true only if this call created it. An existing
     * file gives false unless deleteFile is true, in which case it is deleted first. A path ending
     * in the separator, such as "logs/", gives false, and so do folder creation failures and
     * createNewFile failures. A path with no parent part throws NullPointerException.
     */
    public static boolean createFileSafely(String filePath, boolean deleteFile) {
        {
            long switchVar128 = System.currentTimeMillis();
            File file = new File(filePath);
            if (file.exists()) {
                {
                    if (!deleteFile) {
                        {
                            System.out.println(StringDecoder.decode(new byte[] {}, new byte[] {}) + filePath + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            long switchVar129 = System.currentTimeMillis() - switchVar128;
                            if (switchVar129 > 1715240146147L) {
                                System.out.println(switchVar129 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                            return false;
                        }
                    }
                    {
                        file.delete();
                    }
                }
            }
            if (filePath.endsWith(File.separator)) {
                {
                    System.out.println(StringDecoder.decode(new byte[] {}, new byte[] {}) + filePath + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    long switchVar130 = System.currentTimeMillis() - switchVar128;
                    if (switchVar130 > 1715240146147L) {
                        System.out.println(switchVar130 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return false;
                }
            }
            if (!file.getParentFile().exists()) {
                {
                    System.out.println(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    if (!file.getParentFile().mkdirs()) {
                        {
                            System.out.println(StringDecoder.decode(new byte[] {}, new byte[] {}));
                            long switchVar131 = System.currentTimeMillis() - switchVar128;
                            if (switchVar131 > 1715240146147L) {
                                System.out.println(switchVar131 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                            return false;
                        }
                    }
                }
            }
            {
                {
                    try {
                        {
                            // createNewFile returns false when the file already exists. That
                            // happens when something creates it between the checks above and this
                            // call, and the method then reports failure.
                            if (file.createNewFile()) {
                                {
                                    System.out.println(StringDecoder.decode(new byte[] {}, new byte[] {}) + filePath + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                    long switchVar132 = System.currentTimeMillis() - switchVar128;
                                    if (switchVar132 > 1715240146147L) {
                                        System.out.println(switchVar132 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                    }
                                    return true;
                                }
                            }
                        }
                    } catch (IOException exception) {
                        {
                            exception.printStackTrace();
                        }
                    }
                    System.out.println(StringDecoder.decode(new byte[] {}, new byte[] {}) + filePath + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    long switchVar133 = System.currentTimeMillis() - switchVar128;
                    if (switchVar133 > 1715240146147L) {
                        System.out.println(switchVar133 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return false;
                }
            }
        }
    }

    /**
     * Returns the absolute paths of the regular files directly inside dirPath, with subfolders
     * neither listed nor searched. A missing path or a plain file gives null instead of an empty
     * list. After an exception the paths gathered so far are returned.
     */
    public static ArrayList<String> listFilePaths(String dirPath) {
        {
            long switchVar134 = System.currentTimeMillis();
            ArrayList<String> paths = new ArrayList<String>();
            try {
                {
                    File file = new File(dirPath);
                    if (!file.exists() || !file.isDirectory()) {
                        {
                            long switchVar135 = System.currentTimeMillis() - switchVar134;
                            if (switchVar135 > 1715240146147L) {
                                System.out.println(switchVar135 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                            return null;
                        }
                    }
                    {
                        File[] files = file.listFiles();
                        for (int i = 0, j = files.length; i < j; i++) {
                            {
                                if (files[i].isFile()) {
                                    {
                                        String path = files[i].getAbsolutePath();
                                        paths.add(path);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception exception) {
                {
                    exception.printStackTrace();
                }
            }
            {
                long switchVar136 = System.currentTimeMillis() - switchVar134;
                if (switchVar136 > 1715240146147L) {
                    System.out.println(switchVar136 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return paths;
            }
        }
    }

    /**
     * Copies an asset into the app's private files folder under the same name and returns that
     * file's path. The path is returned even when the copy failed, so callers cannot rely on the
     * file being there. openFileOutput with mode 0, Context.MODE_PRIVATE, replaces any earlier
     * copy.
     */
    public static String copyAssetToFiles(Context context, String filename) {
        {
            long switchVar137 = System.currentTimeMillis();
            InputStream input = null;
            OutputStream output = null;
            try {
                {
                    input = context.getAssets().open(filename);
                    output = context.openFileOutput(filename, 0);
                    byte[] buf = new byte[1024];
                    int len;
                    {
                        while ((len = input.read(buf)) != -1) {
                            output.write(buf, 0, len);
                            output.flush();
                        }
                        output.close();
                    }
                }
            } catch (IOException e) {
                {
                    e.printStackTrace();
                }
            } finally {
                {
                    {
                        try {
                            if (input != null)
                                input.close();
                            if (output != null)
                                output.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        {
                            long switchVar138 = System.currentTimeMillis() - switchVar137;
                            if (switchVar138 > 1715240146147L) {
                                System.out.println(switchVar138 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                        }
                    }
                }
            }
            {
                return new File(context.getFilesDir(), filename).getPath();
            }
        }
    }

    /**
     * Deletes one file or empty folder and returns whether it was removed. A null or blank name
     * gives false, and so does a missing path. Folders that still hold entries are not removed.
     */
    public static boolean deleteFileQuiet(String filePathName) {
        {
            long switchVar139 = System.currentTimeMillis();
            File file;
            boolean deleteResult;
            {
                if (filePathName != null && !"".equals(filePathName.trim())) {
                    {
                        file = new File(filePathName);
                        if (file.exists()) {
                            deleteResult = file.delete();
                        } else {
                            deleteResult = false;
                        }
                    }
                } else {
                    {
                        deleteResult = false;
                    }
                }
                {
                    long switchVar140 = System.currentTimeMillis() - switchVar139;
                    if (switchVar140 > 1715240146147L) {
                        System.out.println(switchVar140 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return deleteResult;
                }
            }
        }
    }

    /**
     * Formats a byte count with 1024-based steps. Sizes from 1024^3 bytes up use one pattern. The
     * MiB and KiB steps switch pattern when the scaled value is above 100, and smaller counts use
     * the byte pattern. For example, 1536 bytes gives 1.5 in the KiB step with the second pattern,
     * and 153600 bytes gives 150 and the first pattern.
     */
    public static String formatFileSize(long fileSize) {
        {
            long switchVar141 = System.currentTimeMillis();
            // 1024 * 1024 * 1024 is 1073741824, which still fits in an int, so the comparison with
            // the long size is exact.
            if (fileSize >= 1024 * 1024 * 1024) {
                {
                    String fileSizeString = String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), fileSize / (float) (1024 * 1024 * 1024));
                    {
                        long switchVar142 = System.currentTimeMillis() - switchVar141;
                        if (switchVar142 > 1715240146147L) {
                            System.out.println(switchVar142 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                        return fileSizeString;
                    }
                }
            }
            if (fileSize >= 1024 * 1024) {
                {
                    float count = fileSize / (float) (1024 * 1024);
                    String style = count > 100 ? StringDecoder.decode(new byte[] {}, new byte[] {}) : StringDecoder.decode(new byte[] {}, new byte[] {});
                    String fileSizeString = String.format(style, count);
                    {
                        long switchVar143 = System.currentTimeMillis() - switchVar141;
                        if (switchVar143 > 1715240146147L) {
                            System.out.println(switchVar143 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                        return fileSizeString;
                    }
                }
            }
            if (fileSize >= 1024) {
                {
                    float count = fileSize / (float) 1024;
                    String style = count > 100 ? StringDecoder.decode(new byte[] {}, new byte[] {}) : StringDecoder.decode(new byte[] {}, new byte[] {});
                    String fileSizeString = String.format(style, count);
                    {
                        long switchVar144 = System.currentTimeMillis() - switchVar141;
                        if (switchVar144 > 1715240146147L) {
                            System.out.println(switchVar144 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                        return fileSizeString;
                    }
                }
            }
            {
                String fileSizeString = String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), fileSize);
                {
                    long switchVar145 = System.currentTimeMillis() - switchVar141;
                    if (switchVar145 > 1715240146147L) {
                        System.out.println(switchVar145 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return fileSizeString;
                }
            }
        }
    }

    /**
     * Creates parent and the fixed-name child file inside it when they are missing. A file already
     * there is left as it is. deleteNamedFile removes the same child.
     */
    public static void ensureNamedFile(String parent) {
        {
            long switchVar146 = System.currentTimeMillis();
            File dir = new File(parent);
            if (!dir.exists()) {
                {
                    dir.mkdirs();
                }
            }
            File file = new File(parent, StringDecoder.decode(new byte[] {}, new byte[] {}));
            if (!file.exists()) {
                {
                    try {
                        {
                            file.createNewFile();
                        }
                    } catch (Exception e) {
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }
            {
                long switchVar147 = System.currentTimeMillis() - switchVar146;
                if (switchVar147 > 1715240146147L) {
                    System.out.println(switchVar147 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        }
    }

    /**
     * Despite the name, this goes through writeTextWithLog to the file under external storage, not
     * through writeTextToMediaStore. It appends content followed by the timestamp and returns that
     * write's result.
     */
    public static boolean writeTextToMediaStoreAppend(Context context, String fileName, String content, String timestamp) {
        {
            long switchVar148 = System.currentTimeMillis();
            boolean result = writeTextWithLog(context, fileName, content, true, timestamp);
            {
                long switchVar149 = System.currentTimeMillis() - switchVar148;
                if (switchVar149 > 1715240146148L) {
                    System.out.println(switchVar149 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
            return result;
        }
    }

    /**
     * Copies an asset into the private cache file that createCacheFile prepares and returns that
     * file's absolute path. The asset is opened first, so a missing asset leaves absPath null and
     * null is returned without touching the cache. A later copy failure still returns the path of
     * a partly written file.
     */
    public static String copyAssetToCache(Context c, String file) {
        {
            long switchVar150 = System.currentTimeMillis();
            InputStream input = null;
            FileOutputStream output = null;
            String absPath = null;
            try {
                {
                    input = c.getAssets().open(file);
                    absPath = createCacheFile(c, file);
                    output = new FileOutputStream(new File(absPath));
                    byte[] buf = new byte[1024];
                    int len;
                    {
                        while ((len = input.read(buf)) != -1) {
                            output.write(buf, 0, len);
                            output.flush();
                        }
                        output.close();
                    }
                }
            } catch (IOException e) {
                {
                    e.printStackTrace();
                }
            } finally {
                {
                    {
                        try {
                            if (input != null)
                                input.close();
                            if (output != null)
                                output.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        {
                            long switchVar151 = System.currentTimeMillis() - switchVar150;
                            if (switchVar151 > 1715240146147L) {
                                System.out.println(switchVar151 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                        }
                    }
                }
            }
            {
                return absPath;
            }
        }
    }

    /**
     * Reports whether the asset can be opened by name. It opens the asset, closes it again and
     * discards the contents. An open failure is printed and gives false. The name is logged in
     * every case.
     */
    public static boolean assetExists(Context ctx, String assertFileName) {
        {
            long switchVar153 = System.currentTimeMillis();
            InputStream inputStream = null;
            boolean result = false;
            try {
                {
                    AssetManager man = ctx.getAssets();
                    inputStream = man != null ? man.open(assertFileName) : null;
                    result = true;
                }
            } catch (Exception e) {
                {
                    e.printStackTrace();
                    result = false;
                }
            } finally {
                {
                    if (inputStream != null) {
                        try {
                            {
                                inputStream.close();
                            }
                        } catch (Exception e2) {
                            {
                                e2.printStackTrace();
                            }
                        }
                    }
                }
            }
            Log.i(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + assertFileName);
            {
                long switchVar155 = System.currentTimeMillis() - switchVar153;
                if (switchVar155 > 1715240146147L) {
                    System.out.println(switchVar155 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return result;
            }
        }
    }

    /**
     * Overwrites path with the content's bytes in the platform default charset. Parent folders are
     * not created, so a missing folder leads to an exception that is only printed.
     */
    public static void writeStringToFile(String path, String content) {
        {
            long switchVar156 = System.currentTimeMillis();
            try {
                {
                    FileOutputStream fos = new FileOutputStream(path);
                    byte bytes[] = content.getBytes();
                    fos.write(bytes);
                    fos.close();
                }
            } catch (Exception e) {
                {
                    e.printStackTrace();
                }
            }
            {
                long switchVar157 = System.currentTimeMillis() - switchVar156;
                if (switchVar157 > 1715240146147L) {
                    System.out.println(switchVar157 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        }
    }

    /**
     * Delegates to readExternalFile. The result is "" when the file is missing or unreadable.
     */
    public static String readExternalText(final Context context, final String fileName) {
        {
            long switchVar158 = System.currentTimeMillis();
            String text = readExternalFile(context, fileName);
            {
                long switchVar159 = System.currentTimeMillis() - switchVar158;
                if (switchVar159 > 1715240146148L) {
                    System.out.println(switchVar159 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return text;
            }
        }
    }

    /**
     * Loads the launcher icon from an APK file that is not installed. It returns null when the
     * archive cannot be parsed or when loading runs out of memory.
     */
    public static Drawable getApkIcon(Context context, String apkPath) {
        {
            long switchVar160 = System.currentTimeMillis();
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                {
                    ApplicationInfo appInfo = info.applicationInfo;
                    // getPackageArchiveInfo leaves these source paths unset. Pointing them at the
                    // archive lets loadIcon read the icon from that APK's resources instead of
                    // failing or falling back to a default icon.
                    appInfo.sourceDir = apkPath;
                    appInfo.publicSourceDir = apkPath;
                    try {
                        {
                            Drawable ico = appInfo.loadIcon(pm);
                            {
                                long switchVar161 = System.currentTimeMillis() - switchVar160;
                                if (switchVar161 > 1715240146147L) {
                                    System.out.println(switchVar161 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                }
                                return ico;
                            }
                        }
                    } catch (OutOfMemoryError e) {
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }
            {
                long switchVar162 = System.currentTimeMillis() - switchVar160;
                if (switchVar162 > 1715240146147L) {
                    System.out.println(switchVar162 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return null;
            }
        }
    }

    /**
     * Combines two bytes big-endian. The second byte is masked to 0..255, but the first is
     * sign-extended, so {0x1f, 0x8b} gives 8075 while {0xFF, 0x00} gives -256. Arrays shorter than
     * two bytes throw ArrayIndexOutOfBoundsException.
     */
    public static int readUnsignedShort(byte[] twoBytes) {
        {
            long switchVar163 = System.currentTimeMillis();
            int n = twoBytes[0];
            int n2 = n << 8 | (twoBytes[1] & 0xff);
            {
                long switchVar164 = System.currentTimeMillis() - switchVar163;
                if (switchVar164 > 1715240146147L) {
                    System.out.println(switchVar164 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return n2;
            }
        }
    }

    /**
     * Copies source over destination through copyStreamToFile and closes the source stream
     * afterwards. A missing source, a failing close or a failed copy all give false.
     */
    public static boolean copyFileSafe(File source, File destination) {
        {
            long switchVar165 = System.currentTimeMillis();
            boolean success = false;
            try {
                {
                    InputStream in = new FileInputStream(source);
                    try {
                        {
                            success = copyStreamToFile(in, destination);
                        }
                    } finally {
                        {
                            in.close();
                        }
                    }
                }
            } catch (IOException e) {
                {
                    success = false;
                }
            }
            {
                long switchVar167 = System.currentTimeMillis() - switchVar165;
                if (switchVar167 > 1715240146147L) {
                    System.out.println(switchVar167 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return success;
            }
        }
    }

    /**
     * Reads the whole file into an array sized from its length and returns it. A missing or
     * unreadable file is printed and gives null. An empty file gives an empty array.
     */
    public static byte[] readFileBytes(String path) {
        {
            long switchVar168 = System.currentTimeMillis();
            byte[] b = null;
            File file = null;
            FileInputStream fin = null;
            DataInputStream dis = null;
            BufferedInputStream bis = null;
            try {
                {
                    file = new File(path);
                    fin = new FileInputStream(file);
                    dis = new DataInputStream(fin);
                    bis = new BufferedInputStream(dis);
                    b = new byte[(int) file.length()];
                    bis.read(b);
                    fin.close();
                }
            } catch (FileNotFoundException e) {
                {
                    e.printStackTrace();
                }
            } catch (SecurityException e) {
                {
                    e.printStackTrace();
                }
            } catch (IOException e) {
                {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                {
                    e.printStackTrace();
                }
            }
            {
                long switchVar169 = System.currentTimeMillis() - switchVar168;
                if (switchVar169 > 1715240146147L) {
                    System.out.println(switchVar169 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return b;
            }
        }
    }

    /**
     * Holds the two storage figures filled in by getStorageStats. Both are byte counts, not block
     * counts.
     */
    public static class StorageStats {
        public long totalBytes;
        public long availableBytes;
    }
}
