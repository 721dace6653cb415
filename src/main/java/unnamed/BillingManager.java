/*
 * Runs in-app purchases against a server through an ApiRequester and keeps a small purchase cache
 * in MMKV: a purchase time, a verified order id, the time of the last successful sync and a device
 * key. The constructor loads the cached values, and queryPurchaseInfo and verifyOrderId answer
 * from memory when they can, calling the server only when they cannot. pay sends an order request
 * whose response goes to PayResultHandler, which starts a payment plugin; that plugin's callback
 * classes then call the static helpers here to persist the purchase time and report the outcome.
 * Those static accessors let the callback classes and anonymous listeners read and write this
 * class's private state.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.encode.encode24.AESUtils;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillingManager implements FunctionInnerBuy {
    /**
     * Name of the MMKV store that clearStore wipes and persistPurchaseTime writes; the KEY_
     * constants below name entries inside it.
     */
    private static final String STORE_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_PURCHASE_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_LAST_ORDER = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_SYNC_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_USER_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Used to build the device key, to check whether a package is installed, and handed to the
     * type 1 payment plugin through getApplication.
     */
    private Application application;
    /**
     * Every server call goes through this requester; each call takes a success listener and a
     * failure listener and returns before the response arrives.
     */
    private ApiRequester orderApi;

    /**
     * Order id the server has confirmed; empty means none. Once it is non-empty, verifyOrderId
     * answers locally and never asks the server again.
     */
    private String cachedOrderId;
    /**
     * Greater than 0 means a purchase is known, and queryPurchaseInfo then returns it without a
     * network call.
     */
    private long purchaseTime;
    /**
     * Held only in memory and set through setUserId; pay, getOrderList and payWithInstalledApp
     * send it, so it is null in those requests until setUserId has been called.
     */
    private String userId;
    /**
     * Wall-clock millis of the last successful purchase-info fetch; while no purchase is known, a
     * value on the current day lets queryPurchaseInfo skip the server.
     */
    private long lastSyncTime;
    /**
     * Device key saved next to the cached state; it is assigned only here in the constructor, so
     * it holds the key that was stored at load time.
     */
    private String storedUserId;

    /**
     * Loads the cache once; a missing purchase time reads as 0 and a missing order id as "", while
     * the other two entries use MMKV's own defaults for absent keys.
     */
    public BillingManager(Application application) {
        this.application = application;
        this.orderApi = new ApiRequester(application);
        MMKV store = StorageManager.getInstance().getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.purchaseTime = store.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        this.lastSyncTime = store.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.cachedOrderId = store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        this.storedUserId = store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Key built from device info and client config; a change means cached state belongs elsewhere
    private String buildUserId() {
        long j = System.currentTimeMillis();
        // optString returns "" when the field is absent, and the key then depends only on the
        // model and the flag.
        String deviceId = DeviceInfoCollector.buildDeviceJson(this.application).optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The parts are joined with no separator: a device id "abc", model "Pixel" and debug flag
        // false give "abcPixelfalse". Switching debug mode therefore changes the key, and
        // queryPurchaseInfo then drops the cache.
        StringBuilder sb = new StringBuilder();
        sb.append(deviceId).append(AppManager.getDeviceModel()).append(AppManager.getConfig().isDebugMode());
        String ret = sb.toString();
        long l = System.currentTimeMillis() - j;
        if (l > 1715240145963L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Sets the field in memory only, with nothing persisted, and returns the value it was given;
     * the verify and query listeners call it.
     */
    public static String setCachedOrderId(BillingManager billingManager, String str) {
        long j = System.currentTimeMillis();
        billingManager.cachedOrderId = str;
        long l = System.currentTimeMillis() - j;
        if (l > 1715240145963L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Lets PayResultHandler pass the Application to the type 1 payment plugin.
     */
    public static Application getApplication(BillingManager billingManager) {
        long j = System.currentTimeMillis();
        Application app = billingManager.application;
        long l = System.currentTimeMillis() - j;
        if (l > 1715240145963L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return app;
    }

    /**
     * Read by the purchase-info listener just after setLastSyncTime, so that the same value is
     * persisted.
     */
    public static long getLastSyncTime(BillingManager billingManager) {
        long j = System.currentTimeMillis();
        long l = billingManager.lastSyncTime;
        long l2 = System.currentTimeMillis() - j;
        if (l2 > 1715240145963L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l;
    }

    /**
     * Memory only; saveStateOf is the variant that also writes to disk.
     */
    public static long setPurchaseTime(BillingManager billingManager, long j) {
        long j2 = System.currentTimeMillis();
        billingManager.purchaseTime = j;
        long l = System.currentTimeMillis() - j2;
        if (l > 1715240145963L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return j;
    }

    /**
     * Builds one analytics event from the order number, pay type, result code and message, as the
     * callers pass them, and sends it through the AppApplication plugin. If a put fails, the trace
     * is printed and the event is still sent with the fields added so far.
     */
    private void reportPayEvent(String str, int i, int i2, String str2) {
        long j = System.currentTimeMillis();
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), i);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), i2);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PluginRegistry.getPlugin(AppApplication.class).trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jSONObject);
        long l = System.currentTimeMillis() - j;
        if (l > 1715240145963L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }

    /**
     * Wipes every entry in the store, but the in-memory fields stay as they are, so the caller
     * must reset them itself, as queryPurchaseInfo does.
     */
    private void clearStore() {
        long j = System.currentTimeMillis();
        StorageManager.getInstance().getStore(STORE_NAME).clearAll();
        long l = System.currentTimeMillis() - j;
        if (l > 1715240145963L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }

    /**
     * Called by the pay callbacks with code 200 on success, or with the plugin's own code and
     * message on failure.
     */
    public static void reportPayEventFor(BillingManager billingManager, String str, int i, int i2, String str2) {
        long j = System.currentTimeMillis();
        billingManager.reportPayEvent(str, i, i2, str2);
        long l = System.currentTimeMillis() - j;
        if (l > 1715240145963L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }

    /**
     * Builds a fresh device key on each call; nothing is cached.
     */
    public static String getUserKey(BillingManager billingManager) {
        long j = System.currentTimeMillis();
        String buildUserId = billingManager.buildUserId();
        long l = System.currentTimeMillis() - j;
        if (l > 1715240145963L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buildUserId;
    }

    /**
     * Used by the pay callbacks once a payment succeeds, with the purchase time taken from the
     * order response.
     */
    public static void saveStateOf(BillingManager billingManager, long j) {
        long j2 = System.currentTimeMillis();
        billingManager.persistPurchaseTime(j);
        long l = System.currentTimeMillis() - j2;
        if (l > 1715240145963L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }

    /**
     * Memory only; the caller persists the value separately.
     */
    public static long setLastSyncTime(BillingManager billingManager, long j) {
        long j2 = System.currentTimeMillis();
        billingManager.lastSyncTime = j;
        long l = System.currentTimeMillis() - j2;
        if (l > 1715240145963L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return j;
    }

    /**
     * Updates memory and disk together, and also stores the current device key so that the saved
     * state is tied to this device. It leaves the order id, the sync time and the storedUserId
     * field unchanged.
     */
    private void persistPurchaseTime(long j) {
        long j2 = System.currentTimeMillis();
        this.purchaseTime = j;
        MMKV store = StorageManager.getInstance().getStore(STORE_NAME);
        store.encode(KEY_PURCHASE_TIME, j);
        store.encode(KEY_USER_KEY, buildUserId());
        long l = System.currentTimeMillis() - j2;
        if (l > 1715240145963L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }

    /**
     * Must run before pay, getOrderList or payWithInstalledApp if those requests are to carry a
     * user id.
     */
    @Override
    public void setUserId(String str) {
        long j = System.currentTimeMillis();
        this.userId = str;
        long l = System.currentTimeMillis() - j;
        if (l > 1715240145963L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }

    @Override
    public void verifyOrderId(String str, Callback2<String> callback2, ErrorCallback errorCallback) {
        long j = System.currentTimeMillis();
        // An empty id fails with code -1, and only if an error callback was given; no request is
        // made.
        if (TextUtils.isEmpty(str)) {
            if (errorCallback != null) {
                errorCallback.onError(new ApiError2(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            long l = System.currentTimeMillis() - j;
            if (l > 1715240145963L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A confirmed id is already cached: an equal id succeeds and any other id fails with code
        // 2, all without a server call.
        String str2 = this.cachedOrderId;
        if (!TextUtils.isEmpty(str2)) {
            if (str2.equals(str)) {
                callback2.onSuccess(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                errorCallback.onError(new ApiError2(2, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            long l2 = System.currentTimeMillis() - j;
            if (l2 > 1715240145963L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Nothing cached yet. The server's status field maps 1 to success, 2 and 3 to errors with
        // those codes, and anything else to code 0; a network failure becomes code 500 with
        // Volley's message.
        this.orderApi.postSingle(str, new ResponseListeners.SuccessCallback() {
            public void onSuccess(JSONObject jSONObject) {
                long j = System.currentTimeMillis();
                int optInt = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (optInt != 1) {
                    if (optInt != 2) {
                        if (optInt != 3) {
                            errorCallback.onError(new ApiError2(0, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        } else {
                            errorCallback.onError(new ApiError2(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                    } else {
                        errorCallback.onError(new ApiError2(2, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                } else {
                    // The id is cached in memory and on disk, so later calls take the local
                    // comparison path.
                    BillingManager.setCachedOrderId(BillingManager.this, str);
                    StorageManager.getInstance().getStore(StringDecoder.decode(new byte[]{}, new byte[]{})).encode(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
                    callback2.onSuccess(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long l = System.currentTimeMillis() - j;
                if (l > 1715240145962L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            @Override
            public void onResponse(Object o) {
                long j = System.currentTimeMillis();
                onSuccess((JSONObject) o);
                long l = System.currentTimeMillis() - j;
                if (l > 1715240145962L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new ResponseListeners.ErrorListener() {
            @Override
            public void onError(VolleyError volleyError) {
                long j = System.currentTimeMillis();
                errorCallback.onError(new ApiError2(500, volleyError.getMessage()));
                long l = System.currentTimeMillis() - j;
                if (l > 1715240145962L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        });
        long l = System.currentTimeMillis() - j;
        if (l > 1715240145963L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }

    @Override
    public String getUserId() {
        long j = System.currentTimeMillis();
        String id = this.userId;
        long l = System.currentTimeMillis() - j;
        if (l > 1715240145963L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    @Override
    public void queryPurchaseInfo(Callback2<FunctionInnerBuy.PurchaseInfo> callback2) {
        long j = System.currentTimeMillis();
        // Cached state was saved under another device key: drop it
        if (!TextUtils.isEmpty(this.storedUserId) && !buildUserId().equals(this.storedUserId)) {
            // clearStore wipes only the disk, so the in-memory copies are reset too before the
            // checks below.
            clearStore();
            this.purchaseTime = 0L;
            this.cachedOrderId = "";
            this.lastSyncTime = 0L;
        }
        // A known purchase is returned straight away with its cached order id.
        if (this.purchaseTime > 0L) {
            FunctionInnerBuy.PurchaseInfo info = new FunctionInnerBuy.PurchaseInfo();
            info.setPurchaseTime(this.purchaseTime);
            info.setOrderId(this.cachedOrderId);
            callback2.onSuccess(info);
            long l = System.currentTimeMillis() - j;
            if (l > 1715240145963L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // No purchase yet, but a sync already happened today, so the result from that sync is
        // repeated: time 0 and the cached order id. For example, after a sync at 09:00, a call at
        // 18:00 the same day stays local, while a call the next day goes to the server. While no
        // purchase is known, the server is therefore asked at most once per day, as
        // DateUtils2.isSameDay judges it.
        if (this.lastSyncTime > 0L && DateUtils2.isSameDay(System.currentTimeMillis(), this.lastSyncTime)) {
            FunctionInnerBuy.PurchaseInfo info = new FunctionInnerBuy.PurchaseInfo();
            info.setPurchaseTime(this.purchaseTime);
            info.setOrderId(this.cachedOrderId);
            callback2.onSuccess(info);
            long l = System.currentTimeMillis() - j;
            if (l > 1715240145963L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // No usable cache, so the server is asked; on success, memory and disk are both refreshed
        // before the caller is answered.
        this.orderApi.postEmpty(new ResponseListeners.SuccessCallback() {
            public void onSuccess(JSONObject jSONObject) {
                long j = System.currentTimeMillis();
                String optString = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long optLong = jSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // One particular placeholder value from the server is turned into "", so that
                // callers see it as no order id.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(optString)) {
                    optString = "";
                }
                FunctionInnerBuy.PurchaseInfo info = new FunctionInnerBuy.PurchaseInfo();
                info.setPurchaseTime(optLong);
                info.setOrderId(optString);
                BillingManager.setPurchaseTime(BillingManager.this, optLong);
                BillingManager.setCachedOrderId(BillingManager.this, optString);
                // Recording the sync time here is what makes the same-day shortcut above apply to
                // later calls.
                BillingManager.setLastSyncTime(BillingManager.this, System.currentTimeMillis());
                // Persists the purchase time, the order id, the sync time and the current device
                // key, in that order.
                MMKV store = StorageManager.getInstance().getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
                store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), optLong);
                store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), optString);
                store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), BillingManager.getLastSyncTime(BillingManager.this));
                store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), BillingManager.getUserKey(BillingManager.this));
                callback2.onSuccess(info);
                long l2 = System.currentTimeMillis() - j;
                if (l2 > 1715240145962L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            @Override
            public void onResponse(Object o) {
                long j = System.currentTimeMillis();
                onSuccess((JSONObject) o);
                long l = System.currentTimeMillis() - j;
                if (l > 1715240145962L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new ResponseListeners.ErrorListener() {
            // A network failure is reported as "no purchase", meaning time 0 and an empty order
            // id, rather than as an error. Nothing is cached, so the next call tries the server
            // again.
            @Override
            public void onError(VolleyError volleyError) {
                long j = System.currentTimeMillis();
                FunctionInnerBuy.PurchaseInfo info = new FunctionInnerBuy.PurchaseInfo();
                info.setPurchaseTime(0L);
                info.setOrderId("");
                callback2.onSuccess(info);
                long l = System.currentTimeMillis() - j;
                if (l > 1715240145962L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long l = System.currentTimeMillis() - j;
        if (l > 1715240145963L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates with a null type; how a null type is sent is left to orderApi.postOptional.
     */
    @Override
    public void getProducts(Callback2<JSONArray> callback2, ErrorCallback errorCallback) {
        long j = System.currentTimeMillis();
        getProductsByType(null, callback2, errorCallback);
        long l = System.currentTimeMillis() - j;
        if (l > 1715240145963L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }

    @Override
    public void getProductsByType(String str, Callback2<JSONArray> callback2, ErrorCallback errorCallback) {
        long j = System.currentTimeMillis();
        // The product list is an array field in the response; if it is absent, the call fails with
        // code -1, and network errors are converted by ApiError2.fromVolleyError.
        this.orderApi.postOptional(str, jSONObject -> {
            long j2 = System.currentTimeMillis();
            JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (optJSONArray != null) {
                callback2.onSuccess(optJSONArray);
            } else {
                errorCallback.onError(new ApiError2(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            long l2 = System.currentTimeMillis() - j2;
            if (l2 > 1715240145963L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }, volleyError -> {
            long j2 = System.currentTimeMillis();
            errorCallback.onError(ApiError2.fromVolleyError(volleyError));
            long l2 = System.currentTimeMillis() - j2;
            if (l2 > 1715240145963L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long l2 = System.currentTimeMillis() - j;
        if (l2 > 1715240145963L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }

    @Override
    public void queryOrderStatus(String str, Callback2<FunctionInnerBuy.OrderStatus> callback2, ErrorCallback errorCallback) {
        long j = System.currentTimeMillis();
        // The whole response object is mapped onto OrderStatus with fastjson; a null mapping fails
        // with code -1.
        this.orderApi.postOptionalSingle(str, new ResponseListeners.SuccessCallback() {
            public void onSuccess(JSONObject jSONObject) {
                long j = System.currentTimeMillis();
                FunctionInnerBuy.OrderStatus orderStatus = JSON.parseObject(jSONObject.toString(), FunctionInnerBuy.OrderStatus.class);
                if (orderStatus != null) {
                    callback2.onSuccess(orderStatus);
                } else {
                    errorCallback.onError(new ApiError2(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                long l2 = System.currentTimeMillis() - j;
                if (l2 > 1715240145961L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            @Override
            public void onResponse(Object o) {
                long j = System.currentTimeMillis();
                onSuccess((JSONObject) o);
                long l = System.currentTimeMillis() - j;
                if (l > 1715240145961L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new ResponseListeners.ErrorListener() {
            @Override
            public void onError(VolleyError volleyError) {
                long j = System.currentTimeMillis();
                errorCallback.onError(ApiError2.fromVolleyError(volleyError));
                long l2 = System.currentTimeMillis() - j;
                if (l2 > 1715240145962L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        });
        long l2 = System.currentTimeMillis() - j;
        if (l2 > 1715240145963L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }

    @Override
    public void pay(Activity activity, final int i, final FunctionInnerBuy.PayRequest request, Callback2<FunctionInnerBuy.PayResult> callback2, ErrorCallback errorCallback) {
        long j = System.currentTimeMillis();
        if (i != 0 && i != 1 && i != 2) {
            errorCallback.onError(new ApiError2(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            long l = System.currentTimeMillis() - j;
            if (l > 1715240145963L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Type 0 is handled as type 1
        int i2 = i == 0 ? 1 : i;
        // The request carries the user id, product, price, the adjusted type and the remark. A
        // network failure is first reported to AdReporter, with a prefix added to the message, and
        // then passed to errorCallback.
        this.orderApi.postDetailed(this.userId, request.getProductId(), request.getPrice(), i2, request.getRemark(), new PayResultHandler(this, errorCallback, i2, callback2, activity), volleyError -> {
            long j2 = System.currentTimeMillis();
            ApiError2 fromVolleyError = ApiError2.fromVolleyError(volleyError);
            AdReporter.reportErrorCode(fromVolleyError.getCode(), StringDecoder.decode(new byte[]{}, new byte[]{}) + fromVolleyError.getMessage());
            errorCallback.onError(fromVolleyError);
            long l2 = System.currentTimeMillis() - j2;
            if (l2 > 1715240145963L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long l2 = System.currentTimeMillis() - j;
        if (l2 > 1715240145963L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }

    @Override
    public void payWithTopActivity(FunctionInnerBuy.PayRequest request, Callback2<FunctionInnerBuy.PayResult> callback2, ErrorCallback errorCallback) {
        long j = System.currentTimeMillis();
        pay(ActivityUtils.getTopActivity(), 1, request, callback2, errorCallback);
        long l = System.currentTimeMillis() - j;
        if (l > 1715240145963L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }

    @Override
    public void getOrderList(Callback2<JSONArray> callback2, ErrorCallback errorCallback) {
        long j = System.currentTimeMillis();
        this.orderApi.postPlain(this.userId, jSONObject -> {
            long j2 = System.currentTimeMillis();
            JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (optJSONArray != null) {
                callback2.onSuccess(optJSONArray);
            } else {
                errorCallback.onError(new ApiError2(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            long l2 = System.currentTimeMillis() - j2;
            if (l2 > 1715240145963L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, volleyError -> {
            long j2 = System.currentTimeMillis();
            errorCallback.onError(ApiError2.fromVolleyError(volleyError));
            long l2 = System.currentTimeMillis() - j2;
            if (l2 > 1715240145963L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long l2 = System.currentTimeMillis() - j;
        if (l2 > 1715240145963L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }

    @Override
    public void payWithInstalledApp(FunctionInnerBuy.PayRequest request, Callback2<FunctionInnerBuy.PayResult> callback2, ErrorCallback errorCallback) {
        long j = System.currentTimeMillis();
        if (!AppUtils3.isPackageInstalled(this.application, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            errorCallback.onError(new ApiError2(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            long l = System.currentTimeMillis() - j;
            if (l > 1715240145963L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.orderApi.postTyped(this.userId, request.getProductId(), 2, new ResponseListeners.SuccessCallback() {
            public void onSuccess(JSONObject jSONObject) {
                long j = System.currentTimeMillis();
                // A null response fails with code -1 and no plugin is launched.
                if (jSONObject == null) {
                    errorCallback.onError(new ApiError2(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    long l2 = System.currentTimeMillis() - j;
                    if (l2 > 1715240145961L) {
                        System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                String optString = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String optString2 = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Clearing the sync time means the next queryPurchaseInfo asks the server again,
                // unless a purchase time is already known; no purchase time is saved on this path.
                BillingManager.setLastSyncTime(BillingManager.this, 0L);
                try {
                    // A decryption failure or a plugin failure lands in the catch block below and
                    // becomes code -1.
                    String decrypt = AESUtils.decrypt(optString);
                    PluginRegistry.getPlugin(PaymentListener.class).launch(AppManager.getApplication(), decrypt);
                    FunctionInnerBuy.PayResult result = new FunctionInnerBuy.PayResult();
                    result.setOrderNo(optString2);
                    callback2.onSuccess(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    errorCallback.onError(new ApiError2(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                long l3 = System.currentTimeMillis() - j;
                if (l3 > 1715240145961L) {
                    System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            @Override
            public void onResponse(Object o) {
                long j = System.currentTimeMillis();
                onSuccess((JSONObject) o);
                long l = System.currentTimeMillis() - j;
                if (l > 1715240145961L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, volleyError -> {
            long j2 = System.currentTimeMillis();
            errorCallback.onError(ApiError2.fromVolleyError(volleyError));
            long l2 = System.currentTimeMillis() - j2;
            if (l2 > 1715240145963L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long l2 = System.currentTimeMillis() - j;
        if (l2 > 1715240145963L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }
}
