/*
 * Wraps the Sensors Analytics SDK for app tracking. init picks a data URL, starts the SDK,
 * registers super properties attached to later events, uploads device profile data and records the
 * install. Profile uploads always add a time field, then use set-once or plain set. trackEvent
 * forwards events and, in debug, also formats them as JSON. The other methods use the shared SDK
 * instance that init starts.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsTracker {

    /**
     * True when the channel setting equals either of two decoded values. equals is called on the
     * setting, so the setting must not be null.
     */
    private static boolean isDebugChannel(){
        String channel = AppConstants3.settingText33;
        return channel.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public static void trackInstall(){
        // Records the SDK's install event under a decoded event name.
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(new byte[]{},new byte[]{}));
    }


    public static void init(Application application){
        String serverUrl = DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug());
        String dataUrl;
        // equals is called on the constant, so a null stored identity takes the first branch
        // rather than throwing.
        if (!AppConstants3.settingText36.equals(serverUrl)) {
            dataUrl = StringDecoder.decode(new byte[]{},new byte[]{});
        } else {
            dataUrl = StringDecoder.decode(new byte[]{},new byte[]{});
        }
        SAConfigOptions options= new SAConfigOptions(dataUrl);
        // 3 = APP_START | APP_END
        options.setAutoTrackEventType(3)
                .enableLog(DebugConfig.isDebug());
        // When isPrefSet is false the SDK starts with data collection off, so no events are sent
        // until collection is enabled.
        if(!AppSettings2.getInstance().isPrefSet()){
            options.disableDataCollect();
        }
        // 初始化神策统计 SDK
        SensorsDataAPI.startWithConfigOptions(application, options);
        try {
            // If building the super properties fails, the exception is swallowed and init still
            // goes on to the profile and install steps.
            JSONObject superProperties = new JSONObject();
            superProperties.put(StringDecoder.decode(new byte[]{},new byte[]{}), AppConstants3.settingText33);
            superProperties.put(StringDecoder.decode(new byte[]{},new byte[]{}), ChannelUtils.getChannel(application));
            superProperties.put(StringDecoder.decode(new byte[]{},new byte[]{}), AppUtils2.getAppVersionCode(application, application.getPackageName()));
            superProperties.put(StringDecoder.decode(new byte[]{},new byte[]{}), AppConstants3.settingInt01);
            superProperties.put(StringDecoder.decode(new byte[]{},new byte[]{}), Build.VERSION.SDK_INT);
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties);
        } catch (Exception e) {
        }

        // Runs only after startWithConfigOptions, because both the profile upload and install
        // tracking use the shared instance.
        setDeviceProfile(application);
        // 追踪安装激活
        trackInstall();
    }

    public static void warmUp(){

    }

    /**
     * 上传预置信息
     * @param context
     */
    public static void setDeviceProfile(Context context) {
        // An empty or null GUID falls back to the channel, so the profile always gets a device
        // value.
        String deviceId = ComponentManager.Companion.getInstance().getDeviceProvider().getGuid();//获取guid
        String channel = ChannelUtils.getChannel(context);//获取渠道号
        if(TextUtils.isEmpty(deviceId)){
            deviceId = channel;
        }
        try {
            // Fixed device facts go out with set-once, so values already on the profile are kept.
            JSONObject deviceProperties = new JSONObject();

            deviceProperties.put(StringDecoder.decode(new byte[]{},new byte[]{}), AppConstants3.settingText33);
            deviceProperties.put(StringDecoder.decode(new byte[]{},new byte[]{}), AppConstants3.settingText53);
            deviceProperties.put(StringDecoder.decode(new byte[]{},new byte[]{}),channel);//渠道
            deviceProperties.put(StringDecoder.decode(new byte[]{},new byte[]{}),deviceId);//guid
            deviceProperties.put(StringDecoder.decode(new byte[]{},new byte[]{}),AppConstants3.settingInt01);
            //上传设备用户信息
            uploadProfile(deviceProperties,true);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // Values that can change between runs, such as the version code, use plain set so each
            // upload overwrites them.
            JSONObject deviceProperties = new JSONObject();
            deviceProperties.put(StringDecoder.decode(new byte[]{},new byte[]{}), AppUtils2.getAppVersionCode(context,context.getPackageName()));
            deviceProperties.put(StringDecoder.decode(new byte[]{},new byte[]{}), ReflectiveFlagReader.readBooleanFlag());
            //上传用户动态信息
            uploadProfile(deviceProperties,false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 代码主动设置预置属性
     * @param account_id
     */
    public static void setLoginUser(String account_id) {

        try {
            // The account id is sent with set-once, so a later call with a different id does not
            // replace the first stored value.
            JSONObject preset_properties = new JSONObject();
            preset_properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), account_id);
            uploadProfile(preset_properties,true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启webview打点数据
     * @param webView
     */
    public static void enableWebViewTracking(WebView webView) {
        // A null view is ignored; otherwise the view is handed to the SDK's WebView bridge with
        // both flags true.
        if(null != webView) {
            SensorsDataAPI.sharedInstance().showUpWebView(webView, true, true);
        }
    }

    /**
     * 上传用户属性
     * @param properties
     * @param setOnce
     */
    public static void uploadProfile(JSONObject properties,boolean setOnce) {
        // Null properties are dropped without any upload.
        if(null == properties) {
            return;
        }
        try {
            // put adds the timestamp to the caller's own object, so the JSONObject that was passed
            // in is changed.
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), DateUtils2.formatNowTime());
            if(setOnce) {
                SensorsDataAPI.sharedInstance().profileSetOnce(properties);// 设置用户属性（仅首次）
            }else {
                SensorsDataAPI.sharedInstance().profileSet(properties);// 设置用户属性
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传打点数据
     * @param eventId
     * @param properties
     */
    public static void trackEvent(String eventId,JSONObject properties){
        // The event is sent before the debug block. In debug builds the id and properties are
        // wrapped into one JSON object and passed through JsonUtils.formatJson, and any
        // JSONException there is ignored.
        SensorsDataAPI.sharedInstance().track(eventId,properties);
        if(DebugConfig.isDebug()) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(new byte[]{},new byte[]{}), eventId);
                jsonObject.put(StringDecoder.decode(new byte[]{},new byte[]{}), properties);
                StringDecoder.decode(new byte[]{},new byte[]{});
                JsonUtils.formatJson(jsonObject.toString());
            } catch (JSONException e) {

            }
        }
    }
}
