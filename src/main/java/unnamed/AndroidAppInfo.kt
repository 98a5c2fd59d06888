/*
 * Carries an Android app's package name, version name, build version and device manufacturer as
 * strings, with a toString labelled AndroidApplicationInfo.
 */
package unnamed

data class AndroidAppInfo(
    val packageName: String,
    val versionName: String,
    val appBuildVersion: String,
    val deviceManufacturer: String,
) {

    override fun toString(): String =
        "AndroidApplicationInfo(packageName=$packageName, versionName=$versionName, " +
            "appBuildVersion=$appBuildVersion, deviceManufacturer=$deviceManufacturer)"
}
