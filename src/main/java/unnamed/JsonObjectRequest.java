/*
 * Volley JSON request that gzip-compresses the body built by JsonApiRequest3 and adds one fixed
 * header to the parent's headers. Both constructors hand every argument straight to the parent;
 * the second also forwards flags.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.AuthFailureError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class JsonObjectRequest extends JsonApiRequest3 {

    public JsonObjectRequest(int method, String url, JSONObject jsonRequest, String lastRepetitionUrl, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, lastRepetitionUrl, listener, errorListener);
    }
    public JsonObjectRequest(int method, String url, JSONObject jsonRequest, String lastRepetitionUrl, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int flags) {
        super(method, url, jsonRequest, lastRepetitionUrl, listener, errorListener, flags);
    }
    @Override
    public byte[] getBody() {
        long start = System.currentTimeMillis();
        // Compresses whatever the parent serialised from jsonRequest; Volley reads getBody when
        // sending, so every body of this request goes out compressed.
        byte[] returnBytes = FileUtils4.gzipCompress(super.getBody());
        long endTime = System.currentTimeMillis();
        if (endTime - start > 1715240146135L) {
            System.out.println((endTime - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnBytes;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        long start = System.currentTimeMillis();
        // Copies into a new HashMap so the parent's map is left unchanged; if the key is already
        // present, put overwrites its value.
        Map<String, String> map = new HashMap<>(super.getHeaders());
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        if (endTime - start > 1715240146135L) {
            System.out.println((endTime - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return map;
    }
}
