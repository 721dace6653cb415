/*
 * Exposes native drama-app operations to web pages loaded in a DSBridge DWebView. JavaScript calls
 * the annotated methods with a JSONObject and, for queries, a CompletionHandler that later
 * receives a JSON string. The list queries read a limit and a query-all flag, ask the DataCenter
 * singleton for data, then trim the result and swap in marked items in a static helper before
 * fastjson serializes it. The control methods turn request values into EventBus events, navigation
 * bar colour changes or touch-area updates. onCreate must run first, because controlMainTabMask
 * and videoDisableTouchArea read the web view and container it stores.
 */
package com.syvetor.drama.web;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.play.DramaPlayActivity;
import com.syvetor.drama.util.DramaUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.WebViewLifecycle;
import unnamed.VideoTouchAreaHandler;
import unnamed.DramaItem;
import unnamed.DramaCategory;
import unnamed.MainTabMaskEvent;
import unnamed.ie0;
import unnamed.FloatWindowShowEvent;
import unnamed.BalanceUpdateEvent;
import unnamed.InjectJsContainer;
import unnamed.FloatWindowHideEvent;
import unnamed.StringDecoder;
import unnamed.m80;
import kotlin.Unit;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * JSBridge
 */
@Keep
public class DramaWebInterface implements WebViewLifecycle {
    /**
     * Set by onCreate; controlMainTabMask returns early while it is null and reads the page's
     * original URL from it.
     */
    private DWebView dWebView;
    /**
     * Set by onCreate; only videoDisableTouchArea reads it, and only when it implements
     * VideoTouchAreaHandler.
     */
    private InjectJsContainer injectJSContainer;

