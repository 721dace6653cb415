/*
 * Builds a purchase screen that shows a looping drama carousel, a three-column grid of membership
 * goods, pay-way choices and a pulsing confirm button. The presenter fills the carousel and grid
 * through carouselDramasCallback and goodsListCallback. Picking a goods cell sets
 * selectedGoodsConfig and, through checkPayTypeViewShow, selectedPayType. The confirm button runs
 * agreement and user-group checks before onConfirmClick, which starts payment only while the
 * isPaying flag is clear. orderWithCommodityCallback then hides the pay loading, shows a success
 * or retention dialog and clears isPaying, while goods cells run expiry countdowns only while
 * attached to the window.
 */
package com.syvetor.drama.innerbuy

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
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
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.decoration.RecycleViewDivider
import com.syvetor.basis.base.dialog.CoverPageLoadingDialog
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.model.InnerBuyCommentBean
import com.syvetor.drama.util.DramaStringUtil
import com.syvetor.drama.util.GridSpaceItemDecoration2
import com.syvetor.drama.util.UserGroupTestManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AdCallback
import unnamed.AdController2
import unnamed.AdRequest
import unnamed.AppHelper
import unnamed.AppPrefs
import unnamed.BlurCache
import unnamed.DecimalUtils
import unnamed.DimenResolver
import unnamed.DisplayHelper
import unnamed.DramaItem
import unnamed.InnerBuyView
import unnamed.MainThreadRunner
import unnamed.UserInfo3
import unnamed.RouterNavigator
import unnamed.SensorsEventTracker
import unnamed.StringDecoder
import unnamed.TextStyleUtils
import unnamed.ToastUtil

/**
 * Fragment reached through the router path below. As InnerBuyView it receives presenter results;
 * each way of leaving the page ends in onCloseCallback, which reports to the inherited
 * mInnerBuyCallback.
 */
@Route(path = "/Drama/DramaInnerBuyFragmentB")
class DramaInnerBuyFragmentB : AbDramaInnerBuyFragment<DramaInnerBuyPresenter>(), InnerBuyView {
    @JvmField
    @Autowired(name = "activity_page_entry")
    var activityPageEntry: String = ""
    /**
     * Injected flag read only when a payment fails: together with isInGroupO it decides whether
     * the retention dialog with the ad option appears.
     */
    @JvmField
    @Autowired(name = "isNewUser")
    var isNewUser: Boolean = false
    /**
     * Created in onViewCreated before the presenter is asked for dramas, so carousel holders and
     * the blurred background can use it; until then, holder cover loads are skipped. Its cache is
     * cleared in onDestroy.
     */
    private var blurHelper: BlurCache? = null
    /**
     * Subscription of the auto-advance timer; startDramaLoop disposes the old one before replacing
     * it, and onDestroy disposes it.
     */
    private var dramaLooper: Disposable? = null
    /**
     * Adapter position of the current carousel page, written in onPageSelected and read by the
     * timer and the idle edge jumps.
     */
    private var dramaCurPosition: Int = 0
    /**
     * True only while the scroll state is DRAGGING; the auto-advance timer does not move pages
     * while it is set.
     */
    private var isDramaDragging: Boolean = false
    /**
     * Makes the stay dialog appear at most once per fragment instance, whether reached through the
     * back key or the back view.
     */
    private var isHadShowStayDialog = false
    /**
     * Set when a payment succeeds, so later back presses close the page without offering the stay
     * dialog.
     */
    private var isPaySuccess = false
    /**
     * Time of the last drag start; 0 means the user has never dragged. The timer waits until 3000
     * ms have passed since this value.
     */
    private var touchTimeMillis: Long = 0L
    /**
     * Built once on the first successful payment and reused; onDestroy dismisses it and drops the
     * reference.
     */
    private var paySuccessDialog: DramaPaySuccessDialog? = null
    /**
     * Delayed payment recheck posted by onResume. It is cancelled at the start of onConfirmClick,
     * at the start of orderWithCommodityCallback and before each new onResume posts another.
     */
    private var onResumesCheckPayRunnable: Runnable? = null
    /**
     * Created on the first confirm tap made without agreement; its two callbacks are reassigned on
     * every such tap.
     */
    private var dramaPlayTipDialog: DramaPlayTipDialog? = null
    /**
     * Ad controller built by initDramaA when the retention dialog is first created; showDramaA
     * does nothing while it is null.
     */
    private var dramaA: AdController2? = null
    var stayDialog: DramaInnerBuyStayDialog? = null
    var dramaInnerPlayStayDialog: DramaInnerPlayStayDialog? = null

    /**
     * Each view lookup below resolves once from the fragment's root view and caches the result, a
     * null included, so the first read must happen after the view exists.
     */
    private val backView: View?
            by lazy {
                view?.findViewById<View>(R.id.back_view)
            }
    private val customerServiceView: View?
            by lazy {
                view?.findViewById<View>(R.id.customer_service_view)
            }
    private val dramaCoverBgIv: ImageView?
            by lazy {
                view?.findViewById<ImageView>(R.id.drama_cover_bg_iv)
            }
    private val viewPager: ViewPager2?
            by lazy {
                view?.findViewById<ViewPager2>(R.id.view_pager)
            }
    private val dramaNameTv: TextView?
            by lazy {
                view?.findViewById<TextView>(R.id.drama_name_tv)
            }
    private val dramaDescTv: TextView?
            by lazy {
                view?.findViewById<TextView>(R.id.drama_desc_tv)
            }
    private val userCommentRecyclerView: RecyclerView?
            by lazy {
                view?.findViewById<RecyclerView>(R.id.user_comment_rv)
            }
    private val goodsRecyclerView: RecyclerView?
            by lazy {
                view?.findViewById<RecyclerView>(R.id.goods_recycler_view)
            }
    private val payWayOneAlipayCl: ConstraintLayout?
            by lazy {
                view?.findViewById<ConstraintLayout>(R.id.pay_way_one_alipay_cl)
            }
    private val payWayOneWechatCl: ConstraintLayout?
            by lazy {
                view?.findViewById<ConstraintLayout>(R.id.pay_way_one_wechat_cl)
            }
    private val payWayTwoLl: LinearLayout?
            by lazy {
                view?.findViewById<LinearLayout>(R.id.pay_way_two_ll)
            }
    private val payWayTwoAlipayCl: ConstraintLayout?
            by lazy {
                view?.findViewById<ConstraintLayout>(R.id.pay_way_two_alipay_cl)
            }
    private val payWayTwoWechatCl: ConstraintLayout?
            by lazy {
                view?.findViewById<ConstraintLayout>(R.id.pay_way_two_wechat_cl)
            }
    private val payWayTwoAlipaySelectV: View?
            by lazy {
                view?.findViewById<View>(R.id.pay_way_two_alipay_select_v)
            }
    private val payWayTwoWechatSelectV: View?
            by lazy {
                view?.findViewById<View>(R.id.pay_way_two_wechat_select_v)
            }
    private val confirmTv: TextView?
            by lazy {
                view?.findViewById<TextView>(R.id.confirm_tv)
            }
    private val protocolTextTv: TextView?
            by lazy {
                view?.findViewById<TextView>(R.id.protocol_text_tv)
            }
    private val productDescTv: TextView?
            by lazy {
                view?.findViewById<TextView>(R.id.product_desc_tv)
            }
    private val productDescTv2: TextView?
            by lazy {
                view?.findViewById<TextView>(R.id.product_desc_tv_2)
            }
    private val vProtocolSelect: View?
            by lazy {
                view?.findViewById<View>(R.id.v_protocol_select)
            }
    private val tvAlipay: TextView?
            by lazy {
                view?.findViewById<TextView>(R.id.tv_alipay)
            }
    private val tvWechat: TextView?
            by lazy {
                view?.findViewById<TextView>(R.id.tv_wechat)
            }
    private val tvAlipay1: TextView?
            by lazy {
                view?.findViewById<TextView>(R.id.tv_alipay1)
            }
    private val tvWechat1: TextView?
            by lazy {
                view?.findViewById<TextView>(R.id.tv_wechat1)
            }
    /**
     * Found by id, so this is a view inside the layout, not a window; back handling first lets it
     * hide itself.
     */
    private val dramaCustomer1Dialog: DramaCustomer1Dialog?
            by lazy {
                view?.findViewById<DramaCustomer1Dialog>(R.id.drama_customer_dialog)
            }
    /**
     * Backing list of the carousel adapter, refilled by carouselDramasCallback; onPageSelected
     * reads titles and covers from it by page position.
     */
    private var mDramaItemList: MutableList<DramaItem> = mutableListOf()
    private var viewPagerRecyclerView: RecyclerView? = null
    /**
     * True until the first onPageSelected finishes. On that first call the new page's holder may
     * not be laid out yet, so showing its cover background is posted instead of done at once.
     */
    private var isInitSelected: Boolean = true
    private var viewPagerAdapter: RecyclerView.Adapter<InnerBuyDramaHolder>? = null
    /**
     * Page shown when the carousel is set up; replaced by the centerPosition the presenter sends.
     */
    private var dramaDefaultSelectedPosition: Int = 1
    /**
     * Comment rows rebuilt by setUpUserCommentRecyclerView each time it runs.
     */
    private var mCommentList: MutableList<InnerBuyCommentBean> = mutableListOf()
    private var commentAdapter: RecyclerView.Adapter<InnerBuyCommentHolder>? = null
    /**
     * Goods rows refilled by goodsListCallback; the stay dialogs also search it for the first item
     * with configLevel 1.
     */
    private var mGoodsList: MutableList<UserInfo3.MemberInfo.MemberGoodsConfig> = mutableListOf()
    /**
     * Adapter position of the highlighted goods cell, or -1 before any cell is clicked; used to
     * unhighlight the previous cell.
     */
    private var mGoodsSelectedPosition: Int = -1
    private var goodsAdapter: RecyclerView.Adapter<InnerBuyGoodsHolder>? = null
    /**
     * Written by the four pay-way click listeners and by checkPayTypeViewShow; passed to
     * onConfirmClick by the confirm paths.
     */
    private var selectedPayType: Int = 0
    /**
     * Goods item last picked in the grid; null until the first cell click, in which case the
     * confirm button only sends analytics.
     */
    private var selectedGoodsConfig: UserInfo3.MemberInfo.MemberGoodsConfig? = null

