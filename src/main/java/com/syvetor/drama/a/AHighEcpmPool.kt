/*
 * Holds a singleton pool of four AHighEcpmDramaA units that share one callback, which forwards
 * each successful load to every registered listener in the order they were added. loadAll starts
 * loading every unit, and collectValidCaches merges the cache component's entries for all unit
 * ids. A listener must be removed with the same function reference it was added with, since
 * removal matches by equality.
 */
package com.syvetor.drama.a

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import unnamed.StringDecoder

/**
 * 高ecpm广告位池，任一广告加载成功时通知已注册的回调
 */
class AHighEcpmPool private constructor() {
    private val dramas = mutableListOf<AHighEcpmDramaA>()

    private val callbacks = mutableListOf<(AHighEcpmDramaA) -> Unit>()

    private val onAdLoadedCallback: (AHighEcpmDramaA) -> Unit = { drama ->
        for (callback in callbacks) callback.invoke(drama)
    }

    init {
        dramas.add(AHighEcpmDramaA(StringDecoder.deofuse(byteArrayOf(), byteArrayOf()), onAdLoadedCallback))
        dramas.add(AHighEcpmDramaA(StringDecoder.deofuse(byteArrayOf(), byteArrayOf()), onAdLoadedCallback))
        dramas.add(AHighEcpmDramaA(StringDecoder.deofuse(byteArrayOf(), byteArrayOf()), onAdLoadedCallback))
        dramas.add(AHighEcpmDramaA(StringDecoder.deofuse(byteArrayOf(), byteArrayOf()), onAdLoadedCallback))
    }

    fun loadAll() {
        for (drama in dramas) drama.load()
    }

    fun removeCallback(callback: (AHighEcpmDramaA) -> Unit) {
        callbacks.remove(callback)
    }

    fun addCallback(callback: (AHighEcpmDramaA) -> Unit) {
        callbacks.add(callback)
    }

    fun collectValidCaches(): Set<ValidCache> {
        // A sorted set keeps results in ValidCache's natural ordering and drops entries that
        // compare equal, so a cache returned for several units appears once.
        val collected = sortedSetOf<ValidCache>()
        for (drama in dramas) {
            val caches = ComponentManager.instance.cacheComponent
                .getValidCaches(drama.adUnitId, 6)
            if (caches.isNotEmpty()) collected.addAll(caches)
        }
        return collected
    }

    companion object {
        private val INSTANCE by lazy {
            AHighEcpmPool()
        }

        @get:JvmName("instance")
        val instance: AHighEcpmPool get() = INSTANCE

        fun getInstance(): AHighEcpmPool = INSTANCE
    }
}
