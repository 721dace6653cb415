package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class OrientationFixer {
    /**
     * On API 26, clears the fixed screen orientation when the style check passes.
     * @param activity The activity to inspect and possibly patch.
     */
    public static void fixOrientation(final Activity activity) {
        if (Build.VERSION.SDK_INT == 26) { // Android 8.0 Oreo
            if (checkActivityStyle(activity)) {
                clearFixedOrientation(activity);
            }
        }
    }

    /**
     * Runs a reflected static check of ActivityInfo on the activity's styled attributes.
     * @param activity The activity to inspect.
     * @return The result of the check, false on any failure.
     */
    private static boolean checkActivityStyle(Activity activity) {
        boolean result = false;
        try {
            TypedArray typedArray = activity.obtainStyledAttributes((int[]) Class
                    .forName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getField(StringDecoder.decode(new byte[]{}, new byte[]{})).get(null));
            Method method = ActivityInfo.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), TypedArray.class);
            method.setAccessible(true);
            result = (boolean) method.invoke(null, typedArray);
            method.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reset the fixed orientation.
     * @param activity The activity to patch.
     * @return True on success.
     */
    private static boolean clearFixedOrientation(Activity activity) {
        boolean isSuccess;
        try {
            Field declaredField = Activity.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            declaredField.setAccessible(true);
            ActivityInfo info = (ActivityInfo) declaredField.get(activity);
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            declaredField.setAccessible(false);
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
            isSuccess = false;
        }
        return isSuccess;
    }
}
