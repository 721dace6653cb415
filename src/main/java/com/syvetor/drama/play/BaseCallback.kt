/*
 * Invoking the callback as a function always routes to onSuccess; onFailed is reached only when a
 * caller calls it directly.
 */
package com.syvetor.drama.play

/**
 * A request's answer: [onSuccess] with the result, or [onFailed] with the error code and message.
 */
abstract class BaseCallback<T> : (T) -> Unit {
    abstract fun onSuccess(result: T)

    abstract fun onFailed(code: String?, errorMessage: String?)

    override fun invoke(result: T) {
        onSuccess(result)
    }
}
