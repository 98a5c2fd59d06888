/*
 * Maps the system's UI mode type to a Device value; the device extension asks UiModeManager again
 * on each access.
 */
package unnamed

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

/** The kind of device the app runs on, from the UI mode type. */
enum class Device {
    NORMAL,
    CAR,
    DESKTOP,
    TV,
    VR_HEADSET,
    WATCH,
}

val Context.device: Device
    get() {
        // If the service is missing, the safe cast gives null, and the when below falls through to
        // NORMAL.
        val uiModeManager = getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
        // Any type not listed here, such as UI_MODE_TYPE_NORMAL or UI_MODE_TYPE_APPLIANCE, also
        // gives NORMAL.
        return when (uiModeManager?.currentModeType) {
            Configuration.UI_MODE_TYPE_CAR -> Device.CAR
            Configuration.UI_MODE_TYPE_DESK -> Device.DESKTOP
            Configuration.UI_MODE_TYPE_TELEVISION -> Device.TV
            Configuration.UI_MODE_TYPE_VR_HEADSET -> Device.VR_HEADSET
            Configuration.UI_MODE_TYPE_WATCH -> Device.WATCH
            else -> Device.NORMAL
        }
    }
