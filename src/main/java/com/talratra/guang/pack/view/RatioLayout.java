/*
 * Sizes a frame so its height follows its width: setRatio stores the ratio and requests a layout
 * pass, and onMeasure rebuilds the height spec from it.
 */
package com.talratra.guang.pack.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame whose height follows its width at a given ratio (width / height); no ratio, no change.
 */
public class RatioLayout extends FrameLayout {

    private float mRatio;

    public RatioLayout(Context context) {
        super(context);
    }

    public RatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(float ratio) {
        if (mRatio != ratio) {
            mRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A ratio of zero or less keeps the parent's height spec. A width of 1080 at ratio 1.5
        // gives an exact height of 720, and the cast drops any fraction.
        if (mRatio > 0F) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) (width / mRatio);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
