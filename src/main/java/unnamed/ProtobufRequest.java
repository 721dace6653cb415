/*
 * Sends a protobuf message as the body of a Volley request and turns the reply back into a
 * protobuf message of a type the caller chooses. A caller gets a ProtoRequestBuilder from
 * newBuilder with a prototype response message, sets the request message and optionally raw mode,
 * and build2 turns it into a ProtobufRequest that copies those settings. createRequest then makes
 * a ProtoNetRequest, and Volley hands its raw bytes to deliverResponse. Those bytes are parsed
 * either directly as the response type, or from the data field of a NetProtobuf.Response envelope
 * whose code must be 0. Success and failure both come back through the outer deliverResponse and
 * deliverError, which log when AppLog is enabled and then call the inherited listener fields.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.NetworkResponse;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.base.net.proto.bean.NetProtobuf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

/**
 * @description 需要传递Protobuf的请求
 */
public class ProtobufRequest<T extends Message> extends RequestBuilderBase<ProtobufRequest<T>, T> {

    /**
     * Request body taken from the builder when the request is constructed; it stays null when
     * setRequestMessage was never called, and then no body is sent.
     */
    private final Message requestMessage;
    /**
     * Prototype of the expected reply type; only its type is used, through newBuilderForType, so
     * its own field values never reach the parsed result.
     */
    private final T responseType;
    /**
     * True means the reply bytes are the message itself; false means they are a
     * NetProtobuf.Response envelope that has to be unwrapped first.
     */
    private boolean rawResponse;

    /**
     * Copies the builder's settings once, so changing the builder after build2 does not affect a
     * request that already exists.
     */
    public ProtobufRequest(ProtoRequestBuilder<T> requestBuilder) {
        super(requestBuilder);
        requestMessage = ProtoRequestBuilder.getRequestMessage(requestBuilder);
        // The cast is unchecked, but setResponseType only accepts T, so the stored value already
        // has the builder's type.
        responseType = (T) ProtoRequestBuilder.getResponseType(requestBuilder);
        rawResponse = ProtoRequestBuilder.isRawResponse(requestBuilder);
        // Sets the inherited timeout field to zero; createRequest does not read it, because the
        // retry policy chosen there decides the network timeout.
        this.timeout = 0;
    }

