/*
 * Persists app state in MMKV stores looked up by id through StorageManager. A primary store holds
 * counters, dates, the expiry time and fastjson-serialized stats and session records, a settings
 * store holds string and flag values, and an event store keeps per-drama playback positions. Every
 * method fetches its store again on each call. When getMmkv returns null, most setters do nothing
 * and most getters fall back to null, zero or an empty list. The daily counters are updated by
 * loading the stored object, changing it and saving the whole object back.
 */
package unnamed

import android.text.TextUtils
import android.text.format.DateUtils
import com.alibaba.fastjson.JSON
import com.syvetor.basis.utils.date.DateStyle
import java.util.Date

object AppPrefs {

    /**
     * Store id used for counters, the last-date string, expiry, timestamp, history list and the
     * two JSON blobs.
     */
    private val primaryStoreId = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val statsJsonKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val recordJsonKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    /**
     * Store id for the settings values: token, user id, address, device, region, notice, banner,
     * title, url, icon, agreement flag, signature and host.
     */
    private val settingsStoreId = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val tokenKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val userIdKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val addressKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val deviceKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val regionKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val timestampKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    /**
     * Store id for playback events, whose keys are drama ids taken from the items rather than
     * fixed key constants.
     */
    private val eventStoreId = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    /**
     * Prepended to caller-supplied keys, so getCountFor(k) and incrementCount(k) use
     * countKeyPrefix + k as the stored key.
     */
    private val countKeyPrefix = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val historyListKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val lastDateKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val expiryTimeKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val pendingKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val noticeKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val bannerKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val titleKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val urlKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val iconKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val agreedKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val signatureKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val hostKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val launchCountKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    /**
     * Replaces the whole stored DailyStats blob. There is no merge with earlier data.
     */
    private fun saveStats(data: DailyStats) {
        val kv = StorageManager.getInstance().getMmkv(primaryStoreId) ?: return
        kv.encode(statsJsonKey, JSON.toJSONString(data))
    }

    /**
     * Returns null when the store is missing, the value is absent or empty, or the JSON fails to
     * parse. recordLaunch then starts from a fresh SessionRecord.
     */
    private fun loadRecord(): SessionRecord? {
        val kv = StorageManager.getInstance().getMmkv(primaryStoreId) ?: return null
        try {
            val json = kv.decodeString(recordJsonKey, "")
            if (!TextUtils.isEmpty(json)) {
                return JSON.parseObject(json, SessionRecord::class.java)
            }
        } catch (ignored: Exception) {}
        return null
    }

    private fun saveRecord(data: SessionRecord) {
        val kv = StorageManager.getInstance().getMmkv(primaryStoreId) ?: return
        kv.encode(recordJsonKey, JSON.toJSONString(data))
    }

    fun getAddress() = StorageManager.getInstance().getMmkv(settingsStoreId)?.decodeString(addressKey, null)

    fun getTitle() = StorageManager.getInstance().getMmkv(settingsStoreId)?.decodeString(titleKey, null)

    /**
     * Same fallback rules as loadRecord. A null result makes recordStats begin from a new
     * DailyStats.
     */
    fun loadStats(): DailyStats? {
        val kv = StorageManager.getInstance().getMmkv(primaryStoreId) ?: return null
        try {
            val json = kv.decodeString(statsJsonKey, "")
            if (!TextUtils.isEmpty(json)) {
                return JSON.parseObject(json, DailyStats::class.java)
            }
        } catch (ignored: Exception) {}
        return null
    }

    fun getBanner() = StorageManager.getInstance().getMmkv(settingsStoreId)?.decodeString(bannerKey, null)

    fun getIcon() = StorageManager.getInstance().getMmkv(settingsStoreId)?.decodeString(iconKey, null)

    fun getUrl() = StorageManager.getInstance().getMmkv(settingsStoreId)?.decodeString(urlKey, null)

    fun setUrl(url: String) {
        StorageManager.getInstance().getMmkv(settingsStoreId)?.encode(urlKey, url)
    }

    /**
     * Returns the JSON array written by saveHistoryList. A missing store, an absent value or a
     * parse error all give an empty list.
     */
    fun getHistoryList(): List<String> {
        val kv = StorageManager.getInstance().getMmkv(primaryStoreId) ?: return emptyList()
        val str = kv.decodeString(historyListKey, "")
        if (!TextUtils.isEmpty(str)) {
            try {
                return JSON.parseArray(str, String::class.java)
            } catch (ignored: Exception) {}
        }
        return emptyList()
    }

    /**
     * A stored value of zero counts as unset. In that case it stores now plus one hour through
     * resetExpiry and returns its own now plus one hour, so the two can differ by a few
     * milliseconds. For example, at 1,000,000 ms it returns about 4,600,000.
     */
    fun getExpiryTime(): Long {
        val kv = StorageManager.getInstance().getMmkv(primaryStoreId)
        var time = kv?.decodeLong(expiryTimeKey, 0L) ?: 0L
        if (time == 0L) {
            resetExpiry()
            time = System.currentTimeMillis() + 3600000
        }
        return time
    }

