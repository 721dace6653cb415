/*
 * The two counters start at 0 and lastTime at 0L until the stored JSON or a caller sets them.
 */
package unnamed

/**
 * How often something happened today and in all ({@link AppPrefs} keeps it as JSON).
 */
class DailyStats {
    var count: Int = 0
    var totalCount: Int = 0
    var lastTime: Long = 0L
}
