/*
 * Implementations return the holder whose view will display the ad; the parent is supplied for
 * layout.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Makes the view a caller wants an ad shown in (an ad request's own layout instead of the built-in styles).
 */
public interface AdViewFactory {

    AdHolder createAdView(Context context, ViewGroup parent);
}
