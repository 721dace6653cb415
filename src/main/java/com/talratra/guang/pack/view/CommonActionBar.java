/*
 * Horizontal bar built in code: a square back icon on the left and a single-line title filling the
 * rest. Callers supply the title text and the back action.
 */
package com.talratra.guang.pack.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The title bar of the SDK's pages: a back button and a title.
 */
public class CommonActionBar extends LinearLayout {

    private final ImageView mBackButton;
    private final TextView mTitle;

    public CommonActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 48 density-independent pixels, so the back area scales with the screen: 96 pixels square
        // at density 2.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        mBackButton.setScaleType(ImageView.ScaleType.CENTER);
        addView(mBackButton, new LayoutParams(size, size));
        mTitle = new TextView(context);
        mTitle.setSingleLine(true);
        mTitle.setTextSize(17);
        // Width 0 with weight 1 lets the title take all the width the back button leaves.
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setBackButtonOnClickListener(OnClickListener listener) {
        mBackButton.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }
}
