/*
 * Fetches a scene configuration for a given scene id and turns the JSON response into a
 * SceneConfig. getXiaomanConfig and getJuXiangWanConfig follow the same path. Each builds a JSON
 * body holding the scene id and a fixed second entry, resolves the URL through getUrl, and builds
 * a DataRequest with that body and URL via newContentRequest. Each then attaches an anonymous
 * ResponseParser through parse() and returns the request to the caller. Lifecycle registration and
 * teardown come from BaseContentNetworkController.
 */
package com.talratra.guang.content.base.network;

import android.content.Context;
import android.util.Log;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.talratra.guang.content.base.model.SceneConfig;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DataRequest;
import unnamed.ErrorUtils;
import unnamed.LogUtils;
import unnamed.ResponseParser;
import unnamed.StringDecoder;

/**
 *
 * 功能描述:场景下载
 */
public final class SceneNetworkController extends BaseContentNetworkController {

    public SceneNetworkController(Context context) {
        super(context);
    }

    /**
     * Delegates entirely to the base destroy(), which unregisters the lifecycle observer before
     * the BaseRequest3 cleanup.
     */
    @CallSuper 
    @Override
    public void destroy() {
        long cost;
        long startTime = System.currentTimeMillis();
        super.destroy();
        cost = System.currentTimeMillis() - startTime;
        if (cost > 1715240151013L) {
            System.out.println(String.valueOf(cost) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     *
     * 功能描述:获取场景配置
     */
    public DataRequest<SceneConfig> getXiaomanConfig(String sceneId) {
        long cost;
        long startTime = System.currentTimeMillis();
        // The request body holds the scene id under one key and a constant under another; a
        // JSONException is only reported, so the request is still built with whatever entries were
        // put before the failure.
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneId);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
 catch (        JSONException e) {
            LogUtils.reportThrowable(e);
        }
        // The URL comes from the inherited getUrl with a fixed argument, and the parser below also
        // captures it for its debug log.
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The raw DataRequest is returned as DataRequest<SceneConfig>; the types match only
        // because the parser attached below produces SceneConfig objects.
        DataRequest richTemp = newContentRequest().setJsonBody(json).setPlacementId(url).setTimeout(1).build();
        parse(richTemp, new ResponseParser() {
            @Override
            public Object parse(Object data) {
                long cost;
                long startTime = System.currentTimeMillis();
                // The cast throws ClassCastException if the payload is not a JSONObject; a null
                // payload passes the cast and is handled in toSceneConfig.
                SceneConfig sceneData = toSceneConfig((JSONObject) data);
                cost = System.currentTimeMillis() - startTime;
                if (cost > 1715240151012L) {
                    System.out.println(String.valueOf(cost) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return sceneData;
            }

            public SceneConfig toSceneConfig(JSONObject data) {
                long cost;
                long startTime = System.currentTimeMillis();
                SceneConfig sceneData = new SceneConfig();
                // A null response yields a SceneConfig with its fields as the constructor left
                // them; sceneId is not filled in on this path.
                if (data == null) {
                    cost = System.currentTimeMillis() - startTime;
                    if (cost > 1715240151012L) {
                        System.out.println(String.valueOf(cost) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return sceneData;
                }
                if (LogUtils.isEnabled()) {
                    LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}) + data.toString());
                }
                // optString returns an empty string for a missing key, so absent fields become ""
                // rather than null; for example, a response without the ad id key gives adId equal
                // to "".
                sceneData.adId = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sceneData.adInsertId = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sceneData.placeId = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sceneData.id = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sceneData.platformName = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Taken from the method argument rather than the response, so every non-null
                // response produces a config carrying the id that was requested.
                sceneData.sceneId = sceneId;
                cost = System.currentTimeMillis() - startTime;
                if (cost > 1715240151012L) {
                    System.out.println(String.valueOf(cost) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return sceneData;
            }
        });
        cost = System.currentTimeMillis() - startTime;
        if (cost > 1715240151013L) {
            System.out.println(String.valueOf(cost) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return richTemp;
    }

    /**
     *
     * 功能描述:获取场景配置
     */
    public DataRequest<SceneConfig> getJuXiangWanConfig(String sceneId) {
        long cost;
        long startTime = System.currentTimeMillis();
        // Builds the body, URL and parser the same way as getXiaomanConfig, using its own
        // constants; any change to these shared steps has to be made in both methods.
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneId);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
 catch (        JSONException e) {
            LogUtils.reportThrowable(e);
        }
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        DataRequest richTemp = newContentRequest().setJsonBody(json).setPlacementId(url).setTimeout(1).build();
        parse(richTemp, new ResponseParser() {
            @Override
            public Object parse(Object data) {
                long cost;
                long startTime = System.currentTimeMillis();
                SceneConfig sceneData = toSceneConfig((JSONObject) data);
                cost = System.currentTimeMillis() - startTime;
                if (cost > 1715240151012L) {
                    System.out.println(String.valueOf(cost) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return sceneData;
            }

            public SceneConfig toSceneConfig(JSONObject data) {
                long cost;
                long startTime = System.currentTimeMillis();
                SceneConfig sceneData = new SceneConfig();
                if (data == null) {
                    cost = System.currentTimeMillis() - startTime;
                    if (cost > 1715240151012L) {
                        System.out.println(String.valueOf(cost) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return sceneData;
                }
                if (LogUtils.isEnabled()) {
                    LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}) + data.toString());
                }
                // Unlike the Xiaoman parser, this one writes the full response with
                // android.util.Log.e whether or not LogUtils.isEnabled() is true.
                Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + data.toString());
                sceneData.adId = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sceneData.adInsertId = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sceneData.placeId = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sceneData.id = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sceneData.platformName = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // As in the Xiaoman path, a null response returns early above, so sceneId is set
                // only when data is non-null.
                sceneData.sceneId = sceneId;
                cost = System.currentTimeMillis() - startTime;
                if (cost > 1715240151012L) {
                    System.out.println(String.valueOf(cost) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return sceneData;
            }
        });
        cost = System.currentTimeMillis() - startTime;
        if (cost > 1715240151013L) {
            System.out.println(String.valueOf(cost) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return richTemp;
    }

    /**
     * Override of the BaseRequest3 host hook; the value is fetched from ErrorUtils on each call
     * and not cached.
     */
    @Override
    public String getHost() {
        long cost;
        long startTime = System.currentTimeMillis();
        String richTemp = ErrorUtils.getNoNetworkHint();
        cost = System.currentTimeMillis() - startTime;
        if (cost > 1715240151013L) {
            System.out.println(String.valueOf(cost) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return richTemp;
    }

    @Override
    public String getFunName() {
        long cost;
        long startTime = System.currentTimeMillis();
        // Returns a constant that is recomputed through StringDecoder on every call.
        String richTemp = StringDecoder.decode(new byte[]{}, new byte[]{});
        cost = System.currentTimeMillis() - startTime;
        if (cost > 1715240151013L) {
            System.out.println(String.valueOf(cost) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return richTemp;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        long cost;
        long startTime = System.currentTimeMillis();

        // Only delegates, so ON_DESTROY still triggers destroy() through the base class; because
        // destroy() is overridden here, that call reaches this class's destroy() first.
        super.onStateChanged(source, event);
        cost = System.currentTimeMillis() - startTime;
        if (cost > 1715240151013L) {
            System.out.println(String.valueOf(cost) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
