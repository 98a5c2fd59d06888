package unnamed

/** How the splash ad's load ended, as told by the ad listener or by the splash timeout. */
enum class AdLoadState {
    SUCCESS,
    ERROR,
    LOADED,
    FAILED,
    TIMED_OUT,
}
