/*
 * Passes the drama permission page's allow and reject answers on as PermissionCallback's granted
 * and denied calls; with a null callback both answers are dropped.
 */
package com.syvetor.drama.router

import com.syvetor.drama.permission.DramaCheckPermissionActivity
import unnamed.PermissionCallback

/**
 * Hands the answer of the drama permission page on to the app's permission callback.
 */
class PermissionCallbackImpl(private val callback: PermissionCallback?) :
    DramaCheckPermissionActivity.DramaPermissionCallback {

    override fun onAllowed() {
        callback?.onGranted()
    }

    override fun onRejected() {
        callback?.onDenied()
    }
}
