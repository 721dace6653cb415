package unnamed

/**
 * Ad positions of the play page.
 */
object AdPositions {
    /** The position of the ad shown after an episode was unlocked. */
    fun unlockShowPosition(): String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /** The position of the splash ad shown when the video is paused. */
    fun pausePosition(): String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
}
