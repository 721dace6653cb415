package unnamed;

import android.app.Activity;
import android.app.Application;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONArray;

public final class BillingFacade extends ApplicationHolder implements InnerBuyFunctions {
    private BillingManager delegate;

    @Override
    public void setApplication(Application application) {
        long startedAt = System.currentTimeMillis();
        super.setApplication(application);
        this.delegate = new BillingManager(application);
        long duration = System.currentTimeMillis() - startedAt;
        if (duration > 1715240145955L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setUserIdentity(String userIdentity) {
        long startedAt = System.currentTimeMillis();
        delegate.setUserIdentity(userIdentity);
        long duration = System.currentTimeMillis() - startedAt;
        if (duration > 1715240145955L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryProductDetails(String sku, Callback2<String> onSuccess, ErrorCallback onError) {
        long startedAt = System.currentTimeMillis();
        delegate.queryProductDetails(sku, onSuccess, onError);
        long duration = System.currentTimeMillis() - startedAt;
        if (duration > 1715240145955L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getUserId() {
        long startedAt = System.currentTimeMillis();
        String result = delegate.getUserId();
        long duration = System.currentTimeMillis() - startedAt;
        if (duration > 1715240145955L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void queryCommodities(Callback2<FunctionInnerBuy.CommodityInfo> onSuccess) {
        long startedAt = System.currentTimeMillis();
        delegate.queryCommodities(onSuccess);
        long duration = System.currentTimeMillis() - startedAt;
        if (duration > 1715240145955L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryPurchaseRecords(Callback2<JSONArray> onSuccess, ErrorCallback onError) {
        long startedAt = System.currentTimeMillis();
        delegate.queryPurchaseRecords(onSuccess, onError);
        long duration = System.currentTimeMillis() - startedAt;
        if (duration > 1715240145955L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryCommoditiesByType(@FunctionInnerBuy.CommodityType String skuType, Callback2<JSONArray>
            onSuccess, ErrorCallback onError) {
        long startedAt = System.currentTimeMillis();
        delegate.queryCommoditiesByType(skuType, onSuccess, onError);
        long duration = System.currentTimeMillis() - startedAt;
        if (duration > 1715240145955L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void purchase(Activity activity, int requestId, FunctionInnerBuy.PurchaseRequest purchaseRequest,
            Callback2<FunctionInnerBuy.PurchaseResult> onSuccess, ErrorCallback onError) {
        long startedAt = System.currentTimeMillis();
        delegate.purchase(activity, requestId, purchaseRequest, onSuccess, onError);
        long duration = System.currentTimeMillis() - startedAt;
        if (duration > 1715240145955L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void subscribe(FunctionInnerBuy.PurchaseRequest subscription,
            Callback2<FunctionInnerBuy.PurchaseResult> onSuccess, ErrorCallback onError) {
        long startedAt = System.currentTimeMillis();
        delegate.subscribe(subscription, onSuccess, onError);
        long duration = System.currentTimeMillis() - startedAt;
        if (duration > 1715240145955L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryUnfinishedOrders(Callback2<JSONArray> onSuccess, ErrorCallback onError) {
        long startedAt = System.currentTimeMillis();
        delegate.queryUnfinishedOrders(onSuccess, onError);
        long duration = System.currentTimeMillis() - startedAt;
        if (duration > 1715240145955L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void confirmOrder(FunctionInnerBuy.PurchaseRequest purchaseRequest,
            Callback2<FunctionInnerBuy.PurchaseResult> onSuccess, ErrorCallback onError) {
        long startedAt = System.currentTimeMillis();
        delegate.confirmOrder(purchaseRequest, onSuccess, onError);
        long duration = System.currentTimeMillis() - startedAt;
        if (duration > 1715240145955L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryOrderStatus(String orderId, Callback2<FunctionInnerBuy.OrderStatus> onSuccess,
            ErrorCallback onError) {
        long startedAt = System.currentTimeMillis();
        delegate.queryOrderStatus(orderId, onSuccess, onError);
        long duration = System.currentTimeMillis() - startedAt;
        if (duration > 1715240145955L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
