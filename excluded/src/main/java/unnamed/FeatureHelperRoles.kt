/*
 * Gathers unrelated helpers behind one class whose mutable mode field picks the branch in
 * createCipher and resolveAvailability; the constructors set that field. The other interface
 * methods ignore mode: they return fixed values or compute from their arguments alone. The
 * companion holds stateless permission and payload helpers. storeAccessToken and redactToken write
 * into the shared RequestLogger.loggers map while holding this instance's lock. No call order is
 * needed beyond building the object with the intended mode.
 */
package unnamed
import com.google.android.exoplayer2.text.pgs.PgsDecoder

import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.google.android.exoplayer2.text.webvtt.Mp4WebvttDecoder

import com.google.android.exoplayer2.text.cea.Cea708Decoder
import com.google.android.exoplayer2.text.cea.Cea608Decoder
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.RectF
import android.media.AudioManager
import android.telephony.TelephonyManager
import android.util.Log
import java.security.NoSuchAlgorithmException
import java.security.Provider
import javax.crypto.KeyAgreement
import javax.crypto.Mac
import kotlin.math.abs
import org.json.JSONException
import org.json.JSONObject
import com.google.android.exoplayer2.text.dvb.DvbDecoder
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.text.ttml.TtmlDecoder
import com.google.android.exoplayer2.text.tx3g.Tx3gDecoder
import com.google.android.exoplayer2.text.webvtt.WebvttDecoder
import com.google.android.gms.dynamite.DynamiteModule
import com.google.android.exoplayer2.extractor.SeekMap
import com.google.android.exoplayer2.text.ssa.SsaDecoder
import com.google.android.exoplayer2.text.subrip.SubripDecoder
import com.google.android.exoplayer2.text.SubtitleDecoder

