/*
 * One call with no arguments; the fetched tickets are not passed with it.
 */
package unnamed

/**
 * Told when the user's movie tickets have been fetched.
 */
interface MovieTicketCallback {
    fun onGetSuccess()
}
