/*
 * Splits a list into consecutive subList views of chunkSize; the last chunk may be shorter.
 */
package unnamed

class ListChunker {
    companion object {
        fun <T> List<T>.chunked(chunkSize: Int): List<List<T>> {
            val fullSize = this.size
            // Ceiling division: 10 items with chunkSize 3 give (10+2)/3 = 4 chunks, the last
            // holding one item; an empty list gives 0.
            val chunkCount = (fullSize + chunkSize - 1) / chunkSize
            val chunkList = ArrayList<List<T>>(chunkCount)
            for (i in 0 until chunkCount) {
                val fromIndex = i * chunkSize
                val toIndex = (i + 1) * chunkSize
                val realToIndex = if (toIndex < fullSize) toIndex else fullSize
                chunkList.add(subList(fromIndex, realToIndex))
            }
            return chunkList
        }
    }
}
