/*
 * Passes content-change notices from Android's ContentObserver to at most one listener, which
 * setChangeListener installs and may replace or clear at any time. Each method times itself and
 * prints the elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public class ContentChangeObserver extends ContentObserver {
    private OnChangeListener listener;

    public ContentChangeObserver(Handler paramHandler) {
        super(paramHandler);
    }

    @Override
    public void onChange(boolean paramBoolean, Uri paramUri) {
        long currentTimeMillis = System.currentTimeMillis();
        // The base ContentObserver runs first. The notice is forwarded only when a listener is set
        // and the Uri is non-null, so a null Uri is dropped without any callback.
        super.onChange(paramBoolean, paramUri);
        // The field is read once into a local, so the null check and the call use the same
        // listener even if setChangeListener runs in between.
        OnChangeListener changeListener = listener;
        if ((changeListener != null) && (paramUri != null)) {
            changeListener.onContentChanged(paramBoolean, paramUri);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145795L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setChangeListener(OnChangeListener paramOnChangeListener) {
        long currentTimeMillis = System.currentTimeMillis();
        listener = paramOnChangeListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145795L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public interface OnChangeListener {
        void onContentChanged(boolean paramBoolean, Uri paramUri);
    }
}
