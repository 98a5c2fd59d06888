/*
 * Bundles unrelated callbacks into one class whose constructor-fixed mode picks the branch each
 * interface method runs: a pair of colour transfer curves, Tink key parsing, Facebook SDK
 * feature-check callbacks and Firebase component creation, plus a few pass-throughs that ignore
 * the mode. The mode field is the only state the class keeps itself. The callbacks instead set
 * static flags and singletons on other SDK classes, mostly behind CrashShieldHandler, which checks
 * whether a class is already flagged as crashing before entering it and is handed any throwable it
 * raises. One mode number means different things in different methods: mode 7 parses EAX keys in
 * parseKey, picks the n call in apply and builds the messaging component in create. A mode that a
 * method does not list falls to that method's else branch instead of failing.
 */
package unnamed
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite

import com.facebook.LoggingBehavior
import com.google.crypto.tink.util.SecretBytes
import java.util.Collections

import com.facebook.HttpMethod

import com.facebook.GraphRequest

import com.facebook.GraphRequestAsyncTask

import com.facebook.internal.Validate

import com.facebook.internal.Utility

import com.facebook.internal.instrument.InstrumentData

import com.facebook.internal.instrument.InstrumentUtility

import com.facebook.FacebookSdk

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.ComponentContainer
import com.facebook.internal.FeatureManager

import com.google.crypto.tink.proto.AesGcmSivKey
import com.google.crypto.tink.proto.AesGcmKey
import com.google.crypto.tink.proto.AesEaxKey
import com.google.crypto.tink.proto.AesCmacKey
import com.google.crypto.tink.aead.ChaCha20Poly1305Parameters
import com.google.crypto.tink.aead.ChaCha20Poly1305Key as ChaChaPolyKeys
import com.google.crypto.tink.proto.ChaCha20Poly1305Key as ChaCha20Poly1305KeyProto
import com.brightcove.player.data.Optional
import com.brightcove.player.edge.AbstractOfflineCatalog
import com.brightcove.player.mediacontroller.TimedThumbnailFilter
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.aead.AesGcmParameters
import com.google.crypto.tink.aead.AesGcmSivParameters
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import com.google.firebase.perf.FirebasePerfRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import java.io.File
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.ArrayList
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.withSign
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.google.crypto.tink.proto.XChaCha20Poly1305Key as XChaCha20Poly1305KeyProto
import com.google.crypto.tink.aead.XChaCha20Poly1305Parameters
import com.google.crypto.tink.aead.XChaCha20Poly1305Key as XChaChaPolyKeys

/**
 * The modes of [MultiModeHandler] that no file builds, moved out of it line for line: copies of the
 * Facebook SDK's feature callbacks and crash, error and ANR reports (10, 12 to 23, 25 to 27; 11 is
 * built only by KeyTemplates, which nothing calls), Tink key parsers, Brightcove, Batch and colour
 * transfer functions, and Firebase component registrars (mode 9 builds ViewHolder2). Out of the build.
 */
class MultiModeHandlerUnbuiltRoles(@JvmField val mode: Int) : OptionalMapper, TransferFunction, ListenerEvent, com.batch.android.z0.f, ComponentFactory<Any?>, TimedThumbnailFilter, FeatureManager.Callback, KeyParser, IntArgsPredicate, ResultMapper, ValueMapper, EntryMapper, ItemMapper {
    /**
     * Ignores mode and hands every event on unchanged.
     */
    override fun a(event: com.batch.android.z0.e) {
        com.batch.android.m0.i.i(event)
    }

    /**
     * The mode value itself is passed as the repeat mode, so an instance built with mode 2 always
     * reports repeat mode 2 to every listener.
     */
    override fun dispatchTo(listener: KeyValue) {
        listener.onRepeatModeChanged(mode)
    }

    /**
     * The cast throws if o is null or not an Optional; mode 7 takes the n call and every other
     * mode the a call.
     */
    override fun apply(o: Any?): Any {
        val optional = o as Optional
        return when (mode) {
            7 -> AbstractOfflineCatalog.n(optional)
            else -> AbstractOfflineCatalog.a(optional)
        }
    }

