/*
 * Reads the fields of a message Bundle kept in value, so value must be a Bundle or each getter's
 * cast throws. Every typed getter goes through getStringValue, so all of them share its fallback
 * from "gcm.n." keys to "gcm.notification." keys. getLocalizedMessage builds on the string and
 * JSON getters to resolve a text first as a plain value, then as a string resource formatted with
 * its arguments.
 */
package unnamed

import android.content.res.Resources
import android.database.Cursor
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import com.android.volley.Response
import com.android.volley.VolleyError
import com.pubmatic.sdk.common.log.POBLog

import java.lang.reflect.Type
import java.net.URL
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.MissingFormatArgumentException

import javax.crypto.NoSuchPaddingException

import kotlinx.coroutines.flow.collect

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * CompositeHelper's type 3 (a copy of Firebase Messaging's NotificationParams over a message
 * bundle), moved out of CompositeHelper.kt line for line: no file constructs CompositeHelper with
 * a Bundle.
 */
class CompositeHelperNotificationParams(@JvmField var type: Int, @JvmField var value: Any?) {

    /**
     * The bundle is copied, so later changes to the caller's bundle do not show here.
     */
    constructor(bundle: Bundle) : this(3, Bundle(bundle))


    /**
     * Keeps only the keys that start with "google.c.a." or equal "from"; the loop walks the
     * original's keys while removing from the copy, so the set it iterates never changes.
     */
    fun filterExtras(): Bundle {
        val data = value as Bundle
        val messageData = Bundle(data)
        for (key in data.keySet()) {
            if ((!key.startsWith("google.c.a.") && key != "from")) {
                messageData.remove(key)
            }
        }
        return messageData
    }


    fun getBooleanValue(key: String): Boolean {
        val value = getStringValue(key)
        // "1" or any casing of "true" counts as true; a missing key or any other text gives false.
        return value == "1" || java.lang.Boolean.parseBoolean(value)
    }

    /**
     * A missing or empty value gives null, as does one that does not parse: "12" gives 12, "abc"
     * gives null.
     */
    fun getIntegerValue(key: String): Int? {
        val value = getStringValue(key)
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value)
            } catch (e: NumberFormatException) {
                stripNotificationPrefix(key)
            }
        }
        return null
    }

    fun getJsonArrayValue(key: String): JSONArray? {
        val value = getStringValue(key)
        if (!TextUtils.isEmpty(value)) {
            try {
                return JSONArray(value)
            } catch (e: JSONException) {
                stripNotificationPrefix(key)
            }
        }
        return null
    }

    /**
     * The plain value wins. Otherwise "<key>_loc_key" names a string resource of packageName, and
     * a resource id of 0 means no such resource, giving null. If "<key>_loc_args" holds a JSON
     * array, its elements fill the resource's format; too few of them leave the result null.
     */
    fun getLocalizedMessage(packageName: String, resources: Resources, key: String): String? {
        val valueString = getStringValue(key)
        if (!TextUtils.isEmpty(valueString)) {
            return valueString
        }
        var localizedString: String? = null
        val valueLocKey = getStringValue("$key".plus("_loc_key"))
        if (!TextUtils.isEmpty(valueLocKey)) {
            val locResourceKey: String
            locResourceKey = valueLocKey!!
            val resourceId = resources.getIdentifier(locResourceKey, "string", packageName)
            if (resourceId != 0) {
                val jsonArray = getJsonArrayValue("$key".plus("_loc_args"))
                val args = jsonArray?.let { array ->
                    Array(array.length()) { i -> array.optString(i) }
                }

                if (args == null) {
                    localizedString = resources.getString(resourceId)
                } else {
                    try {
                        localizedString = resources.getString(resourceId, *args)
                    } catch (e: MissingFormatArgumentException) {
                        stripNotificationPrefix(key)
                        Arrays.toString(args)
                    }
                }
            } else {
                stripNotificationPrefix("$key".plus("_loc_key"))
            }
        }
        return localizedString
    }


    fun getStringValue(key: String): String? {
        var key = key
        val bundle = value as Bundle
        // Only when the "gcm.n." key is absent is the old-style key tried: with only
        // "gcm.notification.title" present, "gcm.n.title" reads that value.
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            val oldStyleKey = key.replace("gcm.n.", "gcm.notification.")
            if ((value as Bundle).containsKey(oldStyleKey)) {
                key = oldStyleKey
            }
        }
        return bundle.getString(key)
    }

    companion object {


        @JvmStatic
        fun stripNotificationPrefix(key: String) {
            var key = key
            if (key.startsWith("gcm.n.")) {
                key = key.substring(6)
            }
        }

        @JvmStatic
        fun isNotificationFlagSet(bundle: Bundle): Boolean {
            return ("1" == bundle.getString("gcm.n.e")
                    || "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")))
        }
    }
}
