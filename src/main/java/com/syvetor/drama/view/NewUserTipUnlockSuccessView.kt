/*
 * Shows a full-size tip overlay by inflating its layout straight into this FrameLayout and wiring
 * the close control during construction. Clicking close reports a tracker event, then passes this
 * view to the DismissListener, which decides how the view goes away. Attaching to a window reports
 * another tracker event. After construction, callers can move the animated view with setTopMargin.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.drama.R

import kotlin.jvm.JvmOverloads

import unnamed.DramaItem
import unnamed.DramaTracker
import unnamed.StringDecoder

/**
 * 快手
 * 新用户解锁成功提示
 */
class NewUserTipUnlockSuccessView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleRes) {

    companion object {
        @JvmField
        val LOG_TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    var listener: NewUserTipUnlockSuccessView.DismissListener? = null

    /**
     * These lazy lookups read rootView, so nothing may touch them before init assigns it; that is
     * why init inflates first.
     */
    private val tipRootCl by lazy { rootView.findViewById<ViewGroup>(R.id.tip_root_cl) }
    private val closeV by lazy { rootView.findViewById<View>(R.id.close_v) }
    private val animatorView: KSNewUserTipAnimatorView by lazy { rootView.findViewById<KSNewUserTipAnimatorView>(R.id.animator_view) }

    private lateinit var rootView: View

    init {
        // With attachToRoot true, the layout is added as a child of this view and inflate returns
        // this view, so the lookups search the inflated tree.
        rootView = LayoutInflater.from(context).inflate(R.layout.gz_drama_new_user_tip_kuaishou, this, true)
        // 拦截点击，避免穿透到下层视图
        tipRootCl?.setOnClickListener { }
        closeV?.setOnClickListener {
            DramaTracker.trackPopupShow(DramaItem().apply {
                sourceType = 2
            }, StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0, "", StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            notifyDismiss()
        }
        // The navigation bar is recolored only when an Activity can be resolved from the context;
        // otherwise this step is skipped.
        val activity = getActivity()
        if (activity != null) {
            BarUtils.setNavBarColor(activity, ContextCompat.getColor(context, R.color.color_000000))
        }
    }

    private fun getActivity(): Activity? {
        return when (context) {
            is Activity -> context as Activity
            else -> ActivityUtils.getActivityByContext(context)
        }
    }

    /**
     * 设置动画视图的上边距
     */
    fun setTopMargin(margin: Int) {
        val lp = animatorView.layoutParams as ConstraintLayout.LayoutParams
        // The cast fails unless the animator sits in a ConstraintLayout. For example, a margin of
        // 100 and a stroke width of 4.5 give 95.5, which toInt truncates to 95.
        lp.topMargin = (margin - animatorView.getStrokeWidth()).toInt()
        animatorView.layoutParams = lp
    }

    fun notifyDismiss() {
        // With no listener set, dismissal does nothing.
        listener?.onDismiss(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        DramaTracker.trackPopupClose(DramaItem().apply {
            sourceType = 2
        }, StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0, "", StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    interface DismissListener {
        fun onDismiss(selfView: View)
    }
}
