/*
 * Shows a wallet balance strip above a container that hosts a content page fragment obtained from
 * getDramaKSService. On view creation it sets the labels, shows the loading view, then chains two
 * DataCenter callbacks: the unlock config, then the membership check. Their results decide how
 * many episodes the page unlocks. The returned page fragment becomes a child in container_layout
 * and is kept in ksTubePageFragment, which onResume resumes and marks visible. Each onResume also
 * asks the presenter for the balance, which arrives through balanceInfoCallback.
 */
package com.syvetor.drama.home.kuaishou

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.KSTubeFragmentPageInfo
import unnamed.KsHomeView
import unnamed.SdkConfigCenter
import unnamed.StringDecoder
import unnamed.UserInfo3
import unnamed.ViewStateCallback

class DramaKSHomeFragment : BasePresenterFragment<DramaKSHomePresenter>(), KsHomeView, ViewStateCallback {

    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Each view is looked up once and cached, so the first read must happen after the fragment's
     * view exists; a null from an absent view would stay cached.
     */
    private val myPocketTextTv: TextView? by lazy { view?.findViewById(R.id.my_pocket_text_tv) }
    private val amountTv: TextView? by lazy { view?.findViewById(R.id.amount_tv) }
    private val amountUnitTv: TextView? by lazy { view?.findViewById(R.id.amount_unit_tv) }
    private val withdrawTv: TextView? by lazy { view?.findViewById(R.id.withdraw_tv) }
    private val containerLayout: View? by lazy { view?.findViewById(R.id.container_layout) }
    private val pageLoadingView: View? by lazy { view?.findViewById(R.id.page_loading) }

    /**
     * Returns the container's top edge in pixels relative to its parent, or 0 when the container
     * is not found.
     */
    override fun getDramaDataTop(): Int {
        return containerLayout?.top ?: 0
    }

    private fun initView() {
        myPocketTextTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        amountUnitTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        withdrawTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // A click opens the default withdraw screen and reports the click to Sensors Data
        // auto-tracking.
        withdrawTv?.setOnClickListener {
            DramaRouterPath.jumpToWithdrawDefault(activity)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_ks_home_fragment
    }

    /**
     * Links the presenter back to this fragment so that balance results reach balanceInfoCallback.
     */
    override fun newBasePresenter(): DramaKSHomePresenter {
        presenter = DramaKSHomePresenter()
        presenter.view = this
        return presenter
    }


    /**
     * The order matters: labels are set once the view exists, and loading is shown before the
     * request so that the request's callback can hide it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        showLoading()
        requestData()
    }

    private fun requestData() {
        // The membership check runs only after the unlock config arrives, so both values are known
        // when the page is opened.
        DataCenter.getInstance().unlockEpisodeConfigInfo { globalUnlockEpisode ->
            DataCenter.getInstance().checkMemberWorks { isValidMember ->
                try {
                    // Members get every episode unlocked
                    val unLockCount = if (isValidMember) Int.MAX_VALUE else (globalUnlockEpisode)
                    // The unlock count is Int.MAX_VALUE for members and the global value
                    // otherwise; for example, a non-member with a global value of 3 passes 3. When
                    // an item is picked, the callback gets its page info.
                    val ksTubeFragmentPageInfo = ComponentManager.getInstance().getDramaKSService()
                        .openPage(
                            context,
                            SdkConfigCenter.getInstance().currentConfig().ksContentPosId(),
                            unLockCount,
                            1
                        ) { pageInfo: KSTubeFragmentPageInfo? ->
                            if (pageInfo != null) {
                                // If the fragment has no context, such as after detaching, the
                                // play screen is not started.
                                context?.let {
                                    DramaPlayActivity.startDramaPlayFromCache(
                                        it,
                                        pageInfo
                                    )
                                }
                            }
                        }
                    // Kept so that onResume can forward resume and visibility to the page.
                    ksTubePageFragment = ksTubeFragmentPageInfo.fragment
                    ksTubePageFragment?.let {
                        // Allowing state loss lets the replace go through even if the callback
                        // arrives after the fragment's state was saved.
                        childFragmentManager
                            .beginTransaction()
                            .replace(R.id.container_layout, it)
                            .commitAllowingStateLoss()
                    }
                } catch (e: Exception) {
                }
                // Runs after the try/catch, so loading hides whether opening the page succeeded or
                // threw.
                hideLoading()
            }
        }
    }

    /**
     * The isAdded check skips the child before its transaction has committed. The balance is
     * refreshed on every resume.
     */
    override fun onResume() {
        super.onResume()
        ksTubePageFragment?.apply {
            if (isAdded) {
                onResume()
                setUserVisibleHint(true)
            }
        }
        presenter.requestBalanceInfo()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }


    override fun balanceInfoCallback(balanceInfo: UserInfo3.BalanceInfo) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        amountTv?.text = (balanceInfo.showBalance)
    }

    override fun showLoading() {
        pageLoadingView?.visibility = View.VISIBLE
    }

    override fun hideLoading() {

        pageLoadingView?.visibility = View.GONE
    }

    /**
     * Stays null until requestData's callback returns a page.
     */
    var ksTubePageFragment: Fragment? = null

}
