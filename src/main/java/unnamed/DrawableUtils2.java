/*
 * Offers two static helpers: one appends a suffix to a URL under string-match rules, the other
 * loads a drawable resource sized to its intrinsic bounds.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class DrawableUtils2 {
    /**
     * Returns url unchanged unless it contains the first marker and neither of the other two; only
     * then is the suffix appended. A null url throws NullPointerException.
     */
    public static String ensureSuffix(String url) {
        if (!url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return url;
        }
        return url + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static Drawable getDrawableWithBounds(Context context, int resId) {
        Drawable drawable = context.getResources().getDrawable(resId);
        // A drawable starts with empty bounds and draws nothing, so giving it its natural size
        // here lets callers draw it directly.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
