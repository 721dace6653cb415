/*
 * Builds the content-platform network requests: one fetches a per-session content configuration,
 * the other fetches an encrypted list of platform keys. Each request method creates a DataRequest
 * through newContentRequest, attaches a ResponseParser through parse, and returns the request
 * unsent, so the caller must send it. The session id and last config URL held on the instance are
 * read later, inside the parsers, when responses arrive. update uses the key request to fill
 * PlatformKeyStore from a worker thread.
 */
package com.talratra.guang.content.base.network;

import com.android.volley.Response;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.ContentPlatformKey;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DataRequest;
import unnamed.ErrorUtils;
import unnamed.EventTracker;
import unnamed.DecryptUtil;
import unnamed.LogUtils;
import unnamed.PlatformKeyStore;
import unnamed.ReportHelper;
import unnamed.ResponseParser;
import unnamed.StringConstants;
import unnamed.StringDecoder;
import unnamed.ThreadUtils3;

/**
 * 内容功能接口，本类中实现所有有关内容业务的接口请求
 */
public final class ContentNetworkController extends BaseContentNetworkController {

    /**
     * A fresh unique id per controller instance; it is attached to every tracking event and
     * config, and setSessionId can replace it before a response is parsed.
     */
    private String mSessionId = ReportHelper.createUniqueId();
    /**
     * Written by getContentConfig and read only by its parser for debug logging, so with
     * overlapping calls on one instance the log shows the latest URL.
     */
    private String mUrl;

    public ContentNetworkController(Context context) {
        super(context);
    }

    /**
     * Posts the work to a worker thread, builds a throwaway controller, and sends the key request
     * there; the context is held by that controller.
     */
    public static void update(Context context) {
        ThreadUtils3.postOnWorker(new Runnable() {
            @Override
            public void run() {
                new ContentNetworkController(context).getContentKeyConfig().setResponseListener(new Response.Listener() {
                    public void onKeysLoaded(Map<String, ContentPlatformKey> data) {
                        // The parser returns null for a missing body or an empty encrypted field,
                        // so the store is left unchanged then, while an empty map from a bad array
                        // is still passed on.
                        if (data == null) {
                            return;
                        }
                        PlatformKeyStore.getInstance().update(data);
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onResponse(Object result) {
                        // The unchecked cast relies on the key parser always returning a Map or
                        // null.
                        onKeysLoaded((Map<String, ContentPlatformKey>) result);
                    }
                }).sendRequest();
            }
        });
    }

    @CallSuper
    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * The returned request must be sent by the caller; exAppId goes into the JSON body as given,
     * null included.
     */
    public DataRequest<ContentConfig> getContentConfig(@Nullable String exAppId) {
        JSONObject extras = new JSONObject();
        try {
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), exAppId);
        } catch (JSONException e) {
            LogUtils.reportThrowable(e);
        }

