/*
 * Declares the purchase operations as asynchronous calls, each reporting its result to a Callback2
 * and, in most cases, failures to a separate ErrorCallback. PayRequest is the immutable input to
 * the pay methods, PayResult and PurchaseInfo are mutable result holders, and CommodityType tags
 * the type string passed to getProductsByType.
 */
package com.talratra.guang.base.services.function;

import android.app.Activity;

import org.json.JSONArray;

import unnamed.Callback2;
import unnamed.ErrorCallback;

/**
 * In-app purchase: the user, the products, paying for one, and the orders.
 */
public interface FunctionInnerBuy {

    void setUserId(String userId);

    String getUserId();

    void verifyOrderId(String orderId, Callback2<String> callback, ErrorCallback errorCallback);

    /**
     * queryPurchaseInfo is the only call with no ErrorCallback, so no failure path is declared for
     * it here.
     */
    void queryPurchaseInfo(Callback2<PurchaseInfo> callback);

    void getProducts(Callback2<JSONArray> callback, ErrorCallback errorCallback);

    void getProductsByType(@CommodityType String type, Callback2<JSONArray> callback, ErrorCallback errorCallback);

    void queryOrderStatus(String orderId, Callback2<OrderStatus> callback, ErrorCallback errorCallback);

    /**
     * All three pay variants share PayRequest and the two callbacks. Only this one is given an
     * Activity and an int payType; the other two take neither.
     */
    void pay(Activity activity, int payType, PayRequest request, Callback2<PayResult> callback, ErrorCallback errorCallback);

    void payWithTopActivity(PayRequest request, Callback2<PayResult> callback, ErrorCallback errorCallback);

    void getOrderList(Callback2<JSONArray> callback, ErrorCallback errorCallback);

    void payWithInstalledApp(PayRequest request, Callback2<PayResult> callback, ErrorCallback errorCallback);

    /** Marks a String that is a product type. */
    @interface CommodityType {
    }

    /** What to pay for: the product, its price and a remark. */
    class PayRequest {
        /**
         * All three fields are final and set in the constructor, so a request cannot change after
         * it is built.
         */
        private final String productId;
        /**
         * price is an int with no unit or range check here, so a zero or negative value is stored
         * as given.
         */
        private final int price;
        private final String remark;

        public PayRequest(String productId, int price, String remark) {
            this.productId = productId;
            this.price = price;
            this.remark = remark;
        }

        public String getProductId() {
            return productId;
        }

        public int getPrice() {
            return price;
        }

        public String getRemark() {
            return remark;
        }
    }

    /** The order a payment made. */
    class PayResult {
        /**
         * Null until setOrderNo is called.
         */
        private String orderNo;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }
    }

    /** The last purchase: its order and when it was made. */
    class PurchaseInfo {
        private String orderId;
        private long purchaseTime;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public long getPurchaseTime() {
            return purchaseTime;
        }

        public void setPurchaseTime(long purchaseTime) {
            this.purchaseTime = purchaseTime;
        }
    }

    /** The state of an order as the server describes it (read with fastjson). */
    class OrderStatus {
    }
}
