/*
 * getIndicatorTextView defaults to null, so callers must handle renderers that have no text
 * indicator.
 */
package unnamed;

import android.widget.TextView;

/**
 * A banner renderer's page indicator: the text view that shows the page (or countdown) and the index to show.
 */
public interface OnPagerChangeListener extends AdRequest2 {

    void setIndicatorIndex(int index);

    default TextView getIndicatorTextView() {
        return null;
    }
}
