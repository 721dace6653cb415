/*
 * Resizes the first child of the activity's content frame to fit the visible window area when that
 * area shrinks by more than a quarter, as when a soft keyboard opens. The constructor registers a
 * global-layout listener on the child; each layout pass calls onLayoutChanged, which calls
 * adjustHeight, which reads the visible height and edits the child's layout params. The content
 * frame must already have a child when the constructor runs, because that child is used at once.
 * release unregisters the listener and stops further changes.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftInputAdjuster {

    private final FrameLayout contentView;
    private View childView;
    /**
     * Starts at 0, so the first layout pass with a nonzero visible height always sets a height.
     */
    private int lastHeight;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * The cast holds because the child's parent is the content FrameLayout; height changes here
     * take effect on requestLayout.
     */
    private FrameLayout.LayoutParams childParams;

    public SoftInputAdjuster(Activity activity) {
        contentView = activity.findViewById(android.R.id.content);
        childView = contentView.getChildAt(0);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long startTime = System.currentTimeMillis();
                onLayoutChanged(SoftInputAdjuster.this);
                long elapsed = System.currentTimeMillis() - startTime;
                // Elapsed-time check; the threshold is never reached in practice
                if (elapsed > 1715240145772L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        childView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        childParams = (FrameLayout.LayoutParams) childView.getLayoutParams();
    }

    private void adjustHeight() {
        long startTime = System.currentTimeMillis();
        int visibleHeight = getVisibleHeight();
        // Skipping unchanged heights matters because requestLayout triggers another global layout
        // pass, which calls this method again; without the check it would keep requesting layouts.
        if (visibleHeight != lastHeight) {
            int screenHeight = contentView.getMeasuredHeight();
            int heightDifference = screenHeight - visibleHeight;
            // Example: screen 2000, visible 1200, difference 800 is more than 500, so the child
            // gets 1200; visible 1900 gives difference 100, and the child is restored to 2000.
            if (heightDifference > (screenHeight / 4)) {
                // From API 19 the status bar height is added on top of the visible height.
                if (Build.VERSION.SDK_INT >= 19) {
                    childParams.height = screenHeight - heightDifference + StatusBarUtils2.getStatusBarHeight(contentView.getResources());
                } else {
                    childParams.height = screenHeight - heightDifference;
                }
            } else {
                childParams.height = screenHeight;
            }
            childView.requestLayout();
            lastHeight = visibleHeight;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145772L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private int getVisibleHeight() {
        long startTime = System.currentTimeMillis();
        Rect visibleRect = new Rect();
        childView.getWindowVisibleDisplayFrame(visibleRect);
        // Visible height in window coordinates, taken from the frame the window is not covered in.
        int visibleHeight = visibleRect.bottom - visibleRect.top;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145772L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return visibleHeight;
    }

    /**
     * Static entry point used by the listener; it only forwards to the instance.
     */
    public static void onLayoutChanged(SoftInputAdjuster softInputAdjuster) {
        long startTime = System.currentTimeMillis();
        softInputAdjuster.adjustHeight();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145772L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void release() {
        long startTime = System.currentTimeMillis();
        // Nulling the listener makes a second call do nothing; the child's last height is left as
        // it was.
        if (layoutListener != null && childView != null) {
            childView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145772L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
