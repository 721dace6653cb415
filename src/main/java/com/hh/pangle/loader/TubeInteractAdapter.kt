/*
 * Turns each series tapped in the SDK page into the app's page-info object and passes it to the
 * page params listener.
 */
package com.hh.pangle.loader

import com.kwad.sdk.api.KsTubePage
import com.kwad.sdk.api.tube.KSTubeChannelData
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import unnamed.KSTubeFragmentPageInfo

/**
 * Hands the kuaishou series page's interaction callbacks on to the app's listener of the page; the
 * loader is the one that opened the page; a tapped series goes on to the listener.
 */
class TubeInteractAdapter(
    val listener: GZKsContentPage.PageParams,
    val loader: DramaKSLoader
) : KsTubePage.PageInteractListener {
    override fun onTubeClick(tube: KSTubeChannelData?) {
        // A new page info for each tap, filled only with the converted series; the tube is handed
        // over as received, null included.
        val pageInfo = KSTubeFragmentPageInfo()
        pageInfo.tubeInfo = DramaKSLoader.toDramaInfo(tube)
        listener.onTubeClick(pageInfo)
    }
}
