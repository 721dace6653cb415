/*
 * Puts member-goods lookup and in-app payment behind one lazily created instance.
 * queryCommodityList() passes goods configs from DataCenter straight to the caller. startPay()
 * sends a one-item order to the inner-buy service from ComponentManager and turns its JSON replies
 * into string results. A non-null success reply reaches successCallback with one field of the
 * JSON, while a null reply or any error reply reaches failCallback.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService
import com.syvetor.drama.datacenter.DataCenter
import org.json.JSONObject
import unnamed.ResultCallback2
import unnamed.StringDecoder
import unnamed.UserInfo3

/**
 *  Des 内购管理
 */
class InnerPay private constructor(){
    companion object {
        /**
         * by lazy uses synchronized initialization by default, so concurrent first reads still
         * share one instance.
         */
        val instance: InnerPay by lazy {
            InnerPay()
        }
    }


    /**
     * 查询商品列表
     * @param callback 商品结果回调
     */
    fun queryCommodityList(callback: ResultCallback2<List<UserInfo3.MemberInfo.MemberGoodsConfig>>) {
        // The result, including null, is forwarded unchanged.
        DataCenter.instance.getMemberGoodsConfigs(QueryCommodityListCallback(callback)::onResult)
    }

    /**
     * 按商品id在商品列表中查找商品
     * @param commodityId 商品id
     */
    private fun findCommodityByCode(commodityId: String?, goodsList: List<UserInfo3.MemberInfo.MemberGoodsConfig>): UserInfo3.MemberInfo.MemberGoodsConfig? {
        // Linear scan that returns the first match, or null when none matches. A null commodityId
        // matches goods whose id is null.
        for (goods in goodsList) {
            if (goods.commodityId == commodityId) {
                return goods
            }
        }
        return null
    }

    /**
     * 内购交易
     * @param activity 当前上下文
     * @param commodityId 商品id
     * @param payMode 支付方式
     * @param successCallback 支付结果回调
     * @param failCallback 支付错误回调
     */
    fun startPay(activity: Activity,
                 commodityId: String,
                 @ISyhInnerBuyService.PayMode payMode: Int,
                 successCallback: ResultCallback2<String?>,
                 failCallback: ResultCallback2<String>) {
        val service = ComponentManager.instance.getSyhInnerBuyService()
        val params = ISyhInnerBuyService.PayParams().apply {
            setCommodityId(commodityId)
            // Every purchase is for a quantity of one.
            setCount(1)
        }
        // The service reports through two callbacks, and both can end in failCallback, so a caller
        // may see failure from either path.
        service.pay(activity,
                params,
                payMode,
                PayResultCallback(failCallback, successCallback),
                PayErrorCallback(failCallback));

    }

    /**
     * 查询商品回调
     */
    private class QueryCommodityListCallback constructor(private val callback: ResultCallback2<List<UserInfo3.MemberInfo.MemberGoodsConfig>>):  ResultCallback2<List<UserInfo3.MemberInfo.MemberGoodsConfig>>{
        override fun onResult(goodsConfigs: List<UserInfo3.MemberInfo.MemberGoodsConfig>?) {
            callback.onResult(goodsConfigs)
        }
    }

    /**
     * 支付结果
     */
    private class PayResultCallback constructor(private val failCallback: ResultCallback2<String>, private val successCallback: ResultCallback2<String?>): ResultCallback2<JSONObject?>{
        override fun onResult(t: JSONObject?) {
            if (t != null) {
                successCallback.onResult(t.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                return
            }
            // A null result counts as a failure and sends a fixed decoded message.
            failCallback.onResult(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    /**
     * 支付错误
     */
    private class PayErrorCallback constructor(private val failCallback: ResultCallback2<String>):ResultCallback2<JSONObject?>{
        /**
         * Every branch reports failure: a non-null reply passes one of its fields, and a null
         * reply passes a fixed decoded message.
         */
        override fun onResult(t: JSONObject?) {
            if (t != null) {
                failCallback.onResult(t.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                return
            }
            failCallback.onResult(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }


}
