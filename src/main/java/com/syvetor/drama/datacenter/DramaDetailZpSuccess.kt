/*
 * Adapts a list callback to a single-item one, passing the first drama, or null when the list is
 * empty.
 */
package com.syvetor.drama.datacenter

import unnamed.DramaItem

class DramaDetailZpSuccess(private val successCallback: (DramaItem?) -> Unit) : (List<DramaItem>) -> Unit {
    override fun invoke(dramaItems: List<DramaItem>) {
        if (!dramaItems.isEmpty()) {
            this.successCallback.invoke(dramaItems.get(0))
        } else {
            this.successCallback.invoke(null)
        }
    }
}
