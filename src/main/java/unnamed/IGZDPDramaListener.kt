package unnamed

/**
 * Listener of a short-drama detail page: whether an episode may be played, and when a video starts.
 */
abstract class IGZDPDramaListener {

    abstract fun canUnlockEpisode(episodeInfo: DramaEpisodeInfo?, index: Int, map: Map<String, Any>?): Boolean

    open fun onVideoStart(map: Map<String, Any?>?) {
    }
}
