package unnamed

/**
 * Built as CommonHelpers' sConverter (the single-argument role, mode 9). Its interface roles
 * (cipher factory, module selection, seeking, fit and fade, config values, subtitle decoders,
 * scaling) and its companion helpers, which no reached file builds or calls, stand in
 * FeatureHelperRoles.kt, out of the build.
 */
open class FeatureHelper(
    @JvmField var mode: Int = 15
) {
    constructor(owner: Any?) : this(9)
}
