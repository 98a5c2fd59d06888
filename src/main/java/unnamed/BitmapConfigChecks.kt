package unnamed

import android.graphics.Bitmap
import android.os.Build

/**
 * Checks on bitmap configs.
 */
object BitmapConfigChecks {

    /**
     * Hardware bitmaps exist from Android O on.
     */
    @JvmStatic
    fun isHardware(config: Bitmap.Config?): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.HARDWARE
}
