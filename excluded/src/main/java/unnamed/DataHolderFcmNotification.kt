/*
 * Builds a system notification from a push message's parameters and posts it, or declines so the
 * caller can handle the message itself. The single constructor fills three untyped slots
 * (executor, context, message), and showNotification casts them back on every read, so the slot
 * order is the only contract between them. showNotification runs in a fixed order: it applies the
 * no-UI and foreground checks, starts the image download, resolves channel, text, icon, sound,
 * click and dismiss intents, colour, flags and alert settings on one NotificationCompat builder,
 * waits briefly for the image, then posts under a tag with id 0.
 */
package unnamed


import android.app.ActivityManager
import com.google.zxing.qrcode.decoder.Version
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import androidx.core.graphics.drawable.IconCompat
import androidx.paging.LoadStates
import androidx.paging.LoadType
import com.google.firebase.encoders.EncodingException
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.sql.Connection
import java.text.DateFormatSymbols
import java.util.ArrayDeque
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.Queue
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONException
import android.app.NotificationChannel
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.core.PriorityGoalRow
import androidx.constraintlayout.core.SolverVariable
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.paging.LoadState
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import androidx.work.impl.model.WorkTag
import androidx.work.impl.utils.SerialExecutorImpl
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Tasks
import com.google.crypto.tink.aead.AesGcmKey
import com.google.crypto.tink.aead.AesGcmParameters
import com.google.crypto.tink.mac.AesCmacParameters
import com.google.crypto.tink.util.Bytes
import com.google.crypto.tink.util.SecretBytes
import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.messaging.ImageDownload
import com.google.firebase.messaging.NotificationParams
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.decoder.Mode

/**
 * DataHolder's type 21 (a copy of Firebase Messaging's DisplayNotification), moved out of
 * DataHolder.kt line for line: no file constructs DataHolder with it.
 */
class DataHolderFcmNotification {
    /**
     * Set to 21 by the constructor and not read by showNotification.
     */
    var type = 0
    /**
     * Holds the ExecutorService, used only to run the image download.
     */
    var first: Any? = null
    /**
     * Holds the Context used for system services, resources, package data and PendingIntents.
     */
    var second: Any? = null
    /**
     * Holds the NotificationParams that every "gcm.n." and "google.c." lookup reads.
     */
    var third: Any? = null

    /**
     * The argument order differs from the slot order: b goes to first, c to second and d to third,
     * and each cast in showNotification depends on this mapping.
     */
    constructor(c: Context, d: NotificationParams, b: ExecutorService) {
        type = 21
        this.first = b
        this.second = c
        this.third = d
    }

