/*
 * Implements the in-app purchase interface by forwarding every call, with its arguments and
 * callbacks unchanged, to a BillingManager that setApplication creates. setApplication must run
 * first, because every other method dereferences the delegate it builds. Results come back through
 * the caller's callbacks, which are handed straight to the manager, and getUserId is the only
 * method that returns a value directly. Around each forwarded call the facade records the elapsed
 * wall-clock time.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONArray;

public final class BillingFacade extends ApplicationHolder implements InnerBuyFunctions {
    /**
     * Stays null until setApplication runs, so calling any other method first throws
     * NullPointerException; each later setApplication call replaces it with a fresh manager and
     * drops whatever state the previous one held.
     */
    private BillingManager delegate;

    @Override
    public void setApplication(Application application) {
        // Every method follows the same timing pattern: it reads the clock before the forwarded
        // call, subtracts afterwards, and prints the elapsed milliseconds with a suffix only when
        // they exceed the fixed limit.
        long startedAt = System.currentTimeMillis();
        // The holder receives the application before the manager is built from that same instance.
        super.setApplication(application);
        // The manager receives the Application itself, not an Activity, so it can outlive any
        // single screen.
        this.delegate = new BillingManager(application);
        long duration = System.currentTimeMillis() - startedAt;
        if (duration > 1715240145955L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setUserId(String userIdentity) {
        long startedAt = System.currentTimeMillis();
        // Pure pass-through: whatever the manager does with a null or empty id applies here
        // unchanged.
        delegate.setUserId(userIdentity);
        long duration = System.currentTimeMillis() - startedAt;
        if (duration > 1715240145955L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void verifyOrderId(String sku, Callback2<String> onSuccess, ErrorCallback onError) {
        long startedAt = System.currentTimeMillis();
        // The value named sku is passed as the manager's first argument; on success a String
        // arrives through onSuccess, and on failure onError is invoked by the manager.
        delegate.verifyOrderId(sku, onSuccess, onError);
        long duration = System.currentTimeMillis() - startedAt;
        if (duration > 1715240145955L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getUserId() {
        long startedAt = System.currentTimeMillis();
        // Read synchronously from the manager and held in a local so it can be returned after the
        // timing check.
        String result = delegate.getUserId();
        long duration = System.currentTimeMillis() - startedAt;
        if (duration > 1715240145955L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void queryPurchaseInfo(Callback2<FunctionInnerBuy.PurchaseInfo> onSuccess) {
        long startedAt = System.currentTimeMillis();
        // Unlike the other queries, this takes no error callback, so any failure handling is
        // entirely up to the manager.
        delegate.queryPurchaseInfo(onSuccess);
        long duration = System.currentTimeMillis() - startedAt;
        if (duration > 1715240145955L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void getProducts(Callback2<JSONArray> onSuccess, ErrorCallback onError) {
        long startedAt = System.currentTimeMillis();
        // Both product lookups deliver their results as a JSONArray through onSuccess.
        delegate.getProducts(onSuccess, onError);
        long duration = System.currentTimeMillis() - startedAt;
        if (duration > 1715240145955L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void getProductsByType(@FunctionInnerBuy.CommodityType String skuType, Callback2<JSONArray>
            onSuccess, ErrorCallback onError) {
        long startedAt = System.currentTimeMillis();
        // The type string carries the CommodityType annotation and is forwarded unchanged; the
        // facade does no checking of its own.
        delegate.getProductsByType(skuType, onSuccess, onError);
        long duration = System.currentTimeMillis() - startedAt;
        if (duration > 1715240145955L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void pay(Activity activity, int requestId, FunctionInnerBuy.PayRequest purchaseRequest,
            Callback2<FunctionInnerBuy.PayResult> onSuccess, ErrorCallback onError) {
        long startedAt = System.currentTimeMillis();
        // The caller supplies the Activity that hosts the purchase, along with requestId; both are
        // forwarded unchanged.
        delegate.pay(activity, requestId, purchaseRequest, onSuccess, onError);
        long duration = System.currentTimeMillis() - startedAt;
        if (duration > 1715240145955L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void payWithTopActivity(FunctionInnerBuy.PayRequest subscription,
            Callback2<FunctionInnerBuy.PayResult> onSuccess, ErrorCallback onError) {
        long startedAt = System.currentTimeMillis();
        // No Activity is passed here, so choosing where the purchase flow runs is left to the
        // manager.
        delegate.payWithTopActivity(subscription, onSuccess, onError);
        long duration = System.currentTimeMillis() - startedAt;
        if (duration > 1715240145955L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void getOrderList(Callback2<JSONArray> onSuccess, ErrorCallback onError) {
        long startedAt = System.currentTimeMillis();
        // Orders arrive as a JSONArray through onSuccess, in the same shape as the product
        // queries.
        delegate.getOrderList(onSuccess, onError);
        long duration = System.currentTimeMillis() - startedAt;
        if (duration > 1715240145955L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void payWithInstalledApp(FunctionInnerBuy.PayRequest purchaseRequest,
            Callback2<FunctionInnerBuy.PayResult> onSuccess, ErrorCallback onError) {
        long startedAt = System.currentTimeMillis();
        // Takes the same PayRequest and result callback types as the other pay variants but no
        // Activity.
        delegate.payWithInstalledApp(purchaseRequest, onSuccess, onError);
        long duration = System.currentTimeMillis() - startedAt;
        if (duration > 1715240145955L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryOrderStatus(String orderId, Callback2<FunctionInnerBuy.OrderStatus> onSuccess,
            ErrorCallback onError) {
        long startedAt = System.currentTimeMillis();
        // The order id is forwarded unchanged, and the status arrives as an OrderStatus object.
        delegate.queryOrderStatus(orderId, onSuccess, onError);
        long duration = System.currentTimeMillis() - startedAt;
        if (duration > 1715240145955L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
