package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import unnamed.AdController2
import unnamed.StringDecoder

class WatchUnlockMovieSkitAdCallback(
    private val controller: AdController2,
    private val presenter: DramaPlayPresenter
) : Function1<Int, Unit> {

    override fun invoke(adState: Int) {

        if (adState == 5) {
            if (UserUtil.instance.isCode2001(DataCenter.instance.redPocketCount)) {
                controller.showWithTip(
                    presenter.host?.activity,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            } else {
                controller.showWithDialog(
                    presenter.host?.activity,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            }
            return
        }

        if (adState == 4 && presenter.isVipOrSpecialUserFor(DataCenter.instance.redPocketCount)) {
            controller.showWithTip(presenter.host?.activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }

        controller.showWithTip(presenter.host?.activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }
}
