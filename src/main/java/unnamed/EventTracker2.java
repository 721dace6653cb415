/*
 * Sends analytics events through the SensorsData SDK. Each public tracker builds a base property
 * object with buildEventProperties, adds its own fields and hands it to track3, which records it
 * under one event name. The base object holds an activity state label and number. When DataCenter
 * has them cached, it also holds the user's source type, withdraw config version and level.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class EventTracker2 {
    private static void track3(final JSONObject props){
        // Every event goes out under the same decrypted event name, so only the properties tell
        // the calls apart.
        SensorsDataAPI.sharedInstance().track(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), props);
        if (DebugConfig.isDebug()) {
            StringDecryptor.decrypt(new byte[]{}, new byte[]{});
            // Debug text is built but not shown anywhere
            String logInfo = StringDecryptor.decrypt(new byte[]{}, new byte[]{})
                    + JsonUtils.formatJson(props.toString());
        }
    }
    public static void trackWithdrawal(int thresholdOrder,double thresholdMoney,int withdrawalOrder){
        try{
            // State value 4 marks a withdrawal. A JSONException while filling props drops the
            // event silently, because track3 is never reached.
            JSONObject props = buildEventProperties(4, StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            props.put(StringDecryptor.decrypt(new byte[]{}, new byte[]{}),thresholdOrder);
            props.put(StringDecryptor.decrypt(new byte[]{}, new byte[]{}),thresholdMoney);
            props.put(StringDecryptor.decrypt(new byte[]{}, new byte[]{}),withdrawalOrder);
            track3(props);
        } catch (JSONException ex){
        }
    }
    public static void trackStartup(){
        try{
            // State value 1 marks startup.
            JSONObject props = buildEventProperties(1, StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            track3(props);
        } catch (JSONException ex){
        }
    }

    private static JSONObject buildEventProperties(int activityStateValue, String activityState) throws JSONException {
        JSONObject props = new JSONObject();
        props.put(StringDecryptor.decrypt(new byte[]{}, new byte[]{}),activityState);
        props.put(StringDecryptor.decrypt(new byte[]{}, new byte[]{}),activityStateValue);
        UserInfo3 userInfo = DataCenter.Companion.getInstance().loadCachedIndex();
        if (userInfo != null){
            // dramaSourceType is written only when userStatisticalData is non-null. configVersion
            // is written only when both balanceInfo and its userWithdrawInfo exist. Missing cached
            // fields just leave their keys out.
            if(userInfo.userStatisticalData !=null){
                props.put(StringDecryptor.decrypt(new byte[]{}, new byte[]{}),userInfo.dramaSourceType);
            }
            if(userInfo.balanceInfo !=null&&userInfo.balanceInfo.userWithdrawInfo!=null){
                props.put(StringDecryptor.decrypt(new byte[]{}, new byte[]{}),userInfo.balanceInfo.userWithdrawInfo.configVersion);
            }
        }
        int curLevel = DataCenter.Companion.getInstance().getCachedLevel();
        // A level of 0 or below is left out of the properties.
        if(curLevel>0){
            props.put(StringDecryptor.decrypt(new byte[]{}, new byte[]{}),curLevel);
        }
        return props;
    }
}
