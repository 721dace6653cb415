/*
 * Builds episode lists for requested dramas on a background executor, then delivers them on the
 * main thread. Each id is resolved against the received items, and ids that give no drama or no
 * episode info are dropped. Episodes 1 to the total go into one sorted set, entries for unlocked
 * episodes replace matching ones, and finish entries then mark episodes in the resulting list.
 * Each drama is written back through DataCenter.updateDrama and collected, and the callback runs
 * once after all ids, in dramaId order.
 */
package com.syvetor.drama.datacenter

import java.util.ArrayList
import java.util.TreeSet

import unnamed.DramaItem
import unnamed.MainThreadRunner
import unnamed.TaskExecutor
import unnamed.DramaEpisodeInfo

class DramaDetailSuccess(private val dramaId: List<String>, private val center: DataCenter, private val successCallback: (List<DramaItem>) -> Unit) : (List<DramaItem>) -> Unit {
    /**
     * p1 is the item list that each requested id is resolved against.
     */
    override fun invoke(p1: List<DramaItem>) {
        TaskExecutor.getInstance().
        execute {
            val arrayList: ArrayList<DramaItem> = ArrayList<DramaItem>()
            for (str: String in this.dramaId) {
                // An id that resolves to null is skipped, so the result can be shorter than
                // dramaId.
                val resolveDrama: DramaItem = DataCenter.resolveDrama(center, str, p1) ?: continue
                val dramaEpisodeInfo: DramaEpisodeInfo = resolveDrama.gzdpDrama ?: continue
                val treeSet: TreeSet<DramaItem.Episode> = sortedSetOf<DramaItem.Episode>()
                val episodeTotal: Int = dramaEpisodeInfo.episodeTotal
                var i: Int = 1
                // Fills episodes 1..episodeTotal inclusive with flag true, e.g. a total of 3 gives
                // episodes 1, 2 and 3; a total below 1 leaves the set empty.
                if (1 <= episodeTotal) {
                    while (true) {
                        treeSet.add(DramaItem.Episode.create(i, true))
                        if (i == episodeTotal) {
                            break
                        }
                        ++i
                    }
                }
                val treeSet2: TreeSet<DramaItem.Episode> = sortedSetOf<DramaItem.Episode>()
                val unlockEpisodes: List<String>? = resolveDrama.unlockEpisodes
                if (unlockEpisodes != null) {
                    for(str2 in unlockEpisodes){
                        // Each unlock entry is split into parts. Two or more parts form an
                        // inclusive range from the first part to the second, e.g. parts 2 and 4
                        // add episodes 2, 3 and 4 with flag false, while a reversed range adds
                        // nothing.
                        val strArr:List<String> = str2.split( *arrayOf<String>(), ignoreCase= false, limit = 0)
                        if (!strArr.isEmpty()) {
                            // A part that is not an integer makes parseInt throw; the exception is
                            // swallowed, so that entry adds nothing and the loop continues.
                            try {
                                if (strArr.size > 1) {
                                    val substring: Int = Integer.parseInt(strArr[0])
                                    val substring2: Int = Integer.parseInt(strArr[1])
                                    if (substring <= substring2) {
                                        var substring4: Int = substring
                                        while (true) {
                                            treeSet2.add(DramaItem.Episode.create(substring4, false))
                                            if (substring4 == substring2) {
                                                break
                                            } else {
                                                substring4++
                                            }
                                        }
                                    }
                                } else {
                                    treeSet2.add(DramaItem.Episode.create(Integer.parseInt(strArr[0]), false))
                                }
                            } catch (unused: Exception) {
                            }
                        }
                    }
                }

                val unlockIndex: Int = resolveDrama.unlockIndex
                // Episodes 1..unlockIndex are also added with flag false, e.g. unlockIndex 2 adds
                // episodes 1 and 2; a value below 1 adds none.
                if (1 <= unlockIndex) {
                    var i3: Int = 1
                    while (true) {
                        treeSet2.add(DramaItem.Episode.create(i3, false))
                        if (i3 == unlockIndex) {
                            break
                        } else {
                            i3++
                        }
                    }
                }
                // entries of treeSet2 take the place of equal entries in treeSet
                treeSet.removeAll(treeSet2)
                treeSet.addAll(treeSet2)
                // Copying the merged set into a list gives episodes positions, which the finish
                // entries below index as episode number minus one.
                val arrayList2: ArrayList<DramaItem.Episode> = ArrayList<DramaItem.Episode>()
                arrayList2.addAll(treeSet)
                resolveDrama.episodes = arrayList2
                val finishEpisodes: List<String>? = resolveDrama.finishEpisodes
                if (finishEpisodes != null) {
                    for (bb: String in finishEpisodes) {
                        val text: String = bb
                        var strArr2 = text.split(
                            *arrayOf<String>(),
                            ignoreCase = false,
                            limit = 0
                        )
                        if (!strArr2.isEmpty()) {
                            try {
                                // Finish entries use the same range format, and episode n marks
                                // position n - 1 as finished. An index past the end throws and is
                                // caught, ending only that entry, so a range of 3 to 9 over five
                                // episodes still marks 3, 4 and 5.
                                if (1 < strArr2.size) {
                                    val aa: Int = Integer.parseInt(strArr2.get(0) as String?)
                                    val bc: Int = Integer.parseInt(strArr2.get(1) as String?)
                                    if (aa <= bc) {
                                        var i4: Int = aa
                                        while (true) {
                                            val episodes: List<DramaItem.Episode> = resolveDrama.episodes
                                            episodes.get(i4 - 1).finished = true
                                            if (i4 == bc) {
                                                break
                                            } else {
                                                ++i4
                                            }
                                        }
                                    }
                                } else {
                                    resolveDrama.episodes.get(Integer.parseInt(strArr2.get(0) as String?) - 1).finished = true
                                }
                            } catch (unused2: Exception) {
                            }
                        }
                    }
                }
                val dataCenter: DataCenter = center
                // The updated drama is stored back before it is added to the result.
                DataCenter.updateDrama(dataCenter, resolveDrama)
                arrayList.add(resolveDrama)
            }
            // The callback is posted to the main thread with every drama collected.
            MainThreadRunner.post(Runnable { this.successCallback.invoke(arrayList) })
        }
    }
}
