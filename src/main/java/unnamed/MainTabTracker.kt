/*
 * Each tap sends one tracker event, built fresh, with the tab index as its only added property.
 */
package unnamed

/**
 * Reports a tap on a tab of the main screen.
 */
object MainTabTracker {

    fun trackTabClick(index: Int) {
        EventTracker.createBuilder(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), index)
            .send()
    }
}
