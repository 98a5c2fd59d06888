/*
 * Builds an AppInfo for the "CTV" app from three caller strings. The device ID reads APP-CTV-TAB
 * on tablets and APP-CTV-MOB otherwise.
 */
package unnamed

import android.content.Context

class AppInfoFactory(
    val context: Context,
    config: AppDatabaseSchema
) {
    fun createAppInfo(sUsName: String, sUsInterface: String, sUsContent: String): AppInfo {
        val isTablet = context.isTablet
        val appInfo =
            AppInfo(
                appName = "CTV",
                appImageName = sUsName,
                appVersion = sUsInterface,
                deviceID = "APP-CTV-${if (isTablet) "TAB" else "MOB"}",
                channel = sUsContent
            )
        appInfo.toString()
        DebugLog.log()
        return appInfo
    }
}
