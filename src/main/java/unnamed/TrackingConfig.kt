package unnamed

/**
 * The account SDK's tracking settings: [first] is the host app's tracking provider (a
 * ClientConfig, as ServiceHolder reads it), [second] an optional part that ServiceHolder requires
 * to be absent.
 */
class TrackingConfig(val first: Any?, val second: Any? = null)
