/*
 * Builds a JSON description of the device and app for outgoing requests, along with helpers that
 * build identity strings and response-style wrappers. buildDeviceInfo gathers build fields, app
 * version and channel, identifiers from the ComponentManager providers, time zone, screen, network
 * and display data, and then adds a timestamp and an MD5 signature over the SDK version, the
 * device id and that timestamp. After setCacheEnabled(true), the same request goes to
 * buildCachedDeviceInfo instead, which keeps one static object, refreshes only the fields that
 * change, and returns a copy. The identity helpers read AppPreferences and DebugConfig, and the
 * string builders join those values with the current time in milliseconds. Every field name and
 * joining piece comes from StringDecoder at the point of use.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.encode.encode24.AESUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so the cache flag, the shared object and the encoded id are shared by
 * every caller in the process.
 */
public class DeviceInfoBuilder {
    /**
     * Holds the encoded device id reused by the cached path; it is filled on the first cached call
     * that has a non-empty raw id, and resetCachedId clears it so the next such call encodes
     * again.
     */
    private static String cachedEncryptedId;
    private static StringBuilder stringBuilder;

    /**
     * withPhone adds the raw device id only when includeId is also true; includeId alone controls
     * the encoded id field and whether the device id is part of the signature. A null context
     * returns an empty object, and a JSONException stops filling, so the caller gets whatever was
     * put up to that point.
     */
    public static JSONObject buildDeviceInfo(Context context, boolean withPhone, boolean includeId) {
        // This check comes first, so once caching is on none of the code below runs and every call
        // takes the synchronized shared-object path.
        if (cacheEnabled) {
            return buildCachedDeviceInfo(context, withPhone, includeId);
        }

        long startTime = SystemClock.elapsedRealtime();
        JSONObject obj = new JSONObject();
        try {
            if (context != null) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAccessType());
                if (withPhone && includeId) {
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), resolveDeviceId(context));
                }
                if (includeId) {
                    // If the provider's encoding throws any exception, the same key gets the raw
                    // id instead, so the field is present whenever includeId is true.
                    try {
                        obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                ComponentManager.Companion.getInstance().getSyhProvider().encodeDeviceId(resolveDeviceId(context)));
                    } catch (Exception e) {
                        obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), resolveDeviceId(context));
                    }
                }

                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getAppVersionCode(context, context.getPackageName()));
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getAppVersionName(context, context.getPackageName()));
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelUtils.getChannel(context));

                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ComponentManager.Companion.getInstance().getDeviceProvider().getDeviceToken());
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
                // These four fields are always sent as -1, both here and in the cached path.
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);

                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                String sdkVersion = AppConstants.sdkVersion;
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkVersion);
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getTimeZoneName());
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getTimeZoneId());
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.getScreenResolution(context));
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceSeed());
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.getNetworkType(context));
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.getStoredId(context));

                // Each mdid field is added only if the provider returns info and that part is
                // non-null. The oaid value written comes from resolveOaid, which may return a
                // debug override or an empty string, rather than directly from this bean.
                MdidInfoBean mdidInfo = ComponentManager.Companion.getInstance().getSyhProvider().getMdidInfo();
                if (mdidInfo != null) {
                    if (mdidInfo.getOaid() != null) {
                        obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), resolveOaid(context));
                    }
                    if (mdidInfo.getCdid() != null) {
                        obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mdidInfo.getCdid());
                    }
                }

                String displayInfo = DisplayInfoHelper.getInstance().getDisplayInfo(AppHelper.getApplication().getResources());
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), displayInfo);

                // Read once, so the stored timestamp and the one hashed below are the same value.
                long timestamp = System.currentTimeMillis();
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);

                // The signature input is decoded pieces around the SDK version, the device id
                // (only when includeId is true) and the timestamp; the MD5 result is lowercased
                // before it is stored. Changing any piece or its order changes every sign value
                // this produces.
                StringBuilder signBuilder = new StringBuilder();
                signBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                signBuilder.append(sdkVersion);
                signBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (includeId) {
                    signBuilder.append(resolveDeviceId(context));
                }
                signBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                signBuilder.append(timestamp);
                signBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                signBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String sign = Md5Utils.md5(signBuilder.toString()).toLowerCase();
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sign);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String elapsedLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + (SystemClock.elapsedRealtime() - startTime);

        return obj;
    }

    /**
     * False by default, so the uncached path is used until setCacheEnabled(true) is called.
     */
    private static boolean cacheEnabled = false;
    /**
     * Built lazily on the first cached call that has a non-null context, and only touched inside
     * the synchronized method.
     */
    private static JSONObject cachedJson = null;

    // Reuses one shared JSON object and hands out a copy of it.
    public static synchronized JSONObject buildCachedDeviceInfo(Context context, boolean withPhone, boolean includeId) {
        // With a null context nothing is refreshed: the result is a copy of the last built object,
        // or an empty object if none has been built yet.
        long startTime = SystemClock.elapsedRealtime();

        if (context != null) {
            try {
                // Fields that do not change while the process runs are written once here; later
                // calls skip this block and only update the fields below.
                if (cachedJson == null) {
                    cachedJson = new JSONObject();
                    cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAccessType());
                    cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
                    cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getAppVersionCode(context, context.getPackageName()));
                    cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getAppVersionName(context, context.getPackageName()));
                    cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelUtils.getChannel(context));
                    cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
                    cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
                    cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConstants.sdkVersion);
                    cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getTimeZoneName());
                    cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getTimeZoneId());
                    cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.getScreenResolution(context));
                    cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
                }

                // The entry is cleared before the conditional put, so a call with withPhone or
                // includeId false does not simply carry over what an earlier call wrote.
                cachedJson.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (withPhone && includeId) {
                    cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), resolveDeviceId(context));
                }

                cachedJson.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (includeId) {
                    String rawId = resolveDeviceId(context);
                    // Encoding runs only when no encoded id is cached and the raw id is non-empty,
                    // so an empty raw id never reaches the provider. For example, if the first
                    // call encodes raw "abc", later calls reuse that result even if the raw id
                    // changes, until resetCachedId is called.
                    if (TextUtils.isEmpty(cachedEncryptedId) && !TextUtils.isEmpty(rawId)) {
                        cachedEncryptedId = ComponentManager.Companion.getInstance().getSyhProvider().encodeDeviceId(rawId);
                    }
                    // If this put throws, the raw id is stored under the same key instead.
                    try {
                        cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cachedEncryptedId);
                    } catch (Exception e) {
                        cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), rawId);
                    }
                }

                // The token and the seed are fetched only while the string under the checked key
                // is empty; once that key holds a non-empty value, the provider is not called
                // again for it.
                if (TextUtils.isEmpty(cachedJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))) {
                    cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ComponentManager.Companion.getInstance().getDeviceProvider().getDeviceToken());
                }
                if (TextUtils.isEmpty(cachedJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))) {
                    cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceSeed());
                }

                // Each per-call field is removed and then written again, so it reflects the values
                // read during this call.
                cachedJson.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.getNetworkType(context));
                cachedJson.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.getStoredId(context));

                MdidInfoBean mdidInfo = ComponentManager.Companion.getInstance().getSyhProvider().getMdidInfo();
                if (mdidInfo != null) {
                    if (mdidInfo.getOaid() != null) {
                        cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), resolveOaid(context));
                    }
                    if (mdidInfo.getCdid() != null) {
                        cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mdidInfo.getCdid());
                    }
                }

                cachedJson.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayInfoHelper.getInstance().getDisplayInfo(AppHelper.getApplication().getResources()));

                // As in the uncached path, one timestamp feeds both the stored field and the
                // signature.
                long timestamp = System.currentTimeMillis();
                cachedJson.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);

                // This mirrors the signature in buildDeviceInfo. The two sequences of appended
                // pieces are not identical, so compare both when changing either one.
                StringBuilder signBuilder = new StringBuilder();
                signBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                signBuilder.append(AppConstants.sdkVersion);
                signBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (includeId) {
                    signBuilder.append(resolveDeviceId(context));
                }
                signBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                signBuilder.append(timestamp);
                signBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String sign = Md5Utils.md5(signBuilder.toString()).toLowerCase();
                cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sign);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        long endTime = SystemClock.elapsedRealtime();

        JSONObject result;
        try {
            // Round-tripping through toString gives the caller an independent copy, so edits to
            // the result cannot reach the shared object. If parsing fails, the shared object
            // itself is returned.
            result = cachedJson == null ? new JSONObject() : new JSONObject(cachedJson.toString());
        } catch (JSONException e) {
            return cachedJson;
        }

        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String elapsedLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + (endTime - startTime);

        return result;
    }

    /**
     * Takes effect on the next buildDeviceInfo call. Turning it off does not clear cachedJson, so
     * re-enabling it resumes from the object already built.
     */
    public static void setCacheEnabled(boolean enabled) {
        cacheEnabled = enabled;
    }

    /**
     * Sets the id to an empty string rather than null; TextUtils.isEmpty treats both the same, so
     * the next cached call with a non-empty raw id encodes again.
     */
    public static void resetCachedId() {
        cachedEncryptedId = "";
    }

    /**
     * Resolves to buildDeviceInfo(context, false, true): the encoded id and the id inside the
     * signature are included, but the phone-gated raw id field is not.
     */
    public static JSONObject buildDeviceInfoBasic(Context context) {
        return buildDeviceInfoFull(context, false);
    }

    public static JSONObject buildDeviceInfoFull(Context context, boolean withPhone) {
        return buildDeviceInfo(context, withPhone, true);
    }

    /**
     * Same as wrapDeviceInfo with includeId set to true.
     */
    public static JSONObject buildDeviceInfoEnvelope(Context context) {
        return wrapDeviceInfo(context, true);
    }

    /**
     * When the basic info has a given key, a value read under one decoded key is encrypted with
     * AESUtils and stored, and then a key is removed. Any exception, including one from
     * encryption, is swallowed, and the object is returned with whatever changes were made before
     * it.
     */
    public static JSONObject buildEncryptedDeviceInfo(Context context) {
        JSONObject obj = buildDeviceInfoBasic(context);
        try {
            if (obj.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AESUtils.encrypt(obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")));
                obj.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Exception ignored) {}
        return obj;
    }

    /**
     * With trim true and a non-empty stored value, the first of the three substring checks that
     * matches picks a fixed tag. Otherwise, and whenever trim is false, the default tag from
     * AppConstants is returned.
     */
    public static String getIdentityTag(boolean trim) {
        if (trim) {
            String imei = AppPreferences.getInstance().getValue();
            if (!imei.isEmpty()) {
                if (imei.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) return StringDecoder.decode(new byte[]{}, new byte[]{});
                if (imei.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) return StringDecoder.decode(new byte[]{}, new byte[]{});
                if (imei.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) return StringDecoder.decode(new byte[]{}, new byte[]{});
                return AppConstants.defaultIdentityTag;
            }
        }
        return AppConstants.defaultIdentityTag;
    }

    /**
     * With trim true, returns the stored preference, or a decoded fallback when it is empty. With
     * trim false, preferences are ignored and the default identity is returned.
     */
    public static String getStoredIdentity(boolean trim) {
        if (trim) {
            String imei = AppPreferences.getInstance().getValue();
            if (!imei.isEmpty()) return imei;
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return AppConstants.defaultIdentity;
    }

    /**
     * These three checks pass the debug flag as trim. Outside debug mode they compare the default
     * identity against a decoded constant; in debug mode they compare the stored value or its
     * fallback.
     */
    public static boolean isIdentityEmpty() {
        return getStoredIdentity(DebugConfig.isDebugMode()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isIdentityBlank() {
        return getStoredIdentity(DebugConfig.isDebugMode()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isIdentityUnset() {
        return getStoredIdentity(DebugConfig.isDebugMode()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * In trim mode, one specific stored value is first replaced by a decoded substitute. A value
     * that ends up empty, or trim false, yields the default identity.
     */
    public static String getIdentityOrDefault(boolean trim) {
        if (trim) {
            String imei = AppPreferences.getInstance().getValue();
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(imei)) imei = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (!imei.isEmpty()) return imei;
        }
        return AppConstants.defaultIdentity;
    }

    /**
     * Returns the same decoded string for either trim value.
     */
    public static String getBlankPrefix(boolean trim) {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Prepends getStoredIdentity(trim), so with trim false the prefix is always the default
     * identity.
     */
    public static String prefixWithIdentity(String input, boolean trim) {
        return getStoredIdentity(trim) + input;
    }

    /**
     * Concatenates id, then token, then suffix (token comes before suffix), then decoded pieces
     * around a flag, a constant 0 and the current time in milliseconds. The flag is 1 when debug
     * is false and 0 when it is true. For example, id "A", token "T", suffix "S" and debug false
     * give "ATS", a piece, "1", a piece, "0", a piece, then the millis.
     */
    public static String buildSignedString(String id, String suffix, String token, boolean debug) {
        return id + token + suffix + StringDecoder.decode(new byte[]{}, new byte[]{}) + (!debug ? 1 : 0) + StringDecoder.decode(new byte[]{}, new byte[]{}) + 0 + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
    }

    /**
     * debug also serves as the trim flag for getStoredIdentity, so the id is the stored preference
     * only for debug calls.
     */
    public static String buildSignedStringWithId(String suffix, String token, boolean debug) {
        return buildSignedString(getStoredIdentity(debug), suffix, token, debug);
    }

    /**
     * Same layout as buildSignedString, but value takes the place of token plus suffix and two
     * decoded pieces and the type come before the flag, 0 and the time.
     */
    public static String buildSignedParam(int type, String value, String id, boolean debug) {
        return id + value + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + (!debug ? 1 : 0) + StringDecoder.decode(new byte[]{}, new byte[]{}) + 0 + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
    }

    /**
     * The three variants below differ only in the id prefix: the identity tag, the stored
     * identity, or the fixed blank prefix, each chosen with debug as trim.
     */
    public static String buildParamWithSalt(int type, String value, boolean debug) {
        return buildSignedParam(type, value, getIdentityTag(debug), debug);
    }

    public static String buildParamWithStoredId(int type, String value, boolean debug) {
        return buildSignedParam(type, value, getStoredIdentity(debug), debug);
    }

    public static String buildParamWithBlankPrefix(int type, String value, boolean debug) {
        return buildSignedParam(type, value, getBlankPrefix(debug), debug);
    }

    /**
     * Takes the identity from the debug mode and has no debug flag or constant 0; only type and
     * the time sit between the decoded pieces.
     */
    public static String buildSignedParamPlain(int type, String value) {
        return getStoredIdentity(DebugConfig.isDebugMode()) + value + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{})
                + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
    }

    /**
     * Outside debug mode the constant default applies and the configured value is never read.
     */
    public static int getAccessType() {
        return DebugConfig.isDebugMode() ? AppSettings2.getInstance().getConfiguredInt() : AppConstants.defaultAccessType;
    }

    public static String readStoredValue() {
        return MediaStorePropertyStore.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    /**
     * Returns an empty string when the preference is not set, so the builders above write ""
     * instead of skipping the field. In debug mode, a non-empty value from MediaStorePropertyStore
     * takes precedence over DeviceUtils.
     */
    public static String resolveDeviceId(Context context) {
        if (AppSettings2.getInstance().isPrefSet()) {
            if (DebugConfig.isDebugMode()) {
                String cachedId = MediaStorePropertyStore.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                if (!TextUtils.isEmpty(cachedId)) return cachedId;
            }
            return DeviceUtils.getComponentInfo(context);
        }
        return "";
    }

    /**
     * Follows the same rules as resolveDeviceId, with the provider's mdid oaid as the normal
     * source.
     */
    public static String resolveOaid(Context context) {
        if (AppSettings2.getInstance().isPrefSet()) {
            if (DebugConfig.isDebugMode()) {
                String cachedOaid = MediaStorePropertyStore.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                if (!TextUtils.isEmpty(cachedOaid)) return cachedOaid;
            }
            return ComponentManager.Companion.getInstance().getSyhProvider().getMdidInfo().getOaid();
        }
        return "";
    }

    public static String getDeviceSeed() {
        return ComponentManager.Companion.getInstance().getDeviceProvider().getDeviceSeed();
    }

    /**
     * withPhone is fixed to false, so the wrapped info never has the phone-gated id field, and
     * flag becomes includeId. A JSONException leaves the outer object empty.
     */
    public static JSONObject wrapDeviceInfo(Context context, boolean flag) {
        JSONObject outer = new JSONObject();
        try {
            outer.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buildDeviceInfo(context, false, flag));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return outer;
    }

    /**
     * The header holds 0, then 0 for success or 1 for failure, then the data. If any put throws,
     * the bare data is returned without a wrapper.
     */
    public static JSONObject wrapWithHeader(JSONObject data, boolean success) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), success ? 0 : 1);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (Exception e) {
            e.printStackTrace();
            return data;
        }
        return obj;
    }

    /**
     * Bundle version of wrapWithHeader, with the same header values and the same fallback to the
     * bare data.
     */
    public static JsonBundle wrapBundleWithHeader(JsonBundle data, boolean success) {
        JsonBundle obj = new JsonBundle();
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), success ? 0 : 1);
            obj.putBundle(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (Exception e) {
            e.printStackTrace();
            return data;
        }
        return obj;
    }

    /**
     * Appends a decoded piece and the current millis only when the input is non-null and does not
     * contain a given decoded marker; null input and already-marked input come back unchanged.
     */
    public static String appendTimestamp(String input) {
        if (input != null && !input.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            input = input + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
        }
        return input;
    }
}
