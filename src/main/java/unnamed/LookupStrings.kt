/*
 * Publishes four string constants, each decoded once by StringDecoder.decode at initialization, as
 * static fields.
 */
package unnamed

object LookupStrings {

	@JvmField
    val firstLabel: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
	@JvmField
    val secondLabel: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
	@JvmField
    val thirdLabel: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
	@JvmField
    val fourthLabel: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
}
