package unnamed

/** A custom snackbar content view, told when the snackbar shows or hides and when it resizes. */
interface SnackbarCallbacks {
    fun onVisibilityChanged(visibility: Int)

    fun onSizeChanged(value: Int, previousValue: Int)
}
