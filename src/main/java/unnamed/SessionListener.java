/*
 * The single factory method turns the style, context, parent and ad data into the caller's
 * AdHolder.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Listener that an ad request's session data (AdCallback3) holds and hands on: makes the caller's own view for an ad.
 */
public interface SessionListener {

    AdHolder create(int style, Context context, ViewGroup parent, AdData2<?> adData);
}
