package com.hh.pangle.loader

import com.kwad.sdk.api.KsTubePage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage

/**
 * Hands the kuaishou series page's interaction callbacks on to the app's listener of the page; the
 * loader is the one that opened the page.
 */
class TubeInteractAdapter(
    val listener: GZKsContentPage.PageParams,
    val loader: DramaKSLoader
) : KsTubePage.PageInteractListener
