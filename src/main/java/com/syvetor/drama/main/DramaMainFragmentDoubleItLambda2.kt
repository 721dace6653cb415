/*
 * Runs with the latest balance and shows the fragment's double-it red envelope view. It animates
 * the balance rising by the red-pack amount, shows the new-user tip after one second, and hides
 * the view after three seconds.
 */
package com.syvetor.drama.main

import android.view.View
import unnamed.DecimalUtils
import unnamed.MainThreadRunner
import unnamed.RedpackProgressBean
import unnamed.UserInfo3

internal class DramaMainFragmentDoubleItLambda2(
    private val fragment: DramaMainFragment,
    private val redPackBean: RedpackProgressBean,
    private val ivRedPocketPosition: IntArray
) : (UserInfo3.BalanceInfo) -> Unit {

    override fun invoke(balanceInfo: UserInfo3.BalanceInfo) {
        val doubleItRedEnvelopeView = fragment.doubleItRedEnvelopeView
        doubleItRedEnvelopeView?.visibility = View.VISIBLE
        // The start value is showBalance minus the amount. For example, a shown balance of 5.30
        // with amount 0.30 animates from 5.00 and adds 0.30.
        doubleItRedEnvelopeView?.showBalanceAddAnimation(DecimalUtils.subtractBig(balanceInfo.showBalance, redPackBean.amount.toString()).toString(), redPackBean.amount.toString(), ivRedPocketPosition, 1.0f)
        // Both delayed tasks are posted now, so they run 1 s and 3 s after invoke, not one after
        // the other.
        MainThreadRunner.postDelayed({
            fragment.showNewUserTip(true)
        }, 1000)
        MainThreadRunner.postDelayed({
            // This re-reads the fragment's field rather than the local copy, so it hides whichever
            // view the fragment holds at that moment.
            fragment.doubleItRedEnvelopeView?.visibility = View.INVISIBLE
        }, 3000)
    }
}
