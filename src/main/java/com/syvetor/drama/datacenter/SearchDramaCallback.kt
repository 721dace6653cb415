/*
 * Filters a drama list by a case-sensitive substring match of each title against dramaName.
 * Matches are appended to the supplied mutable list, and that same list is handed to the callback
 * on the main thread.
 */
package com.syvetor.drama.datacenter

import unnamed.DramaItem
import unnamed.MainThreadRunner

/**
 * 搜索短剧回调类
 * 用于按名称过滤短剧结果
 */
class SearchDramaCallback(
    private val dramaName: String,
    private val dramaItemResult: MutableList<DramaItem>,
    private val callback: (List<DramaItem>) -> Unit
) : (List<DramaItem>) -> Unit {
    
    /**
     * 过滤匹配的短剧并返回结果
     */
    override fun invoke(list: List<DramaItem>) {
        // 遍历所有短剧项
        list.forEach { dramaItem ->
            // 检查短剧标题是否包含搜索关键词
            if (dramaItem.title.contains(dramaName)) {
                // Earlier matches already in the shared list are kept. An empty dramaName matches
                // every title.
                dramaItemResult.add(dramaItem)
            }
        }
        // 在主线程中执行回调
        MainThreadRunner.runOnMainThread {
            callback(dramaItemResult)
        }
    }
}
