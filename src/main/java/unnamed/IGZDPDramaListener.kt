/*
 * Only canUnlockEpisode must be written. Every other callback has an empty default, so a subclass
 * overrides just the events it handles.
 */
package unnamed

/**
 * Listener of a short-drama detail page: whether an episode may be played, when a locked episode asks to be
 * unlocked (answered through [ShowAdCallback]), and the video's start, pause, resume, progress, end and
 * episode switch.
 */
abstract class IGZDPDramaListener {

    abstract fun canUnlockEpisode(episodeInfo: DramaEpisodeInfo?, index: Int, map: Map<String, Any>?): Boolean

    open fun onVideoStart(map: Map<String, Any?>?) {
    }

    /**
     * To let a locked episode play, call onDramaRewardArrived on the callback once the reward is
     * granted; the callback may be null.
     */
    open fun onUnlockRequest(episodeInfo: DramaEpisodeInfo?, callback: ShowAdCallback?, map: Map<String, Any>?) {
    }

    open fun onVideoEnd(map: Map<String, Any?>?) {
    }

    open fun onEpisodeSwitch(precedingIndex: Int, map: Map<String, Any>?) {
    }

    open fun onVideoPause(map: Map<String, Any?>?) {
    }

    open fun onVideoResume(map: Map<String, Any?>?) {
    }

    open fun onVideoProgress(progress: Int, currentTime: Long) {
    }

    /**
     * Told when the reward for a locked episode has arrived, so the page plays it.
     */
    interface ShowAdCallback {
        fun onDramaRewardArrived()
    }
}
