package unnamed

import android.content.Context
import android.content.res.Configuration

/** The UI mode type of the device (Configuration.UI_MODE_TYPE_NORMAL, _DESK, _CAR, _TELEVISION, ...). */
fun Context.getDeviceClass(): Int =
    resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK

/** A screen whose smallest width is 600dp or more. */
val Context.isTablet: Boolean
    get() = resources.configuration.smallestScreenWidthDp >= 600

val Context.isLandscape: Boolean
    get() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
