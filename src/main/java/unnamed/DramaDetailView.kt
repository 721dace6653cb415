/*
 * The drama item is nullable, so an implementation must handle a result without a drama.
 */
package unnamed

/**
 * A drama page as the presenter that loads the drama's detail sees it.
 */
interface DramaDetailView {
    fun requestDramaDetailResult(dramaItem: DramaItem?)
}
