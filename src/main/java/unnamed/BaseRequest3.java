/*
 * Base for request classes. It keeps an application context and a request queue from QueueFactory.
 * It builds endpoint addresses by joining a host value from DeviceInfoCollector, the subclass's
 * getFunName() and a path, then hands model requests to ApiRequests. Subclasses supply
 * getFunName(). destroy() must be the last call, since it nulls both fields that requestBuilder(),
 * post() and get() depend on.
 */
package unnamed;

import androidx.core.util.Consumer;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.talratra.guang.base.net.BaseModel;

import org.json.JSONObject;

public abstract class BaseRequest3 {

    public static final int NO_RETRY = 0;
    public static final int RETRY_ONE_TIME = 1;

    public static final int DEFAULT_AD_TIMEOUT = 5 * 1000;

    public Context mContext;
    public RequestQueue mRequestQueue;

    public BaseRequest3(Context context) {
        // Only the application context is stored, so the object does not keep the Context passed
        // in alive.
        mContext = context.getApplicationContext();
        mRequestQueue = QueueFactory.getCacheQueue(mContext);
    }

    public void destroy() {
        if (mRequestQueue != null) {
            // The filter accepts every request, so everything pending in mRequestQueue is
            // cancelled, not only requests this object sent.
            mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
            mRequestQueue = null;
        }
        mContext = null;
    }

    public String getUrl(String path) {
        return getUrl(getFunName(), path);
    }

    public String getHost() {
        return DeviceInfoCollector.getRegionName();
    }

    public String getNewUrl(String path) {
        return DeviceInfoCollector.buildUniqueId(DeviceInfoCollector.getLevelName(), getFunName(), path);
    }

    public String getHostCommerceNew(String path) {
        return DeviceInfoCollector.buildUniqueId(DeviceInfoCollector.getModeName(), getFunName(), path);
    }

    public String getHostXmsensors(String path) {
        return DeviceInfoCollector.buildUniqueId(DeviceInfoCollector.getProfileName(), getFunName(), path);
    }

    public String getUrl(String funName, String path) {
        // getUrl(path) routes here with getFunName(), so overriding getHost() changes the base for
        // both overloads.
        return DeviceInfoCollector.buildUniqueId(getHost(), funName, path);
    }

    public abstract String getFunName();

    public String getTag() {
        return getClass().getSimpleName();
    }

    public JsonRequestSender.Builder requestBuilder() {
        return JsonRequestSender.Builder.create(mContext, mRequestQueue);
    }

    public <T extends BaseModel> void post(final Object key, final String url, final Class<T> clz, @Nullable Consumer<JSONObject> cb, @NonNull final Consumer<ApiResponse<T>> callback) {
        // post and get both go through ApiRequests.postModelRequest and differ only in the retry
        // count passed: one retry for post, none for get.
        ApiRequests.postModelRequest(this, key, RETRY_ONE_TIME, url, clz, cb, callback);
    }

    public <T extends BaseModel> void get(final Object key, final String url, final Class<T> clz, @Nullable Consumer<JSONObject> cb, @NonNull final Consumer<ApiResponse<T>> callback) {
        ApiRequests.postModelRequest(this, key, NO_RETRY, url, clz, cb, callback);
    }
}
