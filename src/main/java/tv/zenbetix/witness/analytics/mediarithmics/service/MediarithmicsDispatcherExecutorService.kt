/*
 * Runs as a queued background job that reads stored activities, wraps them into one signed
 * user-activity payload and posts it to the datamart. Credentials come from intent extras, with
 * resource strings as fallback for all but the secret key. If any credential is empty, or nothing
 * is stored, it only calls scheduleRetry. The body is signed with HMAC-SHA256 and sent through
 * RestService with the signature headers. Stored rows are deleted after a successful or 404
 * response, and every other failure keeps them and calls scheduleRetry.
 */
package tv.zenbetix.witness.analytics.mediarithmics.service

import androidx.core.app.JobIntentService

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.util.Log

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.gson.Gson

import java.io.IOException
import java.nio.charset.Charset

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

import tv.zenbetix.witness.mediarithmics.R
import tv.zenbetix.witness.mediarithmics.data.db.DataSource
import tv.zenbetix.witness.mediarithmics.data.db.DatabaseService
import tv.zenbetix.witness.mediarithmics.data.db.model.DbActivity
import tv.zenbetix.witness.mediarithmics.data.network.RestService
import tv.zenbetix.witness.mediarithmics.data.network.model.NetworkActivity
import tv.zenbetix.witness.mediarithmics.data.network.model.NetworkEmail
import tv.zenbetix.witness.mediarithmics.data.network.model.NetworkEvent
import tv.zenbetix.witness.mediarithmics.data.network.model.NetworkLocation
import tv.zenbetix.witness.mediarithmics.utils.HashUtils

/**
 * Processes stored activities and sends them to the mics datamart
 */
class MediarithmicsDispatcherExecutorService : JobIntentService() {

    private val tag = "TAG-MediaDispatchExecSe"

    /**
     * Built on first use and shared between decoding stored rows and encoding the request body.
     */
    private val gson by lazy { Gson() }

    /**
     * Set in onCreate, which runs before onHandleWork, so it is ready when work is handled.
     */
    private lateinit var dataSource: DataSource

    companion object {
        fun launch(context: Context, extras: Bundle) {
            val intent = Intent(context, MediarithmicsDispatcherExecutorService::class.java)
            intent.putExtras(extras)
            // Every launch of this service uses job id 0, and the extras carry the credentials and
            // user fields read by onHandleWork.
            enqueueWork(context, MediarithmicsDispatcherExecutorService::class.java, 0, intent)
        }
    }

    override fun onCreate() {
        super.onCreate()
        dataSource = DatabaseService.getDataSource(this)
    }

