/*
 * Records a startup event through EventTracker2, but only when the given route path equals the
 * home path reported by DramaRouterPath.
 */
package com.syvetor.drama.main

import com.syvetor.drama.constant.DramaRouterPath
import unnamed.EventTracker2

internal object DramaMainFragmentCheckSensorsTrackLambda : (String) -> Unit {
    override fun invoke(path: String) {
        if (path == DramaRouterPath.instance.getHomePath()) {
            EventTracker2.trackStartup()
        }
    }
}
