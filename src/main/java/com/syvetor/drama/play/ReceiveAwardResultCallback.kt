/*
 * Handles a fetched award: it reports the price, runs the withdraw threshold checks that the
 * current operate mode calls for, tags the award with its drama item and hands it to the host for
 * the episode.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.OperateModeUtil
import unnamed.AwardBean
import unnamed.DramaEventTracker
import unnamed.DramaItem

class ReceiveAwardResultCallback(
    private val presenter: DramaPlayPresenter,
    private val beforeAwardBalance: Double,
    private val dramaItem: DramaItem,
    private val episodeIndex: Int
) : Function1<AwardBean, Unit> {

    override fun invoke(data: AwardBean) {
        DramaEventTracker.reportRedpacketPrice(data.price)

        // Try-out and level-withdraw modes run both checks, lottery mode runs only the first, and
        // any other mode runs none; all checks get the pre-award balance.
        when {
            OperateModeUtil.instance.isTryOutMode() || OperateModeUtil.instance.isLevelWithdrawMode() -> {
                presenter.checkWhetherReachWithdrawThreshold(beforeAwardBalance)
                presenter.checkWhetherReachAllWithdrawThreshold(beforeAwardBalance)
            }

            OperateModeUtil.instance.isLotteryMode() -> {
                presenter.checkWhetherReachWithdrawThreshold(beforeAwardBalance)
            }
        }

        // The drama item is set before the host sees the bean; with no host, the award is dropped
        // after the checks.
        data.dramaItem = dramaItem
        presenter.host?.receiveAward1Success(episodeIndex, data)
    }
}
