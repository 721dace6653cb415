/*
 * A Dialog that keeps a single TextListener set through setListener; a later call replaces the
 * earlier listener, and only the context argument is handed to Dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

public class TextInputDialog extends Dialog {
    private TextListener listener;

    public TextInputDialog(Context context, String title) {
        super(context);
    }

    public void setListener(TextListener listener) {
        long startTime = System.currentTimeMillis();
        this.listener = listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146563L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Callback that receives one string through onText.
     */
    public interface TextListener {
        void onText(String text);
    }
}
