/*
 * When the rolling-number animation ends, writes oldValue plus rewardValue, summed and formatted
 * by DecimalUtils, followed by unit into the label.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.text.TextUtils
import android.widget.TextView
import unnamed.DecimalUtils

/**
 * 余额数字滚动结束：显示加上奖励后的最终余额
 */
class NumberAnimatorListener(
    private val oldValue: String,
    private val rewardValue: String,
    private val viewLabel: TextView?,
    private val unit: String
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // An empty oldValue leaves the label as the animation left it, and a null label is
        // skipped.
        if (!TextUtils.isEmpty(oldValue)) {
            viewLabel?.text = DecimalUtils.addAndFormat(oldValue, rewardValue) + unit
        }
    }
}
