/*
 * Callbacks for the heat-list categories, bound user icon, watch history, balance, user mode and
 * level, plus showLoading and hideLoading; the icon URL and the mode may be null.
 */
package unnamed

/**
 * The home page as its presenter sees it.
 */
interface DramaHomeView {
    fun allDramaListByHeatTypeCallback(dramaTypeList: List<DramaCategory>)

    fun userBindInfoCallback(userIconUrl: String?)

    fun dramaListHistoryCallback(dramaList: List<DramaItem>)

    fun balanceInfoCallback(info: UserInfo3.BalanceInfo)

    fun userModeCallback(userMode: String?)

    fun userLevelCallback(userLevel: Int)

    fun showLoading()

    fun hideLoading()
}
