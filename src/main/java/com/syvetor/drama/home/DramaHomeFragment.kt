/*
 * Runs the drama home screen: a balance area, a user level badge with avatar, a search entry, a
 * horizontal "recently watched" list, and category tabs backed by ViewPager2 pages. The fragment
 * asks DramaHomePresenter for data, and the presenter answers through the DramaHomeView callbacks,
 * which fill the views. onViewCreated builds the views, shows the page loading view and requests
 * the user mode and category list. allDramaListByHeatTypeCallback then fills the categories,
 * builds the tabs and hides the loading view. Each onResume requests balance, watch history, user
 * info and level again. A pull-to-refresh sets isRefresh, and the callbacks close the refresh
 * header through checkRefresh.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.widget.SpaceItemDecoration
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.search.DramaSearchActivity
import com.syvetor.drama.util.DramaUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DramaCategory
import unnamed.DramaItem
import unnamed.DramaHomeView
import unnamed.DimenResolver
import unnamed.DramaEventTracker
import unnamed.DramaTracker
import unnamed.FloatWindowShowEvent
import unnamed.GlideManagerProvider
import unnamed.MediaLoader
import unnamed.DeviceInfoUtils
import unnamed.UserInfo3
import unnamed.AnalyticsReporter
import unnamed.SensorsEventTracker2
import unnamed.StringDecoder
import unnamed.ViewStateCallback

/**
 * Acts as the presenter's view and as a ViewStateCallback, and also subscribes itself to EventBus
 * while its view exists.
 */
