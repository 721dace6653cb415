/*
 * Runs the main drama screen: a non-swipeable ViewPager2 of tab fragments with a RecyclerView tab
 * bar, plus full-screen overlays for the new-user red pocket flow, a guide, an inner-buy page and
 * a floating web window. DramaMainPresenter drives the screen through the DramaView overrides, and
 * most of those hop to the UI thread through MainThreadRunner before calling a matching "Now"
 * method. Those methods add or remove full-size children on the root ViewGroup and keep a
 * reference in a nullable field, and onBackPressed checks those same fields to decide which
 * overlay a back press closes. EventBus events switch tabs, fade the tab mask and start the guide;
 * registration happens in onViewCreated and unregistration in onDestroy. The guide waits for two
 * signals, checkShowGuide and a DramaHolderBUIDoneEvent, which meet through a lock, an atomic flag
 * and a stored event.
 */
package com.syvetor.drama.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.fuli.DramaFuliFragment
import com.syvetor.drama.guide.GuideViewFragment
import com.syvetor.drama.innerbuy.AbDramaInnerBuyFragment
import com.syvetor.drama.innerbuy.DramaInnerBuyFragment
import com.syvetor.drama.innerbuy.DramaInnerBuyFragmentB
import com.syvetor.drama.play.DoubleItRedEnvelopeView
import com.syvetor.drama.play.DoubleItSuccessRedEnvelopeViewDialog
import com.syvetor.drama.play.UnlockDramaDialog
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.TabSwitchUtil
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.view.DramaAdLoadingView
import com.syvetor.drama.view.NewUserRedPocketLoadingView
import com.syvetor.drama.view.NewUserRedPocketLoadingView2
import com.syvetor.drama.view.NewUserRedPocketSuccessView
import com.syvetor.drama.view.NewUserTipUnlockSuccessView
import com.syvetor.drama.view.NewUserTipView
import com.syvetor.drama.web.DramaCommonWebView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.annotations.NotNull
import org.jetbrains.annotations.Nullable
import unnamed.AdErrorInfo
import unnamed.StatusInfo
import unnamed.MainThreadRunner
import unnamed.MainTab
import unnamed.DramaView
import unnamed.DramaHolderBUIDoneEvent
import unnamed.MainTabTracker
import unnamed.MainTabMaskEvent
import unnamed.ReceiveAwardResult
import unnamed.FragmentStateUtil
import unnamed.PromptTextProvider
import unnamed.ResultCallback2
import unnamed.RedPocketSuccessBean
import unnamed.UserInfo4
import unnamed.RedpackProgressBean
import unnamed.ViewStateCallback
import unnamed.MainTransitEvent
import unnamed.RedPacketBubbleEvent
import unnamed.EventTracker
import unnamed.MainPageHelper
import unnamed.RedPocketSuccessDialog
import unnamed.AdCallback
import unnamed.lil11lll
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Registers the fragment under this path so ARouter can build it by path.
 */
@Route(path = "/Drama/DramaMainFragment")
class DramaMainFragment : BasePresenterFragment<DramaMainPresenter>(), DramaView {

    /**
     * Lazy lookup: the first access runs view?.findViewById and the result is cached, including a
     * null if it is read before the view exists, so the first read must come after onCreateView.
     */
    private val viewPager: ViewPager2? by lazy {
        view?.findViewById(R.id.view_pager)
    }

    /**
     * Hosts the tab bar, laid out as a single-row grid in showTabPage.
     */
    private val weatherTabContainer: RecyclerView? by lazy {
        view?.findViewById(R.id.weather_tab_container)
    }

    /**
     * Overlay above the tab bar, faded by showTabMask and hideTabMask; onViewCreated gives it a
     * click listener so taps on it stop there and do not reach the tabs below.
     */
    private val tabContainerMask: View? by lazy {
        view?.findViewById(R.id.tab_container_mask)
    }

    /**
     * The JvmName rename keeps this property's generated getter from clashing with the explicit
     * getNewUserRedPocketSuccessDialog() method, which has the same JVM signature.
     */
    @get:JvmName("newUserRedPocketSuccessDialogLazy")
    private val newUserRedPocketSuccessDialog: RedPocketSuccessDialog by lazy {
        RedPocketSuccessDialog(requireActivity())
    }

    /**
     * Three states: null means TabSwitchUtil has not been asked yet; after the first answer the
     * Boolean is cached and reused for every later tab switch.
     */
    private var needShowSwitchAd: Boolean? = null
    private var tabAdapter: MainTabAdapter? = null
    /**
     * Index of the current ViewPager2 page, set in onPageSelected; back press, the float window
     * and the tab mask use it to find the visible tab fragment.
     */
    private var selectedPosition: Int = 0
    private var guideViewFragment: GuideViewFragment? = null
    /**
     * Cached inner-buy page; goToInnerBuyPage clears it when the page closes, so the next call
     * builds a new one.
     */
    private var innerBuyFragment: AbDramaInnerBuyFragment<*>? = null

    /**
     * Each listener is created once and then reused, so the lambda passed on the first call is the
     * one that runs on every later animation end.
     */
    private var hideTabMaskAnimationListener: Animator.AnimatorListener? = null
    private var showTabMaskAnimationListener: Animator.AnimatorListener? = null

    private var newUserRedPocketDialog: UnlockDramaDialog? = null

    private var dramaAdLoadingView: DramaAdLoadingView? = null
    private var newUserRedPocketLoadingView: NewUserRedPocketLoadingView? = null

    private var newUserRedPocketLoadingView2: NewUserRedPocketLoadingView2? = null

    private var newUserTipView: NewUserTipView? = null
    private var newUserTipUnlockSuccessView: NewUserTipUnlockSuccessView? = null

