/*
 * Holds a TextView through a weak reference so the holder does not keep the view alive. getView
 * returns null if no view was given or the view has been collected.
 */
package unnamed;

import android.widget.TextView;

import java.lang.ref.WeakReference;

public abstract class BaseViewHolder2 implements Indicator {

  /**
   * Stays null when the constructor is given a null view.
   */
  private WeakReference<TextView> viewRef;

  public BaseViewHolder2(TextView view) {
    super();
    if (view != null) {
      viewRef = new WeakReference<>(view);
    }
  }

  public TextView getView() {
    long start = System.currentTimeMillis();
    WeakReference<TextView> ref = this.viewRef;
    // Each call has to handle null, because the referent can be cleared at any time.
    TextView view = ref == null ? null : ref.get();
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1715240145831L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return view;
  }
}
