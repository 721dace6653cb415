/*
 * Builds Uri values for local files and attaches them to intents. On API 24 and later it uses a
 * FileProvider URI and adds read or write grant flags. Below that level it uses a plain file URI
 * with no grants. getOrCreateFile makes sure the target file and its parent directories exist.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class IntentFiles {
    private IntentFiles(){}
    /**
     * Sets the intent's data and type, granting URI permissions on API 24 and later.
     */
    public static void setDataAndTypeWithGrant(Intent intent, String type, Uri data,
                                               boolean write) {
        // Grant read access, and write access if requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Flag 1 grants read access to the URI and flag 2 grants write access, matching the
            // comment above.
            intent.addFlags(1);
            if (write) {
                intent.addFlags(2);
            }
        }
        intent.setDataAndType(data, type);
    }

    public static Uri getUri(Context context, File file) {
        // On API 24 and later this returns a content URI from the FileProvider, and on older
        // levels a file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return IntentFiles.getProviderUri(context, file);
        } else {
            return Uri.fromFile(file);
        }
    }
    public static void addGrantFlags(Intent intent, boolean write) {
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(1);
            if (write) {
                intent.addFlags(2);
            }
        }
    }

    public static void setDataAndTypeForFile(Context context, Intent intent, String type, File file, boolean write) {
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setDataAndType(IntentFiles.getProviderUri(context, file), type);
            intent.addFlags(1);
            if (write) {
                intent.addFlags(2);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }

    public static Uri getProviderUri(Context context, File db) {
        // The authority is the package name plus a fixed suffix. FileProvider throws
        // IllegalArgumentException when no provider is declared with that authority or the file is
        // outside its configured paths.
        return FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), db);
    }

    public static File getOrCreateFile(String path, String name) {

        File f = new File(path + File.separator + name);
        if (!f.exists()) {
            try {
                File dir = f.getParentFile();
                // getParentFile is null when the path has no parent part, so no directory is
                // created then.
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                // When creation fails, the error is printed and the File is still returned even
                // though nothing may exist on disk.
                f.createNewFile();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return f;
    }
}