    /**
     * Returns true without posting when no-UI is set, and false when the app process is foreground
     * (importance 100) and the device is unlocked.
     */
    fun showNotification(): Boolean {
        // The !! makes a null message throw a NullPointerException; with no-UI set, true is
        // returned although nothing is posted.
        if ((this.third as NotificationParams?)!!.getBoolean("gcm.n.noui")) {
            return true
        }
        val keyguardManager = (this.second as Context).getSystemService("keyguard") as KeyguardManager
        // While the keyguard restricts input, the foreground check is skipped, so a locked device
        // gets the notification even when the app is in front.
        if (!keyguardManager.inKeyguardRestrictedInputMode()) {
            val myPid: Int = android.os.Process.myPid()
            val runningAppProcesses = ((this.second as Context)
                .getSystemService("activity") as ActivityManager)
                .runningAppProcesses
            // A null process list is treated like a background app; inside the loop only this
            // process's own entry is inspected, and any importance other than 100 breaks out and
            // goes on to build.
            if (runningAppProcesses != null) {
                for (runningAppProcessInfo in runningAppProcesses) {
                    if (runningAppProcessInfo.pid == myPid) {
                        // The app is in the foreground, so no notification is shown.
                        if (runningAppProcessInfo.importance == 100) {
                            return false
                        }
                        break
                    }
                }
            }
        }
        val imageUrl: String? = (this.third as NotificationParams?)!!.getString("gcm.n.image")

        // A missing or empty image key means no download; a malformed URL is swallowed and also
        // leaves imageDownload null, so the rest of the build continues without an image.
        val imageDownload: ImageDownload? = if (!TextUtils.isEmpty(imageUrl)) {
            try {
                ImageDownload.create(imageUrl)
            } catch (unused: MalformedURLException) {
                null
            }
        } else {
            null
        }

        // The image download starts early so it runs while the rest of the notification is built;
        // it is awaited near the end.
        if (imageDownload != null) {
            val executor = this.first as ExecutorService
            imageDownload.start(executor)
        }

        val context = this.second as Context
        val message = this.third as NotificationParams

        val packageManager = context.packageManager
        val packageName = context.packageName
        // When the package is not found or has no meta-data, Bundle.EMPTY stands in, so every
        // manifest default below reads as null or 0.
        var appMetaData: Bundle? = null
        try {
            val applicationInfo =
                packageManager.getApplicationInfo(
                    packageName,
                    PackageManager.GET_META_DATA
                )
            if (applicationInfo != null) {
                appMetaData = applicationInfo.metaData
            }
        }
        catch (unused2: PackageManager.NameNotFoundException) {
            unused2.toString()
        }
        val bundle: Bundle = appMetaData ?: Bundle.EMPTY

        var channelId: String? = message.getString("gcm.n.android_channel_id")
        var targetsOreo = false
        // Channels apply only when the app targets API 26 or later; otherwise channelId is
        // cleared.
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                // This compares the app's targetSdkVersion, not the device level; below API 26
                // targetsOreo stays false and the channel is dropped.
                targetsOreo = context.packageManager
                    .getApplicationInfo(context.packageName, 0)
                    .targetSdkVersion >= 26
            } catch (unused3: PackageManager.NameNotFoundException) {
                targetsOreo = false
            }
        }
        if (!targetsOreo) {
            channelId = null
        } else {
            // The !! throws if the NotificationManager service is unavailable.
            val notificationManager = context.getSystemService(NotificationManager::class.java)!!
            // Fallback order: the channel from the message, then the manifest default, then a
            // fallback channel created once if it does not exist.
            if (TextUtils.isEmpty(channelId) || notificationManager.getNotificationChannel(channelId) == null) {
                channelId = bundle.getString("com.google.firebase.messaging.default_notification_channel_id")
                if (TextUtils.isEmpty(channelId) || notificationManager.getNotificationChannel(channelId) == null) {
                    if (notificationManager.getNotificationChannel("fcm_fallback_notification_channel") == null) {
                        val identifier = context.resources
                            .getIdentifier(
                                "fcm_fallback_notification_channel_label",
                                "string",
                                context.packageName
                            )
                        val resString: String
                        // An identifier of 0 means the label resource does not exist, so the fixed
                        // name "Misc" labels the fallback channel.
                        if (identifier == 0) {
                            Log.e(
                                "FirebaseMessaging",
                                "String resource \"fcm_fallback_notification_channel_label\" is not found. Using default string channel name."
                            )
                            resString = "Misc"
                        } else {
                            resString = context.getString(identifier)
                        }
                        notificationManager.createNotificationChannel(NotificationChannel("fcm_fallback_notification_channel", resString, NotificationManager.IMPORTANCE_DEFAULT))
                    }
                    // The fallback id is assigned whether the channel was just created or already
                    // existed.
                    channelId = "fcm_fallback_notification_channel"
                }
            }
        }
        val packageName2 = context.packageName
        val resources = context.resources
        val packageManager2 = context.packageManager

        val obj22 = NotificationCompat.Builder(context)
        // A null channelId leaves the builder's channel unset.
        if (channelId != null) obj22.setChannelId(channelId)

        val u = message.getPossiblyLocalizedString(resources, packageName2, "gcm.n.title")

        // An empty or missing title leaves the title unset rather than blank.
        if (!TextUtils.isEmpty(u)) {
            obj22.setContentTitle(u)
        }
        val u2 = message.getPossiblyLocalizedString(resources, packageName2, "gcm.n.body")

        // The body sets both the collapsed text and a BigTextStyle; that style is replaced by the
        // picture style later if an image arrives.
        if (!TextUtils.isEmpty(u2)) {
            obj22.setContentText(u2)
            val obj9 = NotificationCompat.BigTextStyle()
            obj9.bigText(u2)
            obj22.setStyle(obj9)
        }
        val v3 = message.getString("gcm.n.icon")
        var iconId = 0
        var iconFound = false
        // The icon name is looked up as a drawable first and then as a mipmap; an id of 0 or a
        // failed b71.a check moves on to the next source.
        if (!TextUtils.isEmpty(v3)) {
            iconId = resources.getIdentifier(v3, "drawable", packageName2)
            if (iconId != 0 && b71.a(resources, iconId)) {
                iconFound = true
            } else {
                iconId = resources.getIdentifier(v3, "mipmap", packageName2)
                if (iconId != 0 && b71.a(resources, iconId)) {
                    iconFound = true
                }
            }
        }
        // Icon order: the message drawable or mipmap, then the manifest default, then the app
        // icon, then the system default.
        if (!iconFound) {
            // Example: if "ic_promo" is neither drawable nor mipmap and the manifest default is 0,
            // the app icon is used; if that is also 0 or fails b71.a, sym_def_app_icon is used.
            iconId = bundle.getInt("com.google.firebase.messaging.default_notification_icon", 0)
            if (iconId == 0 || !b71.a(resources, iconId)) {
                try {
                    iconId = packageManager2.getApplicationInfo(packageName2, 0).icon
                } catch (unused5: PackageManager.NameNotFoundException) {
                    unused5.toString()
                }
            }
            if (iconId == 0 || !b71.a(resources, iconId)) {
                iconId = android.R.drawable.sym_def_app_icon
            }
        }
        obj22.setSmallIcon(iconId)

        // "gcm.n.sound2" takes precedence and "gcm.n.sound" is read only when it is empty.
        var v5 = message.getString("gcm.n.sound2")
        if (TextUtils.isEmpty(v5)) {
            v5 = message.getString("gcm.n.sound")
        }
        val p0: Uri? = if (TextUtils.isEmpty(v5)) {
            null
        } else if ("default" != v5 && resources.getIdentifier(v5, "raw", packageName2) != 0) {
            Uri.parse("android.resource://" + packageName2 + "/raw/" + v5)
        } else {
            RingtoneManager.getDefaultUri(2)
        }

        if (p0 != null) {
            obj22.setSound(p0)
        }
        val v6 = message.getString("gcm.n.click_action")

        val launchIntent: Intent?
        if (!TextUtils.isEmpty(v6)) {
            launchIntent = Intent(v6)
            launchIntent.setPackage(packageName2)
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        } else {
            var p02 = message.getString("gcm.n.link_android")
            if (TextUtils.isEmpty(p02)) {
                p02 = message.getString("gcm.n.link")
            }
            val linkUri: Uri? = if (!TextUtils.isEmpty(p02)) Uri.parse(p02) else null
            if (linkUri != null) {
                launchIntent = Intent("android.intent.action.VIEW")
                launchIntent.setPackage(packageName2)
                launchIntent.setData(linkUri)
            } else {
                launchIntent = packageManager2.getLaunchIntentForPackage(packageName2)
            }
        }

        val requestCodes = b71.a
        val v8: PendingIntent?
        if (launchIntent == null) {
            v8 = null
        } else {
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            val bundle2 = message.paramsWithReservedKeysRemoved()
            // Notification keys are stripped so that only the payload reaches the launched
            // activity as extras.
            for (str4 in bundle2.keySet().toList()) {
                // Example: "google.c.a.c_id" and "gcm.n.title" are removed, while an app key such
                // as "orderId" stays and reaches the activity.
                if (!str4.startsWith("google.c.") && !str4.startsWith("gcm.n.")
                    && !str4.startsWith("gcm.notification.")
                ) {
                    continue
                }
                bundle2.remove(str4)
            }
            launchIntent.putExtras(bundle2)
            // The same analytics flag also decides below whether a dismiss intent is created.
            if (message.getBoolean("google.c.a.e")) {
                launchIntent.putExtra(
                    "gcm.n.analytics_data",
                    message.paramsForAnalyticsIntent()
                )
            }
            // Each PendingIntent takes a fresh request code so that earlier notifications' intents
            // are not replaced.
            v8 = PendingIntent.getActivity(
                context,
                requestCodes.incrementAndGet(),
                launchIntent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
        }
        obj22.setContentIntent(v8)
        // The dismiss intent is wrapped as the "wrapped_intent" extra of a broadcast aimed at the
        // receiver component, and it takes the next request code after the content intent: with
        // the counter at 5, the content intent gets 6 and the dismiss intent 7.
        val v9: PendingIntent? = if (!message.getBoolean("google.c.a.e")) {
            null
        } else {
            val dismissIntent = Intent("com.google.firebase.messaging.NOTIFICATION_DISMISS")
                .putExtras(message.paramsForAnalyticsIntent())
            PendingIntent.getBroadcast(
                context,
                requestCodes.incrementAndGet(),
                Intent("com.google.firebase.MESSAGING_EVENT")
                    .setComponent(
                        ComponentName(
                            context,
                            "com.google.firebase.iid.FirebaseInstanceIdReceiver"
                        )
                    )
                    .putExtra("wrapped_intent", dismissIntent),
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        if (v9 != null) {
            obj22.setDeleteIntent(v9)
        }
        val v10 = message.getString("gcm.n.color")

        var color: Int? = null
        // An unparseable colour string is swallowed, and the manifest colour resource is tried
        // next; if that resource is missing too, no colour is set.
        if (!TextUtils.isEmpty(v10)) {
            try {
                color = Color.parseColor(v10)
            } catch (unused6: IllegalArgumentException) {
            }
        }
        if (color == null) {
            val i5 = bundle.getInt("com.google.firebase.messaging.default_notification_color", 0)
            if (i5 != 0) {
                color = try {
                    ContextCompat.getColor(context, i5)
                }
                catch (unused7: Resources.NotFoundException) {
                    null
                }
            }
        }
        if (color != null) {
            obj22.setColor(color)
        }

        // A sticky message turns auto-cancel off, so tapping does not dismiss it.
        obj22.setAutoCancel(
            !message.getBoolean("gcm.n.sticky")
        )
        obj22.setLocalOnly(message.getBoolean("gcm.n.local_only"))
        val v11 = message.getString("gcm.n.ticker")

        // Only null is checked here, so unlike the title an empty ticker is still set.
        if (v11 != null) {
            obj22.setTicker(v11)
        }
        // Example: a priority of 3 is dropped and the builder keeps its default, while -2 is
        // applied as given.
        var priority = message.getInteger("gcm.n.notification_priority")
        // Out-of-range priority (-2..2), visibility (-1..1) or a negative count is ignored rather
        // than clamped.
        if (priority == null || priority < -2 || priority > 2) {
            priority = null
        }
        if (priority != null) {
            obj22.setPriority(priority)
        }
        var visibility = message.getInteger("gcm.n.visibility")
        if (visibility == null || visibility < -1 || visibility > 1) {
            visibility = null
        }
        if (visibility != null) {
            obj22.setVisibility(visibility)
        }
        var notificationCount = message.getInteger("gcm.n.notification_count")
        if (notificationCount == null || notificationCount < 0) {
            notificationCount = null
        }
        if (notificationCount != null) {
            obj22.setNumber(notificationCount)
        }

        val v12 = message.getString("gcm.n.event_time")

        var eventTime: Long? = null
        // The event time must parse as a decimal long such as "12345"; on failure no timestamp is
        // shown.
        if (!TextUtils.isEmpty(v12)) {
            try {
                eventTime = java.lang.Long.parseLong(v12)
            }
            catch (unused8: NumberFormatException) {
                ng7.C("gcm.n.event_time")
                eventTime = null
            }
        }

        if (eventTime != null) {
            obj22.setShowWhen(true)
            obj22.setWhen(eventTime)
        }

        val jSONArray = message.getJSONArray("gcm.n.vibrate_timings")
        var longArray: LongArray? = null
        if (jSONArray != null) {
            try {
                // At least two timings are required; optLong yields 0 for a non-numeric entry
                // instead of throwing, so such an entry becomes a zero-length step.
                if (jSONArray.length() <= 1) {
                    throw JSONException("vibrateTimings have invalid length")
                }
                val len = jSONArray.length()
                val jArr = LongArray(len)
                for (i in 0 until len) {
                    jArr[i] = jSONArray.optLong(i)
                }
                longArray = jArr
            }
            catch (e2: JSONException) {
                jSONArray.toString()
                longArray = null
            }
            catch (e2: NumberFormatException) {
                jSONArray.toString()
                longArray = null
            }
        }

        if (longArray != null) {
            obj22.setVibrate(longArray)
        }
        val jSONArray2 = message.getJSONArray("gcm.n.light_settings")
        var integerArray: IntArray? = null
        if (jSONArray2 != null) {
            val array2 = IntArray(3)
            try {
                // Exactly three entries are expected: a colour string, an on duration and an off
                // duration, as in ["#FF0000", 1000, 500]; an unparseable colour throws
                // IllegalArgumentException, caught below.
                if (jSONArray2.length() != 3) {
                    throw JSONException("lightSettings don't have all three fields")
                }
                val parseColor = Color.parseColor(jSONArray2.optString(0))
                // -16777216 is 0xFF000000, which is rejected as an invalid light color.
                if (parseColor == -16777216) {
                    throw IllegalArgumentException("Transparent color is invalid")
                }
                array2[0] = parseColor
                array2[1] = jSONArray2.optInt(1)
                array2[2] = jSONArray2.optInt(2)
                integerArray = array2
            }
            catch (e: JSONException) {
                jSONArray2.toString()
                integerArray = null
            }
            catch (e3: IllegalArgumentException) {
                jSONArray2.toString()
                e3.message
                integerArray = null
            }
        }
        if (integerArray != null) {
            val argb = integerArray[0]
            val onMs = integerArray[1]
            val offMs = integerArray[2]
            // The lights flag is set only when both the on and off durations are non-zero.
            obj22.setLights(argb, onMs, offMs)
        }
        // The defaults form a bit mask: default sound gives 1, vibrate timings add 2 and light
        // settings add 4, so sound plus lights yields 5.
        var i12 = if (message.getBoolean("gcm.n.default_sound")) 1 else 0
        if (message.getBoolean("gcm.n.default_vibrate_timings")) {
            i12 = i12 or 2
        }
        if (message.getBoolean("gcm.n.default_light_settings")) {
            i12 = i12 or 4
        }
        obj22.setDefaults(i12)
        val v13 = message.getString("gcm.n.tag")
        // Without a tag, an uptime-based tag is used so a new notification does not replace an
        // earlier one.
        val str = if (TextUtils.isEmpty(v13)) {
            "FCM-Notification:" + SystemClock.uptimeMillis()
        } else {
            // Because the id is always 0, a message reusing a tag replaces the notification posted
            // earlier under it.
            v13
        }
        if (imageDownload != null) {
            try {
                val c4 = imageDownload.task

                Preconditions.checkNotNull(c4)

                // Waits at most 5 seconds for the image; on timeout or interrupt the download is
                // closed and the notification is posted without it.
                val obj25 = Tasks.await(c4, 5L, TimeUnit.SECONDS) as Bitmap?

                obj22.setLargeIcon(obj25)

                val obj24 = NotificationCompat.BigPictureStyle()

                val obj23: IconCompat?
                if (obj25 == null) {
                    obj23 = null
                } else {
                    obj23 = IconCompat.createWithBitmap(obj25)
                }

                obj24.bigPicture(obj25)
                // Clearing bigLargeIcon hides the large icon while the big picture is expanded.
                obj24.bigLargeIcon(null as Bitmap?)
                obj22.setStyle(obj24)
            }
            catch (e5: ExecutionException) {
                // A failed download leaves the builder as it was, so the notification is posted
                // with the text style.
                Objects.toString(e5.cause)
            }
            catch (e6: InterruptedException) {
                imageDownload.close()
                Thread.currentThread().interrupt()
            }
            catch (unused9: TimeoutException) {
                imageDownload.close()
            }
        }

        // The !! throws if the notification service is unavailable.
        val obj6 = (this.second as Context?)!!
            .getSystemService("notification") as NotificationManager

        // Posting and then returning true tells the caller the message was handled here.
        obj6.notify(str, 0, obj22.build())
        return true
    }

}