    override fun layoutResID(): Int {
        return R.layout.gz_drama_inner_buy_fragment_b
    }

    /**
     * The presenter receives this fragment in its constructor and also gets it assigned as its
     * view, so either reference can reach the screen.
     */
    override fun newBasePresenter(): DramaInnerBuyPresenter {
        return DramaInnerBuyPresenter(this).also {
            it.view = this
        }
    }

    /**
     * Built on first use with context!!, so the first call must come while the fragment is
     * attached. It is neither cancelable nor dismissed by outside touches, judging by the two
     * false flags.
     */
    private val loadingPayV2Dialog by lazy {
        CoverPageLoadingDialog(context!!, StringDecoder.decode(byteArrayOf(), byteArrayOf())
            , false, false)
    }
    /**
     * Text of the pay loading dialog; it gains one dot per 300 ms tick until it contains the
     * marker text, then restarts.
     */
    private var loadingV2PayDialogTitleNew = ""
    /**
     * A no-argument Handler binds to the looper of the thread that first touches it; here that is
     * the main thread, because every use is on UI callbacks.
     */
    private val loadingPayV2DialogHandler by lazy {
        Handler()
    }

    /**
     * Sets the starting text and begins the tick chain. The dialog is actually shown by the first
     * tick, about 300 ms later. Any exception thrown on the way is swallowed.
     */
    private fun showLoadingPayWithAni() {
        try {
            loadingV2PayDialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            loadingPayV2Dialog.showDesc(loadingV2PayDialogTitleNew)
            loadingPayV2DialogTitle()
        } catch (e: Exception) {
        }
    }

    /**
     * Re-posts itself every 300 ms and calls show() on each tick, so the chain runs until
     * hidePayLoading or onDestroy clears this handler. For a starting text T without the marker,
     * the texts are T., T.., T... and so on until the marker appears.
     */
    private fun loadingPayV2DialogTitle() {
        loadingPayV2DialogHandler.postDelayed(Runnable {
            if (loadingV2PayDialogTitleNew.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                loadingV2PayDialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                loadingV2PayDialogTitleNew = "" + loadingV2PayDialogTitleNew + "."
            }
            loadingPayV2Dialog.showDesc(loadingV2PayDialogTitleNew)
            loadingPayV2Dialog.show()
            loadingPayV2DialogTitle()
        }, 300)
    }

    private fun hidePayLoading() {
        // Pending ticks must be removed before dismissing; a tick left in the queue would show the
        // dialog again.
        loadingPayV2DialogHandler.removeCallbacksAndMessages(null)
        loadingPayV2Dialog.dismiss()
    }

    /**
     * Loading dialog for non-payment waits, built with the black color resource and not
     * cancelable. Like the pay dialog, its first use needs an attached context.
     */
    private val loadingV2Dialog: LoadingV2Dialog by lazy {
        val dialogContext = context!!
        val color = ContextCompat.getColor(context!!, R.color.color_000000)
        LoadingV2Dialog(dialogContext, color).also {
            it.setCancelable(false)
        }
    }
    /**
     * Shared by the animated title chain, showLoading and hideLoading, so clearing it stops
     * whichever of these is pending.
     */
    private val loadingV2DialogHandler by lazy { Handler() }
    private var loadingV2DialogTitleNew = ""

    /**
     * Same tick scheme as showLoadingPayWithAni, but it changes the hint of loadingV2Dialog; used
     * while an ad is being fetched.
     */
    private fun showLoadingWithAni() {
        try {
            loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2DialogTitle()
        } catch (e: Exception) {
        }
    }

    private fun loadingV2DialogTitle() {
        loadingV2DialogHandler.postDelayed(Runnable {
            if (loadingV2DialogTitleNew.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                loadingV2DialogTitleNew = "" + loadingV2DialogTitleNew + "."
            }
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2Dialog.show()
            loadingV2DialogTitle()
        }, 300)
    }

    /**
     * Kept apart from loadingV2DialogHandler so that hideLoading, which clears that handler,
     * cannot cancel the auto-hide timer posted here.
     */
    private val loadingV2DialogNoADHandler by lazy { Handler() }

    /**
     * showLoading shows the dialog after 300 ms and this handler hides it after 1000 ms, so the
     * message is visible for roughly 700 ms. Each call cancels the previous auto-hide first.
     */
    private fun showLoadingAutoHide(text: String) {
        showLoading(text)
        loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
        loadingV2DialogNoADHandler.postDelayed(Runnable {
            hideLoading()
        }, 1000)
    }

    /**
     * Builds a fresh ad request tied to the host activity and its JSON settings, replacing any
     * earlier controller.
     */
    private fun initDramaA() {
        val adRequest = AdRequest()
        adRequest.setContext(activity)
        adRequest.setJsonData(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        dramaA = AdController2(adRequest)
    }

    /**
     * The dialog appears 300 ms after the call; anything pending on the shared handler is dropped
     * first, including an animated title chain.
     */
    private fun showLoading(text: String) {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2DialogHandler.postDelayed(Runnable {
                loadingV2Dialog.setHint(text)
                loadingV2Dialog.show()
            }, 300)
        } catch (e: Exception) {
        }
    }

