/*
 * Static helpers that wrap ContextCompat and ActivityCompat checks over varargs. Each one stops at
 * the first permission or result that decides the answer.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Permission checks for the pages that ask for permissions themselves.
 */
public class PermissionUtils2 {

    /** Whether every result of a permission request is a grant (and there is at least one). */
    public static boolean verifyPermissions(int... grantResults) {
        // Android hands over an empty result array when a request was interrupted, so an empty
        // array counts as not granted. For example, {0, -1} fails at the second entry.
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // An empty permission list passes the loop and returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Whether the rationale should be shown for any of the permissions. */
    public static boolean shouldShowRationale(Activity activity, String... permissions) {
        // One permission that needs a rationale is enough; an empty list returns false.
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }
}