    /**
     * Set by showNewUserTip; once it is set, onResume re-checks the float window whenever no
     * new-user tip is on screen.
     */
    private var checkTipShowFinish = false

    /**
     * Pending request read by onResume: when set, the flag is cleared and the new-user tip is
     * shown once.
     */
    var needShowNewUserTip = false

    /**
     * Together with mDramaHolderBUIDone this works as a meeting point: checkShowGuide sets the
     * flag if the event has not arrived yet, and the event handler stores the event if the flag is
     * not set yet, so whichever comes second shows the guide.
     */
    @NotNull
    private val isCanShowGuide = AtomicBoolean(false)
    @Nullable
    private var mDramaHolderBUIDone: DramaHolderBUIDoneEvent? = null

    private var doubleItSuccessRedEnvelopeViewDialog: DoubleItSuccessRedEnvelopeViewDialog? = null
    var doubleItRedEnvelopeView: DoubleItRedEnvelopeView? = null

    private var weakNetEarnNewUserRedPocketSuccessView: NewUserRedPocketSuccessView? = null

    /**
     * Gets the simple class name of the tab fragment at the position; a missing adapter gives "",
     * which never matches, so only a DramaFuliFragment tab triggers the fuLiPage report.
     */
    private fun checkSensorsTrack(position: Int) {
        val name = (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)
            ?.getFragment(position)
            ?.javaClass?.simpleName
            .orEmpty()
        if (name == DramaFuliFragment::class.simpleName) {
            DramaRouterPath.fuLiPage(DramaMainFragmentCheckSensorsTrackLambda)
        }
    }

    /**
     * Locks on the fragment, the same lock newUserRedPocketMaskEvent uses, so checking the stored
     * event and setting the flag cannot interleave with the handler's check-then-store and leave
     * the guide unshown.
     */
    fun checkShowGuide() {
        synchronized(this) {
            if (mDramaHolderBUIDone != null) {
                showGuideViewFragment(mDramaHolderBUIDone!!)
            } else {
                isCanShowGuide.set(true)
            }
        }
    }

    /**
     * Any tab after the first turns the ad switch off and may show a switch ad; tab 0 turns it
     * back on; other values do nothing. Example: first move to tab 2 with the answer unknown,
     * TabSwitchUtil is queried, true is cached and the ad check runs for tab 2's fragment class; a
     * later move to tab 1 skips the query and checks at once.
     */
    private fun checkShowSwitchAd(position: Int) {
        if (position > 0) {
            TabSwitchUtil.getInstance().setAdSwitchEnabled(false)
            if (needShowSwitchAd == null) {
                TabSwitchUtil.getInstance().isNeedShowSwitchAd { res ->
                    needShowSwitchAd = res
                    if (res) {
                        val fragment = (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)
                                ?.getFragment(position)
                        // Reads activity inside the async callback, so if the fragment has
                        // detached by then the ad check is skipped.
                        activity?.also {
                            TabSwitchUtil.getInstance().checkShowSwitchAd(it, fragment?.javaClass?.simpleName
                                    ?: "")
                        }
                    }
                }
            } else if (needShowSwitchAd == true) {
                val fragment = (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)
                        ?.getFragment(position)
                activity?.also {
                    TabSwitchUtil.getInstance().checkShowSwitchAd(it, fragment?.javaClass?.simpleName
                            ?: "")
                }
            }
        } else if (position == 0) {
            TabSwitchUtil.getInstance().setAdSwitchEnabled(true)
        }
    }

    /**
     * Removes the ad loading overlay and clears the field, so a second call does nothing.
     */
    fun dismissAdLoadingAnimatorView() {
        if (dramaAdLoadingView != null) {
            (view as? ViewGroup)?.removeView(dramaAdLoadingView)
            dramaAdLoadingView = null
        }
    }

    /**
     * Removes the first loading overlay from the given fragment's root and clears its field; the
     * only caller passes this fragment, so receiver and argument are the same object.
     */
    private fun DramaMainFragment.dismissNewUserRedPocketLoadingView(
            fragment: DramaMainFragment
    ) {
        if (fragment.newUserRedPocketLoadingView != null) {
            (fragment.view as? ViewGroup)?.removeView(newUserRedPocketLoadingView)
            fragment.newUserRedPocketLoadingView = null
        }
    }

    /**
     * Same removal as above for the second loading overlay.
     */
    private fun DramaMainFragment.dismissNewUserRedPocketLoadingView2(
            fragment: DramaMainFragment
    ) {
        if (fragment.newUserRedPocketLoadingView2 != null) {
            (fragment.view as? ViewGroup)?.removeView(newUserRedPocketLoadingView2)
            fragment.newUserRedPocketLoadingView2 = null
        }
    }

    /**
     * Captures the current view before posting, so the UI-thread removal works on that instance
     * even if the field changes in the meantime; with no view present nothing is posted.
     */
    fun dismissWeakNetEarnNewUserRedPocketSuccessView() {
        val temp = this@DramaMainFragment.weakNetEarnNewUserRedPocketSuccessView
        if (temp != null) {
            MainThreadRunner.runOnUiThread {
                dismissWeakNetEarnNewUserRedPocketSuccessViewNow(temp)
            }
        }
    }

    /**
     * Hides the view first, then detaches it and clears the field, so onBackPressed stops treating
     * it as open.
     */
    private fun dismissWeakNetEarnNewUserRedPocketSuccessViewNow(
            temp: NewUserRedPocketSuccessView
    ) {
        temp.visibility = View.GONE
        (view as? ViewGroup)?.removeView(temp)
        this@DramaMainFragment.weakNetEarnNewUserRedPocketSuccessView = null
    }

