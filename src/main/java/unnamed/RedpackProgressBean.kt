/*
 * Mutable holder with two nested holders: balanceInfo starts null, while record starts as an empty
 * Record whose amounts list is null until set; balanceStairConfig starts as an empty list.
 */
package unnamed

/**
 * The progress red pack of the play page: its id and kind, the amounts it pays and how far it is filled.
 */
class RedpackProgressBean {
    var redpackId: Int = 0
    var type: Int = 0
    var amount: Double = 0.0
    var balance: Double = 0.0
    var balanceInfo: ProgressInfo? = null
    var record: Record = Record()

    class ProgressInfo {
        var maxProgress: Int = 0
        var currentProgress: Int = 0
        var status: Int = 0
        var balanceStairConfig: List<Double> = emptyList()
    }

    class Record {
        var amounts: List<Double>? = null
    }
}
