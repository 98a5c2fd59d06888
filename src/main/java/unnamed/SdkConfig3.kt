/*
 * Config source that names an asset file, ads_config.json by default.
 */
package unnamed

data class SdkConfig3(
  /**
   * Asset file name.
   */
  val filename: String = "ads_config.json"
) : ConfigSource() {
  override fun toString(): String = "Asset(filename=$filename)"
}
