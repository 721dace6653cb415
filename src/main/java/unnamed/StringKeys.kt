/*
 * Six string keys, decoded by StringDecoder when the object first loads. @JvmField exposes them to
 * Java as static fields.
 */
package unnamed

object StringKeys {
    @JvmField
    val keyAlpha = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val keyBeta = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val keyGamma = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val keyDelta = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val keyEpsilon = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val keyZeta = StringDecoder.decode(byteArrayOf(), byteArrayOf())
}
