/*
 * Shows one drama category as a two-column grid and fills it from a category list. That list is
 * either set on `dramaList` before the view exists or delivered to
 * `allDramaListByHeatTypeCallback` after `requestData` asks the presenter; only the category whose
 * `typeName` equals the argument type name is copied into `mDramaList`. The adapter keeps
 * `pageItemViewHolder` in step with live holders, so `onResume` and the scroll-stop signal reach
 * each one. While scrolling, the grid background fades in over `gradientHeight` pixels. On the
 * first tab, the holder at position 0 sets a pending pair and may trigger a one-time new-user
 * guide.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.drama.R
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.util.GridSpaceItemDecoration
import com.syvetor.drama.util.UserUtil
import org.greenrobot.eventbus.EventBus
import unnamed.DramaCategory
import unnamed.DramaEventTracker
import unnamed.DramaItem
import unnamed.DimenResolver
import unnamed.DramaTracker
import unnamed.MediaLoader
import unnamed.NewUserAnimEvent
import unnamed.StringDecoder

class DramaHomeDetailFragmentB : BaseDramaHomeDetailFragment() {

    //模块 名称
    private var mTypeName = ""
    /**
     * Set from the arguments; together with position 0, the value 0 picks the holder that sets the
     * pending pair and checks the new-user guide.
     */
    private var mTypeOrder = 0
    /**
     * If this is set before `onViewCreated`, `requestData` uses it directly and never asks the
     * presenter.
     */
    var dramaList: List<DramaCategory>? = null

    /**
     * Running sum of every `dy` since the listener was added, used as the scroll offset for the
     * background fade.
     */
    private var recyclerViewScrollY: Int = 0

    /**
     * Kotlin's lazy keeps its first result, so reading this before the view exists would cache
     * null for good; it is first read inside `onViewCreated`.
     */
    private val mRecyclerView: RecyclerView? by lazy {
        view?.findViewById(R.id.recycler_view)
    }

    private var mAdapter: RecyclerView.Adapter<BaseViewHolder>? = null

    override fun layoutResID(): Int = R.layout.gz_drama_home_detail_fragment

    /**
     * Holders that are alive in the grid; they receive `onResume` and `onScrollStop` from this
     * fragment.
     */
    private val pageItemViewHolder: MutableList<BaseViewHolder> = mutableListOf()

    /**
     * Starts at -1 rather than `SCROLL_STATE_IDLE` (0), so even the first idle callback counts as
     * a change into idle.
     */
    var recyclerViewOnScrollStateChangedLastState: Int = -1

    /**
     * Scroll distance over which the background alpha goes from 0 to 255.
     */
    private val gradientHeight = DimenResolver.getDimen(R.dimen.gz_dp_584)

    private val loadingV2Dialog by lazy {
        LoadingV2Dialog(activity!!, ContextCompat.getColor(activity!!, R.color.color_ffffff)).apply {
            this.setCancelable(false)
        }
    }

    private val loadingV2DialogHandler by lazy {
        Handler()
    }


    /**
     * Passes the resume on to every tracked holder.
     */
    override fun onResume() {
        super.onResume()
        val resumeMessage = mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        pageItemViewHolder.forEach {
            it.onResume()
        }
    }

    /**
     * Arguments are read before the list is built and data requested, so `mTypeName` is ready for
     * both the category filter and holder binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            mTypeName = it.getString(TYPE_NAME) ?: ""
            mTypeOrder = it.getInt(TYPE_ORDER)
        }
        initRecyclerView()
        requestData()
    }

    /**
     * The presenter gets this fragment as its view, so its result comes back through
     * `allDramaListByHeatTypeCallback`.
     */
    override fun newBasePresenter(): DramaHomeDetailPresenter {
        presenter = DramaHomeDetailPresenter()
        (presenter as DramaHomeDetailPresenter).view = this
        return presenter as DramaHomeDetailPresenter
    }

    private fun initRecyclerView() {
        mRecyclerView?.apply {
            //设置布局管理器
            layoutManager = getGridLayoutManager(2)

            val itemSpacing = DimenResolver.getDimen(R.dimen.gz_dp_10)
            val lineSpacing = DimenResolver.getDimen(R.dimen.gz_dp_4)
            val edgeSpacing = DimenResolver.getDimen(R.dimen.gz_dp_12)

            // The column count of 2 matches the span count of the grid layout manager above.
            addItemDecoration(
                GridSpaceItemDecoration(
                    2,
                    itemSpacing,
                    lineSpacing,
                    edgeSpacing,
                    edgeSpacing
                )
            )

            mAdapter = object : RecyclerView.Adapter<BaseViewHolder>() {
                // `mDramaList` is owned by the base fragment and refilled in
                // `allDramaListByHeatTypeCallback`.
                override fun getItemCount() = mDramaList.size

                override fun getItemViewType(position: Int) = getRecyclerViewItemViewType(position)

                override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {

                    // Only `DramaHolderB` takes the module name; the other holder type is bound
                    // through the base `onBind`.
                    if (holder is DramaHolderB) {
                        holder.onBind(mDramaList[position], mTypeName, position)
                    } else {
                        holder.onBind(mDramaList[position], position)
                    }
                    // Removing before adding keeps one entry per holder, even though
                    // `onCreateViewHolder` already added it and a holder can be rebound many
                    // times.
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)

                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {

                    // The view type from the base fragment chooses between the case-number holder
                    // and the grid card.
                    val baseViewHolder: BaseViewHolder = if (isHolderTypeCaseNumber(viewType)) {
                        getDramaCaseNumberHolder(parent)
                    } else {
                        DramaHolderB(
                            LayoutInflater.from(parent.context).inflate(
                                R.layout.gz_drama_holder_home_detail_b,
                                parent,
                                false
                            )
                        )
                    }
                    pageItemViewHolder.add(baseViewHolder)
                    // Every holder gets a reference to the RecyclerView that owns it.
                    baseViewHolder.recyclerView = this@apply
                    return baseViewHolder

                }

                // A recycled holder leaves the list, so it stops getting resume and scroll-stop
                // calls.
                override fun onViewRecycled(holder: BaseViewHolder) {
                    super.onViewRecycled(holder)
                    pageItemViewHolder.remove(holder)
                }
            }
            this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // `onScrollStop` fires once for each change into idle; a repeated idle
                    // callback is skipped because the last state is already idle.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                            pageItemViewHolder.forEach {
                                it.onScrollStop()
                            }
                        }
                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    recyclerViewScrollY += dy

                    //根据滚动距离 计算透明度
                    val alpha = if (recyclerViewScrollY <= gradientHeight) {
                        // Integer maths: with a `gradientHeight` of 600 and a scroll of 150, alpha
                        // is 255*150/600 = 63; past 600 it stays at 255.
                        255 * recyclerViewScrollY / gradientHeight
                    } else 255
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val scrollMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + recyclerViewScrollY +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + gradientHeight +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + alpha
                    // A grid with no background is skipped by the safe call.
                    recyclerView.background?.alpha = alpha
                }
            })
            // The background starts fully transparent, matching a scroll offset of 0.
            mRecyclerView?.background?.alpha = 0
            adapter = mAdapter
        }

    }

    /**
     * Only categories whose `typeName` equals `mTypeName` are used; a null or empty list leaves
     * the shown items as they are. If several categories match, the last non-empty one wins.
     * `checkCaseNumberItemAdd` runs on the new list before the adapter is told about the change.
     */
    override fun allDramaListByHeatTypeCallback(dramaList: List<DramaCategory>) {
        dramaList.forEach {
            if (it.typeName == mTypeName) {
                val datas = it.dramaList
                if (!datas.isNullOrEmpty()) {
                    mDramaList.clear()
                    mDramaList.addAll(datas)
                    checkCaseNumberItemAdd()
                    mAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    private fun requestData() {
        dramaList?.let {
            allDramaListByHeatTypeCallback(it)
            return
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val requestMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mTypeName +
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The answer comes back asynchronously through `allDramaListByHeatTypeCallback`.
        presenter.requestAllDramaListByHeatType()
    }

    private fun showLoading(hint: String) {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2DialogHandler.postDelayed({
                loadingV2Dialog.setHint(hint)
                loadingV2Dialog.show()
            }, 300)
        } catch (e: Exception) {
        }
    }

    private fun hideLoading() {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2Dialog.setHint("")
            loadingV2Dialog.dismiss()
        } catch (e: Exception) {
        }
    }

    /**
     * An inner class, so it can read the fragment's `mTypeName` and `mTypeOrder`.
     */
    inner class DramaHolderB(itemView: View) : BaseViewHolder(itemView) {

        val coverRiv: ImageView? by lazy {
            itemView.findViewById(R.id.cover_riv)
        }
        val noV: View? by lazy {
            itemView.findViewById(R.id.no_v)
        }

        val getMoneyDescTv: TextView? by lazy {
            itemView.findViewById(R.id.get_money_desc_tv)
        }

        val tipTv: TextView? by lazy {
            itemView.findViewById(R.id.tip_tv)
        }

        val titleTv: TextView? by lazy {
            itemView.findViewById(R.id.title_tv)
        }

        val descTv: TextView? by lazy {
            itemView.findViewById(R.id.desc_tv)
        }

        /**
         * Binds one card: its rank badge, tag, image, texts, click-through to playback and
         * earnings text. It also handles the one-time guide check.
         */
        @SuppressLint("")
        fun onBind(item: DramaItem, moduleName: String, position: Int) {
            super.onBind(item, position)


            if (mTypeOrder == 0 && position == 0) {
                DramaUtil.setPendingPair(Pair(item, moduleName))
            }

            this.moduleName = moduleName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Order is 1-based: position 0 is reported as 1, here and in the click tracking.
            moduleOrder = position + 1

            if (position < 3) {
                noV?.background
            }
            // The badge is chosen from the 0-based position.
            noV?.let {
                DramaUtil.showRankBadge(it, position)
            }

            tipTv?.let {
                val tagType = item.gzType
                val tagName = item.getSubtitle()
                DramaUtil.applyTipStyle(it, tagType, tagName)
            }

            // The cover image is loaded from the item's `playUrl` field.
            MediaLoader.loadImage(itemView.context, coverRiv, item.playUrl)

            titleTv?.text = item.title

            descTv?.text =
                if (item.coverUrl.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) item.title else item.coverUrl

            // Tracking runs before the play screen is started, using the same 1-based position.
            itemView.setOnClickListener {
                DramaTracker.trackDramaEnter(
                    item,
                    mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    position + 1
                )
                DramaEventTracker.trackDramaItemState(item)
                it?.let {
                    DramaPlayActivity.startDramaPlay(
                        item.dramaId,
                        mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        position + 1,
                        "",
                        itemView.context
                    )
                }
            }
            //获取当前单集收益
            DataCenter.getInstance().fetchEpisodeBalance { balance ->
                getMoneyDescTv?.let {
                    // The product is truncated by `toInt()`: 80 episodes at a balance of 0.25
                    // gives 20, and 0.3 per episode over 5 episodes gives 1.
                    it.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (item.getEpisodeTotal() * balance).toInt() + ""
                }
            }

            // This flag lives in the companion object and is shared by every instance. It is set
            // on the first bind in the process, whatever the position, so the guide is checked
            // only if that first bind is position 0 on the tab with order 0.
            if (!isCheckNewUserAnimator) {
                isCheckNewUserAnimator = true
                if (mTypeOrder == 0 && position == 0) {
                    UserUtil.needShowNewUserGuide { metaData, mode ->
                        if (metaData && mode == 2) {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            val horOffset =
                                DimenResolver.getDimenPx(R.dimen.gz_dp_8).toInt()
                            EventBus.getDefault()
                                .post(NewUserAnimEvent(itemView, horOffset))
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds the bundle keys used by `newInstance` and read back in `onViewCreated`.
     */
    companion object {
        @JvmField
        val TYPE_NAME = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val TYPE_ORDER = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val MY_TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * Builds a fragment whose arguments carry the category name and tab order.
         */
        fun newInstance(typeName: String, order: Int) = DramaHomeDetailFragmentB().apply {
            arguments = Bundle().apply {
                putString(TYPE_NAME, typeName)
                putInt(TYPE_ORDER, order)
            }
        }

        /**
         * Process-wide, because it sits in the companion object, and it is never reset here.
         */
        var isCheckNewUserAnimator = false
    }

}
