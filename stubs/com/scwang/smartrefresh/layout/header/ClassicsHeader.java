// Replacement for the SmartRefreshLayout (1.x) library's ClassicsHeader: a plain header row with a spinner,
// shown above the content while it is pulled down or refreshing.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class ClassicsHeader extends FrameLayout {
    /** The header's height in dp. */
    public static final int HEIGHT_DP = 60;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        int size = Math.round(32 * context.getResources().getDisplayMetrics().density);
        addView(spinner, new LayoutParams(size, size, Gravity.CENTER));
        setMinimumHeight(Math.round(HEIGHT_DP * context.getResources().getDisplayMetrics().density));
    }
}
