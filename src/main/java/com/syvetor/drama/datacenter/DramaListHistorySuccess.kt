/*
 * Builds a viewing history on a background executor and posts it to the main thread. The data
 * center's drama list sets the order, and each entry is resolved against the received items. Each
 * resolved drama takes its viewing progress, unlock and finish entries and view order from its
 * list entry; entries that do not resolve are skipped.
 */
package com.syvetor.drama.datacenter

import java.util.ArrayList

import unnamed.DramaItem
import unnamed.MainThreadRunner
import unnamed.TaskExecutor
import unnamed.UserInfo3

class DramaListHistorySuccess(private val center: DataCenter, private val callback: (List<DramaItem>) -> Unit) : (List<DramaItem>) -> Unit {
    override fun invoke(history: List<DramaItem>) {
        TaskExecutor.getInstance().
        execute {
            val arrayList: ArrayList<DramaItem> = ArrayList<DramaItem>()
            // A null list yields an empty result, which is still delivered through the callback.
            val dramaList: List<UserInfo3.ViewDramaDetail>? = center.getDramaList()
            if (dramaList != null) {
                for (indexedValue1: IndexedValue<UserInfo3.ViewDramaDetail> in dramaList.withIndex()) {
                    val dramaItem: DramaItem? = DataCenter.resolveDrama(this.center, (indexedValue1.value as UserInfo3.ViewDramaDetail).id, history)
                    if (dramaItem != null) {
                        // currentEpisode is set to the last viewed number, the same value as
                        // lastViewNo.
                        dramaItem.currentEpisode = (indexedValue1.value as UserInfo3.ViewDramaDetail).lastViewNo
                        dramaItem.lastViewNo = (indexedValue1.value as UserInfo3.ViewDramaDetail).lastViewNo
                        dramaItem.lastViewTime = (indexedValue1.value as UserInfo3.ViewDramaDetail).lastViewTime
                        dramaItem.unlockEpisodes = (indexedValue1.value as UserInfo3.ViewDramaDetail).unLockEpisodes
                        dramaItem.finishEpisodes = (indexedValue1.value as UserInfo3.ViewDramaDetail).finishEpisodes
                        dramaItem.viewOrder = (indexedValue1.value as UserInfo3.ViewDramaDetail).viewOrder
                        arrayList.add(dramaItem)
                    }
                    // keep at most 8 entries
                    if (arrayList.size >= 8) {
                        // The check runs after every entry, but skipped entries do not grow the
                        // list, so the loop stops only once the eighth resolved drama is added.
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
