/*
 * The counters start at zero and lastTime at 0L until set.
 */
package unnamed

/**
 * How often the app was launched today and in all ({@link AppPrefs} keeps it as JSON).
 */
class SessionRecord {
    var count: Int = 0
    var totalCount: Int = 0
    var lastTime: Long = 0L
}
