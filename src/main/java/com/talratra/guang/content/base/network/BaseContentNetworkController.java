/*
 * Base class for content network controllers that ties a request object's lifetime to the hosting
 * Activity. The constructor resolves the Activity from the Context and, when it is a
 * ComponentActivity, registers the controller as a lifecycle observer. ON_DESTROY then routes to
 * destroy(), which unregisters the observer and delegates to BaseRequest3. Subclasses build
 * requests with newContentRequest() and attach a response parser with parse().
 */
package com.talratra.guang.content.base.network;

import android.app.Activity;
import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import org.json.JSONObject;

import unnamed.ActivityHelper2;
import unnamed.BaseRequest3;
import unnamed.DataRequest;
import unnamed.RequestBuilder2;
import unnamed.ResponseParser;
import unnamed.StringDecoder;

/**
 *
 * 功能描述:基础网络控制器
 */
public abstract class BaseContentNetworkController extends BaseRequest3 implements LifecycleEventObserver {

    /**
     * Non-null only while registered as an observer; destroy() clears it, so a second destroy()
     * skips the unregister step.
     */
    private Lifecycle mLifecycle;

    public BaseContentNetworkController(Context context) {
        super(context);

        Activity activity = ActivityHelper2.getActivity(context);
        // Any other Context (an application context, a plain Activity, or no Activity at all)
        // leaves mLifecycle null, so the owner must then call destroy() itself.
        if (activity instanceof ComponentActivity) {
            mLifecycle = ((ComponentActivity) activity).getLifecycle();
            mLifecycle.addObserver(this);
        }
    }

    @CallSuper 
    @Override
    public void destroy() {
        long cost;
        long startTime = System.currentTimeMillis();

        if (mLifecycle != null) {
            mLifecycle.removeObserver(this);
            mLifecycle = null;
        }
        // Runs even when no lifecycle was registered, so BaseRequest3 cleanup happens on every
        // destroy() call.
        super.destroy();
        cost = System.currentTimeMillis() - startTime;
        if (cost > 1715240151007L) {
            System.out.println(String.valueOf(cost) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        long cost;
        long startTime = System.currentTimeMillis();

        // Other events are ignored; destroying here lets an Activity teardown release this
        // controller without any explicit call from its owner.
        if (event == Lifecycle.Event.ON_DESTROY) {
            BaseContentNetworkController.this.destroy();
        }
        cost = System.currentTimeMillis() - startTime;
        if (cost > 1715240151007L) {
            System.out.println(String.valueOf(cost) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public RequestBuilder2 newContentRequest() {
        long cost;
        long startTime = System.currentTimeMillis();
        RequestBuilder2 richTemp = RequestBuilder2.create(mContext);
        cost = System.currentTimeMillis() - startTime;
        if (cost > 1715240151007L) {
            System.out.println(String.valueOf(cost) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return richTemp;
    }

    public <T> void parse(DataRequest<T> request, ResponseParser<T, JSONObject> parser) {
        long cost;
        long startTime = System.currentTimeMillis();

        request.setResponseParser(parser);
        cost = System.currentTimeMillis() - startTime;
        if (cost > 1715240151007L) {
            System.out.println(String.valueOf(cost) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
