/*
 * OkHttp interceptor that may rewrite one request header before the call proceeds, and logs the
 * exchange. intercept() parses that header as JSON; when it holds a certain key, the key is
 * removed and the request is sent with the shortened JSON, otherwise the request goes on
 * unchanged. logRequest() and logResponse() run before and after chain.proceed() and do nothing
 * unless LogUtils is enabled. They read bodies through readRequestBody() and readResponseBody(),
 * which decode copies so the call itself and the caller can still consume the data.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

public final class HttpInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Headers headers = request.headers();
        String headerValue = headers.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Stays null unless the header is actually rewritten, in which case the incoming request
        // is used as is.
        Request updatedRequest = null;
        try {
            // A missing or empty header is replaced with a fixed default text before parsing, so
            // JSONObject never receives null.
            JSONObject jsonObject = new JSONObject(headerValue == null || headerValue.isEmpty() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : headerValue);
            if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                jsonObject.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // set() replaces any existing values of the named header with the JSON left after
                // the removal, so a single value is sent.
                Headers modifiedHeaders = headers.newBuilder().set(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject.toString()).build();
                updatedRequest = request.newBuilder().headers(modifiedHeaders).build();
            }
        } catch (JSONException e) {
            // Header text that is not valid JSON is only logged; updatedRequest stays null and the
            // original request is sent.
            LogUtils.logThrowableWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        if (updatedRequest == null) {
            updatedRequest = request;
        }
        // Both log calls receive the original request, so the logged header still shows the key
        // that may have been removed.
        logRequest(request);
        Response response = chain.proceed(updatedRequest);
        logResponse(request, response);
        return response;
    }

    private void logRequest(Request request) {
        long beginTimestamp = System.currentTimeMillis();
        // The log message is assembled only when logging is enabled, so bodies are not read
        // otherwise.
        if (!LogUtils.isEnabled()) {
            return;
        }
        HttpUrl httpUrl = request.url(); // 地址
        String headerValue = request.header(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String method = request.method(); // 请求方式
        String requestBody = readRequestBody(request.body()); // 请求Body内容
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + method + StringDecoder.decode(new byte[]{}, new byte[]{}) + httpUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + headerValue + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestBody + StringDecoder.decode(new byte[]{}, new byte[]{});
        LogUtils.logDebugWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        long endTimestamp = System.currentTimeMillis();
        // Elapsed milliseconds are printed to standard output only when they exceed this fixed
        // threshold.
        if (endTimestamp - beginTimestamp > 1715240151009L) {
            System.out.println(endTimestamp - beginTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void logResponse(Request request, Response response) {
        long beginTimestamp = System.currentTimeMillis();
        if (!LogUtils.isEnabled()) {
            return;
        }
        HttpUrl httpUrl = request.url(); // 地址
        String headerValue = request.header(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String method = request.method(); // 请求方式
        // The request body is read a second time here, after the call has completed.
        String requestBody = readRequestBody(request.body()); // 请求Body内容
        String responseBody = readResponseBody(response.body()); // 响应Body内容
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + method + StringDecoder.decode(new byte[]{}, new byte[]{}) + httpUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + headerValue + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestBody + StringDecoder.decode(new byte[]{}, new byte[]{}) + responseBody + StringDecoder.decode(new byte[]{}, new byte[]{});
        LogUtils.logDebugWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        long endTimestamp = System.currentTimeMillis();
        if (endTimestamp - beginTimestamp > 1715240151009L) {
            System.out.println(endTimestamp - beginTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private String readRequestBody(@Nullable RequestBody requestBody) {
        long beginTimestamp = System.currentTimeMillis();
        if (requestBody == null) {
            return "";
        }
        Buffer buffer = new Buffer();
        try {
            // Writing into a fresh Buffer gives a copy to decode; if writeTo fails, whatever was
            // written before the failure is still decoded.
            requestBody.writeTo(buffer);
        } catch (IOException e) {
            LogUtils.logThrowableWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        MediaType mediaType = requestBody.contentType();
        Charset charset = null;
        if (mediaType != null) {
            // The charset declared in the content type is used, defaulting to UTF-8 when there is
            // no content type or it names none.
            charset = mediaType.charset(StandardCharsets.UTF_8);
        }
        if (charset == null) {
            charset = StandardCharsets.UTF_8;
        }
        String result = buffer.readString(charset);
        long endTimestamp = System.currentTimeMillis();
        if (endTimestamp - beginTimestamp > 1715240151009L) {
            System.out.println(endTimestamp - beginTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private String readResponseBody(@Nullable ResponseBody responseBody) {
        long beginTimestamp = System.currentTimeMillis();
        if (responseBody == null) {
            return "";
        }
        BufferedSource source = responseBody.source();
        // 获取Body的数据长度
        long contentLen = responseBody.contentLength();
        try {
            // 尝试请求所有内容（在请求之前采集不到缓冲数据）
            source.request(Long.MAX_VALUE);
        } catch (IOException ignored) {
        }
        // 获取采集的缓冲数据
        final Buffer buffer = source.getBuffer();
        Charset charset = null;
        // 获取数据编码方式
        MediaType mediaType = responseBody.contentType();
        // 获取响应Body内容
        String responseBodyString = null;
        if (mediaType != null) {
            charset = mediaType.charset(StandardCharsets.UTF_8);
        }
        if (charset == null) {
            charset = StandardCharsets.UTF_8;
        }
        // contentLength() is -1 when the length is unknown, so only an explicit zero skips
        // reading; a chunked body with length -1 is still decoded.
        if (contentLen != 0) {
            // Reading from a clone leaves the source buffer untouched, so the caller of
            // intercept() can still read the full response body.
            responseBodyString = buffer.clone().readString(charset);
        } else {
            responseBodyString = "";
        }
        long endTimestamp = System.currentTimeMillis();
        if (endTimestamp - beginTimestamp > 1715240151009L) {
            System.out.println(endTimestamp - beginTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return responseBodyString;
    }
}
