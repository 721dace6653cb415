/*
 * Publishes two decoded string constants as static fields, computed once at initialization.
 */
package unnamed

class ConfigStrings {

	companion object Sentinel {
		@JvmField
		val headerLabel: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
		@JvmField
		val footerLabel: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
	}
}
