/*
 * Fetches a drama's details and opens a detail slot for it, passing both results to the listener.
 * requestDramaDetail goes through DataCenter; createDramaDetail first reads a version flag and
 * status from DataCenter, picks a bottom margin from them, then calls the drama service. The
 * listener is read when each callback runs.
 */
package com.syvetor.drama.play.csj

import android.content.Context
import com.blankj.utilcode.util.SizeUtils
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import unnamed.BasePresenter
import unnamed.DimenResolver
import unnamed.DramaDetailListener
import unnamed.DramaItem
import unnamed.LogFileWriter2
import unnamed.StringDecoder

class CSJDramaPlayPresenter(var listener: DramaDetailListener?) : BasePresenter {
    /**
     * Each dimension is resolved in pixels and converted to dp once, at construction;
     * openDetailSlot receives these dp values.
     */
    private val dp10  = SizeUtils.px2dp(DimenResolver.resolve(R.dimen.gz_dp_10).toFloat())
    private val dp20 = SizeUtils.px2dp(DimenResolver.resolve(R.dimen.gz_dp_20).toFloat())
    private val dp62 = SizeUtils.px2dp(DimenResolver.resolve(R.dimen.gz_dp_62).toFloat())


    fun requestDramaDetail(dramaId: String) {
        DataCenter.getInstance().requestSingleDramaDetail(dramaId) {
            LogFileWriter2.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            LogFileWriter2.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (listener == null))
            // With no listener set, the result is dropped.
            listener?.requestDramaDetailResult(it)
        }
    }

    fun createDramaDetail(context: Context, dramaItem: DramaItem) {
        DataCenter.getInstance()
        .isLotteryAndLevelWithdrawVersion { lotteryAndLevelWithdrawVersion, status ->
            var baseMarginBottom = dp20
            if (lotteryAndLevelWithdrawVersion == true && status == 2) baseMarginBottom =
                dp62
            ComponentManager.getInstance().getDramaService().openDetailSlot(context, dramaItem.gzdpDrama, dp10,
                baseMarginBottom, null, listener?.requestDramaDetailOnIGZDPDramaListener(dramaItem) ?: return@isLotteryAndLevelWithdrawVersion, { it ->
                    it?.let { widget -> listener?.requestDramaDetailResultDpWidget(widget) }
                }
            )
        }
    }

    override fun pause() {
    }

    override fun resume() {
    }

    override fun destroy() {
    }
}
