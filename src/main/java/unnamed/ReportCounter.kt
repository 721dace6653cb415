/*
 * Reports a rising count to a statistics service and keeps the highest successfully reported value
 * both in memory and in MMKV. reportCount compares the new count with the stored one, which is
 * loaded lazily, and sends only larger values. A success saves the new count, while an error or a
 * thrown exception leaves the stored value as it was.
 */
package unnamed

import com.android.volley.VolleyError
import com.syvetor.basis.statistics.StatisticNetModel
import com.tencent.mmkv.MMKV

import org.json.JSONObject

object ReportCounter {
    @JvmField
    val reportUrl: String = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    @JvmField
    val counterKey: String = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    const val STATUS_PENDING: Int = -1
    const val STATUS_FAILED: Int = -2
    const val STATUS_SKIPPED: Int = -3
    const val STATUS_TIMEOUT: Int = -4
    /**
     * STATUS_PENDING - 4 is -5, a sentinel meaning the count is not loaded yet, and it differs
     * from all four status codes.
     */
    private var cachedCount: Int = STATUS_PENDING - 4

    private fun onReportSuccess(count: Int, response: JSONObject) {
        val message = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + count

        saveCount(count)
    }

    private fun saveCount(count: Int) {
        cachedCount = count
        // If defaultMMKV returns null, only the in-memory value changes and nothing is persisted.
        MMKV.defaultMMKV()?.putInt(counterKey, count)

        val message1 = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + count
    }

    private fun loadCount(): Int {
        if (cachedCount == STATUS_PENDING - 4) {
            // A missing key or a missing MMKV leaves -5, so a count of 0, for example, is then
            // larger and gets reported.
            cachedCount = MMKV.defaultMMKV()?.getInt(counterKey, STATUS_PENDING - 4) ?: (STATUS_PENDING - 4)
        }
        return cachedCount
    }

    private fun onReportError(count: Int, error: VolleyError) {
        val message = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + count
    }

    fun reportCount(count: Int) {
        val startMsg = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        val logMessage = "$startMsg$count${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${loadCount()}"

        // Only counts above the stored one are reported
        if (count <= loadCount()) {
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            return
        }

        // Saving happens only in the success callback, so a failed request keeps the old stored
        // count and the same count can be sent again later.
        try {
            StatisticNetModel.getInstance().report(
                count,
                { onReportSuccess(count, it) },
                { onReportError(count, it) }
            )
        } catch (e: Exception) {
            e.stackTrace
            val errorMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + e
        }
    }
}
