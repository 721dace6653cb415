/*
 * Builds analytics property objects for short-drama screens and sends them through SensorsData.
 * Each public track method starts from buildBaseProperties with a numeric state value and a state
 * label, may add the drama item's id and title through attachDramaItem plus its own fields, then
 * passes the object to sendEvent. A JSONException drops that event silently. Red-packet prices are
 * held in static state until onReady marks the app ready, and resetRedpacketState returns to the
 * not-ready start.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 短剧模块-统一埋点上报类
 * 通过 SensorsData 上报埋点
 */
public class DramaEventTracker {

    // 延迟红包 Price 上报：
    // onReady 之前收到的红包价格先暂存，就绪后再上报
    private static AtomicBoolean appReady = new AtomicBoolean(false);
    /**
     * Set when a price arrives before readiness; onReady clears it with compareAndSet, so the held
     * price is sent at most once per set.
     */
    private static AtomicBoolean redpacketPending = new AtomicBoolean(false);
    /**
     * Holds only the latest price received before readiness: reports of 0.5 then 1.2 leave 1.2,
     * which onReady sends.
     */
    private static double pendingRedpacketPrice;

    /**
     * 弹窗按钮事件
     */
    public static void trackPopupButtonClick(String popName, String popButton, DramaItem dramaItem) {
        try {
            // State value 51 separates a button click from the popup show event, which uses 50.
            JSONObject jsonObject = buildBaseProperties(51, StringDecoder.decode(new byte[]{}, new byte[]{}));
            jsonObject = attachDramaItem(jsonObject, dramaItem);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popButton);
            sendEvent(jsonObject);
        } catch (JSONException ignored) {}
    }

    /**
     * 短剧item事件
     */
    public static void trackDramaItemState(DramaItem dramaItem) {
        try {
            JSONObject jsonObject = buildBaseProperties(3, StringDecoder.decode(new byte[]{}, new byte[]{}));
            jsonObject = attachDramaItem(jsonObject, dramaItem);
            sendEvent(jsonObject);
        } catch (JSONException ignored) {}
    }

    /**
     * 上报红包金额，未就绪时暂存
     */
    public static void reportRedpacketPrice(double redpacketPrice) {
        // Before readiness the price is stored and the method returns without building any event.
        if (!appReady.get()) {
            pendingRedpacketPrice = redpacketPrice;
            // The price is written before the flag is raised, so onReady, on seeing the flag,
            // reads this price.
            redpacketPending.set(true);
            return;
        }
        try {
            JSONObject jsonObject = buildBaseProperties(4, StringDecoder.decode(new byte[]{}, new byte[]{}));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), redpacketPrice);
            sendEvent(jsonObject);
        } catch (JSONException ignored) {}
    }

    /**
     * 就绪事件
     */
    public static void onReady() {
        try {
            // The ready event is sent before appReady is set, so it goes out ahead of any held
            // red-packet event.
            sendEvent(buildBaseProperties(1, StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (JSONException ignored) {}
        // 标记已就绪，若红包已等待则进行上报
        appReady.set(true);
        // Since appReady is already true here, reportRedpacketPrice takes the sending path instead
        // of storing the price again.
        if (redpacketPending.compareAndSet(true, false)) {
            reportRedpacketPrice(pendingRedpacketPrice);
        }
    }

    /**
     * 页面暂停事件
     */
    public static void trackActivityPause() {
        try {
            sendEvent(buildBaseProperties(2, StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (JSONException ignored) {}
    }

    /**
     * 会话结束事件
     */
     public static void trackSessionEnd() {
         try {
             sendEvent(buildBaseProperties(11, StringDecoder.decode(new byte[]{}, new byte[]{})));
         } catch (JSONException ignored) {}
     }

    /**
     * 短剧item点击事件
     */
    public static void trackDramaItemClick(DramaItem dramaItem) {
        try {
            JSONObject jsonObject = buildBaseProperties(5, StringDecoder.decode(new byte[]{}, new byte[]{}));
            jsonObject = attachDramaItem(jsonObject, dramaItem);
            sendEvent(jsonObject);
        } catch (JSONException ignored) {}
    }

    /**
     * 重置红包状态为初始值
     */
    public static void resetRedpacketState() {
        // After a reset, prices are stored again and are not sent until the next onReady call.
        appReady.set(false);
        redpacketPending.set(false);
        pendingRedpacketPrice = 0;
    }

    /**
     * 弹窗展现事件
     */
    public static void trackPopupWithDrama(String popName, DramaItem dramaItem) {
        try {
            JSONObject jsonObject = buildBaseProperties(50, StringDecoder.decode(new byte[]{}, new byte[]{}));
            jsonObject = attachDramaItem(jsonObject, dramaItem);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            sendEvent(jsonObject);
        } catch (JSONException ignored) {}
    }

    /**
     * ad 事件
     */
    public static void trackAdEvent(String adposId, String adCloseState) {
        try {
            // Ad events use state value 12; trackAdCloseWithTime shares this value and adds only a
            // duration field.
            JSONObject jsonObject = buildBaseProperties(12, StringDecoder.decode(new byte[]{}, new byte[]{}));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adposId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adCloseState);
            sendEvent(jsonObject);
        } catch (JSONException ignored) {
        }
    }

    /**
     * ad 关闭事件，附带停留时长
     */
    public static void trackAdCloseWithTime(String adposId, String adCloseState, long actionTimeMiss) {
        try {
            JSONObject jsonObject = buildBaseProperties(12, StringDecoder.decode(new byte[]{}, new byte[]{}));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adposId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adCloseState);
            // actionTimeMiss is turned into a string, divided by a decoded divisor with 1 as the
            // last argument, and the formatted result is stored.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DecimalUtils.formatNumber(DecimalUtils.divideString(String.valueOf(actionTimeMiss), StringDecoder.decode(new byte[]{}, new byte[]{}), 1)));
            sendEvent(jsonObject);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Every event starts here with the label, the numeric state, a flag from AppSettings2, and
     * then the cached balance and level when present.
     */
    private static JSONObject buildBaseProperties(int activityStateValue, String activityState) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityState);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityStateValue);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSettings2.getInstance().isStringSet());
        // 附加余额及用户等级（来自缓存）
        UserInfo3 userInfo = DataCenter.Companion.getInstance().loadCachedIndex();
        // With no cached user info or no balance info the balance field is left out rather than
        // written as zero.
        if (userInfo != null && userInfo.balanceInfo != null) {
            double balance = userInfo.balanceInfo.balance;
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), balance);
        }
        int level = DataCenter.Companion.getInstance().getCachedLevel();
        // Only a positive cached level is added; zero or a negative value leaves the field out.
        if (level > 0) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), level);
        }
        return jsonObject;
    }

    private static JSONObject attachDramaItem(JSONObject jsonObject, DramaItem dramaItem) throws JSONException {
        // A null item leaves the object unchanged, so a call such as trackDramaItemClick(null)
        // still sends the base properties.
        if (dramaItem == null || jsonObject == null) {
            return jsonObject;
        }
        // The id is stored as its String.valueOf text, not as a number.
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(dramaItem.getDramaId()));
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.getTitle());
        return jsonObject;
    }

    private static void sendEvent(final JSONObject properties) {
        // Every event is tracked under one event name; the state label and value inside the
        // properties tell the events apart.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        if (DebugConfig.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(properties.toString());
        }
    }
}
