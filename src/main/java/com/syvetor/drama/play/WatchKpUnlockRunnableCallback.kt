/*
 * Runs the unlock guide when the viewing ticket cannot be used, choosing between a video unlock
 * and a splash ad unlock for one episode. Whichever path runs, it first reports the activity's
 * pending unlock-dialog show data once as a Track51 event and clears it. The video path then
 * chooses its variant from the withdraw guide test code.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import kotlin.jvm.internal.Ref
import unnamed.DramaItem
import unnamed.DramaTracker
import unnamed.UserInfo3
import unnamed.StringDecoder

//看剧券不可用-解锁引导：看视频解锁或看广告解锁
class WatchKpUnlockRunnableCallback(
    private val checkWatchVideo: Ref.BooleanRef,
    private val activity: DramaPlayActivity,
    private val withdrawGuideTest: Int,
    private val addBalance: String?,
    private val unLockEpisode: DramaItem.Episode,
    private val kpEcpm: Double,
    private val addBalanceHalf: String?,
) : Function1<UserInfo3.FastAdConfig?, Unit> {
    override fun invoke(fastAdConfig: UserInfo3.FastAdConfig?) {
        // The shared ref is read when the callback runs, not when it is built, so a change the
        // caller makes after construction still decides the branch.
        if (checkWatchVideo.element) {
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            // 上报一次解锁弹窗埋点后清空
            run {
                // Null means the dialog show was already reported or never recorded, so nothing is
                // sent.
                val track50Data = activity.lastUnlockDramaDialog2ShowTrack50Data
                if (track50Data != null) {
                    // The Track51 event is built from the stored show data, and its ecpm is
                    // overwritten before reporting.
                    val track50 = DramaTracker.Track51Data(track50Data)
                    track50.ecpm =
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                    DramaTracker.reportTrack51Event(track50)
                    // Clearing the field stops a later unlock attempt from reporting the same
                    // dialog show again.
                    activity.lastUnlockDramaDialog2ShowTrack50Data = null
                }
            }
            //看视频解锁
            if (UserUtil.isCode1102(withdrawGuideTest) || UserUtil
                    .isCode1104(withdrawGuideTest)
            ) {
                // Codes 1102 and 1104 use the variant that also takes addBalance. Every other code
                // uses the plain video unlock.
                watchVideoUnlock1102(
                    activity,
                    unLockEpisode,
                    addBalance
                )
            } else {
                watchVideoUnlock(
                    activity, unLockEpisode
                )
            }
        } else {
            // 上报一次解锁弹窗埋点后清空
            run {
                // The ad branch repeats the same report-once-and-clear step before handing kpEcpm
                // and addBalanceHalf to the splash ad unlock.
                val track50Data = activity.lastUnlockDramaDialog2ShowTrack50Data
                if (track50Data != null) {
                    val track50 = DramaTracker.Track51Data(track50Data)
                    track50.ecpm =
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                    DramaTracker.reportTrack51Event(track50)
                    activity.lastUnlockDramaDialog2ShowTrack50Data = null
                }
            }
            //看广告解锁
            UnlockDramaGuide.watchKPUnlock(
                activity,
                kpEcpm,
                unLockEpisode,
                addBalanceHalf
            )
        }
    }
}
