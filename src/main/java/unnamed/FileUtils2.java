/*
 * Static helpers for saving bitmaps, appending and reading text files, measuring and deleting
 * files or directory trees, choosing a cache directory and creating a fixed-name file. The class
 * has no fields, so the methods share no state and need no set-up or call order. Some call each
 * other: appendLog writes through appendToFile, getFileSize and getSizeWithFilter recurse into
 * each other, and deleteDirectory uses deleteFile and calls itself for subdirectories. The writing
 * and reading methods catch their own exceptions and only print or log them, so a caller learns of
 * a failure only through a return value, where one exists.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class FileUtils2 {

    /**
     * If the permission check fails, only a short toast is shown. Otherwise the SDK level picks
     * one of two paths: a MediaStore insert on Android Q and above, or a direct file write below
     * it. isCallback is read only on the older path.
     */
    public static void saveBitmapToPictures(Context context, Bitmap bmp, boolean isCallback, String strDirName, Bitmap.CompressFormat compressFormat) {
        if (PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            //保存图片至本地路径
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // This path takes its resolver from the application, so context is used here only
                // for the toasts.
                ContentResolver resolver = AppHelper.getApplication().getContentResolver();
                ContentValues contentValues = new ContentValues();
                // Only PNG gets the first decoded value; every other compress format gets the
                // second one.
                String strCompressFormat = compressFormat == Bitmap.CompressFormat.PNG ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
                // The values written below are built only from strDirName and the format string,
                // so two saves with the same arguments produce the same values.
                contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), strDirName + StringDecoder.decode(new byte[]{}, new byte[]{}) + strCompressFormat);
                contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + strCompressFormat);
                contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), strDirName);
                contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Environment.DIRECTORY_PICTURES);
                //保存图片
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                // insert returns null when no row could be created, which leads to the other toast
                // below.
                if (uri != null) {
                    // try-with-resources closes the stream even if compress fails. An IOException
                    // from opening or closing ends the method with no log and no toast.
                    try (OutputStream outputStream = resolver.openOutputStream(uri)) {
                        if (outputStream != null) {
                            bmp.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        // This toast appears whenever a stream was opened, whatever compress
                        // returned and whatever isCallback is.
                        ToastUtil.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }catch (IOException e){ }
                } else {
                    ToastUtil.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                // The path is the external storage root, a decoded segment, strDirName and a
                // decoded suffix. The two brand checks below can replace it, and because the
                // second check runs last, its path wins when both match.
                String storePath = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}) + strDirName +
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                if(Build.BRAND.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                    storePath = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}) + strDirName +
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                if (Build.BRAND.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    storePath = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}) + strDirName
                            + StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                File file = new File(storePath);
                // The parent directory and the file are created first. Any failure here is only
                // printed, and the write below is still attempted.
                try {
                    File dir = file.getParentFile();
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // Opening the stream truncates an existing file. A FileNotFoundException skips
                    // the compress, the toast, the MediaStore row and the broadcast.
                    FileOutputStream fos = new FileOutputStream(file);
                    boolean isSuccess = bmp.compress(compressFormat, 100, fos);
                    try {
                        fos.flush();
                        fos.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    //保存图片后发送广播通知更新数据库
                    if (isSuccess && isCallback) {
                        ToastUtil.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // The MediaStore row holds the file's absolute path plus one more decoded
                    // pair. An insert failure is only printed, and the broadcast below still runs.
                    try {
                        ContentValues values = new ContentValues();
                        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), file.getAbsolutePath());
                        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The broadcast is sent even when compress returned false.
                    context.sendBroadcast(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.fromFile(new File(file.getPath()))));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else {
            ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 在文件中追加写入字符串，若文件不存在，则新建之
     *
     * @param filePath 需要写入的目标文件路径
     * @param content  需要写入的字符串文本
     */
    public static void appendToFile(String filePath, String content) {
        // A failed createNewFile is only logged. FileOutputStream in append mode creates a missing
        // file itself, so the write is still tried.
        File file = new File(filePath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        BufferedWriter bufferWrite = null;
        try {
            // 打开一个写文件器，构造函数中的第二个参数true表示以追加形式写文件
            bufferWrite = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true)));
            // A null content throws a NullPointerException here, which the catch below turns into
            // a log entry. newLine then ends the entry, so each call adds one line terminator.
            bufferWrite.write(content, 0, content.length());
            bufferWrite.newLine();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            if (bufferWrite != null) {
                try {
                    // Closing flushes the buffer; without it the appended text could stay
                    // unwritten.
                    bufferWrite.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * 获取文件大小
     */
    public static long getFileSize(File f) {
        // A null filter lets every child count. Because getSizeWithFilter recurses through this
        // method, a filter passed there applies only to the top directory's direct children.
        return getSizeWithFilter(f, null);
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(String strFile) {
        // Null, empty and whitespace-only paths return false, and so do missing files. false
        // therefore does not tell absent from undeletable, and a non-empty directory also gives
        // false.
        if (strFile != null && !"".equals(strFile.trim())) {
            File file = new File(strFile);
            if (file.exists()) {
                return file.delete();
            }
        }
        return false;
    }

    /**
     * Example: a directory holding a.txt of 10 bytes and sub/b.txt of 5 bytes gives 15. A null or
     * missing f gives 0, and a plain file gives its length.
     */
    public static long getSizeWithFilter(File f, FilenameFilter filter) {
        long size = 0;
        if (f == null || !f.exists()) {
            return size;
        }
        if (!f.isDirectory()) {
            size = f.length();
        } else {
            // listFiles returns null on an I/O error, so such a directory adds 0 instead of
            // failing.
            File[] childs = f.listFiles(filter);
            if (childs != null) {
                for (File child : childs) {
                    size += getFileSize(child);
                }
            }
        }
        return size;
    }

    /**
     * 获取文件名称
     */
    public static String getFileName(String strFile) {
        String fileName = null;
        // String.split treats the decoded value as a regular expression and drops trailing empty
        // pieces, so a trailing separator still yields the last real name. A string made only of
        // separators gives an empty array and so null, and a null strFile throws.
        String[] s = strFile.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (s != null && s.length > 0) {
            fileName = s[s.length - 1];
        }
        return fileName;
    }

    /**
     * 追加日志信息
     */
    public static void appendLog(String sFile, String sLog) {
        // The line is the DateUtils2.formatNowTime() value, a space, then sLog, written through
        // appendToFile.
        appendToFile(sFile, DateUtils2.formatNowTime() + " " + sLog);
    }

    /**
     * 保存bitmap到指定路径，父目录不存在时会先创建
     */
    public static void saveBitmap(Bitmap bitmap, String bitmapPath, Bitmap.CompressFormat format) {
        FileOutputStream bos = null;
        try {
            try {
                // The parent directories and the file are created only when the file is missing.
                // Failures are printed, and opening is still tried.
                File f = new File(bitmapPath);
                if (!f.exists()) {
                    try {
                        File dir = f.getParentFile();
                        if (dir != null && !dir.exists()) {
                            dir.mkdirs();
                        }
                        f.createNewFile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Opening truncates any existing content. compress's result is ignored, so callers
                // cannot detect a failed encode.
                bos = new FileOutputStream(bitmapPath);
                bitmap.compress(format, 100, bos);//将其保存在指定的路径
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            // flush and close run in finally, so the stream is released even when compress throws.
            if (bos != null) {
                try {
                    bos.flush();
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取缓存目录路径
     */
    public static String getDiskCacheDir(Context context) {
        //外部存储处于该状态或不可被移除时，调用getExternalCacheDir()方法来获取缓存路径
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            // A null or missing external cache directory falls through to the internal cache
            // below.
            File externalCacheDir = context.getExternalCacheDir();
            if (externalCacheDir != null && externalCacheDir.exists()) {
                return externalCacheDir.getPath();
            }
        }
        //否则就调用getCacheDir()方法来获取缓存路径
        File cacheDir = context.getCacheDir();
        if (cacheDir != null && cacheDir.exists()) {
            return cacheDir.getPath();
        }
        // null is returned only when neither cache directory exists.
        return null;
    }

    /**
     * 将文件内容读取到字符串并返回
     *
     * @param filePath 要读取的文件路径
     * @return 返回的字符串
     */
    public static String readFileToString(String filePath) {
        // A directory, an unreadable or missing file, and an empty file all give "", so "" does
        // not tell these apart.
        String fileContent = "";
        File file = new File(filePath);
        if (file.isDirectory()) {
            return fileContent;
        }
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line gets "\n". For example, "a\r\nb" becomes "a\nb\n", and a last line
                // with no terminator still gets one.
                fileContent += line + "\n";
            }
        } catch (Exception e) {
            Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return fileContent;
    }

    /**
     * 删除文件夹及其内所有文件；自动追加文件分隔符
     *
     * @param sPath 要删除的文件夹的所在位置
     * @return 删除成功返回true，否则返回false
     */
    public static boolean deleteDirectory(String sPath) {
        // 如果sPath不以文件分隔符结尾，自动添加文件分隔符
        if (!sPath.endsWith(File.separator)) {
            // File drops a trailing separator, so this changes neither the path checked nor the
            // one deleted.
            sPath = sPath + File.separator;
        }
        File dirFile = new File(sPath);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            // A path naming a plain file returns false and leaves that file in place.
            return false;
        }
        // flag starts true, so an empty directory, or one whose listing returns null, goes
        // straight to the final delete.
        boolean flag = true;
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                // 删除子文件
                if (files[i].isFile()) {
                    // The first failure stops the loop. Remaining entries stay, and the directory
                    // itself is not deleted.
                    flag = deleteFile(files[i].getAbsolutePath());
                    if (!flag) {
                        break;
                    }
                } // 删除子目录
                else {
                    // Subdirectories are emptied depth-first by recursion before their own delete.
                    flag = deleteDirectory(files[i].getAbsolutePath());
                    if (!flag) {
                        break;
                    }
                }
            }
        }
        if (!flag) {
            return false;
        }
        // 删除当前目录
        return dirFile.delete();
    }

    /**
     * 在指定目录下创建空文件，目录不存在时先创建目录
     */
    public static void createEmptyFile(String localPath){
        // localPath names a directory, and mkdirs creates any missing parents.
        File dir = new File(localPath);
        if(!dir.exists()){
            dir.mkdirs();
        }
        File emptyFile = new File(localPath, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An existing file with this name is left as it is, so its content is not cleared.
        if(!emptyFile.exists()){
            try {
                emptyFile.createNewFile();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
