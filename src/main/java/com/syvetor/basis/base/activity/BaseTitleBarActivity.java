/*
 * Adds status-bar handling to the hook that runs before the layout is set, so the bar is
 * configured before any content exists.
 */
package com.syvetor.basis.base.activity;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;

import unnamed.TitleBarOptions;

/**
 * An Activity of the app with its status-bar setup: see-through unless {@link #isNeedTranslateBar()} says no,
 * coloured with {@link #statusBarColor()} when that is set.
 */
public abstract class BaseTitleBarActivity extends BaseLoadingActivity {

    @Override
    public void initBeforeContentView() {
        super.initBeforeContentView();
        // Transparency and colour are independent: with both on, the bar is first made see-through
        // and then given the colour.
        if (isNeedTranslateBar()) {
            BarUtils.transparentStatusBar(this);
        }
        int color = statusBarColor();
        if (color != 0) {
            // statusBarColor returns a resource id, so ContextCompat resolves it to a colour value
            // first; 0 means no resource and leaves the bar alone.
            BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, color));
        }
    }

    /** Whether the page lies under a see-through status bar. */
    public boolean isNeedTranslateBar() {
        return true;
    }

    /** Colour resource of the status bar, 0 to keep the theme's. */
    public int statusBarColor() {
        return 0;
    }

    /** Colour resource of the status bar in the page's own (full-screen) mode, 0 for none. */
    public int statusBarMColor() {
        return 0;
    }

    /** The options of the page's title bar, null for a page without one. */
    @Nullable
    public abstract TitleBarOptions titleBarOptions();
}
