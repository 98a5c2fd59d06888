/*
 * Gathers several unrelated callbacks on one class. It registers an encoder for each report type
 * and its value type, reads a string through a query with one retry, closes released objects,
 * pushes the shared volume to the ad session, runs a text integrity check and returns a
 * flag-driven poll interval. All ad-session state lives in the companion, so every instance,
 * including the eight prebuilt ones, reads and writes the same session, volume and mute fields.
 * endSession clears that state, and enter acts only while adSession is non-null.
 */
package unnamed

import java.io.Closeable

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

class OmsdkHelper : kotlin.coroutines.i, EncoderConfigurator, FlagSupplierBase, TextProvider, Releaser, TimeSourceHolder {

    /**
     * Each encoder singleton is registered under two classes, a report type and its matching Value
     * type, so a lookup by either class reaches the same encoder. The argument must be a
     * DataEncoderRegistry, or the cast throws ClassCastException before anything is registered.
     */
    fun registerEncoders(mg: EncoderRegistry) {
        val reportEncoder = ReportEncoder.INSTANCE
        val g = mg as DataEncoderRegistry
        g.registerEncoder(CrashReport::class.java, reportEncoder)
        g.registerEncoder(CrashReportValue::class.java, reportEncoder)
        val sessionEncoder = SessionEncoder.INSTANCE
        g.registerEncoder(ReportSession::class.java, sessionEncoder)
        g.registerEncoder(ReportSessionValue::class.java, sessionEncoder)
        val sessionApplicationEncoder = SessionApplicationEncoder.INSTANCE
        g.registerEncoder(SessionApplication::class.java, sessionApplicationEncoder)
        g.registerEncoder(SessionApplicationValue::class.java, sessionApplicationEncoder)
        val organizationEncoder = OrganizationEncoder.INSTANCE
        g.registerEncoder(SessionOrganization::class.java, organizationEncoder)
        g.registerEncoder(SessionOrganizationValue::class.java, organizationEncoder)
        val userEncoder = UserEncoder.INSTANCE
        g.registerEncoder(SessionUser::class.java, userEncoder)
        g.registerEncoder(SessionUserValue::class.java, userEncoder)
        val operatingSystemEncoder = OperatingSystemEncoder.INSTANCE
        g.registerEncoder(SessionOperatingSystem::class.java, operatingSystemEncoder)
        g.registerEncoder(SessionOperatingSystemValue::class.java, operatingSystemEncoder)
        val deviceEncoder = DeviceEncoder.INSTANCE
        g.registerEncoder(SessionDevice::class.java, deviceEncoder)
        g.registerEncoder(SessionDeviceValue::class.java, deviceEncoder)
        val eventEncoder = EventEncoder.INSTANCE
        g.registerEncoder(SessionEvent::class.java, eventEncoder)
        g.registerEncoder(SessionEventValue::class.java, eventEncoder)
        val eventApplicationEncoder = EventApplicationEncoder.INSTANCE
        g.registerEncoder(EventApplication::class.java, eventApplicationEncoder)
        g.registerEncoder(EventApplicationValue::class.java, eventApplicationEncoder)
        val executionEncoder = ExecutionEncoder.INSTANCE
        g.registerEncoder(EventExecution::class.java, executionEncoder)
        g.registerEncoder(EventExecutionValue::class.java, executionEncoder)
        val threadEncoder = ThreadEncoder.INSTANCE
        g.registerEncoder(ExecutionThread::class.java, threadEncoder)
        g.registerEncoder(ExecutionThreadValue::class.java, threadEncoder)
        val frameEncoder = FrameEncoder.INSTANCE
        g.registerEncoder(ThreadFrame::class.java, frameEncoder)
        g.registerEncoder(ThreadFrameValue::class.java, frameEncoder)
        val exceptionEncoder = ExceptionEncoder.INSTANCE
        g.registerEncoder(ExecutionException::class.java, exceptionEncoder)
        g.registerEncoder(ExecutionExceptionValue::class.java, exceptionEncoder)
        val exitInfoEncoder = ExitInfoEncoder.INSTANCE
        g.registerEncoder(AppExitInfo::class.java, exitInfoEncoder)
        g.registerEncoder(AppExitInfoValue::class.java, exitInfoEncoder)
        val buildIdMappingEncoder = BuildIdMappingEncoder.INSTANCE
        g.registerEncoder(BuildIdMapping::class.java, buildIdMappingEncoder)
        g.registerEncoder(BuildIdMappingValue::class.java, buildIdMappingEncoder)
        val signalEncoder = SignalEncoder.INSTANCE
        g.registerEncoder(ExecutionSignal::class.java, signalEncoder)
        g.registerEncoder(ExecutionSignalValue::class.java, signalEncoder)
        val binaryImageEncoder = BinaryImageEncoder.INSTANCE
        g.registerEncoder(ExecutionBinaryImage::class.java, binaryImageEncoder)
        g.registerEncoder(ExecutionBinaryImageValue::class.java, binaryImageEncoder)
        val customAttributeEncoder = CustomAttributeEncoder.INSTANCE
        g.registerEncoder(ReportCustomAttribute::class.java, customAttributeEncoder)
        g.registerEncoder(ReportCustomAttributeValue::class.java, customAttributeEncoder)
        val eventDeviceEncoder = EventDeviceEncoder.INSTANCE
        g.registerEncoder(EventDevice::class.java, eventDeviceEncoder)
        g.registerEncoder(EventDeviceValue::class.java, eventDeviceEncoder)
        val eventLogEncoder = EventLogEncoder.INSTANCE
        g.registerEncoder(EventLog::class.java, eventLogEncoder)
        g.registerEncoder(EventLogValue::class.java, eventLogEncoder)
        val filesPayloadEncoder = FilesPayloadEncoder.INSTANCE
        g.registerEncoder(FilesPayload::class.java, filesPayloadEncoder)
        g.registerEncoder(FilesPayloadValue::class.java, filesPayloadEncoder)
        val payloadFileEncoder = PayloadFileEncoder.INSTANCE
        g.registerEncoder(PayloadFile::class.java, payloadFileEncoder)
        g.registerEncoder(PayloadFileValue::class.java, payloadFileEncoder)
    }

