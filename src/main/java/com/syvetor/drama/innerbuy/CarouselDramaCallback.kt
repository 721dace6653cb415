/*
 * Turns carousel recommendation configs into drama items and passes the finished carousel to the
 * presenter's view. invoke walks centerConfigs in order and builds newAddList from them: a config
 * without an id becomes a drama built from sourceType, and a config with an id takes the first
 * matching drama from the fetched list. If fewer items resolve than there are ids,
 * DramaUtil.fetchUpDpDramaByIndex completes the list first; otherwise the carousel is built at
 * once. Both paths go through buildCarouselList and then findCurrentIndex, and reach the view only
 * while the presenter still holds it.
 */
package com.syvetor.drama.innerbuy

import android.text.TextUtils
import com.syvetor.drama.util.DramaUtil
import unnamed.DramaItem
import unnamed.StringDecoder
import unnamed.UserInfo3

class CarouselDramaCallback(
    private val centerConfigs: List<UserInfo3.ConfigInfo.RecommendDramaConfig>,
    private val sourceType: Int,
    private val ids: List<String>,
    private val inerBuyPresenter: DramaInnerBuyPresenter
) : Function1<List<DramaItem?>?, Unit> {

    override fun invoke(dramas: List<DramaItem?>?) {

        val newAddList = ArrayList<DramaItem?>()
        // Output order follows centerConfigs, not dramas, and a config with an id but no match
        // adds nothing, so newAddList can be shorter than centerConfigs.
        centerConfigs.forEach {
            //id 为空，使用来源
            if (TextUtils.isEmpty(it.id)) {
                val build = DramaUtil.buildDrama(sourceType, it)
                newAddList.add(build)
                return@forEach
            }
            if (!dramas.isNullOrEmpty()) {
                for (drama in dramas) {
                    if (drama != null && it.id == drama.dramaId) {
                        newAddList.add(drama)
                        break
                    }
                }
            }
        }

        // The count includes items built for id-less configs as well as matched ones, and it is
        // compared against ids.size.
        if (ids.size > newAddList.size) {
            //有未匹配的剧集，重新拉取
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Null entries are removed before the partial list is handed over, and the callback
            // receives the completed list.
            DramaUtil.fetchUpDpDramaByIndex(ids, newAddList.filterNotNull()) {
                val carouselList = inerBuyPresenter.buildCarouselList(it)
                val currentIndex =
                    inerBuyPresenter.findCurrentIndex(centerConfigs, carouselList)
                //轮播列表
                inerBuyPresenter.view?.carouselDramasCallback(carouselList, currentIndex)
            }
        }else{
            val carouselList = inerBuyPresenter.buildCarouselList(newAddList)
            val currentIndex =
                inerBuyPresenter.findCurrentIndex(centerConfigs, carouselList)
            //轮播列表
            inerBuyPresenter.view?.carouselDramasCallback(carouselList, currentIndex)
        }
    }


}
