/*
 * Reads and writes the Amazon ads SDK's SharedPreferences through an in-memory map that answers
 * repeat reads first. Writes update the map, then the file. Without a context in
 * AppContextHolder.instance, reads fall back to defaults and writes stay in memory.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

/** The preferences in which the Amazon ads SDK keeps its device registration. */
object AmazonPreferences {
    private const val NAME = "com.amazon.device.ads.dtb.preferences"

    /** Values cached in memory until [clear][MutableMap.clear] drops them. */
    @JvmField
    val defaultStore: MutableMap<String, Any?> = HashMap()

    @JvmField
    var cleared: Boolean = false

    @JvmStatic
    fun getInstance(): AmazonPreferences = this

    private fun preferences(): SharedPreferences? =
        AppContextHolder.instance.context?.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    /** Reads [key] as [type]; a missing value reads as 0, false or null. */
    @JvmStatic
    fun getPref(type: Class<*>, key: String): Any? {
        // A cached value wins even if the file changed since. A cached null is passed over, so the
        // file is read again.
        defaultStore[key]?.let { return it }
        val prefs = preferences()
        val value: Any? = when (type) {
            // For example, sisRegistered asks for a Boolean, so a key never written reads as
            // false.
            java.lang.Long::class.java, java.lang.Long.TYPE -> prefs?.getLong(key, 0L) ?: 0L
            java.lang.Integer::class.java, java.lang.Integer.TYPE -> prefs?.getInt(key, 0) ?: 0
            java.lang.Boolean::class.java, java.lang.Boolean.TYPE -> prefs?.getBoolean(key, false) ?: false
            else -> prefs?.getString(key, null)
        }
        // Only non-null results are cached, so a missing string goes back to the file on every
        // read.
        if (value != null) defaultStore[key] = value
        return value
    }

    private fun setPref(key: String, value: Any?) {
        defaultStore[key] = value
        // The map is updated first, so the value is kept in memory even when no editor can be had.
        val editor = preferences()?.edit() ?: return
        when (value) {
            // A null removes the key from the file, while the map keeps a null entry that getPref
            // reads past.
            null -> editor.remove(key)
            is Long -> editor.putLong(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply writes the file asynchronously.
        editor.apply()
    }

    var sisRegistered: Boolean
        get() = getPref(java.lang.Boolean::class.java, "amzn-dtb-ad-sis-registered") as Boolean
        set(value) = setPref("amzn-dtb-ad-sis-registered", value)
}
