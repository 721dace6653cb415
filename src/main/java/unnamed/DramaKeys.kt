/*
 * Exposes two string keys, each decoded once and published as static fields.
 */
package unnamed

class DramaKeys {
    companion object {
        @JvmField
        val titleText = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmField
        val subtitleText = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