    /**
     * Returns the cached fade-out listener, creating it on the first call with the given callback.
     */
    private fun DramaMainFragment.getHideTabMaskAnimationListener(
            xd: () -> Unit
    ): Animator.AnimatorListener {
        if (hideTabMaskAnimationListener == null) {
            hideTabMaskAnimationListener = DramaMainFragmentHideListener {
                xd()
            }
        }
        return hideTabMaskAnimationListener!!
    }

    fun getNewUserRedPocketSuccessDialog(): RedPocketSuccessDialog {
        return newUserRedPocketSuccessDialog
    }

    /**
     * Returns the cached fade-in listener, creating it on the first call; showTabMask currently
     * installs a null listener instead.
     */
    private fun DramaMainFragment.getShowTabMaskAnimationListener(
            xd: () -> Unit
    ): Animator.AnimatorListener {
        if (showTabMaskAnimationListener == null){
            showTabMaskAnimationListener =  DramaMainFragmentShowListener {
                xd()
            }
        }

        return showTabMaskAnimationListener!!
    }

    /**
     * Fades the mask to alpha 0 with deceleration and sets it GONE when the animation ends. An
     * optional color is parsed with Color.parseColor, which throws IllegalArgumentException for a
     * string it cannot read.
     */
    private fun hideTabMask(color: String?, duration: Long) {
        tabContainerMask?.apply {
            if (!color.isNullOrEmpty()) {
                this.setBackgroundColor(Color.parseColor(color))
            }
            //底部虚拟导航 进行颜色填充
            activity?.also {
                // Sets the system navigation bar to white while the mask is hidden; showTabMask
                // sets it to black.
                BarUtils.setNavBarColor(it, ContextCompat.getColor(this@apply.context, R.color.color_ffffff))
            }
            animate()?.also {
                // Cancels any running fade-in so the two animations do not fight over alpha.
                it.cancel()
                it.alpha(0f)
                it.setListener(getHideTabMaskAnimationListener {
                    visibility = View.GONE
                })
                it.duration = duration
                it.interpolator = DecelerateInterpolator()
                it.start()
            }
        }
    }

