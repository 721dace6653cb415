/*
 * Adapts the content SDK's drama detail listener to the app's listener, converting each drama with
 * DramaLoader.convert before asking it.
 */
package com.hh.pangle.loader

import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.IDPDramaListener

import unnamed.IGZDPDramaListener

/**
 * Hands the content SDK's drama detail callbacks on to the app's drama listener: an episode is
 * blocked when the listener does not let it be unlocked.
 */
class DramaDetailListenerAdapter(private val listener: IGZDPDramaListener) : IDPDramaListener() {

    override fun isNeedBlock(drama: DPDrama?, index: Int, map: MutableMap<String, Any>?): Boolean {
        // The index and map go through unchanged; only the drama is converted into the app's type.
        return !listener.canUnlockEpisode(DramaLoader.convert(drama), index, map)
    }

    override fun onDPVideoPlay(map: MutableMap<String, Any>?) {
        listener.onVideoStart(map)
    }
}
