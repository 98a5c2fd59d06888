package unnamed

/** Where the ads manager reads its placements from (an asset file: [SdkConfig3]). */
abstract class ConfigSource