    /**
     * Builds the inner-buy page once through ARouter and caches it. Users in any test group get
     * DramaInnerBuyFragmentB, everyone else DramaInnerBuyFragment, and both receive the same
     * string category and the isNewUser flag as extras. The casts throw ClassCastException if a
     * route resolves to a different class.
     */
    private fun DramaMainFragment.innerBuyFragment(
            isNewUser: Boolean
    ): AbDramaInnerBuyFragment<*> {
        if (innerBuyFragment == null) {
            val category =
                if (isNewUser) lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                else lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
            if (UserGroupTestManager.getInstance().isInAnyGroup()) {
                innerBuyFragment =
                    ARouter.getInstance().build(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()))
                        .withString(
                            lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()),
                            category
                        )
                        .withBoolean(
                            lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()),
                            isNewUser
                        )
                        .navigation() as DramaInnerBuyFragmentB
            } else {
                innerBuyFragment =
                    ARouter.getInstance().build(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()))
                        .withString(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()), category)
                        .withBoolean(
                            lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()),
                            isNewUser
                        )
                        .navigation() as DramaInnerBuyFragment
            }
        }
        // Non-null here because the branch above always assigns the field when it was null.
        return innerBuyFragment!!
    }


    /**
     * Asks the presenter whether the float window is wanted and, if so, shows it for the class
     * name of the selected tab fragment; the inner `it` is the activity, not the Boolean.
     */
    fun pageChangeForFloatWindow() {
        presenter.needShowFloatWindow {
            if (it) {
                activity?.also {
                    val fragment =
                        (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(
                            selectedPosition
                        )
                    if (fragment != null) {
                        DramaCommonWebView.getInstance().showFor(it, fragment.javaClass.simpleName)
                    }
                }
            }
        }
    }

    /**
     * Updates each tab's selected flag and notifies only the rows whose flag changed. Example:
     * three tabs moving from 0 to 2 gives index 0 true→false (notify), index 1 unchanged, index 2
     * false→true (notify), so there are two row updates.
     */
    private fun refreshTabUI(mainTabs: List<MainTab>, position: Int) {
        mainTabs.forEachIndexed { index, ill ->
            val old = ill.isSelectedTab()
            val new = index == position
            ill.setSelectedTab(new)
            if (old != new) {
                tabAdapter?.notifyItemChanged(index)
            }
        }
    }

    /**
     * Fetches the user state first: status code 1105 only asks the presenter to check and report
     * the tip; any other state adds a full-screen DramaAdLoadingView whose result callback removes
     * it again.
     */
    private fun showAdLoadingAnimatorView() {
        if (view is ViewGroup) {
            context?.also { ctx ->
                DataCenter.getInstance().fetchUserInfo { balanceState ->
                    if (UserUtil.isCode1105(balanceState)) {
                        presenter.checkAndReportTip()
                        lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                        lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                    } else {
                        dramaAdLoadingView = DramaAdLoadingView(ctx).apply {
                            resultCallback = {
                                dismissAdLoadingAnimatorView()
                            }
                        }
                        val layoutParam = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        (view as ViewGroup).addView(
                            dramaAdLoadingView,
                            layoutParam
                        )
                        lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                        lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                    }
                }
            }
        }
    }

    /**
     * Builds the dialog once, on the first call that has a context; later calls reuse it, so the
     * amount from a later bean is not applied. A null bean gives an amount of 0.0, and closing or
     * pressing go both track and re-query the drama status.
     */
    fun showDoubleItSuccessRedEnvelopeViewDialog(bean: ReceiveAwardResult?) {
        if (doubleItSuccessRedEnvelopeViewDialog == null && context != null) {
            doubleItSuccessRedEnvelopeViewDialog = DoubleItSuccessRedEnvelopeViewDialog(context!!)
            doubleItSuccessRedEnvelopeViewDialog!!.goTvText = lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
            val bean2 = RedpackProgressBean()
            bean2.amount = bean?.amount ?: 0.0
            doubleItSuccessRedEnvelopeViewDialog!!.progressRedpackBean = bean2
            doubleItSuccessRedEnvelopeViewDialog!!.closeRunnable = {
                EventTracker.trackWithExt(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()), lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()), null)
                DataCenter.queryDramaStatus(DataCenter.getInstance(), false) {}
            }
            doubleItSuccessRedEnvelopeViewDialog!!.goRunnable = {
                EventTracker.trackWithExt(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()), lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()), null)
                DataCenter.queryDramaStatus(DataCenter.getInstance(), false) {}
            }
        }

        EventTracker.track(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()), null)
        doubleItSuccessRedEnvelopeViewDialog?.show()
        lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
        lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
        // Posts RedPacketBubbleEvent 300 ms after showing the dialog, whether or not a dialog
        // exists.
        MainThreadRunner.runDelayed({
            EventBus.getDefault().post(RedPacketBubbleEvent())
        }, 300)
    }

    /**
     * Creates the guide once. In lottery mode, and for status codes 12, 13 or 14, back press and
     * mask taps cannot dismiss it. Its result callback shows the float window only on a false
     * result in those same cases, and always otherwise. Example: not lottery mode, code 13, result
     * true: no float window; code 5, result true: float window shown.
     */
    private fun showGuideViewFragment(i: DramaHolderBUIDoneEvent) {
        if (guideViewFragment == null) {
            guideViewFragment = GuideViewFragment.newInstance(object : ResultCallback2<Boolean> {
                override fun onResult(result: Boolean) {
                    if (OperateModeUtil.getInstance().isLotteryMode()) {
                        if (!result) {
                            showFloatWindow()
                        }
                    } else {
                        val balanceState = DataCenter.getState(DataCenter.getInstance())
                        val userUtil = UserUtil
                        if (userUtil.isCode12(balanceState)
                            || userUtil.isCode13(balanceState)
                            || userUtil.isCode14(balanceState)
                        ) {
                            if (!result) {
                                showFloatWindow()
                            }
                        } else {
                            showFloatWindow()
                        }
                    }
                }
            })
            if (OperateModeUtil.getInstance().isLotteryMode()) {
                guideViewFragment!!.setEnableBackPressed(false)
                guideViewFragment!!.setEnableDismissByClickTheMask(false)
            }
            val balanceState = DataCenter.getState(DataCenter.getInstance())
            val userUtil = UserUtil
            if (userUtil.isCode12(balanceState)
                || userUtil.isCode13(balanceState)
                || userUtil.isCode14(balanceState)
            ) {
                guideViewFragment?.setEnableBackPressed(false)
                guideViewFragment?.setEnableDismissByClickTheMask(false)
            }
        }
        // Adds the guide in a later main-executor task rather than inside this call.
        ComponentManager.getInstance().mainExecutor.post {
            showGuideViewFragmentNow(i)
        }
    }

    /**
     * Skips the add when the guide is missing or the fragment is no longer valid. Otherwise the
     * guide goes into the parent's fra_container capped at RESUMED; commitAllowingStateLoss avoids
     * the exception a normal commit throws after state is saved.
     */
    private fun showGuideViewFragmentNow(it: DramaHolderBUIDoneEvent) {
        if (guideViewFragment != null && !FragmentStateUtil.isInvalid(this)) {
            guideViewFragment?.setDramaHolderBUIDone(it)
            parentFragmentManager.beginTransaction()
                .add(R.id.fra_container, guideViewFragment!!)
                .setMaxLifecycle(guideViewFragment!!, Lifecycle.State.RESUMED)
                .commitAllowingStateLoss()
            lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
            lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
            // Once set, later DramaHolderBUIDoneEvents are ignored, so the event path adds the
            // guide at most once.
            hasShowGuideViewFragment = true
        }
    }

    /**
     * Declared after its first use, which Kotlin allows for class properties.
     */
    private var hasShowGuideViewFragment = false

    /**
     * Builds the unlock dialog once: open and open timeout both lead to the open path, back press
     * to the back path. Each call resets the open timer flag and shows the dialog with mode 7 for
     * status code 1105, otherwise 4.
     */
    private fun showNewUserRedPocketDialogNow(timberOpen: Boolean) {
        activity?.also {
            if (newUserRedPocketDialog == null) {
                newUserRedPocketDialog = UnlockDramaDialog(it).apply {
                    enableBackPressedCancel = true
                    openRunnable = Runnable {
                        showNewUserRedPocketDialogOpenNow()
                    }
                    openTimeOutRunnable = Runnable {
                        showNewUserRedPocketDialogOpenNow()
                    }
                    backPressedRunnable = Runnable {
                        showNewUserRedPocketDialogBackNow()
                    }
                }
            }
            newUserRedPocketDialog?.enableStartOpenTimber(timberOpen)
            lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
            lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
            val balanceState = DataCenter.getState(DataCenter.getInstance())
            if (UserUtil.isCode1105(balanceState)) {
                newUserRedPocketDialog?.show(null, null, 7)
            } else {
                newUserRedPocketDialog?.show(null, null, 4)
            }
            EventTracker.track(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()), null)
        }
    }

    /**
     * Open path: tracks the open, then shows the ad loading overlay, which itself checks the user
     * state again.
     */
    private fun showNewUserRedPocketDialogOpenNow() {
        lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
        lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
        EventTracker.trackWithExt(
            lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()),
            lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()),
            null
        )
        showAdLoadingAnimatorView()
    }

    /**
     * Back path: tracks, has the presenter receive the award with the flag true, then refreshes
     * user info.
     */
    private fun showNewUserRedPocketDialogBackNow() {
        lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
        lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
        EventTracker.trackWithExt(
            lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()),
            lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()),
            null
        )
        presenter.receiveAward(true)
        DataCenter.getInstance().fetchUserInfo { }
    }

    /**
     * Needs both a root ViewGroup and a context; adds the overlay at full size and starts its
     * animation, and dismissNewUserRedPocketLoadingView removes it later.
     */
    private fun showNewUserRedPocketLoadingViewNow() {
        if (view is ViewGroup && context != null) {
            newUserRedPocketLoadingView = NewUserRedPocketLoadingView(context!!)
            val layoutParam = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            )
            (view as ViewGroup).addView(newUserRedPocketLoadingView, layoutParam)
            newUserRedPocketLoadingView?.playAnimation()
            lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
            lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
            EventTracker.track(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()), null)
        }
    }

    /**
     * Same as the first loading overlay, but with NewUserRedPocketLoadingView2 and its
     * playLoadingAnimation.
     */
    private fun showNewUserRedPocketLoadingView2Now() {

        if (view is ViewGroup && context != null) {
            newUserRedPocketLoadingView2  = NewUserRedPocketLoadingView2(context!!)
            val layoutParam = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            (view as ViewGroup).addView(newUserRedPocketLoadingView2, layoutParam)
            newUserRedPocketLoadingView2?.playLoadingAnimation()
            lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
            lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
            EventTracker.track(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()), null)
        }
    }

    /**
     * The tip view adds itself: its onShown callback hands over the view to attach to the root.
     * onResult hides, detaches and clears it, and rechecks the float window only when the user did
     * not confirm; onClose moves on to the unlock success tip.
     */
    private fun showNewUserTipNow(context: Context) {
        newUserTipView = NewUserTipView(context).apply {
            listener = object : NewUserTipView.TipListener {
                override fun onShown(view: View) {
                    val layoutParam = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    (this@DramaMainFragment.view as? ViewGroup)?.addView(view, layoutParam)
                }

                override fun onAutoFinished() {
                    DataCenter.getInstance().fetchUserInfo { }
                }

                override fun onWatchClick() {
                    DataCenter.getInstance().fetchUserInfo { }
                }

                override fun onClose() {
                    showNewUserUnLockSuccessTip()
                }

                override fun onResult(view: View, confirm: Boolean) {
                    view.visibility = View.GONE
                    if (!confirm) {
                        lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                        lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                        pageChangeForFloatWindow()
                    }
                    (this@DramaMainFragment.view as? ViewGroup)?.removeView(view)
                    newUserTipView = null
                }

            }
        }
    }

    /**
     * Lines the success tip up with tab 0's drama data, not the selected tab, applying the top
     * margin only when that fragment reports a positive value. The dismiss listener hides the
     * view, detaches it and clears the field so back press stops routing to it.
     */
    private fun showNewUserUnLockSuccessTipNow(context: Context) {
        newUserTipUnlockSuccessView = NewUserTipUnlockSuccessView(context).apply {
            viewPager?.let {
                val fragment = (it.adapter as TabNewsFragmentFragmentStateAdapter).getFragment(0)
                if (fragment is ViewStateCallback) {
                     var top = fragment.getDramaDataTop()
                    if (top > 0){
                        this.setTopMargin(top)
                    }
                }
            }
            listener = object : NewUserTipUnlockSuccessView.DismissListener {
                override fun onDismiss(view: View) {
                    view.visibility = View.GONE
                        (this@DramaMainFragment.view as? ViewGroup)?.removeView(view)
                        newUserTipUnlockSuccessView = null
                }
            }
        }
        val layoutParam = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        (this@DramaMainFragment.view as? ViewGroup)?.addView(newUserTipUnlockSuccessView, layoutParam)
    }

    /**
     * Shows the shared success dialog after attaching the award id and type (type 0 when absent).
     * With animation it sets its texts and both callbacks, then shows at once. Without animation
     * it picks the go text from the new-user check and shows once DramaUtil.onPairReady fires;
     * that branch sets no callbacks, so any callbacks left from an earlier animated show stay in
     * place.
     */
    fun showStrongNetEarnNewUserRedPocketSuccessDialog(
            bean: ReceiveAwardResult?,
            isAnimation: Boolean,
    ) {
        // Shared by both callbacks: refreshes user info and calls checkShowGuide, which supplies
        // the second half of the guide meeting point.
        fun closeOrGoRunnable() {
            DataCenter.getInstance().fetchUserInfo { }
            checkShowGuide()
        }

        getNewUserRedPocketSuccessDialog().apply {
        // Inside apply, listener is the dialog's listener property, set to a UserInfo4 holding the
        // award data.
        listener = UserInfo4().apply { phoneNumber = bean?.awardId; awardExp = bean?.awardType ?: 0 }
            if (isAnimation) {

                getNewUserRedPocketSuccessDialog().showAnimation = true
                getNewUserRedPocketSuccessDialog().descText = lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                getNewUserRedPocketSuccessDialog().goText = lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())

                getNewUserRedPocketSuccessDialog().resultCallback = { _, _ ->
                    EventTracker.trackWithExt(
                        lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()),
                        lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()),
                        null
                    )
                    closeOrGoRunnable()
                }
                getNewUserRedPocketSuccessDialog().cancelCallback = { _, _ ->
                    EventTracker.trackWithExt(
                        lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()),
                        lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()),
                        null
                    )
                    closeOrGoRunnable()
                }
                EventTracker.track(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()), null)
                getNewUserRedPocketSuccessDialog().show()
                MainThreadRunner.runDelayed({
                    EventBus.getDefault().post(RedPacketBubbleEvent())
                }, 300)
            } else {
                getNewUserRedPocketSuccessDialog().showAnimation = false
                DataCenter.getInstance().fetchIsNewUser { userNeverRegister ->
                    if (userNeverRegister){
                        getNewUserRedPocketSuccessDialog().goText = lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                    }else{
                        getNewUserRedPocketSuccessDialog().goText = lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                    }
                    DramaUtil.onPairReady { _, _ ->
                        getNewUserRedPocketSuccessDialog().show()
                    }
                }

            }
        }
    }


    /**
     * Makes the mask visible, turns the navigation bar black and fades the mask linearly to alpha
     * 1.
     */
    private fun showTabMask(color: String?, duration: Long) {
        tabContainerMask?.apply {
            if (!color.isNullOrEmpty()) {
                this.setBackgroundColor(Color.parseColor(color))
            }
            visibility = View.VISIBLE
            //底部虚拟导航 进行颜色填充
            activity?.also {
                BarUtils.setNavBarColor(
                        it,
                        ContextCompat.getColor(this@apply.context, R.color.color_000000)
                )
            }
            animate()?.also {
                it.cancel()
                it.alpha(1f)
                // Clears the fade-out listener so the end of this animation does not set the mask
                // GONE.
                it.setListener(null)
                it.duration = duration
                it.interpolator = LinearInterpolator()
                it.start()
            }
        }
    }

    /**
     * Jumps straight to the tab without a smooth scroll, then tracks the click by index.
     */
    private fun showTabPageItemClick(fragment: DramaMainFragment, index: Int) {
        viewPager?.setCurrentItem(index, false)
        MainTabTracker.trackTabClick(index)
    }

    /**
     * Creates the view on the UI thread only when a root ViewGroup and a context exist, but posts
     * RedPacketBubbleEvent after 300 ms in every case.
     */
    fun showWeakNetEarnNewUserRedPocketSuccessView(
            bean: ReceiveAwardResult?
    ) {
        if (view is ViewGroup && context != null) {
            val ctx = context!!
            MainThreadRunner.runOnUiThread {
                showWeakNetEarnNewUserRedPocketSuccessViewNow(ctx, bean)

            }
        }
        MainThreadRunner.runDelayed({
            EventBus.getDefault().post(RedPacketBubbleEvent())
        }, 300)

    }

    /**
     * Reuses the field if it is still set, otherwise builds a view whose go and close actions both
     * show the new-user tip. Balance text is amount.toString(), for example 1.5 gives "1.5", and
     * "" when bean is null. The view is added at full size and the trial ad is preloaded for the
     * back-press path.
     */
    private fun showWeakNetEarnNewUserRedPocketSuccessViewNow(
            context: Context,
            bean: ReceiveAwardResult?
    ) {
        dismissWeakNetEarnNewUserRedPocketSuccessView()
        if (weakNetEarnNewUserRedPocketSuccessView == null) {
            weakNetEarnNewUserRedPocketSuccessView = NewUserRedPocketSuccessView(
                    context
            ).apply {
                onGoListener = {
                    showNewUserTip(true)
                }
                onCloseListener = {
                    showNewUserTip(true)
                }
            }
        }
        weakNetEarnNewUserRedPocketSuccessView?.setBalanceNum(bean?.let { it.amount.toString() } ?: "")
        ComponentManager.getInstance().mainExecutor.post {
            EventTracker.track(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()), null)
        }
        (view as? ViewGroup)?.addView(
                weakNetEarnNewUserRedPocketSuccessView,
                ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
        )
        activity?.let {
            lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
            val trialPosition = lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()) + PromptTextProvider.trialHint
            CPOnSPage.preload(it, PromptTextProvider.trialHint)
        }

    }

    /**
     * Enables the open timer and then asks the dialog to check it; nothing happens if the dialog
     * was never created.
     */
    private fun startNewUserRedPocketDialogOpenTimberNow() {
        newUserRedPocketDialog?.enableStartOpenTimber(true)
        newUserRedPocketDialog?.checkStartOpenTimber()
    }

    /**
     * Presenter entry point; the removal itself runs on the UI thread.
     */
    override fun dismissNewUserRedPocketLoadingView() {
        MainThreadRunner.runOnUiThread {
            dismissNewUserRedPocketLoadingViewNow()
        }
    }

    private fun dismissNewUserRedPocketLoadingViewNow() {
        dismissNewUserRedPocketLoadingView(this@DramaMainFragment)
    }

    override fun dismissNewUserRedPocketLoadingView2() {
        MainThreadRunner.runOnUiThread {
            dismissNewUserRedPocketLoadingView2(this@DramaMainFragment)
        }
    }

    /**
     * Opens the inner-buy page over the screen in fra_container, capped at RESUMED. On close it
     * asks the presenter to check the new-user tip only if visible is false, removes the page and
     * clears the cache, so the next call builds a fresh page with the current isNewUser.
     */
    override fun goToInnerBuyPage(isNewUser: Boolean) {
        val manager = parentFragmentManager
        if (isNewUser) {
            lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
        } else {
            lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
        }
        val buyFragment = innerBuyFragment(isNewUser)
        innerBuyFragment = buyFragment
        buyFragment.mInnerBuyCallback = (object : AbDramaInnerBuyFragment.InnerBuyCallback {
            override fun onClose(fragment: Fragment, visible: Boolean) {
                if (!visible) {
                    presenter.checkNewUserTip()
                }
                manager.beginTransaction().remove(buyFragment).commitAllowingStateLoss()
                this@DramaMainFragment.innerBuyFragment = null
            }
        })
        manager.beginTransaction().add(R.id.fra_container, buyFragment)
            .setMaxLifecycle(buyFragment, Lifecycle.State.RESUMED).commitAllowingStateLoss()
    }

    /**
     * Layout must contain view_pager, weather_tab_container, tab_container_mask and
     * double_it_red_envelope_view for the lookups above to find them.
     */
    override fun layoutResID(): Int = R.layout.gz_drama_main_fragment

    /**
     * Page count and page fragments both come from the tab list; a position outside it throws
     * IndexOutOfBoundsException.
     */
    class TabNewsFragmentFragmentStateAdapter(
        fragment: Fragment,
        private val tabs: List<MainTab>
    ) : FragmentStateAdapter(fragment) {

        override fun createFragment(position: Int): Fragment {
            return tabs[position].getFragment()
        }

        override fun getItemCount(): Int {
            return tabs.size
        }

        fun getTabs(): List<MainTab> {
            return tabs
        }

        /**
         * Goes through MainTab.getFragment rather than the pager's own fragment store; the whole
         * fragment uses it to find the visible tab by position.
         */
        fun getFragment(position: Int) = tabs[position].getFragment()

    }

    /**
     * Runs the callback when the fade-out ends.
     */
    private class DramaMainFragmentHideListener(
        private val callback: () -> Unit
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            callback()
        }
    }

    /**
     * Runs the callback when the fade-in ends.
     */
    private class DramaMainFragmentShowListener(
        private val callback: () -> Unit
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            callback()
        }
    }

    /**
     * Sticky, so the last MainTransitEvent posted before registration is delivered too. The path
     * conditions are checked in order and the first match picks page 0, 1 or 2; a path matching
     * none leaves the page unchanged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun mainTransitEvent(event: MainTransitEvent) {
        val path = event.path
        when {
            path.contains(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())) -> {
                viewPager?.setCurrentItem(0, false)
            }
            path.contains(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())) -> {
                viewPager?.setCurrentItem(1, false)
            }
            path.contains(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())) -> {
                viewPager?.setCurrentItem(2, false)
            }
        }
    }

    /**
     * Dismissed means the dialog was never built or is not showing.
     */
    override fun newUserRedPocketDialogIsDismiss(): Boolean {
        return newUserRedPocketDialog === null || newUserRedPocketDialog?.isShowing == false
    }

    /**
     * Ignores a null event, a fragment that is no longer valid, or a guide already shown.
     * Otherwise it fetches the user state: code 5 waits under the lock until checkShowGuide has
     * run, storing the event if needed; any other state shows the guide at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun newUserRedPocketMaskEvent(event: DramaHolderBUIDoneEvent?) {
        lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
        lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
        if (event == null) {
            return
        }
        if (FragmentStateUtil.isInvalid(this)) {
            return
        }
        if (hasShowGuideViewFragment) {
            return
        }
        DataCenter.getInstance().fetchUserInfo { balanceState ->
            if (UserUtil.isCode5(balanceState)) {
                synchronized(this@DramaMainFragment) {
                    if (isCanShowGuide.get()) {
                        showGuideViewFragment(event)
                    } else {
                        mDramaHolderBUIDone = event
                        lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                        lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                    }
                }
            } else {
                showGuideViewFragment(event)
            }
        }
    }

    /**
     * Back press goes to the first open layer in this order: weak-net success view, guide, float
     * web window, inner-buy page, new-user tip, unlock success tip, the current tab fragment and
     * finally the base class; each layer that handles it returns true.
     */
    override fun onBackPressed(): Boolean {
        if (weakNetEarnNewUserRedPocketSuccessView != null) {
            // Stops the view's playback before removing it, then shows the trial ad; closing,
            // failing or erroring all lead to the new-user tip, and with no activity neither the
            // ad nor the tip runs.
            weakNetEarnNewUserRedPocketSuccessView?.stopPlayback()
            dismissWeakNetEarnNewUserRedPocketSuccessView()
            EventTracker.trackWithExt(
                lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()),
                lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()),
                null
            )
            activity?.let {
                CPOnSPage.show(it, PromptTextProvider.trialHint, object : AdCallback() {
                    override fun onAdClosed() {
                        super.onAdClosed()
                        showNewUserTip(true)
                    }

                    override fun onAdFailed(msg: String?) {
                        super.onAdFailed(msg)
                        showNewUserTip(true)
                    }

                    override fun onAdError(worker: StatusInfo?) {
                        super.onAdError(worker)
                        showNewUserTip(true)
                    }

                })
            }
            return true
        } else if (guideViewFragment != null && guideViewFragment!!.isAdded && !guideViewFragment!!.isRemoving) {
            guideViewFragment!!.onBackPressed()
            return true
        }
        if (DramaCommonWebView.getInstance().isBackHandled()) {
            return true
        }
        if (innerBuyFragment != null && innerBuyFragment!!.isAdded && !innerBuyFragment!!.isRemoving) {
            innerBuyFragment!!.onBackPressed()
            return true
        }
        if (newUserTipView != null) {
            // Asks the presenter to receive the award only for status code 1101, then treats the
            // back press as a non-confirming result so the tip is removed.
            DataCenter.getInstance().fetchUserInfo { balanceState ->
                if (UserUtil.isCode1101(balanceState)) {
                    lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                    lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                    presenter.receiveAward(true)
                }
            }
            EventTracker.trackWithExt(
                lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()),
                lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()),
                null
            )
            newUserTipView!!.notifyListener(false)
            return true
        }
        if (newUserTipUnlockSuccessView != null) {
            newUserTipUnlockSuccessView!!.notifyDismiss()
            return true
        }
        val fragment =
            (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(selectedPosition)
        if (fragment is LayoutBaseFragment) {
            if (fragment.onBackPressed()) {
                return true
            }
        }
        return super.onBackPressed()
    }

    /**
     * Unregisters from EventBus and hides the shared web window before tearing down the presenter,
     * so no event reaches a destroyed presenter.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        DramaCommonWebView.getInstance().hide()
        presenter.destroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // After the tip flow has started and with no tip on screen, each resume re-checks the
        // float window for the current tab.
        if (checkTipShowFinish && newUserTipView == null) {
            lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
            lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
            pageChangeForFloatWindow()
        }
        if (needShowNewUserTip) {
            needShowNewUserTip = false
            showNewUserTip(true)
        }
    }

    /**
     * Registers with EventBus after the view exists, so a sticky event delivered here can already
     * use the lazy view lookups. Swiping is disabled, so pages change only through tab clicks and
     * events. The presenter then requests tabs, and the activity-dependent steps run only when
     * attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        MainPageHelper.init(activity)
        viewPager?.isUserInputEnabled = false
        tabContainerMask?.setOnClickListener {
            // swallows taps on the mask
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        presenter.requestTab()
        activity?.also {
            DramaCommonWebView.getInstance().attach(it)
            presenter.checkPreLoadDramaA(it)
            presenter.checkShowFloatWindow()
            presenter.startMainFlow(it)
        }

        doubleItRedEnvelopeView = view.findViewById(R.id.double_it_red_envelope_view)
    }

    override fun pauseNewUserRedPocketDialogOpenTimber() {
        MainThreadRunner.runOnUiThread {
            newUserRedPocketDialog?.pauseOpenTimber()
        }
    }

    /**
     * Only refreshes user info; the award result is not used here.
     */
    override fun receiveAward(auto: Boolean, resp: ReceiveAwardResult?) {
        DataCenter.getInstance().fetchUserInfo { }
    }

    override fun resumeNewUserRedPocketDialogOpenTimber() {
        MainThreadRunner.runOnUiThread {
            newUserRedPocketDialog?.resumeOpenTimber()
        }
    }

    override fun showFloatWindow() {
        activity?.let {
            DramaCommonWebView.getInstance().show(it)
        }
    }

    override fun showNewUserRedPocketDialog(timberOpen: Boolean) {
        MainThreadRunner.runOnUiThread {
            showNewUserRedPocketDialogNow(timberOpen)
        }
    }

    override fun showNewUserRedPocketLoadingView() {
        MainThreadRunner.runOnUiThread {
            showNewUserRedPocketLoadingViewNow()
        }
    }

    override fun showNewUserRedPocketLoadingView2() {
        MainThreadRunner.runOnUiThread {
            showNewUserRedPocketLoadingView2Now()
        }
    }

    /**
     * true posts the tip onto the UI thread when a root and context exist; false re-checks the
     * float window after 1000 ms. Both cases set checkTipShowFinish, even when the tip could not
     * be created.
     */
    override fun showNewUserTip(show: Boolean) {
        if (show) {
            if (view is ViewGroup && context != null) {
                val ctx = context!!
                MainThreadRunner.runOnUiThread { showNewUserTipNow(ctx) }
            }
        } else {
            MainThreadRunner.runDelayed({
                lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                pageChangeForFloatWindow()
            },1000)
        }
        checkTipShowFinish = true
    }

    override fun showNewUserUnLockSuccessTip() {
        if (view is ViewGroup && context != null) {
            val ctx = context!!
            MainThreadRunner.runOnUiThread {
                showNewUserUnLockSuccessTipNow(ctx)
            }
        }
    }

    /**
     * One grid column per tab keeps every tab on one row, e.g. 4 tabs give 4 spans. An empty list
     * throws IllegalArgumentException, because GridLayoutManager needs at least one span and
     * ViewPager2 rejects an offscreen limit of 0.
     */
    override fun showTabPage(mainTabs: List<MainTab>) {
        with(weatherTabContainer) {
            if (this != null) {
                layoutManager = GridLayoutManager(context, mainTabs.size)
                tabAdapter = MainTabAdapter().apply {
                    setOnItemClickListener { adapter, view, position ->
                        showTabPageItemClick(this@DramaMainFragment, position)
                    }
                }
                adapter = tabAdapter
                tabAdapter?.setNewData(mainTabs)
            }
        }

        with(viewPager) {
            // An offscreen limit equal to the tab count keeps every tab page alive after it is
            // created.
            this?.offscreenPageLimit = mainTabs.size
            this?.adapter = TabNewsFragmentFragmentStateAdapter(this@DramaMainFragment, mainTabs)
            this?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // The first onPageSelected, fired when the adapter is set, only updates the tab
                // UI; later selections also run the float window, switch ad and tracking checks.
                private var viewpageInitFinish = false
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    refreshTabUI(mainTabs, position)
                    selectedPosition = position

                    if (viewpageInitFinish) {
                        lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                        lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                        pageChangeForFloatWindow()
                        checkShowSwitchAd(position)
                        checkSensorsTrack(position)
                    }
                    if (!viewpageInitFinish) {
                        viewpageInitFinish = true
                    }
                }
            })
        }
    }

    override fun startNewUserRedPocketDialogOpenTimber() {
        MainThreadRunner.runOnUiThread {
            startNewUserRedPocketDialogOpenTimberNow()
        }
    }

    /**
     * Hide always runs. Show checks the lowercased class name of the current tab: for the rule and
     * withdraw paths the mask is shown only if that name contains a fixed substring, and any other
     * path shows it directly. A null path falls back to a fixed default path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun tabMaskEvent(event: MainTabMaskEvent) {
        if (event.show) {
            val fragment = (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)
                ?.getFragment(selectedPosition)?.javaClass?.simpleName.orEmpty().lowercase()
            val path = event.path ?: lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
            if (DramaRouterPath.rulePath == path) {
                if (!fragment.contains(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()))) {
                    return
                }
            }
            if (DramaRouterPath.withdrawPath == path) {
                if (!fragment.contains(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()))) {
                    return
                }
            }
            showTabMask(event.color, event.duration)
        } else {
            hideTabMask(event.color, event.duration)
        }
    }

    /**
     * Builds the presenter and points its view back at this fragment, which is how the DramaView
     * callbacks reach it.
     */
    override fun newBasePresenter(): DramaMainPresenter = DramaMainPresenter().apply {
        view = this@DramaMainFragment
    }

}
