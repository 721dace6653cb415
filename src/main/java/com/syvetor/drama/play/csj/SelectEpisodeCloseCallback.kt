/*
 * Whenever the episode-selection dialog invokes it, this reports a popup-button click for the
 * drama through DramaEventTracker, with both event labels taken from StringDecoder.
 */
package com.syvetor.drama.play.csj

import unnamed.DramaEventTracker
import unnamed.DramaItem
import unnamed.StringDecoder

/**
 * 选集弹窗切换集数分组：上报点击
 */
class SelectEpisodeCloseCallback(
    private val dramaItem: DramaItem,
    private val fragment: CSJDramaPlayFragment
) : () -> Unit {
    override fun invoke() {
        DramaEventTracker.trackPopupButtonClick(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            dramaItem
        )
    }
}
