/*
 * Shows a drama's episodes as a dialog of tabs, each holding up to 21 episodes in a
 * TabEpisodePageFragment page of a ViewPager2 linked to a TabLayout. init fills the header from
 * dramaItem according to sourceType and wires the ticket area to close the dialog and open a route
 * through ARouter. It also asks OperateModeUtil and DataCenter, through callbacks, whether to show
 * the ticket group and what count to show. Picking an episode closes the dialog and passes that
 * episode to onEpisodeClickListener, while cancelling passes null. Tab styling goes through
 * updateTabTextView, first in the mediator's setup callback and then in a selection listener added
 * only after the pager has moved to the current episode's tab.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.animation.AnimationSet
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import unnamed.AnimationHelper
import unnamed.DramaItem
import unnamed.ListChunker
import unnamed.MovieTicketRefreshEvent
import unnamed.StringDecoder

/**
 * The three listeners are vars, so a caller can swap them after construction; the click lambdas
 * built in init call whichever one is set at that moment.
 */
class SelectEpisodeDialog(
    val activity: FragmentActivity,
    val dramaItem: DramaItem,
    var onEpisodeClickListener: (DramaItem.Episode?) -> Unit,
    var onTicketContentClickListener: (() -> Unit),
    var onTabChangeClickListener: (() -> Unit),
) :
    AnimationDialog(activity, R.style.drama_common_animation_dialog) {
    companion object Factory {
        /**
         * Builds the dialog and calls show() before returning it.
         */
        fun createAndShow(
            activity: FragmentActivity,
            dramaItem: DramaItem,
            onEpisodeClickListener: (DramaItem.Episode?) -> Unit,
            onTicketContentClickListener: (() -> Unit),
            onTabChangeClickListener: (() -> Unit),
        ): SelectEpisodeDialog {
            return SelectEpisodeDialog(
                activity,
                dramaItem,
                onEpisodeClickListener,
                onTicketContentClickListener,
                onTabChangeClickListener
            ).also {
                it.show()
            }
        }
    }

    class TabItem(var title: String, var fragment: TabEpisodePageFragment)
    /**
     * Hands the pager the fragment already built for each TabItem rather than making a new one in
     * createFragment; position must lie in 0 until tabs.size.
     */
    class TabPagerAdapter(activity: FragmentActivity, tabs: List<TabItem>) :
        FragmentStateAdapter(activity) {
        var tabs = tabs
        override fun getItemCount(): Int {
            return tabs.size
        }

        override fun createFragment(position: Int): TabEpisodePageFragment {
            return tabs[position].fragment
        }
    }

    /**
     * The dialog slides down when leaving and slides up when entering.
     */
    override fun getOutAnimation(): AnimationSet? {
        return AnimationHelper.createSlideDownAnimation(context)
    }

    override fun getInAnimation(): AnimationSet? {
        return AnimationHelper.createSlideUpAnimation(context)
    }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_detail_select_episode_dialog
    }

    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * Needs a custom view holding text1 and under_line on the tab, or the !! throws. Selected tabs
     * get bold text and a visible underline. Unselected tabs get normal text and an INVISIBLE
     * underline, which still takes up its layout space, so the tab size does not change.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        if (isSelect) {
            val textView =
                tab.customView!!.findViewById<View>(android.R.id.text1) as TextView
            val underLine =
                tab.customView!!.findViewById<View>(R.id.under_line)
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            underLine.visibility = View.VISIBLE
        } else {
            val textView =
                tab.customView!!.findViewById<View>(android.R.id.text1) as TextView
            val underLine = tab.customView!!.findViewById<View>(R.id.under_line)
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            underLine.visibility = View.INVISIBLE
        }
    }

    @SuppressLint("")
    override fun init() {
        // The window can be null here, so the navigation bar is only coloured and hidden when one
        // exists.
        val window = window
        if (window != null) {
            BarUtils.setNavBarColor(window, ContextCompat.getColor(window.context, R.color.color_ffffff))
            BarUtils.setNavBarVisibility(window, false)
        }
        val dramaTitleTextView = findViewById<TextView>(R.id.drama_title)
        val dramaExposeTextView = findViewById<TextView>(R.id.drama_episode_total)
        val ticketText = findViewById<TextView>(R.id.current_tickect_count)
        val dramaTabLayout = findViewById<TabLayout>(R.id.tab_episode_layout)
        val dramaTabViewPager = findViewById<ViewPager2>(R.id.tab_episode_view_pager)
        val groupTicket = findViewById<Group>(R.id.g_tickect)
        findViewById<TextView>(R.id.drama_mine_desc)?.text =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        findViewById<TextView>(R.id.tv_more_tickect_desc)?.text =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // For a sourceType other than 1 or 3, dramaID stays empty and currentIndex is 1, so the
        // route gets no id and the first tab normally opens.
        var dramaID = ""
        val currentIndex: Int
        if (dramaItem.sourceType == 1) {
            dramaTitleTextView?.setText(dramaItem.title)
            if (dramaExposeTextView != null) {
                val exposeBuilder = StringBuilder()
                // The header takes two forms. When finishedNum is 0 the total comes before a
                // suffix. Otherwise a prefix comes first, then the total, then '集'.
                if (dramaItem.finishedNum == 0) {
                    exposeBuilder.append(dramaItem.episodeTotal)
                        .append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                } else {
                    exposeBuilder.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        .append(dramaItem.episodeTotal).append('集')
                }
                dramaExposeTextView.setText(exposeBuilder.toString())
            }
            dramaID = dramaItem.dramaId
            currentIndex = dramaItem.currentEpisode
        } else if (dramaItem.sourceType == 3) {
            dramaTitleTextView?.setText(dramaItem.gzZpDrama.dramaName)
            if (dramaExposeTextView != null) {
                val exposeBuilder = StringBuilder()
                exposeBuilder.append(dramaItem.gzZpDrama.maxEpisodeNo)
                    .append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                dramaExposeTextView.setText(exposeBuilder.toString())
            }
            dramaID = dramaItem.gzZpDrama.dramaId
            currentIndex = dramaItem.gzZpDrama.current
        } else {
            currentIndex = 1
        }
        // Order on click: close the dialog, run the caller's callback, post
        // MovieTicketRefreshEvent(1), then build the route param from the value fuLiPage supplies,
        // a separator and dramaID.
        findViewById<View>(R.id.ticket_content)?.setOnClickListener {
            dismiss()
            onTicketContentClickListener()
            EventBus.getDefault().post(MovieTicketRefreshEvent(1))
            DramaRouterPath.fuLiPage {
                ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    it + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaID
                ).withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true).navigation()
            }
        }
        // A mode of 0 hides the ticket group and 1 shows it; any other value leaves the visibility
        // set by the layout.
        OperateModeUtil.instance.getOperateMode { result ->
                    if (result == 0) {
                        groupTicket?.visibility = View.GONE
                    } else if (result == 1) {
                        groupTicket?.visibility = View.VISIBLE
                    }
            }
        // A count of 0 shows empty text rather than "0". The callback's second argument is
        // ignored.
        DataCenter.instance.requestUserMovieTicket { count, _ ->
                    if (ticketText == null) {
                        return@requestUserMovieTicket
                    }
                    if (count == 0) {
                        ticketText.setText("")
                    } else {
                        ticketText.setText("" + count)
                    }
            }
        // One tab per group of 21 episodes
        val chunkedEpisodes = with(ListChunker) { dramaItem.episodes.chunked(21) }
        val tabItems: MutableList<TabItem> = mutableListOf()
        // Index of the tab holding the current episode: count of tabs that end before it
        var firstIndex = 0
        // For example, 50 episodes numbered 1..50 split into chunks of 21, 21 and 8, giving the
        // titles "1-21", "22-42" and "43-50". A chunk of one episode gets a single number.
        chunkedEpisodes.forEach {
            val endEpisode = it.get(it.size - 1).episodeIndex;
            val tabName =
                if (it.size > 1) "${it.get(0).episodeIndex}-${endEpisode}" else "${it.get(0).episodeIndex}"
            // With currentIndex 30, only the chunk ending at 21 ends before it, so firstIndex is 1
            // and the second tab opens. This relies on episodeIndex rising across the chunks.
            if (endEpisode < currentIndex) {
                firstIndex++
            }
            val tabEpisodePageFragment = TabEpisodePageFragment()
            // Each fragment gets its own ArrayList copy of its chunk.
            val episodes = ArrayList<DramaItem.Episode>()
            episodes.addAll(it)
            tabEpisodePageFragment.episodes = episodes
            tabEpisodePageFragment.currentIndex = currentIndex
            // Clicking an episode closes the dialog before the episode goes to the caller's
            // listener.
            tabEpisodePageFragment.onItemClickListener = {
                callDismiss()
                onEpisodeClickListener(it)
            }
            tabItems.add(TabItem(tabName, tabEpisodePageFragment))
        }
        val dramaTabPagerAdapter =
            TabPagerAdapter(activity, tabItems)
        // The adapter is set only if the pager exists, but the mediator below uses !!, so a
        // missing pager or tab layout throws there.
        if (dramaTabViewPager != null) {
            dramaTabViewPager.setAdapter(dramaTabPagerAdapter)
        }
        // The mediator's callback runs once per tab. It must set the custom view before
        // updateTabTextView reads it, and it styles the firstIndex tab as selected because no
        // selection listener exists yet.
        tabLayoutMediator = TabLayoutMediator(
            dramaTabLayout!!, dramaTabViewPager!!
        ) { tab: TabLayout.Tab, position: Int ->
            tab.setCustomView(R.layout.gz_drama_detail_select_episode_tab)
            updateTabTextView(tab, position == firstIndex)
            tab.text = tabItems[position].title
            // The long-click listener returns true, which consumes the long press; the click
            // listener is replaced by an empty one.
            tab.view.setOnLongClickListener({ true })
            tab.view.setOnClickListener({})
        }.also { it.attach() }

        // Posting defers this until the pager has been laid out. The jump to firstIndex happens
        // before the listener is added, so that first selection neither restyles tabs nor calls
        // onTabChangeClickListener.
        dramaTabViewPager.post(Runnable {
            dramaTabViewPager.currentItem = firstIndex
            dramaTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (tab != null) {
                        updateTabTextView(tab, true)
                    }
                    // Every later selection calls this, whether it comes from a tab tap or from a
                    // pager swipe passed on by the mediator.
                    onTabChangeClickListener()
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    if (tab != null) {
                        updateTabTextView(tab, false)
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        })
        // Cancelling (back or an outside touch) reports a null episode. The dismiss and
        // callDismiss calls above do not trigger a cancel listener, so they report nothing here.
        setOnCancelListener({ onEpisodeClickListener(null) })
    }
}
