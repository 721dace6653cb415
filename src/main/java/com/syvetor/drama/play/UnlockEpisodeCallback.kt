/*
 * Chooses how an episode is unlocked once the fast-ad config arrives. If checkWatchVideo accepts
 * the config, the watch-video unlock runs, in its 1102 form with addBalance for user types 1103,
 * 1107 or 1106. Otherwise loading is shown and the presenter plays the unlock ad with an
 * UnlockAdCallback that carries addBalanceHalf.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import unnamed.DramaItem
import unnamed.UserInfo3
import unnamed.lil11lll

/**
 * 通用解锁回调
 */
internal class UnlockEpisodeCallback(val addBalance: String, private val activity: DramaPlayActivity,
                                            private val episode: DramaItem.Episode, val addBalanceHalf: String
): (UserInfo3.FastAdConfig?) -> Unit {
    override fun invoke(config: UserInfo3.FastAdConfig?) {
        if (checkWatchVideo(config)) {
            lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
            lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
            val redPocketCount = DataCenter.instance.userType
            if (UserUtil.isCode1103(redPocketCount)
                || UserUtil.isCode1107(redPocketCount)
                || UserUtil.isCode1106(redPocketCount)
            ) {
                //看视频解锁1102
                watchVideoUnlock1102(activity, episode, addBalance)
            } else {
                watchVideoUnlock(activity, episode)
            }
        } else {
            activity.showLoading(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()))
            // The episode is stored on the activity before the ad is requested.
            activity.isWithdrawGuideTest3CurrentEpisode = episode
            //显示解锁的激励视频广告
            (activity.presenter as DramaPlayPresenter)
                .showUnLockShowKPA6(
                    activity,
                    UnlockAdCallback(activity, episode, addBalanceHalf)
                )
        }
    }
}
