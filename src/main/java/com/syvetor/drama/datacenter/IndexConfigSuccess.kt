/*
 * Ends an index config request. A change records the elapsed time, then on the main thread each
 * registered listener is posted the changed flag, the listener list is cleared and the requesting
 * flag is reset.
 */
package com.syvetor.drama.datacenter

import android.os.SystemClock
import java.util.concurrent.CopyOnWriteArrayList

import unnamed.MainThreadRunner
import unnamed.StringDecoder

class IndexConfigSuccess(private val center: DataCenter) : (Boolean) -> Unit {

    override fun invoke(changed: Boolean) {
        if (changed) {
            // elapsedRealtime counts from boot and does not move with wall-clock changes.
            center.lastUpdateTime = SystemClock.elapsedRealtime()
        }
        MainThreadRunner.execute(Runnable {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val copyOnWriteArrayList: CopyOnWriteArrayList<((Boolean) -> Unit)?> = center.getListeners()
            for (listener: ((Boolean) -> Unit)? in copyOnWriteArrayList) {
                listener?.let { cb ->
                    MainThreadRunner.post(Runnable { cb.invoke(changed) })
                }
            }
            // Clearing after all listeners are posted means each fires once per request.
            center.getListeners().clear()
            center.getRequesting().set(false)
        }, true)
    }
}
