/*
 * Builds url strings and opens in-app routes from a user identity. Most builders read the stored
 * identity from DeviceInfoBuilder, picked by DebugConfig.isDebug(), and add a fixed suffix and any
 * arguments. They URL-encode that text and put a decoded prefix in front of it. Some builders nest
 * one url inside another: a full url is encoded again and appended as a trailing parameter. The
 * navigation helpers send an identity-prefixed route to RouterNavigator, or build an ARouter
 * request with extras. The only shared state is the set of static final strings, which are fixed
 * when the class loads.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * A static-only holder with no instance state; every member can be called without an object, and
 * results depend only on arguments, the decoded constants and the identity read at call time.
 */
public class UrlBuilder {
    /**
     * Each constant is computed once during class initialization through StringDecoder.decode.
     * Methods below only concatenate these values, but they still decode their inline prefixes and
     * separators again on every call.
     */
    public static final String baseUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String identityKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String sharedSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String cacheSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String sessionSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String pathSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String versionSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String deviceSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String rawSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String indexSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String countKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String identitySuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String labelSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String sessionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String versionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String labelKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String flagSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String flagKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String plainKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String identityPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String defaultKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String optionalKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String twoParamKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String doubleKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String formatKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String prefixKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String indexKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String labelPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String tagKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String blankKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String doubleParamKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String doubleSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String hostKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String signedKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String markerKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String rawKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String countSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String indexedKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String flagPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keyedKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String identityDelimiter = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final static String versionedKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** A service url: host, service name and path, as the requests build it ({@link DeviceInfoCollector#buildUniqueId}). */
    public static String buildUrl(String host, String funName, String path) {
        // Pure delegation; nothing in this class adds identity or encoding to the result.
        return DeviceInfoCollector.buildUniqueId(host, funName, path);
    }

    /**
     * The identity is read on every call and never cached here. The one-argument URLEncoder.encode
     * uses the platform default charset and turns spaces into plus signs.
     */
    public static String buildSessionUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void openSessionPage() {
        // The route passed on is the raw identity plus a decoded tail, with no url encoding, and
        // null for the parameters.
        RouterNavigator.navigateWithParams(DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public static String buildEncodedPath() {
        // Unlike most builders, this one passes a charset name to URLEncoder.encode explicitly, so
        // the checked UnsupportedEncodingException must be caught.
        String result =  StringDecoder.decode(new byte[]{}, new byte[]{});
        String encoded = null;
        try {
            encoded = URLEncoder.encode(DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + labelSuffix,StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            // If the charset name is rejected, encoded stays null and string concatenation appends
            // the literal text null after the prefix.
            e.printStackTrace();
        }
        return result + encoded;
    }

    public static String buildSuffixUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + versionSuffix);
    }

    public static String prefixWithIdentity(String key) {
        // Nothing here is encoded. The result is identity, delimiter and key joined as given, for
        // use where a plain string is expected.
        return DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + identityDelimiter + key;
    }

    public static void openPagerWithIndex(int number, int i) {
        // Opens a route with two int extras, number first and then i. navigation() is called
        // without a Context, so ARouter supplies its own.
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).
                withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), number).
                withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), i).
                navigation();
    }

    public static String buildHostUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + rawKey);
    }

    public static void openBooleanFlagsPage(String source) {
        // The three boolean extras are fixed to true, false and true on every call; only the
        // string extra carries the caller's source.
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), source)
                .navigation();
    }

    public static String buildEncodedSuffixUrl(String text) {
        // The caller's text is placed after prefixKey and a decoded separator, inside the encoded
        // part. Characters such as & or = in text therefore arrive encoded rather than splitting
        // the query.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + prefixKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + text);
    }

    public static String selectEnvironmentLabel() {
        // The stored identity is compared with one decoded constant, and the result picks one of
        // two decoded labels. Both labels are decoded on each call, even though only one is
        // returned.
        return DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()).equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String buildNamedUrl(String safeString) {
        // safeString is appended after doubleParamKey with no separator in between, so any
        // delimiter must already be part of the argument.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + doubleParamKey + safeString);
    }

    /**
     * Builds a nested url in three steps, with s as the decoded prefix and s2 as identity plus
     * countSuffix. s3 holds a second prefix followed by the encoded text of s + s2, which is the
     * whole unencoded url. Worked through with identity id: the result is s, then
     * encode(id+countSuffix), then the second prefix, then encode(s+id+countSuffix).
     */
    public static String buildDoubleEncodedUrl() {
        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
        String s2 = DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + countSuffix;
        String s3 = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(s + s2);
        return s + URLEncoder.encode(s2) + s3;
    }

    public static String logAndBuildUrl() {
        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
        String s2 = DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + sharedSuffix;
        // The same url is logged at error level before it is returned, so the identity appears in
        // logcat whenever this runs. Encoding is done twice, once for the log and once for the
        // return value.
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + s + URLEncoder.encode(s2));
        return s + URLEncoder.encode(s2);
    }

    public static boolean containsMarker(String text) {
        // Plain substring test against markerKey, which buildMarkerUrl also appends. A null text
        // throws NullPointerException.
        return text.contains(markerKey);
    }

    public static String buildIndexedUrl(int number) {
        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The int is turned into its decimal text by string concatenation, so for example 12 adds
        // "12" and -3 adds "-3" after the decoded separator.
        String s2 = DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + indexSuffix + StringDecoder.decode(new byte[]{}, new byte[]{}) + number;
        // Same nesting as buildDoubleEncodedUrl: the unencoded s + s2 is encoded again and
        // appended after a second decoded prefix.
        String s3 = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(s + s2);
        return s + URLEncoder.encode(s2) + s3;
    }

    public static String buildKeyedUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + optionalKey);
    }

    public static String buildRawUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + rawSuffix);
    }

    public static String buildPathUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + pathSuffix);
    }

    public static String buildParamUrl(String value) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + doubleSuffix + value);
    }

    public static String buildConditionalUrl() {
        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (DeviceInfoBuilder.isIdentityBlank()) {
            // Neither branch uses the identity value itself. Whether the identity is blank only
            // decides which of two decoded texts is encoded after the shared prefix s.
            return s + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            return s + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String buildSessionSuffixUrl() {
        // The encoded text, identity plus sessionSuffix, is the same input that buildTokenUrl
        // encodes; the two differ only in their separately decoded prefixes.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + sessionSuffix);
    }

    public static String selectLabel() {
        // Returns one of two decoded labels based only on isIdentityBlank, without encoding or
        // concatenation.
        if (DeviceInfoBuilder.isIdentityBlank()) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }else {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    public static String buildIndexedUrl2(int value) {
        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Follows the same three-step nesting as buildIndexedUrl, with value in place of number.
        String s2 = DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + indexSuffix + StringDecoder.decode(new byte[]{}, new byte[]{}) + value;
        String s3 = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(s + s2);
        return s + URLEncoder.encode(s2) + s3;
    }

    public static String buildLinkUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + defaultKey);
    }

    public static String buildMarkerUrl() {
        // Appends markerKey, the same constant that containsMarker searches for, so an identity
        // url built here contains that marker before encoding.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + markerKey);
    }

    public static String buildFlagUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + flagKey);
    }

    public static String buildTagUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + formatKey);
    }

    public static String buildFormattedUrl(String code, String text, long number) {
        // This builder uses Uri.encode instead of URLEncoder. Uri.encode writes spaces as %20
        // rather than +, and it also escapes characters such as / and :. The decoded format
        // pattern receives five arguments in this order: identity, versionedKey, code, text and
        // number.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + Uri.encode(String.format(StringDecoder.decode(new byte[]{}, new byte[]{})
                ,DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()), versionedKey, code, text, number));
    }

    public static String buildTwoParamUrl(String a, String b) {
        // The arguments go in reverse order: b is appended first and a last, each after its own
        // decoded separator.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + flagPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + b + StringDecoder.decode(new byte[]{}, new byte[]{}) + a);
    }

    public static String buildOptionalUrl(String source) {
        // An empty or null source falls back to identity plus signedKey alone; otherwise a decoded
        // separator and the source are added before encoding.
        String s3 = TextUtils.isEmpty(source) ? URLEncoder.encode(DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + signedKey) :
                URLEncoder.encode(DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + signedKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + source);
        // The encoded identity part is dropped into a decoded format pattern. The whole result is
        // then encoded again and appended after a second prefix, so s4 appears once as-is and once
        // encoded.
        String s4 = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), s3);
        String s5 = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(s4);
        return s4 + s5;
    }

    public static String buildDoubleUrl(double value) {
        // The double is turned into its Java text form, so 1.5 adds "1.5" and 3 adds "3.0"; very
        // large or small values use exponent notation, such as "1.0E10".
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + flagSuffix + value);
    }

    public static String buildNamedParamUrl(String text) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + defaultKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + text );
    }

    public static String buildIdentityEncodedUrl() {
        // Encodes the same text that identityWithSuffix returns, so the two stay consistent if
        // identitySuffix changes.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(identityWithSuffix());
    }


    public static String buildVersionUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + twoParamKey);
    }

    public static String identityWithSuffix() {
        return DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + identitySuffix;
    }

    public static String buildIntUrl(int value) {
        // blankKey is followed directly by the int's decimal text, with no separator, for example
        // 7 giving blankKey followed by "7".
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + blankKey + value);
    }

    public static String buildKeyUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + keyedKey);
    }

    public static String buildLabelUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + labelKey);
    }

    public static void openRootPage() {
        // Same pattern as openSessionPage and openHomePage: identity plus a decoded route tail,
        // with no parameters.
        RouterNavigator.navigateWithParams(DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public static String buildAppUrl() {
        // No identity is involved. The encoded part is AppConstants3.appSuffix wrapped between two
        // decoded strings.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(
                StringDecoder.decode(new byte[]{}, new byte[]{}) + AppConstants3.appSuffix +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String buildCompositeUrl(String item, int index, int instance, boolean last) {
        // Built with StringBuffer rather than concatenation, with the same result: identity,
        // versionKey and then four values, each after a decoded separator. The boolean last
        // becomes the text "true" or "false", and the whole joined string is encoded as one unit.
        return (new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})))
                .append(URLEncoder.encode(
                        (new StringBuffer(DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()))).append(versionKey)
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .append(item)
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .append(index)

                                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .append(instance)
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .append(last).toString()
                )).toString();
    }

    public static String buildDoubleCompositeUrl(String text, double num3, double num2, boolean flag) {
        // Same layout as buildCompositeUrl, with two doubles in Java text form, such as 2.0 or
        // 0.25, and the boolean as "true" or "false".
        return (new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})))
                .append(URLEncoder.encode((new StringBuffer(DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()))).append(versionKey).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(text).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(num3)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(num2)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(flag).toString())).toString();
    }

    public static String buildDefaultUrl() {
        // Passing null makes TextUtils.isEmpty true, so this always takes the branch without a
        // source.
        return buildOptionalUrl(null);
    }

    public static String buildKeyedParamUrl(String namedParam, int number) {
        // namedParam is inserted as given, without encoding, so it must already be valid inside a
        // url. Only the identity, deviceSuffix and number part at the end is URL-encoded.
        return (new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})))
                .append(namedParam)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(URLEncoder.encode(DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + deviceSuffix + number)).toString();
    }

    public static String buildIdentityUrlB() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + prefixKey);
    }

    public static String buildTokenUrl() {
        // See buildSessionSuffixUrl; only the decoded prefix in front is separate.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + sessionSuffix);
    }

    public static String buildCombinedUrl() {
        // The encoded text combines the identity, sessionKey and the app-wide
        // AppConstants3.appSuffix with no separators.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + sessionKey + AppConstants3.appSuffix);
    }

    public static String buildSharedUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + doubleKey);
    }

    public static String buildCountUrl(int value) {
        // The value comes after countKey and a decoded separator, so 5 adds the separator and then
        // "5".
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + countKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + value);
    }

    public static void openHomePage() {
        // The third identity-based route helper; like the others, it sends no parameters.
        RouterNavigator.navigateWithParams(DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public static String buildDeviceUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + labelPrefix);
    }

    public static String buildFlaggedUrl(int index, boolean flag) {
        // The boolean is sent as a digit, 1 for true and 0 for false, so index 4 with flag true
        // ends in 4, a decoded separator and then 1.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + indexKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}) + (flag ? 1 : 0)) ;
    }


    public static String buildVersionedUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + tagKey);
    }


    public static String buildSharedParamUrl() {
        // Same three-step nesting as buildDoubleEncodedUrl, with indexedKey as the suffix after
        // the identity.
        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
        String s2 = DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + indexedKey;
        String s3 = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(s + s2);
        return s + URLEncoder.encode(s2) + s3;
    }


    public static String buildSignedUrl() {
        // Appends the public identityPath constant to the identity before encoding.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + identityPath);
    }


    public static String buildSecureUrl() {
        // Encodes identity plus plainKey after a decoded prefix, following the single-level
        // pattern used by most builders here.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + plainKey);
    }


    public static String buildPlainUrl() {
        // The last single-level builder: identity plus encodedSuffix, encoded once and placed
        // after a decoded prefix.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + encodedSuffix);
    }

}
