package unnamed

/**
 * Built as CommonHelpers' sListener. Its interface roles (metadata decoders, ad signal log,
 * codeless parameters, flags, error report) and its companion helpers, which no reached file builds
 * or calls, stand in SchemaHelperRoles.kt, out of the build.
 */
class SchemaHelper
