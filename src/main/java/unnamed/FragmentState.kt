/*
 * Holds a fragment together with its tag, back-stack flag and four animation values. Equality and
 * hashing use only those six settings, not the fragment itself.
 */
package unnamed

import androidx.fragment.app.Fragment

class FragmentState(
    var fragment: Fragment
) {
    var tag: String? = null
    var addToBackStack: Boolean = false // 是否入栈
    var enterAnim: Int = 0
    var exitAnim: Int = 0//显示被压入栈fragment的时候的动画，例如frag1启动frag2，启动frag2的时候，frag1所需要显示的动画
    var popEnterAnim: Int = 0
    var popExitAnim: Int = 0//按返回键的动画

    /**
     * Two states that wrap different fragments but share the same tag, flag and animations count
     * as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FragmentState

        if (addToBackStack != other.addToBackStack) return false
        if (tag != other.tag) return false
        if (exitAnim != other.exitAnim) return false
        if (popEnterAnim != other.popEnterAnim) return false
        if (enterAnim != other.enterAnim) return false
        if (popExitAnim != other.popExitAnim) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same six fields that equals compares, using the usual 31 multiplier, so
        // equal states get equal hashes.
        var result = addToBackStack.hashCode()
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + exitAnim
        result = 31 * result + popEnterAnim
        result = 31 * result + enterAnim
        result = 31 * result + popExitAnim
        return result
    }
}
