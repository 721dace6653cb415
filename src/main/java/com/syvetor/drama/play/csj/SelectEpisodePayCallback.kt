/*
 * Whenever the episode dialog's ticket button invokes it, this reports a popup-button click for
 * the drama through DramaEventTracker, with both labels taken from StringDecoder.
 */
package com.syvetor.drama.play.csj

import unnamed.DramaEventTracker
import unnamed.DramaItem
import unnamed.StringDecoder

/**
 * 选集弹窗“领看剧券”：上报点击（跳转福利页由弹窗完成）
 */
class SelectEpisodePayCallback(
    private val fragment: CSJDramaPlayFragment,
    private val dramaItem: DramaItem
) : () -> Unit {
    override fun invoke() {
        DramaEventTracker.trackPopupButtonClick(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            dramaItem
        )
    }
}
