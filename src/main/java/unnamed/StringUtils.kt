package unnamed

/** The names under which the analytics properties report device codes. */
object StringUtils {
    /** 1 is landscape and 2 portrait, as buildProperties passes them. */
    @JvmStatic
    fun toOrientationName(orientation: Int): String = when (orientation) {
        1 -> "landscape"
        2 -> "portrait"
        else -> "undefined"
    }

    /** The device type codes that AnalyticsHelper.buildProperties derives from the UI mode type. */
    @JvmStatic
    fun toDeviceTypeName(type: Int): String = when (type) {
        1 -> "phone"
        2 -> "tablet"
        3 -> "television"
        4 -> "desk"
        5 -> "appliance"
        6 -> "watch"
        7 -> "car"
        8 -> "vr_headset"
        else -> "undefined"
    }
}
