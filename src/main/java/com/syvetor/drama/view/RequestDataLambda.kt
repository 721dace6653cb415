/*
 * Fills the tip view's videoFeaturesList with drama items and then calls updateAfterData. For code
 * 1 it starts two DataCenter requests, one for recommendDramaConfigIds into csjList and one for
 * zpRecommendDramaConfigIds into zpList. Each callback sets its own BooleanRef flag and calls
 * checkDone, which only acts once both flags are set and then orders the results to follow
 * tipView.dramaList. Any other code builds the list directly with DramaUtil.buildDramaList. The
 * lists and flags are locals of one invoke call, captured by both callbacks, so each call works on
 * a fresh pair.
 */
package com.syvetor.drama.view

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.DramaUtil
import kotlin.jvm.internal.Ref
import unnamed.DramaItem
import unnamed.UserInfo3

/**
 * 请求数据回调
 * @param recommendDramaConfigIds 推荐短剧ID
 * @param zpRecommendDramaConfigIds 子平推荐短剧ID
 */
class RequestDataLambda(
    private val recommendDramaConfigIds: MutableList<String>,
    private val zpRecommendDramaConfigIds: MutableList<String>,
    private val tipView: NewUserTipView,
) : (Int) -> Unit {

    /**
     * 检查数据是否都已经加载完成
     *
     * @param isDramaCsjDataOk 是否加载完成穿山甲的数据
     * @param isDramaZpDataOk 是否加载完成子平的数据
     * @param view view
     */
    private fun checkDone(
        isDramaCsjDataOk: Ref.BooleanRef,
        isDramaZpDataOk: Ref.BooleanRef,
        view: NewUserTipView,
        withdrawGuideTest: Int,
        zpList: MutableList<DramaItem?>,
        csjList: MutableList<DramaItem?>,
    ) {
        // 如果都加载完成了
        if (isDramaCsjDataOk.element && isDramaZpDataOk.element) {
            // 把原来的排序清空
            view.videoFeaturesList.clear()

            // Maps each position in dramaList to its matched item; a position with no match gets
            // no entry and later reads as null.
            val indexDramaCsjmap = hashMapOf<Int, DramaItem?>()
            var realIndex = 0
            // 记录每个配置下标对应的短剧
            for ((index, data) in view.dramaList.withIndex()) {
                (data as UserInfo3.ConfigInfo.RecommendDramaConfig).let {
                    // id 带标记的在子平列表中查找，否则在穿山甲列表中查找
                    if (DramaUtil.hasMarker(it.id)) {
                        // A marked id is looked up only in zpList, and the first item with an
                        // equal dramaId wins. Removing it lets a repeated id in dramaList take the
                        // next equal item instead of the same one. The break right after remove
                        // stops iteration over the list that was just changed.
                        for (it2 in zpList) {
                            if (it2?.dramaId == it.id) {
                                indexDramaCsjmap[index] = it2
                                // 移除已匹配的条目
                                zpList.remove(it2)
                                break
                            }
                        }
                    } else {
                        // Unmarked ids are looked up only in csjList, with the same
                        // first-match-and-remove rule.
                        for (it3 in csjList) {
                            if (it3?.dramaId == it.id) {
                                indexDramaCsjmap[index] = it3
                                // 移除已匹配的条目
                                csjList.remove(it3)
                                break
                            }
                        }
                    }
                }
            }

            view.videoFeaturesList.clear()

            // 按配置数量预先填充占位
            for (ii in 0 until view.dramaList.size) {
                // Pre-filling with nulls sizes the list to dramaList so the index writes below
                // stay in range. For example, with 3 configs where only positions 0 and 2 matched,
                // the result is [a, null, c].
                view.videoFeaturesList.add(null)
            }

            run {
                // Elements are only replaced here, never added or removed, so the size stays fixed
                // while realIndex walks 0 to size-1 alongside the loop.
                view.videoFeaturesList.forEach {
                    val data: DramaItem? = indexDramaCsjmap[realIndex]
                    view.videoFeaturesList[realIndex] = data
                    realIndex++
                }
            }

            view.updateAfterData(withdrawGuideTest, view.dramaList)
        }
    }

    override fun invoke(withdrawGuideTest: Int) {
        // Only code 1 takes the asynchronous two-source path; updateAfterData runs from checkDone
        // after both replies have arrived.
        if (withdrawGuideTest == 1) {
            // 穿山甲短剧数据
            val csjList: MutableList<DramaItem?> = mutableListOf()

            // 穿山甲数据是否加载完成
            val isDramaCsjDataOk = Ref.BooleanRef()

            // 子平短剧数据
            val zpList: MutableList<DramaItem?> = mutableListOf()

            // 子平数据是否加载完成
            val isDramaZpDataOk = Ref.BooleanRef()

            DataCenter.instance.requestDramaDetail(recommendDramaConfigIds) {
                csjList.clear()
                csjList.addAll(it)
                isDramaCsjDataOk.element = true
                // 如果都加载完成了
                checkDone(
                    isDramaCsjDataOk,
                    isDramaZpDataOk,
                    tipView,
                    withdrawGuideTest,
                    zpList = zpList,
                    csjList = csjList,
                )

            }

            DataCenter.instance.requestDramaDetailZP(zpRecommendDramaConfigIds) {
                zpList.clear()
                zpList.addAll(it)
                isDramaZpDataOk.element = true
                // 如果都加载完成了
                checkDone(
                    isDramaCsjDataOk,
                    isDramaZpDataOk,
                    tipView,
                    withdrawGuideTest,
                    zpList = zpList,
                    csjList = csjList,
                )
            }
        } else {
            val firstDramaFigure = DramaUtil.buildDramaList(
                withdrawGuideTest,
                tipView.dramaList,
            )

            // If buildDramaList returns an empty list, the existing videoFeaturesList is kept, but
            // updateAfterData still runs.
            if (firstDramaFigure.isNotEmpty()) {
                tipView.videoFeaturesList.clear()
                tipView.videoFeaturesList.addAll(firstDramaFigure)
            }

            tipView.updateAfterData(withdrawGuideTest, tipView.dramaList)
        }
    }
}
