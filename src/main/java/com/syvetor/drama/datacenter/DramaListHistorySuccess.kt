package com.syvetor.drama.datacenter

import java.util.ArrayList

import unnamed.DramaItem
import unnamed.MainThreadRunner
import unnamed.TaskExecutor2
import unnamed.UserInfo3

class DramaListHistorySuccess(private val center: DataCenter, private val callback: (List<DramaItem>) -> Unit) : (List<DramaItem>) -> Unit {
    override fun invoke(history: List<DramaItem>) {
        TaskExecutor2.getInstance().
        execute {
            val arrayList: ArrayList<DramaItem> = ArrayList<DramaItem>()
            val dramaList: List<UserInfo3.Drama>? = center.getDramaList()
            if (dramaList != null) {
                for (indexedValue1: IndexedValue<UserInfo3.Drama> in dramaList.withIndex()) {
                    val dramaItem: DramaItem? = DataCenter.resolveDrama(this.center, (indexedValue1.value as UserInfo3.Drama).id, history)
                    if (dramaItem != null) {
                        dramaItem.currentEpisode = (indexedValue1.value as UserInfo3.Drama).lastViewNo
                        dramaItem.lastViewNo = (indexedValue1.value as UserInfo3.Drama).lastViewNo
                        dramaItem.lastViewTime = (indexedValue1.value as UserInfo3.Drama).lastViewTime
                        dramaItem.unlockEpisodes = (indexedValue1.value as UserInfo3.Drama).unLockEpisodes
                        dramaItem.finishEpisodes = (indexedValue1.value as UserInfo3.Drama).finishEpisodes
                        dramaItem.viewOrder = (indexedValue1.value as UserInfo3.Drama).viewOrder
                        arrayList.add(dramaItem)
                    }
                    // keep at most 8 entries
                    if (arrayList.size >= 8) {
                        break
                    } else {
                        continue
                    }
                }
            }
            MainThreadRunner.post(Runnable { this.callback.invoke(arrayList) })
        }
    }
}
