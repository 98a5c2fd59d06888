package unnamed

/** Which app and screen a signup or account request comes from, sent to the account service. */
data class AppInfo(
    val appName: String,
    val appImageName: String,
    val appVersion: String,
    val deviceID: String,
    val channel: String,
)
