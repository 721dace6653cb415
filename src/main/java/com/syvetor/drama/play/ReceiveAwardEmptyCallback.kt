/*
 * Callback for a String outcome that drops the message it receives.
 */
package com.syvetor.drama.play

object ReceiveAwardEmptyCallback : Function1<String, Unit> {

    override fun invoke(message: String) {
        // ignored.
    }
}
