/*
 * Holds one share text, decoded once and exposed as a static field.
 */
package unnamed

class TextConstants {
    companion object {

        @JvmField
        val shareText: String = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
    }
}
