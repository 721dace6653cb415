/*
 * Mutable request body; the strings default to null, and the counts and type default to zero.
 */
package unnamed

/**
 * The body of a request to add movie tickets for a drama.
 */
class AddTicketRequest {
    var dramaId: String? = null
    var ticketCount: Int = 0
    var episodeCount: Int = 0
    var source: String? = null
    var extra: String? = null
    var type: Int = 0
}
