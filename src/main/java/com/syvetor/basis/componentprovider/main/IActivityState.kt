/*
 * A single query that returns the top activity name as a nullable String.
 */
package com.syvetor.basis.componentprovider.main

/**
 * 当前前台页面
 */
interface IActivityState {

    fun getTopActivityName(): String?
}
