package unnamed

/** Progress of the splash screen's start-up load. */
enum class LoadState {
    IDLE,
    LOADING,
    OK,
}
