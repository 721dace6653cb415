/*
 * Holds one string constant, decoded once when the companion initializes.
 */
package unnamed

class DramaConstants {
    companion object {
        @JvmField
        val textValue = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
