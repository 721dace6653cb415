/*
 * Builds analytics property sets for drama-related user actions and hands them to SensorsDataAPI
 * or to EventTracker. Most public track methods call buildEventJson. It starts from
 * buildDramaItemJson's snapshot of the drama and of cached user data, then adds an integer state,
 * a decoded state label and the module name, order and search keywords. Each method may add its
 * own keys on top before sendEvent reports the object. The methods from trackDramaResume on go
 * through dramaEvent instead, which nests the drama snapshot under one key of an EventTracker
 * builder. DataCenter's cached index, rank and level are read again for every event, so each event
 * reflects what was cached at the moment of the call.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 剧集相关埋点追踪工具类
 */
public class DramaTracker {

    /**
     * 神策事件上报
     */
    private static void sendEvent(final JSONObject properties) {
        // The event-name expression is the same for every event sent through here. Callers
        // therefore tell their events apart by the state value and label that buildEventJson puts
        // into the properties, not by the tracked name.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        if (DebugConfig.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(properties.toString());
        }
    }

    /**
     * 构建剧集数据Json公共属性
     * <p>
     * 可以为null
     */
    private static JSONObject buildDramaItemJson(DramaItem dramaItem) throws JSONException {
        // A new object is made on every call, so keys put by one event never carry over into the
        // next.
        JSONObject jsonObject = new JSONObject();
        // A null item returns an empty object before the cached index, rank and level are read. An
        // event for a null item then carries only the keys its caller adds.
        if (dramaItem == null) {
            return jsonObject;
        }
        // The id is stored as a string through String.valueOf, so id 1024 is sent as "1024" and
        // not as a number.
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(dramaItem.getDramaId()));
        // JSONObject.put with a null value removes the mapping, so a null title or description
        // leaves its key out instead of sending null.
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.getTitle());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.getDescription());
        // The subtitle key is written only when gzdpDrama is set; otherwise the key is absent, not
        // empty.
        if (dramaItem.gzdpDrama != null) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.getSubtitle());
        }

        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.getCurrentEpisode());
        //剧集来源
        if (dramaItem.sourceType == 1) {
            // sourceType selects one of three fixed labels under a single source key. Any value
            // other than 1, 2 or 3 writes no source key at all.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (dramaItem.sourceType == 2) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (dramaItem.sourceType == 3) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // DataCenter is reached through its companion's getInstance here and again for the rank
        // and level below.
        DataCenter.Companion companion = DataCenter.Companion;
        UserInfo3 indexItem = companion.getInstance().loadCachedIndex();
        // Without a cached index, this whole block is skipped. That includes the finished count,
        // the maximum finished index and hiddenTitle, even though those three come from the drama
        // item itself.
        if (indexItem != null) {
            //battery
            int batteryValue = indexItem.currMovieTicket;
            // The ticket count is written as an int even when it is zero. Only a missing index
            // leaves it out.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), batteryValue);
            //coin
            UserInfo3.BalanceInfo balanceInfo = indexItem.balanceInfo;
            if (balanceInfo != null) {
                double coinValue = balanceInfo.balance;
                // The balance goes through DecimalUtils.formatPlain before it is stored, so it is
                // reported in that helper's form rather than as the raw double. A null balanceInfo
                // only omits this one key.
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DecimalUtils.formatPlain(coinValue));
            }
            //累计赏值
            if (indexItem.userStatisticalData != null) {
                // Duration and count are written as a pair, and only when userStatisticalData is
                // present.
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), indexItem.userStatisticalData.duration);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), indexItem.userStatisticalData.count);
            }

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), indexItem.userExp);

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), indexItem.userLevel);

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.countFinished());

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.getMaxFinishedIndex());

            String hiddenTitle = dramaItem.hiddenTitle;
            // TextUtils.isEmpty treats both null and "" as empty, so an empty hidden title is
            // never reported.
            if (!TextUtils.isEmpty(hiddenTitle)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), hiddenTitle);
            }
        }
        // Rank is reported only when positive, so a rank of zero or below adds no key.
        int dramaRank = companion.getInstance().getDramaRank(dramaItem);
        if (dramaRank > 0) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaRank);
        }

        int level = companion.getInstance().getCachedLevel();
        // The level follows the same rule as rank: zero or a negative value leaves the key out.
        if (level > 0) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), level);
        }

        return jsonObject;

    }



    /**
     * 构建事件通用属性Json
     */
    private static JSONObject buildEventJson(int activityStateValue, String activityState, String moduleName, int moduleOrder, String searchKeywords, DramaItem dramaItem) throws JSONException {
        // The event keys are put after the drama snapshot, so any event key with the same decoded
        // name as a drama key replaces it.
        JSONObject jsonObject = buildDramaItemJson(dramaItem);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityState);
        // Both the numeric state and its label are written. Callers pass the number as a literal,
        // for example 53 for leave, 3 for play and 50 for each popup-display variant.
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityStateValue);
        // A null moduleName or searchKeywords removes that key, while moduleOrder, an int, is
        // always written.
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleOrder);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), searchKeywords);
        return jsonObject;
    }

    /**
     * 剧集跃迁事件
     * <p>
     * 可以为null
     */
    public static void trackDramaLeave(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            // Only JSONException is caught. The event is then dropped silently, and nothing
            // partial is sent because sendEvent is the last step.
            JSONObject jsonObject = buildEventJson(53, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            sendEvent(jsonObject);
        } catch (JSONException ignored) {
        }
    }

    /**
     * 剧集浏览事件
     * <p>
     * 可以为null
     */
    public static void trackDramaBrowse(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            // State 54 with only the common keys.
            JSONObject jsonObject = buildEventJson(54, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            sendEvent(jsonObject);
        } catch (JSONException ignored) {
        }
    }

    /**
     * 播放事件
     * <p>
     * 可以为null
     */
    public static void trackDramaPlay(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            // State 3 with only the common keys.
            JSONObject jsonObject = buildEventJson(3, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            sendEvent(jsonObject);
        } catch (JSONException ignored) {
        }
    }

    /**
     * 太贵了不看了事件
     * <p>
     * 可以为null
     */
    public static void trackDramaQuit(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords, String quitState) {
        try {
            // State 52; the quit reason is added after the common keys.
            JSONObject jsonObject = buildEventJson(52, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            // A null quitState removes the key rather than sending null.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), quitState);
            sendEvent(jsonObject);
        } catch (JSONException ignored) {
        }
    }

    /**
     * 跳过事件
     */
    public static void trackDramaSkip(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            // State 56 with only the common keys.
            JSONObject jsonObject = buildEventJson(56, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            sendEvent(jsonObject);
        } catch (JSONException ignored) {
        }
    }

    /**
     * 保留剧集事件
     */
    public static void trackDramaRetain(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            // State 57 with only the common keys.
            JSONObject jsonObject = buildEventJson(57, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            sendEvent(jsonObject);
        } catch (JSONException ignored) {
        }
    }

    /**
     * 剧集解锁事件
     */
    public static void trackDramaUnlock(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            // State 58 with only the common keys.
            JSONObject jsonObject = buildEventJson(58, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            sendEvent(jsonObject);
        } catch (JSONException ignored) {
        }
    }

    /**
     * 剧集点赞事件
     */
    public static void trackDramaLike(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            JSONObject jsonObject = buildEventJson(5, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            // hiddenCount is read straight from the item, so this method needs a non-null
            // dramaItem, unlike the others, which pass null through to an empty snapshot.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.hiddenCount);
            sendEvent(jsonObject);
        } catch (JSONException ignored) {
        }
    }


    /**
     * 剧集曝光事件
     */
    public static void trackDramaExpose(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            // State 59 with only the common keys.
            JSONObject jsonObject = buildEventJson(59, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            sendEvent(jsonObject);
        } catch (JSONException ignored) {
        }
    }

    /**
     * 播放完剧集事件
     */
    public static void trackDramaFinish(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            // State 8 with only the common keys.
            JSONObject jsonObject = buildEventJson(8, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            sendEvent(jsonObject);
        } catch (JSONException ignored) {
        }
    }

    /**
     * 激励计提事件
     */
    public static void trackAdEcpm(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords, double adEcpmNumber) {
        try {
            JSONObject jsonObject = buildEventJson(9, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            // JSONObject.put with a double throws JSONException for NaN or infinity, so such an
            // eCPM drops the whole event through the catch below.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adEcpmNumber);
            sendEvent(jsonObject);
        } catch (JSONException ignored) {
        }
    }

    /**
     * 弹窗作用事件，附带ecpm
     */
    public static void trackPopupEcpm(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords, String popName, String popButton, String ecpm) {
        try {
            // Uses the same state 51 as reportTrack51Event and trackPopupShow, but writes
            // popButton unconditionally and passes ecpm as a string.
            JSONObject jsonObject = buildEventJson(51, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popButton);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpm);
            sendEvent(jsonObject);
        } catch (JSONException ignored) {
        }
    }


    /**
     * 神策事件50，弹窗
     */
    public static void reportTrack50Event(Track50Data track50Data) {
        try {
            // The holder is read field by field before any JSON work, so track50Data must be
            // non-null; the catch handles only JSONException.
            String moduleName = track50Data.moduleName;
            int moduleOrder = track50Data.moduleOrder;
            String searchKeywords = track50Data.searchKeywords;
            DramaItem dramaItem = track50Data.dramaItem;
            String popName = track50Data.popName;
            String popButton = track50Data.popButton;
            boolean popShown = track50Data.popShown;
            int popStatus = track50Data.popStatus;
            // State 50 is shared with trackPopupClose and trackPopupWithEcpm; only this variant
            // adds the button, shown flag and status.
            JSONObject jsonObject = buildEventJson(50, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            // An empty popButton is left out here, while trackPopupShow and trackPopupEcpm would
            // send "" as it is.
            if (!TextUtils.isEmpty(popButton)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popButton);
            }
            // The shown flag and status are always written, so a holder left at its defaults
            // reports false and 0.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popShown);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popStatus);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    /**
     * 神策事件51，弹窗作用
     */
    public static void reportTrack51Event(Track51Data track51Data) {
        try {
            String moduleName = track51Data.moduleName;
            int moduleOrder = track51Data.moduleOrder;
            String searchKeywords = track51Data.searchKeywords;
            DramaItem dramaItem = track51Data.dramaItem;
            String popName = track51Data.popName;
            String popButton = track51Data.popButton;
            // ecpm is null when the holder was built only through the copy constructor, and a null
            // ecpm then leaves its key out.
            String ecpm = track51Data.ecpm;
            boolean popShown = track51Data.popShown;
            int popStatus = track51Data.popStatus;
            JSONObject jsonObject = buildEventJson(51, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            // Unlike reportTrack50Event, the ecpm key is added here, before the conditional
            // button.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpm);
            if (!TextUtils.isEmpty(popButton)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popButton);
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popShown);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popStatus);
            sendEvent(jsonObject);
        } catch (JSONException ignored) {
        }
    }

    /**
     * 红包奖励领取和倍数事件
     * <p>
     * 可以为null
     */
    public static void trackRedpacketReward(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords, String floatingRedpacketType, String redpacketPrice) {
        try {
            // State 7; price and red packet type are both strings, and either one, if null, is
            // left out.
            JSONObject jsonObject = buildEventJson(7, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), redpacketPrice);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), floatingRedpacketType);
            sendEvent(jsonObject);
        } catch (JSONException ignored) {
        }
    }

    /**
     * 剧集开启事件
     * <p>
     * 可以为null
     */
    public static void trackDramaLaunch(DramaItem dramaItem, String moduleName, int moduleOrder) {
        try {
            // No keyword parameter exists here, so null is passed and the key is omitted. State 1
            // and state 2 in trackDramaEnter are the only two built this way.
            JSONObject jsonObject = buildEventJson(1, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, null, dramaItem);
            sendEvent(jsonObject);
        } catch (JSONException ignored) {
        }
    }

    /**
     * 剧集开启事件
     * <p>
     * 可以为null
     */
    public static void trackDramaEnter(DramaItem dramaItem, String moduleName, int moduleOrder) {
        try {
            // State 2, otherwise identical to trackDramaLaunch; the two differ only by the state
            // value and label.
            JSONObject jsonObject = buildEventJson(2, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, null, dramaItem);
            sendEvent(jsonObject);
        } catch (JSONException ignored) {
        }
    }

    /**
     * 短剧观看时长
     * <p>
     * 可以为null
     */
    public static void trackViewDuration(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords, long viewTime) {
        try {
            JSONObject jsonObject = buildEventJson(4, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            // viewTime is written as a long number; its unit is whatever the caller measured.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), viewTime);
            sendEvent(jsonObject);
        } catch (JSONException ignored) {
        }
    }

    /**
     * 弹窗事件
     * <p>
     * 可以为null
     */
    public static void trackPopupClose(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords, String popName) {
        try {
            // State 50 with popName only: no button, shown flag or status, unlike
            // reportTrack50Event.
            JSONObject jsonObject = buildEventJson(50, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            sendEvent(jsonObject);
        } catch (JSONException ignored) {
        }
    }

    /**
     * 弹窗事件，附带ecpm
     * <p>
     * 可以为null
     */
    public static void trackPopupWithEcpm(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords, String popName, String ecpm) {
        try {
            JSONObject jsonObject = buildEventJson(50, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            // The ecpm string is added beside popName; a null ecpm leaves just popName.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpm);
            sendEvent(jsonObject);
        } catch (JSONException ignored) {
        }
    }

    /**
     * 弹窗作用事件
     * <p>
     * 可以为null
     */
    public static void trackPopupShow(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords, String popName, String popButton) {
        try {
            JSONObject jsonObject = buildEventJson(51, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            // popButton is written without an emptiness check, so "" is sent as it is and null
            // removes the key.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popButton);
            sendEvent(jsonObject);
        } catch (JSONException ignored) {
        }
    }

    /**
     * 神策事件6，看剧电量，金币，经验获取追踪
     */
    public static void trackTicketBalance(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords, UserInfo4 movieTicketBalanceBean) {
        try {
            // State 6; a null bean sends only the common keys.
            JSONObject jsonObject = buildEventJson(6, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            if (movieTicketBalanceBean != null) {
                // -1 marks a missing award for each field separately. For example, ticket -1,
                // balance 2.5 and exp 10 sends only the balance and exp keys.
                if (movieTicketBalanceBean.awardMovieTicket != -1) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), movieTicketBalanceBean.awardMovieTicket);
                }
                if (movieTicketBalanceBean.awardBalance != -1.0) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), movieTicketBalanceBean.awardBalance);
                }
                if (movieTicketBalanceBean.awardExp != -1L) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), movieTicketBalanceBean.awardExp);
                }
            }
            sendEvent(jsonObject);
        } catch (JSONException ignored) {
        }
    }



    /**
     * 剧集事件，经 EventTracker 上报
     */
    private static EventTracker.EventBuilder dramaEvent(String eventName, DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        // The builder gets the event name first; the drama snapshot is then nested as one object
        // value instead of being merged at the top level as buildEventJson does.
        EventTracker.EventBuilder builder = EventTracker.createBuilder(eventName);
        try {
            // If the snapshot throws JSONException, the drama key is skipped, but the module keys
            // are still added and the caller still sends.
            builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buildDramaItemJson(dramaItem));
        } catch (JSONException ignored) {
        }
        // Each put returns the builder, so callers can chain more keys onto the result before
        // calling send.
        return builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName).put(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleOrder).put(StringDecoder.decode(new byte[]{}, new byte[]{}), searchKeywords);
    }

    public static void trackDramaResume(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        // Sends only the nested drama snapshot and the module keys.
        dramaEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem, moduleName, moduleOrder, searchKeywords).send();
    }

    public static void trackDramaEvent(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        // Same key set as trackDramaResume under its own decoded event name.
        dramaEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem, moduleName, moduleOrder, searchKeywords).send();
    }

    public static void trackDramaAmount(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords, String amount) {
        // amount is added as a string after the common keys.
        dramaEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem, moduleName, moduleOrder, searchKeywords).put(StringDecoder.decode(new byte[]{}, new byte[]{}), amount).send();
    }

    public static void trackValidCacheAmount(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords, double amount) {
        // This amount is a double, unlike the string amount in trackDramaAmount.
        dramaEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem, moduleName, moduleOrder, searchKeywords).put(StringDecoder.decode(new byte[]{}, new byte[]{}), amount).send();
    }

    public static void trackOperation(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords, String operationType, String amount) {
        // operationType and amount are both strings, chained after the common keys.
        dramaEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem, moduleName, moduleOrder, searchKeywords).put(StringDecoder.decode(new byte[]{}, new byte[]{}), operationType).put(StringDecoder.decode(new byte[]{}, new byte[]{}), amount).send();
    }

    public static void trackAdChannel(DramaItem dramaItem, String moduleName, int moduleOrder, String searchKeywords, String positionId, String adChannel) {
        // The ad position id and channel are added as two strings before send.
        dramaEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem, moduleName, moduleOrder, searchKeywords).put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionId).put(StringDecoder.decode(new byte[]{}, new byte[]{}), adChannel).send();
    }

    /**
     * A mutable holder read directly by reportTrack50Event. Fields left unset keep Java's defaults
     * of null, 0 and false, and those defaults are what gets reported.
     */
    public static class Track50Data {
        public DramaItem dramaItem;
        public String moduleName;
        public int moduleOrder;
        public String searchKeywords;
        public String popName;
        public String popButton;
        public boolean popShown;
        public int popStatus;
    }

    /**
     * Adds ecpm for reportTrack51Event and inherits every other field.
     */
    public static class Track51Data extends Track50Data {
        public String ecpm;

        /**
         * Copies each Track50Data field by hand and leaves ecpm null until it is assigned. A field
         * added to Track50Data must also be copied here, or it will silently keep its default.
         */
        public Track51Data(Track50Data track50Data) {
            this.dramaItem = track50Data.dramaItem;
            this.moduleName = track50Data.moduleName;
            this.moduleOrder = track50Data.moduleOrder;
            this.searchKeywords = track50Data.searchKeywords;
            this.popName = track50Data.popName;
            this.popButton = track50Data.popButton;
            this.popShown = track50Data.popShown;
            this.popStatus = track50Data.popStatus;
        }
    }


}
