/*
 * One query that returns an integer top position of the tab page's drama content.
 */
package unnamed

/**
 * A tab page that tells the main page where its drama content starts.
 */
interface ViewStateCallback {
    fun getDramaDataTop(): Int
}
