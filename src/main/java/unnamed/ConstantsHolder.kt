/*
 * Exposes one string, decoded by StringDecoder when the object initializes.
 */
package unnamed

object ConstantsHolder {
    @JvmField
    val stringValue = StringDecoder.decode(byteArrayOf(), byteArrayOf())
}
