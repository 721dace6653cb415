/*
 * On success the UserInfo4 may be null, so an implementation must handle a reward with no user
 * info; a failure carries only the episode.
 */
package unnamed

/**
 * A play page told whether the reward for a locked episode (a movie ticket or an unlock) arrived.
 */
interface DramaRewardListener {
    fun dramaRewardArrived(episode: DramaItem.Episode, userInfo4: UserInfo4?)

    fun dramaRewardArrivedFail(episode: DramaItem.Episode)
}
