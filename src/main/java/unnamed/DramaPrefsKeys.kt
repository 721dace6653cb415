/*
 * Exposes three string keys, each decoded once when the companion loads; @JvmField makes them
 * plain static fields for Java callers.
 */
package unnamed

class DramaPrefsKeys {
    companion object {
        @JvmField
        val firstText = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmField
        val secondText = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmField
        val thirdText = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    }
}
