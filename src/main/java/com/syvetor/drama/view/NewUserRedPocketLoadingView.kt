/*
 * Builds a full-area loading overlay by inflating a layout that holds a Lottie animation and a
 * description label. After construction, callers start the animation with playAnimation and may
 * assign a Boolean callback to listener.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.StringDecoder

class NewUserRedPocketLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes) {
    /**
     * Lazy lookups run on first access, which must come after init has assigned rootView.
     */
    private val lottieAnimationView by lazy {
        rootView.findViewById<LottieAnimationView>(R.id.lottie_animation_view)
    }

    private val tvDesc by lazy {
        rootView.findViewById<TextView>(R.id.tv_desc)
    }

    var listener: ((Boolean) -> Unit)? = null

    private lateinit var rootView: View

    init {
        // With attachToRoot set to true, inflate returns this FrameLayout, so rootView is this
        // view and lookups search its inflated children.
        rootView = LayoutInflater.from(context).inflate(R.layout.gz_drama_new_user_red_pocket_loading, this, true)
        // This runs after rootView is assigned, so the lazy tvDesc lookup can resolve.
        tvDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // Setting a click listener makes the overlay clickable, so taps stop here instead of
        // reaching views beneath; each tap is also reported to SensorsData tracking.
        rootView.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Uses the context directly when it is an Activity, otherwise falls back to ActivityUtils; the
     * result may be null.
     */
    private fun getActivity(): Activity? {
        val activity = if (context is Activity) {
            context as Activity
        } else {
            null
        }
        return activity ?: ActivityUtils.getActivityByContext(context)
    }

    /**
     * 开启动画
     */
    fun playAnimation() {
        // The animation starts only when a caller invokes this method.
        lottieAnimationView?.playAnimation()
    }

    companion object {
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
