/*
 * Sends analytics events through the shared SensorsDataAPI instance. Each public track method
 * starts from buildProperties, which holds goods fields when a GoodConfig is given plus a count
 * from BitmapPool. It then adds a numeric event code and a fixed text value, the page entry if
 * present and any popup or supplier fields, and hands the result to track2. The codes are: page
 * show 1, goods selected 2, paysave 3, paydown 4, page close 51, popup show 53, popup button click
 * 54, protocol agree 55. A JSONException is swallowed, so a tracking failure never reaches the
 * caller.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import goods.GoodConfigHolder;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsEventTracker {
    /**
     * Public key under which putPageEntry stores the page entry passed to every track method.
     */
    public static final String pageEntryKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void trackPageShow(String activityPageEntry) {
        try {
            JSONObject properties = buildProperties(null);
            // Code 1 marks a page show; the methods below differ mainly in this code and in which
            // extra fields they add.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putPageEntry(properties, activityPageEntry);
            track2(properties);
        } catch (JSONException e) {

        }
    }

    public static void trackPageClose(String activityPageEntry) {
        try {
            JSONObject properties = buildProperties(null);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putPageEntry(properties, activityPageEntry);
            track2(properties);
        } catch (JSONException e) {

        }
    }

    public static void trackProtocolAgree(String activityPageEntry) {
        try {
            JSONObject properties = buildProperties(null);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 55);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putPageEntry(properties, activityPageEntry);
            track2(properties);
        } catch (JSONException e) {

        }
    }


    /**
     * Passes the goods config so that price, duration and goods id go into the event.
     */
    public static void trackGoodsSelected(String activityPageEntry, GoodConfigHolder.GoodConfig goodConfig) {
        try {
            JSONObject properties = buildProperties(goodConfig);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putPageEntry(properties, activityPageEntry);
            track2(properties);
        } catch (JSONException e) {

        }
    }

    public static void paysave(String activityPageEntry, GoodConfigHolder.GoodConfig goodConfig) {
        try {
            JSONObject properties = buildProperties(goodConfig);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putPageEntry(properties, activityPageEntry);
            track2(properties);
        } catch (JSONException e) {

        }
    }

    public static void paydown(String activityPageEntry, GoodConfigHolder.GoodConfig goodConfig, String supplierReturnDetail) {
        try {
            JSONObject properties = buildProperties(goodConfig);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putPageEntry(properties, activityPageEntry);
            // Only paydown forwards the supplier's return detail.
            putSupplierReturnDetail(properties, supplierReturnDetail);
            track2(properties);
        } catch (JSONException e) {

        }
    }

    private static void putPageEntry(JSONObject properties, String activityPageEntry) throws JSONException {
        // A null or empty entry leaves the key out instead of sending an empty value.
        if (properties == null || TextUtils.isEmpty(activityPageEntry)) {
            return;
        }
        properties.put(pageEntryKey, activityPageEntry);
    }

    private static void putSupplierReturnDetail(JSONObject properties, String supplierReturnDetail) throws JSONException {
        if (properties == null || TextUtils.isEmpty(supplierReturnDetail)) {
            return;
        }
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), supplierReturnDetail);
    }

    // 弹窗曝光
    public static void trackPopupShow(String activityPageEntry, String popName) {
        try {
            JSONObject properties = buildProperties(null);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 53);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Put as given; with org.json a null name removes the key instead of storing null.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            putPageEntry(properties, activityPageEntry);
            track2(properties);
        } catch (JSONException e) {

        }
    }

    // 弹窗按钮点击
    public static void trackPopupButtonClick(String activityPageEntry, String popName, String popButton) {
        try {
            JSONObject properties = buildProperties(null);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 54);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popButton);
            putPageEntry(properties, activityPageEntry);
            track2(properties);
        } catch (JSONException e) {

        }
    }

    /**
     * Sends the prepared properties to the Sensors Analytics SDK.
     */
    private static void track2(final JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        if (DebugConfig.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(properties.toString());
        }
    }

    /**
     * Builds the base property set shared by all events; it throws JSONException only from
     * JSONObject.put.
     */
    public static JSONObject buildProperties(GoodConfigHolder.GoodConfig goodConfig) throws JSONException {
        JSONObject properties = new JSONObject();
        if (goodConfig != null) {
            // Prices are parsed to BigDecimal so they are sent as numbers; an unparseable price is
            // logged and skipped while the other fields are still filled.
            if (!TextUtils.isEmpty(goodConfig.price)) {
                try {
                    BigDecimal originPrice = new BigDecimal(goodConfig.price);
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), originPrice);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            double duration = 0;
            // With durationUnit 2 the duration is divided by 24 and rounded half-up to two
            // decimals, so 36 gives 1.50 and 100 gives 4.17; any other unit is sent unchanged.
            if (goodConfig.durationUnit == 2) {
                try {
                    duration = new BigDecimal(goodConfig.duration).divide(new BigDecimal(24), 2, RoundingMode.HALF_UP).doubleValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                duration = goodConfig.duration;
            }
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);

            if (!TextUtils.isEmpty(goodConfig.discountPrice)) {
                try {
                    BigDecimal discountPrice = new BigDecimal(goodConfig.discountPrice);
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), discountPrice);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            if (!TextUtils.isEmpty(goodConfig.salePrice)) {
                try {
                    BigDecimal salePrice = new BigDecimal(goodConfig.salePrice);
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), salePrice);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // The banner id comes from the DataCenter singleton and is added only with goods
            // present and a non-null banner.
            GoodConfigHolder.GoodInfo carouselBanner = DataCenter.Companion.getInstance().getCarouselBanner();
            if (carouselBanner != null) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), carouselBanner.bannerId);
            }

            // Added without an emptiness check, unlike channel and extra below.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), goodConfig.goodsId);

            if (!TextUtils.isEmpty(goodConfig.channel)) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), goodConfig.channel);
            }

            if (!TextUtils.isEmpty(goodConfig.extra)) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), goodConfig.extra);
            }
        }

        // Added to every event, including those built without a goods config.
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), BitmapPool.INSTANCE.jsaCount());
        return properties;
    }
}
