/*
 * Binds drama search results to rows that show a cover, a title, a description and episode counts,
 * and opens DramaPlayActivity when a row is tapped. setNewData replaces the whole list and
 * clearData empties it, both redrawing every row. The adapter also keeps pageItemViewHolder, a
 * list of bound holders, so onResume and onScrollStop can be passed on to rows that are still in
 * use. When needSpannableString is set, each title has its first match of mSearchKey coloured.
 */
package com.syvetor.drama.search

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.play.DramaPlayActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.DramaItem
import unnamed.DramaTracker
import unnamed.MediaLoader
import unnamed.StringDecoder

class DramaSearchAdapter : RecyclerView.Adapter<DramaSearchAdapter.SearchHolder>() {

    /**
     * Handed to each holder as it is created, so holders created before this is set keep null.
     */
    var recyclerView: RecyclerView? = null
    private var mList = mutableListOf<DramaItem>()
    var mSearchKey: String = ""

    //是否需要改变搜索词的颜色
    var needSpannableString = false
    var adapterModuleName = ""

    var recyclerViewOnScrollStateChangedLastState = -1

    override fun getItemCount(): Int {
        return mList.size
    }

    fun setNewData(newList: List<DramaItem>) {
        // newList's elements are copied into mList rather than the caller's list being kept; an
        // empty newList leaves the adapter empty.
        if (mList.isNotEmpty()) {
            mList.clear()
        }
        if (newList.isNotEmpty()) {
            mList.addAll(newList)
        }
        notifyDataSetChanged()
    }

    fun clearData() {
        // Notifies only when something was actually removed, so clearing an already empty adapter
        // triggers no redraw.
        if (mList.isNotEmpty()) {
            mList.clear()
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: SearchHolder, position: Int) {
        val item = mList[position] ?: return
        holder.onBind(item, position)
        // Removing before adding keeps each holder in the list just once, even when the same
        // holder is rebound to a new position.
        pageItemViewHolder.remove(holder);
        pageItemViewHolder.add(holder);
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_search_holder, parent, false)
        val holder = SearchHolder(view)

        // A new holder is registered before its first bind; onBindViewHolder then moves it to the
        // end of the list.
        pageItemViewHolder.add(holder);

        holder.recyclerView = recyclerView
        return holder
    }

    /**
     * Holders bound to rows; entries leave in onViewRecycled, so onResume and onScrollStop reach
     * only holders that have not been recycled since their last bind.
     */
    private val pageItemViewHolder = mutableListOf<BaseViewHolder>();

    override fun onViewRecycled(holder: SearchHolder) {
        super.onViewRecycled(holder)
        pageItemViewHolder.remove(holder);
    }

    fun onResume() {
        pageItemViewHolder.forEach {
            it.onResume();
        }
    }

    fun onScrollStop() {
        pageItemViewHolder.forEach {
            it.onScrollStop();
        }
    }

    companion object {}

    inner class SearchHolder(itemView: View) : BaseViewHolder(itemView) {
        val coverRiv: RoundImageView by lazy { itemView.findViewById<RoundImageView>(R.id.cover_riv) }
        val titleTv: TextView by lazy { itemView.findViewById<TextView>(R.id.title_tv) }
        val descTv: TextView by lazy { itemView.findViewById<TextView>(R.id.desc_tv) }
        val totalNoTv: TextView by lazy { itemView.findViewById<TextView>(R.id.total_no_tv) }
        val goToWatchTv: TextView by lazy { itemView.findViewById<TextView>(R.id.go_to_watch_tv) }
        override fun onBind(item: DramaItem, index: Int) {
            super.onBind(item, index)
            goToWatchTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // moduleName and moduleOrder are refreshed on every bind; moduleOrder is one-based, so
            // position 0 gives 1.
            moduleName = adapterModuleName
            moduleOrder = index + 1
            MediaLoader.loadImage(itemView.context, coverRiv, item.getPlayUrl())

            val showTitle = item.title
            if (needSpannableString) {
                // Only the first occurrence is coloured: for title "abcab" and key "ab", keyIndex
                // is 0 and the span covers characters 0 and 1. An empty mSearchKey matches at 0
                // and gives a zero-length span.
                val keyIndex = showTitle.indexOf(mSearchKey)
                if (keyIndex != -1) {
                    var spannableString = SpannableString(showTitle)
                    val foregroundColorSpan =
                        ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())));
                    spannableString.setSpan(
                        foregroundColorSpan,
                        keyIndex,
                        keyIndex + mSearchKey.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )

                    titleTv.text = spannableString
                } else {
                    titleTv.text = showTitle
                }
            } else {
                titleTv.text = showTitle
            }

            descTv.text = if (item.coverUrl.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) item.title else item.coverUrl

            // When finishedNum is 0 only the first decoded text is used; otherwise a second
            // decoded text is followed by episodeTotal.
            val remainStr =
                if (item.finishedNum == 0) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + item.episodeTotal + ""

            // The count line is episodeTotal, then a decoded text, then remainStr.
            totalNoTv.text = "" + item.episodeTotal + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + remainStr

            // A new listener is attached on each bind, capturing this bind's item and index so a
            // reused row opens the drama it now shows.
            itemView.setOnClickListener(object : View.OnClickListener {
                @SensorsDataInstrumented
                override fun onClick(v: View?) {
                    // The tracker and the play screen both receive the same one-based position
                    // used for moduleOrder.
                    DramaTracker.trackDramaEnter(item, adapterModuleName, (index + 1))
                    // The activity starts only when the clicked view has a context; both tracking
                    // calls run either way.
                    v?.context?.let { _context ->
                        DramaPlayActivity.startDramaPlay(item.dramaId,
                            adapterModuleName,
                            index + 1,
                            mSearchKey,
                            _context);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            })
        }
    }
}
