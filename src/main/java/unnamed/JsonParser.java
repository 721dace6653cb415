/*
 * Turns org.json input into config objects. parseRootConfig reads three string lists from JSON
 * text, parseAppConfig fills a RequestConfig2, and parseDetailConfig fills an AdErrorInfo with the
 * same common fields plus error and ad details. fillCommonFields is the shared step, and it calls
 * parseSubConfig for one nested object and parseStringList for one array. Every key comes from
 * BitDecoder.decode, and each public parser logs its result as fastjson text when
 * AppManager.isDebugMode is true.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON解析工具类
 */
public class JsonParser {

    /**
     * 解析公共字段到 RequestConfig2
     */
    private static void fillCommonFields(RequestConfig2 target, JSONObject json) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null object leaves every field of target unchanged, so callers may pass null, as
        // parseAppConfig does.
        if (json == null){
            long cost = System.currentTimeMillis() - currentTimeMillis;
            if (cost > 1715240145780L) {
                System.out.println(cost + BitDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // optString yields an empty string rather than null for an absent key. The other reads
        // fall back to the defaults given, so a missing entry sets cacheEnabled to true, limit to
        // 0 and priority to 1.
        target.cacheKey = json.optString(BitDecoder.decode(new byte[]{}, new byte[]{}));
        target.cacheEnabled = json.optBoolean(BitDecoder.decode(new byte[]{}, new byte[]{}), true);
        target.limit = json.optInt(BitDecoder.decode(new byte[]{}, new byte[]{}), 0);
        target.priority = json.optInt(BitDecoder.decode(new byte[]{}, new byte[]{}), 1);
        // cachePolicy becomes null when the nested value is missing or is not an object. tags
        // below is always a list, empty when the array is absent.
        target.cachePolicy = parseSubConfig(json.optJSONObject(BitDecoder.decode(new byte[]{}, new byte[]{})));
        target.skipCache = json.optBoolean(BitDecoder.decode(new byte[]{}, new byte[]{}), false);
        target.cachePath = json.optString(BitDecoder.decode(new byte[]{}, new byte[]{}));
        target.showLoading = json.optBoolean(BitDecoder.decode(new byte[]{}, new byte[]{}), false);
        target.tags = parseStringList(json.optJSONArray(BitDecoder.decode(new byte[]{}, new byte[]{})));
        target.cacheTime = json.optLong(BitDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1715240145780L) {
            System.out.println(cost + BitDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 解析信息到 AdErrorInfo 类型
     */
    public static AdErrorInfo parseDetailConfig(JSONObject json) {
        long currentTimeMillis = System.currentTimeMillis();
        // The result is built even for null input, so callers get a non-null AdErrorInfo whose
        // fields keep their initial values.
        AdErrorInfo errorInfo = new AdErrorInfo();
        if (json != null){
            // AdErrorInfo is accepted where RequestConfig2 is expected, so the common fields are
            // filled first and the error-specific ones after.
            fillCommonFields(errorInfo, json);
            errorInfo.needRetry = json.optBoolean(BitDecoder.decode(new byte[]{}, new byte[]{}), false);
            errorInfo.errorCode = json.optInt(BitDecoder.decode(new byte[]{}, new byte[]{}));
            errorInfo.errorMessage = json.optString(BitDecoder.decode(new byte[]{}, new byte[]{}));
            errorInfo.errorType = json.optString(BitDecoder.decode(new byte[]{}, new byte[]{}));
            errorInfo.errorTitle = json.optString(BitDecoder.decode(new byte[]{}, new byte[]{}));
            errorInfo.showDialog = json.optBoolean(BitDecoder.decode(new byte[]{}, new byte[]{}), false);
            errorInfo.showToast = json.optBoolean(BitDecoder.decode(new byte[]{}, new byte[]{}), false);
            // The has check keeps AdErrorInfo's own initial timestamp when the key is absent;
            // without it, optLong would overwrite that value with 0.
            if (json.has(BitDecoder.decode(new byte[]{}, new byte[]{}))) {
                errorInfo.timestamp = json.optLong(BitDecoder.decode(new byte[]{}, new byte[]{}), 0L);
            }
            errorInfo.report = json.optBoolean(BitDecoder.decode(new byte[]{}, new byte[]{}), false);
            errorInfo.adId = json.optString(BitDecoder.decode(new byte[]{}, new byte[]{}));
            errorInfo.adPosition = json.optString(BitDecoder.decode(new byte[]{}, new byte[]{}));
            errorInfo.tagList = parseStringList(json.optJSONArray(BitDecoder.decode(new byte[]{}, new byte[]{})));
            errorInfo.requestId = json.optString(BitDecoder.decode(new byte[]{}, new byte[]{}));
            errorInfo.detailUrl = json.optString(BitDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (AppManager.isDebugMode()) {
            AppLog.info(BitDecoder.decode(new byte[]{}, new byte[]{}), BitDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(errorInfo));
        }
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1715240145780L) {
            System.out.println(cost + BitDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return errorInfo;
    }

    /**
     * 解析子配置对象
     */
    private static PayloadInfo parseSubConfig(JSONObject json) {
        long currentTimeMillis = System.currentTimeMillis();
        // Returning null instead of an empty PayloadInfo lets a missing nested object be told
        // apart from one with enabled false and duration 0.
        if (json == null){
            long cost = System.currentTimeMillis() - currentTimeMillis;
            if (cost > 1715240145780L) {
                System.out.println(cost + BitDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        PayloadInfo config = new PayloadInfo();
        config.enabled = json.optBoolean(BitDecoder.decode(new byte[]{}, new byte[]{}), false);
        config.duration = json.optLong(BitDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1715240145780L) {
            System.out.println(cost + BitDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }

    /**
     * 解析 RequestConfig2 配置
     */
    public static RequestConfig2 parseAppConfig(JSONObject json) {
        long currentTimeMillis = System.currentTimeMillis();
        RequestConfig2 config = new RequestConfig2();
        // json may be null here; fillCommonFields then returns early, and config keeps its initial
        // values.
        fillCommonFields(config, json);
        if (AppManager.isDebugMode()) {
            AppLog.info(BitDecoder.decode(new byte[]{}, new byte[]{}), BitDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(config));
        }
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1715240145780L) {
            System.out.println(cost + BitDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }

    /**
     * 解析字符串列表，跳过空字符串
     */
    private static List<String> parseStringList(JSONArray array) {
        long currentTimeMillis = System.currentTimeMillis();
        List<String> list = new ArrayList<>();
        // Null and empty arrays both yield an empty, mutable list, and TextUtils.isEmpty drops
        // empty elements; for example, ["a", "", "b"] gives [a, b].
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                String str = array.optString(i);
                if (!TextUtils.isEmpty(str)) {
                    list.add(str);
                }
            }
        }
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1715240145780L) {
            System.out.println(cost + BitDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    /**
     * 解析 JSON 字符串为 ConfigResponse，字符串为空时返回 null
     */
    public static ConfigResponse parseRootConfig(String jsonString) {
        long currentTimeMillis = System.currentTimeMillis();
        // TextUtils.isEmpty treats null and "" alike, so both return null before any parsing.
        if (TextUtils.isEmpty(jsonString)){
            long cost = System.currentTimeMillis() - currentTimeMillis;
            if (cost > 1715240145780L) {
                System.out.println(cost + BitDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ConfigResponse root = new ConfigResponse();
        // Only the JSONObject constructor can throw here. For malformed text such as "{" the stack
        // trace is printed and root is still returned, not null, with all three lists at
        // ConfigResponse's initial values.
        try {
            JSONObject json = new JSONObject(jsonString);
            root.firstList = parseStringList(json.optJSONArray(BitDecoder.decode(new byte[]{}, new byte[]{})));
            root.secondList = parseStringList(json.optJSONArray(BitDecoder.decode(new byte[]{}, new byte[]{})));
            root.thirdList = parseStringList(json.optJSONArray(BitDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This log runs on both the parsed and the failed-parse paths.
        if (AppManager.isDebugMode()) {
            AppLog.info(BitDecoder.decode(new byte[]{}, new byte[]{}), BitDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(root));
        }
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1715240145780L) {
            System.out.println(cost + BitDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return root;
    }
}
