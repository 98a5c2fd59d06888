package unnamed

/** The API settings of the build's environment, which the source-id interceptor reads. */
class ApiRetrofitHelper(envHelper: BuildEnvironment) {
    @JvmField
    val environmentConfig = EnvironmentConfig(envHelper.environment, DefaultKeyStore())
}
