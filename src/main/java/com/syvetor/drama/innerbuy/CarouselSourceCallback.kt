/*
 * Takes the source type and starts the item fetch that CarouselDramaCallback completes, passing
 * the same ids to both.
 */
package com.syvetor.drama.innerbuy

import com.syvetor.drama.datacenter.DataCenter
import unnamed.UserInfo3

/**
 * Once the drama source type is known, loads the carousel dramas by id and hands them on
 * to [CarouselDramaCallback].
 */
class CarouselSourceCallback(
    private val ids: List<String>,
    private val centerConfigs: List<UserInfo3.ConfigInfo.RecommendDramaConfig>,
    private val inerBuyPresenter: DramaInnerBuyPresenter
) : Function1<Int?, Unit> {

    override fun invoke(sourceType: Int?) {
        // A null source type falls back to DataCenter.DRAMA_SOURCE_ZP.
        DataCenter.getInstance().fetchDramaItems(
            ids, -1L,
            CarouselDramaCallback(centerConfigs, sourceType ?: DataCenter.DRAMA_SOURCE_ZP, ids, inerBuyPresenter)
        )
    }
}
