/*
 * Sets the movie-ticket label once tickets have been added. It first writes text around the
 * clicked episode's index. When the add result lists more than one unlocked episode, it replaces
 * that text with a range or with the listed indices.
 */
package com.syvetor.drama.play

import unnamed.DramaItem
import unnamed.StringDecoder
import unnamed.UserInfo4

class MovieTicketTextCallback(private val activity: DramaPlayActivity, private val episode: DramaItem.Episode,
                              private val addMovieTicketSuccess: UserInfo4?) : (Int) -> Unit {
    /**
     * episodeIndex, the argument, is used only in the range test. The first text uses
     * episode.episodeIndex.
     */
    override fun invoke(episodeIndex: Int) {
        activity.tvFlUseMovieTicketLotteryAndLevelWithdrawUser
            .text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + episode.episodeIndex + StringDecoder.decode(byteArrayOf(), byteArrayOf())

        addMovieTicketSuccess?.let {
            val unlockedEpisodes = it.unlockedEpisodes
            // A null or single-entry list keeps the first text.
            if (unlockedEpisodes != null && unlockedEpisodes.size > 1) {
                val temp1 = it.unlockedEpisodes[0]
                val temp2 = it.unlockedEpisodes[it.unlockedEpisodes.size - 1]
                // Only the first and last entries are compared. For [5, 9] with episodeIndex 5, 9
                // − 5 = 4 matches, so the label shows "5-9".
                if (temp2 - temp1 == episodeIndex - 1) {
                    activity.tvFlUseMovieTicketLotteryAndLevelWithdrawUser
                        .text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "$temp1-$temp2" + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    var temp3 = ""
                    // Otherwise the text is built from every listed index in list order.
                    for (index in it.unlockedEpisodes) {
                        if (temp3 != "") {
                            temp3 += ""
                        }
                        temp3 += index
                    }
                    activity.tvFlUseMovieTicketLotteryAndLevelWithdrawUser
                        .text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + temp3 + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            }
        }
    }
}
