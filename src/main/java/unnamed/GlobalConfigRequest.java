/*
 * Sends a global configuration request in one of two forms. fetchGlobalConfig sends a protobuf
 * message and converts the protobuf reply before handing it to the caller's listener.
 * fetchConfigJson sends a JSON body and passes the reply on unchanged. Both take their URL from
 * getNewUrl, which joins the network label, getFunName and a channel argument. Both send the same
 * two values: the count from AdSwitchStore and the supported group packages from the app config.
 * Each builds its request with a ten-second retry policy and executes it at once, so results
 * arrive only through the listeners.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.DefaultRetryPolicy;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.pb.GlobalConfigBeanPb;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GlobalConfigRequest extends BaseRequest3 {
    private static final String TAG = lil11lll.li1llI1ll(new byte[]{}, new byte[]{});

    public GlobalConfigRequest(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        long _st = System.currentTimeMillis();
        String funName = lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
        long _ct = System.currentTimeMillis() - _st;
        if (_ct > 1715240145562L) {
            System.out.println(_ct + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    @Override
    public String getNewUrl(String channelId) {
        long _st = System.currentTimeMillis();
        // The string built here is used directly as the request URL by both fetch methods.
        String newUrl = DeviceInfoCollector.buildUniqueId(DeviceInfoCollector.getNetworkLabel(), getFunName(), channelId);
        long _ct = System.currentTimeMillis() - _st;
        if (_ct > 1715240145562L) {
            System.out.println(_ct + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return newUrl;
    }

    public void fetchGlobalConfig(
            Response.Listener<AdStrategyConfig2> successCb,
            Response.ErrorListener errorCb) {
        long _st = System.currentTimeMillis();
        String newUrl = getNewUrl(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        // The count is narrowed to int for the protobuf field. fetchConfigJson puts the uncast
        // value into its JSON instead.
        GlobalConfigBeanPb.Req.Builder req = GlobalConfigBeanPb.Req.newBuilder()
                .setOperationCount((int) AdSwitchStore.getInstance().getCount())
                .addAllSupportGroupPackages(AppManager.getAppConfig().getSupportGroupPackages());
        ProtobufRequest request =
                (ProtobufRequest) ProtobufRequest.newBuilder(
                        AppManager.getApplication(),
                        GlobalConfigBeanPb.Resp.getDefaultInstance())
                        .setRequestMessage(req.build())
                        .setUrl(newUrl)
                        .setMethod(1)
                        .setListener(resp -> {
                            long _st1 = System.currentTimeMillis();
                            // With a null successCb the reply is discarded and AdConfigConverter
                            // is not called. Errors still go to errorCb as given.
                            if (successCb != null) {
                                successCb.onResponse(AdConfigConverter.convertResp((GlobalConfigBeanPb.Resp) resp));
                            }
                            long _ct1 = System.currentTimeMillis() - _st1;
                            if (_ct1 > 1715240145562L) {
                                System.out.println(_ct1 + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                            }
                        })
                        .setErrorListener(errorCb)
                        .setHeaderProvider(new DefaultRetryPolicy(10 * 1000, 1, 1.0f))
                        .self();
        // The method returns nothing. The converted config reaches the caller only through
        // successCb.
        request.execute();
        long _ct = System.currentTimeMillis() - _st;
        if (_ct > 1715240145562L) {
            System.out.println(_ct + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    public void fetchConfigJson(Response.Listener<JSONObject> successCb,
                                Response.ErrorListener errorCb) {
        long _st = System.currentTimeMillis();
        String newUrl = getNewUrl(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = null;
        try {
            // new JSONObject() cannot fail, so jsonObject is never null by the time setParams
            // runs.
            jsonObject = new JSONObject();
            jsonObject.put(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), new JSONArray(AppManager.getAppConfig().getSupportGroupPackages()));
            jsonObject.put(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), AdSwitchStore.getInstance().getCount());
        } catch (JSONException e) {
        }
        JsonRequestFactory request = JsonRequestFactory.newBuilder(AppManager.getApplication())
                .setUrl(newUrl)
                .setParams(jsonObject)
                .setListener(successCb)
                .setErrorListener(errorCb)
                .setMethod(1)
                .setHeaderProvider(new DefaultRetryPolicy(10 * 1000, 1, 1.0f))
                .self();
        // Uses the same retry policy as fetchGlobalConfig. Failures reach the caller only through
        // errorCb.
        request.execute();
        long _ct = System.currentTimeMillis() - _st;
        if (_ct > 1715240145562L) {
            System.out.println(_ct + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

}
