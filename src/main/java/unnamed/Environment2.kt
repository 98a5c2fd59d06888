package unnamed

/**
 * The ads back-end the SDK talks to.
 */
enum class Environment2 {
    PROD,
}
