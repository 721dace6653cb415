/*
 * Builds the drama home screen: a pull-to-refresh page with a search entry, a balance view, a
 * horizontal "recent watch" list and a tab bar backed by a ViewPager2 of per-category detail
 * pages. onViewCreated wires the views, shows the loading view and asks DramaHomePresenter for the
 * category list. The presenter answers through allDramaListByHeatTypeCallback, which stores the
 * categories and, depending on the operate mode, builds the tabs and pager or hands off to a
 * DataCenter fetch. Each onResume requests the watch history, which dramaListHistoryCallback
 * replaces wholesale. Bound list holders are kept in pageItemViewHolder so that resume and
 * scroll-stop events reach them, and isRefresh lets whichever callback arrives first close the
 * pull-to-refresh header.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextPaint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.widget.SpaceItemDecoration
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaBalanceView
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.search.DramaSearchActivity
import com.syvetor.drama.util.OperateModeUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import unnamed.AnalyticsReporter
import unnamed.DimenResolver
import unnamed.DramaCategory
import unnamed.DramaEventTracker
import unnamed.DramaItem
import unnamed.DramaTracker
import unnamed.DramaHomeView
import unnamed.MediaLoader
import unnamed.SensorsEventTracker2
import unnamed.StatusBarUtils3
import unnamed.StringDecoder
import unnamed.UserInfo3
import unnamed.ViewStateCallback

class DramaHomeFragmentB : BasePresenterFragment<DramaHomePresenter>(), DramaHomeView, ViewStateCallback {
    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Kept so dramaListHistoryCallback can send range notifications; it stays null until
     * initRecentWatchRecyclerView runs, and the notifications are skipped while it is null.
     */
    private var recentWatchAdapter: RecyclerView.Adapter<DramaHomeFragment.RecentWatchHolder>? = null

    /**
     * Each view below is looked up on first access and then cached by lazy, including a null
     * result, so the first access must come after the fragment's view exists.
     */
    private val refreshLayout: SmartRefreshLayout? by lazy {
        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
    }

    private val searchIconV: View? by lazy {
        view?.findViewById<View>(R.id.search_icon_v)
    }


    private val recentWatchTitleTv: TextView? by lazy {
        view?.findViewById<TextView>(R.id.recent_watch_title_tv)
    }


    private val recentWatchRecyclerView: RecyclerView? by lazy {
        view?.findViewById<RecyclerView>(R.id.recent_watch_recycler_view)
    }

    private val dramaViewPager: ViewPager2? by lazy {
        view?.findViewById<ViewPager2>(R.id.drama_view_pager)
    }

    private val tabLayout: TabLayout? by lazy {
        view?.findViewById<TabLayout>(R.id.drama_tab_layout)
    }

    private val pageLoadingView: View? by lazy {
        view?.findViewById<View>(R.id.page_loading)
    }

    private val dramaBalanceView: DramaBalanceView? by lazy {
        view?.findViewById<DramaBalanceView>(R.id.drama_balance_view)
    }


    /**
     * Backs the recent-watch adapter; only dramaListHistoryCallback changes its contents.
     */
    private val recentWatchList = mutableListOf<DramaItem>()
    /**
     * One list shared by the tab layout, the pager's item count and every detail fragment, which
     * receives this same reference as its dramaList.
     */
    private val dramaListByHeatList = mutableListOf<DramaCategory>()
    /**
     * Set when the user pulls to refresh; checkRefresh clears it after finishing the header
     * animation.
     */
    private var isRefresh = false

    private val fragments = HashMap<Int, DramaHomeDetailFragmentB>()

    /**
     * Returns the fragment stored for this position if there is one, otherwise creates a detail
     * fragment from the category's typeName and position and gives it the shared category list;
     * position must be a valid index into dramaListByHeatList.
     */
    private fun getCacheFragment(position: Int): Fragment {
        val cacheFragment = fragments[position]
        val fragment = cacheFragment ?: DramaHomeDetailFragmentB.newInstance(
                dramaListByHeatList[position].typeName,
                position
        ).also { it.dramaList = dramaListByHeatList }

        return fragment
    }

    /**
     * Resolved once per instance; dp73 and dp56 serve as the fixed tab widths when the tabs cannot
     * be spread evenly.
     */
    private val dp73 = DimenResolver.getDimenPx(R.dimen.gz_dp_73)
    private val dp56 = DimenResolver.getDimenPx(R.dimen.gz_dp_56)
    private val dp49 = DimenResolver.getDimenPx(R.dimen.gz_dp_49)

    /**
     * Sets up the horizontal recent-watch list; besides binding items, its adapter keeps
     * pageItemViewHolder in step with the holders that are currently bound.
     */
    private fun initRecentWatchRecyclerView() {
        recentWatchRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recentWatchAdapter = object : RecyclerView.Adapter<DramaHomeFragment.RecentWatchHolder>() {
                override fun getItemCount(): Int = recentWatchList.size
                override fun onBindViewHolder(holder: DramaHomeFragment.RecentWatchHolder, position: Int) {
                    holder.onBind(recentWatchList[position], position)
                    // Removing before adding keeps each holder in the list only once, even though
                    // onCreateViewHolder already added it and a holder can be bound many times.
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DramaHomeFragment.RecentWatchHolder {
                    val v = LayoutInflater.from(parent.context)
                            .inflate(R.layout.gz_drama_holder_recent_watch, parent, false)
                    return DramaHomeFragment.RecentWatchHolder(v).also {
                        pageItemViewHolder.add(it)
                        // Gives the holder a reference to the RecyclerView that hosts it.
                        it.recyclerView = this@apply
                    }
                }

                override fun onViewRecycled(holder: DramaHomeFragment.RecentWatchHolder) {
                    super.onViewRecycled(holder)
                    // A recycled holder leaves the list, so it no longer gets onResume or
                    // onScrollStop.
                    pageItemViewHolder.remove(holder)
                }
            }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // State 0 is RecyclerView's idle state, so holders are told once for each move
                    // into idle. For example, dragging (1) then settling (2) then idle (0) fires
                    // once, and a repeated idle does not fire again; the initial -1 lets the first
                    // idle event fire.
                    if (newState == 0 && recyclerViewOnScrollStateChangedLastState != 0) {
                        pageItemViewHolder.forEach {
                            it.onScrollStop()
                        }
                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }
            })
            adapter = recentWatchAdapter
            // Item changes never change the RecyclerView's own size, so it can skip a full
            // re-layout of itself.
            setHasFixedSize(true)
            val space1 = DimenResolver.getDimenPx(R.dimen.gz_dp_8)
            addItemDecoration(SpaceItemDecoration(
                    space1, DimenResolver.getDimenPx(R.dimen.gz_dp_12), space1
            ))
        }
    }

    /**
     * Creates one tab per category, attaches a pager adapter over the same list, then sizes and
     * styles each tab through TabLayoutMediator; dramaListByHeatList must already be filled.
     */
    fun initTabLayout() {
        tabLayout?.apply {
            dramaListByHeatList.forEach {
                val tab = newTab()
                // Returning true consumes the long press, so a tab does nothing else on a long
                // press.
                tab.view.setOnLongClickListener { true }
                // Reports the tab click to Sensors analytics.
                tab.view.setOnClickListener { v -> SensorsDataAutoTrackHelper.trackViewOnClick(v) }
                addTab(tab)
            }
        }
        dramaViewPager?.apply {
            // Keeps one page on each side of the current page created.
            offscreenPageLimit = 1
            adapter = object : FragmentStateAdapter(this@DramaHomeFragmentB) {
                override fun createFragment(position: Int): Fragment = getCacheFragment(position)
                override fun getItemCount(): Int = dramaListByHeatList.size
            }
        }

        val tabLayout1 = tabLayout
        val dramaViewPager1 = dramaViewPager
        if (tabLayout1 != null && dramaViewPager1 != null) {
            // tabLayout 放不下自定义长度
            val count = dramaListByHeatList.size
            var tabSpace = 0
            // Read directly; if the layout has not been measured yet this is 0, which makes
            // tabSpace zero or negative and so selects the fixed-width branch below.
            val measureWidth = tabLayout1.width
            var tabTextsTotalWidth = 0f
            if (count <= 5) {
                val textPaint = TextPaint()
                textPaint.textSize = DimenResolver.getDimenPx(R.dimen.gz_dp_15).toFloat()
                dramaListByHeatList.forEach {
                    tabTextsTotalWidth += textPaint.measureText(it.typeName)
                }

                // Free width divided evenly across the tabs, with a guard against dividing by
                // zero. Example: width 1000, 4 tabs whose texts measure 600 in total, gives (1000
                // - 600) / 4 = 100 px.
                tabSpace = if (count > 0) ((measureWidth - tabTextsTotalWidth) / count).toInt() else 0
            }

            // Called once per position when attach runs; it sets the tab text, inflates the custom
            // tab view, hides its line view and sizes it.
            val tabLayoutMediator = TabLayoutMediator(tabLayout1, dramaViewPager1) { tab, position ->
                tab.text = dramaListByHeatList[position].typeName
                tab.setCustomView(R.layout.gz_drama_home_tab)
                val customView = tab.customView
                if (customView != null) {
                    val tabContent = customView.findViewById<RelativeLayout>(R.id.tab_content)
                    val tabLine = customView.findViewById<View>(R.id.line)
                    tabLine.visibility = View.GONE
                    // With at most five tabs and a positive gap, each tab wraps its text and every
                    // tab after the first gets the gap as its left margin. Otherwise the tabs use
                    // fixed widths: the first is left-aligned in dp73 and the rest are centered in
                    // dp56.
                    if (count <= 5 && tabSpace > 0 && tabTextsTotalWidth > 0) {
                        if (position == 0) {
                            (tabContent.layoutParams as FrameLayout.LayoutParams).width =
                                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                        } else {
                            (tabContent.layoutParams as FrameLayout.LayoutParams).width =
                                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                            (tabContent.layoutParams as FrameLayout.LayoutParams).leftMargin = tabSpace
                        }
                    } else {
                        if (position == 0) {
                            (tabContent.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                            customView.layoutParams.width = dp73
                        } else {
                            (tabContent.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
                            customView.layoutParams.width = dp56
                        }
                    }
                    // Needed so the changed layout params take effect.
                    customView.requestLayout()
                }
                // Position 0 starts styled as selected because the pager opens on its first page.
                updateTabTextView(tab, position == 0)
            }
            tabLayoutMediator.attach()
            // Restyles tabs as the selection changes; a reselect changes nothing.
            tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (tab != null) {
                        updateTabTextView(tab, true)
                    }
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    if (tab != null) {
                        updateTabTextView(tab, false)
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        }

    }

    /**
     * Sets the section title, the refresh header and its listener, the search click, the
     * recent-watch list and the balance view's offset.
     */
    private fun initView() {
        recentWatchTitleTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        refreshLayout?.setRefreshHeader(ClassicsHeader(context))
        // A pull re-requests only the category list; the next category or history callback ends
        // the header animation through checkRefresh.
        refreshLayout?.setOnRefreshListener {
            requestData()
            isRefresh = true
        }
        searchIconV?.setOnClickListener { v ->
            SensorsEventTracker2.trackPlayEvent()
            activity?.let { DramaSearchActivity.startActivity(it) }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        initRecentWatchRecyclerView()



        // Moves the balance view below the status bar by using the bar's height as its top margin;
        // this relies on its parent being a ConstraintLayout.
        dramaBalanceView?.let {
            (it.layoutParams as ConstraintLayout.LayoutParams)
                    .topMargin = (StatusBarUtils3.getStatusBarHeight(activity))
            it.requestLayout()
        }
    }

    /**
     * A selected tab gets bold text, its selected color and a visible underline. An unselected tab
     * gets normal text, another color and an INVISIBLE underline, which still takes up space so
     * the tab's height stays the same. The custom view must contain both ids, or the non-null
     * declarations throw.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        tab.customView?.apply {
            if (isSelect) {
                val tabTextView: TextView = findViewById(android.R.id.text1)
                val underLine: View = findViewById(R.id.under_line)
                tabTextView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                tabTextView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                underLine.visibility = View.VISIBLE
            } else {
                val tabTextView: TextView = findViewById(android.R.id.text1)
                val underLine: View = findViewById(R.id.under_line)
                underLine.visibility = View.INVISIBLE
                tabTextView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                tabTextView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            }
        }
    }

    /**
     * Requests only the category list; the watch history is requested in onResume.
     */
    private fun requestData() {
        presenter.requestAllDramaListByHeatType()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs before requestData so the views and listeners are ready when callbacks
        // arrive. The loading view stays until the tabs are built.
        initView()
        showLoading()
        requestData()
        ComponentManager.getInstance().getComponentProvider().registerCallback {
            DramaEventTracker.onReady()
        }
        AnalyticsReporter.stopSession()
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_home_fragment_b
    }

    /**
     * Links the presenter back to this fragment so its callbacks land on the DramaHomeView methods
     * below.
     */
    override fun newBasePresenter(): DramaHomePresenter {
        presenter = DramaHomePresenter().apply {
            view = this@DramaHomeFragmentB
        }
        return presenter
    }

    /**
     * Refreshes the watch history on every resume, tells each bound holder about the resume and
     * refreshes the balance view.
     */
    override fun onResume() {
        super.onResume()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        presenter.requestDramaListHistory()
        pageItemViewHolder.forEach {
            it.onResume()
        }
        dramaBalanceView?.refresh()
    }

    /**
     * Ends the refresh animation only once per pull.
     */
    private fun checkRefresh() {
        if (isRefresh) {
            refreshLayout?.finishRefresh()
            isRefresh = false
        }
    }

    /**
     * Replaces the category contents in place, so detail fragments that share the list see the new
     * data. With operate type 5, this method neither builds the tabs nor hides the loading view
     * and only starts a DataCenter fetch. In every other case it builds the tabs and hides the
     * loading view.
     */
    override fun allDramaListByHeatTypeCallback(dramaTypeList: List<DramaCategory>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        checkRefresh()
        dramaListByHeatList.clear()
        dramaListByHeatList.addAll(dramaTypeList)
        OperateModeUtil.getInstance().getAllOperateMode { unLock, operateType ->

            if (operateType == 5) {
                DataCenter.getInstance().fetchCount(DramaHeatListCallback(this))
            } else if (unLock == 4) {
                initTabLayout()
                hideLoading()
            } else {//直接填充
                initTabLayout()
                hideLoading()
            }
        }

    }

    override fun showLoading() {
        pageLoadingView?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        pageLoadingView?.visibility = View.GONE
    }

    /**
     * Returns without changes if the first new item matches the current first item in both dramaId
     * and currentEpisode; only the head is compared. For example, old [A ep3, B] and new [A ep3,
     * C] are left as they are, while new [A ep4, ...] replaces the list. Otherwise it removes all
     * items and then inserts the new ones with range notifications, and hides the title and list
     * when nothing remains.
     */
    override fun dramaListHistoryCallback(dramaList: List<DramaItem>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        checkRefresh()
        if (dramaList.isNotEmpty() && recentWatchList.size > 0
                && recentWatchList[0].dramaId == dramaList[0].dramaId
                && recentWatchList[0].currentEpisode == dramaList[0].currentEpisode) {
            return
        }
        if (recentWatchList.isNotEmpty()) {
            val size = recentWatchList.size
            recentWatchList.clear()
            recentWatchAdapter?.notifyItemRangeRemoved(0, size)
        }
        val num = dramaList.size
        if (num != 0) {
            recentWatchList.addAll(dramaList)
            recentWatchAdapter?.notifyItemRangeInserted(0, num)
        }
        if (recentWatchList.isEmpty()) {
            recentWatchTitleTv?.visibility = View.GONE
            recentWatchRecyclerView?.visibility = View.GONE
        } else {
            recentWatchTitleTv?.visibility = View.VISIBLE
            recentWatchRecyclerView?.visibility = View.VISIBLE
        }
    }

    override fun balanceInfoCallback(balanceInfo: UserInfo3.BalanceInfo) {
    }

    override fun userModeCallback(userMode: String?) {
    }

    override fun userBindInfoCallback(userIconUrl: String?) {
    }

    override fun userLevelCallback(userLevel: Int) {
    }

    /**
     * The data's top offset is the refresh layout's top plus the title's top, with 0 used for any
     * view that is missing.
     */
    override fun getDramaDataTop(): Int {
        return (refreshLayout?.top ?: 0) + (recentWatchTitleTv?.top ?: 0)
    }


    /**
     * Last scroll state seen by the recent-watch list; -1 until the first event.
     */
    private var recyclerViewOnScrollStateChangedLastState = -1
    /**
     * Holders that are currently bound; the targets of onResume and onScrollStop.
     */
    private val pageItemViewHolder: MutableList<BaseViewHolder> = mutableListOf()
    /**
     * Binds one recent-watch item, with its cover, title, watched episode and total episode count,
     * and opens playback when tapped.
     */
    class RecentWatchHolder(itemView: View) : BaseViewHolder(itemView) {
        val coverRiv: ImageView? by lazy {
            itemView.findViewById<ImageView>(R.id.drama_recent_watch_cover_riv)
        }
        val titleTv: TextView? by lazy {
            itemView.findViewById<TextView>(R.id.drama_recent_watch_title_tv)
        }

        val watchedNoTv: TextView? by lazy {
            itemView.findViewById<TextView>(R.id.drama_recent_watch_playing_tv)
        }

        val totalNoTv: TextView? by lazy {
            itemView.findViewById<TextView>(R.id.drama_recent_watch_total_episode_count_tv)
        }

        @SuppressLint("")
        override fun onBind(item: DramaItem, position: Int) {
            super.onBind(item, position)
            moduleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // The order is 1-based, so position 0 gives moduleOrder 1.
            moduleOrder = position + 1
            MediaLoader.loadImage(itemView.context, coverRiv, item.playUrl)
            titleTv?.text = item.title
            // Appending "" turns the episode number into text after the decoded prefix.
            watchedNoTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + item.lastViewNo + ""
            totalNoTv?.text = item.episodeTotal.toString() + ""
            itemView.tag = position
            // The listener keeps the item and position from this bind; it records the entry with a
            // 1-based order, starts DramaPlayActivity for the dramaId and then reports the click.
            itemView.setOnClickListener { v ->
                val order = position + 1
                DramaTracker.trackDramaEnter(item, StringDecoder.decode(byteArrayOf(), byteArrayOf()), order)
                v?.let {
                    DramaPlayActivity.startDramaPlay(
                            item.dramaId,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            order, "", itemView.context)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }

}
