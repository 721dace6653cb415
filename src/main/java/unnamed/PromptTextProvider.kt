/*
 * Supplies prompt and hint texts, each decoded once when the object initializes, and chooses among
 * them from the ad config, the user test group and the red-pocket state. Three resolve methods
 * check in the same order: a cached index whose fastAdConfig has interactionAdType 1 comes first,
 * then test-group membership, then a default. resolveTestPrompt checks only the group. The
 * @JvmField values are exposed to Java as plain static fields.
 */
package unnamed

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserGroupTestManager

object PromptTextProvider {

    @JvmField
    val vipHint: String = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )


    @JvmField
    val trialHint: String = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    @JvmField
    val expiredHint: String = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    @JvmField
    val freeHint: String = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    private val fallbackLabel: String = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    private val testFallbackLabel: String = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    private val defaultPrompt: String = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    private val vipPrompt: String = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    private val testVipPrompt: String = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    @JvmField
    val upgradePrompt: String = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    private val urgentLabel: String = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    private val freeVipPrompt: String = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    private val testFreeVipPrompt: String = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    @JvmField
    val renewPrompt: String = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    private val cancelPrompt: String = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )


    private val trialVipPrompt: String = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    private val testTrialLabel: String = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    /**
     * Three fixed messages. getMessages returns this same mutable list, so any change a caller
     * makes is seen by every later reader.
     */
    private val messages = arrayListOf(
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ),
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ),
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
    )

    val getMessages: ArrayList<String>
        get() = messages

    /**
     * Example: with no type-1 ad config, no test-group membership and a red-pocket count of 7,
     * this returns fallbackLabel while AppPrefs holds a count below 1 for that label, and
     * defaultPrompt once the count reaches 1.
     */
    fun resolvePrompt(): String {
        val index = DataCenter.getInstance().loadCachedIndex()
        val config = index?.fastAdConfig
        // A null index or a null config skips this branch, so a missing cache falls through to the
        // group and default checks.
        if (index != null && config != null && config.interactionAdType == 1) {
            return vipPrompt
        }
        if (UserGroupTestManager.getInstance().isTestGroup) {
            return testVipPrompt
        }
        // Only a count of exactly 7 reaches the label check, and any other count returns
        // defaultPrompt.
        if (DataCenter.getInstance().getRedPocketCount() == 7) {
            // The label text itself is the AppPrefs key, so changing fallbackLabel also changes
            // which stored count is read.
            if (AppPrefs.getCountFor(fallbackLabel) >= 1L) {
                return defaultPrompt
            }
            return fallbackLabel
        }
        return defaultPrompt
    }

    /**
     * Uses the same order as resolvePrompt but has no red-pocket step, and urgentLabel is the
     * default.
     */
    fun resolveFreePrompt(): String {
        val index = DataCenter.getInstance().loadCachedIndex()
        val config = index?.fastAdConfig
        if (index != null && config != null && config.interactionAdType == 1) {
            return freeVipPrompt
        }
        if (UserGroupTestManager.getInstance().isTestGroup) {
            return testFreeVipPrompt
        }
        return urgentLabel
    }

    /**
     * Test-group users get testFallbackLabel and everyone else gets fallbackLabel, with no
     * ad-config check.
     */
    fun resolveTestPrompt(): String {
        if (UserGroupTestManager.getInstance().isTestGroup) {
            return testFallbackLabel
        }
        return fallbackLabel
    }

    /**
     * When neither the ad type nor the test group applies, the default returned here is
     * cancelPrompt.
     */
    fun resolveTrialPrompt(): String {
        val index = DataCenter.getInstance().loadCachedIndex()
        val config = index?.fastAdConfig
        if (index != null && config != null && config.interactionAdType == 1) {
            return trialVipPrompt
        }
        if (UserGroupTestManager.getInstance().isTestGroup) {
            return testTrialLabel
        }
        return cancelPrompt
    }
}
