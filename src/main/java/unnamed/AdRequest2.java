/*
 * Adds an indicator to an ad holder: setIndicatorIndex updates the current page, and
 * getIndicatorTextView exposes the TextView that displays it.
 */
package unnamed;

import android.widget.TextView;

/**
 * A native ad's view that also shows a page (or countdown) indicator: the renderers that are
 * {@link OnPagerChangeListener}s (BannerRender and its styles), as AdViewFactory2 makes them and
 * TextViewWrapper hands them on.
 */
public interface AdRequest2 extends AdHolder {

    void setIndicatorIndex(int index);

    TextView getIndicatorTextView();
}