    /**
     * Today's launch count from the session record, or 0 when no record can be loaded.
     */
    fun getRecordCount() = loadRecord()?.count ?: 0

    fun setAgreed(agreed: Boolean) {
        StorageManager.getInstance().getMmkv(settingsStoreId)?.encode(agreedKey, agreed)
    }

    fun setHost(host: String) {
        StorageManager.getInstance().getMmkv(settingsStoreId)?.encode(hostKey, host)
    }

    fun resetLaunchCount() {
        StorageManager.getInstance().getMmkv(primaryStoreId).encode(launchCountKey, 0)
    }

    fun getToken() = StorageManager.getInstance().getMmkv(settingsStoreId)?.decodeString(tokenKey, null)

    fun setRegion(region: String) {
        StorageManager.getInstance().getMmkv(settingsStoreId)?.encode(regionKey, region)
    }

    fun setNotice(notice: String) {
        StorageManager.getInstance().getMmkv(settingsStoreId)?.encode(noticeKey, notice)
    }

    fun setToken(token: String) {
        StorageManager.getInstance().getMmkv(settingsStoreId)?.encode(tokenKey, token)
    }

    fun saveHistoryList(list: List<String>) {
        StorageManager.getInstance().getMmkv(primaryStoreId)?.encode(historyListKey, JSON.toJSONString(list))
    }

    /**
     * 3600000 ms is one hour.
     */
    fun resetExpiry() {
        setExpiryTime(System.currentTimeMillis() + 3600000)
    }

    fun setBanner(banner: String) {
        StorageManager.getInstance().getMmkv(settingsStoreId)?.encode(bannerKey, banner)
    }

    fun setIcon(icon: String) {
        StorageManager.getInstance().getMmkv(settingsStoreId)?.encode(iconKey, icon)
    }

    fun setExpiryTime(time: Long) {
        StorageManager.getInstance().getMmkv(primaryStoreId)?.encode(expiryTimeKey, time)
    }

    fun getDevice() = StorageManager.getInstance().getMmkv(settingsStoreId)?.decodeString(deviceKey, null)

    fun getNotice() = StorageManager.getInstance().getMmkv(settingsStoreId)?.decodeString(noticeKey, null)

    fun getLaunchCount() = StorageManager.getInstance().getMmkv(primaryStoreId)?.decodeInt(launchCountKey, 0) ?: 0

    /**
     * Returns true when the settings store is unavailable, so callers treat that case as changed.
     * Otherwise it compares the id saved by saveSignature with the one resolved now and returns
     * true whenever they differ.
     */
    fun isSignatureChanged(): Boolean {
        val kv = StorageManager.getInstance().getMmkv(settingsStoreId) ?: return true
        val current = DeviceInfoBuilder.resolveDeviceId(AppHelper.getApplication())
        return kv.decodeString(signatureKey, "") != current
    }

    fun setTitle(title: String) {
        StorageManager.getInstance().getMmkv(settingsStoreId)?.encode(titleKey, title)
    }

    fun setTimestamp(timestamp: Long) {
        StorageManager.getInstance().getMmkv(primaryStoreId)?.encode(timestampKey, timestamp)
    }

    // Stored value is "episode<separator>time"; the time is returned only when the episode still matches.
    fun getEventTime(item: DramaItem?): Long {
        // A missing event store or a null item gives 0.
        val kv = StorageManager.getInstance().getMmkv(eventStoreId) ?: return 0L
        if (item == null) return 0L
        var id = ""
        var ep = ""
        // Only source types 1 and 3 fill id and ep, and only when their drama object is non-null.
        // Any other case keeps the initial values.
        when (item.sourceType) {
            1 -> {
                item.gzdpDrama?.let {
                    id = it.dramaId.toString()
                    ep = it.currentEpisode.toString()
                }
            }
            3 -> {
                item.gzZpDrama?.let {
                    id = it.dramaId
                    ep = it.current.toString()
                }
            }
        }
        // Looks up the value saved by saveEvent under the drama id.
        val saved: String? = kv.decodeString(id, "")
        if (!TextUtils.isEmpty(saved) && saved != null) {
            val parts = saved.split(*arrayOf<String>(), ignoreCase = true, limit = 0)
            // The first part is compared as a string with the current episode. A position saved
            // for another episode of the same drama yields 0.
            if (parts[0] == ep) {
                try {
                    // A time part that is not numeric also yields 0.
                    return parts[1].toLong()
                } catch (e: Exception) {
                    return 0L
                }
            }
        }
        return 0L
    }

    /**
     * Counts per day and in total. For example, with count 5, totalCount 12 and lastTime
     * yesterday, the result is count 1 and totalCount 13. If lastTime is today, it becomes count 6
     * and totalCount 13.
     */
    fun recordStats() {
        var data = loadStats()
        if (data == null) data = DailyStats()

        val todayCount = data.count
        val totalCount = data.totalCount
        // DateUtils.isToday judges "today" by the device's local time zone.
        if (DateUtils.isToday(data.lastTime)) {
            data.count = todayCount + 1
        } else {
            data.count = 1
        }
        data.totalCount = totalCount + 1
        data.lastTime = System.currentTimeMillis()
        saveStats(data)
    }

