package unnamed

import android.view.View

/**
 * The view that a guide highlights, with the margins (left, top, right, bottom) the highlight keeps around it.
 */
class TicketAnimHolder(val targetView: View, val padding: IntArray)