class DramaHomeFragment : BasePresenterFragment<DramaHomePresenter>(), DramaHomeView, ViewStateCallback {
    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Each lookup is lazy, so it must first be read once the view exists: lazy keeps whatever the
     * first lookup returns, null included.
     */
    private val refreshLayout by lazy { view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout) }//下拉刷新view
    private val searchLl by lazy { view?.findViewById<LinearLayout>(R.id.search_ll) }//搜索
    private val searchTv by lazy { view?.findViewById<TextView>(R.id.search_tv) }//搜索
    private val amountTv by lazy { view?.findViewById<TextView>(R.id.amount_tv) }//金额展示
    private val recentWatchTitleTv by lazy { view?.findViewById<TextView>(R.id.recent_watch_title_tv) }//标题 最近观看
    private val recentWatchRecyclerView by lazy { view?.findViewById<RecyclerView>(R.id.recent_watch_recycler_view) }//rv 最近观看
    private val dramaViewPager by lazy { view?.findViewById<ViewPager2>(R.id.drama_view_pager) }//viewpage 剧数据展开
    private val tabLayout by lazy { view?.findViewById<TabLayout>(R.id.drama_tab_layout) }//剧分类
    private val withdrawTv by lazy { view?.findViewById<TextView>(R.id.withdraw_tv) }//立即提现
    private val pageLoadingView by lazy { view?.findViewById<View>(R.id.page_loading) }//页面loading
    private val userLevelCl by lazy { view?.findViewById<ViewGroup>(R.id.user_level_cl) }//用户等级
    private val userHeadIv by lazy { view?.findViewById<ImageView>(R.id.user_head_iv) }//用户头像
    private val userLevelNumTv by lazy { view?.findViewById<TextView>(R.id.user_level_num_tv) }//用户等级文字
    private val userLevelTextTv by lazy { view?.findViewById<TextView>(R.id.user_level_text_tv) }//用户等级文本
    private val myPocketTextTv by lazy { view?.findViewById<TextView>(R.id.my_pocket_text_tv) }//我的小兜
    private val amountUnitTv by lazy { view?.findViewById<TextView>(R.id.amount_unit_tv) }//金额单位

    /**
     * Backing list for the recent-watch adapter; only dramaListHistoryCallback changes it, each
     * time with a matching notify call.
     */
    private val recentWatchList: MutableList<DramaItem> = ArrayList()
    /**
     * Set by the pull-to-refresh listener and cleared by the first callback that reaches
     * checkRefresh.
     */
    private var isRefresh: Boolean = false
    /**
     * Categories in server order; the tab count, the pager item count and every detail fragment's
     * dramaList all use this same list instance.
     */
    private val dramaListByHeatList: MutableList<DramaCategory> = ArrayList()

    private var recentWatchAdapter: RecyclerView.Adapter<DramaHomeFragment.RecentWatchHolder>? = null
    private var fragments: HashMap<Int, DramaHomeDetailFragment> = hashMapOf()
    /**
     * Widths for the first, middle and last custom tab views, in that order.
     */
    private val dp80 = DimenResolver.getDimenPx(R.dimen.gz_dp_80)
    private val dp69 = DimenResolver.getDimenPx(R.dimen.gz_dp_69)
    private val dp49 = DimenResolver.getDimenPx(R.dimen.gz_dp_49)

    /**
     * Several callbacks call this, and only the first one after a pull-to-refresh finishes the
     * header. For example, after a refresh whichever of the category, history or balance callbacks
     * arrives first closes it, and the later ones find the flag already false.
     */
    private fun checkRefresh() {
        if (isRefresh) {
            refreshLayout?.finishRefresh()
            isRefresh = false
        }
    }

    /**
     * Returns the fragment stored for this position if there is one. Otherwise it builds a new
     * detail fragment named after that category's typeName and hands it the shared category list.
     * The position must be a valid index into dramaListByHeatList.
     */
    private fun getCacheFragment(position: Int): Fragment {
        var fragment = fragments[position]
        if (fragment == null) {
            val dramaName =
                dramaListByHeatList[position].typeName
            fragment = DramaHomeDetailFragment.newInstance(dramaName)
            fragment.dramaList = dramaListByHeatList
        }
        return fragment
    }

    /**
     * Holders that are currently bound, so scroll-stop and resume events can be passed to them.
     */
    private val pageItemViewHolder:MutableList<BaseViewHolder>  = arrayListOf()
    /**
     * Starts at -1 so the very first IDLE state also counts as a change.
     */
    private var recyclerViewOnScrollStateChangedLastState = -1

    //最近观看
    private fun initRecentWatchRecyclerView() {
        recentWatchRecyclerView?.also { rv ->
            rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.HORIZONTAL, false)
            recentWatchAdapter = object : RecyclerView.Adapter<RecentWatchHolder>() {
                override fun getItemCount(): Int {
                    return recentWatchList.size
                }

                override fun onBindViewHolder(holder: RecentWatchHolder, position: Int) {
                    holder.onBind(recentWatchList[position], position)
                    // Removing before adding keeps a single entry per holder and moves a rebound
                    // holder to the end.
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentWatchHolder {
                    val contentView =
                        LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_holder_recent_watch, parent, false)
                    val viewHolder = RecentWatchHolder(contentView)
                    // Added at creation as well; the remove-then-add in onBindViewHolder stops
                    // this from becoming a duplicate.
                    pageItemViewHolder.add(viewHolder)
                    viewHolder.recyclerView = rv
                    return viewHolder
                }

                override fun onViewRecycled(holder: RecentWatchHolder) {
                    super.onViewRecycled(holder)
                    // A recycled holder is off screen, so it stops receiving onScrollStop and
                    // onResume.
                    pageItemViewHolder.remove(holder)
                }
            }
            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // Fires only on a change into IDLE, not on repeated IDLE reports. For example,
                    // DRAGGING then SETTLING then IDLE calls onScrollStop once on each bound
                    // holder.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                        pageItemViewHolder.forEach {
                            it.onScrollStop()
                        }
                    }

                    recyclerViewOnScrollStateChangedLastState = newState
                }
            })
            rv.adapter = recentWatchAdapter
            rv.setHasFixedSize(true)
            val dp8 = DimenResolver.getDimenPx(R.dimen.gz_dp_8)
            val dp12 = DimenResolver.getDimenPx(R.dimen.gz_dp_12)
            rv.addItemDecoration(SpaceItemDecoration(dp8, dp12, dp8))
        }
    }

    //剧分类
    private fun initTabLayout() {
        tabLayout?.also { tab ->
            for (i in dramaListByHeatList.indices) {
                val newTab = tab.newTab()
                // Returning true consumes the long press, so it triggers no further long-click
                // handling.
                newTab.view.setOnLongClickListener { true }
                newTab.view.setOnClickListener { }
                tab.addTab(newTab)
            }
        }
        dramaViewPager?.also { pager ->
            pager.offscreenPageLimit = 1
            pager.adapter = object : FragmentStateAdapter(this@DramaHomeFragment) {
                override fun createFragment(position: Int): Fragment {

                    return getCacheFragment(position)
                }

                override fun getItemCount(): Int {
                    return dramaListByHeatList.size
                }
            }
        }
        if (tabLayout != null && dramaViewPager != null) {
            // The configuration block runs once per position and sets each tab's alignment and
            // width. With 3 categories, position 0 is left-aligned at dp80 with its line visible,
            // position 1 is centred at dp69, and position 2 is right-aligned at dp49 with its line
            // invisible. With a single category, position 0 takes the first branch.
            TabLayoutMediator(tabLayout!!, dramaViewPager!!) { tab, position ->
                tab.text = dramaListByHeatList[position].typeName
                tab.setCustomView(R.layout.gz_drama_home_tab)
                tab.customView?.also {
                    val tabContent = it.findViewById<RelativeLayout>(R.id.tab_content)
                    val line = it.findViewById<View>(R.id.line)
                    if (position == 0) {
                        (tabContent.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                        it.layoutParams.width = dp80
                        line.visibility = View.VISIBLE
                    } else if (position == dramaListByHeatList.size - 1) {
                        (tabContent.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                        it.layoutParams.width = dp49
                        line.visibility = View.INVISIBLE
                    } else {
                        (tabContent.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
                        it.layoutParams.width = dp69
                        line.visibility = View.VISIBLE
                    }
                    it.requestLayout()
                }
                // Only position 0 starts in the selected style, matching the pager's initial page;
                // later changes go through the listener below.
                updateTabTextView(tab, position == 0)
            }.attach()
            // Restyles tabs as the selection moves; reselection changes nothing.
            tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.also { updateTabTextView(it, true) }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.also { updateTabTextView(it, false) }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with unregister in onDestroyView, so events are only delivered while the view
        // exists.
        EventBus.getDefault().register(this)
        initView()
        // The loading view stays visible until allDramaListByHeatTypeCallback hides it.
        showLoading()
        requestData()
        AnalyticsReporter.stopSession()

        // DramaEventTracker.onReady is deferred until the init provider's runWhenReady calls back.
        ComponentManager.getInstance().getInitProvider().runWhenReady {
            DramaEventTracker.onReady()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    private fun initView() {
        userLevelTextTv?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        myPocketTextTv?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        amountUnitTv?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        amountTv?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        withdrawTv?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        recentWatchTitleTv?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        refreshLayout?.setRefreshHeader(ClassicsHeader(context))
        // A refresh repeats the initial requests and marks isRefresh so that a later callback ends
        // the header animation.
        refreshLayout?.setOnRefreshListener {
            requestData()
            isRefresh = true
        }
        searchLl?.setOnClickListener {
            SensorsEventTracker2.trackPlayEvent()
            activity?.let {
                DramaSearchActivity.startActivity(it)
            }
        }
        userLevelCl?.setOnClickListener {
            // 满足渠道条件时不发起绑定
            var needBind = true
            activity?.also { a ->
                val channelId = ComponentManager.getInstance().getAppProvider().getAppConfig().getChannel()
                if (DeviceInfoUtils.isKnownPackage(a) &&
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) == channelId) {
                    needBind = false
                }
            }
            if (needBind) {
                presenter.startBind()
            }
        }
        withdrawTv?.setOnClickListener {
            DataCenter.getInstance().getLatestDramaId(object : IGetLatestDramaId {
                override fun latestDramaID(dramaId: String?, episodeIndex: Int, dramaName: String?) {
                    searchTv?.setText(dramaName)
                }
            })
        }
        initRecentWatchRecyclerView()
    }

    /**
     * Requests only the user mode and the category list; balance, history, user info and level are
     * requested in onResume.
     */
    private fun requestData() {
        this.presenter.requestUserMode()
        this.presenter.requestAllDramaListByHeatType()
    }

    /**
     * Copies the first title of the first category into DramaUtil.currentSource and the search
     * text. An empty category list, an empty first category, or a null or empty title leaves both
     * unchanged.
     */
    private fun setNumOneDramaName(dramaTypeList: List<DramaCategory>) {
        if (dramaTypeList.isNotEmpty()) {
            val dramaItems = dramaTypeList[0].dramaList
            if (dramaItems != null && dramaItems.isNotEmpty()) {
                val str = dramaTypeList[0].dramaList[0].title
                if (!str.isNullOrEmpty()) {
                    DramaUtil.currentSource = str
                    searchTv?.setText(str)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // These four requests run on every resume, so returning to this screen reloads balance,
        // history, user info and level.
        this.presenter.requestBalanceInfo()
        this.presenter.requestDramaListHistory()
        this.presenter.loadUserInfo(true)
        this.presenter.checkAndRefreshUserLevel()

        // Passes the resume event on to each holder that is currently bound.
        pageItemViewHolder.forEach {
            it.onResume()
        }
    }

    /**
     * Delivered on the main thread; a FloatWindowShowEvent only triggers a fresh balance request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBalanceEvent(event: FloatWindowShowEvent) {
        presenter?.requestBalanceInfo()
    }

    /**
     * Replaces the contents of the shared list in place rather than swapping the instance, because
     * the detail fragments hold this same list. The tabs are then built from it.
     */
    override fun allDramaListByHeatTypeCallback(dramaTypeList: List<DramaCategory>) {
        checkRefresh()
        dramaListByHeatList.clear()
        dramaListByHeatList.addAll(dramaTypeList)
        initTabLayout()
        hideLoading()
        setNumOneDramaName(dramaTypeList)
    }

    /**
     * A null or empty URL shows the default avatar; any other URL is loaded through Glide with a
     * circle crop.
     */
    override fun userBindInfoCallback(userIconUrl: String?) {
        if (userIconUrl.isNullOrEmpty()) {
            userHeadIv?.setImageResource(R.drawable.drama_user_head_default_icon)
            return
        }
        userHeadIv?.apply {
            GlideManagerProvider.requestManagerFor(this.context)
                .load(userIconUrl)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(this)
        }
    }

    /**
     * Binds one recently watched drama; its views are looked up lazily inside the item view.
     */
    class RecentWatchHolder(itemView: View) : BaseViewHolder(itemView) {
        val coverRiv by lazy<ImageView?> { itemView.findViewById(R.id.cover_riv) }
        val titleTv by lazy<TextView?> { itemView.findViewById(R.id.title_tv) }
        val watchedNoTv by lazy<TextView?> { itemView.findViewById(R.id.watched_no_tv) }
        val totalNoTv by lazy<TextView?> { itemView.findViewById(R.id.total_no_tv) }

        @SuppressLint("")
        override fun onBind(ii: DramaItem, i: Int) {
            super.onBind(ii, i)
            moduleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Module order is 1-based: the item at position 0 reports 1.
            moduleOrder = i+1

            MediaLoader.loadImage(itemView.context, this@RecentWatchHolder.coverRiv, ii.playUrl)
            titleTv?.setText(ii.title)
            watchedNoTv?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ii.lastViewNo + "")
            totalNoTv?.setText("" + ii.episodeTotal + "")

            // The item view's tag holds the adapter position passed to onBind.
            itemView.tag = i
            // A click first records the enter event and then opens playback, both with the same
            // 1-based position.
            itemView.setOnClickListener {
                DramaTracker.trackDramaEnter(ii, StringDecoder.decode(byteArrayOf(), byteArrayOf()), i + 1)
                it?.also { DramaPlayActivity.startDramaPlay(ii.dramaId, StringDecoder.decode(byteArrayOf(), byteArrayOf()), i + 1, "", itemView.context) }
            }
        }
    }

    override fun dramaListHistoryCallback(dramaList: List<DramaItem>) {
        checkRefresh()
        // Skips the update when the first item's dramaId and currentEpisode both match; the rest
        // of the list is not compared. For example, old [A ep3, B] and new [A ep3, C] keep the old
        // list, while new [A ep4, B] replaces it.
        if (dramaList.isNotEmpty() && recentWatchList.size > 0
            && recentWatchList[0].dramaId == dramaList[0].dramaId
            && recentWatchList[0].currentEpisode == dramaList[0].currentEpisode
        ) {
            return
        }
        // The removal is notified before the insertion so the adapter count matches at each step.
        // For example, with 5 old items and 3 new ones, the adapter sees removed(0, 5) and then
        // inserted(0, 3).
        if(recentWatchList.isNotEmpty()) {
            val l = recentWatchList.size
            recentWatchList.clear()
            recentWatchAdapter?.notifyItemRangeRemoved(0, l)
        }
        val count = dramaList.size
        if(count != 0) {
            recentWatchList.addAll(dramaList)
            recentWatchAdapter?.notifyItemRangeInserted(0, count)
        }

        // The title and the list are hidden together when there is nothing to show, and shown
        // together otherwise.
        if(recentWatchList.isEmpty()) {
            recentWatchTitleTv?.visibility = View.GONE
            recentWatchRecyclerView?.visibility = View.GONE
        } else {
            recentWatchTitleTv?.visibility = View.VISIBLE
            recentWatchRecyclerView?.visibility = View.VISIBLE
        }
    }

    override fun balanceInfoCallback(info: UserInfo3.BalanceInfo) {
        checkRefresh()
        amountTv?.text = info.showBalance
    }

    /**
     * Adds the refresh layout's top to the recent-watch title's top, counting a missing view as 0.
     * For example, 100 and 40 give 140.
     */
    override fun getDramaDataTop(): Int {
        return (refreshLayout?.top?:0) + (recentWatchTitleTv?.top?:0)
    }

    /**
     * The level badge is shown only when DataCenter.containsKeyword accepts the user mode;
     * otherwise it takes no space.
     */
    override fun userModeCallback(userMode: String?) {
        if (DataCenter.getInstance().containsKeyword(userMode)) {
            userLevelCl?.visibility = View.VISIBLE
        } else {
            userLevelCl?.visibility = View.GONE
        }
    }

    override fun showLoading() {
        pageLoadingView?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        pageLoadingView?.visibility = View.GONE
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_home_fragment
    }

    override fun userLevelCallback(userLevel: Int) {
        userLevelNumTv?.setText("" + userLevel + "")
    }

    /**
     * Creates the presenter and sets this fragment as its view inside the same apply block.
     */
    override fun newBasePresenter(): DramaHomePresenter {
        return DramaHomePresenter().apply {
            presenter = this
            view = this@DramaHomeFragment
        }
    }

    /**
     * A selected tab gets bold text, the selected colour and a visible underline. An unselected
     * tab gets normal text, the other colour and an invisible underline, which still takes its
     * space in the layout.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        tab.customView?.also {
            val text1 = it.findViewById<TextView>(android.R.id.text1)
            val line = it.findViewById<View>(R.id.under_line)
            if (isSelect) {
                text1.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                text1.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                line.visibility = View.VISIBLE
            } else {
                text1.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                text1.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                line.visibility = View.INVISIBLE
            }
        }
    }
}
