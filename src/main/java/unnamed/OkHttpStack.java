/*
 * Lets Volley send its requests through OkHttp by implementing HttpStack. For each request,
 * performRequest derives a client with that request's timeout and copies the headers. It sets the
 * method and body with applyRequestMethod and buildRequestBody, then runs the call synchronously.
 * It turns the OkHttp response back into an Apache HttpResponse using toProtocolVersion and
 * toHttpEntity. The shared client is never changed; newBuilder makes a separate per-request client
 * that shares its configuration.
 */
package unnamed;

import com.android.volley.toolbox.HttpStack;
import com.android.volley.AuthFailureError;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

/**
 * Volley adapter for OkHttp3
 */
public class OkHttpStack implements HttpStack {
    /**
     * Base client whose settings every request inherits; only the timeouts are overridden per
     * request.
     */
    private final OkHttpClient okHttpClient;

    public OkHttpStack(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    /**
     * 依据请求方式设置请求参数
     */
    private static void applyRequestMethod(Request.Builder builder, com.android.volley.Request<?> request)
        throws IOException, AuthFailureError {
        // The case values are Volley's Request.Method constants. Any other value throws
        // IllegalStateException.
        switch (request.getMethod()) {
            case -1:
                byte[] postBody = request.getPostBody();
                // A null post body leaves the builder with no method set, so OkHttp sends a GET. A
                // non-null body becomes a POST.
                if (postBody != null) {
                    // Prepare output. There is no need to set Content-Length explicitly,
                    // since this is handled by OkHttp framework.
                    builder.post(RequestBody.create(MediaType.parse(request.getPostBodyContentType()), postBody));
                }
                break;
            case 0:
                // Not necessary to set the request method because
                // okhttp defaults to it if there is no request body.
                builder.get();
                break;
            case 1:
                // buildRequestBody may return null, but OkHttp's post, put and patch reject a null
                // body. So these methods need getBody to return data.
                builder.post(buildRequestBody(request));
                break;
            case 2:
                builder.put(buildRequestBody(request));
                break;
            case 3:
                builder.delete();
                break;
            case 4:
                builder.head();
                break;
            case 5:
                // These methods are set by name with no body.
                builder.method(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                break;
            case 6:
                builder.method(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                break;
            case 7:
                builder.patch(buildRequestBody(request));
                break;
            default:
                throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 构造请求体
     */
    private static RequestBody buildRequestBody(com.android.volley.Request request) throws AuthFailureError {
        // A null body returns null rather than an empty body. The media type comes from
        // getBodyContentType.
        byte[] body = request.getBody();
        if (body == null) {
            return null;
        }
        return RequestBody.create(MediaType.parse(request.getBodyContentType()), body);
    }

    /**
     * okhttp协议类型转org.apache.http.ProtocolVersion类型
     */
    private static ProtocolVersion toProtocolVersion(Protocol protocol) {
        // Maps OkHttp protocols to Apache versions. For example, HTTP_2 becomes major 2, minor 0,
        // and SPDY_3 becomes major 3, minor 1. Anything else falls through to the
        // IllegalAccessError below.
        switch (protocol) {
            case HTTP_1_0:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, 0);
            case HTTP_1_1:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, 1);
            case SPDY_3:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 3, 1);
            case HTTP_2:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 2, 0);
            default:
                break;
        }
        throw new IllegalAccessError(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * okhttp相应体转org.apache.http.HttpEntity
     */
    private static HttpEntity toHttpEntity(Response okHttpResponse) throws IOException {
        BasicHttpEntity entity = new BasicHttpEntity();
        ResponseBody body = okHttpResponse.body();
        // The body is streamed rather than buffered, and Volley reads it later. OkHttp reports a
        // content length of -1 when the length is unknown.
        entity.setContent(body.byteStream());
        entity.setContentLength(body.contentLength());
        entity.setContentEncoding(okHttpResponse.header(StringDecoder.decode(new byte[]{}, new byte[]{})));
        if (body.contentType() != null) {
            // Only the top-level type is stored, for example text from text/html, without subtype
            // or charset.
            entity.setContentType(body.contentType().type());
        }
        return entity;
    }

    @Override
    public HttpResponse performRequest(com.android.volley.Request<?> request, Map<String, String> additionalHeaders)
        throws IOException, AuthFailureError {
        // The same value bounds connect, read and write separately, so a whole call can take
        // longer than this.
        int timeOutMillis = request.getTimeoutMs();
        // 使用okhttp构建请求客户端，并设置超时时间
        OkHttpClient client = okHttpClient.newBuilder()
            .readTimeout(timeOutMillis, TimeUnit.MILLISECONDS)
            .connectTimeout(timeOutMillis, TimeUnit.MILLISECONDS)
            .writeTimeout(timeOutMillis, TimeUnit.MILLISECONDS).build();
        // 使用okhttp构建请求
        Request.Builder okHttpRequestBuilder = new Request.Builder();
        // 设置请求头
        Map<String, String> headers = request.getHeaders();
        // addHeader appends rather than replaces. A name present in both maps is sent twice,
        // request headers first.
        for (String name : headers.keySet()) {
            okHttpRequestBuilder.addHeader(name, headers.get(name));
        }
        for (String name : additionalHeaders.keySet()) {
            okHttpRequestBuilder.addHeader(name, additionalHeaders.get(name));
        }
        // 设置请求方法和参数
        applyRequestMethod(okHttpRequestBuilder, request);
        // 构建okhttpRequest
        okhttp3.Request okHttpRequest = okHttpRequestBuilder.url(request.getUrl()).build();
        // 执行请求得到响应
        Response okHttpResponse = client.newCall(okHttpRequest).execute();
        // execute above blocks the calling thread, and I/O failures reach Volley as IOException.
        // toProtocolVersion runs only after the call has completed.
        BasicStatusLine responseStatus = new BasicStatusLine(toProtocolVersion(okHttpResponse.protocol()),
            okHttpResponse.code(), okHttpResponse.message());
        BasicHttpResponse response = new BasicHttpResponse(responseStatus);
        // 设置响应体
        response.setEntity(toHttpEntity(okHttpResponse));
        // 设置响应头
        Headers responseHeaders = okHttpResponse.headers();
        for (int i = 0, len = responseHeaders.size(); i < len; i++) {
            String name = responseHeaders.name(i);
            String value = responseHeaders.value(i);
            // Null names are skipped. A header with several values is added once per value.
            if (name != null) {
                response.addHeader(new BasicHeader(name, value));
            }
        }
        return response;
    }
}
