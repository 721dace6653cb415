/*
 * Runs a single shared ad load through AdController2 and turns its outcome into one Double: the
 * ad's eCPM, a debug override, or 0.0 on failure. start wires a listener whose callbacks all end
 * in setDuration. setDuration stores the value, marks it ready and invokes any waiting callback,
 * all under lock. whenReady either answers at once or stores its callback to wait.
 */
package unnamed

import android.content.Context
import com.syvetor.drama.debug.DramaDebug
import com.syvetor.drama.util.UserUtil
import java.util.concurrent.atomic.AtomicBoolean

class DurationProbe private constructor() {
    private val lock = Any()
    /**
     * Only ever set to true, so after the first result every whenReady answers immediately.
     */
    private var ready = AtomicBoolean(false)
    private var duration = 0.0
    /**
     * Holds one waiter; a second whenReady before the result replaces the first. It is never
     * cleared, so each later setDuration invokes it again.
     */
    private var callback: ((Double) -> Unit)? = null
    private var task: AdController2? = null

    /**
     * Its instance and Factory.instance are the same object, so all callers share ready, duration
     * and callback.
     */
    object InstanceHolder {
        val instance: DurationProbe = DurationProbe()
    }

    /**
     * True when any of the seven UserUtil checks accepts value, stopping at the first match.
     */
    fun isRestricted(value: Int): Boolean {
        val userUtil: UserUtil = UserUtil
        return userUtil.isCode4(value) ||
            userUtil.isCode9(value) ||
            userUtil.isCode13(value) ||
            userUtil.isCode11(value) ||
            userUtil.isCode12(value) ||
            userUtil.isCode10(value) ||
            userUtil.isCode14(value)
    }

    fun whenReady(callback: (Double) -> Unit) {
        synchronized(lock) {
            if (ready.get()) {
                callback.invoke(duration)
            } else {
                this.callback = callback
            }
        }
    }

    fun setDuration(duration: Double) {
        synchronized(lock) {
            this.duration = duration
            ready.set(true)
            val pendingCallback = callback
            if (pendingCallback != null) {
                pendingCallback.invoke(this.duration)
            }
        }
    }

    fun start(context: Context, placementId: String) {
        val request = AdRequest()
        request.setContext(context)
        request.setJsonData(placementId)
        task = AdController2(request)
        task!!.setAdListener(object : AdCallback() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                // In debug builds a duration set through DramaDebug takes precedence
                if (AppContext.isDebug()) {
                    val overrideDuration: String = DramaDebug.getDebugString()
                    if (overrideDuration.isNotEmpty()) {
                        setDuration(overrideDuration.toDouble())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val debugOverride = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + overrideDuration.toDouble()
                        return
                    }
                }
                // Falls back to 0.0 when there is no ad data, so a waiter still receives a value.
                val adInfo = task?.getAdData()
                setDuration(adInfo?.getEcpm() ?: 0.0)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val resolved = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + duration
            }

            override fun onAdFailed(error: String?) {
                super.onAdFailed(error)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val failure = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + error
                // A failure still reports 0.0, so a waiting callback is released.
                setDuration(0.0)
            }
        })
        task!!.loadWithTimeout(20000L)
    }

    companion object Factory {
        val instance: DurationProbe = InstanceHolder.instance
    }
}
