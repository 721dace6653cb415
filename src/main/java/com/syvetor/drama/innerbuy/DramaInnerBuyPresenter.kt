/*
 * Drives the in-app purchase screen: it loads goods, builds the recommended-drama carousel, starts
 * payment and then polls membership to confirm the purchase. requestCarouselDramas gets configs
 * from DataCenter and hands them, their non-empty ids and this presenter to
 * CarouselSourceCallback. Results come back through buildCarouselList and findCurrentIndex, which
 * is why those two are internal. After a successful payment, startRefreshMemberUserTimer polls
 * DataCenter using the shared refreshCount and refreshDisposable. Every view call goes through the
 * nullable view, which destroy clears, so results that arrive after destroy are dropped.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.text.TextUtils
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService
import com.syvetor.drama.datacenter.DataCenter
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.BasePresenter
import unnamed.DramaItem
import unnamed.InnerBuyView
import unnamed.MainThreadRunner
import unnamed.StringDecoder
import unnamed.UserInfo3

class DramaInnerBuyPresenter(var view: InnerBuyView?) : BasePresenter {

    val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val maxRefreshTimes = 3
    /**
     * Reset on every timer start; counts completed responses, not interval ticks.
     */
    private var refreshCount = 0

    private var refreshDisposable: Disposable? = null

    override fun pause() {
    }

    override fun resume() {
    }

    override fun destroy() {
        view = null
    }

    /**
     * 查询商品数据列表
     */
    fun loadGoodsList() {
        InnerPay.instance.queryCommodityList {
            // A null result is mapped to an empty list, so the view always receives a non-null
            // list.
            if (it == null) {
                view?.goodsListCallback(emptyList())
            } else {
                view?.goodsListCallback(it)
            }
        }
    }

    /**
     * 计算轮播列表中居中展示的推荐剧集下标
     */
    internal fun findCurrentIndex(
        configs: List<UserInfo3.ConfigInfo.RecommendDramaConfig>,
        dramas: List<DramaItem?>
    ): Int {
        // Number of real entries; the padded carousel places them at indices 2 to oldSize+1.
        val oldSize = configs.size
        var centerId = ""
        var centerTitle = ""
        // The first config flagged center == 1 supplies both the id and the title to match; later
        // flagged configs are ignored.
        for (config in configs) {
            if (config.center == 1) {
                centerId = config.id ?: ""
                centerTitle = config.dramaName ?: ""
                break
            }
        }
        var currentIndex = 0
        for ((index, item) in dramas.withIndex()) {
            // Six or more entries is treated as a padded list: indices 0-1 and those from
            // oldSize+2 are copies, so only the real range is searched. With 4 configs the list
            // has 8 entries and indices 2 to 5 are checked. A null dramaId compares as the string
            // "null".
            if (dramas.size >= 6) {
                //需要扩展数据
                if (index <= 1) {
                    continue
                }
                if (index >= oldSize + 2) {
                    continue
                }
                if (item?.dramaId.toString() == centerId || item?.title == centerTitle) {
                    currentIndex = index
                    break
                }
            } else {
                // Shorter lists are searched in full; if nothing matches, the result stays 0.
                if (item?.dramaId.toString() == centerId || item?.title == centerTitle) {
                    currentIndex = index
                    break
                }
            }
        }
        return currentIndex
    }

    /**
     * 构造轮播列表，不少于2个时首尾各补两项
     */
    internal fun buildCarouselList(dramas: List<DramaItem?>): List<DramaItem?> {
        // Two copies wrap each end so the carousel can scroll past either edge. [A,B,C] becomes
        // [B,C,A,B,C,A,B], and [A,B] becomes [A,B,A,B,A,B]. Lists of 0 or 1 items are copied
        // unchanged.
        val carouselList = ArrayList<DramaItem?>()

        val size = dramas.size
        if (size >= 2) {
            carouselList.add(dramas[size - 2])
            carouselList.add(dramas[size - 1])

            carouselList.addAll(dramas)

            carouselList.add(dramas[0])
            carouselList.add(dramas[1])
        } else {
            carouselList.addAll(dramas)
        }
        return carouselList
    }

    /**
     * 轮播列表加载
     */
    fun requestCarouselDramas() {
        DataCenter.getInstance().getCarouselDramas {
            // Null or empty configs give an empty carousel at index 0, and no source lookup is
            // made.
            if (it.isNullOrEmpty()) {
                view?.carouselDramasCallback(emptyList(), 0)
                return@getCarouselDramas
            }
            //请求总原信息，对比来源
            val ids = ArrayList<String>()
            // Id-less configs stay in the list passed on but are left out of ids.
            it.forEach { config ->
                if (!TextUtils.isEmpty(config.id)) {
                    ids.add(config.id)
                }
            }
            DataCenter.getInstance().fetchDramaSourceType(
                CarouselSourceCallback(ids,it,this)
            )
        }
    }


    /**
     * 拉起支付
     * @param payMode 参照 ISyhInnerBuyService 定义
     */
    fun payForGoods(activity: Activity, commodityId: String, @ISyhInnerBuyService.PayMode payMode: Int) {
        // The success callback's deductId is what the poll later returns to the view. The failure
        // result is posted to the UI thread with false.
        InnerPay.instance.startPay(activity,commodityId,payMode,{deductId->
            startRefreshMemberUserTimer(deductId)
        },{
            //支付失败，请重试
            MainThreadRunner.runOnUiThread {
                view?.orderWithCommodityCallback(false,it)
            }
        })
    }


    /**
     * 刷新会员信息接口，是否购买成功
     */
    fun startRefreshMemberUserTimer(commodityId: String?) {
        // Disposing the previous subscription keeps only one poll running when payment is
        // repeated.
        refreshDisposable?.dispose()
        refreshCount = 0
        // Ticks every 500 ms on the io scheduler, and each tick issues a new requestIndexDefault,
        // so requests can overlap.
        refreshDisposable = Observable.interval(
            500,
            TimeUnit.MILLISECONDS
        )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe {
                DataCenter.getInstance().requestIndexDefault {
                    // Stops on the first true response or on the third response. For example,
                    // false then true reports true, and three falses report false. The result and
                    // the id are posted to the UI thread.
                    refreshCount++
                    if (it || refreshCount >= maxRefreshTimes) {
                        //成功或达到最大次数则停止轮询并回调
                        refreshDisposable?.dispose()
                        MainThreadRunner.runOnUiThread {
                            view?.orderWithCommodityCallback(it,commodityId)
                        }
                    }
                }
            }
    }
}
