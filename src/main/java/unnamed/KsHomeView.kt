/*
 * The presenter calls these to toggle loading and to deliver the user's balance.
 */
package unnamed

/**
 * The home page of the partner-drama source as its presenter sees it.
 */
interface KsHomeView {
    fun balanceInfoCallback(balanceInfo: UserInfo3.BalanceInfo)

    fun showLoading()

    fun hideLoading()
}
