/*
 * Error callback that ignores the message and reports episode current as finished through
 * dramaPlayCallBack, if it is set.
 */
package com.syvetor.drama.play.csj

class CSJDramaPlayFragmentDramaErrorLambda(
    private val fragment: CSJDramaPlayFragment,
    private val current: Int
) : (String) -> Unit {
    override fun invoke(p1: String) {
        fragment.dramaPlayCallBack?.viewDrama1CallFinish(current)
    }
}
