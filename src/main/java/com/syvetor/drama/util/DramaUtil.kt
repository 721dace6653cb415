/*
 * Shared drama helpers live in one singleton. It offers a one-shot hand-off of a (DramaItem,
 * String) pair to callbacks registered before or after the pair arrives, two routines that pad a
 * result list with dramas from the first category returned by DataCenter, and view helpers that
 * post rank badges and tip-label styles through MainThreadRunner. Callbacks stay queued until
 * setPendingPair stores the first non-null pair, which delivers and drops them; later onPairReady
 * calls receive the stored pair at once. Both padding routines hand their list to the callback,
 * either immediately or from inside requestAllDramaList's callback. buildDramaList maps recommend
 * configs through buildDrama into DramaItems of one source type.
 */
package com.syvetor.drama.util

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.AppHelper
import unnamed.DramaEpisodeInfo
import unnamed.DramaItem
import unnamed.DramaCategory
import unnamed.KsDrama
import unnamed.MainThreadRunner
import unnamed.StringDecoder
import unnamed.UserInfo3

object DramaUtil {

    // 在 pendingPair 设置之前注册的回调，设置后统一回调
    private val pendingCallbacks = CopyOnWriteArrayList<(DramaItem, String) -> Unit>()
    /**
     * Guards the assign-and-notify step and the check-or-enqueue step in onPairReady, so a
     * callback is either run at once or queued before the queue is flushed, never in between.
     */
    private val lock = Any()
    /**
     * Only the first non-null pair is kept: passing null, or calling again once a pair is stored,
     * changes nothing.
     */
    fun setPendingPair(pair: Pair<DramaItem, String>?) {
        if (pendingPair == null && pair != null) {
            synchronized(lock) {
                pendingPair = pair
                // Runs while holding lock, so queued callbacks execute on the thread that called
                // setPendingPair.
                notifyPendingPair()
            }
        }
    }
    /**
     * Stays null until setPendingPair receives a non-null pair.
     */
    private var pendingPair: Pair<DramaItem, String>? = null
    fun getPendingPair(): Pair<DramaItem, String>? {
        return pendingPair
    }
    /**
     * Reached only under lock right after pendingPair is assigned, so the non-null assertions
     * hold; each queued callback fires once, then the queue is cleared so none fires again.
     */
    private fun notifyPendingPair() {
        if (pendingCallbacks.isNotEmpty()) {
            pendingCallbacks.forEach { callback ->
                callback(pendingPair!!.first, pendingPair!!.second)
            }
        pendingCallbacks.clear()
        }
    }
    /**
     * With a stored pair the callback runs synchronously on the caller's thread; otherwise it
     * waits in pendingCallbacks until setPendingPair.
     */
    fun onPairReady(callback: (DramaItem, String) -> Unit){
        synchronized(lock) {
            val pair = pendingPair
            if (pair != null) {
                callback(pair.first, pair.second)
            } else {
                pendingCallbacks.add(callback)
            }
        }
    }


