/*
 * Takes the balance reported before an award and starts an ad list fetch for the drama item and
 * ecpm, with ReceiveAwardResultCallback handling the fetched award and ReceiveAwardEmptyCallback
 * handling the String outcome.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.DramaItem
import unnamed.UserInfo3

class ReceiveAwardCallback(
    private val dramaItem: DramaItem,
    private val ecpm: Double?,
    private val presenter: DramaPlayPresenter,
    private val episodeIndex: Int
) : Function1<UserInfo3.BalanceInfo, Unit> {

    override fun invoke(r: UserInfo3.BalanceInfo) {
        // Read now so the result callback works with the pre-award balance rather than one read
        // later.
        val beforeAwardBalance = r.balance
        val dataCenter = DataCenter.instance
        dataCenter.fetchAdList(
            dramaItem,
            ecpm,
            ReceiveAwardResultCallback(
                presenter,
                beforeAwardBalance,
                dramaItem,
                episodeIndex
            ),
            ReceiveAwardEmptyCallback
        )
    }
}
