/*
 * Extends DramaDetailListener with one extra method, closeOnClick, for the close button.
 */
package unnamed

/**
 * The content-SDK play page: a drama detail page whose close button the play screen handles.
 */
interface CSJDramaPlayContract : DramaDetailListener {
    fun closeOnClick()
}
