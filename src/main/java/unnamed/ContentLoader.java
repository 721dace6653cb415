/*
 * Fetches a content configuration for the stored content id through ContentNetworkController, then
 * hands it to a module from ModuleRegistry chosen by the kind of request stored and the platform
 * the configuration names. The object itself is both the success and the failure callback of that
 * network call. setContentId, one of the setRequest overloads and, for activity-based requests,
 * setActivity should be called before load, because the callbacks read these fields when the reply
 * arrives. Network failures and unknown platforms both reach onErrorResponse, which reports to the
 * listener taken from the stored request.
 */
package unnamed;

import com.android.volley.Response;
import android.app.Activity;
import android.content.Context;

import com.android.volley.VolleyError;
import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.ContentConfigPlatform;
import com.talratra.guang.content.base.network.ContentNetworkController;

public class ContentLoader implements Response.Listener, Response.ErrorListener {

    /**
     * Application context; dispatchConfig passes it to the info loaders for ContentParams
     * requests, while the other two request kinds get activity instead.
     */
    private final Context appContext;
    private final ContentNetworkController networkController;
    /**
     * Passed to the launchers and loaders for ContentRequest and Sensor requests; stays null
     * unless setActivity was called.
     */
    private Activity activity;

    /**
     * Holds whichever ContentRequest, Sensor or ContentParams was set last, so the three overloads
     * share one slot and each call replaces the earlier one; dispatch and error reporting branch
     * on its runtime type.
     */
    private Object request;

    /**
     * Sent to getContentConfig by load; it is read only when load runs, so it must be set first.
     */
    private String contentId;

    public ContentLoader(Context context) {
        networkController = new ContentNetworkController(context);
        appContext =context.getApplicationContext();
    }


    public void load() {
        // Only sends the request; the outcome arrives later in onResponse or onErrorResponse,
        // which read request and activity at that time.
        networkController.getContentConfig(contentId).success(this).fail(this).request();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String errorMessage;
        // A null error gets a fixed decoded message instead of a call to getMessage.
        if (error == null) {
            errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
    
            errorMessage = error.getMessage();
        }
        // Each request kind exposes its listener through a different getter; with no request set,
        // or a null listener, the error is dropped without notice.
        LoadListener loadListener = null;
        if (request instanceof ContentRequest) {
            loadListener = ((ContentRequest)request).getOptions();
        } else if (request instanceof Sensor) {
            loadListener = ((Sensor) request).getListener();
        } else if (request instanceof ContentParams) {
            loadListener = ((ContentParams) request).getStyle();
        }
        if (loadListener != null) {
            loadListener.onLoadedError(errorMessage);
        }
    }

    @Override
    public void onResponse(Object response) {
        // Expects the controller to deliver a ContentConfig; any other object throws
        // ClassCastException here.
        ContentConfig config = (ContentConfig) response;
        dispatchConfig(config);
    }

    /**
     * Branches first on request type, then compares platform against each constant's getPlatform
     * value with the constant on the left, so a null platform falls through to the error branch
     * instead of throwing. If no request was set, no branch matches and the config is ignored
     * without any callback.
     */
    public void dispatchConfig(ContentConfig contentConfig) {
        String platform = contentConfig.platform;
        if (request instanceof ContentRequest) {
            ContentRequest adRequest = (ContentRequest) request;
            if (ContentConfigPlatform.XIAOMAN.getPlatform().equals(platform)) {
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ModuleRegistry.getModule(ContentLauncher2.class).launch(activity,adRequest,contentConfig);
            } else if(ContentConfigPlatform.CSJ_NOVEL.getPlatform().equals(platform)){
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ModuleRegistry.getModule(ContentLauncher.class).launch(activity,adRequest,contentConfig);
            } else {
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + platform
                        + StringDecoder.decode(new byte[]{}, new byte[]{});
                LogUtils.logErrorDetailed(message);
                // An unsupported platform is logged, then wrapped in a VolleyError so the
                // request's listener hears about it the same way as a network failure.
                onErrorResponse(new VolleyError(message));
            }
        } else if (request instanceof Sensor) {
            Sensor sensorRequest = (Sensor) request;
            if (ContentConfigPlatform.CSJ_VIDEO.getPlatform().equals(platform)) {
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ModuleRegistry.getModule(ContentLoader2.class).load(activity,sensorRequest,contentConfig);
            } else if (ContentConfigPlatform.KS_VIDEO.getPlatform().equals(platform)) {
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ModuleRegistry.getModule(ContentAdLoader.class).load(activity,sensorRequest,contentConfig);
            } else if (ContentConfigPlatform.KS_SHOP.getPlatform().equals(platform)) {
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ModuleRegistry.getModule(ContentAdLoader.class).load(activity,sensorRequest,contentConfig);
            } else {
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + platform
                        + StringDecoder.decode(new byte[]{}, new byte[]{});
                LogUtils.logErrorDetailed(message);
                onErrorResponse(new VolleyError(message));
            }

        } else if (request instanceof ContentParams) {
            ContentParams infoReqest = (ContentParams) request;
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                // Info requests get appContext rather than activity.
                ModuleRegistry.getModule(ContentLoaderFactory.class).loadInfo(appContext,infoReqest,contentConfig);
            } else if (ContentConfigPlatform.CSJ_INFO.getPlatform().equals(platform)) {
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ModuleRegistry.getModule(ContentLoader2.class).loadInfo(appContext,infoReqest,contentConfig);

            } else {
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + platform
                        + StringDecoder.decode(new byte[]{}, new byte[]{});
                LogUtils.logErrorDetailed(message);
                onErrorResponse(new VolleyError(message));
            }
        }
    }


    /**
     * Each overload stores its argument in the shared request field and returns this so calls can
     * be chained.
     */
    public ContentLoader setRequest(ContentRequest request) {
        this.request = request;
        return this;
    }

    public ContentLoader setRequest(Sensor request) {
        this.request = request;
        return this;
    }


    public ContentLoader setRequest(ContentParams request) {
        this.request = request;
        return this;
    }



    public ContentLoader setContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    public ContentLoader setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }


}
