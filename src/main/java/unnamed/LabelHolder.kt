/*
 * Holds one label, decoded once when the companion loads and returned unchanged by getLabel.
 */
package unnamed

class LabelHolder {
    companion object {
        private val labelText: String = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )

        fun getLabel(): String {
            return labelText
        }
    }
}
