/*
 * Shared no-op String callback for places that require a handler but need no action.
 */
package com.syvetor.drama.play.csj

object CSJDramaPlayFragmentEmptyLambda : (String) -> Unit {
    override fun invoke(p1: String) {
    }
}
