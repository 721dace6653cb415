/*
 * Helpers that detach a view from its parent and switch it between VISIBLE and GONE. They accept
 * null and touch the view only when a change is needed.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils2 {
    public static void detachFromParent(View view) {
        long es = System.currentTimeMillis();
        // A null view, or one with no parent, is left alone. Otherwise the parent must be a
        // ViewGroup, or the cast throws ClassCastException.
        if (view == null || view.getParent() == null) {
            long ts = System.currentTimeMillis() - es;
            if (ts > 1715240145774L) {
                System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ((ViewGroup) view.getParent()).removeView(view);
        final long ts_ = System.currentTimeMillis() - es;
        if (ts_ > 1715240145774L) {
            System.out.println(ts_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void show(View view) {
        long start = System.currentTimeMillis();
        // setVisibility is called only when the state differs, so repeated calls change nothing.
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        long t = System.currentTimeMillis() - start;
        if (t > 1715240145774L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }

    public static void hide(View view) {
        long start = System.currentTimeMillis();
        // Unlike INVISIBLE, GONE also removes the view from layout space.
        if (view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145774L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }
}
