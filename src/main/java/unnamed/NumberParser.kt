/*
 * Reads a number from a string or from one of its split parts, and returns 1.0 for null, empty,
 * negative-index or unparsable input.
 */
package unnamed

object NumberParser {

    fun parseSegment(input: String?, index: Int): Double {
        if (input == null || input.length == 0 || index < 0) return 1.0

        return try {
            val parts = input.split(*arrayOf<String>(), ignoreCase = false, limit = 0)
            // A single part at index 0 parses the whole input, while an index past the last part
            // throws and the catch returns 1.0.
            if (parts.size == 1 && index == 0) {
                input.toDouble()
            } else {
                parts[index].toDouble()
            }.let { num ->
                if (num > 0) num else num
            }

        } catch (e: Exception) {
            e.printStackTrace()
            1.0
        }
    }
}
