/*
 * Holds several delimited code lists and answers whether the current code from CodeUtils appears
 * in them. Each list is read lazily from AppPrefs into a nullable field on first access and
 * written back by a matching setter. Getters fill a field only while it is null, so a value passed
 * to a setter takes precedence over what is stored. matchesGroup does the membership test for
 * every isInGroup method, while parseGroupLevel looks up a per-code level that getDefaultLevel
 * returns. A single instance is created lazily and reached through the companion.
 */
package com.syvetor.drama.util

import android.text.TextUtils
import unnamed.AppPrefs
import unnamed.CodeUtils
import unnamed.StringDecoder

/**
 * The private constructor means instances come only from the companion's lazy holder.
 */
class UserGroupTestManager private constructor() {

    companion object {
        /**
         * Kotlin's default lazy initialization is synchronized, so concurrent first calls still
         * get one instance.
         */
        private val instanceLazy = lazy { UserGroupTestManager() }
        val managerInstance: UserGroupTestManager
            get() = instanceLazy.value

        fun getInstance(): UserGroupTestManager = managerInstance

        /**
         * The JvmName makes Java see this getter as instance(), avoiding a signature clash with
         * the getInstance function above.
         */
        @get:JvmName("instance")
        val instance: UserGroupTestManager get() = managerInstance
    }

    /**
     * Each of these fields caches one AppPrefs value; null means not loaded or cleared, and an
     * empty string counts as loaded.
     */
    private var groupA: String? = null
    private var groupB: String? = null
    private var groupC: String? = null
    private var groupI: String? = null
    private var groupJ: String? = null
    private var groupL: String? = null
    private var groupM: String? = null
    private var groupO: String? = null
    private var groupP: String? = null
    private var groupR: String? = null
    private var groupT: String? = null
    /**
     * Null until parseGroupLevel first runs; afterwards it holds that answer so later calls skip
     * parsing.
     */
    private var parsed: Boolean? = null
    /**
     * Set only when a matching entry's level parses as an Int.
     */
    private var parsedLevel: Int? = null
    private var enabled = true

    val getGroupA: String?
        get() {
            // If AppPrefs yields null, the field stays null and the next access reads AppPrefs
            // again.
            if (groupA == null) {
                groupA = AppPrefs.getAddress()
            }
            return groupA
        }

    val getGroupB: String?
        get() {
            if (groupB == null) {
                groupB = AppPrefs.getTitle()
            }
            return groupB
        }

    val getGroupC: String?
        get() {
            if (groupC == null) {
                groupC = AppPrefs.getUrl()
            }
            return groupC
        }

    /**
     * This getter is backed by the groupL field, so setGroupL changes what it returns.
     */
    val getGroupE: String?
        get() {
            if (groupL == null) {
                groupL = AppPrefs.getRegion()
            }
            return groupL
        }

    val getGroupI: String?
        get() {
            if (groupI == null) {
                groupI = AppPrefs.getUserId()
            }
            return groupI
        }

    val getGroupJ: String?
        get() {
            if (groupJ == null) {
                groupJ = AppPrefs.getIcon()
            }
            return groupJ
        }

    val getGroupM: String?
        get() {
            if (groupM == null) {
                groupM = AppPrefs.getDevice()
            }
            return groupM
        }

    val getGroupO: String?
        get() {
            if (groupO == null) {
                groupO = AppPrefs.getBanner()
            }
            return groupO
        }

    val getGroupP: String?
        get() {
            if (groupP == null) {
                groupP = AppPrefs.getHost()
            }
            return groupP
        }

    val getGroupR: String?
        get() {
            if (groupR == null) {
                groupR = AppPrefs.getNotice()
            }
            return groupR
        }

    val getGroupT: String?
        get() {
            if (groupT == null) {
                groupT = AppPrefs.getToken()
            }
            return groupT
        }

    fun isAlwaysAllowed(): Boolean {
        return true
    }

    fun getDefaultLevel(): Int {
        // Example: an entry parsed to level 12 gives 12; until parseGroupLevel succeeds, the
        // result is 30.
        return if (parsedLevel != null) {
            parsedLevel!!
        } else 30
    }

