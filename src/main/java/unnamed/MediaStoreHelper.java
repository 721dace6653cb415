/*
 * Reads and writes rows in the MediaStore Downloads and Images collections through the
 * ContentResolver of AppHelper's application, and needs API 29 or later. The find methods run a
 * query and turn the first row's column-0 id into a content URI, or return null when there is
 * none. The getOrCreate methods call the matching find method first and insert a new row of
 * ContentValues only when no URI comes back. deleteDownload removes the row that findDownloadUri
 * returns.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * 使用MediaStore查询、插入和删除下载文件与图片
 */
@RequiresApi(api = Build.VERSION_CODES.Q)
public class MediaStoreHelper {

    /**
     * Both collections are on the shared external volume.
     */
    private static final @NonNull Uri downloadsUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
    private static final @NonNull Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    public static Uri findImageUri(@NonNull String filename) {
        ContentResolver resolver = AppHelper.getApplication().getContentResolver();

        // The query can return null, and both later branches check for that before using the
        // cursor.
        Cursor cursor = resolver.query(imagesUri,
                new String[]{},      // 查询什么，为空查询所有
                StringDecoder.decode(new byte[]{}, new byte[]{}),                  // 查询条件
                new String[]{},     // 查询条件的参数
                null);

        // 返回来的数据是按照顺序，一条条排列，而cursor就是这条返回來的数据记录，他的初始指针指向第一个位置的上面的。
        Uri uri = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // The first column of the first row is read as the row id and appended to the
                // collection URI.
                long id = cursor.getLong(0);
                uri = ContentUris.withAppendedId(imagesUri, id);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + uri;
            }
        }

        // Closed after the read, whether or not a row was found.
        if (cursor != null) {
            cursor.close();
        }

        // Stays null when the cursor is null or has no rows.
        return uri;
    }

    public static Uri findDownloadUri(@NonNull String filename) {
        ContentResolver resolver = AppHelper.getApplication().getContentResolver();

        Cursor cursor = resolver.query(downloadsUri,
                new String[]{},      // 查询什么，为空查询所有
                StringDecoder.decode(new byte[]{}, new byte[]{}),                  // 查询条件
                new String[]{},     // 查询条件的参数
                null);

        // 返回来的数据是按照顺序，一条条排列，而cursor就是这条返回來的数据记录，他的初始指针指向第一个位置的上面的。
        Uri uri = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(0);
                // Same first-row lookup as findImageUri, applied to the Downloads collection.
                uri = ContentUris.withAppendedId(downloadsUri, id);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + uri;
            }
        }

        if (cursor != null) {
            cursor.close();
        }

        return uri;
    }

    @Nullable
    public static Uri getOrCreateDownload(String filename, String folder, String extension, String mimeType) {
        ContentResolver resolver = AppHelper.getApplication().getContentResolver();
        Uri uri = findDownloadUri(filename);
        // An existing row is reused, so repeated calls do not insert duplicates.
        if (uri != null) {
            return uri;
        }
        ContentValues newSongDetails = new ContentValues();
        newSongDetails.put(StringDecoder.decode(new byte[]{}, new byte[]{}), filename);
        newSongDetails.put(StringDecoder.decode(new byte[]{}, new byte[]{}), folder);

        newSongDetails.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extension);
        newSongDetails.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mimeType);


        // ContentResolver.insert may return null when the provider rejects the row, which is why
        // the method is marked Nullable.
        return resolver.insert(downloadsUri, newSongDetails);
    }

    @Nullable
    public static Uri getOrCreateImage(String filename, String folder, String mimeType) {
        ContentResolver resolver = AppHelper.getApplication().getContentResolver();
        Uri uri = findImageUri(filename);
        if (uri != null) {
            return uri;
        }
        ContentValues newSongDetails = new ContentValues();
        newSongDetails.put(StringDecoder.decode(new byte[]{}, new byte[]{}), filename);
        newSongDetails.put(StringDecoder.decode(new byte[]{}, new byte[]{}), folder);

        newSongDetails.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mimeType);
        // Unlike the download insert, a fourth value fixed by two decoded strings is added instead
        // of a caller-supplied extension.
        newSongDetails.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));


        return resolver.insert(imagesUri, newSongDetails);
    }

    public static void deleteDownload(@NonNull String filename) {
        ContentResolver resolver = AppHelper.getApplication().getContentResolver();
        Uri uri = findDownloadUri(filename);
        if (uri != null) {
            // The URI points at a single row, so no selection is passed; when nothing is found,
            // nothing is deleted.
            resolver.delete(uri, null, null);
        }
    }
}
