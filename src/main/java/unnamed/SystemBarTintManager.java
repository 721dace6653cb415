/*
 * The constructor adds one plain View straight onto the activity's decor view, sized to the height
 * DeviceUtils gives for the status bar and pinned to the top. The two setters then only toggle the
 * view's visibility and background colour.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Tints the status bar of a window with a translucent status bar (Android 4.4): a view of the status bar's
 * height laid over the top of the window's decor view, shown and coloured on request.
 */
public class SystemBarTintManager {

    private final View statusBarTintView;

    public SystemBarTintManager(Activity activity) {
        // The cast relies on the decor view being a ViewGroup; on standard windows it is a
        // FrameLayout, which is why FrameLayout params with a gravity apply.
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        statusBarTintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DeviceUtils.getStatusBarHeight(activity));
        params.gravity = Gravity.TOP;
        statusBarTintView.setLayoutParams(params);
        // The view stays hidden until setStatusBarTintEnabled(true) is called, so creating the
        // manager changes nothing visible.
        statusBarTintView.setVisibility(View.GONE);
        // Each new manager adds another view to the same decor view.
        decorView.addView(statusBarTintView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintColor(int color) {
        statusBarTintView.setBackgroundColor(color);
    }
}
