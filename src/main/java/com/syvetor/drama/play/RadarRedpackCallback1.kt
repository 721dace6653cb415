/*
 * Hands the presenter's short-wait ad value to a callback supplied by the caller.
 */
package com.syvetor.drama.play

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class RadarRedpackCallback1(
    private val activity: DramaPlayActivity
) : Lambda<Unit>(1), Function1<Function1<in String?, Unit>, Unit> {

    /**
     * The callback accepts null, and the value reaches the caller only through it.
     */
    override fun invoke(onCallback: Function1<in String?, Unit>) {
        onCallback(activity.presenter.getShortWaitAdValue())
    }
}
