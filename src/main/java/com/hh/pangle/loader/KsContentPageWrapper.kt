/*
 * Wraps a content page that may be null, so callers get its fragment, or null when no page was
 * given.
 */
package com.hh.pangle.loader

import androidx.fragment.app.Fragment
import com.kwad.sdk.api.KsContentPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage

/**
 * A kuaishou content page (one drama's episodes) as the app holds it: the page's fragment.
 */
class KsContentPageWrapper(private val contentPage: KsContentPage?) : GZKsContentPage.PageHolder {
    override val fragment: Fragment?
        get() = contentPage?.fragment
}
