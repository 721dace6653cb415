/*
 * Builds and sends the app's POST requests to one backend through a single shared DramaNetModel.
 * Each public method makes a URL with DeviceInfoBuilder.buildSignedString from the stored identity
 * and the debug flag. It then takes the device-info envelope from buildDeviceInfoEnvelope, adds
 * its own fields, wraps the envelope with wrapWithHeader and passes it to dispatchRequest, which
 * chooses ApiClient4 or JsonHttpClient by what the URL contains. Several methods put their fields
 * in a separate JSON object and send only the signPayload ciphertext, next to the millisecond
 * timestamp used to make it. Replies go to the caller's Volley listeners, except in queryByType
 * and requestStatusFlag, which route them to private handlers.
 */
package com.syvetor.drama.model

import android.text.TextUtils
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import org.json.JSONArray
import org.json.JSONObject
import unnamed.AppHelper
import unnamed.AppSettings2
import unnamed.BaseApi
import unnamed.DebugConfig
import unnamed.DeviceInfoBuilder
import unnamed.AesCipher
import unnamed.ApiClient4
import unnamed.JsonHttpClient
import unnamed.RecordParams
import com.android.volley.Response
import unnamed.StringDecoder

/**
 * Passes the application from AppHelper to BaseApi; callers share the one object held by the
 * companion, and calling the constructor directly gives a separate instance.
 */
class DramaNetModel : BaseApi(AppHelper.getApplication()) {

    companion object {
        /**
         * Kotlin's lazy uses synchronized initialisation by default, so the first access from any
         * thread creates the instance once and later accesses reuse it.
         */
        private val dramaNetModel by lazy { DramaNetModel() }

        /**
         * getModel, getInstance and instance all return the same lazily created object.
         */
        fun getModel(): DramaNetModel = dramaNetModel

        fun getInstance(): DramaNetModel = dramaNetModel

        /**
         * The JvmName renames the Java getter to instance(); otherwise the property getter would
         * be named getInstance() and clash on the JVM with the getInstance() function above.
         */
        @get:JvmName("instance")
        val instance: DramaNetModel get() = dramaNetModel
    }

    /**
     * The service name is decoded again on each call rather than cached.
     */
    override fun getServiceName(): String =
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

