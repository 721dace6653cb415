/*
 * A null fragment counts as invalid, and so does one that is not added, is being removed or is
 * detached, or whose activity is gone, finishing or destroyed.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Whether a fragment can still take UI work.
 */
public final class FragmentStateUtil {
    private FragmentStateUtil() {
    }

    public static boolean isInvalid(Fragment fragment) {
        if (fragment == null || !fragment.isAdded() || fragment.isRemoving() || fragment.isDetached()) {
            return true;
        }
        Activity activity = fragment.getActivity();
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
