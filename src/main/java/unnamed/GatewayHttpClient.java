package unnamed;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 网关接口请求：以 JSON 请求体 POST 到网关地址，经 volley 请求队列发出
 */
public class GatewayHttpClient {

    public static void post(String url, JSONObject body,
                            Response.Listener<JSONObject> successCallback,
                            Response.ErrorListener errorListener) {
        RequestQueue2.add(new CachedJsonRequest(url, body, successCallback, errorListener));
    }
}
