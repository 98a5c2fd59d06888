package unnamed

/** Base of the font families that are named by the platform rather than loaded from files. */
abstract class BaseFontFamily