    /**
     * Fills the positions of searchIds whose ids are absent from originList with fallback dramas,
     * keeping the found items in place. For example, searchIds [a,b,c,d] and originList [a,d]
     * record gaps 1 and 2; inserting x at 1 gives [a,x,d], then y at 2 gives [a,x,y,d], because
     * ascending inserts shift later items into line.
     */
    fun fetchUpDpDramaByIndex( searchIds: List<String>, originList: List<DramaItem>,callback: ((List<DramaItem>)->Unit)?){
        // Only decides the early return; how many items get inserted is governed by the recorded
        // gap positions.
        val total=(searchIds.size-originList.size).coerceAtLeast(0)
        if (total<=0){
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Nothing is missing, so the original list is returned synchronously without a data
            // request.
            callback?.invoke(originList)
            return
        }
        val newList = originList.toMutableList()
        DataCenter.getInstance().requestAllDramaList { dramaItems: List<DramaCategory> ->
            val indexToInsert = mutableListOf<Int>()
            var currentIndex: Int = 0
            for (searchId in searchIds) {
                // index equals the position of searchId within searchIds, which is where a filler
                // will later be inserted.
                val index = currentIndex++
                var found = false
                for (item in newList) {
                    if (item?.dramaId == searchId) {
                        found = true
                        break
                    }
                }
                if (found) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + index + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + index + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // Records a gap; positions are added in ascending order, which the insertion
                    // loop relies on.
                    indexToInsert.add(index)
                }
            }
            // Only the first category's dramaList supplies fillers; a null or empty category list
            // yields no fillers, and the unchanged copy is returned.
            val originalDramas=dramaItems.takeIf { !it.isNullOrEmpty() }?.firstOrNull()?.dramaList?: emptyList()
            if (originalDramas.isNotEmpty() && indexToInsert.size > 0) {
                // 已插入的数量，同时也是下一个待插入位置在 indexToInsert 中的下标
                var insertedCount = 0
                for (item in originalDramas) {
                    // Fillers whose id is one of the searched ids are skipped so the result holds
                    // no duplicate of a requested drama.
                    if (!searchIds.contains(item.dramaId)) {
                        newList.add(indexToInsert[insertedCount], item)
                        insertedCount++
                    }
                    // Stops once every gap has a filler; with too few fillers the later gaps stay
                    // unfilled.
                    if (insertedCount >= indexToInsert.size) {
                        break
                    }
                }
            }
            // Called from inside requestAllDramaList's callback, so it runs on whatever thread
            // DataCenter uses.
            callback?.invoke(newList)
        }
    }

    /**
     * 用默认剧集补齐 originList，补齐数量为 searchIds 与 originList 的数量差，跳过已在 searchIds 中的剧集
     *
     * @param addType 1: 添加奇数位 2: 添加偶数位 3: 全部添加
     */
    fun fetchUpDpDramaAtTheEnd(searchIds: List<String>, originList: List<DramaItem>, addType: Int = 3, callback: ((List<DramaItem>)->Unit)?) {
        // total is the number of items to append; with searchIds of 5 and originList of 3, exactly
        // two fillers are appended at most.
        val total=(searchIds.size-originList.size).coerceAtLeast(0)
        if (total<=0){
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            callback?.invoke(originList)
            return
        }
        DataCenter.getInstance().requestAllDramaList { dramaItems: List<DramaCategory> ->
            val newList = originList.toMutableList()
            // As in fetchUpDpDramaByIndex, only the first category feeds the padding.
            val originalDramas=dramaItems.takeIf { !it.isNullOrEmpty() }?.firstOrNull()?.dramaList?: emptyList()
            if (originalDramas.isNotEmpty()) {
                var index = 0
                if (addType == 1) {
                    for (item in originalDramas){
                        // index counts every filler, skipped or not, so this branch considers only
                        // positions 1, 3, 5 and so on of originalDramas.
                        val odd = index++ % 2 != 0
                        if (odd && !searchIds.contains(item.dramaId.toString())) {
                            newList.add(item)
                        }
                        // Checked after each item, so the loop ends as soon as total fillers have
                        // been appended.
                        if (newList.size - originList.size >= total) {
                            break
                        }
                    }
                } else if (addType == 2) {
                    for (item in originalDramas){
                        // Considers only positions 0, 2, 4 and so on of originalDramas.
                        val even = index++ % 2 == 0
                        if (even && !searchIds.contains(item.dramaId.toString())) {
                            newList.add(item)
                        }
                        if (newList.size - originList.size >= total) {
                            break
                        }
                    }
                } else if (addType == 3) {
                    for (item in originalDramas){
                        // Takes every filler not already among searchIds; an addType other than 1,
                        // 2 or 3 appends nothing and returns the copy.
                        if (!searchIds.contains(item.dramaId.toString())){
                            newList.add(item)
                        }
                        if (newList.size - originList.size >= total) {
                            break
                        }
                        index++
                    }

                }
            }
            callback?.invoke(newList)
        }
    }

    fun hasMarker(coder: String): Boolean {
        // Case-sensitive substring test against a decoded constant.
        return coder.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ignoreCase = false)
    }

    var currentSource: String = ""
    @SuppressLint("ResourceAsColor")
    fun showRankBadge(view: View, i: Int) {
        // Positions 0, 1 and 2 get the first, second and third badge; any other value, including
        // negatives, hides the view.
        when (i) {
            0 -> {
                MainThreadRunner.runOnMainThread(Runnable { this.showNo1View(view) })
            }

            1 -> {
                MainThreadRunner.runOnMainThread(Runnable { this.showNo2View(view) })
            }

            2 -> {
                MainThreadRunner.runOnMainThread(Runnable { this.showNo3View(view) })
            }

            else -> {
                MainThreadRunner.runOnMainThread(Runnable { this.hideView(view) })
            }
        }
    }

    private fun applyDefaultTip(tvTip: TextView) {
        // Shared fallback style for tips that match none of the four known texts.
        tvTip.background = AppCompatResources.getDrawable(
            AppHelper.getApplication(),
            R.drawable.drama_type_tip_bg_default
        )
        // Color.parseColor throws IllegalArgumentException if the decoded text is not a valid
        // color string.
        tvTip.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        tvTip.visibility = View.VISIBLE
    }

    private fun hideTextView(tvTip: TextView) {
        tvTip.visibility = View.GONE
    }

    fun applyTipStyle(tvTip: TextView, styleId: Int, tip: String) {
        // styleId 0 shows the tip; every other styleId hides the label.
        if (styleId == 0) {
            // The text is set directly on the calling thread, while the styling below is posted
            // through MainThreadRunner.
            tvTip.setText(tip)
            // The tip is compared with four decoded constants in order; the first match picks the
            // style, and any other text gets the default style.
            when (tip) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    MainThreadRunner.runOnMainThread(Runnable { this.applyTip1(tvTip) })
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    MainThreadRunner.runOnMainThread(Runnable { this.applyTip2(tvTip) })
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    MainThreadRunner.runOnMainThread(Runnable { this.applyTip3(tvTip) })
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    MainThreadRunner.runOnMainThread(Runnable { this.applyTip4(tvTip) })
                }

                else -> {
                    MainThreadRunner.runOnMainThread(Runnable { this.applyDefaultTip(tvTip) })
                }
            }
        } else {
            MainThreadRunner.runOnMainThread(Runnable { this.hideTextView(tvTip) })
        }
    }

    /**
     * Each badge helper makes the view visible and swaps only its background drawable.
     */
    private fun showNo1View(tvTip: View) {
        tvTip.visibility = View.VISIBLE
        tvTip.background =
            AppCompatResources.getDrawable(AppHelper.getApplication(), R.drawable.drama_no1_bg)
    }

    private fun showNo2View(tvTip: View) {
        tvTip.visibility = View.VISIBLE
        tvTip.background =
            AppCompatResources.getDrawable(AppHelper.getApplication(), R.drawable.drama_no2_bg)
    }

    private fun showNo3View(tvTip: View) {
        tvTip.visibility = View.VISIBLE
        tvTip.background =
            AppCompatResources.getDrawable(AppHelper.getApplication(), R.drawable.drama_no3_bg)
    }

    private fun hideView(tvTip: View) {
        tvTip.visibility = View.GONE
    }

    /**
     * Each numbered tip style pairs its own background drawable with a decoded text color and
     * makes the label visible.
     */
    private fun applyTip1(tvTip: TextView) {
        tvTip.background =
            AppCompatResources.getDrawable(AppHelper.getApplication(), R.drawable.drama_type_tip_bg_1)
        tvTip.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        tvTip.visibility = View.VISIBLE
    }

    private fun applyTip2(tvTip: TextView) {
        tvTip.background =
            AppCompatResources.getDrawable(AppHelper.getApplication(), R.drawable.drama_type_tip_bg_2)
        tvTip.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        tvTip.visibility = View.VISIBLE
    }

    private fun applyTip3(tvTip: TextView) {
        tvTip.background =
            AppCompatResources.getDrawable(AppHelper.getApplication(), R.drawable.drama_type_tip_bg_3)
        tvTip.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        tvTip.visibility = View.VISIBLE
    }

    private fun applyTip4(tvTip: TextView) {
        tvTip.background =
            AppCompatResources.getDrawable(AppHelper.getApplication(), R.drawable.drama_type_tip_bg_4)
        tvTip.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        tvTip.visibility = View.VISIBLE
    }

    fun buildDrama(type: Int, dramaInfo: UserInfo3.ConfigInfo.RecommendDramaConfig): DramaItem {
        val drama = DramaItem()
        // Type 1 builds a DramaEpisodeInfo with sourceType 1; type 3 returns a DramaItem with no
        // source fields set; any other type builds a KsDrama with sourceType 2.
        when (type) {
            1 -> {
                val gzDpDrama = DramaEpisodeInfo()
                // A null config id falls back to a decoded default id.
                gzDpDrama.dramaId = dramaInfo.id ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())
                gzDpDrama.coverImage = dramaInfo.coverUrl
                gzDpDrama.title = dramaInfo.dramaName
                gzDpDrama.description = dramaInfo.recommendation
                drama.gzdpDrama=gzDpDrama
                drama.sourceType = 1
                // A heatNum of 0 is treated as absent and replaced by DramaItem.hashToId applied
                // to the title's hashCode.
                drama.heatNum=if(dramaInfo.heatNum==0L) DramaItem.hashToId(gzDpDrama.title.hashCode()) else dramaInfo.heatNum
                return drama
            }

            3 -> {
                return drama
            }

            else -> {
                val ksEpisode = KsDrama.KsEpisode()
                // If the id text does not parse as a Long, the NumberFormatException is caught and
                // ksEpisode.id keeps whatever value KsEpisode gave it.
                try {
                    ksEpisode.id = (dramaInfo.id ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())).toLong()
                } catch (e: NumberFormatException) {
                }
                ksEpisode.coverUrl = dramaInfo.coverUrl
                ksEpisode.title = dramaInfo.dramaName
                ksEpisode.description = dramaInfo.recommendation
                val ksDrama = KsDrama()
                ksDrama.episode = ksEpisode
                drama.gzKsDrama=ksDrama
                drama.sourceType = 2
                // Same zero-heat rule as type 1, keyed on the episode title.
                drama.heatNum=if(dramaInfo.heatNum==0L) DramaItem.hashToId(ksEpisode.title.hashCode()) else dramaInfo.heatNum
                return drama
            }
        }
    }

    /**
     * Produces one DramaItem per config in the same order, all built with the same type; an empty
     * config list yields an empty list.
     */
    fun buildDramaList(type: Int, originConfigList: List<UserInfo3.ConfigInfo.RecommendDramaConfig>): List<DramaItem> {
        val newDramas = mutableListOf<DramaItem>()

        for (drama in originConfigList) {
            val dramaInfo: DramaItem = buildDrama(type, drama)
            newDramas.add(dramaInfo)
        }

        return newDramas
    }

}
