/*
 * Keeps one string value cached in memory and persisted through StorageManager, and falls back to
 * the component provider when both are empty. getValue fills the cache from the store, saveValue
 * writes both places, and whenValueReady chains them so its callback sees the stored value, a
 * freshly fetched component value, or an empty string. navigateToTarget separately builds an
 * ARouter navigation that carries targetRoute. Callers share the single instance held by
 * SingletonHolder.
 */
package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.componentprovider.ComponentManager
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class AppConfigManager private constructor() {

    companion object {
        @JvmStatic
        val instance: AppConfigManager = SingletonHolder.instance

        @JvmField
        val storeName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val storeKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * A copy-on-write list, so a listener can be removed while another thread iterates the list.
     */
    val listeners = CopyOnWriteArrayList<(String) -> Unit>()
    val initialized = AtomicBoolean(false)
    var targetRoute: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * An empty value means "not loaded", so if the stored value is empty, every getValue call
     * reads the store again.
     */
    private var cachedValue: String = ""

    /**
     * Empty input is ignored. For example, saveValue("") changes neither the cache nor the store,
     * so this method cannot clear the value.
     */
    fun saveValue(newValue: String) {
        if (newValue.isNotEmpty()) {
            cachedValue = newValue
            StorageManager.getInstance().getStore(storeName).encode(storeKey, newValue)
        }
    }

    fun getValue(): String {
        if (cachedValue.isEmpty()) {
            // The elvis operator turns a null from the store into an empty string.
            cachedValue = StorageManager.getInstance().getStore(storeName).decodeString(storeKey, "") ?: ""
        }
        return cachedValue
    }

    /**
     * The callback runs on the caller's thread before this returns. If the component value is also
     * empty, saveValue skips it and the callback receives an empty string.
     */
    fun whenValueReady(callback: (String) -> Unit) {
        if (getValue().isEmpty()) {
            saveValue(readComponentValue())
        }
        callback(getValue())
    }

    fun removeListener(listener: (String) -> Unit) {
        listeners.remove(listener)
    }

    /**
     * Does nothing when targetRoute is empty. Otherwise it sends fixed extras (four booleans and a
     * single-space string), with targetRoute as the last string extra.
     */
    fun navigateToTarget() {
        if (targetRoute.isNotEmpty()) {
            ARouter.getInstance()
                .build(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                .withBoolean(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    true
                )
                .withBoolean(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    true
                )
                .withString(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    " "
                )
                .withBoolean(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    false
                )
                .withBoolean(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    true
                )
                .withString(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    targetRoute
                )
                .navigation()
        }
    }

    private fun readComponentValue(): String {
        // A null from the provider becomes an empty string, which saveValue then ignores.
        return ComponentManager.Companion.getInstance().getComponentProvider().getComponentValue() ?: ""
    }

    object SingletonHolder {
        val instance = AppConfigManager()
    }
}
