/*
 * Turns fetched drama items into a list of categories for the callback. The work runs on the
 * TaskExecutor, which reads DataCenter's drama config. If its type configs are non-empty, it
 * builds one DramaCategory from the first config and fills its dramaList through
 * DataCenter.buildDramaList, passing cacheTime and that type's exclusions and special index
 * configs. The finished list is then posted back to the main thread.
 */
package com.syvetor.drama.datacenter

import android.os.SystemClock
import unnamed.DramaCategory
import unnamed.DramaItem
import unnamed.MainThreadRunner
import unnamed.StringDecoder
import unnamed.TaskExecutor

class RequestAllDramaListCallback(
    private val startElapsedRealtime: Long,
    private val center: DataCenter,
    private val cacheTime: Long,
    private val callback: (List<DramaCategory>) -> Unit
) : (List<DramaItem>) -> Unit {
    override fun invoke(dramaItems: List<DramaItem>) {
        val resultCallback = callback
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val elapsedMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                (SystemClock.elapsedRealtime() - startElapsedRealtime)
        // Builds the category of the first heat type off the main thread
        TaskExecutor.getInstance().execute {
            // Stays empty when the config or its type list is null or empty, so the callback still
            // fires, with an empty list.
            val list = mutableListOf<DramaCategory>()
            val config = DataCenter.getDramaConfig(center)
            config?.let {
                it.dramaTypeConfigs?.let { types ->
                    if (types.isNotEmpty()) {
                        // Later type configs are ignored, so the result never holds more than one
                        // category.
                        val typeConfig = types[0]
                        val user = DramaCategory()
                        user.type = typeConfig.type
                        user.typeName = typeConfig.typeName

                        user.dramaList = DataCenter.buildDramaList(
                            center,
                            cacheTime,
                            typeConfig.excludeIds,
                            typeConfig.type,
                            typeConfig.typeName,
                            typeConfig.specialIdxConfigs,
                            dramaItems
                        )

                        list.add(user)
                    }
                }
            }

            // The list is built on the worker thread, but the callback always runs on the main
            // thread.
            MainThreadRunner.post {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val totalElapsedMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                        (SystemClock.elapsedRealtime() - startElapsedRealtime)
                resultCallback.invoke(list)
            }
        }
    }
}
