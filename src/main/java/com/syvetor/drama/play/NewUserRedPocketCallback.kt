/*
 * Adapts a two-argument result for AddMovieTicketSuccessResultCallback: each call builds a new
 * instance with from as its second constructor argument and every other captured value passed
 * through unchanged, then invokes it with show.
 */
package com.syvetor.drama.play

import unnamed.DramaItem
import unnamed.UserInfo4
import unnamed.PermissionDialog
import unnamed.UserInfo3

/**
 * 是否展示新人红包的结果：按结果和实验分组展示加券成功弹窗
 */
class NewUserRedPocketCallback(
    private val userStatisticalData: UserInfo3.UserStatisticalData,
    private val movieTicketBalanceBean: UserInfo4,
    private val keyword: String,
    private val dialog: PermissionDialog,
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode,
    private val resultCallback: ((IntArray, IntArray) -> Unit)?
) : (Boolean, Int) -> Unit {
    override fun invoke(show: Boolean, from: Int) {
        AddMovieTicketSuccessResultCallback(
            userStatisticalData, from, movieTicketBalanceBean, keyword, dialog, activity, episode, resultCallback
        ).invoke(show)
    }
}
