/*
 * The final targetView is fixed at construction and reaches subscribers as given.
 */
package unnamed;

import android.view.View;

/**
 * Posted when a drama item of the home page has been laid out: the guide highlights its view.
 */
public class DramaHolderBUIDoneEvent {
    public final View targetView;

    public DramaHolderBUIDoneEvent(View targetView) {
        this.targetView = targetView;
    }
}
