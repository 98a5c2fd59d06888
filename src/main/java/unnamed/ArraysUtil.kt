package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.JsonReader
import com.telsanex.kiosque.tvgrandeschaines.R
import android.util.JsonToken
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import java.io.IOException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object ArraysUtil {
    /** Opens the user's email app on a message to the help address. */
    @JvmStatic
    fun openEmail(activity: Activity) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(activity.getString(R.string.pmc_pms_need_help_email)))
        intent.selector = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        activity.startActivity(Intent.createChooser(intent, null))
    }

    /**
     * Reads the next object from the reader; numbers come back as doubles, nulls are skipped.
     */
    @JvmStatic
    @Throws(IOException::class, JSONException::class)
    fun readJsonObject(reader: JsonReader): JSONObject {
        val result = JSONObject()
        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            when (reader.peek()) {
                JsonToken.BEGIN_ARRAY -> result.put(name, readJsonArray(reader))
                JsonToken.BEGIN_OBJECT -> result.put(name, readJsonObject(reader))
                JsonToken.BOOLEAN -> result.put(name, reader.nextBoolean())
                JsonToken.NUMBER -> result.put(name, reader.nextDouble())
                JsonToken.STRING -> result.put(name, reader.nextString())
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return result
    }

    private fun readJsonArray(reader: JsonReader): JSONArray {
        val result = JSONArray()
        reader.beginArray()
        while (reader.hasNext()) {
            when (reader.peek()) {
                JsonToken.BEGIN_ARRAY -> result.put(readJsonArray(reader))
                JsonToken.BEGIN_OBJECT -> result.put(readJsonObject(reader))
                JsonToken.BOOLEAN -> result.put(reader.nextBoolean())
                JsonToken.NUMBER -> result.put(reader.nextDouble())
                JsonToken.STRING -> result.put(reader.nextString())
                else -> reader.skipValue()
            }
        }
        reader.endArray()
        return result
    }

    /**
     * The consent status that ConsentManager stores and reads back: the GDPR campaign gave consent
     * data, and whether any purpose or vendor was accepted. Null without a GDPR consent.
     */
    @JvmStatic
    fun getConsentString(consents: SPConsents): String? {
        val consent = consents.gdpr?.consent ?: return null
        val consentedToAny = !consent.acceptedCategories.isNullOrEmpty() ||
            consent.grants.values.any { it.granted || true in it.purposeGrants.values }
        return JSONObject().put("hasConsentData", true).put("consentedToAny", consentedToAny).toString()
    }

    /** The vendors whose grant is given; empty without a GDPR consent. */
    @JvmStatic
    fun getAcceptedVendors(consents: SPConsents): List<String> =
        consents.gdpr?.consent?.grants?.filterValues { it.granted }?.keys?.toList() ?: listOf()
}
