/*
 * A mutable configuration holder whose defaults are enabled, level 1 and blank strings.
 */
package unnamed

class ConfigBean {
    var enabled: Boolean = true
    var level: Int = 1
    var name: String = ""
    var label: String? = ""
    var subtitle: String? = ""
    var tag: String? = ""
    var extraData: String? = ""
}
