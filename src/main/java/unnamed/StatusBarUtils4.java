/*
 * A single static helper; a null activity or view does nothing, and any previous top margin is
 * replaced, not added to.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class StatusBarUtils4 {

    /**
     * Moves the view below the status bar: its top margin becomes the status bar's height.
     */
    public static void applyStatusBarMargin(Activity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // A view whose params lack margins, or are null because it has no parent yet, is left as
        // it is.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = StatusBarUtils3.getStatusBarHeight(activity);
            // Setting the params again makes the view ask for a new layout, so the new margin
            // takes effect.
            view.setLayoutParams(layoutParams);
        }
    }
}
