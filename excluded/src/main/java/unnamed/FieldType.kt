/*
 * Wraps another AdEventHandler and returns its typeface unchanged.
 */
package unnamed

class FieldType(ofType: AdEventHandler) : AdEventHandler() {

    @JvmField
    val original: AdEventHandler = ofType

    override fun getTypeface(): TypefaceInfo {
        return original.getTypeface()
    }
}
