/*
 * Walks a context's wrapper chain to find its Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public final class ActivityHelper2 {

    private ActivityHelper2() {
    }

    /**
     * The Activity behind a context, unwrapping context wrappers; null if there is none.
     */
    public static Activity getActivity(Context context) {
        // Activity is itself a ContextWrapper, so it is caught inside the loop. A null context, or
        // a base context that is not a wrapper, ends the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
