/*
 * Immutable record of app id, device model, OS version and Android app info, plus a log
 * environment that init sets to production. equals compares the four constructor fields. hashCode
 * also mixes in the log environment and a fixed SDK version string. toString prints under the name
 * ApplicationInfo with that same version.
 */
package unnamed

internal class ApplicationInfo2 {
  constructor(
    appId: String,
    deviceModel: String,
    osVersion: String,
    androidAppInfo: AndroidAppInfo
  ) {
    this.appId = appId
    this.deviceModel = deviceModel
    this.osVersion = osVersion
    this.androidAppInfo = androidAppInfo
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ApplicationInfo2) return false
    val that = other
    val otherAppId = that.appId
    if (appId != otherAppId) return false
    if (deviceModel != that.deviceModel) return false
    if ("1.1.0" != "1.1.0") return false
    if (osVersion != that.osVersion) return false
    if (androidAppInfo != that.androidAppInfo) return false
    return true
  }

  /**
   * The log environment is the same for every instance, so hashing it here keeps hashCode
   * consistent with an equals that ignores it.
   */
  override fun hashCode(): Int {
    var result = appId.hashCode()
    result = 31 * result + deviceModel.hashCode()
    result = 31 * result + "1.1.0".hashCode()
    result = 31 * result + osVersion.hashCode()
    result = 31 * result + logEnvironment.hashCode()
    result = 31 * result + androidAppInfo.hashCode()
    return result
  }

  override fun toString(): String {
    return "ApplicationInfo(appId=$appId, deviceModel=$deviceModel, sessionSdkVersion=1.1.0, osVersion=$osVersion, logEnvironment=$logEnvironment, androidAppInfo=$androidAppInfo)"
  }

  public val appId: String

  public val deviceModel: String

  public val osVersion: String

  private val logEnvironment: unnamed.LogEnvironment

  public val androidAppInfo: unnamed.AndroidAppInfo

  /**
   * The class has no primary constructor, so this runs before the secondary constructor's body
   * assigns the other fields.
   */
  init {
    this.logEnvironment = LogEnvironment.LOG_ENVIRONMENT_PROD
  }
}
