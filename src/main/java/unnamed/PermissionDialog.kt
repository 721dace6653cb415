/*
 * Abstract dialog built on NavBarDialog with a fixed style. It holds an optional listener and two
 * optional callbacks that take granted and denied arrays.
 */
package unnamed

import android.app.Activity
import com.syvetor.drama.R

abstract class PermissionDialog(activity: Activity) : NavBarDialog(activity, R.style.drama_common_animation_dialog2) {

    var listener: UserInfo4? = null

    var cancelCallback: ((grantPermissions : IntArray, denyPermissions : IntArray) -> Unit)? = null

    var resultCallback: ((grantPermissions : IntArray, denyPermissions : IntArray) -> Unit)? = null

}
