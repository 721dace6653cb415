/*
 * Ignores the Int it receives and always builds the tabs before hiding the loading view.
 */
package com.syvetor.drama.home

/**
 * Once the data centre answered for operate mode 5, fills the heat-list tabs and ends the loading.
 */
class DramaHeatListCallback(private val fragment: DramaHomeFragmentB) : Function1<Int, Unit> {

    override fun invoke(value: Int) {
        fragment.initTabLayout()
        fragment.hideLoading()
    }
}
