/*
 * Posts a bare BalanceUpdateEvent on the default EventBus only for positive amounts; zero,
 * negative or NaN amounts post nothing.
 */
package unnamed

import org.greenrobot.eventbus.EventBus

/**
 * Tells the play screen that an award added to the balance.
 */
object AwardNotifier {
    fun notifyAward(amount: Double) {
        if (amount > 0) {
            EventBus.getDefault().post(BalanceUpdateEvent())
        }
    }
}
