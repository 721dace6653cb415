/*
 * Posts to the main thread the first item of the detail result, or null when the list is null or
 * empty.
 */
package com.syvetor.drama.datacenter

import unnamed.DramaItem
import unnamed.MainThreadRunner

class RequestDramaDetailCallback(
    private val successCallback: (DramaItem?) -> Unit
) : (List<DramaItem>?) -> Unit {
    override fun invoke(dramaItems: List<DramaItem>?) {
        val callback = successCallback
        MainThreadRunner.post {
            if (dramaItems == null || dramaItems.isEmpty()) {
                callback(null)
                return@post
            }
            callback(dramaItems[0])
        }
    }
}