    /**
     * Builds a new ProtoNetRequest each time it is called, with wrapped callbacks so that every
     * outcome passes through this object's deliverResponse or deliverError together with the
     * authorization used.
     */
    @Override
    public Request<?> createRequest(final String authorization, JSONObject jsonParams) {
        //log record
        long r5_commonUtil_currentTimeMillis = System.currentTimeMillis();
        // The anonymous listener keeps the authorization value so that the success log can show
        // which credential was sent.
        Listener<T> responseListener = new Listener<T>() {
            @Override
            public void onResponse(T response) {
                deliverResponse(authorization, response);
            }
        };

        // Volley errors, and the errors that ProtoNetRequest raises itself for bad payloads or
        // nonzero codes, all arrive here.
        ErrorListener errorListener = new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                deliverError(authorization, error);
            }
        };

        // Only the authorization and the message are passed on; the jsonParams argument does not
        // reach the network request.
        ProtoNetRequest<T> netRequest = new ProtoNetRequest<T>(method, url, authorization, requestMessage, responseType, rawResponse,
                responseListener, errorListener);

        /**
         * 未设置重试策略时使用默认策略：10s超时，重试1次
         */
        if (headerProvider != null) {
            // headerProvider is passed as the retry policy, so its type must implement Volley's
            // RetryPolicy; when it is set, the default below is not used at all.
            netRequest.setRetryPolicy(headerProvider);
        } else {
            // With DefaultRetryPolicy, backoff multiplier 1 doubles the timeout on each retry: the
            // first attempt waits 10000 ms, the single retry waits 20000 ms, and after that the
            // error is delivered.
            netRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
        }

        // Debug-only logging: the JSON formatting below runs only when AppLog is enabled, so it
        // costs nothing otherwise.
        if (AppLog.isEnabled()) {
            AppLog.debugLong(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.debugLong(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.debugLong(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+this.method);
            AppLog.debugLong(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+this.url);
            // When params is set it is logged; otherwise the request message is printed as JSON,
            // or an empty string is used when there is no message.
            if (this.params != null) {
                AppLog.debugLong(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+this.params.toString());
            } else {
                AppLog.debugLong(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+(this.requestMessage!=null ? new JsonFormat().printToString(this.requestMessage):""));
            }
            AppLog.debugLong(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+authorization);
            AppLog.debugLong(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        //log record
        long r5_commonUtil_currentTimeMillis$1 = System.currentTimeMillis() - r5_commonUtil_currentTimeMillis;
        // The elapsed milliseconds are printed only when they exceed this fixed limit; the
        // measurement never changes the returned request.
        if (r5_commonUtil_currentTimeMillis$1 > 1715240146140L) {
            System.out.println(r5_commonUtil_currentTimeMillis$1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The request is returned without being added to a queue, so the caller must enqueue it
        // for anything to be sent.
        return netRequest;
    }

    /**
     * Final success step: after optional logging it hands the parsed message to the inherited
     * listener, cast to a raw Listener; if there is no listener, the result is dropped.
     */
    private void deliverResponse(String authorization, Message response) {
        //log record
        long r6_commonUtil_currentTimeMillis = System.currentTimeMillis();
        if (AppLog.isEnabled()) {
            AppLog.debugLong(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.debugLong(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.debugLong(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+this.method);
            AppLog.debugLong(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+this.url);
            AppLog.debugLong(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+(this.requestMessage!=null ? new JsonFormat().printToString(this.requestMessage):""));
            AppLog.debugLong(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+authorization);
            // A null response, or one whose class simple name equals either of two decoded names,
            // gets a fixed log line instead of a JSON dump of its fields.
            if (response != null && !response.getClass().getSimpleName().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && !response.getClass().getSimpleName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                AppLog.debugLong(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+new JsonFormat().printToString(response));
            } else {
                AppLog.debugLong(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            AppLog.debugLong(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        /**
         * 成功回调
         */
        if (this.listener != null) {
            ((Listener) this.listener).onResponse(response);
        }
        //log record
        long r6_commonUtil_currentTimeMillis$1 = System.currentTimeMillis() - r6_commonUtil_currentTimeMillis;
        if (r6_commonUtil_currentTimeMillis$1 > 1715240146140L) {
            System.out.println(r6_commonUtil_currentTimeMillis$1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Final failure step, the mirror of deliverResponse: it logs the request and the error
     * message, then forwards the same VolleyError to the inherited errorListener if one exists.
     */
    private void deliverError(String authorization, VolleyError error) {
        //log record
        long r5_commonUtil_currentTimeMillis = System.currentTimeMillis();
        if (AppLog.isEnabled()) {
            AppLog.debugLong(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.debugLong(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.debugLong(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+this.method);
            AppLog.debugLong(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+this.url);
            AppLog.debugLong(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+(this.requestMessage!=null ? new JsonFormat().printToString(this.requestMessage):""));
            AppLog.debugLong(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+authorization);
            // A null error is logged with an empty message instead of calling getMessage on it.
            AppLog.debugLong(StringDecoder.decode(new byte[]{}, new byte[]{}), new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(error != null ? error.getMessage() : "").toString());
            AppLog.debugLong(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        /**
         * 失败回调
         */
        if (this.errorListener != null) {
            // The error object is passed on unchanged, so callers can tell a YGServerError with a
            // server code apart from a ParseError or a network error by its class.
            this.errorListener.onErrorResponse(error);
        }
        //log record
        long r5_commonUtil_currentTimeMillis$1 = System.currentTimeMillis() - r5_commonUtil_currentTimeMillis;
        if (r5_commonUtil_currentTimeMillis$1 > 1715240146140L) {
            System.out.println(r5_commonUtil_currentTimeMillis$1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Entry point for callers: the prototype given here fixes T, and so fixes the class that
     * replies are parsed into.
     */
    public static <T extends Message> ProtoRequestBuilder<T> newBuilder(Context context, T response) {
        //log record
        long r18_commonUtil_currentTimeMillis = System.currentTimeMillis();

        // The queue comes from QueueFactory.getCacheQueue for this context and is handed to the
        // inherited Builder constructor.
        ProtoRequestBuilder<T> builder = new ProtoRequestBuilder<T>(context, QueueFactory.getCacheQueue(context));
        // The static raw-typed helper returns the same builder instance, so reassigning it does
        // not create a second builder.
        builder = ProtoRequestBuilder.withResponseType(builder, response);

        //log record
        long r18_commonUtil_currentTimeMillis$1 = System.currentTimeMillis() - r18_commonUtil_currentTimeMillis;
        if (r18_commonUtil_currentTimeMillis$1 > 1715240146140L) {
            System.out.println(r18_commonUtil_currentTimeMillis$1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    // The actual protocol buffer request.
    public static class ProtoNetRequest<T extends Message> extends Request<byte[]> {
        public static final int DEFAULT_FLAGS = 0;

        // used for synchronizing onResponse
        private final Object lock = new Object();
        /**
         * Sent by getHeaders as the only header when it is non-empty.
         */
        private final String authorization;
        /**
         * Serialised again on every getBody call, so each retry sends the current bytes of this
         * message.
         */
        private final MessageLite requestBody;
        /**
         * Success callback for the parsed message; errors go to the ErrorListener passed to the
         * Volley superclass.
         */
        private final Listener<T> responseListener;
        private final T prototype;
        private final boolean rawResponse;

        /**
         * The error listener goes to Volley's Request, which is why deliverError in parseBody
         * reaches the outer wrapper and then ProtobufRequest.deliverError.
         */
        public ProtoNetRequest(int method, String url, String authorization, MessageLite requestBody, T prototype, boolean rawResponse,
                               Listener<T> responseListener, @Nullable ErrorListener errorListener) {
            super(method, url, errorListener);
            this.authorization = authorization;
            this.requestBody = requestBody;
            this.responseListener = responseListener;
            this.prototype = prototype;
            this.rawResponse = rawResponse;
        }

        /**
         * 解析响应的内容
         */
        private void parseAndDeliver(ByteString bytes) throws InvalidProtocolBufferException {
            //log record
            long r6_commonUtil_currentTimeMillis = System.currentTimeMillis();
            // With no listener the bytes are never parsed, so a malformed payload cannot raise a
            // parse error in that case.
            if (this.responseListener != null) {
                Listener<T> callback;
                // The listener reference is read inside the lock, and the callback then runs
                // outside it, so user code never runs while the lock is held.
                synchronized (this.lock) {
                    callback = this.responseListener;
                }
                // newBuilderForType gives an empty builder of the prototype's type, and mergeFrom
                // fills it; a malformed payload throws InvalidProtocolBufferException, which goes
                // to parseBody's catch.
                callback.onResponse((T) this.prototype.newBuilderForType().mergeFrom(bytes).build());
            }
            //log record
            long r6_commonUtil_currentTimeMillis$1 = System.currentTimeMillis() - r6_commonUtil_currentTimeMillis;
            if (r6_commonUtil_currentTimeMillis$1 > 1715240146139L) {
                System.out.println(r6_commonUtil_currentTimeMillis$1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Volley calls this to get the bytes to send.
         */
        @Override
        public byte[] getBody() {
            //log record
            long r1_commonUtil_currentTimeMillis = System.currentTimeMillis();
            // The message is converted to bytes here, at send time, not when the request is built.
            if (this.requestBody != null) {
                byte[] r1_byte = this.requestBody.toByteArray();
                //log record
                long r1_commonUtil_currentTimeMillis$1 = System.currentTimeMillis() - r1_commonUtil_currentTimeMillis;
                if (r1_commonUtil_currentTimeMillis$1 > 1715240146139L) {
                    System.out.println(r1_commonUtil_currentTimeMillis$1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return r1_byte;
            }
            //log record
            long r1_commonUtil_currentTimeMillis$2 = System.currentTimeMillis() - r1_commonUtil_currentTimeMillis;
            if (r1_commonUtil_currentTimeMillis$2 > 1715240146139L) {
                System.out.println(r1_commonUtil_currentTimeMillis$2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // A null body makes Volley send the request with no body bytes.
            return null;
        }

        /**
         * 针对响应内容进行解析
         *
         * @param response
         */
        public void parseBody(byte[] response) {
            //log record
            long r5_commonUtil_currentTimeMillis = System.currentTimeMillis();
            try {
                /**只要不是Response格式响应全部在这部处理**/
                if (this.rawResponse) {
                    // Raw mode: the whole reply is copied into a ByteString and parsed directly as
                    // T, with no envelope and no code check.
                    parseAndDeliver(ByteString.copyFrom(response));
                } else {
                    // Envelope mode: the reply must parse as NetProtobuf.Response; if it does not,
                    // the catch below reports a ParseError.
                    NetProtobuf.Response wrappedResponse = NetProtobuf.Response.parseFrom(response);
                    if (AppLog.isEnabled()) {
                        // Integer division gives thousands of bytes: a 7999-byte payload gives 7
                        // and is logged in full as JSON, while 8000 bytes gives 8 and only the
                        // size is logged.
                        int sizeOfJson = wrappedResponse.getData().size() / 1000;
                        if (sizeOfJson <= 7) {
                            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+new JsonFormat().printToString(wrappedResponse));
                        } else {
                            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+sizeOfJson+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    // Code 0 is the only success value; any other code, negative ones included,
                    // becomes a server error even if data is present.
                    switch (wrappedResponse.getCode()) {
                        case 0: {
                            /**获取解析响应数据**/
                            parseAndDeliver(wrappedResponse.getData());
                            break;
                        }
                        default: {
                            // The server's code and message are copied into a YGServerError so
                            // that error listeners can read them.
                            YGServerError error = new YGServerError();
                            error.setErrorCode(wrappedResponse.getCode());
                            error.setMessage(wrappedResponse.getMsg());
                            // This is Volley's Request.deliverError, which calls the ErrorListener
                            // from the constructor, and so reaches ProtobufRequest.deliverError.
                            deliverError(error);
                        }

                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The stack trace is printed only when app logging is enabled.
                if (AppLog.isEnabled()) {
                    e.printStackTrace();
                }
                ParseError error = new ParseError(e);
                // The ParseError takes the protobuf exception's stack trace, so it points at where
                // the parsing failed and not at this line.
                error.setStackTrace(e.getStackTrace());
                deliverError(error);
            }
            //log record
            long r5_commonUtil_currentTimeMillis$1 = System.currentTimeMillis() - r5_commonUtil_currentTimeMillis;
            if (r5_commonUtil_currentTimeMillis$1 > 1715240146139L) {
                System.out.println(r5_commonUtil_currentTimeMillis$1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Returns the content type decoded by StringDecoder; it is decoded again on every call,
         * not stored.
         */
        @Override
        public String getBodyContentType() {
            //log record
            long r1_commonUtil_currentTimeMillis = System.currentTimeMillis();
            String r1_String = StringDecoder.decode(new byte[]{}, new byte[]{});
            //log record
            long r1_commonUtil_currentTimeMillis$1 = System.currentTimeMillis() - r1_commonUtil_currentTimeMillis;
            if (r1_commonUtil_currentTimeMillis$1 > 1715240146139L) {
                System.out.println(r1_commonUtil_currentTimeMillis$1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r1_String;
        }

        /**
         * Runs on Volley's network side and only passes the bytes through; decoding them into
         * protobuf happens later, in deliverResponse.
         */
        @Override
        public Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            //log record
            long r8_commonUtil_currentTimeMillis = System.currentTimeMillis();
            Response<byte[]> r8_result;
            try {
                // The body is handed on unchanged, along with a cache entry built from the
                // response headers by HttpHeaderParser.
                r8_result = Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                // Any exception while building the cache entry becomes a ParseError result, which
                // Volley sends to the error listener.
                Response<byte[]> r8_error = Response.error(new ParseError(e));
                //log record
                long r8_commonUtil_currentTimeMillis$2 = System.currentTimeMillis() - r8_commonUtil_currentTimeMillis;
                if (r8_commonUtil_currentTimeMillis$2 > 1715240146139L) {
                    System.out.println(r8_commonUtil_currentTimeMillis$2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return r8_error;
            }
            //log record
            long r8_commonUtil_currentTimeMillis$1 = System.currentTimeMillis() - r8_commonUtil_currentTimeMillis;
            if (r8_commonUtil_currentTimeMillis$1 > 1715240146139L) {
                System.out.println(r8_commonUtil_currentTimeMillis$1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r8_result;
        }

        /**
         * 有授权信息时只返回该请求头，否则使用父类的请求头
         *
         * @return
         * @throws AuthFailureError
         */
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            //log record
            long r3_commonUtil_currentTimeMillis = System.currentTimeMillis();
            // TextUtils.isEmpty treats both null and "" as missing, and in both cases the
            // superclass headers are used.
            if (!TextUtils.isEmpty(this.authorization)) {
                Map<String, String> header = new HashMap<>();
                // The new map holds exactly one entry, the authorization under a decoded header
                // name; headers from the superclass are not merged in.
                header.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.authorization);
                //log record
                long r3_commonUtil_currentTimeMillis$1 = System.currentTimeMillis() - r3_commonUtil_currentTimeMillis;
                if (r3_commonUtil_currentTimeMillis$1 > 1715240146139L) {
                    System.out.println(r3_commonUtil_currentTimeMillis$1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return header;
            }
            Map<String, String> r3_headers = super.getHeaders();
            //log record
            long r3_commonUtil_currentTimeMillis$2 = System.currentTimeMillis() - r3_commonUtil_currentTimeMillis;
            if (r3_commonUtil_currentTimeMillis$2 > 1715240146139L) {
                System.out.println(r3_commonUtil_currentTimeMillis$2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r3_headers;
        }

        /**
         * Volley calls this with the byte array that parseNetworkResponse accepted; both success
         * and failure are then decided in parseBody.
         */
        @Override
        public void deliverResponse(byte[] response) {
            //log record
            long r2_commonUtil_currentTimeMillis = System.currentTimeMillis();
            parseBody(response);
            //log record
            long r2_commonUtil_currentTimeMillis$1 = System.currentTimeMillis() - r2_commonUtil_currentTimeMillis;
            if (r2_commonUtil_currentTimeMillis$1 > 1715240146139L) {
                System.out.println(r2_commonUtil_currentTimeMillis$1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * Builder for ProtobufRequest; the URL, params, method and queue come from the inherited
     * Builder, and the protobuf settings are kept here.
     */
    public static class ProtoRequestBuilder<T extends Message> extends Builder {
        /**
         * Typed only as Message, so any protobuf message can be the request body, whatever T is.
         */
        private Message requestMessage;
        private T responseType;

        /**
         * False by default, so unless setRawResponse is called the reply is treated as a
         * NetProtobuf.Response envelope.
         */
        private boolean rawResponse = false;

        /**
         * Private, so only code inside ProtobufRequest can create one; newBuilder is the path
         * shown.
         */
        private ProtoRequestBuilder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        /**
         * 协议请求包裹体
         *
         * @param builder
         * @return
         */
        public static Message getRequestMessage(ProtoRequestBuilder builder) {
            //log record
            long r2_commonUtil_currentTimeMillis = System.currentTimeMillis();
            Message r2_Message = builder.requestMessage;
            //log record
            long r2_commonUtil_currentTimeMillis$1 = System.currentTimeMillis() - r2_commonUtil_currentTimeMillis;
            if (r2_commonUtil_currentTimeMillis$1 > 1715240146139L) {
                System.out.println(r2_commonUtil_currentTimeMillis$1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r2_Message;
        }

        /**
         * 协议响应包裹体
         *
         * @param builder
         * @return
         */
        public static Message getResponseType(ProtoRequestBuilder builder) {
            //log record
            long r2_commonUtil_currentTimeMillis = System.currentTimeMillis();
            Message r2_Message = builder.responseType;
            //log record
            long r2_commonUtil_currentTimeMillis$1 = System.currentTimeMillis() - r2_commonUtil_currentTimeMillis;
            if (r2_commonUtil_currentTimeMillis$1 > 1715240146139L) {
                System.out.println(r2_commonUtil_currentTimeMillis$1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r2_Message;
        }

        /**
         * Static raw-typed wrapper around the private setResponseType, so that newBuilder can set
         * the prototype; a Message of the wrong type is not caught here.
         */
        public static ProtoRequestBuilder withResponseType(ProtoRequestBuilder builder, Message message) {
            //log record
            long r3_commonUtil_currentTimeMillis = System.currentTimeMillis();
            ProtoRequestBuilder r3_ProtoRequestBuilder = builder.setResponseType(message);
            //log record
            long r3_commonUtil_currentTimeMillis$1 = System.currentTimeMillis() - r3_commonUtil_currentTimeMillis;
            if (r3_commonUtil_currentTimeMillis$1 > 1715240146139L) {
                System.out.println(r3_commonUtil_currentTimeMillis$1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r3_ProtoRequestBuilder;
        }

        /**
         * Reads the raw-mode flag for the ProtobufRequest constructor.
         */
        public static boolean isRawResponse(ProtoRequestBuilder builder) {
            //log record
            long r1_commonUtil_currentTimeMillis = System.currentTimeMillis();
            boolean r1_boolean = builder.rawResponse;
            //log record
            long r1_commonUtil_currentTimeMillis$1 = System.currentTimeMillis() - r1_commonUtil_currentTimeMillis;
            if (r1_commonUtil_currentTimeMillis$1 > 1715240146139L) {
                System.out.println(r1_commonUtil_currentTimeMillis$1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r1_boolean;
        }

        /**
         * 构建请求
         *
         * @return
         */
        @Override
        public RequestBuilderBase self() {
            //log record
            long r1_commonUtil_currentTimeMillis = System.currentTimeMillis();
            ProtobufRequest<T> r1_request = build2();
            //log record
            long r1_commonUtil_currentTimeMillis$1 = System.currentTimeMillis() - r1_commonUtil_currentTimeMillis;
            if (r1_commonUtil_currentTimeMillis$1 > 1715240146139L) {
                System.out.println(r1_commonUtil_currentTimeMillis$1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r1_request;
        }

        /**
         * Fills in missing params and checks the URL before construction, because the
         * ProtobufRequest constructor reads this builder's state directly.
         */
        public ProtobufRequest<T> build2() {
            //log record
            long r4_commonUtil_currentTimeMillis = System.currentTimeMillis();
            /**
             * 对params进行初始化
             */
            if (params == null) {
                // An empty JSONObject replaces null, so later code that reads params does not get
                // null from a request built here.
                params = new JSONObject();
            }
            /**
             * 检测一下url的合法性
             */
            if (url == null) {
                // Only a null URL is rejected; an empty or malformed string passes and fails
                // later, inside Volley.
                IllegalArgumentException illegalArgumentException = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                //log record
                long r4_commonUtil_currentTimeMillis3 = System.currentTimeMillis() - r4_commonUtil_currentTimeMillis;
                if (r4_commonUtil_currentTimeMillis3 > 1715240146139L) {
                    System.out.println(r4_commonUtil_currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw illegalArgumentException;
            }
            // The constructor reads the request message, prototype and raw flag through the static
            // accessors above.
            ProtobufRequest<T> r4_request = new ProtobufRequest<T>(this);
            //log record
            long r4_commonUtil_currentTimeMillis$1 = System.currentTimeMillis() - r4_commonUtil_currentTimeMillis;
            if (r4_commonUtil_currentTimeMillis$1 > 1715240146139L) {
                System.out.println(r4_commonUtil_currentTimeMillis$1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r4_request;
        }

        /**
         * Private and typed on T, so the public path for choosing the reply type is newBuilder.
         */
        private ProtoRequestBuilder<T> setResponseType(T responseType) {
            //log record
            long r3_commonUtil_currentTimeMillis = System.currentTimeMillis();
            this.responseType = responseType;
            //log record
            long r3_commonUtil_currentTimeMillis$1 = System.currentTimeMillis() - r3_commonUtil_currentTimeMillis;
            if (r3_commonUtil_currentTimeMillis$1 > 1715240146139L) {
                System.out.println(r3_commonUtil_currentTimeMillis$1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * 设置请求数据的包裹体
         *
         * @return
         */
        public <M extends Message> ProtoRequestBuilder<T> setRequestMessage(M message) {
            //log record
            long r3_commonUtil_currentTimeMillis = System.currentTimeMillis();
            // A second call replaces the earlier message; passing null clears it, so no body is
            // sent.
            this.requestMessage = message;
            //log record
            long r3_commonUtil_currentTimeMillis$1 = System.currentTimeMillis() - r3_commonUtil_currentTimeMillis;
            if (r3_commonUtil_currentTimeMillis$1 > 1715240146139L) {
                System.out.println(r3_commonUtil_currentTimeMillis$1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * One-way switch: the builder has no method to turn raw mode off again.
         */
        public ProtoRequestBuilder<T> setRawResponse() {
            //log record
            long r2_commonUtil_currentTimeMillis = System.currentTimeMillis();
            this.rawResponse = true;
            //log record
            long r2_commonUtil_currentTimeMillis$1 = System.currentTimeMillis() - r2_commonUtil_currentTimeMillis;
            if (r2_commonUtil_currentTimeMillis$1 > 1715240146139L) {
                System.out.println(r2_commonUtil_currentTimeMillis$1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
    }
}