    fun setDevice(device: String) {
        StorageManager.getInstance().getMmkv(settingsStoreId)?.encode(deviceKey, device)
    }

    fun setPending(pending: String) {
        StorageManager.getInstance().getMmkv(settingsStoreId)?.encode(pendingKey, pending)
    }

    fun getUserId() = StorageManager.getInstance().getMmkv(settingsStoreId)?.decodeString(userIdKey, null)

    /**
     * An absent value reads as 0, so the first call stores 1.
     */
    fun incrementLaunchCount() {
        val kv = StorageManager.getInstance().getMmkv(primaryStoreId) ?: return
        val count = kv.decodeInt(launchCountKey, 0)
        kv.encode(launchCountKey, count + 1)
    }

    fun saveSignature() {
        val kv = StorageManager.getInstance().getMmkv(settingsStoreId) ?: return
        kv.encode(signatureKey, DeviceInfoBuilder.resolveDeviceId(AppHelper.getApplication()))
    }

    /**
     * Plain string equality with the date written by saveLastDate. It returns false when nothing
     * is saved or the store is missing.
     */
    fun isDateToday(): Boolean {
        val saved = getLastDate()
        val today = DateUtil.formatDate(Date(), DateStyle.YYYY_MM_DD)
        return today == saved
    }

    fun getRegion() = StorageManager.getInstance().getMmkv(settingsStoreId)?.decodeString(regionKey, null)

    fun getPending() = StorageManager.getInstance().getMmkv(settingsStoreId)?.decodeString(pendingKey, null)

    fun getLastDate() = StorageManager.getInstance().getMmkv(primaryStoreId)?.decodeString(lastDateKey, null)

    /**
     * Returns 0 when the key is absent or the store is missing.
     */
    fun getCountFor(key: String) = StorageManager.getInstance().getMmkv(primaryStoreId)?.decodeLong(countKeyPrefix + key, 0L) ?: 0L

    /**
     * Defaults to true when the flag was never set. The result is nullable and is null when the
     * settings store is missing.
     */
    fun isAgreed() = StorageManager.getInstance().getMmkv(settingsStoreId)?.decodeBool(agreedKey, true)

    /**
     * Same day-rollover rule as recordStats, applied to SessionRecord. For example, a count of 2
     * from earlier today becomes 3, and totalCount grows by one either way.
     */
    fun recordLaunch() {
        var record = loadRecord()
        if (record == null) record = SessionRecord()
        val launches = record.count
        val total = record.totalCount
        if (DateUtils.isToday(record.lastTime)) {
            record.count = launches + 1
        } else {
            record.count = 1
        }
        record.totalCount = total + 1
        record.lastTime = System.currentTimeMillis()
        saveRecord(record)
    }

    /**
     * Writes "episode,timestamp" under the drama id, overwriting any earlier episode saved for the
     * same drama. Items of types other than 1 and 3 keep the initial id and episode 0.
     */
    fun saveEvent(item: DramaItem?, timestamp: Long) {
        val kv = StorageManager.getInstance().getMmkv(eventStoreId) ?: return
        if (item == null) return
        var id = ""
        var ep = 0
        when (item.sourceType) {
            1 -> {
                item.gzdpDrama?.let {
                    id = it.dramaId.toString()
                    ep = it.currentEpisode
                }
            }
            3 -> {
                item.gzZpDrama?.let {
                    id = it.dramaId
                    ep = it.current
                }
            }
        }
        kv.encode(id, "$ep,$timestamp")
    }

    fun setAddress(address: String) {
        StorageManager.getInstance().getMmkv(settingsStoreId)?.encode(addressKey, address)
    }

    /**
     * Reads through getCountFor, which fetches the store again. A missing key therefore goes from
     * 0 to 1.
     */
    fun incrementCount(key: String) {
        val kv = StorageManager.getInstance().getMmkv(primaryStoreId) ?: return
        val count = getCountFor(key)
        kv.encode(countKeyPrefix + key, count + 1)
    }

    /**
     * Uses the same DateStyle.YYYY_MM_DD format that isDateToday compares against.
     */
    fun saveLastDate() {
        val kv = StorageManager.getInstance().getMmkv(primaryStoreId) ?: return
        kv.encode(lastDateKey, DateUtil.formatDate(Date(), DateStyle.YYYY_MM_DD))
    }

    fun getHost() = StorageManager.getInstance().getMmkv(settingsStoreId)?.decodeString(hostKey, null)

    fun setUserId(userId: String) {
        StorageManager.getInstance().getMmkv(settingsStoreId)?.encode(userIdKey, userId)
    }

    /**
     * Falls back to the current time, not 0, when the value is unset or the store is missing. Two
     * calls can therefore return different values until setTimestamp has run.
     */
    fun getTimestamp() = StorageManager.getInstance().getMmkv(primaryStoreId)?.decodeLong(timestampKey, System.currentTimeMillis()) ?: System.currentTimeMillis()
}
