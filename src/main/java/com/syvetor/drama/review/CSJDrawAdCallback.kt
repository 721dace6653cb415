/*
 * Implements DrawAdListener with handlers that do nothing for every ad event; the only callback
 * that does any work is onCreateView, which hands back an empty FrameLayout.
 */
package com.syvetor.drama.review

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import unnamed.DrawAdListener

class CSJDrawAdCallback : DrawAdListener {
    override fun onAdClosed() {
    }

    override fun onAdClick(map: Map<String, Any>) {
    }

    override fun onAdError(code: Int, map: Map<String, Any>?) {
    }

    override fun onAdDismiss(map: Map<String, Any>?) {
    }

    override fun onCreateView(viewGroup: ViewGroup): View {
        // The new layout is built from viewGroup's context but is not attached to viewGroup here.
        return FrameLayout(viewGroup.context)
    }

    override fun onAdLoaded(map: Map<String, Any>) {
    }

    override fun onBindView(
        view: View,
        list: List<String>,
        first: Int,
        second: Int,
        bindCallback: DrawAdListener.BindCallback,
        map: Map<String, Any>,
    ) {
    }
}
