/*
 * Declares one payment call that takes the activity, the order parameters and a pay mode. The
 * result comes back through separate success and error callbacks, each with a nullable JSONObject.
 */
package com.syvetor.basis.componentprovider.syh

import android.app.Activity
import androidx.annotation.IntDef
import org.json.JSONObject
import unnamed.ResultCallback2

/**
 * 内购支付服务
 */
interface ISyhInnerBuyService {

    /**
     * 支付方式：1 微信，2 支付宝
     */
    @IntDef(1, 2)
    @Retention(AnnotationRetention.SOURCE)
    annotation class PayMode

    /**
     * The PayMode IntDef only lets lint flag values other than 1 or 2. With source retention,
     * nothing checks the value at run time.
     */
    fun pay(
        activity: Activity,
        params: PayParams,
        @PayMode payMode: Int,
        successCallback: ResultCallback2<JSONObject?>,
        errorCallback: ResultCallback2<JSONObject?>
    )

    /**
     * 下单参数
     */
    class PayParams {
        private var commodityId: String? = null
        // Starts at 0, and setCount accepts any Int, including zero or a negative number.
        private var count: Int = 0

        fun setCommodityId(commodityId: String?) {
            this.commodityId = commodityId
        }

        fun setCount(count: Int) {
            this.count = count
        }
    }
}
