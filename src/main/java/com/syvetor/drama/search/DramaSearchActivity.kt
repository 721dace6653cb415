/*
 * Runs the drama search screen, which switches between three sections: recommendations with search
 * history, live suggestions while typing, and full results. Typing goes through the text watcher
 * into the presenter's tip query. The confirm button, a history tag or the hint starts a full
 * search. The presenter answers through the SearchView callbacks, which fill DramaSearchAdapter
 * lists and pick the visible section with switchShow. The current keyword is copied into the
 * suggestion and result adapters. isIgnoreInputChange suppresses the tip query while the code
 * itself writes into the input box.
 */
package com.syvetor.drama.search

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.syvetor.basis.base.decoration.RecycleViewDivider
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterActivity2
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.view.ScrollStateScrollView
import com.syvetor.drama.view.SearchFlowLayout
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.DimenResolver
import unnamed.DramaItem
import unnamed.SearchView
import unnamed.MainThreadRunner
import unnamed.SensorsEventTracker2
import unnamed.StringDecoder
import unnamed.TitleBarOptions

/**
 * 搜索页面
 */
class DramaSearchActivity : BasePresenterActivity2<DramaSearchPresenter>(),
    SearchView {

    /**
     * Every view is looked up lazily on first access, so none of these may be read before the
     * layout from layoutResID() has been set.
     */
    private val backV: View by lazy { findViewById(R.id.back_v) } //返回
    private val inputEt: EditText by lazy { findViewById(R.id.input_et) } //输入框
    private val clearSearchKeyV: View by lazy { findViewById(R.id.clear_search_key_v) } //清除搜索词
    private val searchConfirmTv: TextView by lazy { findViewById(R.id.search_confirm_tv) } //搜索按钮

    /** 推荐内容 */
    private val searchRecordTextTv: TextView by lazy { findViewById(R.id.search_record_text_tv) } //搜索记录
    /**
     * The recommend section scrolls as one unit. Its inner lists refuse vertical scrolling, and
     * this container's scroll-stop event is forwarded to the "guess you like" adapter.
     */
    private val recommendScrollView: ScrollStateScrollView by lazy { findViewById(R.id.recommend_scroll_view) } //推荐滚动容器
    private val deleteRecordV: View by lazy { findViewById(R.id.delete_record_v) } //删除搜素记录
    private val searchRecordEmptyTextTv: TextView by lazy { findViewById(R.id.search_record_empty_text_tv) } //空搜索记录提示
    private val guestYouLikeTextTv: TextView by lazy { findViewById(R.id.guest_you_like_text_tv) } //猜你喜欢
    private val searchResultTextTv: TextView by lazy { findViewById(R.id.search_result_text_tv) } //搜索结果
    /**
     * The history tags shown here are the list passed to saveRecordsAsync when a new keyword is
     * added, so the view is also the in-memory copy of the records.
     */
    private val searchRecordCfl: SearchFlowLayout by lazy { findViewById(R.id.search_record_cfl) } //搜索记录数据
    private val guestYouLikeRecyclerView: RecyclerView by lazy { findViewById(R.id.guest_you_like_recycler_view) } //猜你喜欢

    /** 输入中的搜索 */
    private val inputtingRecyclerView: RecyclerView by lazy { findViewById(R.id.inputting_recycler_view) }

    /** 搜索结果 */
    private val searchResultScrollView: ScrollStateScrollView by lazy { findViewById(R.id.search_result_scrollView) } //搜索结果滚动容器
    private val searchResultNumberTv: TextView by lazy { findViewById(R.id.search_result_number_tv) } //搜索结果数量
    private val searchResultRecyclerView: RecyclerView by lazy { findViewById(R.id.search_result_recycler_view) } //搜索结果列表
    private val allSeeRecyclerView: RecyclerView by lazy { findViewById(R.id.all_see_recycler_view) }
    private val noResultTv: TextView by lazy { findViewById(R.id.no_result_tv) } //无搜索结果提示
    private val allSeeTextTv: TextView by lazy { findViewById(R.id.all_see_text_tv) }

    /**
     * Updated only through setSearchKey from the text watcher, including text written by the code
     * itself. Each full search reads this value, not the EditText directly.
     */
    private var mSearchKey = "" //搜索关键词

    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    //正在展示的内容类型
    private var curShowType = 0

    /**
     * Wires all listeners first, then shows the recommend section, then asks the presenter for
     * history and recommendations, so the callbacks find adapters already attached.
     */
    override fun initView() {
        BarUtils.setNavBarColor(
            this,
            Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        )

        findViewById<ViewGroup>(R.id.root_rl).setBackgroundColor(
            Color.parseColor(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
        )

        backV.setOnClickListener {
            finish()
        }

        // Registers the text watcher before any code calls setText, so programmatic text also
        // flows through onTextChanged and updates mSearchKey.
        initInputEditText()

        // Setting empty text fires the watcher, which hides this button and shows recommendations.
        // The explicit switchShow repeats that and returns early if the section is already shown.
        clearSearchKeyV.setOnClickListener {
            inputEt.setText("")
            switchShow(SHOW_TYPE_RECOMMEND)
        }

        searchConfirmTv.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        searchRecordTextTv.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        searchRecordEmptyTextTv.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        guestYouLikeTextTv.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        searchResultTextTv.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        noResultTv.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        allSeeTextTv.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        // Searches with the typed keyword. If the box is empty or only spaces, the non-empty hint
        // is used instead; with no hint, nothing happens.
        searchConfirmTv.setOnClickListener {
            if (inputEt.text == null || inputEt.text.length == 0 || inputEt.text.isBlank()) {
                //尝试采用输入框里面的提示词去查询
                if (!TextUtils.isEmpty(inputEt.hint)) {
                    KeyboardUtils.hideSoftInput(this)
                    // setText runs onTextChanged synchronously, so the flag must be raised first.
                    // The watcher then stores the hint as mSearchKey but skips the tip query.
                    isIgnoreInputChange.set(true)
                    inputEt.setText(inputEt.hint)
                    // mSearchKey already holds the hint here, because the setText call just above
                    // updated it through the watcher.
                    presenter.searchDramaResult(
                        mSearchKey,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    // Cleared right after the call so that later typing triggers tip queries
                    // again.
                    isIgnoreInputChange.set(false)
                    showLoading()
                }
                return@setOnClickListener
            }

            KeyboardUtils.hideSoftInput(this)
            showLoading()
            // Only this typed-keyword path records history; searches started from the hint or from
            // a tag do not add a tag.
            presenter.searchDramaResult(
                mSearchKey,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )

            // The tags are saved only when addTag returns true. For example, repeating an existing
            // keyword that addTag rejects leaves the stored records untouched.
            MainThreadRunner.runOnMainThread {
                if (searchRecordCfl.addTag(mSearchKey)) {
                    presenter.saveRecordsAsync(searchRecordCfl.tags)
                }
            }
        }

        // The empty-record view is shown before the data is cleared, and the tag list is then
        // replaced with an empty list so switchShow later sees zero tags.
        deleteRecordV.setOnClickListener {
            showSearchRecordNoDataView(true)
            presenter.clearRecordsAsync()
            searchRecordCfl.tags = listOf()
        }

        // Works like the hint path of the confirm button: the tag is written with the watcher's
        // tip query suppressed, then searched as mSearchKey.
        searchRecordCfl.setOnTagClickListener { tag ->
            KeyboardUtils.hideSoftInput(this)
            isIgnoreInputChange.set(true)
            inputEt.setText(tag)
            presenter.searchDramaResult(
                mSearchKey,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            isIgnoreInputChange.set(false)
            showLoading()
        }

        // The adapters must exist before switchShow and the presenter callbacks, which all cast
        // the lists' adapters to DramaSearchAdapter.
        initRecommendRecyclerView()
        initInputTipRecyclerView()
        initSearchResultRecyclerView()
        initScrollView()

        // curShowType starts at 0, so this first call never hits the early return and always sets
        // the initial visibility.
        switchShow(SHOW_TYPE_RECOMMEND)

        // Results arrive later through searchRecordListCallback, guestYouLikeDramaListCallback and
        // allSeeDramaListCallback.
        presenter.subscribeRecords()
        presenter.getRecommendDramaList()
    }

    private fun initInputEditText() {
        inputEt.setHint(DramaUtil.currentSource)
        // The watcher handles the clear-button visibility, keyword tracking and tip queries; only
        // onTextChanged has a body.
        inputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Order matters here. Blank input returns before the keyword is stored, the keyword is
            // stored before the ignore check, and only user typing reaches the tip query.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                //输入框内容改变了
                if (!TextUtils.isEmpty(s)) {
                    clearSearchKeyV.visibility = View.VISIBLE
                } else {
                    clearSearchKeyV.visibility = View.GONE
                }

                //如果是空字符串或者空字符(连续空格)
                if (s.isBlank()) {
                    // For blank input such as "   ", mSearchKey keeps its previous value, and the
                    // recommend section is shown instead of suggestions.
                    switchShow(SHOW_TYPE_RECOMMEND)
                    return
                }

                //更新搜索关键词
                setSearchKey(s.toString())

                // Set while the code writes a tag or the hint. The keyword is already stored, but
                // no suggestion request or tracking event is sent.
                if (isIgnoreInputChange.get()) {
                    return
                }

                if (TextUtils.isEmpty(s)) {//如果内容为空，展示‘推荐+搜索记录’页面
                    (inputtingRecyclerView.adapter as? DramaSearchAdapter)?.clearData()
                    inputEt.post {
                        switchShow(SHOW_TYPE_RECOMMEND)
                    }
                    return
                }

                // Each user edit that is not blank sends one tracking event and one tip query. The
                // answer comes back in searchDramaTipCallback.
                SensorsEventTracker2.trackPageEvent()
                presenter.searchDramaTip(s.toString())
            }

            override fun afterTextChanged(s: Editable) {
            }

        })
    }

    //初始化猜你喜欢列表
    private fun initRecommendRecyclerView() {
        // Vertical scrolling is disabled because the list sits inside recommendScrollView, which
        // does the scrolling.
        guestYouLikeRecyclerView.layoutManager =
            object : LinearLayoutManager(this@DramaSearchActivity) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        // The adapter is given its RecyclerView and a module name. The adapter's scroll-stop and
        // resume handling is driven from this activity.
        val adapter = DramaSearchAdapter()
        adapter.recyclerView = guestYouLikeRecyclerView
        adapter.adapterModuleName = (
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        )
        guestYouLikeRecyclerView.adapter = adapter
        guestYouLikeRecyclerView.setHasFixedSize(true)
        guestYouLikeRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this,
                LinearLayoutManager.VERTICAL,
                DimenResolver.pixelSize(R.dimen.gz_dp_0_5),
                Color.parseColor(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                )
            )
        )

        // The second list in the result section is set up here, not in
        // initSearchResultRecyclerView. Like the others, it leaves scrolling to its parent scroll
        // view.
        allSeeRecyclerView.layoutManager =
            object : LinearLayoutManager(this@DramaSearchActivity) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        val all = DramaSearchAdapter()
        all.recyclerView = allSeeRecyclerView
        all.adapterModuleName = (
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        )
        allSeeRecyclerView.adapter = all
        allSeeRecyclerView.setHasFixedSize(true)
        allSeeRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this,
                LinearLayoutManager.VERTICAL,
                DimenResolver.pixelSize(R.dimen.gz_dp_0_5),
                Color.parseColor(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                )
            )
        )
    }

    /**
     * The suggestion list, unlike the other three, scrolls by itself with a plain
     * LinearLayoutManager, so it needs its own scroll listener.
     */
    private fun initInputTipRecyclerView() {
        inputtingRecyclerView.layoutManager = LinearLayoutManager(this@DramaSearchActivity)
        val adapter = DramaSearchAdapter()
        adapter.recyclerView = inputtingRecyclerView
        adapter.adapterModuleName = (
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        )
        // Suggestion items are rendered with a spannable string; the adapter receives mSearchKey
        // through setSearchKey.
        adapter.needSpannableString = true
        inputtingRecyclerView.adapter = adapter
        inputtingRecyclerView.setHasFixedSize(true)
        inputtingRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this@DramaSearchActivity,
                LinearLayoutManager.VERTICAL,
                DimenResolver.pixelSize(R.dimen.gz_dp_0_5),
                Color.parseColor(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                )
            )
        )

        // The previous scroll state is stored on the adapter, so onScrollStop fires once per stop
        // and not on every idle report.
        inputtingRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (recyclerView.adapter is DramaSearchAdapter) {
                    val lastState =
                        (recyclerView.adapter as DramaSearchAdapter).recyclerViewOnScrollStateChangedLastState
                    // Example: dragging, then settling, then idle calls onScrollStop once. A later
                    // idle-after-idle report calls nothing.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastState != RecyclerView.SCROLL_STATE_IDLE) {
                        //滚动停止
                        (recyclerView.adapter as DramaSearchAdapter).onScrollStop()
                    }
                    (recyclerView.adapter as DramaSearchAdapter).recyclerViewOnScrollStateChangedLastState = (
                        newState
                    )
                }
            }
        })
    }

    /**
     * Result rows do not scroll by themselves, so searchResultCallback sets the list height
     * explicitly to fit every row inside searchResultScrollView.
     */
    private fun initSearchResultRecyclerView() {
        searchResultRecyclerView.layoutManager =
            object : LinearLayoutManager(this@DramaSearchActivity) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        val adapter = DramaSearchAdapter()
        adapter.recyclerView = searchResultRecyclerView
        adapter.adapterModuleName = (
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        )
        // Like the suggestion list, result items use a spannable string fed from mSearchKey.
        adapter.needSpannableString = true
        searchResultRecyclerView.adapter = adapter
        searchResultRecyclerView.setHasFixedSize(true)
        searchResultRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this@DramaSearchActivity,
                LinearLayoutManager.VERTICAL,
                DimenResolver.pixelSize(R.dimen.gz_dp_0_5),
                Color.parseColor(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                )
            )
        )
    }

    /**
     * Because the inner lists cannot scroll, their adapters learn about stops only from these
     * outer scroll views.
     */
    private fun initScrollView() {
        recommendScrollView.setOnScrollStateListener(object :
            ScrollStateScrollView.OnScrollStateListener {
            override fun onScrollStart() {
                //滚动开始
            }

            // Only the "guess you like" adapter is notified; the recommend section's other content
            // has no adapter.
            override fun onScrollStop() {
                //滚动停止
                if (guestYouLikeRecyclerView.adapter is DramaSearchAdapter) {
                    (guestYouLikeRecyclerView.adapter as DramaSearchAdapter).onScrollStop()
                }
            }

        })

        searchResultScrollView.setOnScrollStateListener(object :
            ScrollStateScrollView.OnScrollStateListener {
            override fun onScrollStart() {
                //滚动开始
            }

            // Both lists in the result section share one scroll view, so both adapters are told
            // when it stops.
            override fun onScrollStop() {
                //滚动停止
                if (searchResultRecyclerView.adapter is DramaSearchAdapter) {
                    (searchResultRecyclerView.adapter as DramaSearchAdapter).onScrollStop()
                }
                if (allSeeRecyclerView.adapter is DramaSearchAdapter) {
                    (allSeeRecyclerView.adapter as DramaSearchAdapter).onScrollStop()
                }
            }

        })
    }

    override fun layoutResID(): Int = R.layout.gz_drama_search_activity

    override fun newBasePresenter(): DramaSearchPresenter = DramaSearchPresenter(this)

    override fun titleBarOptions(): TitleBarOptions? = null

    /**
     * An empty list shows the empty-record view but leaves the current tags in place.
     */
    override fun searchRecordListCallback(list: List<String>) {
        if (list.isEmpty()) {
            showSearchRecordNoDataView(true)
        } else {
            showSearchRecordNoDataView(false)
            searchRecordCfl.tags = list
        }
    }

    /**
     * The suggestions section is shown only after data arrives, so the previous section stays
     * visible until the answer comes.
     */
    override fun searchDramaTipCallback(list: List<DramaItem>) {
        (inputtingRecyclerView.adapter as? DramaSearchAdapter)?.setNewData(list)
        // The switch is posted after the adapter has received the new data, so it runs on a later
        // main-thread pass.
        inputtingRecyclerView.post {
            switchShow(SHOW_TYPE_INPUTTING)
        }
    }

    @SuppressLint("")
    override fun searchDramaResultCallback(list: List<DramaItem>) {
        // Every full search started by this activity shows the loading dialog, and this callback
        // is where it is dismissed.
        hideLoading()
        // The count label is the list size placed between two decoded text pieces.
        searchResultNumberTv.text = StringBuilder().append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .append(list.size).append(StringDecoder.decode(byteArrayOf(), byteArrayOf())).toString()

        // With no results, the hint text replaces the list, and the old adapter data is left as it
        // was.
        if (list.isEmpty()) {
            noResultTv.visibility = View.VISIBLE
            searchResultRecyclerView.visibility = View.GONE
        } else {
            noResultTv.visibility = View.GONE
            searchResultRecyclerView.visibility = View.VISIBLE

            (searchResultRecyclerView.adapter as? DramaSearchAdapter)?.setNewData(list)

            //设置高度
            searchResultRecyclerView.layoutParams.also {
                // The height is computed because the list cannot scroll and must be tall enough
                // for every row.
                val padding = DimenResolver.pixelSize(R.dimen.gz_dp_0_5)
                val dividCount = list.size - 1
                // The height is the item count times the gz_dp_101 size, plus one gz_dp_0_5
                // divider between each pair. For example, 3 items give 3 rows plus 2 dividers.
                it.height =
                    (list.size * DimenResolver.pixelSize(R.dimen.gz_dp_101)) + (padding * (if (dividCount < 0) 0 else dividCount))
            }
            // The changed layoutParams height takes effect only after a new layout pass, which
            // this requests.
            searchResultRecyclerView.requestLayout()
        }
        // The result section is shown in both the empty and the non-empty case, after the height
        // change has been queued.
        searchResultRecyclerView.post {
            switchShow(SHOW_TYPE_SEARCH_RESULT)
        }
    }

    override fun allSeeDramaListCallback(list: List<DramaItem>) {
        (allSeeRecyclerView.adapter as? DramaSearchAdapter)?.setNewData(list)
    }

    override fun guestYouLikeDramaListCallback(list: List<DramaItem>) {
        (guestYouLikeRecyclerView.adapter as? DramaSearchAdapter)?.setNewData(list)
    }

    //显示loading
    private fun showLoading() {
        // Any exception from show() is dropped, so the search call that follows still runs.
        try {
            loadingV2Dialog.show()
        } catch (e: Exception) {
        }
    }

    //隐藏loading
    private fun hideLoading() {
        try {
            loadingV2Dialog.dismiss()
        } catch (e: Exception) {
        }
    }

    /**
     * Built on first use and not cancelable, so the user cannot dismiss it; only hideLoading
     * closes it.
     */
    private val loadingV2Dialog: LoadingV2Dialog by lazy {
        LoadingV2Dialog(this, ContextCompat.getColor(this, R.color.color_000000))
            .apply {
                setCancelable(false)
            }
    }

    /**
     * An AtomicBoolean is used here, but every read and write in this file happens on the main
     * thread, around synchronous setText calls.
     */
    private var isIgnoreInputChange = AtomicBoolean(false)

    /**
     * Pushes the keyword to the suggestion and result adapters only when it actually changes, so
     * repeated equal text costs nothing.
     */
    private fun setSearchKey(searchKey: String) {
        if (mSearchKey != searchKey) {
            mSearchKey = searchKey
            (inputtingRecyclerView.adapter as? DramaSearchAdapter)?.mSearchKey = mSearchKey
            (searchResultRecyclerView.adapter as? DramaSearchAdapter)?.mSearchKey = mSearchKey
        }
    }

    /**
     * The one place that sets curShowType, which onResume uses to decide which adapters to resume.
     */
    private fun switchShow(showType: Int) {
        // Returns early if the requested section is already shown, so repeated calls such as the
        // clear button's do nothing.
        if (curShowType == showType) {
            return
        }

        when (showType) {
            SHOW_TYPE_RECOMMEND -> {
                recommendScrollView.visibility = View.VISIBLE
                inputtingRecyclerView.visibility = View.GONE
                searchResultScrollView.visibility = View.GONE
                // Decides again on every return to recommendations whether history or the
                // empty-record view is shown, based on the current tag count.
                if (searchRecordCfl.tags.size > 0) {
                    showSearchRecordNoDataView(false)
                } else {
                    showSearchRecordNoDataView(true)
                }
                curShowType = SHOW_TYPE_RECOMMEND
            }

            SHOW_TYPE_INPUTTING -> {
                recommendScrollView.visibility = View.GONE
                inputtingRecyclerView.visibility = View.VISIBLE
                searchResultScrollView.visibility = View.GONE
                curShowType = SHOW_TYPE_INPUTTING
            }

            SHOW_TYPE_SEARCH_RESULT -> {
                recommendScrollView.visibility = View.GONE
                inputtingRecyclerView.visibility = View.GONE
                searchResultScrollView.visibility = View.VISIBLE
                curShowType = SHOW_TYPE_SEARCH_RESULT
            }
        }
    }

    /**
     * Toggles the history tags, the empty-record text and the delete button together: with true,
     * only the empty text is visible.
     */
    private fun showSearchRecordNoDataView(show: Boolean) {
        if (show) {
            searchRecordCfl.visibility = View.GONE
            searchRecordEmptyTextTv.visibility = View.VISIBLE
            deleteRecordV.visibility = View.GONE
        } else {
            searchRecordCfl.visibility = View.VISIBLE
            searchRecordEmptyTextTv.visibility = View.GONE
            deleteRecordV.visibility = View.VISIBLE
        }
    }

    /**
     * The three show types are distinct non-zero values, so the initial curShowType of 0 never
     * matches any of them.
     */
    companion object {
        const val SHOW_TYPE_RECOMMEND: Int = 1 //推荐+搜索记录
        const val SHOW_TYPE_INPUTTING: Int = 2 //输入提示
        const val SHOW_TYPE_SEARCH_RESULT: Int = 3 //搜索结果

        /**
         * 启动页面
         */
        fun startActivity(context: Context) {
            // Use this to open the screen from any Context.
            context.startActivity(Intent(context, DramaSearchActivity::class.java).apply {
                // Starting an Activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK
                // on Android.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            })
        }
    }

    /**
     * Resumes only the adapters of the visible section. If curShowType is still 0, none are
     * resumed.
     */
    override fun onResume() {
        super.onResume()
        // The result section resumes both of its lists, matching the two adapters its scroll view
        // notifies on stop.
        when (curShowType) {
            SHOW_TYPE_RECOMMEND -> (guestYouLikeRecyclerView.adapter as? DramaSearchAdapter)?.onResume()
            SHOW_TYPE_INPUTTING -> (inputtingRecyclerView.adapter as? DramaSearchAdapter)?.onResume()
            SHOW_TYPE_SEARCH_RESULT -> {
                (searchResultRecyclerView.adapter as? DramaSearchAdapter)?.onResume()
                (allSeeRecyclerView.adapter as? DramaSearchAdapter)?.onResume()
            }
        }
    }
}
