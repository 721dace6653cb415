/*
 * Holds a title text and a subtitle text, each decoded once when the companion loads and exposed
 * as static Java fields.
 */
package unnamed

class ResourceStrings {
    companion object {
        @JvmField
        val titleText: String = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )

        @JvmField
        val subtitleText: String = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
    }
}
