/*
 * Invoked with an optional FastAdConfig, it builds an ACompareLoadCenter.LoadRequest, attaches the
 * tip view's activity and a callback, and submits the request with loadCompare. The request has
 * two items keyed by decoded names: the first has a value of 1.0, and the second has a value
 * parsed from a segment of rewardVideoEcpmDiscount. Which segment is used depends on the
 * withdrawGuideTest code. On success the request is shown and then its tasks are removed. On
 * failure or error the click flag is reset and the view moves on through goToWatch.
 */
package com.syvetor.drama.view

import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.util.UserUtil
import unnamed.AdCallback
import unnamed.NumberParser
import unnamed.StatusInfo
import unnamed.StringDecoder
import unnamed.UserInfo3

/**
 * 构建对比加载请求并提交
 */
class ShowDramaLambda(
    private val tipView: NewUserTipView,
    private val withdrawGuideTest:Int,
) : (UserInfo3.FastAdConfig?) -> Unit {

     override fun invoke(fastAdConfig: UserInfo3.FastAdConfig?) {
        val loadRequest = ACompareLoadCenter.LoadRequest()
        val items = mutableMapOf<String, ACompareLoadCenter.LoadRequest.LoadItem>()

        // The isCode1002 and isCode1107 checks read segment 1 for the second item, and isCode1004
        // reads segment 0. Any other code leaves items empty but still submits the request.
        if (UserUtil.isCode1002(withdrawGuideTest) ||
            UserUtil.isCode1107(withdrawGuideTest)
        ) {

            items[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = ACompareLoadCenter.LoadRequest.LoadItem().apply {
                value = 1.0
            }

            items[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = ACompareLoadCenter.LoadRequest.LoadItem().apply {
                value = NumberParser.parseSegment(fastAdConfig?.rewardVideoEcpmDiscount, 1)
            }

            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()).plus(
                NumberParser.parseSegment(
                    fastAdConfig?.rewardVideoEcpmDiscount,
                    1
                )
            )

        } else if (UserUtil.isCode1004(withdrawGuideTest)) {

            items[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = ACompareLoadCenter.LoadRequest.LoadItem().apply {
                value = 1.0
            }

            items[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = ACompareLoadCenter.LoadRequest.LoadItem().apply {
                value = NumberParser.parseSegment(fastAdConfig?.rewardVideoEcpmDiscount, 0)
            }

            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()).plus(
                NumberParser.parseSegment(
                    fastAdConfig?.rewardVideoEcpmDiscount,
                    0
                )
            )
        }

        loadRequest.items = items
        loadRequest.activity = tipView.activity
        // resetClickedFlag runs in both failure paths and in onAdLoaded, so every outcome except
        // the show event clears the flag.
        loadRequest.listener = object : AdCallback() {

            override fun onAdFailed(error: String?) {
                super.onAdFailed(error)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()).plus(error)
                // The failure path does not retry; the user is sent straight on to watch without
                // the ad.
                tipView.resetClickedFlag()
                tipView.goToWatch()
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                // 加载成功等待展示
                tipView.resetClickedFlag()
                // showCompare is called before removeTasks on the same loadRequest object.
                ACompareLoadCenter.instance.showCompare(loadRequest)
                ACompareLoadCenter.instance.removeTasks(loadRequest)
            }

            override fun onAdError(info: StatusInfo?) {
                super.onAdError(info)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()).plus(info?.message)
                // Same handling as onAdFailed, so an error status also leads straight to
                // goToWatch.
                tipView.resetClickedFlag()
                tipView.goToWatch()
            }

            override fun onAdShowed() {
                super.onAdShowed()
                // checkShowToast runs only after the ad is shown; the click flag was already reset
                // in onAdLoaded.
                tipView.checkShowToast()
            }

            fun onAdFailed() {
                // 广告获取失败直接放行
                tipView.resetClickedFlag()
                tipView.goToWatch()
            }
        }
        ACompareLoadCenter.instance.loadCompare(loadRequest)
    }
}
