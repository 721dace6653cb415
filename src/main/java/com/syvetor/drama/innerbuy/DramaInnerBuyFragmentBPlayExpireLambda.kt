/*
 * Writes an expiry string into the B fragment's play stay dialog and does nothing while that
 * dialog is null.
 */
package com.syvetor.drama.innerbuy

import kotlin.jvm.internal.Lambda

class DramaInnerBuyFragmentBPlayExpireLambda(
    val fragment: DramaInnerBuyFragmentB
) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(expire: String) {
        fragment.dramaInnerPlayStayDialog?.expireTime = expire
    }
}
