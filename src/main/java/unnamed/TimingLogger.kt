/*
 * Measures the time between successive logEvent calls using state shared across all callers. The
 * first call only records the timestamp. Each later call counts the event and computes the gap
 * since the previous call.
 */
package unnamed

object TimingLogger {
    private var lastTimestamp = 0L
    private var eventCount = 1
    @JvmField
    val logTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    fun logEvent(s: String) {
        val now = System.currentTimeMillis()
        if (lastTimestamp == 0L) {
            lastTimestamp = now
            val message = s + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            // eventCount starts at 1, so the second call reports 2. Calls at 1000 and 1250 ms give
            // a gap of 250.
            eventCount++
            val detailMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + eventCount + "," + s +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (now - lastTimestamp)
        }
        lastTimestamp = now
    }
}
