/*
 * allGranted forwards to verifyPermissions, so an empty result array also gives false here.
 */
package unnamed;

/**
 * The permission checks of {@link PermissionUtils2} (inherited), under the name the drama pages use.
 */
public class PermissionsUtils2 extends PermissionUtils2 {

    public static boolean allGranted(int... grantResults) {
        return verifyPermissions(grantResults);
    }
}