    fun isDefaultEnabled(): Boolean {
        return enabled
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    /**
     * The checks short-circuit in the order R, O, B, C, so later getters and their AppPrefs reads
     * run only when earlier checks fail.
     */
    fun isInAnyGroup(): Boolean {
        return isInGroupR() ||
                isInGroupO() ||
                isInGroupB() ||
                isInGroupC()
    }

    fun isInGroupB(): Boolean {
        return matchesGroup(getGroupB)
    }

    fun isInGroupC(): Boolean {
        return matchesGroup(getGroupC)
    }

    fun isInGroupJ(): Boolean {
        return matchesGroup(getGroupJ)
    }

    /**
     * Checks the list held in groupT, the one written by setGroupT.
     */
    fun isInGroupL(): Boolean {
        return matchesGroup(getGroupT)
    }

    fun isInGroupN(): Boolean {
        return matchesGroup(getGroupI)
    }

    fun isInGroupO(): Boolean {
        return matchesGroup(getGroupO)
    }

    fun isInGroupR(): Boolean {
        return matchesGroup(getGroupR)
    }

    /**
     * Checks the groupP list, which setGroupU writes.
     */
    fun isInGroupT(): Boolean {
        return matchesGroup(getGroupP)
    }

    val isTestGroup: Boolean get() = isInGroupT()

    fun isInGroupA(): Boolean {
        return matchesGroup(getGroupA)
    }

    // True when the current code is one of the entries of the delimited list.
    fun matchesGroup(string: String?): Boolean {
        if (string == null) {
            return false
        }
        // Null and empty both mean there is no list, so nothing matches.
        if (TextUtils.isEmpty(string)) {
            return false
        }
        // The comparison is on strings, so a current code of 105 matches an entry "105" but not "
        // 105" or "0105".
        val currentCode = CodeUtils.currentCode().toString()
        try {
            val b = byteArrayOf()
            val b2 = byteArrayOf()
            // Trailing empty entries are dropped; any exception while splitting is swallowed below
            // and reported as no match.
            val list = string.split(StringDecoder.decode(b, b2).toRegex()).dropLastWhile { it.isEmpty() }
            val array = list.toTypedArray()
            val arrayOfString = array as Array<String?>
            var i = 0
            val j = arrayOfString.size
            // Returns on the first equal entry, so duplicate entries make no difference.
            while (i < j) {
                val code = arrayOfString[i]
                if (currentCode == code) {
                    return true
                }
                i++
            }
        } catch (e: Exception) {
        }
        return false
    }

    // Looks up the entry whose key is the current code and caches its level.
    fun parseGroupLevel(): Boolean {
        // Once set, the cached result is returned even if setGroupM later changes the list.
        if (parsed != null) {
            return parsed!!
        }
        val groupString = getGroupM
        if (groupString == null) {
            parsed = false
            return false
        }
        if (groupString.length == 0) {
            parsed = false
            return false
        }
        val currentSubstr = CodeUtils.currentCode().toString()
        val groups = groupString.split(*emptyArray<String>())
        for (group in groups) {
            val keyValue = group.split(*emptyArray<String>())
            // Entries with fewer than two parts are skipped, and only the first two parts are
            // used.
            if (keyValue.size > 1) {
                if (currentSubstr == keyValue[0]) {
                    try {
                        parsed = true
                        // If the level is not an integer, toInt throws after parsed was set to
                        // true; the catch lets the loop continue, and parsed ends up false unless
                        // a later entry succeeds.
                        parsedLevel = keyValue[1].toInt()
                        return true
                    } catch (e: Exception) {
                    }
                }
            }
        }
        parsed = false
        return false
    }

    /**
     * Only changes the flag that isEnabled and isDefaultEnabled return.
     */
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setGroupA(groupA: String?) {
        this.groupA = groupA
        // A null argument clears the cached value but leaves the stored preference, so the next
        // getGroupA reloads the old stored value.
        if (groupA != null) {
            AppPrefs.setAddress(groupA)
        }
    }

    fun setGroupB(groupB: String?) {
        this.groupB = groupB
        if (groupB != null) {
            AppPrefs.setTitle(groupB)
        }
    }

    fun setGroupC(groupC: String?) {
        this.groupC = groupC
        if (groupC != null) {
            AppPrefs.setUrl(groupC)
        }
    }

    fun setGroupI(groupI: String?) {
        this.groupI = groupI
        if (groupI != null) {
            AppPrefs.setUserId(groupI)
        }
    }

    fun setGroupJ(groupJ: String?) {
        this.groupJ = groupJ
        if (groupJ != null) {
            AppPrefs.setIcon(groupJ)
        }
    }

    fun setGroupL(groupL: String?) {
        this.groupL = groupL
        if (groupL != null) {
            AppPrefs.setRegion(groupL)
        }
    }

    fun setGroupM(groupM: String?) {
        this.groupM = groupM
        if (groupM != null) {
            AppPrefs.setDevice(groupM)
        }
    }

    fun setGroupO(groupO: String?) {
        this.groupO = groupO
        if (groupO != null) {
            AppPrefs.setBanner(groupO)
        }
    }

    fun setGroupR(groupR: String?) {
        this.groupR = groupR
        if (groupR != null) {
            AppPrefs.setNotice(groupR)
        }
    }

    fun setGroupT(groupT: String?) {
        this.groupT = groupT
        if (groupT != null) {
            AppPrefs.setToken(groupT)
        }
    }

    /**
     * Writes groupP and the host preference, which getGroupP and isInGroupT read.
     */
    fun setGroupU(groupU: String?) {
        this.groupP = groupU
        if (groupU != null) {
            AppPrefs.setHost(groupU)
        }
    }
}