    /**
     * Asks the query runner for a String result, first passing 2 and, if that yields null, once
     * more passing 4, both times with 500L. When both attempts return null the caller gets an
     * empty string rather than null.
     */
    override fun extractText(input: TextRequest): Any {
        val context = input as TextRequestImpl
        // The request's executor must be a QueryExecutor; any other type fails the cast before a
        // query runs.
        val executor = context.request.executor as QueryExecutor
        var some = ActivityBundleHolder.resultAs(
            QueryRunner.query(executor, ActivityBundleHolder(), 2, 500L),
            String::class.java
        ) as String?
        if (some == null) {
            // The retry also builds a fresh ActivityBundleHolder rather than reusing the first
            // one.
            val retryExecutor = context.request.executor as QueryExecutor
            some = ActivityBundleHolder.resultAs(
                QueryRunner.query(retryExecutor, ActivityBundleHolder(), 4, 500L),
                String::class.java
            ) as String?
            if (some == null) {
                return ""
            }
        }
        return some
    }

    /**
     * Objects passed here must implement Closeable; anything else fails the cast, and errors
     * thrown by close reach the caller.
     */
    override fun release(o: Any) {
        (o as Closeable).close()
    }

    /**
     * Pushes the shared volumeLevel to the companion's adSession and logs the new level; with no
     * adSession it does nothing.
     */
    fun enter() {
        try {
            val events = adSession
            if (events != null) {
                events.setVolume(volumeLevel)
                logDebug("volumeChange $volumeLevel")
            }
        } catch (e: Exception) {
            // An Exception from setVolume or the log call goes to the current session, if any,
            // together with 1 and the exception's message, and is then logged, so it never reaches
            // the caller.
            val session = currentSession
            if (session != null) {
                session.reportError(1, e.localizedMessage)
            }
            logError(this, "Error with adSession : VolumeChangeEvent")
        }
    }

