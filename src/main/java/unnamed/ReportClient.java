/*
 * Process-wide API client that posts a test result inside the device-info envelope to a signed URL
 * and returns a handle to the queued Volley request.
 */
package unnamed;

import com.android.volley.Response;
import org.json.JSONObject;

public class ReportClient extends BaseApi {

  /**
   * volatile so that the double-checked locking in getInstance never exposes a partly built
   * instance.
   */
  private static volatile ReportClient instance;

  public ReportClient() {
    super(AppHelper.getApplication());
  }

  public static ReportClient getInstance() {
    if (instance == null) {
      synchronized (ReportClient.class) {
        if (instance == null) {
          instance = new ReportClient();
        }
      }
    }
    return instance;
  }

  public RequestHandle request(TestResult result, Response.Listener<JSONObject> success, Response.ErrorListener error) throws Exception {
    // The URL is signed with the device seed and the debug flag. JSON errors surface through the
    // declared exception before anything is queued.
    final String url = DeviceInfoBuilder.buildSignedStringWithId(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceSeed(), DebugConfig.isDebugMode());
    JSONObject rootNode = DeviceInfoBuilder.buildDeviceInfoEnvelope(context);
    rootNode.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result.match);
    rootNode.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result.owner);
    rootNode.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result.testName);
    final CachedJsonRequest mRequest = new CachedJsonRequest(url, DeviceInfoBuilder.wrapWithHeader(rootNode, DebugConfig.isDebugMode()), success, error);
    mRequest.setCacheEnabled(true);
    RequestQueue2.add(mRequest);
    return RequestHandle.of(mRequest);
  }

  @Override
  public String getServiceName() {
    return StringDecoder.decode(new byte[]{}, new byte[]{});
  }
}
