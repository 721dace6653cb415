/*
 * On a failed report nothing happens; on success the activity's dramaItem is replaced before
 * showDramaOver is called with that activity.
 */
package com.syvetor.drama.play

import unnamed.DramaItem

/**
 * 剧已看完的上报结果：成功则展示看完弹窗
 */
class DramaPlayCallBackOnDramaOver(
    private val dramaItem: DramaItem,
    private val activity: DramaPlayActivity
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            activity.dramaItem = dramaItem
            DramaPlayCallBackImpl.showDramaOver(activity)
        }
    }
}