    public override fun onHandleWork(intent: Intent) {
        intent.let {
            // Each id falls back to its resource string when the extra is absent or empty, but the
            // secret key has no fallback.
            val datamartId = if (TextUtils.isEmpty(it.getStringExtra("ARG_DATAMART_ID")))
                getString(R.string.WITNESS_MICS_DATAMART_ID)
            else it.getStringExtra("ARG_DATAMART_ID")
            val appId = if (TextUtils.isEmpty(it.getStringExtra("ARG_APP_ID")))
                getString(R.string.WITNESS_MICS_APP_ID)
            else it.getStringExtra("ARG_APP_ID")
            val keyId = if (TextUtils.isEmpty(it.getStringExtra("ARG_KEY_ID")))
                getString(R.string.WITNESS_MICS_KEY_ID)
            else it.getStringExtra("ARG_KEY_ID")
            val secretKey = it.getStringExtra("ARG_SECRET_KEY")
            // `or` evaluates every operand, so all four values are checked, and any empty one
            // leaves arg null, which is handled after the let block.
            val arg = if (TextUtils.isEmpty(datamartId) or TextUtils.isEmpty(appId) or TextUtils.isEmpty(keyId) or TextUtils.isEmpty(secretKey)) null
            else SyncParams(datamartId!!,  appId!!, keyId!!, secretKey!!)
            arg?.let {
                val dbActivityList = dataSource.getActivities()
                // With nothing stored there is nothing to post, so only a retry is requested.
                if(dbActivityList.isEmpty())
                {
                    scheduleRetry()
                    return
                }
                val screenWidth = if (intent.getBooleanExtra("ARG_TABLET", false)) "tablet" else "mobile"
                val timestamp = System.currentTimeMillis()
                // Each row holds a serialized NetworkEvent, decoded here so it can be nested in
                // the outgoing activity.
                val activities = dbActivityList.map { gson.fromJson(it.json, NetworkEvent::class.java) }
                // If the advertising id lookup throws, the settings Android ID is used with an
                // ANDROID_ prefix; for example, id abc becomes mob:and:raw:ANDROID_abc below.
                val deviceId = try {
                    val info = AdvertisingIdClient.getAdvertisingIdInfo(this)
                    info.id
                } catch (e: Exception) {
                    Log.w(tag, "Error while retrieving the advertising id")
                    "ANDROID_" + Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                }
                val deviceIdType = "mob:and:raw:" + deviceId
                // The email is sent only as its SHA-256 hash, and an absent extra leaves it null.
                val email = intent.getStringExtra("ARG_EMAIL")?.let { NetworkEmail(HashUtils.sha256(it)) }
                val zipCode = intent.getStringExtra("ARG_ZIPCODE")?.let { NetworkLocation(it) }
                val isConnected = intent.getBooleanExtra("ARG_CONNECTED", false)
                val accountType = intent.getStringExtra("ARG_ACCOUNT_TYPE")
                val isPremium = intent.getBooleanExtra("ARG_PREMIUM", false)
                val networkActivity = NetworkActivity(timestamp, "APP_VISIT", it.appId, screenWidth, deviceIdType, "IN_SESSION", zipCode, email, isConnected, accountType, isPremium, activities)

                val json = gson.toJson(networkActivity)
                val headers = HashMap<String, String>()

                val pathTemplate = "/v1/datamarts/{datamart_id}/user_activities"
                val path = pathTemplate.replace("{datamart_id}", (it.datamartId))
                // The signed string joins path, key id, timestamp and JSON with newlines, and the
                // same timestamp goes in the activity and the X-Mics-Ts header.
                val dataToSign = path + "\n" + it.keyId + "\n" + timestamp + "\n" + json

                val mac = Mac.getInstance("HmacSHA256")
                mac.init(SecretKeySpec(it.secretKey.toByteArray(Charset.forName("UTF-8")), "HmacSHA256"))
                // NO_WRAP keeps the Base64 output on one line, so it can be used as a header
                // value.
                val encodedMac = Base64.encodeToString(mac.doFinal(dataToSign.toByteArray(Charset.forName("UTF-8"))), Base64.NO_WRAP)

                headers["X-Mics-Mac"] = encodedMac
                headers["X-Mics-Key-Id"] = it.keyId
                headers["X-Mics-Ts"] = timestamp.toString()

                try {
                    val response = RestService.with(applicationContext).postActivities(it.datamartId, networkActivity, headers)
                    if (response.isSuccessful) {
                        removeSentActivities(dbActivityList)
                    } else {
                        // A 404 also deletes the rows so they are not resent, yet a retry is still
                        // requested.
                        if (response.code() == 404) {
                            removeSentActivities(dbActivityList)
                        }
                        scheduleRetry()
                        Log.e(tag, "onFailure", Throwable("response not successful : " + response.code()))
                    }

                } catch (e: IOException) {
                    // Network errors keep the stored rows for a later attempt.
                    Log.e(tag, "onFailure", e)
                    scheduleRetry()
                }
            }
            // Reached when a credential was missing, because the let block was skipped.
            if (arg == null) {
                scheduleRetry()
            }
        }
    }

    private fun removeSentActivities(activitiesList: List<DbActivity>) {
        // Removes only the activities that were part of this request
        for (act in activitiesList) {
            // Deletes by id, so rows stored after getActivities ran stay for the next run.
            dataSource.removeActivity(act.id)
        }
    }

    private fun scheduleRetry() {
       // Delegates to the task service's companion scheduleSync.
       MediarithmicsDispatcherTaskService.scheduleSync(applicationContext)
    }

    /**
     * Holds the four values as non-null strings once they have been validated.
     */
    private class SyncParams(val datamartId: String, val appId: String, val keyId: String, val secretKey: String)
}
