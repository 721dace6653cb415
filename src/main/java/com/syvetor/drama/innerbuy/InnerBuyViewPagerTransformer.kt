/*
 * Scales ViewPager2 pages so the centred page is full size and its neighbours shrink toward 0.7,
 * pivoting on the edge nearest the centre. position is the page's offset in page widths: 0 is
 * centred, -1 is one page to the left and 1 is one page to the right.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class InnerBuyViewPagerTransformer: ViewPager2.PageTransformer {
    private val mMinScale = 0.7f;
    private val mDefaultScale = 1f;

    override fun transformPage(view: View, position: Float) {
        var pageWidth = view.width
        //根据position区分当前页左侧与右侧的页面，设置缩放中心与缩放比例
        view.pivotY = (view.height / 2).toFloat()
        view.pivotX = (pageWidth / 2).toFloat()
        if (position < -1) {
            view.scaleX = mMinScale
            view.scaleY = mMinScale
            view.pivotX = pageWidth.toFloat()
        } else if (position <= 1) {
            if (position < 0) {
                // Scale grows linearly from 0.7 at -1 to 1 at 0. At -0.5 it is 0.3 * 0.5 + 0.7 =
                // 0.85.
                val scaleFactor = (mDefaultScale - mMinScale) * (1 + position) + mMinScale
                view.scaleX = scaleFactor;
                view.scaleY = scaleFactor;
                view.pivotX = pageWidth.toFloat()
            } else {
                val scaleFactor = (mDefaultScale - mMinScale) * (1 - position) + mMinScale
                view.scaleX = scaleFactor;
                view.scaleY = scaleFactor;
                view.pivotX = 0f
            }
        } else {
            view.pivotX = 0f;
            view.scaleX = mMinScale
            view.scaleY = mMinScale
        }
    }
}
