/*
 * Invoked with a withdrawGuideTest code, it changes the tip view's play icon, countdown suffix and
 * title text depending on which UserUtil code checks pass.
 */
package com.syvetor.drama.view

import com.syvetor.drama.R
import com.syvetor.drama.util.UserUtil
import unnamed.StringDecoder

class NewUserTipViewTitleUpdater(
    private val tipView: NewUserTipView,
) : (Int) -> Unit {
    override fun invoke(withdrawGuideTest: Int) {
        // When any of the isCode1101, 1102, 1103, 1106 or 1104 checks pass, the icon and
        // countdownSuffix change; otherwise both keep their current values.
        if (UserUtil.isCode1101(withdrawGuideTest) ||
            UserUtil.isCode1102(withdrawGuideTest) ||
            UserUtil.isCode1103(withdrawGuideTest) ||
            UserUtil.isCode1106(withdrawGuideTest) ||
            UserUtil.isCode1104(withdrawGuideTest)
        ) {
            tipView.videoPlayImageView?.setImageResource(R.drawable.drama_video_icon2)
            tipView.countdownSuffix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        // The title check is that same set plus isCode1004, so 1004 gets this title without the
        // icon change. Null-safe calls skip a missing titleTextView.
        if (UserUtil.isCode1004(withdrawGuideTest) ||
            UserUtil.isCode1101(withdrawGuideTest) ||
            UserUtil.isCode1102(withdrawGuideTest) ||
            UserUtil.isCode1103(withdrawGuideTest) ||
            UserUtil.isCode1106(withdrawGuideTest) ||
            UserUtil.isCode1104(withdrawGuideTest)
        ) {
            tipView.titleTextView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            tipView.titleTextView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }
}