    // Encrypts the payload with the user's token; empty when there is no token or encryption fails.
    private fun signPayload(payload: String, timestamp: Long): String {
        // An empty payload returns before the user component is looked up, so nothing is encrypted
        // for requests with no fields.
        if (TextUtils.isEmpty(payload)) return ""
        val userInfo = ComponentManager.getInstance().getUserComponent().getUserInfo() ?: return ""
        if (TextUtils.isEmpty(userInfo.token)) return ""
        return try {
            // The timestamp is passed as its decimal text, for example 12345L becomes "12345", so
            // the caller must put the same millisecond value in the envelope for it to match the
            // ciphertext.
            AesCipher.getInstance().encrypt(payload, userInfo.token, timestamp.toString(), StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        } catch (e: Exception) {
            ""
        }
    }

    // Picks the HTTP client by the request URL.
    private fun dispatchRequest(
        url: String,
        payload: org.json.JSONObject,
        onSuccess: Response.Listener<JSONObject>,
        onError: Response.ErrorListener
    ) {
        // Both matching branches make the same ApiClient4.post call, so a URL containing either
        // decoded marker goes to ApiClient4 whichever check comes first; every other URL goes to
        // JsonHttpClient.postJson with false as its first argument.
        if (url.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            ApiClient4.post(context, url, payload, onSuccess, onError)
        } else if (url.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            ApiClient4.post(context, url, payload, onSuccess, onError)
        } else {
            JsonHttpClient.postJson(false, url, payload, onSuccess, onError)
        }
    }

    /**
     * Takes no listeners, so the caller cannot see the outcome; replies go only to handleSuccess
     * and handleError below.
     */
    fun queryByType(type: Int) {
        // Unlike the methods that pass getDeviceSeed(), this URL's third part is a decoded
        // constant.
        val url = DeviceInfoBuilder.buildSignedString(
            DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            DebugConfig.isDebug()
        )
        // The type is added inside apply, so it is in the envelope before wrapWithHeader receives
        // it; the field is sent as plain JSON, not through signPayload.
        val payload = DeviceInfoBuilder.wrapWithHeader(
            DeviceInfoBuilder.buildDeviceInfoEnvelope(context).apply {
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), type)
            },
            DebugConfig.isDebug()
        )
        dispatchRequest(url, payload, { response -> handleSuccess(response) },
            { error -> handleError(error) })
    }

    private fun handleSuccess(response: JSONObject) {}
    private fun handleError(error: VolleyError) {}

    /**
     * Sends its fields in clear in the envelope, with no signPayload step, and adds the current
     * time in milliseconds on each call.
     */
    fun reportStats(
        type: Int,
        code: Int,
        gate: Int,
        msg: String?,
        onSuccess: Response.Listener<JSONObject>,
        onError: Response.ErrorListener
    ) {
        val url = DeviceInfoBuilder.buildSignedString(
            DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            DebugConfig.isDebug()
        )
        val payload = DeviceInfoBuilder.wrapWithHeader(
            DeviceInfoBuilder.buildDeviceInfoEnvelope(context).apply {
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), type)
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), code)
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), gate)
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), System.currentTimeMillis())
                // TextUtils.isEmpty is true for both null and "", so in either case the message
                // key is left out entirely rather than sent empty.
                if (!TextUtils.isEmpty(msg)) {
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), msg)
                }
            },
            DebugConfig.isDebug()
        )
        dispatchRequest(url, payload, onSuccess, onError)
    }

    fun postValue(
        value: Double? = null,
        onSuccess: Response.Listener<JSONObject>,
        onError: Response.ErrorListener
    ) {
        // Builds the URL with the device seed from getDeviceSeed() as its third part, as the
        // encrypted requests below do.
        val url = DeviceInfoBuilder.buildSignedString(
            DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            getDeviceSeed(),
            DebugConfig.isDebug()
        )
        // With value null only the constant 1 is written; with value 2.5 the object holds both the
        // 1 and 2.5, and the whole object is then encrypted.
        val valueFields = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
            if (value != null) {
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), value)
            }
        }
        val envelope = DeviceInfoBuilder.buildDeviceInfoEnvelope(context).apply {
            // The time is read once, so the cipher and the envelope carry the same value; two
            // separate reads could differ by a millisecond.
            val ts = System.currentTimeMillis()
            // When no user or token is available, signPayload returns "" and the request is still
            // sent with that empty field and the timestamp.
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), signPayload(valueFields.toString(), ts))
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ts)
        }
        val payload = DeviceInfoBuilder.wrapWithHeader(envelope, DebugConfig.isDebug())
        dispatchRequest(url, payload, onSuccess, onError)
    }

    fun postFlag(
        flag: Boolean,
        onSuccess: Response.Listener<JSONObject>,
        onError: Response.ErrorListener
    ) {
        val url = DeviceInfoBuilder.buildSignedString(
            DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            getDeviceSeed(),
            DebugConfig.isDebug()
        )
        val envelope = DeviceInfoBuilder.buildDeviceInfoEnvelope(context).apply {
            // The saved text is parsed as a double; any exception during the parse, such as "abc",
            // gives 0.0.
            val ratio: Double = try {
                AppSettings2.getInstance().getSavedString().toDouble()
            } catch (e: Exception) {
                0.0
            }
            // Only positive ratios are sent: "0.75" adds 0.75, while "0", "-1" or an unparseable
            // value leave the key out.
            if (ratio > 0) {
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ratio)
            }
            // The Boolean is sent as a number, 1 for true and 0 for false, in clear in the
            // envelope.
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), if (flag) 1 else 0)
        }
        val payload = DeviceInfoBuilder.wrapWithHeader(envelope, DebugConfig.isDebug())
        val path = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        dispatchRequest(url, payload, onSuccess, onError)
    }

    fun reportEvent(
        event: String,
        adX: Int,
        adY: Int,
        rawParams: String,
        deviceInfo: String,
        ts: Int,
        onSuccess: Response.Listener<JSONObject>,
        onError: Response.ErrorListener
    ) {
        val url = DeviceInfoBuilder.buildSignedString(
            DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            getDeviceSeed(),
            DebugConfig.isDebug()
        )
        // All six inputs go into one object that is encrypted as a whole; the Int ts argument is
        // sent inside it and is separate from the millisecond time used to sign it.
        val paramsJson = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), event)
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), adX)
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), adY)
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), rawParams)
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), deviceInfo)
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ts)
        }
        val envelope = DeviceInfoBuilder.buildDeviceInfoEnvelope(context).apply {
            val now = System.currentTimeMillis()
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), signPayload(paramsJson.toString(), now))
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), now)
        }
        val payload = DeviceInfoBuilder.wrapWithHeader(envelope, DebugConfig.isDebug())
        dispatchRequest(url, payload, onSuccess, onError)
    }

    /**
     * Sends only the device-info envelope with no fields of its own, to a URL that includes the
     * device seed.
     */
    fun requestConfig(
        onSuccess: Response.Listener<JSONObject>,
        onError: Response.ErrorListener
    ) {
        val url = DeviceInfoBuilder.buildSignedString(
            DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            getDeviceSeed(),
            DebugConfig.isDebug()
        )
        val payload = DeviceInfoBuilder.wrapWithHeader(
            DeviceInfoBuilder.buildDeviceInfoEnvelope(context),
            DebugConfig.isDebug()
        )
        dispatchRequest(url, payload, onSuccess, onError)
    }

    fun postRecord(
        record: RecordParams,
        onSuccess: Response.Listener<JSONObject>,
        onError: Response.ErrorListener
    ) {
        val url = DeviceInfoBuilder.buildSignedString(
            DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            getDeviceSeed(),
            DebugConfig.isDebug()
        )
        // The id, type, index and state fields are always written; the optional fields depend on
        // the record's contents.
        val body = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), record.id)
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), record.type)
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), record.index)
            // The name and number are written only together: an empty name or a null number drops
            // both keys, and the number is sent after toInt().
            if (!TextUtils.isEmpty(record.extraName) && record.extraNumber != null) {
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), record.extraName)
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), record.extraNumber.toInt())
            }
            // The remark is left out when it is null or empty.
            if (!TextUtils.isEmpty(record.remark)) {
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), record.remark)
            }
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), record.state)
        }
        val envelope = DeviceInfoBuilder.buildDeviceInfoEnvelope(context).apply {
            val now = System.currentTimeMillis()
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), signPayload(body.toString(), now))
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), now)
        }
        val payload = DeviceInfoBuilder.wrapWithHeader(envelope, DebugConfig.isDebug())
        dispatchRequest(url, payload, onSuccess, onError)
    }

    /**
     * Like postRecord but with a fixed body holding only the constant 2, which is encrypted and
     * sent with the signing time.
     */
    fun requestTypeTwo(
        onSuccess: Response.Listener<JSONObject>,
        onError: Response.ErrorListener
    ) {
        val url = DeviceInfoBuilder.buildSignedString(
            DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            getDeviceSeed(),
            DebugConfig.isDebug()
        )
        val body = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2)
        }
        val envelope = DeviceInfoBuilder.buildDeviceInfoEnvelope(context).apply {
            val now = System.currentTimeMillis()
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), signPayload(body.toString(), now))
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), now)
        }
        val payload = DeviceInfoBuilder.wrapWithHeader(envelope, DebugConfig.isDebug())
        dispatchRequest(url, payload, onSuccess, onError)
    }

    /**
     * Same envelope-only request as requestConfig, but its URL uses a decoded constant in place of
     * the device seed.
     */
    fun requestDefault(onSuccess: Response.Listener<JSONObject>, onError: Response.ErrorListener) {
        val url = DeviceInfoBuilder.buildSignedString(
            DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            DebugConfig.isDebug()
        )
        val payload = DeviceInfoBuilder.wrapWithHeader(
            DeviceInfoBuilder.buildDeviceInfoEnvelope(context),
            DebugConfig.isDebug()
        )
        dispatchRequest(url, payload, onSuccess, onError)
    }

    /**
     * The array is placed in the envelope as is, in clear, with no signing step.
     */
    fun postArray(
        array: JSONArray,
        onSuccess: Response.Listener<JSONObject>,
        onError: Response.ErrorListener
    ) {
        val url = DeviceInfoBuilder.buildSignedString(
            DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            DebugConfig.isDebug()
        )
        val payload = DeviceInfoBuilder.wrapWithHeader(
            DeviceInfoBuilder.buildDeviceInfoEnvelope(context).apply {
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), array)
            },
            DebugConfig.isDebug()
        )
        dispatchRequest(url, payload, onSuccess, onError)
    }

    /**
     * The constant 7 goes straight into the envelope in clear, unlike requestTypeTwo, which
     * encrypts its constant.
     */
    fun requestTypeSeven(onSuccess: Response.Listener<JSONObject>, onError: Response.ErrorListener) {
        val url = DeviceInfoBuilder.buildSignedString(
            DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            DebugConfig.isDebug()
        )
        val envelope = DeviceInfoBuilder.buildDeviceInfoEnvelope(context).apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 7)
        }
        val payload = DeviceInfoBuilder.wrapWithHeader(envelope, DebugConfig.isDebug())
        dispatchRequest(url, payload, onSuccess, onError)
    }

    /**
     * Sends the given status together with the constant 2; like queryByType it takes no listeners,
     * and replies go to the private handlers below.
     */
    fun requestStatusFlag(status: Int) {
        val url = DeviceInfoBuilder.buildSignedString(
            DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            DebugConfig.isDebug()
        )
        val envelope = DeviceInfoBuilder.buildDeviceInfoEnvelope(context).apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), status)
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2)
        }
        val payload = DeviceInfoBuilder.wrapWithHeader(envelope, DebugConfig.isDebug())
        dispatchRequest(url, payload, { response -> handleSuccessSilently(response) },
            { error -> handleErrorSilently(error) })
    }

    private fun handleSuccessSilently(response: JSONObject) {}
    private fun handleErrorSilently(error: VolleyError) {}

    fun postStringList(
        list: List<String>,
        onSuccess: Response.Listener<JSONObject>,
        onError: Response.ErrorListener
    ) {
        val url = DeviceInfoBuilder.buildSignedString(
            DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            getDeviceSeed(),
            DebugConfig.isDebug()
        )
        val envelope = DeviceInfoBuilder.buildDeviceInfoEnvelope(context).apply {
            // JSONArray(list) copies the strings in order; an empty list still sends the key, with
            // [] as its value.
            val arr = JSONArray(list)
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), arr)
        }
        val payload = DeviceInfoBuilder.wrapWithHeader(envelope, DebugConfig.isDebug())
        dispatchRequest(url, payload, onSuccess, onError)
    }
}
