package unnamed

/** Where a screen's load stands: still loading, or completed. */
interface LoadingState {
    object Loading : LoadingState

    object Completed : LoadingState
}
