/*
 * Three calls with no arguments, one for each stage of the request.
 */
package unnamed;

/**
 * Told how a permission request of the app went: asked, granted or denied.
 */
public interface PermissionCallback {
    void onRequest();

    void onGranted();

    void onDenied();
}