    // Runs the integrity model on the text; anything other than "none" counts as a hit.
    fun hasIntegrityIssue(text: String): Boolean {
        // An object already flagged as crashing skips the model and reports no issue.
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return false
        }
        val crashing: Boolean
        try {
            crashing = CrashShieldHandler.isObjectCrashing(this)
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, this)
            return false
        }
        var result: String? = null
        if (!crashing) {
            try {
                // The model gets one dense feature row of 30 floats, all zero here, next to the
                // text. Each argument array has one entry, so predictions[0] is the label for this
                // text.
                val dense = FloatArray(30)
                for (index in 0 until 30) {
                    dense[index] = 0.0f
                }
                val predictions = ModelManager.predict(
                    ModelTask.MTML_INTEGRITY_DETECT,
                    arrayOf(dense),
                    arrayOf(text)
                )
                // A null result array and a null first label both fall back to "none", which makes
                // the method return false.
                result = if (predictions != null) {
                    predictions[0] ?: "none"
                } else {
                    "none"
                }
            } catch (t: Throwable) {
                try {
                    // Model failures go to the crash handler; if handling the failure throws in
                    // turn, the method returns false.
                    CrashShieldHandler.handleThrowable(t, this)
                } catch (t2: Throwable) {
                    CrashShieldHandler.handleThrowable(t2, this)
                    return false
                }
            }
        }
        try {
            return "none" != result
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, this)
            return false
        }
    }

    companion object {
        /**
         * Shared by every OmsdkHelper instance. endSession does not reset sessionActive,
         * sessionStarted or volumeLevel.
         */
        var sessionActive: Boolean = false
        var sessionStarted: Boolean = false
        var currentSession: OmAdSession? = null
        var sessionConfig: OmSessionContext? = null
        /**
         * The object enter sends volume changes to; enter skips its work while this is null, and
         * endSession sets it back to null.
         */
        var adSession: OmVolumeEvents? = null
        var mediaEvents: OmMediaEvents? = null
        var volume: Float = 1.0f
        var volumeMuted: Boolean = false
        var volumeLevel: Float = 1.0f

        /**
         * These instances hold no state of their own, because every field lives in this companion;
         * they differ only in object identity.
         */
        @JvmField
        val instance: OmsdkHelper = OmsdkHelper()

        @JvmField
        val instanceD: OmsdkHelper = OmsdkHelper()

        @JvmField
        val instanceE: OmsdkHelper = OmsdkHelper()

        @JvmField
        val instanceF: OmsdkHelper = OmsdkHelper()

        @JvmField
        val instanceN: OmsdkHelper = OmsdkHelper()

        @JvmField
        val instanceO: OmsdkHelper = OmsdkHelper()

        @JvmField
        val instanceP: OmsdkHelper = OmsdkHelper()

        @JvmField
        val instanceQ: OmsdkHelper = OmsdkHelper()

        /**
         * Finishes and logs the current session if one exists, then clears every session reference
         * and restores volume to 1.0f, unmuted, so the next session starts from defaults. A second
         * call only resets fields that are already cleared.
         */
        fun endSession() {
            val session = currentSession
            if (session != null) {
                session.finish()
                logDebug("Session End")
            }
            currentSession = null
            sessionConfig = null
            adSession = null
            mediaEvents = null
            volume = 1.0f
            volumeMuted = false
        }

        fun logError(k: OmsdkHelper, s: String) {
            // The message is built, but only an empty argument list reaches the logger.
            val message = "OMSDK: ERROR : $s"
            Logger.error(*arrayOfNulls<Any>(0))
        }

        fun logDebug(s: String) {
            // The message is built, but only an empty argument list reaches the logger.
            val message = "OMSDK: $s"
            Logger.debug(*arrayOfNulls<Any>(0))
        }
    }

    /**
     * Returns the interval stored in FlagsProviderImpl.pollInterval. The supplier's value must be
     * a FlagsProviderImpl and the stored value must be a Long, or a ClassCastException is thrown.
     */
    override val pollIntervalMillis: Any
        get() {
            val flags = FlagListHolder.flags
            (FlagsSupplierHolder.supplier.get() as FlagsProvider) as FlagsProviderImpl
            return FlagsProviderImpl.pollInterval.get() as Long
        }
}
