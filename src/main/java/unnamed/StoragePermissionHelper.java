/*
 * Runs runtime permission requests for two groups, storage and phone state, on behalf of the
 * permission-check activity. A request method takes one of three paths: it reports the permission
 * as already held, hands the activity a RationaleCallback whose proceed or cancel continues the
 * flow, or asks the system with a group-specific request code. onPermissionsResult takes that code
 * and the grant results, then calls the matching granted, never-ask-again or denied method on the
 * activity.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.syvetor.drama.permission.DramaCheckPermissionActivity;

import java.lang.ref.WeakReference;

public final class StoragePermissionHelper {
    /**
     * The two request codes tell the result handler which group a result belongs to. They must
     * stay distinct and match the codes passed to requestPermissions.
     */
    private static final int STORAGE_REQUEST_CODE = 0;
    private static final int PHONE_STATE_REQUEST_CODE = 1;

    private static final String[] STORAGE_PERMISSIONS = new String[] {};

    private static final String[] PHONE_STATE_PERMISSIONS = new String[] {};

    private StoragePermissionHelper() {
    }

    public static void onPermissionsResult(@NonNull final DramaCheckPermissionActivity activity, int requestCode,
                                           int[] grantResults) {
        // Codes other than these two are ignored, so results of other requests from the same
        // activity pass through untouched.
        switch (requestCode) {
            case STORAGE_REQUEST_CODE:
                // A partial grant counts as a denial. The rationale check then separates a plain
                // denial from one the system will not ask about again.
                if (PermissionsUtils2.allGranted(grantResults)) {
                    activity.checkStorageNeedPermission();
                } else if (!PermissionsUtils2.shouldShowRationale(activity, STORAGE_PERMISSIONS)) {
                    // Never ask again selected, or device policy prohibits the app from having that permission.
                    activity.onStorageNeverAskAgain();
                } else {
                    activity.onStorageDenied();
                }
                break;
            case PHONE_STATE_REQUEST_CODE:
                if (PermissionsUtils2.allGranted(grantResults)) {
                    activity.checkStorageNotPhoneStateNeedPermission();
                } else if (!PermissionsUtils2.shouldShowRationale(activity, PHONE_STATE_PERMISSIONS)) {
                    // Never ask again selected, or device policy prohibits the app from having that permission.
                    activity.onStorageNotPhoneStateNeverAskAgain();
                } else {
                    activity.onStorageNotPhoneStateDenied();
                }
                break;
            default:
                break;
        }
    }

    public static String[] getPhoneStatePermissions() {
        // Returns the shared array itself, not a copy. A caller that edits it changes what every
        // later request asks for.
        return PHONE_STATE_PERMISSIONS;
    }

    public static void requestPhoneStatePermission(@NonNull final DramaCheckPermissionActivity activity) {
        String[] permissions = PHONE_STATE_PERMISSIONS;
        if (PermissionsUtils2.hasPermissions(activity, permissions)) {
            // You can use the API that requires the permission.
            activity.checkStorageNotPhoneStateNeedPermission();
        } else if (PermissionsUtils2.shouldShowRationale(activity, permissions)) {
            // The user denied the request before; show the rationale before asking again.
            activity.onStorageNotPhoneStateShowRationale(new PhoneStatePermissionRequest(activity));
        } else {
            // You can directly ask for the permission.
            ActivityCompat.requestPermissions(activity, permissions, PHONE_STATE_REQUEST_CODE);
        }
    }

    public static void requestStoragePermission(@NonNull final DramaCheckPermissionActivity activity) {
        String[] permissions = STORAGE_PERMISSIONS;
        if (PermissionsUtils2.hasPermissions(activity, permissions)) {
            // You can use the API that requires the permission.
            activity.checkStorageNeedPermission();
        } else if (PermissionsUtils2.shouldShowRationale(activity, permissions)) {
            // The user denied the request before; show the rationale before asking again.
            activity.onStorageShowRationale(new StoragePermissionRequest(activity));
        } else {
            // You can directly ask for the permission.
            ActivityCompat.requestPermissions(activity, permissions, STORAGE_REQUEST_CODE);
        }
    }

    public static String[] getStoragePermissions() {
        return STORAGE_PERMISSIONS;
    }

    public static final class PhoneStatePermissionRequest implements RationaleCallback {
        /**
         * The reference is weak so that a pending rationale prompt does not keep a destroyed
         * activity in memory. Once the activity is collected, proceed and cancel do nothing.
         */
        @NonNull
        private final WeakReference<DramaCheckPermissionActivity> activityRef;

        private PhoneStatePermissionRequest(@NonNull final DramaCheckPermissionActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            DramaCheckPermissionActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // Uses the phone-state code so that the result returns to the phone-state branch of
            // onPermissionsResult.
            ActivityCompat.requestPermissions(activity, getPhoneStatePermissions(),
                    PHONE_STATE_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            DramaCheckPermissionActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // Declining the rationale is reported through the same denial method as a denial from
            // the system dialog.
            activity.onStorageNotPhoneStateDenied();
        }
    }

    public static final class StoragePermissionRequest implements RationaleCallback {
        @NonNull
        private final WeakReference<DramaCheckPermissionActivity> activityRef;

        private StoragePermissionRequest(@NonNull final DramaCheckPermissionActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            DramaCheckPermissionActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            ActivityCompat
                    .requestPermissions(activity, getStoragePermissions(), STORAGE_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            DramaCheckPermissionActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // Declining the storage rationale ends as a storage denial without asking the system.
            activity.onStorageDenied();
        }
    }
}
