/*
 * Commands the main presenter sends to the page: the new-user red pocket dialog with its loading
 * views and open timer, the inner buy page, award and tip displays, the float window and the tab
 * list. newUserRedPocketDialogIsDismiss is the only query, letting the presenter ask about the
 * dialog's state.
 */
package unnamed

/**
 * The main page as its presenter sees it.
 */
interface DramaView {
    fun dismissNewUserRedPocketLoadingView()

    fun dismissNewUserRedPocketLoadingView2()

    fun goToInnerBuyPage(isNewUser: Boolean)

    fun newUserRedPocketDialogIsDismiss(): Boolean

    /**
     * Pausing and resuming are separate calls from start, so the page has to keep the timer's
     * state between them.
     */
    fun pauseNewUserRedPocketDialogOpenTimber()

    /**
     * resp is nullable, so the page must cope with an award call that carries no result.
     */
    fun receiveAward(auto: Boolean, resp: ReceiveAwardResult?)

    fun resumeNewUserRedPocketDialogOpenTimber()

    fun showFloatWindow()

    fun showNewUserRedPocketDialog(timberOpen: Boolean)

    fun showNewUserRedPocketLoadingView()

    fun showNewUserRedPocketLoadingView2()

    fun showNewUserTip(show: Boolean)

    fun showNewUserUnLockSuccessTip()

    fun showTabPage(mainTabs: List<MainTab>)

    fun startNewUserRedPocketDialogOpenTimber()
}
