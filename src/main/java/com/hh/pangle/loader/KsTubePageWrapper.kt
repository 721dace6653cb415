/*
 * Same shape as the content-page holder: a null series page yields a null fragment rather than an
 * exception.
 */
package com.hh.pangle.loader

import androidx.fragment.app.Fragment
import com.kwad.sdk.api.KsTubePage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage

/**
 * A kuaishou series page as the app holds it: the page's fragment.
 */
class KsTubePageWrapper(private val tubePage: KsTubePage?) : GZKsContentPage.PageHolder {
    override val fragment: Fragment?
        get() = tubePage?.fragment
}
