/*
 * Passes an expiry string to the B fragment's stayDialog and does nothing while that dialog is
 * null.
 */
package com.syvetor.drama.innerbuy

import kotlin.jvm.internal.Lambda

class DramaInnerBuyFragmentBGoodsExpireLambda(
    val fragment: DramaInnerBuyFragmentB
) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(expire: String) {
        fragment.stayDialog?.setExpireTime(expire)
    }
}
