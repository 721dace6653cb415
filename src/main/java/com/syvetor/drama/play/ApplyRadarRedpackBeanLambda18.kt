/*
 * Reports the amount of a ValidCache to the tracker, tagged with the activity's drama item, module
 * name, module order and search keywords.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import unnamed.DramaTracker

class ApplyRadarRedpackBeanLambda18(private val activity: DramaPlayActivity) : (ValidCache) -> Unit {
    override fun invoke(endCache: ValidCache) {
        DramaTracker.trackValidCacheAmount(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, endCache.amount)
    }
}
