/*
 * Error handler that discards every message it receives.
 */
package com.syvetor.drama.play

object DramaPlayPresenterAddMovieTicketByOverCallback : (String) -> Unit {
    override fun invoke(message: String) {
        //忽略错误信息
    }
}
