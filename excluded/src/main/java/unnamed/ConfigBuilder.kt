/*
 * Collects settings for build, which needs config and tags set and treats unset enabled as false.
 */
package unnamed

internal class ConfigBuilder {
  var enabled: Boolean? = null

  var tags: Set<*>? = null

  var config: ConfigSource? = null

  fun build() = FlexibleHolder(
      config = config!!,
      tags = tags!!,
      enabled = enabled ?: false
  )
}
