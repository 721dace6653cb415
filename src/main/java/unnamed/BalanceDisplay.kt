/*
 * Implementers must write show, refresh and onBackPressed; setActive, release and showWithdrawHint
 * have empty Kotlin default bodies, so only the ones in use need overriding.
 */
package unnamed

import android.view.ViewGroup

/**
 * The balance view of the play page: shows the balance and animates what a ticket or award added.
 * A display without a withdraw hint or any state to release keeps the empty defaults.
 */
interface BalanceDisplay {
    fun show(parent: ViewGroup?, bounds: IntArray?, targetBounds: IntArray?, userInfo: UserInfo4)

    fun refresh()

    fun onBackPressed(): Boolean

    fun setActive(isActive: Boolean) {
    }

    fun release() {
    }

    fun showWithdrawHint() {
    }
}
