/*
 * Sends usage events to SensorsTracker, each built by buildEvent as a JSON object holding an id
 * string, a numeric stage and whether AnalyticsReporter is enabled. Init, ready and launch events
 * go out at most once per process; progress, state and details events are sent on every call.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONException
import org.json.JSONObject

object UsageReporter {
    /**
     * initReported, startReported and progressReported each let only the first compareAndSet
     * caller, on any thread, send its event.
     */
    private val initReported = AtomicBoolean(false)
    private val startReported = AtomicBoolean(false)
    private val stateReported = AtomicBoolean(false)
    private val progressReported = AtomicBoolean(false)

    /**
     * On a JSONException the trace is printed and the partly filled object is still returned, so
     * the event is sent anyway.
     */
    private fun buildEvent(appId: String, stage: Int): JSONObject {
        val event = JSONObject()
        try {
            event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), appId)
            event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), stage)
            event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), AnalyticsReporter.isEnabled())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return event
    }

    fun reportInit(appId: String) {
        if (initReported.compareAndSet(false, true)) {
            SensorsTracker.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), buildEvent(appId, 2))
        }
    }

    /**
     * Guarded by progressReported, a flag that reportProgress never checks.
     */
    fun reportReady(appId: String) {
        if (progressReported.compareAndSet(false, true)) {
            SensorsTracker.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), buildEvent(appId, 3))
        }
    }

    fun reportLaunch() {
        if (startReported.compareAndSet(false, true)) {
            SensorsTracker.trackEvent(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                buildEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
            )
        }
    }

    /**
     * No guard, so every call sends; the progress value is appended to a decoded prefix to form
     * the id.
     */
    fun reportProgress(progress: Int) {
        SensorsTracker.trackEvent(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            buildEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + progress, 5)
        )
    }

    /**
     * The id joins the download count, a separator and one of two decoded strings chosen by
     * installed.
     */
    fun reportState(download: Int, installed: Boolean) {
        SensorsTracker.trackEvent(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            buildEvent(
                "${download}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${
                    if (installed) StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    else StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }",
                4
            )
        )
    }

    /**
     * Booleans render as true or false, so app=true, init=false, ready=true ends the id with
     * true_false_true.
     */
    fun reportDetails(period: Int, app: Boolean, init: Boolean, ready: Boolean) {
        SensorsTracker.trackEvent(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            buildEvent("${period}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${app}_${init}_${ready}", 6)
        )
    }
}
