/*
 * Hosts a fragment obtained from the draw widget provider inside this fragment's own layout. Once
 * the view is created it asks the provider for that fragment, passing a CSJDrawAdCallback, then
 * swaps it into R.id.container and keeps a reference to it. onVideoPause and onVideoResume forward
 * hidden-state changes to the kept fragment; until the provider has delivered one, both calls do
 * nothing.
 */
package com.syvetor.drama.review

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R

@Route(path = "/Drama/CSJVideoFragment")
class CSJVideoFragment : LayoutBaseFragment() {
    private var csjFragment: Fragment? = null
    override fun layoutResID(): Int {
        return R.layout.gz_csj_video_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buildDrawWidget()
    }

    private fun buildDrawWidget() {
        val drawWidget =
            ComponentManager.getInstance().drawWidgetProvider()
        // The loaded fragment is kept so it can be paused and resumed later
        drawWidget.showFragment(context, true, 2, CSJDrawAdCallback()) { fragment, _ ->
            csjFragment = fragment
            // A null fragment from the provider leaves csjFragment null and adds nothing to the
            // container.
            fragment?.let { addFragment(it) }
        }
    }

    private fun addFragment(fragment: Fragment) {
        // replace drops any fragment already in the container, and commitAllowingStateLoss lets
        // the transaction run even after the host's state has been saved.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
    }

    fun onVideoResume() {
        csjFragment?.onHiddenChanged(false)
    }

    fun onVideoPause() {
        csjFragment?.onHiddenChanged(true)
    }

}