    // Piecewise power curve applied to the magnitude; the sign of the input is kept.
    override fun transfer(x: Double): Double {
        // Modes 0 and 1 undo each other. Mode 1 maps 0.5 to (0.9478673·0.5 + 0.0521327)^2.4 ≈
        // 0.214, and mode 0 maps 0.214 back to (0.214^0.4166667 − 0.0521327)/0.9478673 ≈ 0.5. Any
        // other mode returns x unchanged.
        return when (mode) {
            0 -> {
                val magnitude = abs(x)
                // Below the threshold the curve is linear: dividing by 0.0773994 multiplies by
                // about 12.92. The cut-off 0.0031308 therefore maps to about 0.04045, exactly mode
                // 1's threshold, and the power piece gives nearly the same value there, so the two
                // pieces meet.
                val result = if (magnitude >= 0.0031308049535603718) (magnitude.pow(0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991 else magnitude / 0.07739938080495357
                result.withSign(x)
            }
            1 -> {
                val magnitude = abs(x)
                // From 0.04045 upward the power branch applies. Below it the slope 0.0773994 keeps
                // small values linear, so 0.01 becomes about 0.000774.
                val result = if (magnitude >= 0.04045) (0.9478672985781991 * magnitude + 0.05213270142180095).pow(2.4) else 0.07739938080495357 * magnitude
                result.withSign(x)
            }
            else -> x
        }
    }

    /**
     * Rejects every combination of the five arguments, whatever the mode.
     */
    override fun matches(first: Int, second: Int, third: Int, fourth: Int, fifth: Int): Boolean {
        return false
    }

    /**
     * Every branch acts only when the check reports enabled. A false answer leaves all state as it
     * was, so no branch here undoes an earlier true. Any mode without its own branch, 27 included,
     * runs the final watchdog branch.
     */
    override fun onCompleted(enabled: Boolean) {
        when (mode) {
            10 -> {
                // Nothing is registered when data collection is refused. The three checks are
                // requested in the order crash, error, ANR, with MultiModeHandler modes 25, 26 and
                // 27.
                if (enabled && DataCollection.isAllowed()) {
                    FeatureManager.checkFeature(FeatureManager.Feature.CrashReport, MultiModeHandler(25))
                    FeatureManager.checkFeature(FeatureManager.Feature.ErrorReport, MultiModeHandler(26))
                    FeatureManager.checkFeature(FeatureManager.Feature.AnrReport, MultiModeHandler(27))
                }
            }
            11 -> {
                if (enabled && !CrashShieldHandler.isObjectCrashing(SettingsListenerHost::class.java)) {
                    try {
                        // The listener is added before load() is called. A throwable from either
                        // call is handed to CrashShieldHandler for SettingsListenerHost.
                        SettingsManager.callbacks.add(SettingsListener())
                        SettingsManager.load()
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, SettingsListenerHost::class.java)
                    }
                }
            }
            12 -> {
                if (enabled) {
                    // Sets a process-wide SDK flag; nothing in this class clears it again, and the
                    // same holds for modes 13 and 14.
                    FacebookSdk.hasCustomTabsPrefetching = true
                }
            }
            13 -> {
                if (enabled) {
                    FacebookSdk.ignoreAppSwitchToLoggedOut = true
                }
            }
            14 -> {
                if (enabled) {
                    FacebookSdk.bypassAppSwitch = true
                }
            }
            21 -> {
                if (enabled && !CrashShieldHandler.isObjectCrashing(SwitchFeature::class.java)) {
                    try {
                        // enabled is set before start() is called and stays true even if start()
                        // throws. The throwable then goes to CrashShieldHandler and the callback
                        // returns.
                        SwitchFeature.enabled = true
                        SwitchFeature.start()
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, SwitchFeature::class.java)
                        return
                    }
                }
            }
            20 -> {
                if (enabled && !CrashShieldHandler.isObjectCrashing(AtomicFeature::class.java)) {
                    try {
                        // Unlike the plain flags of the neighbouring modes, this one is an atomic
                        // value set through set(true), again before start().
                        AtomicFeature.enabled.set(true)
                        AtomicFeature.start()
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, AtomicFeature::class.java)
                        return
                    }
                }
            }
            19 -> {
                if (enabled && !CrashShieldHandler.isObjectCrashing(ToggleFeature::class.java)) {
                    try {
                        ToggleFeature.enabled = true
                        ToggleFeature.start()
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, ToggleFeature::class.java)
                        return
                    }
                }
            }
            18 -> {
                if (enabled && !CrashShieldHandler.isObjectCrashing(AsyncFeature::class.java)) {
                    try {
                        // The work is handed to SdkTask mode 13 through runOnNonUiThread. Only a
                        // throwable from the hand-off itself is caught here.
                        Utility.runOnNonUiThread(SdkTask(13))
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, AsyncFeature::class.java)
                    }
                }
            }
            17 -> {
                if (enabled && !CrashShieldHandler.isObjectCrashing(DeferredFeature::class.java)) {
                    try {
                        DeferredFeature.enabled = true
                        DeferredFeature.start()
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, DeferredFeature::class.java)
                        return
                    }
                }
            }
            16 -> {
                if (enabled && !CrashShieldHandler.isObjectCrashing(JobKey::class.java)) {
                    try {
                        try {
                            // The inner catch swallows any Exception from execute, such as a
                            // rejected task, without recording it. Only Throwables that are not
                            // Exceptions, such as Errors, reach CrashShieldHandler.
                            FacebookSdk.getExecutor().execute(SdkTask(7))
                        } catch (e: Exception) {
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, JobKey::class.java)
                    }
                }
            }
            22 -> {
                if (enabled && !CrashShieldHandler.isObjectCrashing(SettingsFeature::class.java)) {
                    try {
                        // The settings query has its own crash-shield check on the SettingsFeature
                        // object, separate from the class-level check above.
                        if (!CrashShieldHandler.isObjectCrashing(SettingsFeature)) {
                            try {
                                val settings = SettingsManager.querySettings(FacebookSdk.getApplicationId(), false)
                                // A null answer leaves any earlier config in place.
                                if (settings != null) {
                                    SettingsFeature.config = settings.featureConfig
                                }
                            } catch (e: Throwable) {
                                CrashShieldHandler.handleThrowable(e, SettingsFeature)
                            }
                        }
                        // enabled follows config rather than this query. A config kept from an
                        // earlier successful query still turns the feature on when this query
                        // returned null.
                        if (SettingsFeature.config != null) {
                            SettingsFeature.enabled = true
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, SettingsFeature::class.java)
                    }
                }
            }
            23 -> {
                if (enabled) {
                    val category = LoggingBehavior.APP_EVENTS
                    try {
                        val request = ApiRequest(null, "/cloudbridge_settings" + FacebookSdk.getApplicationId(), null, HttpMethod.GET, CloudbridgeCallback(0))
                        // The request is logged before executeAsync. Only a JSONException thrown
                        // while building, logging or starting it is caught, and it is logged under
                        // the same APP_EVENTS behaviour and ct tag.
                        RequestLogger.log(category, "ct", " \n\nCreating Graph Request: \n=============\n%s\n\n ", request)
                        request.executeAsync()
                    } catch (e: JSONException) {
                        RequestLogger.log(category, "ct", " \n\nGraph Request Exception: \n=============\n%s\n\n ", ErrorFormatter.format(e))
                    }
                }
            }
            25 -> onCrashReportChecked(enabled)
            26 -> {
                // Reports are gathered only when collection is allowed and data processing is not
                // restricted; otherwise the stored files are not read.
                if (enabled && DataCollection.isAllowed() && !Utility.isDataProcessingRestricted()) {
                    val reportDir = InstrumentUtility.getInstrumentReportDir()
                    // A missing report directory and a failed listing both give an empty array.
                    // The loop then does nothing, but sendReports is still called with an empty
                    // array.
                    val files: Array<File> = if (reportDir == null) emptyArray() else reportDir.listFiles(ReportFileFilter(4)) ?: emptyArray()
                    val reports = ArrayList<ErrorReportData>()
                    for (file in files) {
                        val report = ErrorReportData()
                        val name = file.name
                        report.fileName = name
                        val json = InstrumentUtility.readFile(name, true)
                        if (json != null) {
                            // A missing key gives timestamp 0, so once the JSON is read,
                            // error_message alone decides whether the entry is kept. An unreadable
                            // file sets neither field.
                            report.timestamp = json.optLong("timestamp", 0L)
                            report.errorMessage = json.optString("error_message", null)
                        }
                        if (report.errorMessage != null && report.timestamp != null) {
                            reports.add(report)
                        }
                    }
                    // Sorting with ReportComparator mode 9 happens before the cap, so the sort
                    // order decides which reports fill the first 1000 slots.
                    Collections.sort(reports, ReportComparator(9))
                    // at most 1000 reports are sent at once
                    val array = JSONArray()
                    var index = 0
                    while (index < reports.size && index < 1000) {
                        array.put(reports[index])
                        index++
                    }
                    // The callback gets the whole list, not only the capped part. With 1200 valid
                    // reports, 1000 go into the array and all 1200 go to ReportCallback mode 4.
                    InstrumentUtility.sendReports("error_reports", array, ReportCallback(4, reports))
                }
            }
            else -> {
                if (enabled) {
                    // The class lock serialises concurrent callbacks. The return below exits
                    // onCompleted from inside the lock.
                    synchronized(WatchdogFeature::class.java) {
                        if (!CrashShieldHandler.isObjectCrashing(WatchdogFeature::class.java)) {
                            try {
                                // only the first call starts the watchdog
                                if (WatchdogFeature.started.getAndSet(true)) {
                                    return
                                }
                                // The watchdog task below is scheduled even when data collection
                                // is refused; only WatchdogFeature.start() depends on it.
                                if (DataCollection.isAllowed()) {
                                    WatchdogFeature.start()
                                }
                                if (!CrashShieldHandler.isObjectCrashing(Watchdog::class.java)) {
                                    try {
                                        // Runs Watchdog.task at once and then every 500
                                        // milliseconds. Under scheduleAtFixedRate, a run that
                                        // throws suppresses all later runs.
                                        Watchdog.scheduler.scheduleAtFixedRate(Watchdog.task, 0L, 500L, TimeUnit.MILLISECONDS)
                                    } catch (e: Throwable) {
                                        CrashShieldHandler.handleThrowable(e, Watchdog::class.java)
                                    }
                                }
                            } catch (e: Throwable) {
                                CrashShieldHandler.handleThrowable(e, WatchdogFeature::class.java)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles the crash-report answer in two steps. It first installs the uncaught-exception
     * handler; then, if CrashShield is on, it uploads stored crash-shield reports and enables
     * CrashShieldHandler.
     */
    private fun onCrashReportChecked(enabled: Boolean) {
        if (enabled) {
            // The lock makes the null check and the install one step, so two callbacks cannot each
            // wrap the default handler.
            synchronized(CrashHandler.lock) {
                if (DataCollection.isAllowed()) {
                    CrashReporting.initialize()
                }
                if (CrashHandler.instance == null) {
                    // The previous default handler is handed to the new CrashHandler. Because
                    // instance stays set afterwards, the install happens at most once per process.
                    val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                    val handler = CrashHandler(defaultHandler)
                    CrashHandler.instance = handler
                    Thread.setDefaultUncaughtExceptionHandler(handler)
                }
            }
            // The flag is set and CrashShieldHandler.enable() runs even when data collection is
            // refused; only the upload depends on consent and restriction.
            if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                CrashShieldFlags.enabled = true
                if (DataCollection.isAllowed() && !Utility.isDataProcessingRestricted()) {
                    val reportDir = InstrumentUtility.getInstrumentReportDir()
                    val files: Array<File> = if (reportDir == null) emptyArray() else reportDir.listFiles(ReportFileFilter(2)) ?: emptyArray()
                    val requests = ArrayList<ApiRequest>()
                    for (file in files) {
                        // Only reports that pass isValid become requests. Each is a POST to the
                        // application id followed by /instruments, whose crash_shield field holds
                        // the report's string form.
                        val report = InstrumentData.Builder.load(file)
                        if (report.isValid()) {
                            val payload = JSONObject()
                            try {
                                // A JSONException here drops just this report, without logging,
                                // and the loop goes on.
                                payload.put("crash_shield", report.toString())
                                val path = String.format("%s/instruments", FacebookSdk.getApplicationId())
                                requests.add(GraphRequest.newPostRequest(null, path, payload, ReportCallback(3, report)))
                            } catch (e: JSONException) {
                            }
                        }
                    }
                    // No batch is sent when no report was valid. Otherwise all requests go in one
                    // RequestBatch run on the SDK executor, each with its own ReportCallback mode
                    // 3.
                    if (requests.isNotEmpty()) {
                        val batch = RequestBatch(requests)
                        Validate.notEmptyAndContainsNoNulls(batch, "requests")
                        GraphRequestAsyncTask(batch).executeOnExecutor(FacebookSdk.getExecutor())
                    }
                }
                CrashShieldHandler.enable()
            }
            FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun parseKey(serialization: Serialization): Key {
        // The same access value is passed to every SecretBytes.copyFrom call below.
        val access = ContextKey.INSTANCE
        // Mode picks the key type: 7 EAX, 11 GCM, 15 GCM-SIV, 19 ChaCha20Poly1305, 23
        // XChaCha20Poly1305 and anything else CMAC. Each branch first checks the type URL,
        // throwing IllegalArgumentException rather than GeneralSecurityException on a mismatch,
        // and then rejects any version other than 0.
        when (mode) {
            7 -> {
                val record = serialization as KeyRecord
                if (record.typeUrl == "type.googleapis.com/google.crypto.tink.AesEaxKey") {
                    try {
                        // Only protobuf parse errors are turned into GeneralSecurityException by
                        // the catch below. The version and size checks throw past it unchanged;
                        // InvalidAlgorithmParameterException is itself a GeneralSecurityException.
                        val eaxKey = AesEaxKey.parseFrom(record.value, ExtensionRegistryLite.getEmptyRegistry())
                        if (eaxKey.getVersion() != 0) {
                            throw GeneralSecurityException("Only version 0 keys are accepted")
                        }
                        val builder = EaxParametersBuilder(6)
                        val size = eaxKey.getKeyValue().size()
                        // Checks run in the order version, key size, IV size. A 20-byte key fails
                        // with the key-size message before the IV is read, and the tag size is
                        // always 16.
                        if (size == 16 || size == 24 || size == 32) {
                            builder.keySize = size
                            val ivSize = eaxKey.getParams().getIvSize()
                            if (ivSize == 12 || ivSize == 16) {
                                builder.ivSize = ivSize
                                builder.tagSize = 16
                                val outputPrefixType = record.outputPrefixType
                                val ordinal = outputPrefixType.ordinal
                                val variant: EaxVariant
                                // Ordinals 2 and 4 both map to CRUNCHY, 1 to TINK and 3 to
                                // NO_PREFIX. Ordinal 0 or anything above 4 throws, and the message
                                // reports the prefix type's number, not its ordinal. The other
                                // branches below repeat this mapping.
                                if (ordinal == 1) {
                                    variant = EaxVariant.TINK
                                } else if (ordinal == 2) {
                                    variant = EaxVariant.CRUNCHY
                                } else if (ordinal == 3) {
                                    variant = EaxVariant.NO_PREFIX
                                } else if (ordinal == 4) {
                                    variant = EaxVariant.CRUNCHY
                                } else {
                                    throw GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.getNumber())
                                }
                                builder.variant = variant
                                val keyBuilder = KeyAssembler()
                                keyBuilder.parameters = builder.build()
                                keyBuilder.keyBytes = SecretBytes.copyFrom(eaxKey.getKeyValue().toByteArray(), access)
                                // The id requirement is copied from the record unchanged.
                                keyBuilder.idRequirement = record.idRequirement
                                return keyBuilder.buildEaxKey()
                            }
                            throw GeneralSecurityException(String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes", Integer.valueOf(ivSize)))
                        }
                        throw InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", Integer.valueOf(size)))
                    } catch (e: InvalidProtocolBufferException) {
                        throw GeneralSecurityException("Parsing AesEaxcKey failed")
                    }
                }
                throw IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters")
            }
            11 -> {
                val record = serialization as KeyRecord
                if (record.typeUrl == "type.googleapis.com/google.crypto.tink.AesGcmKey") {
                    try {
                        val gcmKey = AesGcmKey.parseFrom(record.value, ExtensionRegistryLite.getEmptyRegistry())
                        if (gcmKey.getVersion() == 0) {
                            val builder = AesGcmParameters.builder()
                            val size = gcmKey.getKeyValue().size()
                            // GCM accepts 16, 24 or 32 key bytes. The IV is fixed at 12 and the
                            // tag at 16 bytes; nothing is read from the proto's params.
                            if (size != 16 && size != 24 && size != 32) {
                                throw InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", Integer.valueOf(size)))
                            }
                            builder.setKeySizeBytes(size)
                            builder.setIvSizeBytes(12)
                            builder.setTagSizeBytes(16)
                            val outputPrefixType = record.outputPrefixType
                            val ordinal = outputPrefixType.ordinal
                            val variant: AesGcmParameters.Variant
                            if (ordinal == 1) {
                                variant = AesGcmParameters.Variant.TINK
                            } else if (ordinal == 2) {
                                variant = AesGcmParameters.Variant.CRUNCHY
                            } else if (ordinal == 3) {
                                variant = AesGcmParameters.Variant.NO_PREFIX
                            } else if (ordinal == 4) {
                                variant = AesGcmParameters.Variant.CRUNCHY
                            } else {
                                throw GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.getNumber())
                            }
                            builder.setVariant(variant)
                            val parameters = builder.build()
                            val keyBuilder = MultiBuilder()
                            keyBuilder.parameters = parameters
                            keyBuilder.keyBytes = SecretBytes.copyFrom(gcmKey.getKeyValue().toByteArray(), access)
                            // In this branch the id requirement goes into MultiBuilder's extra
                            // field before buildGcmKey.
                            keyBuilder.extra = record.idRequirement
                            return keyBuilder.buildGcmKey()
                        }
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    } catch (e: InvalidProtocolBufferException) {
                        throw GeneralSecurityException("Parsing AesGcmKey failed")
                    }
                } else {
                    throw IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters")
                }
            }
            15 -> {
                val record = serialization as KeyRecord
                if (record.typeUrl == "type.googleapis.com/google.crypto.tink.AesGcmSivKey") {
                    try {
                        val aesGcmSivKey = AesGcmSivKey.parseFrom(record.value, ExtensionRegistryLite.getEmptyRegistry())
                        if (aesGcmSivKey.getVersion() == 0) {
                            val builder = AesGcmSivParameters.builder()
                            val size = aesGcmSivKey.getKeyValue().size()
                            // GCM-SIV allows only 16 or 32 bytes, so a 24-byte key that the GCM
                            // branch accepts fails here. No IV or tag size is set.
                            if (size != 16 && size != 32) {
                                throw InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported", Integer.valueOf(size)))
                            }
                            builder.setKeySizeBytes(size)
                            val outputPrefixType = record.outputPrefixType
                            val ordinal = outputPrefixType.ordinal
                            val variant: AesGcmSivParameters.Variant
                            if (ordinal == 1) {
                                variant = AesGcmSivParameters.Variant.TINK
                            } else if (ordinal == 2) {
                                variant = AesGcmSivParameters.Variant.CRUNCHY
                            } else if (ordinal == 3) {
                                variant = AesGcmSivParameters.Variant.NO_PREFIX
                            } else if (ordinal == 4) {
                                variant = AesGcmSivParameters.Variant.CRUNCHY
                            } else {
                                throw GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.getNumber())
                            }
                            builder.setVariant(variant)
                            val parameters = builder.build()
                            val keyBuilder = com.google.crypto.tink.aead.AesGcmSivKey.builder()
                            keyBuilder.setParameters(parameters)
                            keyBuilder.setKeyBytes(SecretBytes.copyFrom(aesGcmSivKey.getKeyValue().toByteArray(), access))
                            keyBuilder.setIdRequirement(record.idRequirement)
                            return keyBuilder.build()
                        }
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    } catch (e: InvalidProtocolBufferException) {
                        throw GeneralSecurityException("Parsing AesGcmSivKey failed")
                    }
                } else {
                    throw IllegalArgumentException("Wrong type URL in call to AesGcmSivParameters.parseParameters")
                }
            }
            23 -> {
                val record = serialization as KeyRecord
                if (record.typeUrl == "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key") {
                    try {
                        val xChaChaKey = XChaCha20Poly1305KeyProto.parseFrom(record.value, ExtensionRegistryLite.getEmptyRegistry())
                        // No key size is checked in this branch. The key bytes, the variant and
                        // the id requirement go straight to create, and the ChaCha20Poly1305
                        // branch below works the same way.
                        if (xChaChaKey.getVersion() == 0) {
                            val outputPrefixType = record.outputPrefixType
                            val ordinal = outputPrefixType.ordinal
                            val variant: XChaCha20Poly1305Parameters.Variant
                            if (ordinal == 1) {
                                variant = XChaCha20Poly1305Parameters.Variant.TINK
                            } else if (ordinal == 2) {
                                variant = XChaCha20Poly1305Parameters.Variant.CRUNCHY
                            } else if (ordinal == 3) {
                                variant = XChaCha20Poly1305Parameters.Variant.NO_PREFIX
                            } else if (ordinal == 4) {
                                variant = XChaCha20Poly1305Parameters.Variant.CRUNCHY
                            } else {
                                throw GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.getNumber())
                            }
                            return XChaChaPolyKeys.create(variant, SecretBytes.copyFrom(xChaChaKey.getKeyValue().toByteArray(), access), record.idRequirement)
                        }
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    } catch (e: InvalidProtocolBufferException) {
                        throw GeneralSecurityException("Parsing XChaCha20Poly1305Key failed")
                    }
                } else {
                    throw IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters")
                }
            }
            19 -> {
                val record = serialization as KeyRecord
                if (record.typeUrl == "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key") {
                    try {
                        val chaChaKey = ChaCha20Poly1305KeyProto.parseFrom(record.value, ExtensionRegistryLite.getEmptyRegistry())
                        if (chaChaKey.getVersion() == 0) {
                            val outputPrefixType = record.outputPrefixType
                            val ordinal = outputPrefixType.ordinal
                            val variant: ChaCha20Poly1305Parameters.Variant
                            if (ordinal == 1) {
                                variant = ChaCha20Poly1305Parameters.Variant.TINK
                            } else if (ordinal == 2) {
                                variant = ChaCha20Poly1305Parameters.Variant.CRUNCHY
                            } else if (ordinal == 3) {
                                variant = ChaCha20Poly1305Parameters.Variant.NO_PREFIX
                            } else if (ordinal == 4) {
                                variant = ChaCha20Poly1305Parameters.Variant.CRUNCHY
                            } else {
                                throw GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.getNumber())
                            }
                            return ChaChaPolyKeys.create(variant, SecretBytes.copyFrom(chaChaKey.getKeyValue().toByteArray(), access), record.idRequirement)
                        }
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    } catch (e: InvalidProtocolBufferException) {
                        throw GeneralSecurityException("Parsing ChaCha20Poly1305Key failed")
                    }
                } else {
                    throw IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters")
                }
            }
            else -> {
                val record = serialization as KeyRecord
                if (record.typeUrl == "type.googleapis.com/google.crypto.tink.AesCmacKey") {
                    try {
                        val cmacKey = AesCmacKey.parseFrom(record.value, ExtensionRegistryLite.getEmptyRegistry())
                        if (cmacKey.getVersion() == 0) {
                            // Key size and tag size come from the proto without checks in this
                            // branch. Any IllegalArgumentException from the builders or from
                            // CmacFormat.toVariant becomes GeneralSecurityException through the
                            // second catch.
                            val parametersBuilder = MultiBuilder(null as Any?)
                            parametersBuilder.setKeySize(cmacKey.getKeyValue().size())
                            parametersBuilder.setTagSize(cmacKey.getParams().getTagSize())
                            parametersBuilder.extra = CmacFormat.toVariant(record.outputPrefixType)
                            val parameters = parametersBuilder.buildCmacParameters()
                            val keyBuilder = KeyAssembler(null as Any?)
                            keyBuilder.parameters = parameters
                            keyBuilder.keyBytes = SecretBytes.copyFrom(cmacKey.getKeyValue().toByteArray(), access)
                            keyBuilder.idRequirement = record.idRequirement
                            return keyBuilder.buildCmacKey()
                        }
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    } catch (e: InvalidProtocolBufferException) {
                        throw GeneralSecurityException("Parsing AesCmacKey failed")
                    } catch (e: IllegalArgumentException) {
                        throw GeneralSecurityException("Parsing AesCmacKey failed")
                    }
                } else {
                    // This throw sits outside the try, so a wrong type URL still escapes as
                    // IllegalArgumentException.
                    throw IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters")
                }
            }
        }
    }

    /**
     * Ignores mode and passes the list, which may be null, to ThumbnailSelector.select.
     */
    override fun filter(list: MutableList<Any>?): MutableList<Any> {
        return ThumbnailSelector.select(list)
    }

    override fun create(container: ComponentContainer): Any? {
        // Mode picks the component: 0 ABT, 5 transport, 6 installations, 7 messaging, 8
        // performance, 9 the version list, 1 to 3 the executors held by ExecutorsRegistrar, 4
        // SharedExecutor and anything else sessions.
        when (mode) {
            8 -> {
                return FirebasePerfRegistrar.a(container)
            }
            9 -> {
                val versions = container.setOf(VersionEntry::class.java)
                // lazily created shared instance, guarded by the class lock
                val instance = ViewHolder2.instance ?: synchronized(ViewHolder2::class.java) {
                    // The second null check inside the lock stops a thread that waited on the lock
                    // from replacing an instance another thread has just made.
                    ViewHolder2.instance ?: ViewHolder2(0, 0).also { ViewHolder2.instance = it }
                }
                // Each call returns a new VersionListPublisher, but they all share the one
                // ViewHolder2 instance.
                return VersionListPublisher(versions, instance)
            }
            5 -> {
                return TransportRegistrar.a(container)
            }
            2 -> {
                // The get() result is cast, so a value that is not a ScheduledExecutorService
                // throws ClassCastException here; modes 1 and 3 do the same.
                return ExecutorsRegistrar.c.get() as ScheduledExecutorService
            }
            3 -> {
                return ExecutorsRegistrar.b.get() as ScheduledExecutorService
            }
            4 -> {
                return SharedExecutor.INSTANCE
            }
            7 -> {
                return FirebaseMessagingRegistrar.a(container)
            }
            1 -> {
                return ExecutorsRegistrar.a.get() as ScheduledExecutorService
            }
            0 -> {
                return AbtRegistrar.a(container)
            }
            6 -> {
                return FirebaseInstallationsRegistrar.a(container)
            }
            else -> {
                return FirebaseSessionsRegistrar.a(container)
            }
        }
    }
}
