/*
 * Mutable set of thirteen dialog option flags, all false by default.
 */
package unnamed

data class OptionFlags(
    var visible: Boolean = false,
    var cancelable: Boolean = false,
    var dimBackground: Boolean = false,
    var fullscreen: Boolean = false,
    var animated: Boolean = false,
    var shadow: Boolean = false,
    var clipped: Boolean = false,
    var clickable: Boolean = false,
    var lightNavBar: Boolean = false,
    var touchOutside: Boolean = false,
    var focusable: Boolean = false,
    var keepScreenOn: Boolean = false,
    var vibrate: Boolean = false
) {
    // Convenience method for core options
    fun setCoreEnabled() {
        // Sets only visible, animated, shadow and clipped to true; the other nine flags keep their
        // current values.
        visible = true
        animated = true
        shadow = true
        clipped = true
    }
}
