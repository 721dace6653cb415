/*
 * Runs a callback when a view leaves a container. With a target, it watches the parent's direct
 * child removals and fires when that exact instance goes. Without a target, it inserts a
 * zero-sized ObservableRemoveView into the parent and fires when that marker is removed, for
 * instance when the parent drops all its children. Exceptions thrown by the callback are caught
 * and dropped.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.talratra.guang.pack.view.ObservableRemoveView;

public class RemoveListenerHelper {

    /**
     * @param parent   父容器
     * @param target   监听的View
     * @param listener 移除的回调
     */
    public static void attachRemoveListener(ViewGroup parent,
                                            View target,
                                            ObservableRemoveView.OnRemoveListener listener) {
        long f = System.currentTimeMillis();
        // A null parent leaves nothing to watch, so the call does nothing.
        if (parent == null) {
            long cost = System.currentTimeMillis() - f;
            if (cost > 1715240145556L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        if (target == null) {
            ObservableRemoveView v = new ObservableRemoveView(parent.getContext());
            // addView with width 0 and height 0 gives the marker no size, so it takes no visible
            // space; index 0 is not used here.
            parent.addView(v, 0, 0);
            v.setRemoveListener(() -> {
                long f2 = System.currentTimeMillis();
                if (listener != null) {
                    try {
                        listener.onRemove();
                    } catch (Exception e) {
                    }
                }
                long cost = System.currentTimeMillis() - f2;
                if (cost > 1715240145556L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            });
            long cost = System.currentTimeMillis() - f;
            if (cost > 1715240145556L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        // A ViewGroup keeps only one hierarchy-change listener, so this replaces any listener set
        // earlier on the parent, including one from a previous call.
        parent.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View rootView, View child) {
                // Additions are ignored; only the timing check runs.
                long f = System.currentTimeMillis();
                long cost = System.currentTimeMillis() - f;
                if (cost > 1715240145556L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onChildViewRemoved(View rootView, View child) {
                long f = System.currentTimeMillis();
                if (listener != null) {
                    // The comparison is by identity and sees only direct children of the parent.
                    // Removing an ancestor of target that sits deeper inside the parent does not
                    // fire.
                    if (target == child) {
                        try {
                            listener.onRemove();
                        } catch (Exception e) {

                        }
                    }
                }
                long cost = System.currentTimeMillis() - f;
                if (cost > 1715240145556L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        });
        long cost = System.currentTimeMillis() - f;
        if (cost > 1715240145556L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public static void watchRemoval(ViewGroup rootView, ObservableRemoveView.OnRemoveListener listener) {
        long f = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - f;
        if (cost > 1715240145556L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