        String api = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Saved so the parser callback can log which URL produced the response.
        mUrl = api;
        DataRequest<ContentConfig> request = newContentRequest().setPlacementId(api).setJsonBody(extras).setCallback(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failure events carry the session id so they can be matched with the success
                // event for the same session.
                EventTracker.createBuilder(StringDecoder.decode(new byte[]{}, new byte[]{})).put(StringDecoder.decode(new byte[]{}, new byte[]{}), mSessionId).send();
            }
        }).build();
        parse(request, new ResponseParser() {
            public ContentConfig parseJson(JSONObject json) {
                // A null body and an unparseable body each send their own tracking event and yield
                // a null config.
                if (json == null) {
                    EventTracker.createBuilder(StringDecoder.decode(new byte[]{}, new byte[]{})).put(StringDecoder.decode(new byte[]{}, new byte[]{}), mSessionId).send();
                    return null;
                }

                String jsonStr = json.toString();
                ContentConfig config = JSON.parseObject(jsonStr, ContentConfig.class);
                if (config == null) {
                    EventTracker.createBuilder(StringDecoder.decode(new byte[]{}, new byte[]{})).put(StringDecoder.decode(new byte[]{}, new byte[]{}), mSessionId).send();

                    return null;
                }

                if (LogUtils.isEnabled()) {
                    LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + mUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonStr);
                }

                // Stamps the config with the session id current at parse time, not at request
                // creation.
                config.setSessionId(mSessionId);
                EventTracker.createBuilder(StringDecoder.decode(new byte[]{}, new byte[]{})).withContent(config).send();

                return config;
            }

            @Override
            public Object parse(Object response) {
                return parseJson((JSONObject) response);
            }
        });

        return request;
    }

    public DataRequest<Map<String, ContentPlatformKey>> getContentKeyConfig() {
        // Builds the key request with a timeout of 1 and a fixed extra header; like
        // getContentConfig it is returned unsent.
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        DataRequest<Map<String, ContentPlatformKey>> request = newContentRequest().setPlacementId(url).setTimeout(1).addHeader(StringDecoder.decode(new byte[]{}, new byte[]{}), StringConstants.maxIntText).build();
        parse(request, new ResponseParser() {
            public Map<String, ContentPlatformKey> parseJson(JSONObject json) {
                if (json == null) {
                    return null;
                }

                String args = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (TextUtils.isEmpty(args)) {
                    return null;
                }

                // The response field holds ciphertext; only the decrypted text is expected to be a
                // JSON array.
                String text = DecryptUtil.decryptString(args, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (LogUtils.isEnabled()) {
                    LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                }

                Map<String, ContentPlatformKey> mapping = new LinkedHashMap<>();
                JSONArray arr = null;
                try {
                    arr = new JSONArray(text);
                } catch (JSONException e) {
                    LogUtils.reportThrowable(e);
                }
                // A decrypted text that is not a JSON array yields an empty map rather than null.
                if (arr == null) {
                    return mapping;
                }

                // A JSONException inside the loop, such as a malformed nested object, stops the
                // loop but keeps the entries already added.
                try {
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject obj = arr.optJSONObject(i);
                        ContentPlatformKey platformKey = new ContentPlatformKey();
                        platformKey.platform = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        platformKey.platformType = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        platformKey.appId = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        platformKey.appKey = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        String appSecure = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The optional nested object supplies partner, web key and secure key;
                        // without it those fields stay unset.
                        if (!TextUtils.isEmpty(appSecure)) {
                            JSONObject appSecureObj = new JSONObject(appSecure);
                            platformKey.appPartner = appSecureObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            platformKey.appWebKey = appSecureObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            platformKey.appSecureKey = appSecureObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // If the first secure-key field is empty, a second field in the same
                            // nested object is used.
                            if (TextUtils.isEmpty(platformKey.appSecureKey)) {
                                platformKey.appSecureKey = appSecureObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            // For one specific platform value, appId is replaced by the value from
                            // the nested object, overriding the top-level appId.
                            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(platformKey.platform)) {
                                platformKey.appId = appSecureObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // keyed by platform and platform type together
                        mapping.put(platformKey.platform + platformKey.platformType, platformKey);
                    }
                } catch (JSONException e) {
                    LogUtils.reportThrowable(e);
                }

                // LinkedHashMap keeps first-insertion order; a later element with the same
                // platform and type replaces the earlier value, for example two entries with
                // platform "a" and type "b" both land under "ab".
                return mapping;
            }

            @Override
            public Object parse(Object response) {
                return parseJson((JSONObject) response);
            }
        });

        return request;
    }


    /**
     * Always hands out the application context, so callers never get the Activity or other context
     * passed to the constructor.
     */
    public Context getContext() {
        return mContext.getApplicationContext();
    }

    /**
     * Supplies the host from ErrorUtils.getNetworkTypeHint(), which the base controller presumably
     * combines into URLs through getUrl.
     */
    @Override
    public String getHost() {
        return ErrorUtils.getNetworkTypeHint();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        super.onStateChanged(source, event);
    }

    /**
     * Must be called before responses are parsed to affect the session id recorded on events and
     * configs.
     */
    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }
}
