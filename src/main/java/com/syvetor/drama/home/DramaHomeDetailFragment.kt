/*
 * Shows one drama category as a two-column grid whose background fades in as the user scrolls, and
 * opens the play screen when an item is tapped. onViewCreated reads the category name from the
 * arguments, builds the RecyclerView and then requests data. Data comes from a preset dramaList or
 * from the presenter, and both go through allDramaListByHeatTypeCallback, which copies the
 * matching category into mDramaList and refreshes the adapter. The adapter keeps
 * pageItemViewHolder in step with live holders so scroll-stop and resume events can be forwarded
 * to them.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.drama.R
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.util.GridSpaceItemDecoration
import unnamed.DecimalUtils
import unnamed.DimenResolver
import unnamed.DramaCategory
import unnamed.DramaItem
import unnamed.DramaTracker
import unnamed.MediaLoader
import unnamed.StringDecoder

class DramaHomeDetailFragment: BaseDramaHomeDetailFragment() {

    /**
     * Created in initRecyclerView; stays null until then, so notify calls made earlier are skipped
     * by the safe call.
     */
    private var mAdapter: RecyclerView.Adapter<BaseViewHolder>? = null

    private val mRecyclerView: RecyclerView? by lazy { view?.findViewById(R.id.recycler_view) }
    /**
     * Category name from the arguments, or "" when absent; it selects the category in the callback
     * and is passed to holders for tracking.
     */
    internal var mTypeName: String = ""

    /**
     * Holders that are created or bound and not yet recycled; onScrollStop and onResume are
     * forwarded to each of them.
     */
    private val pageItemViewHolder = mutableListOf<BaseViewHolder>()

    private fun initRecyclerView(){
        mRecyclerView?.let { recyclerView ->
            val gridLayoutManager = getGridLayoutManager(2)
            recyclerView.layoutManager = gridLayoutManager
            recyclerView.addItemDecoration(
                GridSpaceItemDecoration(
                    2,
                    DimenResolver.getDimen(R.dimen.gz_dp_10),
                    DimenResolver.getDimen(R.dimen.gz_dp_4),
                    DimenResolver.getDimen(R.dimen.gz_dp_12),
                    DimenResolver.getDimen(R.dimen.gz_dp_12)
                )
            )
            mAdapter = object : RecyclerView.Adapter<BaseViewHolder>(){
                override fun getItemCount(): Int {
                    return mDramaList.size
                }

                override fun getItemViewType(position: Int): Int {
                    return getRecyclerViewItemViewType(position)
                }

                // Drama holders also get the category name; any other holder type gets the plain
                // two-argument bind.
                override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                    if(holder is DramaHolder){
                        holder.onBind(mDramaList[position], mTypeName, position)
                    }else{
                        holder.onBind(mDramaList[position], position)
                    }

                    // Removing before adding keeps one entry per holder (onCreateViewHolder
                    // already added it) and moves it to the end of the list.
                    if(pageItemViewHolder.contains(holder)){
                        pageItemViewHolder.remove(holder)
                    }
                    pageItemViewHolder.add(holder)

                }

                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): BaseViewHolder {
                    val holder = if(isHolderTypeCaseNumber(viewType)){
                        getDramaCaseNumberHolder(parent)
                    }else{
                        DramaHolder(
                            LayoutInflater.from(parent.context)
                                .inflate(
                                    R.layout.gz_drama_holder_home_detail,
                                    parent,
                                    false
                                )
                        )
                    }
                    pageItemViewHolder.add(holder)
                    holder.recyclerView = recyclerView
                    return holder
                }

                // Dropping recycled holders stops scroll and resume events from reaching views
                // that show no item.
                override fun onViewRecycled(holder: BaseViewHolder) {
                    super.onViewRecycled(holder)
                    pageItemViewHolder.remove(holder)
                }

            }

            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener(){
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Fires only on a change into IDLE, so repeated IDLE reports don't call
                    // onScrollStop twice. Because the last state starts at -1, a first report of
                    // IDLE also fires.
                    if(newState == RecyclerView.SCROLL_STATE_IDLE && recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE){
                        pageItemViewHolder.forEach {
                            it.onScrollStop()
                        }
                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // fade the background in over the first gradientHeight pixels of scrolling
                    recyclerViewScrollY += dy
                    // Integer math, e.g. gradientHeight 1000 and scrollY 250 gives 250*255/1000 =
                    // 63; past gradientHeight alpha stays at 255.
                    val alpha = if(recyclerViewScrollY <= gradientHeight){
                        recyclerViewScrollY * 255 / gradientHeight
                    }else{
                        255
                    }
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + recyclerViewScrollY + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + gradientHeight + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + alpha
                    recyclerView.background?.alpha = alpha
                }

            })

            // Starts transparent to match the alpha of 0 that onScrolled computes at scroll offset
            // 0.
            mRecyclerView?.background?.alpha = 0

            recyclerView.adapter = mAdapter

        }
    }

    /**
     * Starts at -1, a value no RecyclerView scroll state uses.
     */
    var recyclerViewOnScrollStateChangedLastState:Int = -1//记录历史状态

    private var recyclerViewScrollY: Int = 0
    /**
     * The distance in pixels over which the background goes from transparent to opaque.
     */
    private val gradientHeight = DimenResolver.getDimen(R.dimen.gz_dp_584)


    private fun requestData(){
        // A preset list is used directly and no request is made; the callback then runs before
        // requestData returns.
        dramaList?.let {
            allDramaListByHeatTypeCallback(it)
            return
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        presenter.requestAllDramaListByHeatType()
    }

    /**
     * Only categories whose typeName equals mTypeName are used. A null or empty list is skipped
     * and the current items stay. If several categories match, the last non-empty one wins.
     */
    override fun allDramaListByHeatTypeCallback(dramaList: List<DramaCategory>) {
        dramaList.forEach { dramaCategory ->
            //根据类型名称获取具体的分类数据
            if(dramaCategory.typeName == mTypeName){
                val list: MutableList<DramaItem>? = dramaCategory.dramaList
                if (list.isNullOrEmpty()) return@forEach

                mDramaList.clear()
                mDramaList.addAll(list)

                // Runs after the list is replaced and before the notify, so the adapter sees any
                // items it adds.
                checkCaseNumberItemAdd()

                mAdapter?.notifyDataSetChanged()
            }

        }

    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_home_detail_fragment
    }

    override fun onResume() {
        super.onResume()
        mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Forwards resume to every tracked holder.
        pageItemViewHolder.forEach { it1 ->
            it1.onResume()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            mTypeName = it.getString(TYPE_NAME) ?: ""
        }
        // The adapter must exist before requestData, since a preset dramaList triggers the
        // callback and its notify synchronously.
        initRecyclerView()
        requestData()
    }

    override fun newBasePresenter(): DramaHomeDetailPresenter {
        // Links the presenter back to this fragment so its results can reach
        // allDramaListByHeatTypeCallback, and stores it in the inherited presenter field.
        presenter = DramaHomeDetailPresenter().also {
            it.view = this
        }
        return presenter
    }

    /**
     * Inner class so the click handler can read the fragment's mTypeName.
     */
    inner class DramaHolder(itemView: View) :BaseViewHolder(itemView){

        val coverRiv: ImageView? by lazy { itemView.findViewById(R.id.drama_cover_riv) }
        val hotTv: TextView?  by lazy { itemView.findViewById(R.id.drama_hot_tv) }
        val noV: View?  by lazy { itemView.findViewById(R.id.drama_no_v) }
        val tipTv: TextView? by lazy { itemView.findViewById(R.id.drama_tip_tv) }
        val titleTv: TextView? by lazy {  itemView.findViewById(R.id.drama_holder_title_tv) }
        val descTv: TextView? by lazy {  itemView.findViewById(R.id.drama_holder_desc_tv) }

        @SuppressLint("")
        fun onBind(dataItem: DramaItem, typeName: String, layoutPosition: Int){
            super.onBind(dataItem, layoutPosition)

            moduleName = typeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Order is 1-based: position 0 gives moduleOrder 1.
            moduleOrder = layoutPosition + 1

            if(layoutPosition < 3){
                with(noV?.background){

                }
            }

            // Receives the 0-based position; DramaUtil decides what badge, if any, to show.
            noV?.apply { DramaUtil.showRankBadge(this, layoutPosition) }

            tipTv?.apply { DramaUtil.applyTipStyle(this, dataItem.gzType, dataItem.subtitle) }

            MediaLoader.loadImage(itemView.context, coverRiv, dataItem.playUrl)
            hotTv?.text = DecimalUtils.formatCount(dataItem.heatNum)
            titleTv?.text = dataItem.title
            // Shows the title when coverUrl contains the decoded text, otherwise shows coverUrl
            // itself.
            descTv?.text = if(dataItem.coverUrl.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                dataItem.title
            }else{
                dataItem.coverUrl
            }
            // Tracking runs first, then the play screen starts; both get the 1-based position
            // captured at bind time.
            itemView.setOnClickListener {
                DramaTracker.trackDramaEnter(dataItem, mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()), layoutPosition + 1)
                it?.let { view ->
                    DramaPlayActivity.startDramaPlay(
                        dataItem.dramaId,
                        mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        layoutPosition + 1,
                        "",
                        itemView.context
                    )
                }
            }
        }
    }

    companion object{
        @JvmField
        val TYPE_NAME: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val MY_TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        /**
         * Puts typeName in the arguments bundle, which onViewCreated reads into mTypeName.
         */
        fun newInstance(typeName: String) = DramaHomeDetailFragment().also {
            it.arguments = Bundle().apply {
                putString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), typeName)
            }
        }
    }

    /**
     * Set before the view is created, this list replaces the presenter request in requestData.
     */
    var dramaList: List<DramaCategory>? = null

}
