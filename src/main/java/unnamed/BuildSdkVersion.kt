/*
 * Reads Build.VERSION.SDK_INT by reflection, giving null on any failure or a non-positive value.
 */
package unnamed

internal object BuildSdkVersion {
    val sdkInt: Int? = try {
        val versionClass = Class.forName("android.os.Build\$VERSION")
        val sdkIntField = versionClass.getField("SDK_INT")
        sdkIntField.get(null) as? Int
    } catch (_: Throwable) {
        null
    }?.takeIf { it > 0 }
}
