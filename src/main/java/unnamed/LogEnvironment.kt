package unnamed

/** Where session logs go; this app only ever reports production. */
enum class LogEnvironment {
    LOG_ENVIRONMENT_PROD,
}
