/*
 * Callbacks for ads in the draw feed. Load, click, error and dismiss events carry a map of ad
 * attributes, nullable for error and dismiss. onCreateView makes the ad's view inside the given
 * parent, and onBindView fills it with a string list, two ints, a BindCallback and the attributes.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

/**
 * Listener of the ads inside the draw (vertical video) feed of the content SDK.
 */
interface DrawAdListener {

    fun onAdLoaded(map: Map<String, Any>)

    fun onAdClick(map: Map<String, Any>)

    fun onAdError(code: Int, map: Map<String, Any>?)

    fun onAdDismiss(map: Map<String, Any>?)

    fun onAdClosed()

    fun onCreateView(viewGroup: ViewGroup): View

    fun onBindView(view: View, list: List<String>, first: Int, second: Int, bindCallback: BindCallback, map: Map<String, Any>)

    /**
     * Told when a bound ad view is done.
     */
    interface BindCallback

    /**
     * Control of a draw feed page for its host; a page takes the controls it has.
     */
    interface PageCallback {
        /**
         * Every control has an empty default body, so a page overrides only the controls it
         * supports and calls to the others do nothing.
         */
        fun previousPage() {}

        fun nextPage() {}

        fun pause() {}

        fun resume() {}

        fun refresh() {}
    }
}
