/*
 * Implements AdProviderE by forwarding both device-report calls to AppReporter with the caller's
 * context. It also holds a private helper that launches an activity in a new task.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public class LaunchHelper extends ApplicationHolder implements AdProviderE {

    /**
     * 调用 startActivity
     *
     * @param context       context
     * @param clazz         class
     * @param activityParam activity 跳转时的一些参数
     */
    private void startActivityWithIntent(Context context, Class<?> clazz, Intent activityParam) {
        // The caller's Intent is reused rather than copied, so the class and flags set below
        // change the object the caller passed in. A null argument gets a fresh empty Intent
        // instead.
        long runStartTime0 = System.currentTimeMillis();
        Intent intent = activityParam;
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(context, clazz);
        // setFlags replaces any flags already on a passed-in Intent. FLAG_ACTIVITY_NEW_TASK lets
        // the launch work from a non-Activity context such as the application.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The launch goes through AppUtils3.startActivitySafely rather than calling
        // context.startActivity directly.
        AppUtils3.startActivitySafely(context, intent);
        long runTime0 = System.currentTimeMillis() - runStartTime0;
        if (runTime0 > 1715240145955L) {
            System.out.println(runTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportDeviceAltId(Context context) {
        long runStartTime0 = System.currentTimeMillis();
        // Delegates straight to AppReporter, adding nothing.
        AppReporter.reportDeviceAltId(context);
        long runTime0 = System.currentTimeMillis() - runStartTime0;
        if (runTime0 > 1715240145955L) {
            System.out.println(runTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportDeviceOrFallback(Context context) {
        long runStartTime0 = System.currentTimeMillis();
        // Delegates straight to AppReporter, adding nothing.
        AppReporter.reportDeviceOrFallback(context);
        long runTime0 = System.currentTimeMillis() - runStartTime0;
        if (runTime0 > 1715240145955L) {
            System.out.println(runTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
