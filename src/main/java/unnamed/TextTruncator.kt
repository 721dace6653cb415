/*
 * Text longer than maxLength is cut to maxLength - 3 characters, followed by a decoded suffix.
 */
package unnamed

object TextTruncator {
    fun truncate(text: String, maxLength: Int): String = if (text.length > maxLength) {
        text.substring(0, maxLength - 3) + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    } else {
        text
    }
}
