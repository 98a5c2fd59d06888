package unnamed

internal class ConfigBuilder {
  var enabled: Boolean? = null

  var tags: Set<String>? = null

  var config: Config? = null

  fun build() = FlexibleHolder(
      config = config,
      tags = tags,
      enabled = enabled ?: false
  )
}
