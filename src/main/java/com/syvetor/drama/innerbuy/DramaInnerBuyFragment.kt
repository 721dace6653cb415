/*
 * Runs a purchase page: a looping carousel of drama covers in a ViewPager2, a three-column grid of
 * goods, a pay-method picker and a pulsing confirm button that starts an order through the
 * presenter. onViewCreated wires the clicks and asks the presenter for dramas and goods, and the
 * answers come back through carouselDramasCallback and goodsListCallback, which fill the lists and
 * build the adapters. Picking a goods item (the first is auto-clicked) sets selectedGoodsConfig
 * and, through checkPayTypeViewShow, selectedPayType. onConfirmClick then guards with isPaying and
 * shows a dot-animated loading dialog until orderWithCommodityCallback reports the result. Closing
 * goes through onCloseCallback, sometimes after a one-time stay dialog.
 */
package com.syvetor.drama.innerbuy

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.CoverPageLoadingDialog
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.util.DramaStringUtil
import com.syvetor.drama.util.GridSpaceItemDecoration2
import com.syvetor.drama.util.UserGroupTestManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmField
import unnamed.BlurCache
import unnamed.InnerBuyView
import unnamed.DramaItem
import unnamed.AppPrefs
import unnamed.SensorsEventTracker
import unnamed.MainThreadRunner
import unnamed.UserInfo3
import unnamed.DecimalUtils
import unnamed.PayAppUtil
import unnamed.DimenResolver
import unnamed.RouterNavigator
import unnamed.StringDecoder
import unnamed.ToastUtil

/**
 * Registered as an ARouter route. activityPageEntry keeps its empty default when the route carries
 * no activity_page_entry value, and each SensorsEventTracker call in this class receives it.
 */
