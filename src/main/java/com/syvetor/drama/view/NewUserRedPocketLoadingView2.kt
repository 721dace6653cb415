/*
 * Shows a loading overlay that inflates its own layout into this frame, absorbs taps, sets a
 * description text and plays a Lottie animation on request. Both child lookups are lazy and read
 * rootView, so they depend on init inflating the layout first.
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

import unnamed.lil11lll

class NewUserRedPocketLoadingView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleRes) {

    companion object {
        @JvmField
        val TAG: String = lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
    }

    var loadingListener: ((Boolean) -> Unit)? = null

    /**
     * Looked up on first access; reading it before init assigns the lateinit rootView would throw.
     */
    private val lottieAnimationView: LottieAnimationView? by lazy {
        rootView.findViewById<LottieAnimationView>(R.id.lottie_animation_view)
    }
    private val tvDesc: TextView? by lazy { rootView.findViewById<TextView>(R.id.tv_desc) }

    private lateinit var rootView: View

    init {
        // With attachToRoot set to true, inflate returns this frame itself, so rootView is this
        // view and the click listener below covers the whole overlay.
        rootView = LayoutInflater.from(context)
            .inflate(R.layout.gz_drama_new_user_red_pocket_loading2, this, true)

        // Consumes clicks so they do not reach the views underneath
        rootView.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // This is the first read of the lazy tvDesc, which works because rootView was assigned
        // just above.
        tvDesc?.text = lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
    }

    fun playLoadingAnimation() {
        // Does nothing if the lookup found no view with this id.
        lottieAnimationView?.playAnimation()
    }

    /**
     * Get activity from context object
     *
     * @return the context itself if it is an Activity, otherwise the Activity found by ActivityUtils
     */
    private fun getActivity(): Activity? {
        val activity = if (context is Activity) context as Activity else null
        return activity ?: ActivityUtils.getActivityByContext(context)
    }
}