    /**
     * Clears pending shows and ticks before dismissing so none of them can bring the dialog back;
     * the hint is emptied for the next show.
     */
    private fun hideLoading() {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2Dialog.setHint("")
            loadingV2Dialog.dismiss()
        } catch (e: Exception) {
        }
    }

    /**
     * Attaches the listener before load(), so results of this load reach it. A failure replaces
     * the loading dialog with a short auto-hiding message. Closing the ad destroys the controller
     * and reports the page closed with isObtain true.
     */
    private fun showDramaA() {
        dramaA?.let {
            it.setAdListener(object : AdCallback() {
                override fun onAdFailed(errMsg: String?) {
                    super.onAdFailed(errMsg)
                    hideLoading()
                    showLoadingAutoHide(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    hideLoading()
                    it.destroy()
                    onCloseCallback(true)
                }
                override fun onAdShowed() {
                    super.onAdShowed()
                }
                override fun onAdClicked() {
                    super.onAdClicked()
                }
            })
            it.load()
        }
    }

    /**
     * With both pay types offered, the two-way row is shown and one option is clicked in code so
     * that its listener sets selectedPayType and the selection marks. With only type one,
     * payWayOneAlipayCl is shown and clicked, and its listener sets VALUE_TWO. With only type two,
     * payWayOneWechatCl is shown and clicked, setting VALUE_ONE_FINAL. With neither, views and
     * selectedPayType stay as they were.
     */
    private fun checkPayTypeViewShow(memberGoodsConfig: UserInfo3.MemberInfo.MemberGoodsConfig) {
        if (memberGoodsConfig.hasPayTypeOne() && memberGoodsConfig.hasPayTypeTwo()) {
            payWayOneAlipayCl?.visibility = View.GONE
            payWayOneWechatCl?.visibility = View.GONE
            payWayTwoLl?.visibility = View.VISIBLE

            // goodsSelectedCallback sets selectedGoodsConfig before calling here, so this reads
            // the item just picked. When its firstDeductionType is 0, the earlier selectedPayType
            // is kept; the previous choice carries over between goods.
            if (selectedGoodsConfig != null && selectedGoodsConfig!!.firstDeductionType != 0) {
                selectedPayType = selectedGoodsConfig!!.resolvePayType()
                // VALUE_ONE_FINAL is refused later in onConfirmClick when the float-window
                // permission is missing, so VALUE_TWO is preferred here when the goods lists it.
                if (selectedPayType == UserInfo3.MemberInfo.MemberGoodsConfig.VALUE_ONE_FINAL && !AppHelper.isFloatWindowAllowedFor(context)) {
                    if (selectedGoodsConfig!!.payTypes.contains(UserInfo3.MemberInfo.MemberGoodsConfig.VALUE_TWO)) {
                        selectedPayType = UserInfo3.MemberInfo.MemberGoodsConfig.VALUE_TWO
                    }
                }
            }
            // Any value other than the two known types, such as the starting 0, becomes
            // VALUE_ONE_FINAL. For example, 0 becomes VALUE_ONE_FINAL and payWayTwoWechatCl is
            // clicked, while a kept VALUE_TWO leads to payWayTwoAlipayCl being clicked.
            if (selectedPayType != UserInfo3.MemberInfo.MemberGoodsConfig.VALUE_TWO &&
                selectedPayType != UserInfo3.MemberInfo.MemberGoodsConfig.VALUE_ONE_FINAL) {
                selectedPayType = UserInfo3.MemberInfo.MemberGoodsConfig.VALUE_ONE_FINAL
            }
            if (selectedPayType == UserInfo3.MemberInfo.MemberGoodsConfig.VALUE_ONE_FINAL) {
                payWayTwoWechatCl?.performClick()
            } else {
                payWayTwoAlipayCl?.performClick()
            }
        } else if (memberGoodsConfig.hasPayTypeOne()) {
            payWayOneAlipayCl?.visibility = View.VISIBLE
            payWayOneAlipayCl?.performClick()
            payWayOneWechatCl?.visibility = View.GONE
            payWayTwoLl?.visibility = View.GONE
        } else if (memberGoodsConfig.hasPayTypeTwo()) {
            payWayOneAlipayCl?.visibility = View.GONE
            payWayOneWechatCl?.visibility = View.VISIBLE
            payWayOneWechatCl?.performClick()
            payWayTwoLl?.visibility = View.GONE
        }
    }

    /**
     * An empty list leaves the current carousel as it is. Otherwise the list is replaced and the
     * pager rebuilt before the auto-advance timer starts on the component's queue, which runs it
     * after this call returns.
     */
    override fun carouselDramasCallback(dramaItemList: List<DramaItem>, centerPosition: Int) {
        if (dramaItemList.isNotEmpty()) {
            dramaDefaultSelectedPosition = centerPosition
            mDramaItemList.clear()
            mDramaItemList.addAll(dramaItemList)
            setUpViewPager()
            ComponentManager.getInstance().getComponent().post {
                startDramaLoop()
            }
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

    /**
     * An empty list leaves the grid untouched. The first cell is clicked through its own listener,
     * which highlights it and runs goodsSelectedCallback; the click is posted so the holder exists
     * after layout, and if position 0 is still not laid out then nothing is selected.
     */
    override fun goodsListCallback(goodsList: List<UserInfo3.MemberInfo.MemberGoodsConfig>) {
        if (goodsList.isNotEmpty()) {
            mGoodsList.clear()
            mGoodsList.addAll(goodsList)
            setUpGoodsRecyclerView()
            // select first item
            goodsRecyclerView?.let { rv ->
                rv.post(Runnable {
                    val firstPosition = 0
                    val holder = rv.findViewHolderForAdapterPosition(firstPosition)
                    if (holder is InnerBuyGoodsHolder) {
                        holder.itemView.performClick()
                    }
                })
            }
        }
    }

    /**
     * tap good item callback
     */
    fun goodsSelectedCallback(memberGoodsConfig: UserInfo3.MemberInfo.MemberGoodsConfig) {
        selectedGoodsConfig = memberGoodsConfig
        checkPayTypeViewShow(memberGoodsConfig)
        val curPrice = if (!TextUtils.isEmpty(memberGoodsConfig.firstPrice))
            memberGoodsConfig.firstPrice else memberGoodsConfig.unitPrice
        confirmTv?.text = "" + (curPrice ?: "") +
                StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // configLevel 1 has two layouts. The first, used when the default flag is off or the user
        // is in group B, shows the protocol text and checkbox and puts subDesc in productDescTv2.
        // The second, used when the default flag is on and the user is not in group B, hides the
        // protocol views and puts subDesc in productDescTv. Other levels show only the protocol
        // text, without the checkbox, using the other link text.
        if (memberGoodsConfig.configLevel == 1) {
            if (UserGroupTestManager.getInstance().isDefaultEnabled()) {
                if (UserGroupTestManager.getInstance().isInGroupB()) {
                    protocolTextTv?.visibility = View.VISIBLE
                    vProtocolSelect?.visibility = View.VISIBLE
                    productDescTv?.visibility = View.GONE
                    if (!TextUtils.isEmpty(memberGoodsConfig.subDesc)) {
                        productDescTv2?.text = memberGoodsConfig.subDesc
                        productDescTv2?.visibility = View.VISIBLE
                    } else {
                        // INVISIBLE rather than GONE keeps the row's space when subDesc is empty,
                        // so the layout below does not shift between goods.
                        productDescTv2?.visibility = View.INVISIBLE
                    }
                } else {
                    protocolTextTv?.visibility = View.GONE
                    vProtocolSelect?.visibility = View.GONE
                    if (!TextUtils.isEmpty(memberGoodsConfig.subDesc)) {
                        productDescTv?.text = memberGoodsConfig.subDesc
                        productDescTv?.visibility = View.VISIBLE
                    } else {
                        productDescTv?.visibility = View.GONE
                    }
                    productDescTv2?.visibility = View.INVISIBLE
                }
            } else {
                protocolTextTv?.visibility = View.VISIBLE
                vProtocolSelect?.visibility = View.VISIBLE
                productDescTv?.visibility = View.GONE
                if (!TextUtils.isEmpty(memberGoodsConfig.subDesc)) {
                    productDescTv2?.text = memberGoodsConfig.subDesc
                    productDescTv2?.visibility = View.VISIBLE
                } else {
                    productDescTv2?.visibility = View.INVISIBLE
                }
            }
            // LinkMovementMethod makes the spans in the linked text clickable, and a highlight
            // color of 0 removes the tint normally drawn on a tapped link.
            protocolTextTv?.let {
                it.text = DramaStringUtil.createLinkedText()
                it.movementMethod = LinkMovementMethod.getInstance()
                it.setHighlightColor(0)
            }
        } else {
            productDescTv?.visibility = View.GONE
            productDescTv2?.visibility = View.INVISIBLE
            protocolTextTv?.visibility = View.VISIBLE
            vProtocolSelect?.visibility = View.GONE
            protocolTextTv?.let {
                it.text = DramaStringUtil.createLinkText()
                it.movementMethod = LinkMovementMethod.getInstance()
                it.setHighlightColor(0)
            }
        }
        ComponentManager.getInstance().getComponent().post {
            SensorsEventTracker.trackGoodsSelected(activityPageEntry, memberGoodsConfig)
        }
    }

    /**
     * Releases what this fragment started: blur cache, button pulse, carousel timer, the pay
     * loading ticks and the success dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        blurHelper?.clearCache()
        confirmTv?.clearAnimation()
        dramaLooper?.dispose()
        loadingPayV2DialogHandler.removeCallbacksAndMessages(null)
        paySuccessDialog?.dismiss()
        paySuccessDialog = null
    }

    override fun onResume() {
        super.onResume()
        // A recheck is posted only for payMode 1, the mode used for VALUE_ONE_FINAL; any earlier
        // recheck is cancelled first so repeated resumes keep just one pending.
        if (payMode == 1) {
            onResumesCheckPayRunnable?.run {
                MainThreadRunner.cancel(this)
            }
            // while a payment is pending, ask for its result again after a delay
            if (isPaying.get()) {
                val checkPayRunnable = Runnable {
                    // isPaying is checked again when the runnable fires, because
                    // orderWithCommodityCallback may have cleared it during the 2000 ms wait.
                    if (isPaying.get()) {
                        presenter.startRefreshMemberUserTimer("")
                    }
                }
                onResumesCheckPayRunnable = checkPayRunnable
                MainThreadRunner.postDelayed(checkPayRunnable, 2000L)
            }
        }
    }

    /**
     * Always returns true, so this fragment consumes the back key itself. An open customer view is
     * hidden first. After that, the stay dialog is offered once for group-level users who have not
     * paid, and any other case closes the page.
     */
    override fun onBackPressed() :Boolean {
        if (dramaCustomer1Dialog != null && dramaCustomer1Dialog!!.hideWithAnimation()) {
            return true
        }
        if (UserGroupTestManager.getInstance().parseGroupLevel() && !isHadShowStayDialog && !isPaySuccess) {
            isHadShowStayDialog = true
            showStayDialog()
        } else {
            onCloseCallback(false)
        }
        return true
    }

    /**
     * compareAndSet in onConfirmClick lets only one payment start while a result is pending; the
     * flag is cleared only at the end of orderWithCommodityCallback, on success and on failure
     * alike.
     */
    private var isPaying : AtomicBoolean = AtomicBoolean(false)

    /**
     * isObtain is true when closing after an ad was watched or after the success dialog, and false
     * for leave and back actions.
     */
    private fun onCloseCallback(isObtain: Boolean) {
        SensorsEventTracker.trackPageClose(activityPageEntry)
        mInnerBuyCallback?.onClose(this, isObtain)
    }

    /**
     * -1 until the first confirmed payment. VALUE_TWO maps to 2 and VALUE_ONE_FINAL maps to 1; any
     * other payType keeps the previous value, so it stays -1 and no payment starts if no mode was
     * ever set.
     */
    private var payMode: Int = -1
    /**
     * Steps in order: cancel a pending resume recheck, refuse VALUE_ONE_FINAL without the
     * float-window permission (with a toast, before payMode changes), return on a missing activity
     * or goods, map the mode, then start payment only if isPaying changes from false to true. Pay
     * loading is shown after the presenter call.
     */
    private fun onConfirmClick(
            payType: Int,
            memberGoodsConfig: UserInfo3.MemberInfo.MemberGoodsConfig?
    ) {
        onResumesCheckPayRunnable?.run {
            MainThreadRunner.cancel(this)
        }
        if (payType == UserInfo3.MemberInfo.MemberGoodsConfig.VALUE_ONE_FINAL && !AppHelper.isFloatWindowAllowedFor(context)) {
            ToastUtil.showToast(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }
        val activity = activity
        if (activity == null || memberGoodsConfig == null) {
            return
        }
        if (payType == UserInfo3.MemberInfo.MemberGoodsConfig.VALUE_TWO) {
            payMode = 2
        } else if (payType == UserInfo3.MemberInfo.MemberGoodsConfig.VALUE_ONE_FINAL) {
            payMode = 1
        }

        if (payMode != -1) {
            if (isPaying.compareAndSet(false, true)) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                presenter.payForGoods(activity, memberGoodsConfig.commodityId, payMode)
                showPayLoading()
            }
        }
    }

    private fun showPayLoading() {
        showLoadingPayWithAni()
    }

    /**
     * The dialog is built once and needs an activity; if none is attached and none was built,
     * nothing is shown. Closing it reports the page closed with isObtain true.
     */
    private fun showPaySuccessDialog() {
        if (paySuccessDialog == null) {
            activity?.let {
                paySuccessDialog = DramaPaySuccessDialog(it)
                paySuccessDialog?.closeRunnable = (Runnable {
                    onCloseCallback(true)
                })
            }
        }
        paySuccessDialog?.show()
    }

    private fun hideStayDialog() {
        stayDialog?.dismiss()
    }

    /**
     * Built on the first call only, so its price comes from the goods list as it was then. The
     * price uses the first goods with configLevel 1, or else the first goods, preferring
     * firstPrice over unitPrice. Its pay button pays for that item with VALUE_TWO whatever pay way
     * is selected, its leave button closes the page, and its close button only sends analytics.
     */
    private fun showStayDialog() {
        if (stayDialog == null) {
            val activity = getActivity()
            if (activity != null) {
                stayDialog = DramaInnerBuyStayDialog(activity)
                var firstGoodsConfig: UserInfo3.MemberInfo.MemberGoodsConfig? = null
                for (config in mGoodsList) {
                    if (config.configLevel == 1) {
                        firstGoodsConfig = config
                        break
                    }
                }
                if (firstGoodsConfig == null && mGoodsList.isNotEmpty()) {
                    firstGoodsConfig = mGoodsList[0]
                }
                if (firstGoodsConfig != null) {
                    stayDialog!!.setOpenNowPrice(if (!TextUtils.isEmpty(firstGoodsConfig.firstPrice))
                        firstGoodsConfig.firstPrice else firstGoodsConfig.unitPrice ?: "")
                }
                stayDialog!!.onPayCallback = Runnable {
                    SensorsEventTracker.trackPopupButtonClick(activityPageEntry
                            , StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    firstGoodsConfig?.let { onConfirmClick(UserInfo3.MemberInfo.MemberGoodsConfig.VALUE_TWO, it) }
                }
                stayDialog!!.onLeaveCallback = Runnable {
                    SensorsEventTracker.trackPopupButtonClick(activityPageEntry
                            , StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    onCloseCallback(false)
                }
                stayDialog!!.onCloseCallback = Runnable {
                    SensorsEventTracker.trackPopupButtonClick(activityPageEntry
                            , StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                stayDialog!!.onShowCallback = Runnable {
                    SensorsEventTracker.trackPopupShow(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
            }
        }

        stayDialog?.show()
    }

    /**
     * Checkbox state; reset to false each time the view is created and set true by the tip
     * dialog's agree action.
     */
    private var isAgreeProtocol = false

    /**
     * Ticks every 3000 ms after a first 3000 ms delay and handles them on the main thread. A tick
     * moves one page forward with animation only when no drag is active and at least 3000 ms have
     * passed since the last drag began. Beyond the last index it does nothing; wrapping is left to
     * the idle jumps in setUpViewPager.
     */
    private fun startDramaLoop() {
        dramaLooper?.dispose()
        dramaLooper = Observable.interval(3_000, 3_000,
                TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe{ num ->
                    if (!isDramaDragging && (touchTimeMillis <= 0 || (System.currentTimeMillis() - touchTimeMillis) >= 3000)) {
                        val nextPosition = dramaCurPosition + 1
                        if (nextPosition < (viewPagerAdapter?.itemCount ?: 0)) {
                            viewPager?.setCurrentItem(nextPosition, true)
                        }
                    } else {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isDramaDragging +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (System.currentTimeMillis() - touchTimeMillis)
                    }
                }
    }

    /**
     * ViewPager2 keeps its pages in a RecyclerView that is its first child. Equal side padding
     * with clipToPadding off lets neighbouring pages peek in beside the centred one. Each call
     * registers another page-change callback and replaces the adapter.
     */
    private fun setUpViewPager() {
        // Set up ViewPager
        viewPager?.let { vp ->
            vp.offscreenPageLimit = 1
            val rv = vp.getChildAt(0) as RecyclerView
            val padding = DimenResolver.resolve(R.dimen.gz_dp_92)
            rv.setPadding(padding, 0, padding, 0)
            rv.clipToPadding = false
            viewPagerRecyclerView = rv
            vp.setPageTransformer(InnerBuyViewPagerTransformerB())
            vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // Any state other than DRAGGING, including SETTLING after a fling, clears the
                    // flag; touchTimeMillis keeps the drag start time so the timer can still wait
                    // out its 3000 ms.
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        isDramaDragging = true
                        touchTimeMillis = System.currentTimeMillis()
                    } else {
                        isDramaDragging = false
                    }
                    val itemCount = (viewPagerAdapter?.itemCount ?: 0)
                    // jump between the duplicated edge items to keep the carousel looping
                    if (state == ViewPager2.SCROLL_STATE_IDLE && itemCount >= 6) {
                        // The jumps are made without animation and shift by itemCount - 4. With 10
                        // items, position 0 goes to 6, 1 to 7, 8 to 2 and 9 to 3; at least 6 items
                        // are needed so the targets differ from the sources.
                        if(dramaCurPosition == 0) {
                            vp.setCurrentItem(itemCount - 4, false)
                        } else if(dramaCurPosition == 1) {
                            vp.setCurrentItem(itemCount - 3, false)
                        } else if(dramaCurPosition == itemCount - 2) {
                            vp.setCurrentItem(2, false)
                        } else if(dramaCurPosition == itemCount - 1) {
                            vp.setCurrentItem(3, false)
                        }
                    }
                }

                // Moves the highlight background from the old page's holder to the new one; a
                // holder that is not laid out comes back null and is skipped by the type check.
                // Title, subtitle and the blurred background then follow the selected item.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val oldPosition = dramaCurPosition
                    dramaCurPosition = position

                    viewPagerRecyclerView?.let { rv ->
                        rv.findViewHolderForAdapterPosition(oldPosition).let { holder ->
                            if (holder is InnerBuyDramaHolder) {
                                holder.hideCoverBg()
                            }
                        }
                        if (isInitSelected) {
                            rv.post {
                                rv.findViewHolderForAdapterPosition(dramaCurPosition).let { holder ->
                                    if (holder is InnerBuyDramaHolder) {
                                        holder.showCoverBg()
                                    }
                                }
                            }
                        } else {
                            rv.findViewHolderForAdapterPosition(dramaCurPosition).let { holder ->
                                if (holder is InnerBuyDramaHolder) {
                                    holder.showCoverBg()
                                }
                            }
                        }
                    }
                    if (dramaCurPosition < mDramaItemList.size) {
                        val data = mDramaItemList[dramaCurPosition]
                        dramaNameTv?.text = data?.getTitle() ?: ""
                        dramaDescTv?.text = data?.getSubtitle() ?: ""
                        dramaCoverBgIv?.let {
                            // The background is only replaced for a non-empty cover URL, so an
                            // item without a cover leaves the previous blurred image in place.
                            if (!TextUtils.isEmpty(data?.getCoverUrl())) {
                                blurHelper?.showCached(it, data?.getCoverUrl()!!)
                            }
                        }
                    }
                    if (isInitSelected) {
                        isInitSelected = false
                    }
                }
            })
            // Positions past the list bind null, which InnerBuyDramaHolder.onBind ignores.
            vp.adapter = object : RecyclerView.Adapter<InnerBuyDramaHolder>() {
                override fun getItemCount(): Int {
                    return mDramaItemList.size
                }

                override fun onBindViewHolder(holder: InnerBuyDramaHolder, position: Int) {
                    holder.onBind(if (position < mDramaItemList.size) mDramaItemList[position] else null)
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerBuyDramaHolder {
                    return InnerBuyDramaHolder(
                            LayoutInflater.from(parent.context)
                                    .inflate(R.layout.gz_drama_inner_buy_drama_holder, parent, false)
                    )
                }
            }.also { vpAdapter -> viewPagerAdapter = vpAdapter }
            // Set after the adapter exists, so the default page is shown at once without
            // animation.
            vp.setCurrentItem(dramaDefaultSelectedPosition, false)
        }
    }

    /**
     * Builds three fixed entries with bundled head images. Each time text starts with yesterday's
     * date, formatted with the given pattern in the default locale, followed by a fixed suffix.
     * The list cannot scroll vertically and shows every row within the page.
     */
    private fun setUpUserCommentRecyclerView() {
        val calendar: Calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        val time = SimpleDateFormat(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                Locale.getDefault()).format(calendar.time)
        mCommentList.clear()
        mCommentList.add(InnerBuyCommentBean(
                R.drawable.drama_inner_buy_user_head_1,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                time + StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        mCommentList.add(InnerBuyCommentBean(
                R.drawable.drama_inner_buy_user_head_2,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                time + StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        mCommentList.add(InnerBuyCommentBean(
                R.drawable.drama_inner_buy_user_head_3,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                time + StringDecoder.decode(byteArrayOf(), byteArrayOf())))


        userCommentRecyclerView?.let { rv ->
            val manager = object : LinearLayoutManager(rv.context) {
                override fun canScrollVertically(): Boolean = false
            }
            rv.layoutManager = manager
            // Divider sizes are given in dp and converted to pixels: 1dp for the line and 16dp for
            // each of the two insets.
            val dividerItemDecoration = RecycleViewDivider(rv.context,
                    DividerItemDecoration.VERTICAL, DisplayHelper.dpToPx(1f),
                    DisplayHelper.dpToPx(16f), DisplayHelper.dpToPx(16f),
                    Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            rv.addItemDecoration(dividerItemDecoration)
            rv.adapter = object : RecyclerView.Adapter<InnerBuyCommentHolder>() {
                override fun getItemCount(): Int {
                    return mCommentList.size
                }

                override fun onBindViewHolder(holder: InnerBuyCommentHolder, position: Int) {
                    holder.onBind(mCommentList[position])
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerBuyCommentHolder {
                    return InnerBuyCommentHolder(LayoutInflater.from(parent.context).inflate(
                            R.layout.gz_drama_inner_buy_user_comment_holder, parent, false))
                }
            }.also { adapter -> commentAdapter = adapter }
        }
    }

    /**
     * Three-column grid with 12dp gaps that cannot scroll vertically, so every goods cell is laid
     * out in the page.
     */
    private fun setUpGoodsRecyclerView() {
        goodsRecyclerView?.let { rv ->
            val manager = object : GridLayoutManager(rv.context, 3) {
                override fun canScrollVertically(): Boolean = false
            }
            rv.layoutManager = manager
            val space = DimenResolver.resolve(R.dimen.gz_dp_12)
            rv.addItemDecoration(GridSpaceItemDecoration2(3, space, space))
            rv.adapter = object : RecyclerView.Adapter<InnerBuyGoodsHolder>() {
                override fun getItemCount(): Int {
                    return mGoodsList.size
                }
                override fun onBindViewHolder(holder: InnerBuyGoodsHolder, position: Int) {
                    // The listener captures the position this holder was bound at, so the goods
                    // passed on comes from that position in mGoodsList.
                    holder.itemView.setOnClickListener(View.OnClickListener { v ->
                        holder.setSelected(true)
                        goodsSelectedCallback(mGoodsList[position])

                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mGoodsSelectedPosition
                        // The old cell is unhighlighted only when its holder is currently laid
                        // out; onBind never changes the highlight, so it is changed only by
                        // clicks.
                        if (mGoodsSelectedPosition >= 0 && mGoodsSelectedPosition != position) {
                            val selectedHolder = rv.findViewHolderForAdapterPosition(mGoodsSelectedPosition)
                            if (selectedHolder is InnerBuyGoodsHolder) {
                                selectedHolder.setSelected(false)
                            }
                        }
                        mGoodsSelectedPosition = holder.bindingAdapterPosition
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    })
                    holder.onBind(mGoodsList[position])
                    // Every bound holder ends up with an empty callback, because the assignment
                    // after the if runs for all positions; countdown text therefore appears only
                    // in the cell's own view.
                    if (UserGroupTestManager.getInstance().parseGroupLevel() && position == 0) {
                        holder.expireTimeCallback = { }
                    }
                    holder.expireTimeCallback = { }
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerBuyGoodsHolder {
                    return InnerBuyGoodsHolder(LayoutInflater.from(parent.context).inflate(
                            R.layout.gz_drama_inner_buy_goods_holder_b, parent, false))
                }

                // The countdown starts when a cell is attached and stops when it is detached, so
                // timers run only for visible cells.
                override fun onViewAttachedToWindow(holder: InnerBuyGoodsHolder) {
                    super.onViewAttachedToWindow(holder)
                    holder.onViewAttachedToWindow()
                }

                override fun onViewDetachedFromWindow(holder: InnerBuyGoodsHolder) {
                    super.onViewDetachedFromWindow(holder)
                    holder.onViewDetachedFromWindow()
                }
            }.also { adapter -> goodsAdapter = adapter }
        }
    }

    /**
     * Order matters: listeners are set and blurHelper is created before the presenter requests
     * dramas and goods, so callbacks find a ready screen. AppPrefs stats are loaded first and the
     * last date is saved at the end.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val statres = AppPrefs
        statres.loadStats()
        // The root view takes clicks only so that analytics records them.
        view.setOnClickListener {//for eventTrack
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        activity?.let { a ->
            BarUtils.setNavBarColor(a, ContextCompat.getColor(a, R.color.color_000000))
        }
        val entry = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + activityPageEntry
        ComponentManager.getInstance().getComponent().post {
            SensorsEventTracker.trackPageShow(activityPageEntry)
        }
        tvAlipay?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvAlipay1?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvWechat?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvWechat1?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Agreement starts cleared each time the view is built, with the matching unchecked
        // drawable.
        isAgreeProtocol = false
        vProtocolSelect?.setBackgroundResource(R.drawable.drama_inner_buy_protocol_unselect)

        // Toggles agreement and its drawable; only turning it on sends the agreement event.
        vProtocolSelect?.setOnClickListener {
            isAgreeProtocol = !isAgreeProtocol
            vProtocolSelect?.setBackgroundResource(if (isAgreeProtocol)
                R.drawable.drama_inner_buy_protocol_select else R.drawable.drama_inner_buy_protocol_unselect)
            if (isAgreeProtocol) {
                SensorsEventTracker.trackProtocolAgree(activityPageEntry)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Same choice as onBackPressed, without the step that hides the customer view.
        backView?.setOnClickListener {
            if (UserGroupTestManager.getInstance().parseGroupLevel() && !isHadShowStayDialog && !isPaySuccess) {
                isHadShowStayDialog = true
                showStayDialog()
            } else {
                onCloseCallback(false)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        customerServiceView?.setOnClickListener {
            RouterNavigator.navigateWithParams(
                DramaRouterPath.instance.withdrawPathRoute, null)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // One-way views only set the pay type. The two-way views below also swap the selected and
        // unselected marks so exactly one of the pair looks chosen.
        payWayOneAlipayCl?.setOnClickListener {
            selectedPayType = UserInfo3.MemberInfo.MemberGoodsConfig.VALUE_TWO
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        payWayTwoAlipayCl?.setOnClickListener {
            selectedPayType = UserInfo3.MemberInfo.MemberGoodsConfig.VALUE_TWO
            payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
            payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        payWayOneWechatCl?.setOnClickListener {
            selectedPayType = UserInfo3.MemberInfo.MemberGoodsConfig.VALUE_ONE_FINAL
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        payWayTwoWechatCl?.setOnClickListener {
            selectedPayType = UserInfo3.MemberInfo.MemberGoodsConfig.VALUE_ONE_FINAL
            payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
            payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Analytics goes out first, even with nothing selected. For configLevel 1 with the default
        // flag on: group B users need agreement or get the tip dialog, and other users get the
        // goods bound into the customer view. configLevel 1 with the default flag off, and every
        // other level, go straight to onConfirmClick.
        confirmTv?.setOnClickListener {
            SensorsEventTracker.paysave(activityPageEntry, selectedGoodsConfig)
            val goodsConfig = selectedGoodsConfig
            if (goodsConfig != null) {
                if (goodsConfig.configLevel == 1) {
                    if (UserGroupTestManager.getInstance().isDefaultEnabled()) {
                        if (UserGroupTestManager.getInstance().isInGroupB()) {
                            if (isAgreeProtocol) {
                                onConfirmClick(selectedPayType, selectedGoodsConfig)
                            } else {
                                // The tip dialog is built once per fragment; its agree action
                                // marks agreement, updates the checkbox and confirms with the
                                // selection current at that moment.
                                if (dramaPlayTipDialog == null) {
                                    activity?.let {
                                        dramaPlayTipDialog = DramaPlayTipDialog(it)
                                    }
                                }
                                dramaPlayTipDialog?.cancelRunnable = Runnable {
                                    SensorsEventTracker.trackPopupButtonClick(activityPageEntry
                                            , StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                }
                                dramaPlayTipDialog?.agreeRunnable = Runnable {
                                    SensorsEventTracker.trackPopupButtonClick(activityPageEntry
                                            , StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                    isAgreeProtocol = true
                                    vProtocolSelect?.setBackgroundResource(R.drawable.drama_inner_buy_protocol_select)
                                    onConfirmClick(selectedPayType, selectedGoodsConfig)
                                }
                                SensorsEventTracker.trackPopupShow(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                dramaPlayTipDialog?.show()
                            }
                        } else {
                            dramaCustomer1Dialog?.bind(selectedGoodsConfig, activityPageEntry)
                        }
                    } else {
                        onConfirmClick(selectedPayType, selectedGoodsConfig)
                    }
                } else {
                    onConfirmClick(selectedPayType, goodsConfig)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        view.findViewById<View>(R.id.customer_service_view).setOnClickListener {
            DramaRouterPath.instance.jumpToRoute(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        blurHelper = BlurCache(8f, 0.8f)
        presenter.requestCarouselDramas()
        presenter.loadGoodsList()
        //btn animation
        startConfirmBtnAnimator()
        activity?.let {
            // The customer view is given a callback that confirms with selectedPayType and
            // selectedGoodsConfig as they are when it fires, not as they are now.
            dramaCustomer1Dialog?.show(it) {
                onConfirmClick(selectedPayType, selectedGoodsConfig)
            }
        }
        setUpUserCommentRecyclerView()
        statres.saveLastDate()
    }

    /**
     * Any pending resume recheck is dropped first, and the pay loading is closed. Success marks
     * the page paid, dismisses both stay dialogs and shows the success dialog. Failure shows the
     * given message, or a default when it is empty, and may offer the retention dialog. Both paths
     * then clear isPaying and report the result to analytics.
     */
    override fun orderWithCommodityCallback(success: Boolean, value: String?) {
        onResumesCheckPayRunnable?.run {
            MainThreadRunner.cancel(this)
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        hidePayLoading()
        val payResult: String
        if (success) {
            isPaySuccess = true
            val playStayDialog = dramaInnerPlayStayDialog
            if (playStayDialog != null && playStayDialog.isShowing) {
                playStayDialog.callDismiss()
            }
            hideStayDialog()
            showPaySuccessDialog()
            payResult = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            var buttonPrice = ""
            if (TextUtils.isEmpty(value)) {
                ToastUtil.showToast(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                payResult = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                ToastUtil.showToast(context, value)
                payResult = value ?: ""
            }
            // The retention dialog is offered only to new users in group O whose selected goods
            // has configLevel 1. The dialog and the ad controller are created on its first
            // appearance and reused after that.
            if (UserGroupTestManager.getInstance().isInGroupO() && isNewUser) {
                val goodsConfig = selectedGoodsConfig
                if (goodsConfig != null && goodsConfig.configLevel == 1) {
                    if (dramaInnerPlayStayDialog == null) {
                        val activity = getActivity()
                        if (activity != null) {
                            dramaInnerPlayStayDialog =
                                DramaInnerPlayStayDialog(activity)
                        }
                        initDramaA()
                    }
                    // Price text picks the first goods with configLevel 1, or else the first
                    // goods, preferring firstPrice over unitPrice and using an empty string for
                    // null.
                    var firstGoodsConfig: UserInfo3.MemberInfo.MemberGoodsConfig? = null
                    for (config in mGoodsList) {
                        if (config.configLevel == 1) {
                            firstGoodsConfig = config
                            break
                        }
                    }
                    if (firstGoodsConfig == null && mGoodsList.isNotEmpty()) {
                        firstGoodsConfig = mGoodsList[0]
                    }
                    if (firstGoodsConfig != null) {
                        dramaInnerPlayStayDialog!!.openNowPrice = (if (!TextUtils.isEmpty(firstGoodsConfig.firstPrice))
                            firstGoodsConfig.firstPrice else firstGoodsConfig.unitPrice ?: "")
                    }
                    // The button text instead uses the goods that failed: firstPrice if non-empty,
                    // else unitPrice; when both give null, buttonPrice stays empty.
                    val curPrice = if (!TextUtils.isEmpty(goodsConfig.firstPrice))
                        goodsConfig.firstPrice else goodsConfig.unitPrice
                    if (curPrice != null) {
                        buttonPrice = curPrice
                    }
                    dramaInnerPlayStayDialog?.onCloseCallback = Runnable {
                        SensorsEventTracker.trackPopupButtonClick(activityPageEntry
                                , StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    }
                    // Retries with VALUE_TWO on the current selection. Because this runs after
                    // isPaying was cleared below, the new attempt passes the compareAndSet guard.
                    dramaInnerPlayStayDialog?.onPayCallback = Runnable {
                        SensorsEventTracker.trackPopupButtonClick(activityPageEntry
                                , StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        onConfirmClick(UserInfo3.MemberInfo.MemberGoodsConfig.VALUE_TWO, selectedGoodsConfig)
                    }
                    // The ad path shows the animated loading hint while the ad loads; closing the
                    // ad reports the page closed as obtained.
                    dramaInnerPlayStayDialog?.onLookGGUseCallback = Runnable {
                        SensorsEventTracker.trackPopupButtonClick(activityPageEntry
                                , StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        showLoadingWithAni()
                        showDramaA()
                    }
                    dramaInnerPlayStayDialog?.onShowCallback = Runnable {
                        SensorsEventTracker.trackPopupShow(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    }
                    dramaInnerPlayStayDialog?.buttonDesc = (
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + buttonPrice
                    )
                    dramaInnerPlayStayDialog?.show()
                }
            }
        }
        // Cleared after the dialogs are set up so later taps in them can start a new payment.
        isPaying.set(false)
        SensorsEventTracker.paydown(activityPageEntry, selectedGoodsConfig, payResult)
    }

    /**
     * Scales the button from 1.0 to 1.05 around its centre over 300 ms, reversing forever, so each
     * full pulse takes 600 ms. The animation object is created once and restarted on later calls;
     * onDestroy clears it.
     */
    private fun startConfirmBtnAnimator() {
        confirmTv?.let {
            if (it.animation == null) {
                val animation: ScaleAnimation = ScaleAnimation(1f, 1.05f, 1f, 1.05f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                animation.duration = 300
                animation.repeatMode = Animation.REVERSE
                animation.repeatCount = Animation.INFINITE
                it.animation = animation
            }
            if (it.animation.hasStarted()) {
                it.animation.cancel()
            }
            it.animation.start()
        }
    }

    /**
     * Shows one comment row by copying the head image, name, comment and time from the bean.
     */
    class InnerBuyCommentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val userHeadIv: ImageView? by lazy {
            itemView.findViewById<ImageView>(R.id.user_head_iv)
        }
        private val userNameTv: TextView? by lazy {
            itemView.findViewById<TextView>(R.id.user_name_tv)
        }
        private val userCommentTv: TextView? by lazy {
            itemView.findViewById<TextView>(R.id.user_comment_tv)
        }
        private val timeTv: TextView? by lazy {
            itemView.findViewById<TextView>(R.id.time_tv)
        }

        fun onBind(bean: InnerBuyCommentBean) {
            userHeadIv?.setImageResource(bean.headResId)
            userNameTv?.text = bean.name
            userCommentTv?.text = bean.comment
            timeTv?.text = bean.time
        }
    }

    /**
     * One goods cell: it shows tag, name and price, and while attached it runs a once-per-second
     * countdown in goodsOriginPriceTv. Once no countdown applies, the cell shows the original
     * price there instead.
     */
    class InnerBuyGoodsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Receives the formatted time each tick and a fixed text at expiry, only for group-level
         * or group O users.
         */
        var expireTimeCallback: ((String) -> Unit)? = null
        private var mBean: UserInfo3.MemberInfo.MemberGoodsConfig? = null
        private var timberDisposable: Disposable? = null
        private val goodsTagTv: TextView? by lazy {
            itemView.findViewById<TextView>(R.id.goods_tag_tv)
        }
        private val itemBgCl: ConstraintLayout? by lazy {
            itemView.findViewById<ConstraintLayout>(R.id.item_bg_cl)
        }
        private val goodsNameTv: TextView? by lazy {
            itemView.findViewById<TextView>(R.id.goods_name_tv)
        }
        private val goodsPriceTv: TextView? by lazy {
            itemView.findViewById<TextView>(R.id.goods_price_tv)
        }
        private val goodsOriginPriceTv: TextView? by lazy {
            itemView.findViewById<TextView>(R.id.goods_origin_price_tv)
        }
        private val goodsPriceSignTv: TextView? by lazy {
            itemView.findViewById<TextView>(R.id.goods_price_sign_tv)
        }
        /**
         * Both colors are parsed when the holder is built; setSelected switches the original-price
         * text between them.
         */
        private val originPriceSelectedColor: Int = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        private val originPriceUnSelectedColor: Int = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        /**
         * Assigning paint.flags replaces every paint flag, not only the strike-through one. An
         * empty original price shows fixed text without strike-through; otherwise the price is
         * shown struck through after a prefix.
         */
        private fun showOriginPrice() {
            if (TextUtils.isEmpty(mBean?.originalPrice)) {
                goodsOriginPriceTv?.let {
                    it.paint.flags = 0
                    it.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            } else {
                goodsOriginPriceTv?.let {
                    it.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    it.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mBean!!.originalPrice
                }
            }
        }

        /**
         * Uses the goods' own expireTime; a null bean or null time counts as 0, which is already
         * past, so the original price is shown.
         */
        private fun checkExpireTimber() {
            if ((mBean?.expireTime ?: 0L) <= System.currentTimeMillis()) {
                stopTimber()
                showOriginPrice()
            } else {
                startTimber(mBean?.expireTime ?: 0L)
            }
        }

        /**
         * Only configLevel 1 goods count down, and they use the expiry stored in AppPrefs, so all
         * such cells share one deadline. With 300000 ms left, 300000 is at most 600000, so the
         * expiry is reset and read again before the timer starts.
         */
        private fun checkExpireTimber2() {
            if (mBean != null && mBean!!.configLevel == 1) {
                var expireTime = AppPrefs.getExpiryTime()
                // renew the countdown when less than ten minutes are left
                if (expireTime - System.currentTimeMillis() <= 600000L) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    AppPrefs.resetExpiry()
                    expireTime = AppPrefs.getExpiryTime()
                }
                startTimber(expireTime)
            } else {
                stopTimber()
                showOriginPrice()
            }
        }

        /**
         * The first tick arrives one second after the call. Days are computed but left out of the
         * text. For 5025000 ms left, days is 0, hours 1, minutes 83 - 60 = 23 and seconds 5025 -
         * 3600 - 1380 = 45, giving 01:23:45. For 25 hours left, days is 1 and the text shows
         * 01:00:00.
         */
        @SuppressLint("")
        private fun startTimber(expireTime: Long) {
            var days = 0L
            var hours = 0L
            var minutes = 0L
            var seconds = 0L
            timberDisposable = Observable.interval(1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        val leftMillis = expireTime - System.currentTimeMillis()
                        if (leftMillis > 0L) {
                            days = leftMillis / 86400000
                            hours = leftMillis / 3600000 - days * 24
                            minutes = leftMillis / 60000 - days * 24 * 60 - hours * 60
                            seconds = leftMillis / 1000 - days * 24 * 60 * 60 - hours * 60 * 60 - minutes * 60
                            val time = StringBuilder()
                                    .append(if (hours < 10L) "0$hours" else hours.toString()).append(':')
                                    .append(if (minutes < 10L) "0$minutes" else minutes.toString()).append(':')
                                    .append(if (seconds < 10L) "0$seconds" else seconds.toString()).toString()
                            goodsOriginPriceTv?.let { tv ->
                                tv.paint.flags = 0
                                tv.text = time
                            }
                            if (UserGroupTestManager.getInstance().parseGroupLevel()) {
                                expireTimeCallback?.invoke(time)
                            } else if (UserGroupTestManager.getInstance().isInGroupO()) {
                                expireTimeCallback?.invoke(time)
                            }
                        } else {
                            // At expiry the cell shows fixed text, tells the callback with fixed
                            // text and disposes its own subscription, so no further ticks arrive.
                            goodsOriginPriceTv?.let { tv ->
                                tv.paint.flags = 0
                                tv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            }
                            if (UserGroupTestManager.getInstance().parseGroupLevel()) {
                                expireTimeCallback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            } else if (UserGroupTestManager.getInstance().isInGroupO()) {
                                expireTimeCallback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            }
                            timberDisposable?.dispose()
                        }
                    }
        }

        /**
         * Disposing stops the countdown; the text last written stays until the next bind or
         * attach.
         */
        private fun stopTimber() {
            timberDisposable?.dispose()
        }

        /**
         * Binding sets only static text and the tag; the countdown starts later, in
         * onViewAttachedToWindow. The hot icon is shown only when tagType equals the decoded
         * value, and the tag is hidden when tagText is empty. The name prefers shortName over
         * goodsName.
         */
        @SuppressLint("UseCompatLoadingForDrawables")
        fun onBind(mBean: UserInfo3.MemberInfo.MemberGoodsConfig) {
            this.mBean = mBean
            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == mBean.tagType) {
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(itemView.context
                        .getDrawable(R.drawable.drama_inner_buy_hot), null, null, null)
            } else {
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            if (TextUtils.isEmpty(mBean.tagText)) {
                goodsTagTv?.visibility = View.GONE
            } else {
                goodsTagTv?.text = mBean.tagText
                goodsTagTv?.visibility = View.VISIBLE
            }
            goodsPriceSignTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            goodsNameTv?.text = if (!TextUtils.isEmpty(mBean.shortName)) mBean.shortName else mBean.goodsName
            goodsPriceTv?.let {
                val curPrice = if (!TextUtils.isEmpty(mBean.firstPrice)) mBean.firstPrice else mBean.unitPrice
                it.text = curPrice ?: ""
            }
            TextStyleUtils.applyGradientText(goodsPriceTv,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        /**
         * Group-level users get the shared stored deadline; everyone else gets the goods' own
         * expireTime.
         */
        fun onViewAttachedToWindow() {
            if (UserGroupTestManager.getInstance().parseGroupLevel()) {
                checkExpireTimber2()
            } else {
                checkExpireTimber()
            }
        }

        fun onViewDetachedFromWindow() {
            stopTimber()
        }

        /**
         * Swaps the cell background and the original-price color; selection is tracked by the
         * fragment, not by the holder.
         */
        fun setSelected(select: Boolean) {
            if (select) {
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_selected_bg_b)
                goodsOriginPriceTv?.setTextColor(originPriceSelectedColor)
            } else {
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_unselected_bg_b)
                goodsOriginPriceTv?.setTextColor(originPriceUnSelectedColor)
            }
        }
    }

    /**
     * Declared inner so that binding can use the fragment's blurHelper for cover images.
     */
    inner class InnerBuyDramaHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val playCountTv: TextView? by lazy {
            itemView.findViewById<TextView>(R.id.play_count_tv)
        }
        private val coverRiv: RoundImageView? by lazy {
            itemView.findViewById<RoundImageView>(R.id.cover_riv)
        }
        private val coverBgV: View? by lazy {
            itemView.findViewById<View>(R.id.cover_bg_v)
        }

        /**
         * A null item, bound for positions past the list, leaves the holder unchanged. The cover
         * loads only for a non-empty URL while blurHelper exists; the heat count is formatted by
         * DecimalUtils.
         */
        fun onBind(drama: DramaItem?) {
            if (drama != null) {
                val coverUrl = drama.getCoverUrl()
                if (!TextUtils.isEmpty(coverUrl)) {
                    coverRiv?.let {
                        blurHelper?.loadInto(itemView.context, it, coverUrl)
                    }
                }
                playCountTv?.text = DecimalUtils.formatCount(drama.heatNum)
            }
        }

        /**
         * onPageSelected hides this on the page being left and shows it on the new page, so only
         * the centred page carries it.
         */
        fun hideCoverBg() {
            coverBgV?.visibility = View.INVISIBLE
        }

        fun showCoverBg() {
            coverBgV?.visibility = View.VISIBLE
        }
    }
}
