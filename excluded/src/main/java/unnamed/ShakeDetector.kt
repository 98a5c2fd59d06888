/*
 * Detects shakes from accelerometer-style readings: each sensor event's three axis values are
 * scaled to g, and when their combined magnitude passes a fixed threshold the attached task is
 * started if enabled. Crash shielding turns the listener into a no-op once it has failed, and
 * routes any throwable to the handler.
 */
package unnamed

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

class ShakeDetector : SensorEventListener {

    @JvmField
    var shakeListener: DispatchingTask? = null

    override fun onAccuracyChanged(sensor: Sensor, i: Int) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            val dispatchingTask: DispatchingTask? = this.shakeListener
            if (dispatchingTask != null) {
                val values: FloatArray = event.values
                val f: Float = values[0]
                val f2: Float = values[1]
                val f3: Float = values[2]
                val f4: Float = SensorManager.GRAVITY_EARTH
                // acceleration on each axis in units of g
                val gX: Double = (f / f4).toDouble()
                val gY: Double = (f2 / f4).toDouble()
                val gZ: Double = (f3 / f4).toDouble()
                val fSqrt: Double = Math.sqrt(gZ * gZ + (gY * gY + gX * gX))
                // Any event above 2.3 g calls the task, so a long shake can trigger it on many
                // consecutive events.
                if (fSqrt > 2.3) {
                    dispatchingTask.startIfEnabled()
                }
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
        }
    }
}
