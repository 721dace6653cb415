/*
 * After the ad loading finishes, has the presenter check the new-user tip and then dismisses the
 * loading view.
 */
package com.syvetor.drama.main

internal class DramaMainFragmentShowAdLoadingLambda(
    private val fragment: DramaMainFragment
) : (Boolean) -> Unit {

    override fun invoke(showTip: Boolean) {
        (fragment.presenter as DramaMainPresenter).checkNewUserTip()
        // 关闭loading弹窗
        fragment.dismissAdLoadingAnimatorView()
    }
}
