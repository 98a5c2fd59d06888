/*
 * Process-wide analytics state: a ShakeDetector, an optional SensorManager and ViewIndexer,
 * first-session, started and initialized flags, and a session id created on demand.
 */
package unnamed

import com.facebook.appevents.codeless.ViewIndexer
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

import android.hardware.SensorManager

import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

object Analytics {
    @JvmField
    val sensorDataStore = ShakeDetector()
    @JvmField
    var sessionId: String? = null

    @JvmField
    val isFirstSession = AtomicBoolean(true)

    @Volatile
    @JvmField
    var isInitialized = false
    @JvmField
    val isStarted = AtomicBoolean(false)
    @JvmField
    var sensorManager: SensorManager? = null
    @JvmField
    var sensorHelper: ViewIndexer? = null

    /**
     * Returns the stored id, or stores and returns a new random UUID string; gives null when
     * CrashShieldHandler marks this class as crashing or after it handles a thrown error.
     */
    @JvmStatic
    val sessionIdOrAssign: String?
        get() = when {
            CrashShieldHandler.isObjectCrashing(Analytics::class.java) -> null
            else -> try { this.sessionId ?: UUID.randomUUID().toString().also { this.sessionId = it } }
            catch (err: Throwable) {
                CrashShieldHandler.handleThrowable(err, Analytics::class.java)
                null
            }
        }
}
