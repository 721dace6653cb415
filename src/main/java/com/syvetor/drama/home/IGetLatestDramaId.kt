/*
 * Single-method callback; the id and the name may be null.
 */
package com.syvetor.drama.home

/**
 * Receives the drama the user watched last.
 */
interface IGetLatestDramaId {
    fun latestDramaID(dramaId: String?, episodeIndex: Int, dramaName: String?)
}