@Route(path = "/Drama/DramaInnerBuyFragment")
class DramaInnerBuyFragment : AbDramaInnerBuyFragment<com.syvetor.drama.innerbuy.DramaInnerBuyPresenter>(),
    InnerBuyView {

    /**
     * Limits the stay dialog to one showing per fragment instance, from back press or the back
     * view. It is set before the dialog is shown.
     */
    private var isHadShowStayDialog = false
    /**
     * Written only by goodsSelectedCallback and null until a goods item has been clicked. The
     * confirm click does nothing while it is null.
     */
    private var selectedGoodsConfig: UserInfo3.MemberInfo.MemberGoodsConfig? = null
    /**
     * Holds VALUE_ONE or VALUE_TWO once a pay-way view has been clicked and stays 0 until then. It
     * is not reset when another goods item is picked, so checkPayTypeViewShow may keep the
     * previous choice.
     */
    private var selectedPayType: Int = 0
    /**
     * Created on the first showStayDialog call and reused after that, so its callbacks capture the
     * goods list as it was at that moment.
     */
    var stayDialog: DramaInnerBuyStayDialog? = null
    /**
     * Set only by a successful order result. Once true, the back actions skip the stay dialog and
     * close right away.
     */
    private var isPaySuccess: Boolean = false

    @Autowired(name = "activity_page_entry")
    @JvmField
    var activityPageEntry: String = ""

    /**
     * Each lazy view lookup reads the fragment's current view on first access and then caches the
     * result. A lookup first touched while view is null therefore stays null, and every ?. call on
     * it does nothing.
     */
    private val backView by lazy { view?.findViewById<View>(R.id.back_view) }
    private val customerServiceView by lazy { view?.findViewById<View>(R.id.customer_service_view) }
    private val dramaCoverBgIv by lazy { view?.findViewById<ImageView>(R.id.drama_cover_bg_iv) }
    private val viewPager by lazy { view?.findViewById<ViewPager2>(R.id.view_pager) }
    private val dramaNameTv by lazy { view?.findViewById<TextView>(R.id.drama_name_tv) }
    private val dramaDescTv by lazy { view?.findViewById<TextView>(R.id.drama_desc_tv) }
    private val goodsRecyclerView by lazy { view?.findViewById<RecyclerView>(R.id.goods_recycler_view) }
    private val payWayOneAlipayCl by lazy { view?.findViewById<ConstraintLayout>(R.id.pay_way_one_alipay_cl) }
    private val payWayOneWechatCl by lazy { view?.findViewById<ConstraintLayout>(R.id.pay_way_one_wechat_cl) }
    private val payWayTwoLl by lazy { view?.findViewById<LinearLayout>(R.id.pay_way_two_ll) }
    private val payWayTwoAlipayCl by lazy { view?.findViewById<ConstraintLayout>(R.id.pay_way_two_alipay_cl) }
    private val payWayTwoWechatCl by lazy { view?.findViewById<ConstraintLayout>(R.id.pay_way_two_wechat_cl) }
    private val payWayTwoAlipaySelectV by lazy { view?.findViewById<View>(R.id.pay_way_two_alipay_select_v) }
    private val payWayTwoWechatSelectV by lazy { view?.findViewById<View>(R.id.pay_way_two_wechat_select_v) }
    private val confirmTv by lazy { view?.findViewById<TextView>(R.id.confirm_tv) }
    private val protocolTextTv by lazy { view?.findViewById<TextView>(R.id.protocol_text_tv) }
    private val productDescTv by lazy { view?.findViewById<TextView>(R.id.product_desc_tv) }
    private val tvZfb1 by lazy { view?.findViewById<TextView>(R.id.tv_zfb1) }
    private val tvZfb2 by lazy { view?.findViewById<TextView>(R.id.tv_zfb2) }
    private val tvWx1 by lazy { view?.findViewById<TextView>(R.id.tv_wx1) }
    private val tvWx2 by lazy { view?.findViewById<TextView>(R.id.tv_wx2) }
    /**
     * Found in the layout like any view. onBackPressed asks it to hide first, and the confirm
     * click can hand the purchase to it.
     */
    private val dramaCustomer1Dialog by lazy { view?.findViewById<DramaCustomer1Dialog>(R.id.drama_customer_dialog) }

    /**
     * Built in setUpViewPager. Its itemCount bounds the auto-advance in startDramaLoop and drives
     * the edge jumps in onPageScrollStateChanged.
     */
    private var viewPagerAdapter: RecyclerView.Adapter<InnerBuyDramaHolder>? = null
    /**
     * Replaced as a whole in carouselDramasCallback. The carousel adapter and onPageSelected index
     * into it directly.
     */
    private val mDramaItemList = ArrayList<DramaItem>()

    private var viewPagerRecyclerView: RecyclerView? = null
    /**
     * True only until the first onPageSelected. That first selection can arrive before the pager
     * has laid out its holders, so showing the cover background is posted to the next frame.
     */
    private var isInitSelected: Boolean = true
    /**
     * Page shown first, without animation. It is overwritten by the centerPosition the presenter
     * supplies.
     */
    private var dramaDefaultSelectedPosition: Int = 1
    /**
     * Last page reported by onPageSelected. It is read by the auto-advance loop and by the
     * edge-jump logic.
     */
    private var dramaCurPosition: Int = 0

    private var goodsAdapter: RecyclerView.Adapter<InnerBuyGoodsHolder>? = null
    private val mGoodsList = ArrayList<UserInfo3.MemberInfo.MemberGoodsConfig>()
    /**
     * -1 means no goods item has been highlighted yet. Otherwise it is the adapter position whose
     * holder must be un-highlighted when another item is clicked.
     */
    private var mGoodsSelectedPosition = -1

    /**
     * Created in onViewCreated before the presenter requests run, so holders bound from the
     * callbacks find it. Its cache is cleared in onDestroy.
     */
    private var blurHelper: BlurCache? = null

    /**
     * Stays true from the moment an order is sent until orderWithCommodityCallback resets it. Any
     * other confirm in between returns early.
     */
    private val isPaying = AtomicBoolean(false)
    /**
     * -1 until onConfirmClick has seen a recognised pay type, then 1 for VALUE_ONE and 2 for
     * VALUE_TWO. onResume only acts when it is 1.
     */
    private var payMode = -1

    /**
     * Text shown under the loading spinner. Each 300 ms tick grows it by one dot until it contains
     * the decoded marker, and then it starts over.
     */
    private var loadingV2DialogTitleNew = ""
    /**
     * Built on first access with context!!, so that access needs an attached fragment.
     * showLoadingWithAni makes its first access inside a try/catch.
     */
    private val loadingV2Dialog by lazy {
        CoverPageLoadingDialog(
            context!!,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            false,
            false
        )
    }
    /**
     * Main-looper handler that carries the self-reposting dot ticks. Clearing all its messages
     * stops the animation.
     */
    private val loadingV2DialogHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * isDramaDragging and touchTimeMillis pause the carousel while the user drags, and for 3000 ms
     * after the latest drag start.
     */
    private var isDramaDragging = false
    private var touchTimeMillis = 0L
    /**
     * The running carousel interval. It is disposed before a new one starts and again in
     * onDestroy.
     */
    private var dramaLooper: Disposable? = null

    /**
     * Created once on the first success and dismissed and cleared in onDestroy.
     */
    private var paySuccessDialog: DramaPaySuccessDialog? = null

    /**
     * Delayed pending-order check posted by onResume. It is removed on every confirm, on every
     * order result and before onResume posts a new one.
     */
    private var onResumesCheckPayRunnable: Runnable? = null

    /**
     * An empty list leaves the current carousel untouched. A non-empty list replaces the items,
     * rebuilds the pager at centerPosition and restarts the auto-advance.
     */
    override fun carouselDramasCallback(
        dramaItemList: List<DramaItem>,
        centerPosition: Int
    ) {
        if (dramaItemList.isNotEmpty()) {
            dramaDefaultSelectedPosition = centerPosition
            mDramaItemList.clear()
            mDramaItemList.addAll(dramaItemList)
            setUpViewPager()
            // The loop is started through the task provider, but the interval uses
            // observeOn(mainThread), so each tick still touches the pager on the main thread.
            ComponentManager.instance.taskProvider().execute {
                startDramaLoop()
            }
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

    /**
     * An empty list is ignored. Otherwise the grid is rebuilt and, after layout, its first item is
     * clicked so a goods item, its pay type and the confirm price are selected without user input.
     */
    override fun goodsListCallback(goodsList: List<UserInfo3.MemberInfo.MemberGoodsConfig>) {
        if (goodsList.isNotEmpty()) {
            mGoodsList.clear()
            mGoodsList.addAll(goodsList)
            setUpGoodsRecyclerView()
            goodsRecyclerView?.post {
                // The post waits for layout, because the holder for position 0 does not exist
                // before the first layout pass. If it is still missing, nothing gets selected.
                val holder = goodsRecyclerView?.findViewHolderForAdapterPosition(0)
                if (holder is InnerBuyGoodsHolder) {
                    holder.itemView.performClick()
                }
            }
        }
    }

    /**
     * Runs from a goods item's click listener. It updates the pay-method views, the confirm label,
     * the protocol text and the sub-description, and tracks the choice. Example: firstPrice empty
     * and unitPrice "9.9" gives a confirm label of "9.9" plus the decoded suffix.
     */
    fun goodsSelectedCallback(selectedGoodsConfig: UserInfo3.MemberInfo.MemberGoodsConfig) {
        // Stored before checkPayTypeViewShow, because that method reads this.selectedGoodsConfig
        // to find the default pay type.
        this.selectedGoodsConfig = selectedGoodsConfig
        checkPayTypeViewShow(selectedGoodsConfig)
        confirmTv?.text =
            "${if (!TextUtils.isEmpty(selectedGoodsConfig.firstPrice)) selectedGoodsConfig.firstPrice else selectedGoodsConfig.unitPrice ?: ""}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
        // memberType 1 uses createLinkedText and hides it when isAlwaysAllowed is true. Every
        // other type always shows createLinkText. LinkMovementMethod makes the spans clickable,
        // and the transparent highlight removes the tap tint.
        if (selectedGoodsConfig.memberType == 1) {
            if (UserGroupTestManager.instance.isAlwaysAllowed()) {
                protocolTextTv?.visibility = View.GONE
            } else {
                protocolTextTv?.visibility = View.VISIBLE
            }

            protocolTextTv?.apply {
                text = DramaStringUtil.createLinkedText()
                movementMethod = LinkMovementMethod.getInstance()
                highlightColor = Color.TRANSPARENT
            }
        } else {
            protocolTextTv?.visibility = View.VISIBLE

            protocolTextTv?.apply {
                text = DramaStringUtil.createLinkText()
                movementMethod = LinkMovementMethod.getInstance()
                highlightColor = Color.TRANSPARENT
            }
        }

        // The sub-description line is shown only for a non-empty subDesc.
        if ((!TextUtils.isEmpty(selectedGoodsConfig.subDesc))) {
            productDescTv?.text = selectedGoodsConfig.subDesc
            productDescTv?.visibility = View.VISIBLE
        } else {
            productDescTv?.visibility = View.GONE
        }
        // Tracking runs through the task provider so it stays off the click path.
        ComponentManager.instance.taskProvider().execute {
            SensorsEventTracker.trackGoodsSelected(
                activityPageEntry,
                selectedGoodsConfig
            )
        }
    }

    /**
     * Chooses which pay-method layout is visible for the goods item and selects a pay type by
     * clicking its view. With both types present, a nonzero defaultPayType is resolved and falls
     * back from VALUE_ONE to VALUE_TWO when PayAppUtil.isWechatInstalled is false and VALUE_TWO is
     * offered. If a goods item offers neither type, visibility is left alone and selectedPayType
     * keeps its old value.
     */
    private fun checkPayTypeViewShow(goodsConfig: UserInfo3.MemberInfo.MemberGoodsConfig) {
        if (goodsConfig.hasPayTypeTwo() && goodsConfig.hasPayTypeOne()) {
            payWayOneAlipayCl?.visibility = View.GONE
            payWayOneWechatCl?.visibility = View.GONE
            payWayTwoLl?.visibility = View.VISIBLE
            if (this.selectedGoodsConfig != null && this.selectedGoodsConfig!!.defaultPayType != 0) {
                this.selectedPayType = this.selectedGoodsConfig!!.resolvePayType()
                if (this.selectedPayType == UserInfo3.MemberInfo.MemberGoodsConfig.VALUE_ONE) {
                    if (!PayAppUtil.isWechatInstalled(context) && this.selectedGoodsConfig!!.payTypes.contains(UserInfo3.MemberInfo.MemberGoodsConfig.VALUE_TWO)) {
                        this.selectedPayType = UserInfo3.MemberInfo.MemberGoodsConfig.VALUE_TWO
                    }
                }
            }
            // Example: defaultPayType 0 on the first selection leaves selectedPayType at 0, which
            // becomes VALUE_ONE here. If a previous goods item had left VALUE_TWO, that choice is
            // kept instead.
            if (this.selectedPayType != UserInfo3.MemberInfo.MemberGoodsConfig.VALUE_TWO &&
                this.selectedPayType != UserInfo3.MemberInfo.MemberGoodsConfig.VALUE_ONE
            ) {
                this.selectedPayType = UserInfo3.MemberInfo.MemberGoodsConfig.VALUE_ONE
            }
            // performClick runs the listeners set in onViewCreated. They store selectedPayType
            // again and swap the selected and unselected marker backgrounds.
            if (this.selectedPayType == UserInfo3.MemberInfo.MemberGoodsConfig.VALUE_ONE) {
                payWayTwoWechatCl?.performClick()
            } else {
                payWayTwoAlipayCl?.performClick()
            }
        } else if (goodsConfig.hasPayTypeTwo()) {
            payWayOneAlipayCl?.apply {
                visibility = View.VISIBLE
                performClick()
            }
            payWayOneWechatCl?.visibility = View.GONE
            payWayTwoLl?.visibility = View.GONE
        } else if (goodsConfig.hasPayTypeOne()) {
            payWayOneAlipayCl?.visibility = View.GONE
            payWayOneWechatCl?.apply {
                visibility = View.VISIBLE
                performClick()
            }
            payWayTwoLl?.visibility = View.GONE
        }
    }

    /**
     * Pending ticks are removed before dismissing because each tick calls show(). A tick left in
     * the queue would bring the dialog back.
     */
    private fun hideLoading() {
        loadingV2DialogHandler.removeCallbacksAndMessages(null)
        loadingV2Dialog.dismiss()
    }

    private fun hideStayDialog() {
        stayDialog?.dismiss()
    }

    /**
     * Reschedules itself every 300 ms until the handler is cleared. Each tick updates the text and
     * calls show(), so the dialog first appears about 300 ms after the order is sent.
     */
    private fun loadingV2DialogTitle() {
        loadingV2DialogHandler.postDelayed({
            if (loadingV2DialogTitleNew.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                loadingV2DialogTitleNew = "$loadingV2DialogTitleNew."
            }
            loadingV2Dialog.showDesc(loadingV2DialogTitleNew)
            loadingV2Dialog.show()
            loadingV2DialogTitle()
        }, 300L)
    }

    /**
     * Tracks the close and reports it, with the success flag, through mInnerBuyCallback. Nothing
     * is reported when that callback is null.
     */
    private fun onCloseCallback(isPaySuccess: Boolean) {
        SensorsEventTracker.trackPageClose(activityPageEntry)
        mInnerBuyCallback?.onClose(this, isPaySuccess)
    }

    /**
     * The guards run in order: drop any pending resume check, refuse VALUE_ONE when
     * PayAppUtil.isWechatInstalled is false (with a toast), require an activity and a goods item,
     * map payType to payMode, and then claim isPaying. Only after all of these pass is the order
     * sent and the loading dialog shown.
     */
    private fun onConfirmClick(
        payType: Int,
        goodsConfig: UserInfo3.MemberInfo.MemberGoodsConfig?
    ) {
        onResumesCheckPayRunnable?.let { MainThreadRunner.removeCallbacks(it) }
        if (payType == UserInfo3.MemberInfo.MemberGoodsConfig.VALUE_ONE && !PayAppUtil.isWechatInstalled(context)) {
            ToastUtil.show(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }
        val mActivity = activity ?: return
        if (goodsConfig == null) return
        if (payType == UserInfo3.MemberInfo.MemberGoodsConfig.VALUE_TWO) {
            payMode = 2
        } else if (payType == UserInfo3.MemberInfo.MemberGoodsConfig.VALUE_ONE) {
            payMode = 1
        }
        if (payMode == -1) return

        // compareAndSet claims the pay slot atomically. A second tap before the result arrives
        // returns here, so at most one order is in flight.
        if (!isPaying.compareAndSet(false, true)) return
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        presenter.payForGoods(
            mActivity,
            goodsConfig.commodityId,
            payMode
        )
        showLoading()
    }

    private fun showLoading() {
        showLoadingWithAni()
    }

    /**
     * Resets the dot text and starts the ticks. Any exception, such as one from creating the lazy
     * dialog while detached, is swallowed, so the order goes on without loading UI.
     */
    private fun showLoadingWithAni() {
        try {
            loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            loadingV2Dialog.showDesc(loadingV2DialogTitleNew)
            loadingV2DialogTitle()
        } catch (e: Exception) {
        }
    }

    /**
     * The dialog is built once, from the hosting activity. Its close runnable reports a successful
     * close. With no activity and no existing dialog, nothing is shown.
     */
    private fun showPaySuccessDialog() {
        if (paySuccessDialog == null) {
            activity?.let {
                paySuccessDialog = DramaPaySuccessDialog(it)
                paySuccessDialog?.closeRunnable = Runnable {
                    onCloseCallback(true)
                }
            }
        }
        paySuccessDialog?.show()
    }

    /**
     * The dialog is built once and then reused. It shows the price of the first memberType 1 goods
     * item, or else the first item, or no price when the list is empty. Its pay button orders that
     * item directly, leave closes the page, and close and show only track.
     */
    private fun showStayDialog() {
        if (stayDialog == null) {
            activity?.let {
                stayDialog = DramaInnerBuyStayDialog(it)
                var curGoodsConfig: UserInfo3.MemberInfo.MemberGoodsConfig? =
                    null
                for (goodsConfig in mGoodsList) {
                    if (goodsConfig.memberType == 1) {
                        curGoodsConfig = goodsConfig
                        break
                    }
                }
                // Used when no goods item has memberType 1. An empty list leaves curGoodsConfig
                // null.
                if (curGoodsConfig == null && mGoodsList.isNotEmpty() == true) {
                    curGoodsConfig = mGoodsList[0]
                }
                curGoodsConfig?.let {
                    stayDialog?.setOpenNowPrice("${if (!TextUtils.isEmpty(it.firstPrice)) it.firstPrice else it.unitPrice ?: ""}")
                }

                // Always orders with VALUE_TWO, whatever pay type is selected on the page. It
                // still goes through every guard in onConfirmClick.
                stayDialog?.onPayCallback = Runnable {
                    SensorsEventTracker.trackPopupButtonClick(
                        this@DramaInnerBuyFragment.activityPageEntry,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    // With no goods item found, the pay button only tracks the click.
                    curGoodsConfig?.let {
                        onConfirmClick(UserInfo3.MemberInfo.MemberGoodsConfig.VALUE_TWO, it)
                    }
                }
                stayDialog?.onLeaveCallback = Runnable {
                    SensorsEventTracker.trackPopupButtonClick(
                        this@DramaInnerBuyFragment.activityPageEntry,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    onCloseCallback(false)
                }
                // Closing the stay dialog keeps the purchase page open. Only the leave button
                // closes it.
                stayDialog?.onCloseCallback = Runnable {
                    SensorsEventTracker.trackPopupButtonClick(
                        this@DramaInnerBuyFragment.activityPageEntry,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                }
                stayDialog?.onShowCallback = Runnable {
                    SensorsEventTracker.trackPopupShow(
                        this@DramaInnerBuyFragment.activityPageEntry,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                }
            }
        }
        stayDialog?.show()
    }

    /**
     * Layout inflated for this fragment by the base class.
     */
    override fun layoutResID(): Int {
        return R.layout.gz_drama_inner_buy_fragment
    }

    /**
     * Always returns true, so the host never handles back itself. A visible customer dialog is
     * hidden first. Then, under parseGroupLevel, the stay dialog appears once if nothing has been
     * paid. Any other back press closes the page as unpaid.
     */
    override fun onBackPressed(): Boolean {
        if (dramaCustomer1Dialog?.hideWithAnimation() == true) {
            return true
        }
        if (UserGroupTestManager.instance.parseGroupLevel() && !isHadShowStayDialog && !isPaySuccess) {
            isHadShowStayDialog = true
            showStayDialog()
            return true
        }
        onCloseCallback(false)
        return true
    }

    /**
     * Gives the presenter this fragment as its view, so carouselDramasCallback, goodsListCallback
     * and orderWithCommodityCallback reach this instance.
     */
    override fun newBasePresenter(): com.syvetor.drama.innerbuy.DramaInnerBuyPresenter {
        return com.syvetor.drama.innerbuy.DramaInnerBuyPresenter(this).apply {
            this.view = this@DramaInnerBuyFragment
        }
    }

    /**
     * Stops everything the fragment itself started: blur cache, button pulse, carousel interval,
     * loading ticks and the success dialog. Goods countdowns stop through their holders' detach
     * instead.
     */
    override fun onDestroy() {
        super.onDestroy()
        blurHelper?.clearCache()
        confirmTv?.clearAnimation()
        dramaLooper?.dispose()
        loadingV2DialogHandler.removeCallbacksAndMessages(null)
        paySuccessDialog?.dismiss()
        paySuccessDialog = null
    }

    /**
     * Acts only after a VALUE_ONE order. If that order is still pending on resume, a presenter
     * refresh is scheduled 2000 ms later. Any earlier runnable is removed first, so repeated
     * resumes leave at most one queued.
     */
    override fun onResume() {
        super.onResume()
        if (payMode == 1) {
            onResumesCheckPayRunnable?.let { MainThreadRunner.removeCallbacks(it) }

            if (isPaying.get()) {
                onResumesCheckPayRunnable = Runnable {
                    // Checked again when the runnable runs, so a result that arrived during the
                    // 2000 ms skips the refresh.
                    if (isPaying.get()) {
                        presenter.startRefreshMemberUserTimer("")
                    }
                }
                onResumesCheckPayRunnable?.let {
                    MainThreadRunner.postDelayed(
                        it,
                        2000L
                    )
                }
            }
        }
    }

    /**
     * Wiring order matters: blurHelper is created before the presenter requests, whose callbacks
     * bind holders that need it. The customer dialog receives the confirm action last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppPrefs.loadStats()
        // Consumes clicks on the page background
        view.apply {
            setOnClickListener {
            }
        }
        // Sets the navigation bar to the black color resource while this page is shown.
        activity?.let {
            BarUtils.setNavBarColor(it, ContextCompat.getColor(it, R.color.color_000000))
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + activityPageEntry
        ComponentManager.instance.taskProvider().execute {
            SensorsEventTracker.trackPageShow(activityPageEntry)
        }
        tvZfb1?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvZfb2?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvWx1?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvWx2?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Same stay-dialog rule as onBackPressed, but without first checking the customer dialog.
        backView?.setOnClickListener {
            if (UserGroupTestManager.instance.parseGroupLevel() && !isHadShowStayDialog && !isPaySuccess) {
                isHadShowStayDialog = true
                showStayDialog()
                return@setOnClickListener
            }
            onCloseCallback(false)
        }
        customerServiceView?.setOnClickListener {
            RouterNavigator.navigateWithParams(DramaRouterPath.instance.withdrawPathRoute, null)
        }
        // Single-option rows only record the pay type. Two-option rows also mark the chosen option
        // and unmark the other one. The alipay rows select VALUE_TWO and the wechat rows select
        // VALUE_ONE.
        payWayOneAlipayCl?.apply {
            setOnClickListener {
                selectedPayType = UserInfo3.MemberInfo.MemberGoodsConfig.VALUE_TWO
            }
        }
        payWayTwoAlipayCl?.apply {
            setOnClickListener {
                selectedPayType = UserInfo3.MemberInfo.MemberGoodsConfig.VALUE_TWO
                payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
                payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
            }
        }
        payWayOneWechatCl?.apply {
            setOnClickListener {
                selectedPayType = UserInfo3.MemberInfo.MemberGoodsConfig.VALUE_ONE
            }
        }
        payWayTwoWechatCl?.apply {
            setOnClickListener {
                selectedPayType = UserInfo3.MemberInfo.MemberGoodsConfig.VALUE_ONE
                payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
                payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
            }
        }
        // The tap is tracked before any check, even with no goods selected. A memberType 1 item
        // under isAlwaysAllowed is handed to dramaCustomer1Dialog.bind instead of being paid here.
        confirmTv?.apply {
            setOnClickListener {
                SensorsEventTracker.paysave(
                    activityPageEntry,
                    selectedGoodsConfig
                )
                selectedGoodsConfig?.let {
                    if (it.memberType == 1) {
                        if (UserGroupTestManager.instance.isAlwaysAllowed()) {
                            dramaCustomer1Dialog?.bind(selectedGoodsConfig, activityPageEntry)
                            return@setOnClickListener
                        }
                    }
                    onConfirmClick(selectedPayType, selectedGoodsConfig)
                }
            }
        }
        view.findViewById<View>(R.id.customer_service_view).setOnClickListener {
            DramaRouterPath.jumpToRoute(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        blurHelper = BlurCache(8f, 0.8f)

        // Both requests answer through carouselDramasCallback and goodsListCallback.
        presenter.requestCarouselDramas()
        presenter.loadGoodsList()
        startConfirmBtnAnimator()

        // The lambda reads selectedPayType and selectedGoodsConfig when it runs, so it uses the
        // selection current at that moment rather than at registration.
        activity?.let {
            dramaCustomer1Dialog?.show(it) {
                onConfirmClick(
                    selectedPayType,
                    selectedGoodsConfig
                )
            }
        }
        AppPrefs.saveLastDate()
    }

    /**
     * Clears the resume check and the loading dialog, then reports the outcome. Success marks the
     * page paid and swaps the stay dialog for the success dialog. A failure with an empty value
     * shows a generic toast, and any other failure toasts value itself. isPaying is released only
     * after this UI work, and the outcome string is tracked last.
     */
    override fun orderWithCommodityCallback(success: Boolean, value: String?) {
        onResumesCheckPayRunnable?.let { MainThreadRunner.removeCallbacks(it) }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        hideLoading()
        val result: String
        if (success) {
            isPaySuccess = true
            hideStayDialog()
            showPaySuccessDialog()
            result = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else if (TextUtils.isEmpty(value)) {
            ToastUtil.show(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            result = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            ToastUtil.show(context, value)
            result = value ?: ""
        }
        // Releasing the flag here is the only thing that lets a new confirm go through.
        isPaying.set(false)
        SensorsEventTracker.paydown(activityPageEntry, selectedGoodsConfig, result)
    }

    /**
     * Pulses the confirm button from 100% to 105% scale about its centre, 300 ms each way,
     * reversing forever (repeatCount -1). The animation is built once. If it has already started,
     * it is cancelled and restarted.
     */
    private fun startConfirmBtnAnimator() {
        confirmTv?.apply {
            if (animation == null) {
                animation = ScaleAnimation(
                    1f,
                    1.05f,
                    1f,
                    1.05f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
                ).apply {
                    duration = 300L
                    repeatMode = Animation.REVERSE
                    repeatCount = -1
                }
            }
            if (animation.hasStarted()) {
                animation.cancel()
            }
            animation.start()
        }
    }

    /**
     * Advances the carousel by one page every 3000 ms, starting 3000 ms after the call. Ticks are
     * skipped while dragging, within 3000 ms of the latest drag start, or when the next index is
     * past the end. Example: a drag starting at t=10000 blocks the tick at 12000 (a 2000 ms gap),
     * and the tick at 15000 advances.
     */
    private fun startDramaLoop() {
        dramaLooper?.dispose()
        dramaLooper = Observable.interval(3000L, 3000L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (!isDramaDragging) {
                    if (touchTimeMillis <= 0L || System.currentTimeMillis() - touchTimeMillis >= 3000L) {
                        if (dramaCurPosition + 1 < (viewPagerAdapter?.itemCount ?: 0)) {
                            viewPager?.setCurrentItem(dramaCurPosition + 1, true)
                        }
                    }
                }
            }
    }

    /**
     * Three fixed columns with 12dp gaps. The grid never scrolls on its own.
     */
    private fun setUpGoodsRecyclerView() {
        goodsRecyclerView?.apply {
            layoutManager = object : GridLayoutManager(context, 3) {
                override fun canScrollVertically(): Boolean = false
            }
            addItemDecoration(
                GridSpaceItemDecoration2(
                    3,
                    DimenResolver.getDimensionPixelSize(R.dimen.gz_dp_12),
                    DimenResolver.getDimensionPixelSize(R.dimen.gz_dp_12)
                )
            )
            goodsAdapter = object : RecyclerView.Adapter<InnerBuyGoodsHolder>() {
                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): InnerBuyGoodsHolder {
                    return InnerBuyGoodsHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.gz_drama_inner_buy_goods_holder, parent, false)
                    )
                }

                // The click listener highlights this holder, applies the goods item and then
                // un-highlights the previously selected holder. Only the on-screen holder can be
                // cleared, because findViewHolderForAdapterPosition returns null for one that is
                // not laid out.
                override fun onBindViewHolder(holder: InnerBuyGoodsHolder, position: Int) {
                    holder.itemView.setOnClickListener {
                        holder.setSelected(true)
                        goodsSelectedCallback(mGoodsList[position])
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mGoodsSelectedPosition
                        // Nothing is highlighted yet, or the same item was clicked again, so there
                        // is nothing to clear.
                        if (mGoodsSelectedPosition < 0 || mGoodsSelectedPosition == position) {

                        } else {
                            val lastSelectedHolder =
                                findViewHolderForAdapterPosition(mGoodsSelectedPosition)
                            if (lastSelectedHolder is InnerBuyGoodsHolder) {
                                lastSelectedHolder.setSelected(false)
                            }
                        }
                        // bindingAdapterPosition is read at click time and stays right even if the
                        // holder was rebound.
                        mGoodsSelectedPosition = holder.bindingAdapterPosition
                    }
                    holder.onBind(mGoodsList[position])
                    if (UserGroupTestManager.instance.parseGroupLevel() && position == 0) {
                        holder.setExpireTimeCallback {

                        }
                    }
                }

                override fun getItemCount(): Int {
                    return mGoodsList.size
                }

                // Detach stops the holder's countdown and attach restarts it, so only visible
                // items tick.
                override fun onViewDetachedFromWindow(holder: InnerBuyGoodsHolder) {
                    super.onViewDetachedFromWindow(holder)
                    holder.onViewDetachedFromWindow()
                }

                override fun onViewAttachedToWindow(holder: InnerBuyGoodsHolder) {
                    super.onViewAttachedToWindow(holder)
                    holder.onViewAttachedToWindow()
                }
            }
            adapter = goodsAdapter
        }
    }

    /**
     * Pads the ViewPager2's internal RecyclerView by 85dp on each side and turns off clipping, so
     * neighbouring pages show beside the centred one. It then adds the selection and scroll
     * handling, attaches the adapter and jumps to the default page.
     */
    private fun setUpViewPager() {
        viewPager?.apply {
            offscreenPageLimit = 1
            // Child 0 of a ViewPager2 is its internal RecyclerView, and the cast depends on that.
            getChildAt(0).let {
                val rv = it as RecyclerView
                rv.setPadding(
                    DimenResolver.getDimensionPixelSize(R.dimen.gz_dp_85), 0,
                    DimenResolver.getDimensionPixelSize(R.dimen.gz_dp_85), 0
                )
                rv.clipToPadding = false
                viewPagerRecyclerView = rv
            }
            setPageTransformer(InnerBuyViewPagerTransformer())
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Moves the cover background from the previous page to the new one, then shows the
                // selected drama's title, coverUrl and blurred playUrl image above the carousel.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val lastPosition = dramaCurPosition
                    dramaCurPosition = position
                    viewPagerRecyclerView?.apply {
                        val lastSelectedHolder = findViewHolderForAdapterPosition(lastPosition)
                        if (lastSelectedHolder is InnerBuyDramaHolder) {
                            lastSelectedHolder.hideCoverBg()
                        }
                        if (isInitSelected) {
                            post {
                                val curSelectedHolder =
                                    findViewHolderForAdapterPosition(dramaCurPosition)
                                if (curSelectedHolder is InnerBuyDramaHolder) {
                                    curSelectedHolder.showCoverBg()
                                }
                            }
                        } else {
                            val curSelectedHolder =
                                findViewHolderForAdapterPosition(dramaCurPosition)
                            if (curSelectedHolder is InnerBuyDramaHolder) {
                                curSelectedHolder.showCoverBg()
                            }
                        }
                    }
                    // The text and background update only for an index inside mDramaItemList.
                    if (dramaCurPosition < mDramaItemList.size) {
                        val item = mDramaItemList[dramaCurPosition]
                        dramaNameTv?.text = item.title ?: ""
                        dramaDescTv?.text = item.coverUrl ?: ""
                        dramaCoverBgIv?.apply {
                            val playUrl = item.playUrl
                            if (!TextUtils.isEmpty(playUrl)) {
                                blurHelper?.showCached(
                                    this@apply,
                                    playUrl!!
                                )
                            }
                        }
                    }
                    if (isInitSelected) {
                        isInitSelected = false
                    }
                }

                // A drag records its start time. Any other scroll state clears the drag flag but
                // keeps the time, which startDramaLoop uses for its 3000 ms pause.
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        isDramaDragging = true
                        touchTimeMillis = System.currentTimeMillis()
                    } else {
                        isDramaDragging = false
                    }
                    val itemCount = viewPagerAdapter?.itemCount ?: 0
                    // Jumps from the padded edge pages to their twins so the carousel loops
                    if (state == ViewPager2.SCROLL_STATE_IDLE && itemCount >= 6) {
                        // Example with itemCount 8: settling on 0 jumps to 4, 1 jumps to 5, 6
                        // jumps to 2 and 7 jumps to 3. Paired pages differ by itemCount-4, so the
                        // jump is only invisible when those pages show the same drama. Below 6
                        // items no jump happens, and auto-advance stops at the last page.
                        if (dramaCurPosition == 0) {
                            viewPager?.setCurrentItem(itemCount - 4, false)
                        } else if (dramaCurPosition == 1) {
                            viewPager?.setCurrentItem(itemCount - 3, false)
                        } else if (dramaCurPosition == itemCount - 2) {
                            viewPager?.setCurrentItem(2, false)
                        } else if (dramaCurPosition == itemCount - 1) {
                            viewPager?.setCurrentItem(3, false)
                        }
                    }
                }
            })
            // Positions past the list end bind null, which leaves the holder's views as they were.
            viewPagerAdapter = object : RecyclerView.Adapter<InnerBuyDramaHolder>() {
                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): InnerBuyDramaHolder {
                    return InnerBuyDramaHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.gz_drama_inner_buy_drama_holder, parent, false)
                    )
                }

                override fun onBindViewHolder(holder: InnerBuyDramaHolder, position: Int) {
                    holder.onBind(if (position < mDramaItemList.size) mDramaItemList[position] else null)
                }

                override fun getItemCount(): Int {
                    return mDramaItemList.size
                }

            }
            adapter = viewPagerAdapter
            // Jumping without animation still fires onPageSelected, which handles the first cover
            // highlight and header text.
            setCurrentItem(dramaDefaultSelectedPosition, false)
        }
    }

    /**
     * Inner class so it can use the fragment's blurHelper. It draws one carousel cover with its
     * play count, and onPageSelected toggles its cover background.
     */
    inner class InnerBuyDramaHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val playCountTv by lazy { itemView.findViewById<TextView>(R.id.play_count_tv) }
        private val coverRiv by lazy { itemView.findViewById<RoundImageView>(R.id.cover_riv) }
        private val coverBgV by lazy { itemView.findViewById<View>(R.id.cover_bg_v) }

        /**
         * Loads the cover from playUrl through blurHelper only when playUrl is non-empty, and
         * formats heatNum with DecimalUtils.formatCount.
         */
        fun onBind(dramaItem: DramaItem?) {
            dramaItem?.let { drama ->
                drama.playUrl?.takeIf { !TextUtils.isEmpty(it) }?.let { playUrl ->
                    coverRiv?.let { riv ->
                        blurHelper?.loadInto(
                            itemView.context,
                            riv,
                            playUrl
                        )
                    }
                }
                playCountTv?.apply {
                    text = DecimalUtils.formatCount(drama.heatNum)
                }
            }
        }

        /**
         * INVISIBLE keeps the background's layout space, so switching pages does not move the
         * cover.
         */
        fun hideCoverBg() {
            coverBgV?.visibility = View.INVISIBLE
        }

        fun showCoverBg() {
            coverBgV?.visibility = View.VISIBLE
        }
    }

    /**
     * Nested class that only knows the goods item passed to onBind. While attached, it runs a
     * per-second countdown on the original-price line, chosen by parseGroupLevel.
     */
    class InnerBuyGoodsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val goodsPriceSignTv by lazy { itemView.findViewById<TextView>(R.id.goods_price_sign_tv) }
        private val goodsTagTv by lazy { itemView.findViewById<TextView>(R.id.goods_tag_tv) }
        private val itemBgCl by lazy { itemView.findViewById<ConstraintLayout>(R.id.item_bg_cl) }
        private val goodsNameTv by lazy { itemView.findViewById<TextView>(R.id.goods_name_tv) }
        private val goodsPriceTv by lazy { itemView.findViewById<TextView>(R.id.goods_price_tv) }
        private val goodsOriginPriceTv by lazy { itemView.findViewById<TextView>(R.id.goods_origin_price_tv) }

        /**
         * Last bound goods item. The countdown checks read it on attach.
         */
        private var mBean: UserInfo3.MemberInfo.MemberGoodsConfig? = null
        /**
         * Colours for the original-price line, applied by setSelected.
         */
        private val originPriceSelectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        private val originPriceUnSelectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        /**
         * Current countdown subscription, disposed on detach or once it expires.
         */
        private var timberDisposable: Disposable? = null
        /**
         * Gets each countdown text, or the expiry text, only while parseGroupLevel is true.
         */
        private var expireTimeCallback: ((String) -> Unit)? = null

        @SuppressLint("UseCompatLoadingForDrawables")
        fun onBind(mBean: UserInfo3.MemberInfo.MemberGoodsConfig) {
            goodsPriceSignTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            this.mBean = mBean
            // The hot icon is chosen by comparing the string form of firstPeriodType with a
            // decoded value.
            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == mBean.firstPeriodType.toString()) {
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(
                    itemView.context.getDrawable(
                        R.drawable.drama_inner_buy_hot
                    ), null, null, null
                )
            } else {
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            if (TextUtils.isEmpty(mBean.tips)) {
                goodsTagTv?.visibility = View.GONE
            } else {
                goodsTagTv?.apply {
                    text = mBean.tips
                    visibility = View.VISIBLE
                }
            }
            goodsNameTv?.text =
                if (!TextUtils.isEmpty(mBean.showCommodityName)) mBean.showCommodityName else mBean.commodityName
            // The elvis applies only to unitPrice. Example: firstPrice "6.6" shows "6.6",
            // firstPrice empty with unitPrice null shows an empty string.
            goodsPriceTv?.text =
                if (!TextUtils.isEmpty(mBean.firstPrice)) mBean.firstPrice else mBean.unitPrice
                    ?: ""
        }

        fun onViewAttachedToWindow() {
            if (UserGroupTestManager.instance.parseGroupLevel()) {
                checkExpireTimber2()
            } else {
                checkExpireTimber()
            }
        }

        fun onViewDetachedFromWindow() {
            stopTimber()
        }

        /**
         * With no expireTime (treated as 0) or one already past, the original price is shown. It
         * is struck through when present, or replaced by decoded text without strike-through when
         * empty. A future expireTime starts the countdown instead.
         */
        private fun checkExpireTimber() {
            if ((mBean?.expireTime ?: 0L) <= System.currentTimeMillis()) {
                stopTimber()
                if (TextUtils.isEmpty(mBean?.originalPrice)) {
                    goodsOriginPriceTv?.paint?.flags = 0
                    goodsOriginPriceTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    goodsOriginPriceTv?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    goodsOriginPriceTv?.text =
                        "${
                            StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            )
                        }${mBean?.originalPrice}"
                }
                return
            }
            startTimber(mBean?.expireTime ?: 0L)
        }

        /**
         * Only memberType 1 items count down, and they use the deadline stored in AppPrefs rather
         * than the goods item's expireTime. Every other item stops any timer and shows its
         * original price the same way checkExpireTimber does.
         */
        private fun checkExpireTimber2() {
            if (mBean != null && mBean?.memberType == 1) {
                // Read fresh on every attach, so all memberType 1 holders count down to the same
                // stored deadline.
                var expireTimeStamp = AppPrefs.getExpiryTime()
                // Renews the countdown once ten minutes or less remain
                if (expireTimeStamp - System.currentTimeMillis() <= 10 * 60 * 1000L) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // Example: a deadline 9 minutes away is at or under 600000 ms, so resetExpiry
                    // runs and the countdown uses the newly stored deadline.
                    AppPrefs.resetExpiry()
                    expireTimeStamp = AppPrefs.getExpiryTime()
                }
                startTimber(expireTimeStamp)
                return
            }
            stopTimber()
            if (TextUtils.isEmpty(mBean?.originalPrice)) {
                goodsOriginPriceTv?.paint?.flags = 0
                goodsOriginPriceTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                goodsOriginPriceTv?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                goodsOriginPriceTv?.text =
                    "${
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                    }${mBean?.originalPrice}"
            }
        }

        @SuppressLint("")
        private fun startTimber(expireTime: Long) {
            var days = 0L
            var hours = 0L
            var minutes = 0L
            var seconds = 0L
            timberDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val remain = (expireTime - System.currentTimeMillis())
                    if (remain > 0L) {
                        // days is only subtracted, so the text shows hh:mm:ss of what is left
                        // below one day. Example: 90061000 ms gives days 1, hours 1, minutes 1,
                        // seconds 1 and the text "01:01:01".
                        days = remain / (1000 * 60 * 60).toLong() / 24
                        hours = remain / (1000 * 60 * 60).toLong() - days * 24
                        minutes = remain / (1000 * 60).toLong() - (days * 24) * 60 - hours * 60
                        seconds = remain / 1000 - days * 24 * 60 * 60 - hours * 60 * 60 - minutes * 60
                        val s =
                            "${if (hours < 10) "0$hours" else "$hours"}:${
                                if (minutes < 10) "0$minutes" else "$minutes"
                            }:${
                                if (seconds < 10) "0$seconds" else "$seconds"
                            }"
                        // Clears any strike-through left by the original-price display while the
                        // countdown is showing.
                        goodsOriginPriceTv?.paint?.flags = 0
                        goodsOriginPriceTv?.text = s
                        if (UserGroupTestManager.instance.parseGroupLevel()) {
                            expireTimeCallback?.invoke(s)
                        }
                        return@subscribe
                    }
                    goodsOriginPriceTv?.paint?.flags = 0
                    goodsOriginPriceTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    if (UserGroupTestManager.instance.parseGroupLevel()) {
                        expireTimeCallback?.invoke(
                            StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            )
                        )
                    }
                    timberDisposable?.dispose()
                }
        }

        /**
         * Disposing an already-disposed or null subscription does nothing, so detach can call this
         * at any time.
         */
        private fun stopTimber() {
            timberDisposable?.dispose()
        }

        fun getExpireTimeCallback(): ((String) -> Unit)? {
            return expireTimeCallback
        }

        fun setExpireTimeCallback(expireTimeCallback: ((String) -> Unit)?) {
            this.expireTimeCallback = expireTimeCallback
        }

        /**
         * Called with true by the item's own click and with false on the previously selected
         * holder. It switches the card background and the original-price colour.
         */
        fun setSelected(select: Boolean) {
            if (select) {
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_selected_bg)
                goodsOriginPriceTv?.setTextColor(originPriceSelectedColor)
            } else {
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_unselected_bg)
                goodsOriginPriceTv?.setTextColor(originPriceUnSelectedColor)
            }
        }
    }

    /**
     * Reports a closed page to its listener. In this class, a close reported through
     * onCloseCallback is successful only when it comes from the pay-success dialog.
     */
    interface CloseCallback {
        fun onClose(fragment: Fragment, isPaySuccess: Boolean)
    }
}
