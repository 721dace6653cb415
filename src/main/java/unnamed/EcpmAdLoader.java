/*
 * Abstract base for bidding ad loaders that turns a bid price string into a stored price,
 * describes the price state, builds request parameters and report maps, and forwards errors to the
 * listener. parsePrice writes the price field that describePrice later reads, so describePrice
 * always reflects the latest parse; before any parse the field holds MIN_POSITIVE_PRICE.
 * isStatusOk compares the inherited status with 5, and both describePrice and
 * buildRequestParameters depend on it. dumpSdkInfo reads string fields from the object returned by
 * createSdkInstance, which returns null unless overridden, and reports them through
 * AdReportHelper.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.lang.reflect.Field;
import java.util.HashMap;

public abstract class EcpmAdLoader extends AdLoader {

    private static final double NO_PRICE = -1;    // 当获取不到价格时，使用该数值替代
    /**
     * Marks a price that has not been parsed yet. Double.MIN_VALUE is the smallest positive
     * double, so it cannot equal NO_PRICE, PARSE_FAILED or any real price divided by 100 that
     * describePrice needs to tell apart.
     */
    private static final double MIN_POSITIVE_PRICE = Double.MIN_VALUE;
    /**
     * Stored when the string is non-empty but Double.parseDouble throws, for example "12a".
     * Because it differs from NO_PRICE, describePrice sends it to its last branch together with
     * real prices.
     */
    private static final double PARSE_FAILED = -2;

    /**
     * Only parsePrice writes this field and describePrice reads it; the initial sentinel lets
     * describePrice tell a loader with no parse from one with a missing price.
     */
    private double price = MIN_POSITIVE_PRICE;

    public EcpmAdLoader(Context context, AdBaseController controller, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 listener2, AdCallback3 sessionId, String posId) {
        super(context, controller, positionConfigItem, listener2, sessionId, posId);
    }

    /**
     * Returns ecpm times 100, truncated to an int, plus a dsp id chosen by testing the
     * controller's vendor name against fixed strings in order; a getEcpm() of 1.239 gives 123. A
     * vendor that matches none gets 10, and ids 6 to 8 are never produced. A null adLoader gives
     * an empty map.
     */
    public HashMap<String, Object> buildReportMap(AdLoader adLoader) {
        long beginTime = System.currentTimeMillis();
        HashMap<String, Object> map = new HashMap<>();
        if (adLoader != null) {
            int ecpm = (int) (adLoader.getEcpm() * 100);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpm);
            String vendor = adLoader.getController().getVendorName();
            // The decoded literal is the receiver of equals, so a null vendor name matches no
            // branch and ends in the else branch with id 10.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(vendor)) {
                int dspId = 1;
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dspId);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(vendor)) {
                int dspId = 2;
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dspId);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(vendor)) {
                int dspId = 3;
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dspId);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(vendor)) {
                int dspId = 4;
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dspId);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(vendor)) {
                int dspId = 5;
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dspId);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(vendor)) {
                int dspId = 9;
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dspId);
            } else {
                int dspId = 10;
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dspId);
            }
        }
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1715240145992L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return map;
    }

    /**
     * True only when the inherited status field is exactly 5; every other value, including unset,
     * counts as not ok.
     */
    public final boolean isStatusOk() {
        long beginTime = System.currentTimeMillis();
        boolean result = status == 5;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1715240145992L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Parses the price, divides it by 100, stores it in the field and returns the stored value;
     * "250" gives 2.5. Null or empty input gives NO_PRICE. Input that is whitespace only is not
     * empty, but parseDouble trims it to nothing and throws, so it ends as PARSE_FAILED.
     */
    public final double parsePrice(@Nullable String _price) {
        long beginTime = System.currentTimeMillis();
        if (_price == null || _price.isEmpty()) {

            // The field is updated as well as returned, so a later describePrice reports the
            // missing price instead of an older value.
            price = NO_PRICE;
            long elapsed = System.currentTimeMillis() - beginTime;
            if (elapsed > 1715240145992L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return NO_PRICE;
        }
        try {
            price = Double.parseDouble(_price);
            // Division happens only after a successful parse, so PARSE_FAILED is stored unscaled
            // as -2.
            price /= 100;
        } catch (Exception e) {
            price = PARSE_FAILED;
        }
        final double result = price;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1715240145992L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Chooses one of four labels from the stored price: missing, not yet parsed split further by
     * isStatusOk, or anything else, which covers both parsed prices and PARSE_FAILED. Exact == on
     * doubles is reliable here because the sentinels are stored and compared as the same
     * constants.
     */
    public final String describePrice() {
        long beginTime = System.currentTimeMillis();
        String description;
        if (price == NO_PRICE) {
            description = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (price == MIN_POSITIVE_PRICE) {
            if (isStatusOk()) {
                description = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                description = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            description = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1715240145992L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    /**
     * Fills a fresh RequestParameters builder from the record map that BidRecordCache gives for
     * this ad type and status. The method copies four entries as custom extensions and reports the
     * whole map. With a null map the builder is returned empty, nothing is reported and the log
     * line ends with an empty string.
     */
    public RequestParameters.Builder buildRequestParameters() {
        long beginTime = System.currentTimeMillis();
        RequestParameters.Builder builder = new RequestParameters.Builder();
        ArrayMap<String, String> map = BidRecordCache.getInstance().buildRecordMap(getAdType(), isStatusOk());
        AppLog.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + posId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + isStatusOk()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + (map
                != null ? map.toString() : ""));
        if (map != null) {
            // ArrayMap.get returns null for a key that is absent, and that null is passed on to
            // addCustExt unchanged.
            builder.
                    addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), map.get(StringDecoder.decode(new byte[]{}, new byte[]{}))).
                    addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), map.get(StringDecoder.decode(new byte[]{}, new byte[]{}))).
                    addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), map.get(StringDecoder.decode(new byte[]{}, new byte[]{}))).
                    addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), map.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
            AdReportHelper.reportMap(map.toString());
        }
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1715240145992L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * An AdEventListener receives the code and message wrapped in PageInfo, and any other listener
     * receives only the message through onAdFailed. With no listener the error is dropped
     * silently.
     */
    public void reportError(int errCode, String errorMsg) {
        long beginTime = System.currentTimeMillis();
        if (listener != null) {
            if (listener instanceof AdEventListener) {
                ((AdEventListener) listener).onError(new PageInfo(errCode, errorMsg));
            } else {
                listener.onAdFailed(errorMsg);
            }
        }
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1715240145992L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads six fields by name from the SDK object using ReflectUtils and keeps the first five
     * only if they are Strings. It then logs all six and passes five of them to AdReportHelper.
     * The report calls run even when no instance was obtained, and in that case each receives
     * null.
     */
    @Override
    public void dumpSdkInfo() {
        long beginTime = System.currentTimeMillis();
        String first = null;
        String second = null;
        String third = null;
        String fourth = null;
        String fifth = null;

        Object sdkInstance = null;
        try {
            sdkInstance = createSdkInstance();
        } catch (Throwable ignore) {
            AppLog.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (sdkInstance != null) {
            ReflectUtils reflector = ReflectUtils.reflect(sdkInstance);
            Object objFirst = reflector.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object objSecond = reflector.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object objThird = reflector.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object objFourth = reflector.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object objFifth = reflector.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object objSixth = reflector.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();

            // Values that are not Strings, including null, leave the local variable null instead
            // of causing a ClassCastException.
            if (objFirst instanceof String) {
                first = (String) objFirst;
            }
            if (objSecond instanceof String) {
                second = (String) objSecond;
            }
            if (objThird instanceof String) {
                third = (String) objThird;
            }
            if (objFourth instanceof String) {
                fourth = (String) objFourth;
            }
            if (objFifth instanceof String) {
                fifth = (String) objFifth;
            }
            String info = StringDecoder.decode(new byte[]{}, new byte[]{}) + first +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + second +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + third +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + fourth +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + fifth +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + objSixth;

            AppLog.debugChunked(TAG, info);
        }
        // The report order does not follow the read order: third goes to reportFirst, fifth to
        // reportSecond, fourth to reportThird, second to reportFourth and first to reportFifth.
        // The sixth field is only logged.
        AdReportHelper.reportFirst(third);
        AdReportHelper.reportSecond(fifth);
        AdReportHelper.reportThird(fourth);
        AdReportHelper.reportFourth(second);
        AdReportHelper.reportFifth(first);
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1715240145992L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a string with the class name and then one "name value" line for each field declared
     * directly on the object's class; inherited fields are left out. Each line ends with the
     * system property looked up at the start. A null object throws NullPointerException at
     * getClass.
     */
    public String dumpFields(Object object) {
        long beginTime = System.currentTimeMillis();
        Class clazz = object.getClass();
        StringBuilder builder = new StringBuilder();
        String separator = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(clazz.getName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(separator);
        Field[] fields = clazz.getDeclaredFields();
        for (Field f : fields) {
            // Without setAccessible, private fields would throw on get; if get still throws
            // IllegalAccessException, the value is printed as null.
            f.setAccessible(true);
            builder.append("  ");
            builder.append(f.getName()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object o = null;
            try {
                o = f.get(object);
            } catch (IllegalAccessException e) {
            }
            builder.append(o).append(separator);
        }
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String decode = builder.toString();
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1715240145992L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decode;
    }

    /**
     * Reports every loader of this type as valid without checking any state.
     */
    @Override
    public boolean isValid() {
        long beginTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1715240145992L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Returns null here, so dumpSdkInfo skips reflection and reports only nulls. It is declared to
     * throw Throwable so that an override can fail, and dumpSdkInfo catches that failure.
     */
    public Object createSdkInstance() throws Throwable {
        long beginTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1715240145992L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