/*
 * The roles of [FeatureHelper] moved out of it line for line: copies of library internals (Tink's
 * cipher factory, Play services' dynamite module selection, ExoPlayer's seeking and subtitle
 * decoders, Facebook's logging and login helpers), which no reached file builds or calls; the
 * (Int, Int) role is built only by RequestLogger and the companion is called only by
 * InstagramLoginMethodHandler, neither of which the program reaches. Out of the build.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
open class FeatureHelperRoles(
    @JvmField var mode: Int = 15
) : CipherFactory,
    ModuleSelectionPolicy,
    SettingsTaskContinuation,
    StreamSeeker,
    FitModeStrategy,
    FadeModeStrategy,
    ConfigValueSource,
    SubtitleDecoderProvider,
    ScaleStrategy {

    /**
     * These open hooks, down through getAudioMode, ignore their arguments and either do nothing or
     * return a fixed value (false, 1001, 0). Subclasses change the behaviour only by overriding
     * them.
     */
    open fun handleConfigChange(
        activity: Activity,
        configuration: Configuration,
    ): Boolean = false

    open fun onContextReady(
        context: Context
    ) {
    }

    open fun canHandle(
        source: Context
    ): Boolean = false

    open fun getNetworkCode(
        destination: Context,
        network: TelephonyManager
    ): Int = 1001

    open fun getAudioMode(
        destination: AudioManager
    ): Int = 0

    open fun onActivityCreated(
        activity: Activity
    ) {
    }

    /**
     * Unlike the hooks above, this queries the system: it returns the networkType of the
     * TelephonyManager looked up through the context.
     */
    open fun getNetworkType2(
        destination: Context
    ): Int {
        val context = destination

        val telephonyManager = context.getSystemService(
            Context.TELEPHONY_SERVICE
        ) as TelephonyManager
        return telephonyManager.networkType
    }

    companion object {
        @JvmStatic
        fun logFormatted(
            behavior: LoggingBehavior,
            tag: String,
            format: String,
            vararg args: Any?
        ) {
            FacebookSdk.isLoggingBehaviorEnabled(behavior)
        }

        @JvmStatic
        fun writeLog(
            behavior: LoggingBehavior,
            tag: String,
            string: String
        ) {
            FacebookSdk.isLoggingBehaviorEnabled(behavior)
        }

        /**
         * Returns false for null. Otherwise it returns true when the name starts with "publish" or
         * "manage", or is listed in PermissionManager.otherPublishPermissions; "publish_actions"
         * matches by prefix alone.
         */
        @JvmStatic
        fun isPublishOrManagePermission(perm: String?): Boolean {
            val permission = perm
            return permission != null &&

                (permission.startsWith("publish") ||
                    permission.startsWith("manage") ||
                    PermissionManager.otherPublishPermissions.contains(permission))
        }

        @JvmStatic
        fun logMessage(
            behavior: LoggingBehavior,
            tag: String,
            string: String
        ) {
            writeLog(behavior, tag, string)
        }

        /**
         * Reads payload.permissions.data, throwing JSONException if either key is absent, and
         * sorts each permission name by its status; order and duplicates are kept, and any other
         * status drops the name. Example: (email, granted), (installed, granted) and (friends,
         * pending) yield granted [email] and empty declined and expired lists.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parsePermissions(
            payload: JSONObject
        ): ScoredList {
            val json = payload

            @Suppress("UNUSED_VARIABLE")
            val flags = PermissionsDialog.flags
            val data = json.getJSONObject("permissions").getJSONArray("data")
            val granted: MutableList<String> = ArrayList()
            val declined: MutableList<String> = ArrayList()
            val expired: MutableList<String> = ArrayList()
            for (i in 0 until data.length()) {
                val item = data.optJSONObject(i)
                val name = item.optString("permission")

                // Entries with no permission key give "" from optString, so they are skipped along
                // with the name "installed".
                if (
                    name.length == 0 ||


                    name == "installed"
                ) {
                    continue
                }
                val status = item.optString("status")
                when (status) {
                    "granted" -> {
                        granted.add(name)
                    }

                    "declined" -> {
                        declined.add(name)
                    }

                    "expired" -> {
                        expired.add(name)
                    }
                }
            }

            val permissions = ScoredList(0)
            permissions.grantedPermissions = granted
            permissions.declinedPermissions = declined
            permissions.expiredPermissions = expired
            return permissions
        }

        /**
         * Yields {"init":<current epoch millis>}; a JSONException from put is swallowed, which
         * would leave "{}".
         */
        @JvmStatic
        fun buildInitPayload(): String {
            val root = JSONObject()
            try {
                root.put("init", System.currentTimeMillis())
            } catch (exception: JSONException) {
            }
            return root.toString()
        }
    }

    /**
     * Synchronized on this instance, like redactToken, which it calls while already holding the
     * lock. Java monitors are reentrant, so the nested call does not block.
     */
    @Synchronized
    fun storeAccessToken(accessToken: String) {
        val access_tokens_mode = LoggingBehavior.INCLUDE_ACCESS_TOKENS
        val token = accessToken

        FacebookSdk.isLoggingBehaviorEnabled(access_tokens_mode)
        redactToken(token)
    }

    /**
     * Creates PermissionManager.instance lazily. The second null check inside the class-level lock
     * stops two threads that both saw null from each building an instance. Later calls return the
     * stored instance without locking.
     */
    fun getInstance(): PermissionManager {
        if (PermissionManager.instance == null) {
            synchronized(PermissionManager::class.java) {
                if (PermissionManager.instance == null) {
                    PermissionManager.instance = PermissionManager()
                }
            }
        }
        return PermissionManager.instance
            ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
    }

    /**
     * Uses the raw token as the key and a fixed placeholder as the value, so a repeated token
     * overwrites the same entry.
     */
    @Synchronized
    fun redactToken(original: String) {
        RequestLogger.loggers[original] = "ACCESS_TOKEN_REMOVED"
    }

    /**
     * Both this and getConfigValue ignore their argument and always return a constant: -1 and
     * null.
     */
    final override fun getDuration(input: MediaInput): Long = -1L

    final override fun getConfigValue(key: ConfigKey): Any? {
        return null
    }

    // Modes outside 1..8 fall back to 0; the second argument is not used.
    constructor(
        mode: Int,
        flags: Int
    ) : this(if (mode in 1..8) mode else 0)

    /**
     * Unlike the (Int, Int) constructor, this passes mode through unchecked and ignores owner. The
     * FeatureOwner and Utils constructors below ignore their argument and fix mode at 24 and 21.
     */
    constructor(
        mode: Int,
        owner: Any?
    ) : this(mode)

    constructor(
        manager: FeatureOwner
    ) : this(24)

    constructor(
        client: Utils
    ) : this(21)

    /**
     * Mode 26 yields a KeyAgreement and every other mode a Mac. A null provider lets the JCA
     * provider search pick the implementation, and an unsupported algorithm throws
     * NoSuchAlgorithmException.
     */
    @Throws(NoSuchAlgorithmException::class)
    final override fun createCipher(algorithm: String?, provider: Provider?): Any {
        val algorithmName = algorithm
        return when (mode) {
            26 -> if (provider != null) KeyAgreement.getInstance(
                algorithmName, provider
            ) else KeyAgreement.getInstance(algorithmName)

            else -> if (provider != null) Mac.getInstance(
                algorithmName, provider
            ) else Mac.getInstance(algorithmName)
        }
    }

    /**
     * Reduces bottom by d times the absolute height span. Example: startHeight 10, endHeight 30
     * and d 0.5 give a span of 20, so bottom 100 becomes 90; a negative d raises bottom instead.
     */
    final override fun adjustBottom(
        leftChild: RectF,
        d: Float,
        finalConstraints: FitResult
    ) {
        val z = finalConstraints
        val originalHeight = abs(z.endHeight - z.startHeight)
        leftChild.bottom = leftChild.bottom - d * originalHeight
    }

    /**
     * The duration given to Unseekable equals ExoPlayer's C.TIME_UNSET value.
     */
    final override fun createTimeSource(): SeekIndex {
        return SeekMap.Unseekable(Long.MIN_VALUE + 1)
    }

    /**
     * Logs the task's exception at error level only when the task failed. The return value is
     * always null.
     */
    final override fun logFetchError(
        task: TaskResult
    ): Any? {
        val afterCreate = task
        if (!afterCreate.isSuccessful()) {
            Log.e(
                "FirebaseCrashlytics",
                "Error fetching settings.",
                afterCreate.getException()
            )
        }
        return null

    }

    /**
     * MotionMath.lerpInt gets saturation, value, hue, 255 and 0 in that order. The result is
     * wrapped with a fixed 255 and false, so only the first FadeResult field varies.
     */
    final override fun createColor(hue: Float, saturation: Float, value: Float): FadeResult {
        val z = hue
        val algorithmPattern = saturation
        val algorithm = value
        val color = MotionMath.lerpInt(
            algorithmPattern, algorithm, z, 255, 0
        )
        return FadeResult(color, 255, false)
    }

    /**
     * True only when startHeight is strictly greater than endHeight; equal heights give false.
     */
    final override fun isAscending(span: FitResult): Boolean {
        val result = span
        return result.startHeight > result.endHeight
    }

    final override fun onTick(millisUntilFinished: Long) {
    }

    /**
     * The lerpFloat result c is divided by t and by transform, and percent and entryTapColumn then
     * scale the two ratios. Example: c 100, t 50, transform 25, percent 10 and entryTapColumn 3
     * give FitResult(2, 4, 100, 20, 100, 12). Under float division a zero t or transform gives
     * Infinity or NaN rather than throwing.
     */
    final override fun computeLayout(
        angle: Float,
        itemEntry: Float,
        column: Float,
        t: Float,
        percent: Float,
        transform: Float,
        entryTapColumn: Float
    ): FitResult {
        val m = angle
        val y = t
        val x = transform
        val c = MotionMath.lerpFloat(
            y, x, itemEntry, column, m, true
        )
        val z2 = c / y
        val t2 = c / x
        return FitResult(z2, t2, c, percent * z2, c, entryTapColumn * t2)
    }

    /**
     * Mode 17 prefers any local version: a non-zero local gives -1 without querying the remote.
     * Otherwise the remote is queried with true, and a non-zero remote gives 1; if both are 0,
     * selection is left unset.
     */
    final override fun resolveAvailability(
        ctx: Context,
        packageName: String,
        fallback: ModuleVersions
    ): DynamiteModule.VersionPolicy.SelectionResult {
        return when (mode) {
            17 -> {
                val versions = fallback
                val result = DynamiteModule.VersionPolicy.SelectionResult()
                result.localVersion = versions.getLocalVersion(
                    ctx, packageName
                )
                if (result.localVersion != 0) {
                    result.selection = -1
                } else {
                    result.remoteVersion = versions.getRemoteVersion(ctx, packageName, true)
                    if (result.remoteVersion != 0) {
                        result.selection = 1
                    }
                }
                return result
            }

            else -> {
                val versions = fallback
                val result = DynamiteModule.VersionPolicy.SelectionResult()
                val local = versions.getLocalVersion(
                    ctx, packageName
                )
                result.localVersion = local
                // Other modes always query the remote, passing true only when there is no local
                // version.
                val availableVersion = if (local != 0) {
                    versions.getRemoteVersion(ctx, packageName, false)
                } else {
                    versions.getRemoteVersion(ctx, packageName, true)
                }
                result.remoteVersion = availableVersion
                val localVersion = result.localVersion
                // Ties go to local: 4 and 4 give -1, 4 and 6 give 1, 0 and 5 give 1, and 0 and 0
                // give 0.
                if (localVersion == 0) {
                    if (availableVersion == 0) {
                        result.selection = 0
                    } else {
                        result.selection = if (localVersion >= availableVersion) -1 else 1
                    }
                } else {

                    result.selection = if (localVersion >= availableVersion) -1 else 1
                }
                return result
            }
        }
    }

    open fun getScale(
        boundX: Float,
        boundY: Float
    ): Float = 1.0f

    /**
     * Picks a decoder by sampleMimeType. The SSA, tx3g and DVB decoders get initializationData,
     * and the CEA-708 decoder gets accessibilityChannel. The two CEA-608 types share one decoder,
     * which also receives the actual mime string. A null or unlisted type throws
     * IllegalArgumentException.
     */
    fun createSubtitleDecoder(
        color: Format
    ): SubtitleDecoder {
        val format = color
        val j = format.accessibilityChannel
        val l = format.initializationData

        return when (format.sampleMimeType) {
            "text/x-ssa" -> SsaDecoder(
                l
            )

            "application/x-subrip" -> SubripDecoder()
            "application/ttml+xml" -> TtmlDecoder()
            "text/vtt" -> WebvttDecoder()
            "application/x-quicktime-tx3g" -> Tx3gDecoder(
                l
            )

            "application/x-mp4-vtt" -> Mp4WebvttDecoder()
            "application/x-mp4-cea-608", "application/cea-608" -> Cea608Decoder(
                format.sampleMimeType, j
            )

            "application/cea-708" -> Cea708Decoder(
                j
            )

            "application/dvbsubs" -> DvbDecoder(
                l
            )

            "application/pgs" -> PgsDecoder()
            else -> throw IllegalArgumentException(
                "Attempted to create decoder for unsupported format"
            )
        }
    }
}
