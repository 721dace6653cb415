package unnamed

/**
 * The answer to receiving an award: the red pocket received.
 */
typealias ReceiveAwardResult = AwardBean