    /**
     * 剧集历史
     */
    @JavascriptInterface
    public void dramaHistory(JSONObject jsonObject, final CompletionHandler completionHandler) {
        // optInt falls back to 10 when the key is missing or not numeric. The limit is captured in
        // the callback, so trimming happens after DataCenter delivers the list.
        int limit = jsonObject.optInt(StringDecoder.decode(new byte[]{},
                new byte[]{}), 10);
        // Defaults to true; true passes Long.MAX_VALUE to the loader and false passes 30000.
        boolean queryAll = jsonObject.optBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), true);
        // The reply is sent from limitDramaHistory inside the callback, so this method returns
        // before JavaScript receives anything.
        DataCenter.Companion.getInstance().loadDramaList(queryAll ? Long.MAX_VALUE :
                        30000L,
                list -> limitDramaHistory(limit, completionHandler, list));
    }

    /**
     * Ignores the request object and replies with the Boolean from checkMemberWorks serialized by
     * fastjson, for example "true".
     */
    @JavascriptInterface
    public void memberUserWhetherItWorks(JSONObject jsonObject, final CompletionHandler callback) {
        DataCenter.Companion.getInstance().checkMemberWorks(new ie0<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean worked) {
                callback.complete(JSON.toJSONString(worked));
                return null;
            }
        });
    }

    /**
     * Same reply pattern as memberUserWhetherItWorks, but the Boolean comes from DataCenter's
     * isMemberUser.
     */
    @JavascriptInterface
    public void isMemberUser(JSONObject jsonObject, final CompletionHandler callback) {
        DataCenter.Companion.getInstance().isMemberUser(new ie0<Boolean, m80>() {
            @Override
            public m80 invoke(Boolean aBoolean) {
                callback.complete(JSON.toJSONString(aBoolean));
                return null;
            }
        });
    }

    /**
     * Parses limit and flag exactly as dramaHistory does, but the limit applies to each category's
     * drama list rather than to one flat list.
     */
    @JavascriptInterface
    public void requestAllDramaListByHeatType(JSONObject jsonObject, final CompletionHandler completionHandler) {
        int limit = jsonObject.optInt(StringDecoder.decode(new byte[]{},
                new byte[]{}), 10);
        boolean queryAll = jsonObject.optBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), true);
        DataCenter.Companion.getInstance().requestAllDramaList(queryAll ? Long.MAX_VALUE :
                        30000L,
                list -> limitHeatTypeList(limit, completionHandler, list));
    }

    /**
     * Differs from requestAllDramaListByHeatType only in the DataCenter request and the trimming
     * helper it calls.
     */
    @JavascriptInterface
    public void requestAllDramaListByFirstHeatType(JSONObject jsonObject, final CompletionHandler completionHandler) {
        int limit = jsonObject.optInt(StringDecoder.decode(new byte[]{},
                new byte[]{}), 10);
        boolean queryAll = jsonObject.optBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), true);
        DataCenter.Companion.getInstance().requestAllDramaListByFirstHeatType(queryAll ? Long.MAX_VALUE :
                        30000L,
                list -> limitFirstHeatTypeList(limit, completionHandler, list));
    }

    /**
     * 主 TAB 遮罩控制
     */
    @JavascriptInterface
    public void controlMainTabMask(JSONObject jsonObject) {
        // Both guards return silently; this method has no CompletionHandler, so JavaScript gets no
        // reply either way.
        if (jsonObject == null) {
            return;
        }
        if (dWebView == null) {
            return;
        }
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        final String TAG = StringDecoder.decode(new byte[]{},
                new byte[]{}) + JsonUtils.formatJson(jsonObject.toString());
        // All reads happen on the UI thread, which Android requires for WebView calls such as
        // getOriginalUrl.
        ThreadUtils.runOnUiThread(() -> {
            final String url = dWebView.getOriginalUrl();
            final String option = jsonObject.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            final String color = jsonObject.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // With the default delay of 0 the work runs right after being posted. autoConfigDelay
            // (default 250) is not used for scheduling here; it travels inside the event.
            final long delay = jsonObject.optLong(StringDecoder.decode(new byte[]{},
                    new byte[]{}), 0L);
            final long autoConfigDelay = jsonObject.optLong(StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    250L);
            final boolean isUseLocalConfigData = ComponentManager.Companion.getInstance()
                    .getConfigProvider()
                    .isUseLocalConfigData();
            // With local config data, a MainTabMaskEvent carrying a show flag, colour,
            // autoConfigDelay and URL is posted for subscribers. Otherwise the top Activity's
            // navigation bar colour is set directly.
            if (isUseLocalConfigData) {
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    // Any option matching neither constant does nothing. This includes the empty
                    // string optString returns when the key is absent.
                    if (StringDecoder.decode(new byte[]{},
                            new byte[]{}).equals(option)) {
                        EventBus.getDefault().post(new MainTabMaskEvent(true, color, autoConfigDelay, url));
                    } else if (StringDecoder.decode(new byte[]{},
                            new byte[]{}).equals(option)) {
                        EventBus.getDefault().post(new MainTabMaskEvent(false, color, autoConfigDelay, url));
                    }
                }, delay);
            } else {
                // 直接设置导航栏颜色
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    // The top Activity is looked up when the delayed task runs, not when it is
                    // scheduled; with none present, the task does nothing.
                    Activity activity = ActivityUtils.getTopActivity();
                    if (activity == null) {
                        return;
                    }
                    if (StringDecoder.decode(new byte[]{},
                            new byte[]{}).equals(option)) {
                        BarUtils.setNavBarColor(activity, ContextCompat.getColor(activity, com.syvetor.drama.R.color.color_000000));
                    } else if (StringDecoder.decode(new byte[]{},
                            new byte[]{}).equals(option)) {
                        BarUtils.setNavBarColor(activity, ContextCompat.getColor(activity, com.syvetor.drama.R.color.color_ffffff));
                    }
                }, delay);
            }
        });
    }

    @JavascriptInterface
    public void floatWindowStateChange(JSONObject jSONObject) {
        // Null input or an empty state value is ignored with no state update and no events.
        if (jSONObject == null) {
            return;
        }
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        final String TAG = StringDecoder.decode(new byte[]{},
                new byte[]{}) + JsonUtils.formatJson(jSONObject.toString());
        String state = jSONObject.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (TextUtils.isEmpty(state)) {
            return;
        }
        // Every non-empty state, recognised or not, is forwarded to the DramaCommonWebView
        // singleton before any event is posted.
        DramaCommonWebView.Companion.getInstance().updateFloatWindowState(state);
        // These checks are separate ifs, not else-if. Two state values post a show event, one
        // posts a hide event, and one posts a balance update and closes the play screen.
        if (StringDecoder.decode(new byte[]{},
                new byte[]{}).equals(state) || StringDecoder.decode(new byte[]{},
                new byte[]{}).equals(state)) {
            EventBus.getDefault().post(new FloatWindowShowEvent());
        }
        if (StringDecoder.decode(new byte[]{},
                new byte[]{}).equals(state)) {
            EventBus.getDefault().post(new FloatWindowHideEvent());
        }
        if (StringDecoder.decode(new byte[]{},
                new byte[]{}).equals(state)) {
            EventBus.getDefault().post(new BalanceUpdateEvent());
            // The play screen is matched by the simple class name of DramaPlayActivity.
            DramaCommonWebView.Companion.getInstance().finishActivityByName(DramaPlayActivity.class.getSimpleName());
        }
    }

    @JavascriptInterface
    public void videoDisableTouchArea(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        final String TAG = StringDecoder.decode(new byte[]{},
                new byte[]{}) + JsonUtils.formatJson(jsonObject.toString());
        // The area list arrives as a JSON string under a key. fastjson parses it into
        // DisableTouchAreaBean objects on the calling thread, before the hop to the UI thread.
        String disableTouchAreaListJson = jsonObject.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        List<DisableTouchAreaBean> disableTouchAreas = JSON.parseArray(disableTouchAreaListJson, DisableTouchAreaBean.class);
        ThreadUtils.runOnUiThread(() -> {
            // instanceof is false for null, so updates sent before onCreate, or to a container
            // without the handler, are dropped.
            if (injectJSContainer instanceof VideoTouchAreaHandler) {
                ((VideoTouchAreaHandler) injectJSContainer).setDisableTouchAreas(disableTouchAreas);
            }
        });
    }

    /**
     * Stores both references for later bridge calls; these bridge methods never read the arguments
     * passed to onDestroy.
     */
    @Override
    public void onCreate(DWebView dWebView, InjectJsContainer injectJSContainer) {
        this.dWebView = dWebView;
        this.injectJSContainer = injectJSContainer;
    }

    @Override
    public void onDestroy(DWebView dWebView) {
    }

    /**
     * 剧集历史回调，最多返回 limit 条
     */
    private static Unit limitDramaHistory(final int limit, final CompletionHandler completionHandler, List<DramaItem> dramaHistoryList) {
        // Copies references into a new list, so the source list keeps its length, but the items
        // themselves are changed below. For example, 25 items with limit 10 yield the first 10,
        // and 7 items yield all 7.
        final List<DramaItem> dramaItems = new ArrayList<>();
        if (dramaHistoryList.size() > limit) {
            List<DramaItem> subList = dramaHistoryList.subList(0, limit);
            dramaItems.addAll(subList);
        } else {
            dramaItems.addAll(dramaHistoryList);
        }
        for (DramaItem dramaItem : dramaItems) {
            // For each kept item whose id DramaUtil marks, gzdpDrama is replaced by the item
            // converted from gzZpDrama before serialization.
            if (DramaUtil.INSTANCE.hasMarker(dramaItem.getDramaId())) {
                dramaItem.gzdpDrama = dramaItem.gzZpDrama.toDramaItem();
            }
        }
        // The trimmed, adjusted list is serialized by fastjson and passed to JavaScript; the Unit
        // return value is null.
        completionHandler.complete(JSON.toJSONString(dramaItems));
        return null;
    }

    private static Unit limitHeatTypeList(final int limit, final CompletionHandler completionHandler, List<DramaCategory> baseDramaList) {
        // Works on the delivered list in place: categories are not copied, and each over-long
        // dramaList field is reassigned.
        final List<DramaCategory> dramaCategories = baseDramaList;
        for (DramaCategory category : dramaCategories) {
            // Only categories longer than limit are trimmed and checked for markers. With limit
            // 10, a category of 15 keeps its first 10 and has them checked, while a category of 8
            // is left as delivered.
            if (category.dramaList.size() > limit) {
                List<DramaItem> subList = category.dramaList.subList(0, limit);
                for (DramaItem dramaItem : subList) {
                    if (DramaUtil.INSTANCE.hasMarker(dramaItem.getDramaId())) {
                        dramaItem.gzdpDrama = dramaItem.gzZpDrama.toDramaItem();
                    }
                }
                // subList returns a view backed by the original list, not a copy.
                category.dramaList = subList;
            }
        }
        completionHandler.complete(JSON.toJSONString(dramaCategories));
        return null;
    }


    /**
     * Repeats limitHeatTypeList's per-category trimming and marker substitution for the
     * first-heat-type list, then serializes the whole category list.
     */
    private static Unit limitFirstHeatTypeList(final int limit, final CompletionHandler completionHandler, List<DramaCategory> baseDramaList) {
        final List<DramaCategory> dramaCategories = baseDramaList;
        for (DramaCategory category : dramaCategories) {
            if (category.dramaList.size() > limit) {
                List<DramaItem> subList = category.dramaList.subList(0, limit);
                for (DramaItem dramaItem : subList) {
                    if (DramaUtil.INSTANCE.hasMarker(dramaItem.getDramaId())) {
                        dramaItem.gzdpDrama = dramaItem.gzZpDrama.toDramaItem();
                    }
                }
                category.dramaList = subList;
            }
        }
        completionHandler.complete(JSON.toJSONString(dramaCategories));
        return null;
    }
}
