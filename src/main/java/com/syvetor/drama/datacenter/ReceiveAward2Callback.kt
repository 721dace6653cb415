/*
 * Stores the received string as the bean's awardName and posts that same bean to the success
 * callback on the main thread, if a callback was given.
 */
package com.syvetor.drama.datacenter

import unnamed.AwardBean
import unnamed.MainThreadRunner

class ReceiveAward2Callback(
    private val receiveAwardBean: AwardBean,
    private val successCallback: ((AwardBean) -> Unit)?
) : (String) -> Unit {
    override fun invoke(value: String) {
        val bean = receiveAwardBean
        val callback = successCallback
        bean.awardName = value
        MainThreadRunner.post {
            callback?.invoke(bean)
        }
    }
}
