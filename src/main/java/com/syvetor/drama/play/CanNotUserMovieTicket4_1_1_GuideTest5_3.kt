/*
 * Chooses and shows an unlock dialog once the fast-ad config is known. The name checkWatchVideo is
 * both called as a check on the config and written as a Ref.BooleanRef, so the caller can see
 * which path ran. Users matching isCode11, isCode12, isCode1104 or isCode2001 get dialog 3, while
 * isCode1102 and all other users get dialog 2. The passing branch calls show2 and the other branch
 * calls show.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import kotlin.jvm.internal.Ref
import unnamed.DramaItem
import unnamed.StringDecoder
import unnamed.UserInfo3.FastAdConfig

internal class CanNotUserMovieTicket4_1_1_GuideTest5_3(private val checkWatchVideo: Ref.BooleanRef, private val activity: DramaPlayActivity, private val unLockEpisode: DramaItem.Episode) : Function1<FastAdConfig?, Unit> {
    override fun invoke(fastAdConfig: FastAdConfig?) {
        // Despite its name, this holds the user type that selects the dialog.
        val redPocketCount = DataCenter.getDataCenter().userType
        if (checkWatchVideo(fastAdConfig)) {
            // decoded values are discarded
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // The shared flag records true for the show2 branch; the branch below stores false.
            checkWatchVideo.element = true
            if (UserUtil.isCode11(redPocketCount) || UserUtil.isCode12(redPocketCount)) {
                activity.unlockDramaDialog3.show2(activity.dramaItem, unLockEpisode)
            } else if (UserUtil.isCode1102(redPocketCount)) {
                activity.unlockDramaDialog2.show2(activity.dramaItem, unLockEpisode)
            } else if (UserUtil.isCode1104(redPocketCount)) {
                activity.unlockDramaDialog3.show2(activity.dramaItem, unLockEpisode)
            } else if (UserUtil.isCode2001(redPocketCount)) {
                activity.unlockDramaDialog3.show2(activity.dramaItem, unLockEpisode)
            } else {
                activity.unlockDramaDialog2.show2(activity.dramaItem, unLockEpisode)
            }
            // Returning here keeps the show branch below from also running.
            return
        }
        checkWatchVideo.element = false
        if (UserUtil.isCode11(redPocketCount) || UserUtil.isCode12(redPocketCount)) {
            activity.unlockDramaDialog3.show(activity.dramaItem, unLockEpisode)
        } else if (UserUtil.isCode1102(redPocketCount)) {
            activity.unlockDramaDialog2.show(activity.dramaItem, unLockEpisode)
        } else if (UserUtil.isCode1104(redPocketCount)) {
            activity.unlockDramaDialog3.show(activity.dramaItem, unLockEpisode)
        } else if (UserUtil.isCode2001(redPocketCount)) {
            activity.unlockDramaDialog3.show(activity.dramaItem, unLockEpisode)
        } else {
            activity.unlockDramaDialog2.show(activity.dramaItem, unLockEpisode)
        }
    }
}
