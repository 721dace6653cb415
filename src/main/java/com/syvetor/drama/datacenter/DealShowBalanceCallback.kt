/*
 * Turns a BalanceInfo into a display string for dealShowBalance. It uses center.resolveValue when
 * a convertBalance key was supplied, and a decoded fallback string otherwise.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import unnamed.StringDecoder
import unnamed.UserInfo3

class DealShowBalanceCallback(
    private val convertBalance: String?,
    private val dealShowBalance: (String?) -> Unit,
    private val center: DataCenter,
) :
    Function1<UserInfo3.BalanceInfo, Unit> {
    override fun invoke(balanceInfo: UserInfo3.BalanceInfo) {
        // TextUtils.isEmpty treats both null and zero-length as empty, so the !! below cannot
        // throw.
        if (!TextUtils.isEmpty(convertBalance)) {
            dealShowBalance(
                center.resolveValue(
                    balanceInfo,
                    convertBalance!!
                )
            )
            return
        }
        // Either way dealShowBalance is called exactly once per invocation.
        dealShowBalance(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }
}
