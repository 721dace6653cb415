/*
 * Shows a three-column grid of episode tiles and passes taps back to whoever set the callback. The
 * caller fills episodes, currentIndex and onItemClickListener before the view is created.
 * onViewCreated then asks DataCenter whether the member benefit applies, and only inside that
 * callback builds the adapter and attaches spacing, layout manager and adapter. The adapter's
 * convert picks each tile's styling from the current index, an unlock flag and the episode's
 * locked field.
 */
package com.syvetor.drama.play

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.GridSpaceItemDecoration
import com.syvetor.drama.util.UserUtil
import unnamed.DimenResolver
import unnamed.DramaItem
import unnamed.StringDecoder

class TabEpisodePageFragment : LayoutBaseFragment() {

    /**
     * Given to the adapter only inside onViewCreated's DataCenter callback, so it must be set
     * before then; the click handler also indexes this same list by adapter position.
     */
    var episodes: List<DramaItem.Episode>? = null

    /**
     * Compared with each episode's episodeIndex field, not with its position in the list.
     */
    var currentIndex: Int? = null

    /**
     * Receives the tapped episode, or null when episodes is null.
     */
    var onItemClickListener:((DramaItem.Episode?)->Unit)? = null

    private var tabEpisodePageAdapter: TabEpisodePageAdapter? = null

    override fun layoutResID(): Int {
        return R.layout.gz_fragment_tab_episode_page
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var rv_content: RecyclerView = view.findViewById(R.id.rv_content)
        // The grid stays empty until DataCenter answers; `it` is the Boolean passed as the
        // adapter's unlock flag for user codes outside the list below.
        DataCenter.getInstance().checkMemberWorks {
            val userCode = DataCenter.getInstance().userType
            // For these user codes every episode is shown as unlocked
            if(UserUtil.isCode1102(userCode) || UserUtil.isCode1103(userCode)
                || UserUtil.isCode1107(userCode) || UserUtil.isCode1106(userCode) || UserUtil.isCode1104(userCode)) {
                tabEpisodePageAdapter = TabEpisodePageAdapter(currentIndex, true)
            }else {
                tabEpisodePageAdapter = TabEpisodePageAdapter(currentIndex, it)
            }
            tabEpisodePageAdapter?.setNewData(episodes)
            // The span count 3 matches the GridLayoutManager below, and the same 8dp dimension
            // fills all four spacing arguments.
            rv_content.addItemDecoration(
                GridSpaceItemDecoration(3,
                    DimenResolver.getDimen(R.dimen.gz_dp_8),
                    DimenResolver.getDimen(R.dimen.gz_dp_8),
                    DimenResolver.getDimen(R.dimen.gz_dp_8),
                    DimenResolver.getDimen(R.dimen.gz_dp_8),
                ))
            tabEpisodePageAdapter?.setOnItemClickListener { adapter, view, position ->
                if(onItemClickListener!=null) {
                    // The adapter position maps straight into the fragment's own list because that
                    // list was handed to setNewData.
                    onItemClickListener!!.invoke(episodes?.get(position))
                }
            }
            rv_content.layoutManager = GridLayoutManager(context, 3)
            rv_content.adapter = tabEpisodePageAdapter
        }
    }

    class TabEpisodePageAdapter(val currentIndex: Int?, val memberUserWhetherItWorks: Boolean): BaseQuickAdapter<DramaItem.Episode, BaseViewHolder>(R.layout.gz_fragment_tab_episode_page_item) {
        override fun convert(helper: BaseViewHolder, item: DramaItem.Episode?) {
            item?.apply {
                item.episodeTitle?.apply {
                    helper.setText(R.id.tv_title,this)
                }

                // The checks run in order and the first match wins. For example, the current
                // episode keeps the select background even when memberUserWhetherItWorks is true.
                if(item.episodeIndex==currentIndex) {
                    helper.setBackgroundRes(R.id.fl_item,R.drawable.gz_fragment_tab_episode_page_select_item)
                    helper.setTextColor(R.id.tv_title, Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                }else if(memberUserWhetherItWorks == true){
                    helper.setTextColor(R.id.tv_title, Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    helper.setBackgroundRes(R.id.fl_item,R.drawable.gz_fragment_tab_episode_page_unlock_item)
                }else if(item.locked){
                    helper.setTextColor(R.id.tv_title, Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    helper.setBackgroundRes(R.id.fl_item,R.drawable.gz_fragment_tab_episode_page_unlock_item)
                }else {
                    helper.setTextColor(R.id.tv_title, Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    helper.setBackgroundRes(R.id.fl_item,R.drawable.gz_fragment_tab_episode_page_unlock_item)
                }
            }
        }
    }
}
