/*
 * Captures the three inputs at construction, so the view can be made later in a single call.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Holds what an ad request's view factory needs and makes the ad's view with it.
 */
public class AdViewHolder {

    private final Context context;
    private final ViewGroup parent;
    private final AdViewFactory factory;

    public AdViewHolder(Context context, ViewGroup parent, AdViewFactory factory) {
        this.context = context;
        this.parent = parent;
        this.factory = factory;
    }

    public AdHolder create() {
        // Each call asks the factory again, so repeated calls may return different holders; a null
        // factory fails here rather than at construction.
        return factory.createAdView(context, parent);
    }
}
