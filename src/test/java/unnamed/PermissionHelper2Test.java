/*
 * Feeds a grant and then a refusal for request code 0 into PermissionHelper2.onPermissionResult.
 * The page is a StoragePage activity that records each callback by name. The test checks that the
 * two answers reach the matching storage callbacks, in order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.pm.PackageManager;

import com.syvetor.basis.permission.MustCheckPermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The storage permission answer of a page that must hold it: a grant lets the page go on, a refusal with
 * no rationale left to show reaches the page's never-ask-again callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionHelper2Test {

    /**
     * Overrides both callback families; the names ending in 2 belong to the second family, so any
     * result sent there would show up in calls.
     */
    public static class StoragePage extends MustCheckPermissionActivity {
        final List<String> calls = new ArrayList<>();

        @Override public void checkStorageNeedPermission() { calls.add("granted"); }
        @Override public void onStorageShowRationale(PermissionRequest request) { calls.add("rationale"); }
        @Override public void onStorageDenied() { calls.add("denied"); }
        @Override public void onStorageNeverAskAgain() { calls.add("never"); }
        @Override public void checkStorageNotPhoneStateNeedPermission() { calls.add("granted2"); }
        @Override public void onStorageNotPhoneStateShowRationale(PermissionRequest request) { calls.add("rationale2"); }
        @Override public void onStorageNotPhoneStateDenied() { calls.add("denied2"); }
        @Override public void onStorageNotPhoneStateNeverAskAgain() { calls.add("never2"); }
    }

    @Test
    public void permissionAnswersReachThePage() {
        // get() returns the activity without running it through onCreate, and the helper's
        // callbacks need nothing more.
        StoragePage page = Robolectric.buildActivity(StoragePage.class).get();

        // Both results use request code 0, so only the result array differs between the two calls.
        PermissionHelper2.onPermissionResult(page, 0, new int[]{PackageManager.PERMISSION_GRANTED});
        // The refusal lands on never-ask-again, not on denied, because no rationale is due for the
        // permission here.
        PermissionHelper2.onPermissionResult(page, 0, new int[]{PackageManager.PERMISSION_DENIED});

        // The list must match exactly: no rationale or denied call, and nothing from the second
        // family.
        assertEquals(List.of("granted", "never"), page.calls);
    }
}
