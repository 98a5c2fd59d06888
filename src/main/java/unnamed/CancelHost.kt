package unnamed

/**
 * A screen that handles the cancel button of its form.
 */
interface CancelHost {
    fun onCancel()
}
