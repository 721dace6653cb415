/*
 * Drives a rewarded unlock ad for one drama episode. As an AdCallback it reports the load outcome
 * to the caller's Boolean callback and grants a movie ticket through the presenter when the ad
 * closes. As an Int callback it receives the operate mode that onAdLoaded requests, and uses it to
 * choose how the controller shows the ad. When the ad shows, it refreshes the preloaded unlock ad
 * and, depending on mode and user type, shows a toast with the presenter's cancelToastRunnable
 * posted around it.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import unnamed.AdController2
import unnamed.StringDecoder
import android.text.TextUtils
import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import com.syvetor.drama.util.OperateModeUtil
import unnamed.AdCallback
import unnamed.DramaItem
import unnamed.MainThreadRunner
import unnamed.ToastUtil

/**
 * controller shows the ad; loader is read only for its ad id when a ticket is tied to a task.
 */
internal class WatchUnlockMovieSkitAdCallback(
    private val controller: AdController2,
    private val presenter: DramaPlayPresenter,
    private val callback: (Boolean) -> Unit,
    private val index: Int,
    private val episode: DramaItem.Episode,
    private val loader: AdController2,
    private val taskId: String,
    private val item: DramaItem
) : AdCallback(), Function1<Int, Unit> {

    /**
     * adState is the operate mode delivered by getOperateMode after a load; the user type is read
     * from DataCenter each time.
     */
    override fun invoke(adState: Int) {

        // In mode 5, a code-2001 user gets a tip and any other user gets a dialog.
        if (adState == 5) {
            if (UserUtil.instance.isCode2001(DataCenter.instance.userType)) {
                controller.showWithTip(
                    presenter.host?.getActivity(),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            } else {
                controller.showWithDialog(
                    presenter.host?.getActivity(),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            }
            return
        }

        // In mode 4, a non-advanced user falls through to the final showWithTip, so mode 4 always
        // ends in a tip.
        if (adState == 4 && presenter.isAdvancedUser(DataCenter.instance.userType)) {
            controller.showWithTip(presenter.host?.getActivity(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }

        // Every mode other than 5 and 4 shows the ad with a tip.
        controller.showWithTip(presenter.host?.getActivity(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    /**
     * Success goes to the caller first; then this object is passed as the operate-mode callback,
     * which leads to invoke.
     */
    override fun onAdLoaded() {
        super.onAdLoaded()
        callback(true)
        OperateModeUtil.getInstance()
            .getOperateMode(this)
    }

    override fun onAdClosed() {
        super.onAdClosed()
        // An empty taskId grants a plain ticket; otherwise the ticket is tied to the task, with
        // the loader's ad id, the reward-video source type and OnAdClosedHandler.
        if (TextUtils.isEmpty(taskId)) {
            presenter.addMovieTicket(item, index, episode.episodeIndex)
        } else {
            presenter.addMovieTicket1103(item, index, episode.episodeIndex, taskId, loader.adData.adId.toString(), AInfoAdSourceType.REWARD_VIDEO.getType(), OnAdClosedHandler)
        }
    }

    /**
     * A failure reports false to the caller and passes the index and episode to the host; no
     * ticket is added, and with no host only the callback runs.
     */
    override fun onAdFailed(msg: String?) {
        super.onAdFailed(msg)
        callback(false)
        presenter.host?.addMovieTicketError(StringDecoder.decode(byteArrayOf(), byteArrayOf()), index, episode)
    }

    override fun onAdShowed() {
        super.onAdShowed()
        // The unlock ad is refreshed before the operate mode is looked up again to decide on a
        // toast.
        presenter.preloadUnlockAdIfChanged()
        // A toast shows for mode 5 with a code-2001 user, mode 4 with an advanced user, or mode 1
        // with any of codes 1102, 1103, 1107, 1106 or 1104, and each case needs a host; any other
        // mode shows nothing.
        OperateModeUtil.getInstance().getOperateMode { operateMode: Int ->
            if (operateMode == 5){
                val mBalance = DataCenter.getInstance().userType
                if (
                    UserUtil.isCode2001(mBalance)
                    && presenter.host != null){
                    // cancelToastRunnable is posted once right away, before the toast, and again
                    // 3000 ms later, so it runs on both sides of the toast.
                    val cancelToastRunnable: () -> Unit = presenter.cancelToastRunnable
                    MainThreadRunner.post(
                        Runnable { cancelToastRunnable() }
                    )
                    ToastUtil.show(
                        presenter.host?.getActivity(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    val delayedCancelToastRunnable: () -> Unit = presenter.cancelToastRunnable
                    MainThreadRunner.postDelayed(
                        Runnable { delayedCancelToastRunnable() }, 3000L
                    )
                }
            }else if (operateMode == 4){
                val balance2 = DataCenter.getInstance().userType
                // The host check is nested here but gates the toast just as in the other branches.
                if (presenter.isAdvancedUser(balance2)){
                    if (presenter.host != null){
                        val cancelToastRunnable: () -> Unit = presenter.cancelToastRunnable
                        MainThreadRunner.post(
                            Runnable { cancelToastRunnable() }
                        )
                        ToastUtil.show(
                            presenter.host?.getActivity(),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                        val delayedCancelToastRunnable: () -> Unit = presenter.cancelToastRunnable
                        MainThreadRunner.postDelayed(
                            Runnable { delayedCancelToastRunnable() }, 3000L
                        )
                    }
                }
            }else if (operateMode == 1){
                val balance2 = DataCenter.getInstance().userType
                // Any one of the five codes qualifies, but only while a host is attached.
                if ((UserUtil.isCode1102(balance2)
                            || UserUtil.isCode1103(balance2)
                            || UserUtil.isCode1107(balance2)
                            || UserUtil.isCode1106(balance2)
                            || UserUtil.isCode1104(balance2))
                    && presenter.host != null){
                    val cancelToastRunnable: () -> Unit = presenter.cancelToastRunnable
                    MainThreadRunner.post(
                        Runnable { cancelToastRunnable() }
                    )
                    ToastUtil.show(
                        presenter.host?.getActivity(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    // The delayed post reads cancelToastRunnable from the presenter again, so it
                    // runs whatever the presenter holds at this point.
                    val delayedCancelToastRunnable: () -> Unit = presenter.cancelToastRunnable
                    MainThreadRunner.postDelayed(
                        Runnable { delayedCancelToastRunnable() }, 3000L
                    )
                }
            }
        }
    }
}
