/*
 * Wraps an already-created content fragment. create ignores its tab arguments and keeps only the
 * fragment, and show sets the deprecated user-visible hint so the fragment treats itself as on
 * screen.
 */
package unnamed

import androidx.fragment.app.Fragment

/**
 * Shows the draw (vertical video) feed page of the content SDK that its host has added.
 */
class DrawFragmentBuilder private constructor(private val fragment: Fragment) {

    companion object {
        // forceRefresh and position are the host's tab state; the draw page itself only needs to be shown
        @JvmStatic
        fun create(fragment: Fragment, forceRefresh: Boolean, position: Int): DrawFragmentBuilder {
            return DrawFragmentBuilder(fragment)
        }
    }

    /**
     * Marks the page visible to the user once it is added, so the feed starts playing.
     */
    fun show() {
        // Before the fragment is added, the call does nothing and is not remembered, so show has
        // to be called again once the fragment is attached.
        if (fragment.isAdded) {
            // userVisibleHint is deprecated in AndroidX; the suppression only silences that
            // warning.
            @Suppress("DEPRECATION")
            fragment.userVisibleHint = true
        }
    }
}
