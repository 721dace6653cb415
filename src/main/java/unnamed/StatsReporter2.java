/*
 * Keeps one shared reporter that turns app and ad events into JSON payloads and routes them to
 * their senders. Most builders end in dispatchEvent. While the app is in the foreground it holds
 * events in an in-memory list, and otherwise it hands them straight to the DataSender. The held
 * events go out only when flushPending(false) is called. Ad calls pass unchanged to
 * EventReporter4. A few events are also sent to ServiceHolder or the AppApplication plugin, and
 * one URL path appends query parameters and fetches the result.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.talratra.guang.base.beans.UserInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatsReporter2 {
    /**
     * Created on the first queued event and emptied by flushPending, so it holds only events
     * dispatched in the foreground since the last flush.
     */
    private List<PendingEvent> pendingEvents;
    private DataSender localStore;
    /**
     * Always the application context, taken in the constructor, so the singleton does not keep a
     * caller's Activity alive.
     */
    private Context context;
    private static StatsReporter2 instance;
    /**
     * Static and shared by all callers; reportWithPendingExtra reads it once and clears it.
     */
    private static volatile String pendingExtra;

    private StatsReporter2(Context ctx) {
        this.context = ctx.getApplicationContext();
        localStore = new DataSender(this.context);
    }

    /**
     * Compares only the day-of-year field of ts with today's, both in the default calendar and
     * time zone. For example, a ts from 23:00 yesterday gives a different day number and returns
     * false.
     */
    private boolean isSameDay(long ts) {
        
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ts);
        Calendar now = Calendar.getInstance();
        return c.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    public static void setPendingExtra(String extra) {
        
        pendingExtra = extra;
    }

    /**
     * Checks name against three decoded constants in turn and returns the first matching network.
     * Any other name, null included, gives ADN.other.
     */
    private UROIAdEnum.ADN getAdnByName(String name) {
        
        if (StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ).equals(name)) return UROIAdEnum.ADN.bytedance_pangle;
        if (StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ).equals(name)) return UROIAdEnum.ADN.gdt;
        if (StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ).equals(name)) return UROIAdEnum.ADN.baidu;
        return UROIAdEnum.ADN.other;
    }

    /**
     * Creates the instance lazily under the class lock. Only the first caller's context is used;
     * the ctx passed to later calls is ignored.
     */
    public static StatsReporter2 getInstance(Context ctx) {
        
        if (instance == null) {
            synchronized (StatsReporter2.class) {
                if (instance == null) {
                    instance = new StatsReporter2(ctx);
                }
            }
        }

        return instance;
    }

    /**
     * Stores the JSONObject itself rather than a copy, so changes the caller makes afterwards show
     * up when the queue is flushed.
     */
    private void queueEvent(String name, JSONObject data) {
        
        if (pendingEvents == null) {
            pendingEvents = new ArrayList<>();
        }

        pendingEvents.add(new PendingEvent(name, data));
    }

    /**
     * Parses jsonStr and finds a nested object under a fixed key, creating and attaching it if
     * absent. It then stores k and v as values under two fixed keys, so a second call overwrites
     * the first pair. Malformed input, or any other exception, returns jsonStr unchanged.
     */
    public static String appendToJson(String jsonStr, String k, String v) {
        
        try {
            JSONObject root = new JSONObject(jsonStr);
            JSONObject extra = root.optJSONObject(StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ));

            if (extra == null) {
                extra = new JSONObject();
                root.put(StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ), extra);
            }

            extra.put(StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ), k);
            extra.put(StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ), v);
            return root.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return jsonStr;
        }

    }

    /**
     * Sends through the AppApplication plugin instead of dispatchEvent, so this event is never
     * held in the foreground queue. If a put fails, the payload is still sent with whatever fields
     * were added.
     */
    public void reportLaunch() {
        
        JSONObject dd = new JSONObject();

        try {
            dd.put(StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ), 
                StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ));
            dd.put(StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ), 
                StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PluginRegistry.getPlugin(AppApplication.class).reportEvent(StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ), dd);
    }

    /**
     * Only passes its arguments through; request_id, extra and event go to EventReporter4
     * unchanged.
     */
    public void reportAdEvent(StringHolder request_id, String scene, String ad_source, int ad_style, @Nullable Map<String, Object> extra, final Map<String, Object> event) {
        
        EventReporter4.getInstance(context).reportTypeZeroFor(request_id, scene, ad_source, ad_style, extra, event);
    }

    public void reportDeviceInfo() {
        
        // Delegates to EventReporter6 with a fresh result from ResultFactory; nothing is built
        // here.
        EventReporter6.getInstance(context).bindActivityCallbacks(new ResultFactory().newResult());
    }

    public void reportSimpleEvent(String eventName) {
        
        try {
            JSONObject evtData = new JSONObject();
            evtData.put(StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ), eventName);
            dispatchEvent(StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ), evtData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The pending extra is consumed here. It is attached to this event and then nulled, so each
     * setPendingExtra value reaches at most one event. An empty string is skipped and left in
     * place.
     */
    public void reportWithPendingExtra(String event) {
        
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ), event);

            if (!TextUtils.isEmpty(pendingExtra)) {
                obj.put(StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ), pendingExtra);
                pendingExtra = null;
            }

            // The same obj instance goes both to dispatchEvent and to ServiceHolder, so if it is
            // queued it shares state with what ServiceHolder received.
            dispatchEvent(StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ), obj);
            ServiceHolder.getInstance().reportEvent(context, StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void reportAd(String s, String s1, String s2, int i, @Nullable Map<String, Object> map) {
        
        EventReporter4.getInstance(context).reportTypeTwo(s, s1, s2, i, map);
    }

    public void reportAdAction(StringHolder request_id, String scene, String ad_source, int ad_style, @Nullable Map<String, Object> extra, final Map<String, Object> event) {
        
        EventReporter4.getInstance(context).reportTypeOneFor(request_id, scene, ad_source, ad_style, extra, event);
    }

    /**
     * Sends nothing when url is empty, when timestamp is zero or negative, or when timestamp falls
     * on another day-of-year. Each case only logs a warning.
     */
    public void reportUrlWithTimestamp(String url, long timestamp) {
        
        if (TextUtils.isEmpty(url) || timestamp <= 0) {
            AppLog.warn(null, StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ));
            return;
        }

        if (!isSameDay(timestamp)) {
            AppLog.warn(null, StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ));
            return;
        }

        Uri.Builder b = Uri.parse(url).buildUpon();
        b.appendQueryParameter(StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ), StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ));
        // Uses the current clock, not the timestamp argument, which served only for the checks
        // above.
        b.appendQueryParameter(StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ), String.valueOf(System.currentTimeMillis()));
        String reportUrl = b.build().toString();
        AppLog.info(null, StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ) + reportUrl);
        localStore.fetchData(reportUrl);
    }

    public void reportPair(String key, String value) {
        
        JSONObject v = new JSONObject();

        try {
            v.put(StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ), key);
            v.put(StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        dispatchEvent(StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ), v);
    }

    /**
     * A null evtContent is passed through unchanged, as dispatchDefault and reportMap with a null
     * map do.
     */
    public void dispatchEvent(String evtName, JSONObject evtContent) {
        
        // While the app is in the foreground events are held back until flushPending
        if (AppUtils2.isAppForeground(context)) {
            queueEvent(evtName, evtContent);
        } else {
            localStore.sendAsync(evtName, evtContent);
        }

    }

    /**
     * When extraData is given it is changed in place by the added name field, so the caller's
     * object carries it afterwards.
     */
    public void reportEventWithData(String eventName, JSONObject extraData) {
        
        try {
            JSONObject data = extraData == null ? new JSONObject() : extraData;
            data.put(StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ), eventName);
            dispatchEvent(StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void reportAdRequest(int i, String s, String s1, String s2, String s3) {
        
        EventReporter4.getInstance(context).requestWithCallbacks(i, s, s1, s2, s3);
    }

    /**
     * An empty source drops the event entirely. City and userId are optional and are added only
     * when non-empty.
     */
    public void reportSource(String userId, String source, String city) {
        
        if (TextUtils.isEmpty(source)) {
            return;
        }

        try {
            JSONObject dt = new JSONObject();
            dt.put(StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ), source);

            if (!TextUtils.isEmpty(city)) {
                dt.put(StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ), city);
            }

            if (!TextUtils.isEmpty(userId)) {
                dt.put(StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ), userId);
            }

            dispatchEvent(StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ), dt);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void reportAdImpression(StringHolder request_id, String scene, String ad_source, int ad_style, @Nullable Map<String, Object> extra) {
        
        EventReporter4.getInstance(context).reportTypeOneSimple(request_id, scene, ad_source, ad_style, extra);
    }

    public void placeholder() {
        
    }

    /**
     * A null map dispatches a null payload rather than an empty object. Conversion errors are
     * caught and nothing is sent.
     */
    public void reportMap(String evtType, Map<?, ?> data) {
        
        try {
            JSONObject json = data == null ? null : new JSONObject(data);
            dispatchEvent(evtType, json);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void dispatchDefault() {
        
        dispatchEvent(StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ), null);
    }

    public void reportSingle(String action) {
        
        try {
            JSONObject j = new JSONObject();
            j.put(StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ), action);
            dispatchEvent(StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ), j);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void reportAdDetail(StringHolder request_id, String scene, String ad_source, int ad_style, @Nullable Map<String, Object> extra) {
        
        EventReporter4.getInstance(context).reportTypeZeroSimple(request_id, scene, ad_source, ad_style, extra);
    }

    public void reportNumeric(String eventType, long value) {
        
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ), eventType);
            data.put(StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ), value);
            dispatchEvent(StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing at all when clearAll is true, so the queue stays intact. When it is false,
     * queued events go to localStore.sendAsync in insertion order. The list is then cleared and
     * EventReporter6 is flushed.
     */
    public void flushPending(boolean clearAll) {
        
        if (!clearAll) {
            if (pendingEvents != null) {
                for (PendingEvent itm : pendingEvents) {
                    localStore.sendAsync(itm.eventName, itm.eventData);
                }

                pendingEvents.clear();
            }

            EventReporter6.getInstance(context).flush();
        }

    }

    /**
     * requestKey must be non-null. getText() is called on it, and only JSONException is caught, so
     * a null requestKey throws to the caller.
     */
    public void reportFullEvent(int requestId, StringHolder requestKey, String adUnit, String reason, long latency, Map<String, Object> extra) {
        
        try {
            JSONObject s = new JSONObject();
            s.put(StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ), requestId);
            s.put(StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ), requestKey.getText());
            s.put(StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ), adUnit);
            s.put(StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ), reason);

            // With no user info the city is null. JSONObject.put with a null value removes the key
            // instead of storing JSON null.
            UserInfo info = PluginRegistry.getPlugin(UserService.class).getUserInfo();
            String cityName = info != null ? info.getCurrentCity() : null;
            s.put(StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ), cityName);

            // Latency is added only when positive, so 0 or a negative value leaves the field out.
            if (latency > 0) {
                s.put(StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ), latency);
            }

            // Extra entries are written last, so an entry whose key matches one of the fixed
            // fields above replaces that field's value.
            if (extra != null) {
                for (Map.Entry<String, Object> en : extra.entrySet()) {
                    s.put(en.getKey(), en.getValue());
                }
            }

            dispatchEvent(StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ), s);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Like reportWithPendingExtra, it sends the same object both through dispatchEvent and to
     * ServiceHolder. The uri field is added only when non-empty.
     */
    public void reportWithUpload(String eventType, String uri) {
        
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ), eventType);

            if (!TextUtils.isEmpty(uri)) {
                json.put(StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ), uri);
            }

            dispatchEvent(StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ), json);
            ServiceHolder.getInstance().reportEvent(context, StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * s and s1 are always put, and a null value removes the key. s2 is added only when non-empty.
     */
    public void reportTriple(int typeId, String s, String s1, String s2) {
        
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ), typeId);
            json.put(StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ), s);
            json.put(StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ), s1);

            if (!TextUtils.isEmpty(s2)) {
                json.put(StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ), s2);
            }

            dispatchEvent(StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * A null payload is replaced by a new object. Otherwise the caller's object gains the name
     * field in place before dispatch.
     */
    public void reportJsonEvent(String evtName, JSONObject payload) {
        
        try {
            JSONObject ld = payload != null ? payload : new JSONObject();
            ld.put(StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ), evtName);
            dispatchEvent(StringDecoder.decode(new byte[]{
    } , new byte[]{
    } ), ld);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * An inner, non-static class pairing a name with its payload while it waits in pendingEvents.
     * The data may be null.
     */
    public class PendingEvent {
        public String eventName;
        public JSONObject eventData;

        public PendingEvent(String n, JSONObject d) {
            this.eventName = n;
            this.eventData = d;
        }

    }

}
