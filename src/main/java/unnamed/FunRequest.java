/*
 * Sends JSON requests through JsonRequestFactory to URLs built from the channel name, this
 * request's name and an api path. The two post methods put the given content into a JSON body, and
 * postWithTags can also add a tag array. getRequest sends an empty body and hands the JSON
 * response to its callback as a string. Each call builds the request and executes it straight
 * away, and results arrive only through the listeners.
 */
package unnamed;

import com.android.volley.Response;
import android.content.Context;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FunRequest extends BaseRequest3 {

  public FunRequest(Context context) {
    super(context);
  }

  @Override
  public String getFunName() {
    long start = System.currentTimeMillis();
    String name = StringDecoder.decode(new byte[]{}, new byte[]{});
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1715240145792L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return name;
  }

  @Override
  public String getUrl(String api) {
    long start = System.currentTimeMillis();
    // Combines the channel name, getFunName() and the api path into the request URL.
    String url = DeviceInfoCollector.buildUniqueId(DeviceInfoCollector.getChannelName(), getFunName(), api);
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1715240145792L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return url;
  }

  public void postWithTags(String content, List<String> emotions,
                           Response.Listener<JSONObject> callback, Response.ErrorListener errCallback) {
    long start = System.currentTimeMillis();
    String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
      // The tag array is added only for a non-null, non-empty list, so null and an empty list both
      // produce a body with content alone.
      if (emotions != null && emotions.size() > 0) {
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONArray(emotions));
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    JsonRequestFactory jsonRequest = JsonRequestFactory
        .newBuilder(mContext)
        .setUrl(url)
        .setParams(jsonObject)
        .setMethod(1)
        .setListener(callback)
        .setErrorListener(errCallback)
        .self();

    jsonRequest.execute();
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1715240145792L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public void postRequest(String content, Response.Listener<JSONObject> callback, Response.ErrorListener errCallback) {
    long start = System.currentTimeMillis();
    String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    JsonRequestFactory jsonRequest = JsonRequestFactory
        .newBuilder(mContext)
        .setUrl(url)
        .setParams(jsonObject)
        .setMethod(1)
        .setListener(callback)
        .setErrorListener(errCallback)
        .self();

    jsonRequest.execute();
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1715240145792L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public void getRequest(
    Response.Listener<String> callback, Response.ErrorListener errCallback) {
    long start = System.currentTimeMillis();
    String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

    // The body has no fields, so the request carries only the URL.
    JSONObject jsonObject = new JSONObject();

    JsonRequestFactory jsonRequest = JsonRequestFactory
        .newBuilder(mContext)
        .setUrl(url)
        .setParams(jsonObject)
        .setListener((json) -> {
          long lambdaStart = System.currentTimeMillis();
          callback.onResponse(json.toString());
          long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
          if (lambdaElapsed > 1715240145792L) {
            System.out.println(lambdaElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
        })
        .setErrorListener(errCallback)
        .setMethod(1)
        .self();
    jsonRequest.execute();
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1715240145792L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }
}
