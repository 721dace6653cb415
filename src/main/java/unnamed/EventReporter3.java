/*
 * Turns ad-loading records into stats events. Most report methods first write details (times,
 * error, win price, pool key) into the passed ProductRecord and then hand it to sendBeanReport,
 * which serialises it and dispatches it under its class's simple name. Pair events
 * (sendStringPair, reportSession, sendIntAndString) skip serialisation and go to reportPair. Every
 * method taking a record returns quietly on null, and values written by the setters stay on the
 * caller's object after sending.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the SDK's statistics events through {@link StatsReporter2}: a JSON event, or a record bean sent
 * as JSON under its class's simple name.
 */
public final class EventReporter3 {

    private EventReporter3() {
    }

    public static void sendJson2(String event, JSONObject data) {
        // The reporter is looked up from the application on every call rather than kept here.
        StatsReporter2.getInstance(AppManager.getApplication()).dispatchEvent(event, data);
    }

    public static void sendBeanReport(Object bean) {
        // A null bean sends nothing, so callers may pass a record that was never created.
        if (bean == null) {
            return;
        }
        try {
            // fastjson writes the bean's properties to a JSON string, which org.json then parses,
            // so the event data is exactly what fastjson serialises.
            JSONObject data = new JSONObject(JSON.toJSONString(bean));
            // The event name comes from the runtime class, e.g. a ProductRecord goes out as
            // "ProductRecord" whichever method sent it.
            sendJson2(bean.getClass().getSimpleName(), data);
        } catch (JSONException e) {
            // On a parse failure the warning is logged with a null tag and the event is dropped,
            // not retried.
            AppLog.warn(null, String.valueOf(e));
        }
    }

    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** A new id for one request of a position. */
    public static String getDeviceInfo() {
        return IdUtils.generateRequestId();
    }

    /** Copies the position's ecpm floor into the record. */
    public static void applyPositionLimits(ProductRecord record, PositionConfigBean bean) {
        if (record != null && bean != null) {
            // Only the ecpm limit is copied and nothing is sent; the record goes out with a later
            // report. Either argument being null makes this a no-op.
            record.setPriority2(bean.getEcpmLimit());
        }
    }

    public static void reportDetailed(ProductRecord record) {
        sendBeanReport(record);
    }

    /** Sends the record with its load start, end and duration. */
    public static void sendFullReport(ProductRecord record, long startTime, long endTime, long duration) {
        if (record == null) {
            return;
        }
        // The three times are stored as given, with no check that endTime minus startTime equals
        // duration; e.g. 1000, 1250 and 250 are written as is.
        record.setStartTime(startTime);
        record.setEndTime(endTime);
        record.setLoadTime(duration);
        sendBeanReport(record);
    }

    public static void sendStringPair(String key, String value) {
        StatsReporter2.getInstance(AppManager.getApplication()).reportPair(key, value);
    }

    /** The request's record when its chain has finished. */
    public static void reportEvent(ApiError requestInfo) {
        // reportEvent, reportLoadStart and sendErrorReport send the same bean unchanged, so all
        // three produce an "ApiError" event and only the calling moment differs.
        sendBeanReport(requestInfo);
    }

    /** The request's record when its chain starts loading. */
    public static void reportLoadStart(ApiError requestInfo) {
        sendBeanReport(requestInfo);
    }

    /** The request's record when the request starts. */
    public static void sendErrorReport(ApiError requestInfo) {
        sendBeanReport(requestInfo);
    }

    /** Sends the record with the error code and message it ended with. */
    public static void reportError(ProductRecord record, int code, String message) {
        if (record == null) {
            return;
        }
        record.setErrorCode(code);
        record.setErrorMessage(message);
        sendBeanReport(record);
    }

    /** Sends the record of a request that ended with an error, tagged with the request's id. */
    public static void sendReport(ProductRecord record, ApiError requestInfo, int code, String message) {
        // The request id is set only when both are present. With a null requestInfo the record
        // still goes out with whatever id it already had, and reportError ignores a null record.
        if (record != null && requestInfo != null) {
            record.setRequestId(requestInfo.getHint());
        }
        reportError(record, code, message);
    }

    /** Sends the record of a loader that was left out of the chain, with the code of the reason. */
    public static void sendStatusReport(ProductRecord record, int status) {
        if (record == null) {
            return;
        }
        record.setReadyState(status);
        sendBeanReport(record);
    }

    /** Sends the record of a bidding loader with its result (won or lost) and the price it was settled with. */
    public static void reportSessionState(ProductRecord record, boolean win, int price) {
        if (record == null) {
            return;
        }
        // win and price overwrite any earlier values, so a record reported twice carries the last
        // result.
        record.setFlag(win);
        record.setWinEcpm(price);
        sendBeanReport(record);
    }

    /** Counts a use of an ad source's loaded ad (a cached ad handed over, or its fallback). */
    public static void reportSession(AdSourceInfo source, int count) {
        if (source == null) {
            return;
        }
        // The count goes out as text under the source's placement id, e.g. 3 becomes "3"; no
        // record bean is built.
        StatsReporter2.getInstance(AppManager.getApplication()).reportPair(source.placementId, String.valueOf(count));
    }

    /** Sends the record of a loader that a pool event (type) touched: the pool's key and the loader's position. */
    public static void reportErrorCode(ProductRecord record, String poolKey, int type, int positionId) {
        if (record == null) {
            return;
        }
        record.setPosKey(poolKey);
        record.setIndex2(type);
        // The int position is stored as text, e.g. 12 becomes "12".
        record.setPositionId(String.valueOf(positionId));
        sendBeanReport(record);
    }

    /** Sends the record of a cached loader that was taken out of its pool (type: why), with the pool's key. */
    public static void reportRemoved(ProductRecord record, String poolKey, int type, String loaderKey) {
        if (record == null) {
            return;
        }
        record.setPosKey(poolKey);
        record.setIndex2(type);
        // The loader key goes into the slot id field, while type records why the loader left the
        // pool.
        record.setSlotId(loaderKey);
        sendBeanReport(record);
    }

    /** Sends the record of a cached loader that was handed to another position (type: how). */
    public static void reportDistribute(ProductRecord record, int type) {
        if (record == null) {
            return;
        }
        record.setIndex2(type);
        sendBeanReport(record);
    }

    /** Sends a code with its text (a layer's load trace). */
    public static void sendIntAndString(int code, String text) {
        // The code becomes the key as decimal text, e.g. 404 with "timeout" sends the pair ("404",
        // "timeout").
        sendStringPair(String.valueOf(code), text);
    }
}
