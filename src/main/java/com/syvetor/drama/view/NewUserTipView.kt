/*
 * Shows a new-user popup: a paged carousel of recommended dramas with a "free get" button, an
 * optional auto-play countdown and an optional ad before playback. Setting listener starts
 * loading: requestData fills dramaList and passes the split id lists to RequestDataLambda.
 * updateAfterData then builds the pager, sets the button margin, reports onShown and may start the
 * countdown. Button taps, page taps and the countdown's end all go through requestAd, which runs
 * either showVideo (load and show an ad) or goToWatch. An ad that closes or fails also leads to
 * goToWatch, which reports onResult. currentIndex holds the selected page and is shared by all
 * these paths.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.CoverPageLoadingDialog
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.util.UserUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmOverloads
import unnamed.AdCallback
import unnamed.AdController2
import unnamed.StatusInfo
import unnamed.AdRequest
import unnamed.DimenResolver
import unnamed.DramaEventTracker
import unnamed.DramaItem
import unnamed.DramaTracker
import unnamed.ErrorInfo
import unnamed.MainThreadRunner
import unnamed.MediaLoader
import unnamed.StringDecoder
import unnamed.UserInfo3

/**
 * The layout is inflated and the click handlers are attached in init, but no pages appear until
 * listener is assigned, because the listener setter is what starts requestData.
 */
