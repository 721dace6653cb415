/*
 * Callback for a String outcome that drops whatever it receives.
 */
package com.syvetor.drama.play

object ReceiveAwardNewUserCallback : Function1<String, Unit> {

    override fun invoke(it: String) {
        // ignored.
    }
}
