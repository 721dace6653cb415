/*
 * A single callback delivers the categories, each carrying its own drama list.
 */
package unnamed

/**
 * A heat-list page of the home page as its presenter sees it.
 */
interface DramaHomeDetailView {
    fun allDramaListByHeatTypeCallback(dramaList: List<DramaCategory>)
}