class NewUserTipView  @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyleRes: Int = 0
) :
    FrameLayout(context, attr, defStyleRes) {

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Assigned first in init. Every lazy view lookup below reads it, so none of them may be
     * touched before inflation.
     */
    private lateinit var rootView: View
    private val freeGetTextView: TextView? by lazy { rootView.findViewById(R.id.free_get_tv) }
    val titleTextView: TextView? by lazy { rootView.findViewById(R.id.drama_new_user_tip_title_cl1) }
    private val freeGetButtonView: View? by lazy { rootView.findViewById(R.id.free_get_btn_cl) }
    val videoPlayImageView: ImageView? by lazy { rootView.findViewById(R.id.video_icon_iv) }
    private val titleReasonView: ViewGroup? by lazy { rootView.findViewById(R.id.drama_new_user_tip_title_cl) }
    private val timeOutTextView: TextView? by lazy { rootView.findViewById(R.id.free_get_btn_time_out_tv) }
    private val rootLayout: ViewGroup? by lazy {
        rootView.findViewById<ViewGroup>(R.id.tip_root_cl)
    }
    private val viewPager: ViewPager2? by lazy {
        rootView.findViewById<ViewPager2>(R.id.view_pager)
    }

    /**
     * Recommendation configs in the order they arrived. Their count is the adapter's item count,
     * and an empty list tells the listener setter that data still has to be loaded.
     */
    val dramaList: MutableList<UserInfo3.ConfigInfo.RecommendDramaConfig> = mutableListOf()

    /**
     * Drama details per page, indexed like dramaList but possibly shorter or holding nulls, so
     * each read first checks the index against its size.
     */
    val videoFeaturesList: MutableList<DramaItem?> = mutableListOf()

    /**
     * Adapter position of the selected page. onPageSelected keeps it current, and tracking,
     * showVideo and goToWatch all read it.
     */
    private var currentIndex = 0
    /**
     * Page selected first. requestData sets it to the last item whose center is 1; otherwise it
     * stays 1.
     */
    private var startIndex = 1
    private var adapter: RecyclerView.Adapter<NewUserTipHolder>? = null
    /**
     * Assigning a listener either starts loading (no data yet) or at once reports onResult(false)
     * when dramaList is already filled.
     */
    var listener: TipListener? = null
        set(value) {
            field = value
            if (dramaList.isEmpty()) {
                requestData()
            } else {
                notifyListener(false)
            }
        }
    private var delayDisposable: Disposable? = null
    var session: AdController2? = null
    private var loadingDialog: CoverPageLoadingDialog? = null
    private var countdownDisposable: Disposable? = null
    /**
     * Countdown length in seconds, taken from autoPlayDramaSec. It keeps its previous value when
     * the config comes back null, and 0 hides the countdown.
     */
    private var timeOut: Double = 0.0
    /**
     * Whether the countdown may appear at all. It is set from the withdraw-guide code in init
     * through setTimeOutEnabled.
     */
    private var show :Boolean = false

    /**
     * Stays true until the first onPageSelected, so the selection caused by jumping to startIndex
     * is not tracked as a user choice.
     */
    private var autoScroll = true

    /**
     * Set by showVideo before an ad load so that a repeated tap cannot start a second load;
     * cleared when the ad loads or fails.
     */
    private var clickSelected = AtomicBoolean(false)

    // Text appended to the remaining seconds of the countdown
    var countdownSuffix: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private var recyclerView: RecyclerView? = null
    /**
     * Returns the context itself when it is an Activity, otherwise whatever ActivityUtils unwraps
     * from it, which may be null.
     */
    val activity: Activity?
        get() {
            return if (context is Activity) {
                context as Activity
            } else {
                ActivityUtils.getActivityByContext(context)
            }
        }

    /**
     * The first tick arrives after one second, so with timeOut 5 the label reads 4, 3, 2, 1, 0 on
     * ticks 0 to 4, and the tick that shows 0 stops the timer and finishes the countdown about
     * five seconds after start.
     */
    private fun startCountdown() {
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { aLong ->
                val textTimer = (timeOut - 1 - aLong).toInt()
                timeOutTextView?.text = "$textTimer${countdownSuffix}"
                if (textTimer <= 0) {
                    cancelCountdown()
                    onCountdownFinished()
                }
            }
    }


    /**
     * May be called repeatedly; a null or already disposed subscription is left as it is.
     */
    private fun cancelCountdown() {
        countdownDisposable?.dispose()
    }


    /**
     * Stores the selected drama in DataCenter, then uses the withdraw-guide code to choose between
     * loading an ad here and delegating to ShowDramaLambda.
     */
    private fun showVideo() {
        if (videoFeaturesList.size>currentIndex) {
            videoFeaturesList[currentIndex]?.let { DataCenter.updateDrama(DataCenter.getInstance(), it) }
        }
        DataCenter.getInstance().getWithdrawGuideValue { value ->
            if (!UserUtil.isCode1002(value) && !UserUtil.isCode1004(value) &&
               !UserUtil.isCode1107(value)
            ) {
                session = AdController2(
                    AdRequest().also { request ->
                        request.setContext(activity)
                        // The request payload depends on the same guide code: one payload for
                        // 1101, 1102, 1103, 1104 and 1106, another for every other code that
                        // reaches this branch.
                        when {
                                UserUtil.isCode1101(value)||UserUtil.isCode1102(value)||UserUtil.isCode1103(value)||
                                UserUtil.isCode1106(value)||UserUtil.isCode1104(value) ->{
                            request.setJsonData(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        }
                            else->{
                                request.setJsonData(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            }
                        }
                    }
                )

                // Only the call that flips the flag from false to true shows the loading dialog
                // and loads; later calls skip this block until resetClickedFlag runs.
                if (clickSelected.compareAndSet(false, true)) {
                    showLoadingDialog()
                    val controller = session!!
                    // The callbacks use the controller captured in this call. A loaded ad is shown
                    // at once, and both closing and failing continue to playback; a failure first
                    // shows the second-ad toast.
                    controller.setAdListener(object : AdCallback() {
                        override fun onAdClosed() {
                            goToWatch()
                        }

                        override fun onAdError(error: StatusInfo?) {
                            resetClickedFlag()
                            checkShowToast()
                            goToWatch()
                        }

                        override fun onAdLoaded() {
                            resetClickedFlag()
                            controller.show(activity)
                        }

                    })
                    controller.load()
                }
            } else {
                // For codes 1002, 1004 and 1107 no controller is built here; the fast-ad config
                // and the code go to ShowDramaLambda instead.
                DataCenter.getInstance().fetchFastAdConfig(ShowDramaLambda(this@NewUserTipView, value))
            }
        }
    }

    /**
     * Shows secondAdToast with fixed timings, only when the fast-ad config exists and the text is
     * non-empty.
     */
    fun checkShowToast(){
        DataCenter.getInstance().fetchFastAdConfig { config ->
            if (config != null) {
                val secondAdToast = config.secondAdToast
                if (secondAdToast != null && secondAdToast.isNotEmpty()) {
                    val dialog = DramaToastDialogView(context)
                    dialog.showToast(secondAdToast, 1000L, 1000L)
                }
            }
        }
    }

    /**
     * Also cancels the pending 500 ms dialog timer, so an ad that loads within that time never
     * shows the loading dialog.
     */
    fun resetClickedFlag() {
        clickSelected.set(false)
        dismissDialogs()
    }

    init {
        // With attachToRoot true, inflate returns this view itself, so the lazy lookups search the
        // inflated children directly.
        rootView = LayoutInflater.from(context).inflate(R.layout.gz_drama_new_user_tip, this, true)
        freeGetTextView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        titleTextView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        rootLayout?.setOnClickListener { onViewClick(it) }
        // For any source type other than 1, the button label is replaced.
        DataCenter.getInstance().fetchDramaSourceType { value ->
            if (value== 1){
                DataCenter.getInstance().getWithdrawGuideValue {
                }
            }else{
                freeGetTextView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            }
        }
        // Code 1107 enables the countdown and uses the second title background. Codes 1101, 1102,
        // 1103, 1104 and 1106 enable it with the default background, and every other code disables
        // it.
        DataCenter.getInstance().getWithdrawGuideValue { value ->
            if (UserUtil.isCode1107(value)) {
                setTimeOutEnabled(true)
                titleReasonView?.setBackgroundResource(R.drawable.drama_new_user_tip_title_bg2)
            }
            else {
                when {
                    UserUtil.isCode1101(value)||UserUtil.isCode1102(value)||UserUtil.isCode1103(value)||
                            UserUtil.isCode1106(value)||UserUtil.isCode1104(value) -> {
                        setTimeOutEnabled(true)
                    }
                    else->{
                        setTimeOutEnabled(false)
                    }
                }
                titleReasonView?.setBackgroundResource(R.drawable.drama_new_user_tip_title_bg)
            }
        }
        //showVideoIcon
        requestAd { result ->
            videoPlayImageView?.visibility = if (result) View.VISIBLE else View.GONE
        }
        freeGetButtonView?.setOnClickListener {
            onFreeGetClick(it)
        }
        // The navigation bar turns black while the popup is up; goToWatch turns it white again.
        if (context is Activity) {
            BarUtils.setNavBarColor(
                context as Activity, ContextCompat.getColor(
                    context,
                    R.color.color_000000
                )
            )
        }

    }

    /**
     * Stops the countdown and closes the popup through the listener, tracks the click against the
     * current page (reported 1-based), then hands off to the ad or playback path.
     */
    private fun onFreeGetClick(view: View) {
        cancelCountdown()
        listener?.onClose()
        val dramaItem = if (currentIndex < videoFeaturesList.size) videoFeaturesList[currentIndex] else null
        DramaTracker.trackPopupShow(
            dramaItem,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),currentIndex+1,"",StringDecoder.decode(byteArrayOf(), byteArrayOf()),StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        DramaEventTracker.trackPopupButtonClick(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaItem
        )
        requestAd { needAd ->
            if (needAd) {
                showVideo()
            } else {
                goToWatch()
            }
        }
        onViewClick(view)
    }

    private fun onViewClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }


    /**
     * Meant to run once the data has arrived; it wires the pager's paging, page effect, selection
     * tracking and adapter.
     */
    private fun setUpViewPager() {
        viewPager?.let {
            // 设置预加载的页面数量
            it.offscreenPageLimit = 1

            // 获取 ViewPager2 内部的 RecyclerView 实例
            val recyclerView = it.getChildAt(0) as RecyclerView
            // ViewPager2 keeps its RecyclerView as child 0. 70dp of side padding with
            // clipToPadding off leaves the neighbouring pages visible at both edges.
            val padding = DimenResolver.getDimensionPixelSize(R.dimen.gz_dp_70)
            recyclerView.setPadding(padding, 0, padding, 0)
            recyclerView.clipToPadding = false
            this.recyclerView = recyclerView

            // 设置页面切换效果
            it.setPageTransformer(ViewPagerTransformer())
            // On each selection the cover background moves from the old holder to the new one.
            it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val oldPosition = currentIndex
                    currentIndex = position
                    this@NewUserTipView.recyclerView?.let { view ->
                        val viewHolderForAdapterPosition =
                            view.findViewHolderForAdapterPosition(oldPosition)
                        if (viewHolderForAdapterPosition is NewUserTipHolder) {
                            viewHolderForAdapterPosition.hideCoverBg()
                        }
                        // The new holder is looked up in a posted task rather than at once, so the
                        // lookup runs after the pager has finished its current work.
                        view.post {
                            (view.findViewHolderForAdapterPosition(currentIndex) as? NewUserTipHolder)?.showCoverBg()
                        }
                    }

                    // The first selection after setup only clears autoScroll. Later selections are
                    // tracked as user choices, with currentIndex reported 1-based.
                    val dramaItem = if (currentIndex < videoFeaturesList.size) videoFeaturesList[currentIndex] else null
                    //选择的视频下标记录
                    if (!autoScroll) {
                        DramaTracker.trackPopupShow(
                            dramaItem,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),currentIndex+1,"",StringDecoder.decode(byteArrayOf(), byteArrayOf()),StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                        DramaEventTracker.trackPopupButtonClick(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaItem
                        )
                    } else {
                        autoScroll = false
                    }
                    // The launch event is posted through the main service, so it is recorded after
                    // this callback returns.
                    ComponentManager.getInstance().getMainService().post{
                        DramaTracker.trackDramaLaunch(
                            dramaItem,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),currentIndex+1
                        )

                    }

                }
            })

            // 创建 RecyclerView.Adapter
            adapter = object : RecyclerView.Adapter<NewUserTipHolder>() {
                // The count follows dramaList, not videoFeaturesList, so pages may have a null
                // drama item.
                override fun getItemCount(): Int {
                    return dramaList.size
                }

                override fun onBindViewHolder(holder: NewUserTipHolder, position: Int) {
                    val dramaItem : DramaItem? = if (position<videoFeaturesList.size) videoFeaturesList[position] else null
                    // A tap on a page does the same as the free-get button, but records an enter
                    // event for the tapped position.
                    holder.itemView.setOnClickListener {
                        cancelCountdown()
                        listener?.onClose()
                        val dramaItem = if (position < videoFeaturesList.size) videoFeaturesList[position] else null
                        //选择的视频下标记录
                        DramaTracker.trackDramaEnter(
                            dramaItem,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),currentIndex+1
                        )
                        DramaEventTracker.trackPopupButtonClick(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaItem
                        )
                        requestAd { needAd ->
                            if (needAd) {
                                showVideo()
                            } else {
                                goToWatch()
                            }
                        }
                        onViewClick(it)
                    }
                    holder.onBind(dramaList[position], dramaItem)
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewUserTipHolder {
                    return NewUserTipHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.gz_drama_new_user_tip_holder, parent, false)
                    )
                }
            }

            // The adapter has to be set before setCurrentItem, because ViewPager2 ignores a jump
            // when it has no items.
            it.adapter = adapter


            // 设置当前显示的页面索引
            it.setCurrentItem(startIndex, false)
        }
    }



    /**
     * Reports true for any non-zero withdraw-guide value, meaning an ad step comes before
     * playback.
     */
    private fun requestAd(call: (Boolean) -> Unit) {
        DataCenter.getInstance().getWithdrawGuideValue { value ->
            call(value != 0)
        }
    }

    /**
     * An empty recommendation list reports onResult(false) at once and builds no pages.
     */
    private fun requestData() {
        DataCenter.getInstance().getNewUserRecommend { list ->
            if (list.isEmpty()) {
                listener?.onResult(this@NewUserTipView, false)
                return@getNewUserRecommend
            }

            dramaList.apply {
                clear()
                addAll(list)
            }
            val ids   = mutableListOf<String>()
            val logIds   = mutableListOf<String>()
            // Ids for which DramaUtil.hasMarker is true go to logIds and the rest to ids. The loop
            // also chooses startIndex: with center values 0, 1, 1 it ends at 2.
            list.forEachIndexed { index, item ->
                val id = item.id
                if (DramaUtil.hasMarker(id)) {
                    logIds.add(item.id)
                }
                else {
                    ids.add(item.id)
                }
                if (item.center == 1) {
                    startIndex = index
                }
            }
            // A null source type is treated as 1.
            DataCenter.getInstance().fetchDramaSourceType { value ->
                RequestDataLambda(ids, logIds, this@NewUserTipView).invoke(value ?: 1)
            }

        }
    }

    /**
     * recommend stays true only when no config has a recommendation text, and for position 1 also
     * when no drama has a title. In that case the button sits flush (top margin 0); otherwise it
     * gets 20dp.
     */
    fun updateAfterData(position: Int, list: List<UserInfo3.ConfigInfo.RecommendDramaConfig>) {
        setUpViewPager()
        var recommend = true
        list.forEach {
            if (!TextUtils.isEmpty(it.recommendation)) {
                recommend = false
                return@forEach
            }
        }

        // The labelled run lets the return stop the whole scan at the first drama with a title,
        // not just one lambda call.
        if (position == 1 && recommend) {
            run jumpOut@{
                videoFeaturesList.forEach {
                    if (!TextUtils.isEmpty(it?.getTitle())) {
                        recommend = false
                        return@jumpOut
                    }
                }
            }
        }
        freeGetButtonView?.let {
            val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams

            if (recommend) {
                layoutParams.topMargin = 0
            } else {
                layoutParams.topMargin = DimenResolver.getDimensionPixelSize(R.dimen.gz_dp_20)
            }
            it.layoutParams = layoutParams
        }
        listener?.onShown(this@NewUserTipView)
        val dramaItem = if (currentIndex < videoFeaturesList.size) videoFeaturesList[currentIndex] else null
        // The close tracking and the countdown start are posted, so they run after onShown has
        // been delivered.
        ComponentManager.getInstance().getMainService().post{
            DramaTracker.trackPopupClose(
                dramaItem,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),currentIndex+1,"",StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            DramaEventTracker.trackPopupWithDrama(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaItem
            )
            refreshTimeOutButton()
        }

    }


    /**
     * Shows the seconds label and starts the timer only when show is set and the fast-ad config
     * gives a positive autoPlayDramaSec. For example, 3.0 shows "3" plus countdownSuffix before
     * the first tick.
     */
    private fun refreshTimeOutButton() {
        if (show){
            DataCenter.getInstance().fetchFastAdConfig { config ->
                if (config != null) {
                    timeOut = config.autoPlayDramaSec
                }
                if (timeOut > 0){
                    timeOutTextView?.let {
                        it.visibility = View.VISIBLE
                        it.text = "${timeOut.toInt()}$countdownSuffix"

                        startCountdown()
                    }
                }else{
                    timeOutTextView?.visibility = View.GONE
                }
            }

        }else{
            timeOutTextView?.visibility = View.GONE
        }
    }


    /**
     * Tells the listener that auto-play fired, tracks the current page, then takes the same
     * ad-or-watch branch as a manual click.
     */
    private fun onCountdownFinished() {
        listener?.onAutoFinished()
        val dramaItem = if (currentIndex < videoFeaturesList.size) videoFeaturesList[currentIndex] else null
        DramaTracker.trackPopupShow(
            dramaItem,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),currentIndex+1,"",StringDecoder.decode(byteArrayOf(), byteArrayOf()),StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        DramaEventTracker.trackPopupButtonClick(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaItem
        )
        requestAd {
            autoBtnClick(it)
        }

    }

    /**
     * For source type 1, opens DramaPlayActivity for the current drama, using its subtitle (0 when
     * null) as the first argument. canWatch is true only if that drama exists. For other source
     * types, onWatchClick is called instead. In every case onResult follows.
     */
    fun goToWatch() {
        DataCenter.getInstance().fetchDramaSourceType { value ->
            var canWatch = false
            if(value==1){
                if (currentIndex < videoFeaturesList.size) {
                    videoFeaturesList[currentIndex]?.let {
                        DramaPlayActivity.startDramaPlay((it.getSubtitle() ?: 0).toString(),StringDecoder.decode(byteArrayOf(), byteArrayOf()),currentIndex+1,"",context)
                        canWatch = true
                    }
                }
            }else{
                listener?.onWatchClick()
            }
            if (context is Activity) {
                BarUtils.setNavBarColor(
                    context as Activity, ContextCompat.getColor(
                        context,
                        R.color.color_ffffff
                    )
                )
            }
            notifyListener(canWatch)
        }

    }


    /**
     * true leads to the ad step, false straight to playback.
     */
    private fun autoBtnClick(isWatch: Boolean) {
        if (isWatch) {
            showVideo()
        } else {
            goToWatch()
        }
    }

    /**
     * Cancels a pending dialog timer and hides any dialog already shown; either may be null.
     */
    private fun dismissDialogs() {
        delayDisposable?.dispose()
        loadingDialog?.dismiss()

    }

    /**
     * The dialog appears only if 500 ms pass without resetClickedFlag. It is created once and
     * reused, and creating it needs activity to resolve to a non-null Activity.
     */
    private fun showLoadingDialog() {
        delayDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (loadingDialog == null) {
                    loadingDialog = CoverPageLoadingDialog(
                        activity!!,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        true,
                        false
                    )
                }
                loadingDialog?.show()
            }
    }

    /**
     * Reports onResult only when a listener is set.
     */
    fun notifyListener(isWatch: Boolean) {
        listener?.onResult(this@NewUserTipView, isWatch)
    }

    fun setTimeOutEnabled(showButton: Boolean) {
        show = showButton
    }

    /**
     * Stops the countdown and the pending dialog timer so that neither fires after the view has
     * left the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelCountdown()
        dismissDialogs()
    }

    /**
     * onResult reports whether playback started (false for an empty list or when data is already
     * loaded). onShown follows page setup, onWatchClick replaces the in-app start for other source
     * types, onAutoFinished marks the end of the countdown, and onClose comes before a tap is
     * handled.
     */
    interface TipListener {
        fun onResult(view: View, isWatchChecked: Boolean)

        fun onShown(view: View)

        fun onWatchClick()

        fun onAutoFinished()

        fun onClose()
    }

    /**
     * Holds one carousel page. The cover background is shown only on the selected page.
     */
    class NewUserTipHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val descTv: TextView? by lazy { itemView.findViewById(R.id.drama_new_user_tip_desc_tv) }
        private val coverRiv: RoundImageView? by lazy { itemView.findViewById(R.id.drama_new_user_tip_cover_riv) }
        private val coverBgV: View? by lazy { itemView.findViewById(R.id.drama_new_user_tip_cover_bg_v) }

        fun hideCoverBg() {
            coverBgV?.visibility = View.INVISIBLE
        }

        fun showCoverBg() {
            coverBgV?.visibility = View.VISIBLE
        }

        /**
         * The cover is loaded only when a drama item exists. The description prefers the config's
         * recommendation and falls back to the drama title, so with an empty recommendation and
         * title "A" it shows "A", and with both empty it hides the text view.
         */
        fun onBind(
            data: UserInfo3.ConfigInfo.RecommendDramaConfig,
            dramaItem: DramaItem?,
        ) {
            if (dramaItem != null) {
                MediaLoader.loadImage(itemView.context, coverRiv, dramaItem.coverUrl ?: "")
            }

            val desc: String
            if (!TextUtils.isEmpty(data.recommendation)) {
                desc = data.recommendation
            } else {
                val title = dramaItem?.getTitle()
                desc = if (TextUtils.isEmpty(title)) "" else title!!
            }

            if (descTv != null) {
                if (!TextUtils.isEmpty(desc)) {
                    descTv?.text = desc
                    descTv?.visibility = View.VISIBLE
                } else {
                    descTv?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Scales pages between 0.7 and 1.0 by distance from the centre and pivots each one on the edge
     * facing the centre, so side pages shrink toward the middle.
     */
    class ViewPagerTransformer : ViewPager2.PageTransformer {
        private val mMinScale = 0.7f
        private val mDefaultScale = 1.0f

        /**
         * position -0.5 gives scale 0.5 * 0.3 + 0.7 = 0.85 pivoted on the right edge; 0 gives 1.0;
         * 0.5 gives 0.85 pivoted on the left edge.
         */
        override fun transformPage(view: View, position: Float) {
            val width = view.width
            view.pivotY = (view.height / 2).toFloat()
            view.pivotX = (width / 2).toFloat()
            // Pages more than one page width to the left stay at the minimum scale.
            if (position < -1.0f) {
                view.scaleX = mMinScale
                view.scaleY = mMinScale
                view.pivotX = width.toFloat()
            } else if (position <= 1.0f) {
                if (position < 0.0f) {
                    // Page moving out to the left: shrink towards its right edge
                    val scale = (position + 1) * (1 - mMinScale) + mMinScale
                    view.scaleX = scale
                    view.scaleY = scale
                    view.pivotX = width.toFloat()
                } else {
                    // Page moving out to the right: shrink towards its left edge
                    val scale = (1 - position) * (1 - mMinScale) + mMinScale
                    view.scaleX = scale
                    view.scaleY = scale
                    view.pivotX = 0.0f
                }
            } else {
                // Pages more than one page width to the right stay at the minimum scale, pivoted
                // on their left edge.
                view.pivotX = 0.0f
                view.scaleX = mMinScale
                view.scaleY = mMinScale
            }
        }
    }

    /**
     * When selectDramaAdCloseSec is set, the toast lasts that long, and when that delay has passed
     * the close dialog is created (once) and given the runnable as its close listener. Without it,
     * fixed timings of 1000 and 3000 ms are used.
     */
    fun showToastWithDelay(runnable: Runnable) {
        DataCenter.getInstance().fetchFastAdConfig { config ->
            if (config != null) {
                val secondAdToast = config.secondAdToast
                if (secondAdToast != null && secondAdToast.isNotEmpty()) {
                    val dialog = DramaToastDialogView(context)
                    val closeSec = config.selectDramaAdCloseSec
                    if (closeSec != null) {
                        // Converts seconds to milliseconds, for example 3 to 3000.
                        val delay = closeSec * 1000L
                        dialog.showToast(secondAdToast, 1000L, delay)
                        MainThreadRunner.postDelayed({
                            if (closeDialog == null) {
                                closeDialog = DramaCloseDialogView(context, config.selectDramaAdCloseType)
                            }
                            closeDialog?.setCloseListener(runnable)

                        }, delay)

                    } else {
                        dialog.showToast(secondAdToast, 1000L, 3000L)
                    }

                }
            }
        }
    }

    /**
     * Created lazily by showToastWithDelay and reused on later calls, so the newest runnable
     * replaces the previous close listener.
     */
    var closeDialog : DramaCloseDialogView ?= null

}
