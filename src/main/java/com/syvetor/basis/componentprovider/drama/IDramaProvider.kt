/*
 * Takes a Runnable to run later instead of returning a result.
 */
package com.syvetor.basis.componentprovider.drama

/**
 * 短剧数据请求前的准备：用户会话就绪后再回调
 */
interface IDramaProvider {

    fun requestIndexNeedConfig(callback: Runnable)
}
