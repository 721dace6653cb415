/*
 * Connects a DramaHomeView to its data sources: each request method asks DataCenter or the user
 * service from ComponentManager for data, then passes the result to the matching view callback.
 * Binding runs in order: startBind, then bind, then onBindCallback, which reloads user info
 * without the cache. loadUserInfo either reads a cached AppConfig or fetches one, stores it, and
 * hands it to dispatchUserBindInfo. The bindInfoShown flag is shared by startBind and
 * dispatchUserBindInfo, so bind text reaches the view only once until a config without bind text
 * clears the flag.
 */
package com.syvetor.drama.home

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.datacenter.DataCenter
import org.json.JSONObject
import unnamed.AdResult
import unnamed.AppConfig
import unnamed.AppHelper
import unnamed.UserInfo3
import unnamed.BasePresenter
import unnamed.CachedValueStore
import unnamed.ConfigCallback
import unnamed.DramaCategory
import unnamed.DramaHomeView
import unnamed.DramaItem
import unnamed.ResultCallback3
import unnamed.StringDecoder
import unnamed.ToastUtil

class DramaHomePresenter : BasePresenter {
    /**
     * Set when bind text has been sent to the view; while it is true, startBind returns at once
     * and later configs with bind text are not sent again. Only a config with empty bind text
     * clears it.
     */
    private var bindInfoShown: Boolean = false
    var view: DramaHomeView? = null

    /**
     * Chains two async lookups: experience and level are fetched only when DataCenter recognises
     * the latest drama id, and the user mode is queried again only after that fetch completes; the
     * values it returns are ignored.
     */
    fun checkAndRefreshUserLevel() {
        DataCenter.getInstance().getLatestDramaId { dramaId: String? ->
            val dataCenter = DataCenter.getInstance()
            if (dataCenter.containsKeyword(dramaId)) {
                dataCenter.getUserExpAndLevel { _, _ ->
                    requestUserMode()
                }
            }
        }
    }

    fun requestUserMode() {
        DataCenter.getInstance().getLatestDramaId { dramaId: String? ->
            view?.userModeCallback(dramaId)
        }
    }

    fun requestDramaListHistory() {
        DataCenter.getInstance().getDramaList { dramaItems: List<DramaItem> ->
            view?.dramaListHistoryCallback(dramaItems)
        }
    }

    fun requestAllDramaListByHeatType() {
        DataCenter.getInstance().requestAllDramaList { dramaCategories: List<DramaCategory> ->
            this.view?.allDramaListByHeatTypeCallback(
                dramaCategories
            )
        }
    }

    /**
     * Returns early if bind info is already shown or floating windows are not allowed for the
     * application; otherwise it authorizes and binds only on a non-null result. Every failure path
     * only shows a toast.
     */
    fun startBind() {
        if (this.bindInfoShown) {
            return
        }
        if (!AppHelper.isFloatWindowAllowedFor(AppHelper.getApplication())) {
            ToastUtil.show(
                AppHelper.getApplication(),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            return
        }
        ComponentManager.getInstance().getUserService().authorize(
            AppHelper.getApplication(), object : ResultCallback3 {
                override fun onSuccess(ii: AdResult?) {
                    if (ii == null) {
                        ToastUtil.show(
                            AppHelper.getApplication(),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                        return
                    }
                    val application = AppHelper.getApplication()
                    bind(application, ii)
                }

                override fun onError(str: String?) {
                    ToastUtil.show(
                        AppHelper.getApplication(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                }

                override fun onCancel() {
                    ToastUtil.show(
                        AppHelper.getApplication(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                }
            })
    }

    /**
     * On success the response goes to onBindCallback; a Volley error only produces a toast.
     */
    private fun bind(context: Context, info: AdResult) {
        ComponentManager.getInstance().getUserService()
            .bindAccount(info, { obj: JSONObject -> this.onBindCallback(obj) }) { e: VolleyError ->
                this.handleBindError(
                    context,
                    e
                )
            }
    }

    private fun onBindCallback(obj: JSONObject) {
        // Passing false forces a fresh fetch, so the newly bound state is not read from an older
        // cache entry; the response object itself is not used.
        loadUserInfo(false)
    }

    private fun handleBindError(context: Context, e: VolleyError) {
        ToastUtil.show(
            context,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }

    // Uses the cached user info when allowed; otherwise fetches it and caches the result.
    fun loadUserInfo(useCache: Boolean) {
        // Returns early only if the stored data is non-empty and parses into an AppConfig;
        // otherwise it falls through to the network fetch.
        if (useCache) {
            val reqParams = JSONObject()
            reqParams.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val data = CachedValueStore.loadCached(reqParams)
            if (!TextUtils.isEmpty(data)) {
                val rsp = JSON.parseObject(data, AppConfig::class.java)
                if (rsp != null) {
                    this.dispatchUserBindInfo(rsp)
                    return
                }
            }
        }

        // useCache is also passed to the service. Failures are ignored, so the view gets no
        // callback in that case.
        ComponentManager.getInstance().getUserService().fetchUserInfo(object : ConfigCallback {
            override fun onFailed(str: String?) {
            }

            override fun onConfigLoaded(rsp: AppConfig?) {
                if (rsp == null) {
                    return
                }

                val cacheParams = JSONObject()
                cacheParams.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                // Serializes the config with fastjson and parses it back into an org.json
                // JSONObject so it can be nested inside the cache parameters.
                cacheParams.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), JSONObject(JSON.toJSONString(rsp)))
                CachedValueStore.saveCached(cacheParams)
                dispatchUserBindInfo(rsp)
            }
        }, useCache)
    }

    private fun dispatchUserBindInfo(config: AppConfig) {
        val bindText = config.bindText
        // Empty bind text resets the flag and sends an empty string, so a later config that has
        // bind text can be shown again.
        if (bindText.isNullOrEmpty()) {
            if (bindInfoShown) {
                bindInfoShown = false
            }

            view?.userBindInfoCallback("")
            return
        }

        if (bindInfoShown) {
            return
        }

        bindInfoShown = true

        // Example: if userText is null and fallbackText is "X", the view receives "X"; if both are
        // empty, fallbackText is passed as it is.
        var displayText = config.userText
        if (displayText.isNullOrEmpty()) {
            displayText = config.fallbackText
        }

        view?.userBindInfoCallback(displayText)
    }

    fun requestBalanceInfo() {
        // A null balance is dropped and the view is not told.
        DataCenter.getInstance().fetchBalanceInfo { info: UserInfo3.BalanceInfo? ->
            info?.let { view?.balanceInfoCallback(it) }
        }
    }

    override fun pause() {}

    override fun resume() {}

    /**
     * After the view is cleared, pending async callbacks do nothing because they reach the view
     * through safe calls.
     */
    override fun destroy() {
        view = null
    }
}
