/*
 * Grants the new-user award after an episode view. When episodeIndex is above 1 and the cached
 * index exists, it asks the presenter to receive the award. It does so once totalViewEpisode
 * reaches firstUnlockAwardEpisodeNo.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.StringDecoder
import unnamed.UserInfo3

class ViewDrama1FinishCallback(private val episodeIndex: Int, private val activity: DramaPlayActivity) : (UserInfo3.UserStatisticalData) -> Unit {
    override fun invoke(data: UserInfo3.UserStatisticalData) {
        // Episode 1 or lower never triggers the award check.
        if (episodeIndex > 1) {
            val indexData = DataCenter.getInstance().loadCachedIndex()
            if (indexData != null) {
                if (data.totalViewEpisode >= indexData.firstUnlockAwardEpisodeNo) {
                    // enough episodes watched: receive the new user award
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    presenterOf(activity).receiveAwardNewUser()
                }
            }
        }
    }
}
