package unnamed

/**
 * State of an account operation as the profile and newsletter screens observe it: loading, then a
 * success (SuccessResult, with its data) or an error (ErrorResult, with its message).
 */
abstract class UiResult {
    /** True while the operation runs (LoadingResult). */
    open val isLoading: Boolean
        get() = false

    /** True once the operation has succeeded (SuccessResult). */
    open val success: Boolean
        get() = false
}
