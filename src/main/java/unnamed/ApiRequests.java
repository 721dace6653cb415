/*
 * Sends JSON requests through a BaseRequest3 builder and turns each reply into a BaseModel
 * subclass delivered as an ApiResponse. postModelRequest fills the body through buildJsonBody,
 * completes the URL through the request and sends it. On success the reply is parsed with Gson. On
 * a YGServerError a bare model carrying the server's error code is created, and any other error
 * gives ApiResponse.failure(). A server error is still wrapped with ApiResponse.success but holds
 * a model whose success flag is false, so callers must check the model's flag and not only the
 * wrapper.
 */
package unnamed;

import androidx.core.util.Consumer;
import com.android.volley.Response;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talratra.guang.base.net.BaseModel;
import com.talratra.guang.base.net.YGServerError;

import org.json.JSONObject;

public class ApiRequests {

    public static <T> void executeRequest(Object params,
                                          String url,
                                          final Class<T> clazz,
                                          Consumer<JSONObject> params2,
                                          Consumer<ApiResponse<T>> callback) {
        long startTime = System.currentTimeMillis();
        long timeCount = System.currentTimeMillis() - startTime;
        if (timeCount > 1715240146134L) {
            System.out.println(timeCount + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * JSONObject格式请求工具，
     * 服务器返回YGServerError时，会回调一个带有错误代码、success为false的模型，需要处理失败情况
     *
     * @param request 创建JSONObject格式Request的请求器
     * @param method 请求方式
     * @param url 请求地址，由request补全
     * @param clazz 数据的映射实体类，请继承BaseModel
     * @param params2 填充json格式请求参数的回调
     * @param modelCallback 回调
     * @param <T> 数据的映射实体类，请继承BaseModel
     */
    public static <T extends BaseModel> void postModelRequest(BaseRequest3 request,
                                                              Object params,
                                                              int method,
                                                              String url,
                                                              final Class<T> clazz,
                                                              @Nullable Consumer<JSONObject> params2,
                                                              @NonNull final Consumer<ApiResponse<T>> modelCallback) {
        long startTime = System.currentTimeMillis();
        // The caller's url is only a fragment; request.getUrl turns it into the full address
        // before the builder is configured.
        request.requestBuilder()
                .setUrl(request.getUrl(url))
                .setParams(buildJsonBody(params2))
                .setSuccessListener(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        long startTime2 = System.currentTimeMillis();
                        try {
                            final Gson gson = new GsonBuilder().create();
                            // Any exception in this block, including one thrown by modelCallback
                            // itself, lands in the catch below, so the callback can then be called
                            // a second time, with failure.
                            final T model = gson.fromJson(response.toString(), clazz);
                            // The flag is forced to true after parsing, so a success field in the
                            // JSON body cannot mark a received reply as failed.
                            model.setSuccess(true);
                            modelCallback.accept(ApiResponse.success(clazz.cast(model)));
                        } catch (Exception e) {
                            e.printStackTrace();
                            modelCallback.accept(ApiResponse.<T>failure());
                        }
                        long timeCount2 = System.currentTimeMillis() - startTime2;
                        if (timeCount2 > 1715240146133L) {
                            System.out.println(timeCount2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        long startTime2 = System.currentTimeMillis();
                        // A server-reported error becomes a model rather than a failure, so
                        // callers can read its code; other Volley errors skip this block.
                        if (error instanceof YGServerError) {
                            try {
                                final YGServerError serverError = (YGServerError) error;
                                // Needs an accessible no-argument constructor on clazz; if
                                // reflection fails, the exception is printed and control falls
                                // through to the failure callback.
                                final T model = clazz.newInstance();
                                model.setCode(serverError.getErrorCode());
                                model.setSuccess(false);
                                modelCallback.accept(ApiResponse.success(clazz.cast(model)));
                                // Returning here keeps the failure callback below from also
                                // running, so the caller gets exactly one result.
                                return;
                            } catch (InstantiationException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                        // Reached for transport errors, for non-server errors and when the model
                        // could not be created.
                        modelCallback.accept(ApiResponse.<T>failure());
                        long timeCount2 = System.currentTimeMillis() - startTime2;
                        if (timeCount2 > 1715240146133L) {
                            System.out.println(timeCount2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .setMethod(method)
                .build()
                .sendUnsigned();
        long timeCount1 = System.currentTimeMillis() - startTime;
        if (timeCount1 > 1715240146134L) {
            System.out.println(timeCount1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 构造Json Body，没有参数回调时返回一个空Json
     */
    private static JSONObject buildJsonBody(@Nullable Consumer<JSONObject> params) {
        long startTime = System.currentTimeMillis();
        final JSONObject body = new JSONObject();
        if (params == null) {
            long timeCount = System.currentTimeMillis() - startTime;
            if (timeCount > 1715240146134L) {
                System.out.println(timeCount + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return body;
        }
        try {
            params.accept(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long timeCount2 = System.currentTimeMillis() - startTime;
        if (timeCount2 > 1715240146134L) {
            System.out.println(timeCount2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return body;
    }

}
