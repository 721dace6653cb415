/*
 * Shows an integer progress value as formatted text in a wrapped TextView and hides that view once
 * the value is negative.
 */
package unnamed;

import android.widget.TextView;

public class TextProgressHolder extends BaseViewHolder2 {
    public TextProgressHolder(TextView textView) {
        super(textView);
    }

    @Override
    public void setProgress(int progress) {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = getView();
        if (view != null) {
            view.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(progress)));
        }
        // A negative value still sets the text first, then hides the view.
        if (progress < 0) {
            ViewUtils2.hide(view);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145831L) {
            System.out.println((elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }
}
