/*
 * Times one piece of work and reports how it ended; one constructor instead starts sessions. The
 * seven-argument constructor stores a SessionReporter, request data and a start time, and
 * onResponse or onFailure then reports the elapsed milliseconds with a result code. The
 * five-argument constructor takes its start time from the clock, starts a session at once and only
 * then sets state. Every field is typed Any? and cast where it is used, so each method depends on
 * the constructor having stored the matching types.
 */
package unnamed

import android.os.SystemClock
import com.google.android.gms.internal.ads.zzeby
import com.google.android.gms.internal.ads.zzehz
import com.google.android.gms.internal.ads.zzekw
import com.google.android.gms.internal.ads.zzffi
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class SessionTracker2 : ResponseCallback {
    var state: Any? = null
    var startTime: Long
    val input: Any?
    val dispatcher: Any?
    val listener: Any?
    val settings: Any?
    var generator: Any? = null

    constructor(
        state: SessionReporter,
        startTime: Long,
        input: String,
        dispatcher: ReportEvent,
        listener: EventKind,
        settings: EventFactory,
        generator: RequestInfo,
    ) {
        this.state = state
        this.startTime = startTime
        this.input = input
        this.dispatcher = dispatcher
        this.listener = listener
        this.settings = settings
        this.generator = generator
    }

    constructor(
        timeProvider: OmsdkHelper,
        backgroundDispatcher: CoroutineContext,
        sessionInitiateListener: SessionInitiateListener,
        sessionsSettings: SessionConfig,
        sessionGenerator: SessionGenerator,
    ) {
        this.input = timeProvider
        this.dispatcher = backgroundDispatcher
        this.listener = sessionInitiateListener
        this.settings = sessionsSettings
        this.generator = sessionGenerator
        // Unlike the other constructors, this one does not receive a start time and derives it
        // from SystemClock.elapsedRealtime in milliseconds.
        this.startTime = kotlin.time.b.h(SystemClock.elapsedRealtime(), DurationUnit.MILLISECONDS)
        // startSession runs while state is still null, and it reads only generator and dispatcher.
        startSession()
        this.state = ActivityLifecycleHandler(4, this)
    }

    constructor(
        liveData: PageStateFlow,
        block: SuspendLambda,
        startTime: Long,
        scope: CoroutineScope,
        onDone: DoneCallback,
    ) {
        this.input = liveData
        this.dispatcher = block
        this.startTime = startTime
        this.listener = scope
        // state and generator stay null on this path.
        this.settings = onDone
    }

    // Creates the next session and announces it in the background.
    fun startSession() {
        val sessionGenerator = this.generator as SessionGenerator
        // The index is raised before it is compared, so the stored firstSessionId is reused only
        // when the counter was -1 beforehand. For example, -1 becomes 0 and reuses it, then 1
        // generates a new id.
        val sessionIndex = ++sessionGenerator.sessionIndex
        val firstSessionId = sessionGenerator.firstSessionId
        val sessionId = if (sessionIndex == 0) firstSessionId as String else sessionGenerator.generateSessionId()
        // Wall-clock milliseconds times 1000 give microseconds, e.g. 1,500 ms becomes 1,500,000.
        val timestampMicros = 1000L * System.currentTimeMillis()
        val session = SessionDetails(sessionId, firstSessionId as String, sessionGenerator.sessionIndex, timestampMicros)
        // The new session is stored before the background work starts, so readers see it before it
        // is announced.
        sessionGenerator.currentSession = session
        CoroutineLauncher.launch(CoroutineLauncher.scopeOf(this.dispatcher as CoroutineContext), null, 0, StartSessionBlock(this, session, null), 3)
    }

    override fun onResponse(result: Any?) {
        // The elapsed time only makes sense if startTime came from the same elapsedRealtime clock.
        val millis: Long = SystemClock.elapsedRealtime() - startTime
        // A code of 0 marks success, with no response code.
        SessionReporter.report(state as SessionReporter, input as String, 0, millis, (dispatcher as ReportEvent).trackingId, null)
        if ((state as SessionReporter).loggingEnabled) {
            ((state as SessionReporter).eventLogger.logEvent(listener as EventKind, dispatcher as ReportEvent, 0, null, millis))
        }
        ((state as SessionReporter).latencyTracker.record(dispatcher as ReportEvent, millis, null, true))
    }

    override fun onFailure(throwable: Throwable) {
        var millis: Long
        val errorCode: Int
        val responseCode: Int?

        millis = SystemClock.elapsedRealtime()
        
        millis -= startTime
        
        // Each known exception type gets its own code from 2 to 5. zzeby maps to 1 or 6, and
        // anything else gets 6.
        if (throwable is TimeoutException) {
            errorCode = 2
            responseCode = null
        } else if (throwable is zzekw) {
            errorCode = 3
            responseCode = null
        } else if (throwable is CancellationException) {
            errorCode = 4
            responseCode = null
        } else if (throwable is zzffi) {
            errorCode = 5
            responseCode = null
        } else if (throwable is zzeby) {
            val adError = ErrorUtils.toAdErrorInfo(throwable)
            // An ad error code of 3 becomes error code 1, and any other ad error code becomes 6.
            errorCode = if (adError.code == 3) 1 else 6
            
            var code: Int? = null
            val flag = Flags.INCLUDE_ERROR_CODE
            val experiments = Experiments.instance.flags
            // A response code is added only when the flag is on and the throwable is also a zzehz
            // with a non-null cause.
            if (experiments.get(flag) as Boolean && throwable is zzehz) {
                val cause = throwable.b
                if (cause != null) {
                    code = cause.code
                }
            }
            
            responseCode = code
        } else {
            errorCode = 6
            responseCode = null
        }
        
        // Unlike onResponse, this call passes the error code and the optional response code.
        SessionReporter.report(state as SessionReporter, input as String, errorCode, millis, (dispatcher as ReportEvent).trackingId, responseCode)
        
        // The throwable is passed to the logger only when it is a zzehz, otherwise null.
        if ((state as SessionReporter).loggingEnabled) {
            ((state as SessionReporter).eventLogger.logEvent(listener as EventKind, dispatcher as ReportEvent, errorCode, throwable as? zzehz, millis))
        }
        
        val flag = Flags.REPORT_FAILURES
        val experiments = Experiments.instance.flags
        // Failures go to the report queue only while this flag is on.
        if (experiments.get(flag) as Boolean) {
            (state as SessionReporter).reportQueue.submit((settings as EventFactory).create(generator as RequestInfo, dispatcher as ReportEvent, (dispatcher as ReportEvent).source))
        }
        
        // Causes from outside the ads SDK are wrapped into an internal error.
        var finalError = ErrorUtils.toAdErrorInfo(throwable)
        val finalCode = finalError.code
        // Only codes 3 and 0 are rewrapped. A null cause, or one whose domain is the ads SDK's
        // own, keeps the original error.
        if (finalCode == 3 || finalCode == 0) {
            val adError = finalError.cause
            if (adError != null && !adError.domain.equals("com.google.android.gms.ads")) {
                finalError = ErrorUtils.toAdErrorInfo(zzehz(13, finalError.cause))
            }
        }
        
        (state as SessionReporter).latencyTracker.record(dispatcher as ReportEvent, millis, finalError, false)
    }
}
