/*
 * Groups the callbacks of a short-drama content page: a holder exposing its fragment, a click
 * listener for the tube page, and listeners for page lifecycle, video playback and charging. Every
 * callback takes a nullable KsDrama, so implementations must cope with null. isChargeable answers
 * synchronously per drama, while showAdIfNeeded reports its outcome later through a
 * RewardCallback.
 */
package com.syvetor.basis.componentprovider.thridggsdk.drama.ks

import android.app.Activity
import androidx.fragment.app.Fragment
import unnamed.KSTubeFragmentPageInfo
import unnamed.KsDrama

/**
 * 快手短剧内容页：页面的持有者，以及页面、视频、交互（计费与解锁广告）的回调
 */
interface GZKsContentPage {

    interface PageHolder {
        /**
         * Nullable, so callers must check before adding it to a layout.
         */
        val fragment: Fragment?
    }

    /** The tube page's listener: told which series the user picked, to be played by the app. */
    fun interface PageParams {
        fun onTubeClick(pageInfo: KSTubeFragmentPageInfo?)
    }

    interface PageListener {
        fun onPageEnter(ksDrama: KsDrama?)
        fun onPageLeave(ksDrama: KsDrama?)
        fun onPagePause(ksDrama: KsDrama?)
        fun onPageResume(ksDrama: KsDrama?)
    }

    interface VideoListener {
        fun onVideoPlayStart(ksDrama: KsDrama?)
        fun onVideoPlayPaused(ksDrama: KsDrama?)
        fun onVideoPlayResume(ksDrama: KsDrama?)
        fun onVideoPlayCompleted(ksDrama: KsDrama?)
        fun onVideoPlayError(ksDrama: KsDrama?, typeCode: Int, currTime: Int)
    }

    interface InteractListener {
        fun isChargeable(ksDrama: KsDrama?): Boolean
        /**
         * Returns nothing; the result arrives through rewardCallback, and every argument may be
         * null.
         */
        fun showAdIfNeeded(activity: Activity?, ksDrama: KsDrama?, rewardCallback: RewardCallback?)

        interface RewardCallback {
            fun onRewardArrived()
            fun onRewardFail()
        }
    }
}
