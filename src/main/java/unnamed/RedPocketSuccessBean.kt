/*
 * Mutable holder whose unset fields read as null for the texts and zero for the times, count,
 * amounts and status.
 */
package unnamed

/**
 * The red pocket a user received: what the success dialog shows.
 */
class RedPocketSuccessBean {
    var title: String? = null
    var desc: String? = null
    var startTime: Long = 0
    var endTime: Long = 0
    var count: Int = 0
    var amount: Double = 0.0
    var totalAmount: Double = 0.0
    var withdrawAmount: Double = 0.0
    var extra: String? = null
    var status: Int = 0
}
