/*
 * Discards the Boolean it is given, so invoking it has no effect.
 */
package com.syvetor.drama.play

/**
 * 解锁广告关闭后加影票的结果：结果已经由 presenter 交给页面（addMovieTicketSuccess / addMovieTicketError）
 */
object OnAdClosedHandler : Function1<Boolean, Unit> {

    override fun invoke(success: Boolean) {
        // ignored.
    }
}
